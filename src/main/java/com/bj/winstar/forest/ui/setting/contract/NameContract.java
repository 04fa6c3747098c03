package com.bj.winstar.forest.ui.setting.contract;

import com.bj.winstar.forest.base.PresenterContract;

public class NameContract {
    public interface Presenter extends PresenterContract.Presenter<View2> {
        void uploadAvatar(String path);

        void saveAvatarLocally(String path, String paths);
    }

    /**
     * showName gets the new avatar's local path, or null when the change failed.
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
