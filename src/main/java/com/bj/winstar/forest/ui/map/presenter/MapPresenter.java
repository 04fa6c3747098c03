/*
 * Drives a task map screen in three ways: it checks the server for a newer app package and
 * downloads it, loads a forest plot with its task from local storage, and turns a task's WKT route
 * into map paths. Each method builds a one-shot RxJava stream bound to the view's lifecycle.
 * Network, database, parsing and file work run on io threads, and view calls run on the main
 * thread. Errors reach the view as null, through showForest, showPath or onApkDownloaded. The view
 * from BasePresenter must be attached before any method is called, because each dereferences it
 * while building its stream.
 */
package com.bj.winstar.forest.ui.map.presenter;

import android.text.TextUtils;

import com.amap.api.maps.model.LatLng;
import com.bj.winstar.forest.R;
import com.bj.winstar.forest.base.BasePresenter;
import com.bj.winstar.forest.db.ForestTaskRepository;
import com.bj.winstar.forest.db.bean.Forest;
import com.bj.winstar.forest.db.bean.Forest_Task;
import com.bj.winstar.forest.manager.ForestManager;
import com.bj.winstar.forest.models.PathConfig;
import com.bj.winstar.forest.models.SettingBean;
import com.bj.winstar.forest.net.DefaultObserver;
import com.bj.winstar.forest.net.progress.ProgressListener;
import com.bj.winstar.forest.net.requests.ForestRepository;
import com.bj.winstar.forest.ui.map.contract.TaskMapContract;
import com.bj.winstar.forest.util.FileUtil;
import com.bj.winstar.forest.util.SpHelper;
import com.vividsolutions.jts.geom.Coordinate;
import com.vividsolutions.jts.geom.MultiLineString;
import com.vividsolutions.jts.geom.MultiPoint;
import com.vividsolutions.jts.geom.MultiPolygon;

import cn.winstar.plugin.util.PluginContextHolder;
import cn.winstar.plugin.rx.observer.SimpleObserver;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import okhttp3.ResponseBody;

/**
 * 任务地图
 */
public class MapPresenter extends BasePresenter<TaskMapContract.TaskMapView> implements TaskMapContract.TaskMapPresenter {

    ForestRepository api;

    /**
     * MapPresenterFactory calls this constructor with the repository. checkAndDownloadUpdate uses
     * it for both the version check and the download.
     */
    @Inject()
    public MapPresenter(ForestRepository api) {
        this.api = api;
    }

