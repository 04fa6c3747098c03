/*
 * Declares an empty presenter and a view that gets a boolean operation result and a file path;
 * SettingPresenter implements the presenter side.
 */
package com.bj.winstar.forest.ui.setting.contract;

import com.bj.winstar.forest.base.PresenterContract;

public class FileContract {
    public interface Presenter extends PresenterContract.Presenter<View2> {
    }

    public interface View2 extends PresenterContract.ContractView {

        /**
         * 显示操作结果
         */
        void showLoginResult(boolean success);

        void showFilePath(String filePath);
    }
}
