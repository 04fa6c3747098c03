/*
 * Loads dashboard data for the logged-in user, whose id is read from SpHelper. loadCounts queries
 * the repositories synchronously on the caller's thread and pushes four counts to the view.
 * loadTasks runs its query on the io scheduler and delivers the list on the main thread, bound to
 * the view's lifecycle. Both methods use the inherited view field, so a view must be set before
 * either is called.
 */
package com.bj.winstar.forest.ui.task.presenter;

import android.support.annotation.NonNull;

import com.bj.winstar.forest.base.BasePresenter;
import com.bj.winstar.forest.db.ForestRepository;
import com.bj.winstar.forest.db.ForestTaskRepository;
import com.bj.winstar.forest.db.bean.Forest_Task;
import com.bj.winstar.forest.ui.task.contract.ForestTaskListContract;
import com.bj.winstar.forest.util.SpHelper;

import cn.winstar.plugin.rx.observer.SimpleObserver;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.List;

public class ForestTaskListPresenter extends BasePresenter<ForestTaskListContract.View2> implements ForestTaskListContract.Presenter {


    public void loadCounts() {
        // When no id is stored under loginUserId the default 0 is used, so every count is then
        // taken for user id 0.
        long userId = SpHelper.getInstance().getLong("loginUserId", 0L);
        // 按状态统计当前用户的任务数与林地数
        view.showTotalCount(ForestTaskRepository.getInstance().countByStatus(0, userId));
        // Task counts use status 0 for the total and 2 for done; the two forest counts below use 0
        // for pending and 1 for completed.
        view.showDoneCount(ForestTaskRepository.getInstance().countByStatus(2, userId));
        view.showPendingCount(ForestRepository.getInstance().countByStatus(0, userId));
        view.showCompletedCount(ForestRepository.getInstance().countByStatus(1, userId));

    }

    public void loadTasks() {

        // The query runs on the io scheduler, and the result is delivered on the main thread only
        // while the view's lifecycle is active.
        Observable.create(new ObservableOnSubscribe<List<Forest_Task>>() {

            @Override
            public void subscribe(@NonNull ObservableEmitter<List<Forest_Task>> emitter) throws Exception {

                long userId = SpHelper.getInstance().getLong("loginUserId", 0L);
                List<Forest_Task> tasks = ForestTaskRepository.getInstance().listRecentForUser(userId);
                // Recent tasks take priority. Only when that list is empty does it fall back to
                // pending tasks, and the fallback list is emitted even when it is also empty.
                if (tasks.size() > 0) {

                    emitter.onNext(tasks);
                } else {

                    tasks = ForestTaskRepository.getInstance().listPendingForUser(userId);
                    emitter.onNext(tasks);
                }
            }

        })
                .compose(view.bindToLifecycle())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new SimpleObserver<List<Forest_Task>>() {

                    @Override
                    public void onSuccess(List<Forest_Task> tasks) {
                        view.showTasks(tasks);
                    }

                    // An error leaves the view unchanged: no list is shown and nothing is
                    // reported.
                    @Override
                    public void onFailure(Throwable e) {
                    }
                });
    }

}
