/*
 * Declares a task map screen's contract. The view receives path, forest, task, update-progress,
 * status and downloaded-APK callbacks, and the presenter adds update checking and version
 * comparison to the local data and path loading requests.
 */
package com.bj.winstar.forest.ui.map.contract;

import com.bj.winstar.forest.base.PresenterContract;
import com.bj.winstar.forest.db.bean.Forest;
import com.bj.winstar.forest.db.bean.Forest_Task;
import com.bj.winstar.forest.models.PathConfig;
import com.bj.winstar.forest.net.progress.ProgressListener;

import java.util.List;

/**
 * Callbacks a task map presenter uses to update its view, and the calls the map screen makes.
 */
public class TaskMapContract {

    public interface TaskMapView extends PresenterContract.ContractView {
        void onApkDownloaded(String apkPath);
        void showPath(List<PathConfig> paths);
        void showForest(Forest forest);
        void showTask(Forest_Task forest_task);
        void showUpdateDownloading();
        void showStatus(String versionNo);
    }

    public interface TaskMapPresenter extends PresenterContract.Presenter<TaskMapView> {
        void checkAndDownloadUpdate(String currentVersion, ProgressListener listener);
        /**
         * Argument order matters: the current version comes first and the candidate second.
         */
        boolean isNewerVersion(String currentVersion, String newVersion);
        void loadLocalData(String source, long id);
        void loadPaths(Forest_Task task);
    }


}
