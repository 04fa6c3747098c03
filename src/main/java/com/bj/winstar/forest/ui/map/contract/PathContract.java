/*
 * Declares a path-drawing view with one showPath callback and a presenter typed to it whose only
 * request, loadPaths, takes a Forest_Task.
 */
package com.bj.winstar.forest.ui.map.contract;

import com.bj.winstar.forest.base.PresenterContract;
import com.bj.winstar.forest.db.bean.Forest_Task;
import com.bj.winstar.forest.models.PathConfig;

import java.util.List;

/**
 * A view that only draws paths, loaded from a task.
 */
public class PathContract {

    public interface PathView extends PresenterContract.ContractView {

        void showPath(List<PathConfig> paths);


    }

    public interface PathPresenter extends PresenterContract.Presenter<PathView> {

        void loadPaths(Forest_Task task);
    }

}
