/*
 * Pairs a presenter with a view that is told, through onTaskSaved, the id a saved task received.
 */
package com.bj.winstar.forest.ui.task.contract;

import com.bj.winstar.forest.base.PresenterContract;

public class TaskDetailContract {

    public interface View2 extends PresenterContract.ContractView {

        void onTaskSaved(long taskId);

    }

    public interface Presenter extends PresenterContract.Presenter<View2> {

    }


}
