/*
 * Defines the task-list view fed by ForestTaskListPresenter. loadCounts calls the four count
 * methods one after another on the caller's thread. loadTasks hands the list to showTasks on the
 * main thread.
 */
package com.bj.winstar.forest.ui.task.contract;

import com.bj.winstar.forest.base.PresenterContract;
import com.bj.winstar.forest.db.bean.Forest_Task;

import java.util.List;

public class ForestTaskListContract {

    public interface Presenter extends PresenterContract.Presenter<View2> {

    }

    public interface View2 extends PresenterContract.ContractView {

        void showTasks(List<Forest_Task> tasks);

        void showCompletedCount(long count);

        void showPendingCount(long count);

        void showDoneCount(long count);

        void showTotalCount(long count);

    }

}
