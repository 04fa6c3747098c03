package com.bj.winstar.forest.ui.task.presenter;

import com.bj.winstar.forest.base.BasePresenter;
import com.bj.winstar.forest.db.bean.Forest_Task;
import com.bj.winstar.forest.db.dao.Forest_TaskDao;
import com.bj.winstar.forest.manager.DaoManager;
import com.bj.winstar.forest.ui.task.contract.ForestTaskContract;

import cn.winstar.plugin.rx.observer.BaseObserver;

import io.reactivex.g_2;
import io.reactivex.h;
import io.reactivex.i;

public class ForestTaskPresenter extends BasePresenter<ForestTaskContract.View2> implements ForestTaskContract.Presenter {

    /**
     * Loads the task whose taskId property equals id.
     */
    public void loadTask(final long id) {

        g_2.a(new i<Forest_Task>() {

            @Override
            public void a(h<Forest_Task> emitter) throws Exception {
                // The match is on the taskId property, which need not be the row key.
                emitter.onNext(DaoManager.getInstance().getForestTaskDao().f().a(Forest_TaskDao.Properties.taskId.a(id), new org.greenrobot.greendao.c.i[0]).d());

            }

        })
                .a(view.bindToLifecycle())
                .b(io.reactivex.f.a.b())
                .a(io.reactivex.a.b.a.a())
                .b(new BaseObserver<Forest_Task>() {

                    @Override
                    public void onSuccess(Forest_Task task) {
                        view.showTask(task);
                    }
                    @Override
                    public void onFailure(Throwable e) {
                        // A failure reaches the view as null, the same value used when no task is
                        // found.
                        view.showTask(null);
                    }
                });

    }


}
