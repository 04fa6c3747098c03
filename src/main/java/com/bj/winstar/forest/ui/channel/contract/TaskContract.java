/*
 * View and presenter types for the task screen. TaskPresenter answers loads with showTasks and
 * deletions with showTasksDeleted, with null meaning failure.
 */
package com.bj.winstar.forest.ui.channel.contract;

import com.bj.winstar.forest.base.PresenterContract;
import com.bj.winstar.forest.db.bean.Forest_Task;

import java.util.List;

public class TaskContract {

    public interface View2 extends PresenterContract.ContractView {
        void showTasks(List<Forest_Task> tasks);

        void showTasksDeleted(List<Forest_Task> tasks);
    }

    public interface Presenter extends PresenterContract.Presenter<View2> {
    }

}
