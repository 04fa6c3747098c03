/*
 * Pairs an account presenter with its view: the presenter checks for an app update from a version
 * string and reports progress to a listener, and the view shows messages and errors and ends
 * loading.
 */
package com.bj.winstar.forest.ui.setting.contract;

import com.bj.winstar.forest.base.PresenterContract;
import com.bj.winstar.forest.net.progress.ProgressListener;

public class AccountContract {
    public interface Presenter extends PresenterContract.Presenter<View2> {
        void checkUpdate(String version, ProgressListener listener);
    }

    public interface View2 extends PresenterContract.ContractView {

        /**
         * 显示消息
         */
        void showMessage(String message);

        void showError(String message);

        void dismissLoading();
    }
}
