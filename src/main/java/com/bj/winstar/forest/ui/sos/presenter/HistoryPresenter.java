/*
 * Reads the logged-in user's SOS alarms from the local database on an io thread. It delivers them
 * to the history view on the main thread, tied to the view's lifecycle.
 */
package com.bj.winstar.forest.ui.sos.presenter;

import cn.winstar.plugin.rx.observer.SimpleObserver;

import com.bj.winstar.forest.base.BasePresenter;
import com.bj.winstar.forest.db.bean.Alarm_Sos;
import com.bj.winstar.forest.manager.DaoManager;
import com.bj.winstar.forest.ui.sos.contract.HistoryContract;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.List;

public class HistoryPresenter extends BasePresenter<HistoryContract.HistoryView> implements HistoryContract.HistoryContractPresenter {

    /**
     * Needs an attached view, because view.bindToLifecycle() is read while the chain is built,
     * before any query runs.
     */
    public void loadHistory(){
        Observable.create(new ObservableOnSubscribe<List<Alarm_Sos>>() {

            @Override
            public void subscribe(ObservableEmitter<List<Alarm_Sos>> e) throws Exception {
                // Emits exactly one list and never calls onComplete. The query runs on the io
                // scheduler because subscribeOn applies to this create block.
                e.onNext(DaoManager.getInstance().listLoginUserAlarmSos());
            }
        })
                .compose(view.bindToLifecycle())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new SimpleObserver<List<Alarm_Sos>>() {
                    @Override
                    public void onSuccess(List<Alarm_Sos> value) {
                        view.showHistory(value);
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        view.showProgress();
                    }
                });
    }
}
