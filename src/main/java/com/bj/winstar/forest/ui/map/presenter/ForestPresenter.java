/*
 * Loads a forest plot and its task from local storage and turns a task's stored WKT geometry into
 * map paths, handing both to a ForestContract view. Each loader builds a one-shot RxJava stream.
 * The stream does its reads and parsing on the io scheduler, is bound to the view's lifecycle, and
 * delivers its result on the main thread. Each observer's onFailure passes null to the same view
 * method used for success, so the view must accept null. The view field from BasePresenter must be
 * attached before either loader is called, because both dereference it while building the stream.
 */
package com.bj.winstar.forest.ui.map.presenter;

import com.amap.api.maps.model.LatLng;
import com.bj.winstar.forest.R;
import com.bj.winstar.forest.base.BasePresenter;
import com.bj.winstar.forest.db.ForestTaskRepository;
import com.bj.winstar.forest.db.bean.Forest;
import com.bj.winstar.forest.db.bean.Forest_Task;
import com.bj.winstar.forest.manager.ForestManager;
import com.bj.winstar.forest.models.PathConfig;
import com.bj.winstar.forest.net.requests.ForestRepository;
import com.bj.winstar.forest.ui.map.contract.ForestContract;
import com.vividsolutions.jts.geom.Coordinate;
import com.vividsolutions.jts.geom.MultiLineString;
import com.vividsolutions.jts.geom.MultiPoint;
import com.vividsolutions.jts.geom.MultiPolygon;

import cn.winstar.plugin.util.PluginContextHolder;
import cn.winstar.plugin.rx.observer.SimpleObserver;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * 任务地图
 */
public class ForestPresenter extends BasePresenter<ForestContract.ForestView> implements ForestContract.ForestPresenter {


    ForestRepository api;

    /**
     * ForestPresenterFactory calls this constructor and supplies the repository from its provider.
     */
    @Inject()
    public ForestPresenter(ForestRepository api) {
        this.api = api;
    }


    /**
     * 加载传递进来的地块基本信息
     */
    @Override
    public void loadLocalData(String source, long id) {
        // The stream emits at most one Forest. The task reaches the view separately through
        // showTaskInfo, so one call can produce two view updates.
        Observable.create(new ObservableOnSubscribe<Forest>() {
            @Override
            public void subscribe(ObservableEmitter<Forest> e) throws Exception {
                // The task draws on the map, so it goes to the view on the main thread.
                ForestContract.ForestView taskView = view;
                // Only the two sources below are handled. Any other string emits nothing, so
                // neither showTaskInfo nor showForest is called.
                switch (source){
                    case "localForestTask":
                        // Here id is a task id. The forest shown is not looked up from it: it is
                        // whatever ForestManager holds as current, so the result depends on that
                        // having been set.
                        Forest_Task task = ForestTaskRepository.getInstance().getById(id);
                        AndroidSchedulers.mainThread().scheduleDirect(() -> taskView.showTaskInfo(task));
                        Forest forest = ForestManager.getInstance().getCurrentForest();
                        // RxJava 2 turns a null passed to onNext into a NullPointerException
                        // error, so a missing current forest ends in showForest(null).
                        e.onNext(forest);
                        break;

                    case "localForestData":
                        // Here id is a forest id, and its task is found through the forest's task
                        // id. If queryById returns null, getTask_id throws and the stream errors
                        // into showForest(null).
                        Forest dataForest = com.bj.winstar.forest.db.ForestRepository.getInstance().queryById(id);
                        Forest_Task forestTask = ForestTaskRepository.getInstance().getById(dataForest.getTask_id());
                        AndroidSchedulers.mainThread().scheduleDirect(() -> taskView.showTaskInfo(forestTask));
                        e.onNext(dataForest);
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
                           // Lookup exceptions and null items both end here as showForest(null).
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
        // Parses task.getRoute() as WKT according to getI_feature_type(): 1 is multipoint, 2 is
        // multilinestring and 3 is multipolygon. Every PathConfig gets the same pixel width from
        // path_width and the darkorange color, both read from the plugin context's resources.
        Observable.create(new ObservableOnSubscribe<List<PathConfig>>() {
            @Override
            public void subscribe(ObservableEmitter<List<PathConfig>> e) throws Exception {
                List<PathConfig> configs = new ArrayList<>();
                // Only the point case uses this list; it gathers all points into this single list.
                List<LatLng> paths = new ArrayList<>();
                com.vividsolutions.jts.io.WKTReader reader = new com.vividsolutions.jts.io.WKTReader();
                Coordinate[] coordinates;
                switch (task.getI_feature_type()){
                    case 1:
                        // If the WKT holds a different geometry type, the cast throws
                        // ClassCastException, and a malformed string makes read throw; both end in
                        // showPathPoints(null). Example: MULTIPOINT ((116.3 39.9), (116.4 40))
                        // gives one PathConfig holding two points.
                        MultiPoint multiPoint = (MultiPoint) reader.read(task.getRoute());
                        for (int i = 0; i < multiPoint.getNumGeometries(); i++) {
                            Coordinate coordinate = multiPoint.getGeometryN(i).getCoordinate();
                            // WKT puts x before y, while LatLng takes y first, so x 116.3 and y
                            // 39.9 become LatLng(39.9, 116.3).
                            paths.add(new LatLng(coordinate.y, coordinate.x));
                        }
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
                            // Each line string becomes its own PathConfig, so a MULTILINESTRING of
                            // three lines yields three configs and the lines are never joined into
                            // one.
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
                            // For a polygon, JTS getCoordinates returns the outer ring followed by
                            // any hole rings in one array, so holes share the shell's point list.
                            // Rings are closed, so a ring's first point repeats at its end.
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
                        // An unsupported feature type sends null, which RxJava 2 converts into an
                        // error, so the observer calls showPathPoints(null). The return skips the
                        // emit below.
                        e.onNext(null);
                        return;
                }
                // For types 2 and 3 an empty geometry gives an empty list rather than null. Type 1
                // always yields exactly one config, even when it has no points.
                e.onNext(configs);
            }
        })
                .compose(view.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleObserver<List<PathConfig>>() {
                    @Override
                    public void onSuccess(List<PathConfig> pathConfigs) {
                        view.showPathPoints(pathConfigs);
                    }

                    @Override
                    public void onFailure(Throwable throwable) {
                        // Parse errors, failed casts and unknown feature types all arrive here.
                        view.showPathPoints(null);
                    }
                });
    }
}
