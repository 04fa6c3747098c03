/*
 * Pairs a presenter with a view that takes PlatformForestBean.ForestBean values in two roles. One
 * call shows a forest, the other shows the forest that was selected.
 */
package com.bj.winstar.forest.ui.task.contract;

import com.bj.winstar.forest.base.PresenterContract;
import com.bj.winstar.forest.models.PlatformForestBean;

public class PlatformForestContract {

    public interface Presenter extends PresenterContract.Presenter<View2> {

    }

    public interface View2 extends PresenterContract.ContractView {

        void showForest(PlatformForestBean.ForestBean forestBean);

        void showSelectedForest(PlatformForestBean.ForestBean forestBean);

    }

}
