/*
 * Pairs a presenter with a view that receives a single Forest_Task. ForestTaskPresenter passes
 * null to showTask when loading fails.
 */
package com.bj.winstar.forest.ui.task.contract;

import com.bj.winstar.forest.base.PresenterContract;
import com.bj.winstar.forest.db.bean.Forest_Task;

public class ForestTaskContract {

    public interface View2 extends PresenterContract.ContractView {

        void showTask(Forest_Task task);

    }

    public interface Presenter extends PresenterContract.Presenter<View2> {

    }


}