    /**
     * 获取最新安装包并下载
     */
    @Override
    public void checkAndDownloadUpdate(String currentVersion, ProgressListener listener) {
        // The steps run in this order. First the version info is fetched. Then, on the main
        // thread, the stream decides whether an update is needed and tells the view a download
        // starts. Next it switches to io to fetch and save the package. Last, it reports the
        // result on the main thread. Without the observeOn switches, the filter and first map
        // would call the view off the main thread.
        api.checkVersion()
                .compose(view.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .filter(new Predicate<SettingBean.VersionBean>() {
                    @Override
                    public boolean test(SettingBean.VersionBean versionBean) throws Exception {
                        // Nothing is downloaded when the installed version is equal or higher, or
                        // when the server gives no package URL. In those cases the view gets the
                        // server's version number through showStatus. Example: current 1.9 against
                        // server 1.10 with a URL passes; current 2.0 against server 2 is filtered
                        // out.
                        if (isNewerVersion(currentVersion, versionBean.getVVersionNo()) || TextUtils.isEmpty(versionBean.getVUrl())){
                            // 不需要更新
                            view.showStatus(versionBean.getVVersionNo());
                            return false;
                        }
                        return true;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Function<SettingBean.VersionBean, SettingBean.VersionBean>() {
                    @Override
                    public SettingBean.VersionBean apply(SettingBean.VersionBean versionBean) throws Exception {
                        // Runs on the main thread before the switch to io, so the view is told
                        // before the download request is made.
                        view.showUpdateDownloading();
                        return versionBean;
                    }
                })
                .observeOn(Schedulers.io())
                .flatMap(new Function<SettingBean.VersionBean, ObservableSource<ResponseBody>>() {
                    @Override
                    public ObservableSource<ResponseBody> apply(SettingBean.VersionBean versionBean) throws Exception {
                        // A URL that starts with neither http nor ftp is treated as relative and
                        // prefixed with the base address stored under fileHttpAddress, or the
                        // built-in default. No separator is inserted, so the stored base must end
                        // with one.
                        String vUrl = versionBean.getVUrl();
                        String httpAddress = SpHelper.getInstance().getString("fileHttpAddress", "http://files.example/fs/");
                        if (!vUrl.startsWith("http") && !vUrl.startsWith("ftp")) {
                            return api.downloadTableImg(httpAddress + vUrl);
                        }else{
                            return api.downloadTableImg(vUrl);
                        }
                    }
                })
                .map(new Function<ResponseBody, String>() {
                    @Override
                    public String apply(ResponseBody responseBody) throws Exception {
                        // Writes the response body through FileUtil on the io thread, passing
                        // listener along. The String it returns is what onApkDownloaded receives.
                        return FileUtil.downloadApk(responseBody,listener);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver() {
                    @Override
                    public void onSuccess(Object o) {
                        // The item is the String from downloadApk, so the cast holds.
                        showTitle((String) o);
                    }

                    public void showTitle(String ss){
                        view.onApkDownloaded(ss);
                    }

                    // Whenever DefaultObserver reports a message, the view gets null as the
                    // download result after the default handling, so onApkDownloaded must accept
                    // null.
                    @Override
                    public void showMessage(String msg) {
                        super.showMessage(msg);
                        view.onApkDownloaded(null);
                    }
                });
    }

    /**
     * Returns true when currentVersion is the same as or later than newVersion; the update filter
     * treats that as no update needed. Example: for 1.9 against 1.10, index 0 gives 1 and 1,
     * equal; index 1 gives 9 and 10, so the result is 9 > 10, false.
     */
    @Override
    public boolean isNewerVersion(String currentVersion, String newVersion) {
        // Part by part as numbers, so "1.10" is newer than "1.9"; a missing part counts as 0.
        String[] cur = currentVersion.split("\\."), other = newVersion.split("\\.");
        for (int i = 0; i < Math.max(cur.length, other.length); i++) {
            // Integer.parseInt means a non-numeric part such as 0-beta throws
            // NumberFormatException, which inside the filter ends the stream with an error.
            int c = i < cur.length ? Integer.parseInt(cur[i]) : 0, o = i < other.length ? Integer.parseInt(other[i]) : 0;
            if (c != o) return c > o;
        }
        // All parts are equal, as with 2.0 against 2, so the current version counts as not older.
        return true;
    }

    /**
     * 加载传递进来的地块基本信息
     */
    @Override
    public void loadLocalData(String source, long id) {
        // The stream emits at most one Forest, and the task goes to the view separately through
        // showTask.
        Observable.create(new ObservableOnSubscribe<Forest>() {
            @Override
            public void subscribe(ObservableEmitter<Forest> e) throws Exception {
                // The task draws on the map, so it goes to the view on the main thread.
                TaskMapContract.TaskMapView taskView = view;
                // Any source other than the two below emits nothing, so the view gets neither
                // showTask nor showForest.
                switch (source){
                    case "localForestTask":
                        // Here id is a task id. The forest emitted is ForestManager's current one,
                        // not one found from this task.
                        Forest_Task task = ForestTaskRepository.getInstance().getById(id);
                        AndroidSchedulers.mainThread().scheduleDirect(() -> taskView.showTask(task));
                        Forest currentForest = ForestManager.getInstance().getCurrentForest();
                        // RxJava 2 turns a null item into an error, so a missing current forest
                        // ends in showForest(null).
                        e.onNext(currentForest);
                        break;

                    case "localForestData":
                        // Here id is a forest id. If queryById returns null, getTask_id throws and
                        // the view gets showForest(null).
                        Forest forest = com.bj.winstar.forest.db.ForestRepository.getInstance().queryById(id);
                        Forest_Task forestTask = ForestTaskRepository.getInstance().getById(forest.getTask_id());
                        AndroidSchedulers.mainThread().scheduleDirect(() -> taskView.showTask(forestTask));
                        e.onNext(forest);
                        break;
                }
            }
        })
                .compose(view.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleObserver<Forest>() {
                       @Override
                       public void onSuccess(Forest forest) {
                           view.showForest(forest);
                       }

                       @Override
                       public void onFailure(Throwable throwable) {
                           view.showForest(null);
                       }
                   }
                );
    }

    /**
     * 加载所有点、线或面
     */
    @Override
    public void loadPaths(Forest_Task task) {
        // The task's feature type selects the WKT shape: 1 is multipoint, 2 is multilinestring and
        // 3 is multipolygon. Every PathConfig uses the same path_width pixel size and darkorange
        // color.
        Observable.create(new ObservableOnSubscribe<List<PathConfig>>() {
            @Override
            public void subscribe(ObservableEmitter<List<PathConfig>> e) throws Exception {
                List<PathConfig> configs = new ArrayList<>();
                List<LatLng> paths = new ArrayList<>();
                com.vividsolutions.jts.io.WKTReader reader = new com.vividsolutions.jts.io.WKTReader();
                Coordinate[] coordinates;
                switch (task.getI_feature_type()){
                    case 1:
                        // A WKT of another type fails the cast, and malformed text makes read
                        // throw; either way the view gets showPath(null).
                        MultiPoint multiPoint = (MultiPoint) reader.read(task.getRoute());
                        for (int i = 0; i < multiPoint.getNumGeometries(); i++) {
                            Coordinate coordinate = multiPoint.getGeometryN(i).getCoordinate();
                            // WKT x comes first, but LatLng wants y first, so x 116.3 and y 39.9
                            // become LatLng(39.9, 116.3).
                            paths.add(new LatLng(coordinate.y, coordinate.x));
                        }
                        // All points of a multipoint go into this single config.
                        configs.add(new PathConfig(paths,
                                PluginContextHolder.getContext()
                                .getResources()
                                .getDimensionPixelSize(R.dimen.path_width),
                            PluginContextHolder.getContext()
                                    .getResources()
                                    .getColor(R.color.darkorange)));

                        break;
                    case 2:
                        MultiLineString multiLineString = (MultiLineString) reader.read(task.getRoute());
                        for (int i = 0; i < multiLineString.getNumGeometries(); i++) {
                            List<LatLng> pathList = new ArrayList<>();
                            // Each line string gets its own config, so separate lines are never
                            // joined.
                            coordinates = multiLineString.getGeometryN(i).getCoordinates();
                            for (Coordinate coordinate:coordinates) {
                                pathList.add(new LatLng(coordinate.y, coordinate.x));
                            }
                            configs.add(new PathConfig(pathList,
                                    PluginContextHolder.getContext()
                                            .getResources()
                                            .getDimensionPixelSize(R.dimen.path_width),
                                    PluginContextHolder.getContext()
                                            .getResources()
                                            .getColor(R.color.darkorange)));
                        }
                        break;
                    case 3:
                        MultiPolygon multiPolygon = (MultiPolygon) reader.read(task.getRoute());
                        for (int i = 0; i < multiPolygon.getNumGeometries(); i++) {
                            List<LatLng> polygonPoints = new ArrayList<>();
                            // The shell and any hole rings come back in one array, so they share
                            // one point list. Each ring closes on its first point.
                            coordinates = multiPolygon.getGeometryN(i).getCoordinates();
                            for (Coordinate coordinate : coordinates) {
                                polygonPoints.add(new LatLng(coordinate.y, coordinate.x));
                            }
                            configs.add(new PathConfig(polygonPoints,
                                    PluginContextHolder.getContext()
                                            .getResources()
                                            .getDimensionPixelSize(R.dimen.path_width),
                                    PluginContextHolder.getContext()
                                            .getResources()
                                            .getColor(R.color.darkorange)));
                        }
                        break;
                    default:
                        // RxJava 2 turns this null into an error, so an unknown feature type
                        // reaches the view as showPath(null).
                        e.onNext(null);
                        return;
                }
                // An empty multilinestring or multipolygon emits an empty list, not null.
                e.onNext(configs);
            }
        })
                .compose(view.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleObserver<List<PathConfig>>() {
                    @Override
                    public void onSuccess(List<PathConfig> pathConfigs) {
                        view.showPath(pathConfigs);
                    }

                    @Override
                    public void onFailure(Throwable throwable) {
                        view.showPath(null);
                    }
                });
    }
}
