/*
 * Declares the view and presenter pair for a screen that shows one Forest_Task together with a
 * list of Forest entries. The presenter is typed to this View2.
 */
package com.bj.winstar.forest.ui.task.contract;

import com.bj.winstar.forest.base.PresenterContract;
import com.bj.winstar.forest.db.bean.Forest;
import com.bj.winstar.forest.db.bean.Forest_Task;

import java.util.List;

public class ForestContract {

    public interface View2 extends PresenterContract.ContractView {

        void showTask(Forest_Task task);

        void showForests(List<Forest> forests );

    }

    public interface Presenter extends PresenterContract.Presenter<View2> {

    }


}
