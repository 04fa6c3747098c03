/*
 * MVP contract for creating an SOS. The view is told whether the media zip and the upload
 * succeeded, and which id the sent alarm ended with.
 */
package com.bj.winstar.forest.ui.sos.contract;

import com.bj.winstar.forest.base.PresenterContract;

public class NewSosContract {
    public interface NewSosView extends PresenterContract.ContractView {
        void showUploadResult(boolean success);

        void showZipResult(boolean success);

        void showPlatformId(long platformId);
    }

    public interface NewSosContractPresenter extends PresenterContract.Presenter<NewSosView> {
    }

}
