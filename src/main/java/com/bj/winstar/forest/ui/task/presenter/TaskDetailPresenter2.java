/*
 * Fetches the details of one record from the network repository and shows them. The request
 * subscribes on an io thread and delivers on the main thread. Success passes the DetailsBean to
 * showDetails; an error runs DefaultObserver's showMessage handling and then showDetails(null).
 */
package com.bj.winstar.forest.ui.task.presenter;

import com.bj.winstar.forest.base.BasePresenter;
import com.bj.winstar.forest.models.PlatformForestBean;
import com.bj.winstar.forest.net.DefaultObserver;
import com.bj.winstar.forest.net.requests.ForestRepository;
import com.bj.winstar.forest.ui.task.contract.PlatformDetailsContract;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class TaskDetailPresenter2 extends BasePresenter<PlatformDetailsContract.View2>
    implements PlatformDetailsContract.Presenter {
    ForestRepository service;

    public TaskDetailPresenter2(ForestRepository service) {
        this.service = service;
    }

    /**
     * The view must be attached before this call, since bindToLifecycle is read while the chain is
     * built. The id is passed to getRecordDetails unchanged.
     */
    public void loadDetails(long id) {
        service.getRecordDetails(id)
            .compose(view.bindToLifecycle())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new DefaultObserver<PlatformForestBean.DetailsBean>() {
                @Override public void onSuccess(PlatformForestBean.DetailsBean detailsBean) {
                    view.showDetails(detailsBean);
                }

                @Override public void showMessage(String errorMsg) {
                    super.showMessage(errorMsg);
                    view.showDetails(null);
                }
            });
    }
}
