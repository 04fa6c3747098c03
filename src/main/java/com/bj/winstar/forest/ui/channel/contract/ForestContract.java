/*
 * Pairs the forest list screen's view callbacks with its presenter type. ForestPresenter fills
 * each callback with a result list, or with null on failure.
 */
package com.bj.winstar.forest.ui.channel.contract;

import com.bj.winstar.forest.base.PresenterContract;
import com.bj.winstar.forest.db.bean.Forest;

import java.util.List;

public class ForestContract {

    public interface View2 extends PresenterContract.ContractView {
        void showForests(List<Forest> forests);

        void showForestsDeleted(List<Forest> forests);

        void showSubmitResult(List<Forest> forests);
    }

    public interface Presenter extends PresenterContract.Presenter<View2> {
    }

}
