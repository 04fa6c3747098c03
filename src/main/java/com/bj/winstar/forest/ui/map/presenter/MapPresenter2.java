/*
 * Loads a task's track lines and its record locations from the repository, parses their WKT
 * geometry into map objects off the main thread, and hands them to the view on the main thread.
 * loadPaths turns each multi-line string into one PathConfig per line part. Only when that
 * succeeds does it call loadRecords, which turns each record's point into a DotMarker. Each stream
 * is bound to the view's lifecycle through bindToLifecycle, so the inherited view must be attached
 * before either load is called. On failure, each stream passes null to the matching view method.
 */
package com.bj.winstar.forest.ui.map.presenter;

import android.text.TextUtils;

import com.amap.api.maps.model.LatLng;
import com.bj.winstar.forest.R;
import com.bj.winstar.forest.base.BasePresenter;
import com.bj.winstar.forest.helpers.DotMarker;
import com.bj.winstar.forest.models.PathConfig;
import com.bj.winstar.forest.models.PlatformForestBean;
import com.bj.winstar.forest.models.TrackPointStatus;
import com.bj.winstar.forest.net.DefaultObserver;
import com.bj.winstar.forest.net.requests.ForestRepository;
import com.bj.winstar.forest.ui.map.contract.TrackContract;
import com.vividsolutions.jts.geom.Coordinate;
import com.vividsolutions.jts.geom.MultiLineString;
import com.vividsolutions.jts.geom.Point;

import java.util.ArrayList;
import java.util.List;

import cn.winstar.plugin.util.PluginContextHolder;

public class MapPresenter2 extends BasePresenter<TrackContract.TrackView> implements TrackContract.TrackPresenter {
    /**
     * Source of both streams; set once in the constructor and never replaced.
     */
    private ForestRepository api;

    public MapPresenter2(ForestRepository api) {
        this.api = api;
    }

    public void loadPaths(long projectTaskId) {
        // Fetching and parsing both run on the io scheduler; the later observeOn moves back to the
        // main thread before the view is touched.
        api.getDataTrack(projectTaskId)
                .compose(view.bindToLifecycle())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.schedulers.Schedulers.io())
                .map(new io.reactivex.functions.Function<List<String>, List<PathConfig>>() {
                       @Override
                       public List<PathConfig> apply(List<String> wktList) throws Exception {
                           List<PathConfig> pathConfigs = new ArrayList<>();
                           // One reader is reused for every string in this batch.
                           com.vividsolutions.jts.io.WKTReader wktReader = new com.vividsolutions.jts.io.WKTReader();
                           for (String wkt : wktList) {
                               // A string that parses to anything but a multi-line string throws
                               // ClassCastException, and a malformed string throws a parse error;
                               // either one sends the whole stream to the error path, so no paths
                               // are shown.
                               MultiLineString multiLineString = (MultiLineString) wktReader.read(wkt);
                               for (int n = 0; n < multiLineString.getNumGeometries(); n++) {
                                   List<LatLng> points = new ArrayList<>();
                                   // Each line part gets its own point list, so separate parts of
                                   // one string are drawn as separate paths.
                                   Coordinate[] coordinates = multiLineString.getGeometryN(n).getCoordinates();
                                   for (int i=0;i< coordinates.length;i++) {
                                       // WKT x is longitude and y is latitude, while LatLng takes
                                       // latitude first; e.g. the pair "116.3 39.9" becomes
                                       // LatLng(39.9, 116.3).
                                       points.add(new LatLng(coordinates[i].y, coordinates[i].x));
                                   }
                                   // Every path gets the same width and accent colour, read from
                                   // the plugin context's resources once per line part.
                                   PathConfig pathConfig = new PathConfig(points, PluginContextHolder.getContext().getResources().getDimensionPixelSize(R.dimen.path_width), PluginContextHolder.getContext().getResources().getColor(R.color.accent));
                                   pathConfigs.add(pathConfig);
                               }
                           }

                           // An empty list of strings yields an empty list, which is still passed
                           // to showPath.
                           return pathConfigs;
                       }
                   }
                )
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<List<PathConfig>>() {
                    @Override
                    public void onSuccess(List<PathConfig> pathConfigs) {
                        view.showPath(pathConfigs);
                        // Records are requested only after the paths were shown, so markers are
                        // appended after the lines are drawn; when path loading fails this call is
                        // never reached.
                        loadRecords(projectTaskId);
                    }

                    @Override
                    public void showMessage(String errorString) {
                        super.showMessage(errorString);
                        // Null tells the view there is no path to draw.
                        view.showPath(null);
                    }
                });
    }

    /**
     * Public, so it can also be called on its own; on success it appends one marker for each
     * record that has a location.
     */
    public void loadRecords(long projectTaskId) {
        api.getDataRecords(projectTaskId)
                .compose(view.bindToLifecycle())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .map(new io.reactivex.functions.Function<List<PlatformForestBean.RecordsBean>, List<DotMarker>>() {
                       @Override
                       public List<DotMarker> apply(List<PlatformForestBean.RecordsBean> recordsBeans) throws Exception {
                           List<DotMarker> recordMarkers = new ArrayList<>();
                           com.vividsolutions.jts.io.WKTReader wktReader = new com.vividsolutions.jts.io.WKTReader();
                           for (PlatformForestBean.RecordsBean recordsBean : recordsBeans) {
                               String pLocationWktStr = recordsBean.getpLocation();
                               // Records with a null or empty location are skipped rather than
                               // failing the batch, so the marker list can be shorter than the
                               // record list.
                               if (!TextUtils.isEmpty(pLocationWktStr)){
                                   // A location that is not a point WKT throws and ends the stream
                                   // in the error path.
                                   Point point = (Point) wktReader.read(pLocationWktStr);
                                   LatLng location = new LatLng(point.getCoordinate().y, point.getCoordinate().x);
                                   // The marker keeps the record's table name as its remark and
                                   // the whole record as its attached object, so the view can
                                   // reach the source record from the marker.
                                   DotMarker recordMarker = new DotMarker(location, TrackPointStatus.record.getValue());
                                   recordMarker.setRemark(recordsBean.getTableName());
                                   recordMarker.setObj(recordsBean);
                                   recordMarkers.add(recordMarker);
                               }
                           }
                           return recordMarkers;
                       }
                   }
                )
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<List<DotMarker>>() {
                    @Override
                    public void onSuccess(List<DotMarker> markers) {
                        view.appendTrackPoints(markers);
                    }

                    @Override
                    public void showMessage(String errorString) {
                        super.showMessage(errorString);
                        // Null tells the view that no markers arrived.
                        view.appendTrackPoints(null);
                    }
                });
    }

}
