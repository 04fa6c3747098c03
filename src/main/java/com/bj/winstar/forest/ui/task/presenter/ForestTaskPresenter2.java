/*
 * Loads one task and its locally stored forests from the database and shows both. loadForests runs
 * the reads on an io thread, and delivers the forest list to showForests on the main thread, or
 * null if an error occurs. The view must be attached before loadForests, because bindToLifecycle
 * is read while the chain is built.
 */
package com.bj.winstar.forest.ui.task.presenter;

import cn.winstar.plugin.rx.observer.SimpleObserver;
import com.bj.winstar.forest.base.BasePresenter;
import com.bj.winstar.forest.db.ForestTaskRepository;
import com.bj.winstar.forest.db.bean.Forest;
import com.bj.winstar.forest.db.bean.Forest_Task;
import com.bj.winstar.forest.net.requests.ForestRepository;
import com.bj.winstar.forest.ui.task.contract.ForestContract;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class ForestTaskPresenter2 extends BasePresenter<ForestContract.View2>
    implements ForestContract.Presenter {
    ForestRepository service;

    public ForestTaskPresenter2(ForestRepository service) {
        this.service = service;
    }

    /**
     * A taskId of zero or below skips every lookup and emits an empty list, so the view receives
     * an empty list, not null. A positive id reads the task and then its forests.
     */
    public void loadForests(long taskId) {
        Observable.create(new ObservableOnSubscribe<List<Forest>>() {
            @Override public void subscribe(ObservableEmitter<List<Forest>> e) throws Exception {
                List<Forest> list = new ArrayList<>();
                if (taskId > 0) {
                    Forest_Task ft = ForestTaskRepository.getInstance().getById(taskId);
                    // The db ForestRepository is fully qualified because its simple name clashes
                    // with the imported network ForestRepository used for the service field.
                    list = com.bj.winstar.forest.db.ForestRepository.getInstance().listByTaskId(taskId);
                    // showTask is called from the io thread running this block, before the list is
                    // emitted and before showForests runs.
                    view.showTask(ft);
                }
                e.onNext(list);
            }
        })
            .compose(view.bindToLifecycle())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new SimpleObserver<List<Forest>>() {
                @Override public void onSuccess(List<Forest> list) {
                    view.showForests(list);
                }

                @Override public void onFailure(Throwable tr) {
                    view.showForests(null);
                }
            });
    }
}
