/*
 * Saves a task synchronously on the caller's thread and reports its new id to the view. A null
 * task is ignored and the view is not called.
 */
package com.bj.winstar.forest.ui.task.presenter;

import com.bj.winstar.forest.base.BasePresenter;
import com.bj.winstar.forest.db.ForestTaskRepository;
import com.bj.winstar.forest.db.bean.Forest_Task;
import com.bj.winstar.forest.ui.task.contract.TaskDetailContract;

public class TaskDetailPresenter extends BasePresenter<TaskDetailContract.View2> implements TaskDetailContract.Presenter {

    public void saveTask(Forest_Task task) {
        if (task != null) {
            // The id passed to onTaskSaved is whatever ForestTaskRepository.insert returns.
            long taskId = ForestTaskRepository.getInstance().insert(task);

            view.onTaskSaved(taskId);
        }
    }

}
