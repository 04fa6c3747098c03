/*
 * Declares a forest screen's view callbacks and a presenter typed to that view; both sides extend
 * the shared PresenterContract types.
 */
package com.bj.winstar.forest.ui.map.contract;

import com.bj.winstar.forest.base.PresenterContract;
import com.bj.winstar.forest.db.bean.Forest;
import com.bj.winstar.forest.db.bean.Forest_Task;
import com.bj.winstar.forest.models.PathConfig;

import java.util.List;

/**
 * View callbacks for showing a forest, its paths and task; the presenter loads them.
 */
public class ForestContract {
    public interface ForestView extends PresenterContract.ContractView {

        void showForest(Forest forest);

        void showPathPoints(List<PathConfig> paths);

        void showTaskInfo(Forest_Task forest_task);
    }

    public interface ForestPresenter extends PresenterContract.Presenter<ForestView> {

        void loadLocalData(String source, long id);

        /**
         * Takes the task object itself, whereas loadLocalData takes a source string and a numeric
         * id.
         */
        void loadPaths(Forest_Task task);
    }
}
