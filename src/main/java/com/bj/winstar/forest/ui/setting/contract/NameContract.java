package com.bj.winstar.forest.ui.setting.contract;

import com.bj.winstar.forest.base.PresenterContract;

public class NameContract {
    public interface Presenter extends PresenterContract.Presenter {
    }

    /**
     * The presenter side adds nothing beyond the base contract.
     */
    public interface View2 extends PresenterContract.ContractView {

        /**
         * 显示名称
         *
         * @param userName 名称
         */
        void showName(String userName);
    }
}
