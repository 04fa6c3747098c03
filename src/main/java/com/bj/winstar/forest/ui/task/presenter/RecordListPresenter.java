/*
 * Fetches the data records of one task through the network repository, subscribing on an io thread
 * and delivering on the main thread. On success the list goes to showRecords. On an error,
 * DefaultObserver's showMessage first runs its base handling and then showRecords(null), so the
 * view reads null as failure.
 */
package com.bj.winstar.forest.ui.task.presenter;

import com.bj.winstar.forest.base.BasePresenter;
import com.bj.winstar.forest.models.PlatformForestBean;
import com.bj.winstar.forest.net.DefaultObserver;
import com.bj.winstar.forest.net.requests.ForestRepository;
import com.bj.winstar.forest.ui.task.contract.PlatformRecordsContract;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class RecordListPresenter extends BasePresenter<PlatformRecordsContract.View2>
    implements PlatformRecordsContract.Presenter {
    ForestRepository service;

    public RecordListPresenter(ForestRepository service) {
        this.service = service;
    }

    /**
     * bindToLifecycle is read while the chain is built, so the view must already be attached when
     * loadRecords is called.
     */
    public void loadRecords(long taskId) {
        service.getDataRecords(taskId)
            .compose(view.bindToLifecycle())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new DefaultObserver<List<PlatformForestBean.RecordsBean>>() {
                @Override public void onSuccess(final List<PlatformForestBean.RecordsBean> records) {
                    view.showRecords(records);
                }
                @Override public void showMessage(String errorMsg) {
                    super.showMessage(errorMsg);
                    view.showRecords(null);
                }
            });
    }


}
