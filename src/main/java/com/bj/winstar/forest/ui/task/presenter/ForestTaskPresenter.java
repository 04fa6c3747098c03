/*
 * Loads one Forest_Task by its taskId off the main thread and hands it to the view. The greenDAO
 * query runs on the io scheduler, and the result is observed on the main thread with the
 * subscription tied to the view's lifecycle. Every failure reaches the view as showTask(null), so
 * showTask must accept null.
 */
package com.bj.winstar.forest.ui.task.presenter;

import com.bj.winstar.forest.base.BasePresenter;
import com.bj.winstar.forest.db.bean.Forest_Task;
import com.bj.winstar.forest.db.dao.Forest_TaskDao;
import com.bj.winstar.forest.manager.DaoManager;
import com.bj.winstar.forest.ui.task.contract.ForestTaskContract;

import cn.winstar.plugin.rx.observer.SimpleObserver;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

public class ForestTaskPresenter extends BasePresenter<ForestTaskContract.View2> implements ForestTaskContract.Presenter {

    public void loadTask(final long id) {

        Observable.create(new ObservableOnSubscribe<Forest_Task>() {

            @Override
            public void subscribe(ObservableEmitter<Forest_Task> emitter) throws Exception {
                // If no row matches, unique() yields null, and RxJava 2's emitter turns a null
                // onNext into a NullPointerException error. The view therefore gets null through
                // onFailure; more than one matching row makes unique() throw, which ends the same
                // way.
                emitter.onNext(DaoManager.getInstance().getForestTaskDao().queryBuilder().where(Forest_TaskDao.Properties.taskId.eq(id), new org.greenrobot.greendao.query.WhereCondition[0]).unique());

            }

        })
                .compose(view.bindToLifecycle())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new SimpleObserver<Forest_Task>() {

                    @Override
                    public void onSuccess(Forest_Task task) {
                        view.showTask(task);
                    }
                    @Override
                    public void onFailure(Throwable e) {
                        view.showTask(null);
                    }
                });

    }


}
