/*
 * Pairs an upload presenter with a callback that hears, per forest, whether its upload succeeded
 * or failed; the failure call can receive null.
 */
package com.bj.winstar.forest.services.submit;

import com.bj.winstar.forest.base.ServiceContract;
import com.bj.winstar.forest.db.bean.Forest;

public class UploadContract {

    public interface UploadPresenter extends ServiceContract.ServicePresenter<UploadCallback>{

    }

    public interface UploadCallback extends ServiceContract.ServiceView{
        void onUploadSuccess(Forest forest);
        void onUploadFailure(Forest forest);
    }
}
