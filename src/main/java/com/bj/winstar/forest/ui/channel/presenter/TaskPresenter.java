/*
 * Loads and deletes the logged-in user's forest tasks off the main thread. loadTasksByStatus picks
 * one of three task queries by status text and, for two of them, presets each task's delete and
 * checked flags. deleteSelectedTasks then removes the tasks whose checked flag is set, together
 * with their forests. Both methods run on the io scheduler, are bound to the view lifecycle, and
 * report one list on the main thread, or null to the same callback on failure.
 */
package com.bj.winstar.forest.ui.channel.presenter;

import cn.winstar.plugin.rx.observer.SimpleObserver;

import com.bj.winstar.forest.base.BasePresenter;
import com.bj.winstar.forest.db.ForestRepository;
import com.bj.winstar.forest.db.RecordRepository;
import com.bj.winstar.forest.db.ForestTaskRepository;
import com.bj.winstar.forest.db.TrackPointManager2;
import com.bj.winstar.forest.db.bean.Forest;
import com.bj.winstar.forest.db.bean.Forest_Task;
import com.bj.winstar.forest.manager.DaoManager;
import com.bj.winstar.forest.ui.channel.contract.TaskContract;
import com.bj.winstar.forest.util.SpHelper;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class TaskPresenter extends BasePresenter<TaskContract.View2> implements TaskContract.Presenter {

    public void loadTasksByStatus(final String status) {
        Observable.create(new ObservableOnSubscribe<List<Forest_Task>>() {
            @Override
            public void subscribe(ObservableEmitter<List<Forest_Task>> emitter) throws Exception {
                List<Forest_Task> tasks = null;

                long userId = SpHelper.getInstance().getLong("loginUserId", 0L);
                // A status matching none of the three literals leaves tasks null. RxJava rejects a
                // null onNext with an error, so the stream ends in error; a null status throws at
                // the switch with the same outcome.
                switch (status) {
                    case "已执行":
                        tasks = ForestTaskRepository.getInstance().listCompleted(userId);
                        for (Forest_Task task : tasks) {
                            // For tasks whose i_origin is 1, the flags follow the task's forests
                            // in order. Each forest with isSubmit 1 sets both flags true, and the
                            // first other forest sets both false and stops. For example, isSubmit
                            // values 1, 1, 0 end false and 1, 1 end true; a task without forests
                            // keeps the flags it was loaded with.
                            if (task.getI_origin() == 1) {
                                for (Forest forest : task.getForests()) {
                                    if (forest.getIsSubmit() != 1) {
                                        task.setDelete(false);
                                        task.setChecked(false);
                                        break;
                                    } else {
                                        task.setDelete(true);
                                        task.setChecked(true);
                                    }
                                }
                            } else {
                                // Tasks with any other i_origin are always marked deletable and
                                // checked.
                                task.setDelete(true);
                                task.setChecked(true);
                            }
                        }
                        break;
                    case "未执行":
                        tasks = ForestTaskRepository.getInstance().listPending(userId);
                        for (Forest_Task task : tasks) {
                            // Pending tasks are flagged only when i_origin is not 1; for example,
                            // i_origin 2 gives true for both flags and i_origin 1 gives false.
                            task.setDelete(task.getI_origin() != 1);
                            task.setChecked(task.getI_origin() != 1);
                        }
                        break;
                    case "所有":
                        // The all-tasks query leaves both flags as loaded.
                        tasks = ForestTaskRepository.getInstance().listByUser(userId);
                        break;
                }

                emitter.onNext(tasks);
            }
        }).compose(view.bindToLifecycle()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleObserver<List<Forest_Task>>() {
                    @Override
                    public void onSuccess(List<Forest_Task> value) {
                        view.showTasks(value);
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        view.showTasks(null);
                    }
                });
    }

    public void deleteSelectedTasks(final List<Forest_Task> tasks) {
        Observable.create(new ObservableOnSubscribe<List<Forest_Task>>() {
            @Override
            public void subscribe(ObservableEmitter<List<Forest_Task>> emitter) throws Exception {
                List<Forest_Task> taskList = new ArrayList<>();
                List<Forest> forestList = new ArrayList<>();
                for (Forest_Task task : tasks) {
                    if (task.isChecked()) {
                        taskList.add(task);
                        forestList.addAll(task.getForests());
                    }
                }

                // The transactional delete is skipped for an empty selection. The forest loop
                // below then has nothing to do either, and an empty list is emitted.
                if (taskList.size() > 0) {
                    // Tasks go in one transaction before their forests are removed. If a forest
                    // removal throws, the tasks stay deleted and no list is emitted.
                    DaoManager.getInstance().getForestTaskDao().deleteInTx(taskList);
                }

                // Each forest of a deleted task is handled like in ForestPresenter.deleteForests:
                // points deleted, records deleted, forest deleted.
                for (Forest forest : forestList) {
                    TrackPointManager2.getInstance().deletePoints(forest.getFps());
                    RecordRepository.getInstance().deleteRecords(forest.getFrs());
                    ForestRepository.getInstance().delete(forest.getF_id());
                }

                emitter.onNext(taskList);

            }
        }).compose(view.bindToLifecycle()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleObserver<List<Forest_Task>>() {
                    @Override
                    public void onSuccess(List<Forest_Task> value) {
                        view.showTasksDeleted(value);
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        view.showTasksDeleted(null);
                    }
                });
    }

}
