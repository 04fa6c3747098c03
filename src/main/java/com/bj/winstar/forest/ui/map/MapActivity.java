/*
 * Runs the main map screen of a patrol app. It shows the device location and a coordinate readout,
 * lets the user start, pause, resume and finish a patrol record, and draws a record's track lines,
 * track markers, record points, planned positions and task paths on the map fragment. The
 * presenter sends data in through showTask, showForest and showPath, and showForest starts
 * background loads that fill the drawing lists before drawTracks and drawRecordPoints push them to
 * the map. Patrol state changes are asked of ForestManager asynchronously and come back as
 * EventBus events handled on the main thread, and most of those handlers act only while isLocal is
 * set. At startup it also checks for an app update, shows download progress and installs the
 * downloaded package, first asking for install permission where the platform requires it.
 */
package com.bj.winstar.forest.ui.map;

import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindDimen;
import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.model.CircleOptions;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.bj.winstar.forest.R;
import com.bj.winstar.forest.base.BaseActivity;
import com.bj.winstar.forest.base.BaseMapFragment;
import com.bj.winstar.forest.base.MapFragment;
import com.bj.winstar.forest.component.AppComponent;
import com.bj.winstar.forest.component.TaskComponentImpl;
import com.bj.winstar.forest.db.ForestTaskRepository;
import com.bj.winstar.forest.db.RecordRepository;
import com.bj.winstar.forest.db.TrackPointManager2;
import com.bj.winstar.forest.db.bean.Forest;
import com.bj.winstar.forest.db.bean.Forest_Task;
import com.bj.winstar.forest.db.bean.Plan_Position;
import com.bj.winstar.forest.db.bean.Record;
import com.bj.winstar.forest.db.bean.User;
import com.bj.winstar.forest.event.ForestEvents.ForestChanged;
import com.bj.winstar.forest.event.ForestEvents.ForestPointSelected;
import com.bj.winstar.forest.event.ForestEvents.ForestRemoved;
import com.bj.winstar.forest.event.ForestEvents.ForestSelected;
import com.bj.winstar.forest.event.ForestEvents.LocationEvent;
import com.bj.winstar.forest.event.ForestEvents.PointRemoved;
import com.bj.winstar.forest.helpers.DialogUtils;
import com.bj.winstar.forest.helpers.DotMarker;
import com.bj.winstar.forest.manager.DaoManager;
import com.bj.winstar.forest.manager.ForestManager;
import com.bj.winstar.forest.models.ForestStatus;
import com.bj.winstar.forest.models.PathConfig;
import com.bj.winstar.forest.net.progress.ProgressListener;
import com.bj.winstar.forest.receiver.LiveReceiver;
import com.bj.winstar.forest.ui.map.contract.TaskMapContract;
import com.bj.winstar.forest.ui.map.presenter.MapPresenter;
import com.bj.winstar.forest.ui.setting.NotificationActivity;
import com.bj.winstar.forest.ui.setting.PersonActivity;
import com.bj.winstar.forest.ui.setting.SettingActivity;
import com.bj.winstar.forest.ui.sos.SosActivity;
import com.bj.winstar.forest.ui.task.ForestRecordActivity;
import com.bj.winstar.forest.ui.task.HistoryDataActivity;
import com.bj.winstar.forest.ui.task.TaskActivity;
import com.bj.winstar.forest.util.CoordinateFormatter;
import com.bj.winstar.forest.util.DateUtil;
import com.bj.winstar.forest.util.MapCameraUtils;
import com.bj.winstar.forest.util.SpHelper;
import com.bj.winstar.forest.builders.CoordinateConverter2;
import com.bj.winstar.forest.builders.TrackPointBuilder;

import cn.winstar.plugin.task.BackgroundTask;
import cn.winstar.plugin.util.VersionUtils;

import java.io.File;
import java.text.DecimalFormat;
import java.util.List;
import java.util.UUID;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 首页--地图页面
 */
public class MapActivity extends BaseActivity<MapPresenter> implements BaseMapFragment.OnMyLocationChangeListener, BaseMapFragment.OnObjectClickListener, TaskMapContract.TaskMapView {
    /**
     * Stroke and fill colours for the circles drawn around planned positions in drawPlanPositions;
     * alpha values of 30 and 10 out of 255 keep the map visible underneath.
     */
    private static final int STROKE_COLOR = Color.argb(30, 3, 145, 255);
    private static final int FILL_COLOR = Color.argb(10, 0, 0, 180);
    /**
     * Loaded in initData from the stored login id and left null when no id is stored; the
     * create-new-task branch of Click reads its name, customer, department and id.
     */
    private User user;// 当前登录用户
    /**
     * Set by showTask. Its id starts an existing task, its name becomes the map title, and
     * showPath reads its feature type, so showTask must run before showPath.
     */
    private Forest_Task forestTask;
    /**
     * Record now on screen: set by showForest and loadForest, cleared by stopPatrol; while null,
     * the start button creates a new task.
     */
    private Forest forest = null;//当前记录任务
    @BindView(R.id.xh_record)
    Button mBtnRecord;
    @BindView(R.id.task_start)
    Button mTaskStart;
    @BindView(R.id.task_stop)
    Button mTaskStop;
    @BindColor(R.color.primary)
    int crCurTrackLine;
    @BindColor(R.color.accent)
    int crFinishedTrackLine;
    @BindDimen(R.dimen.path_width)
    int path_width;

    /**
     * These three drawing lists are filled off the UI thread by loadForest and loadRecordMarkers
     * and read later by the draw methods; each stays null until its first load.
     */
    private List<PathConfig> pathConfigs;//本地保存路径集合
    private List<DotMarker> trackSegments;//本地保存节点图标集合
    private List<DotMarker> recordPoints;

    MapFragment mapFragment;
    @BindView(R.id.fl_title_bar)
    FrameLayout titleBar;
    @BindView(R.id.tv_more)
    TextView tvMore;
    @BindView(R.id.iv_signal)
    ImageView ivSignal;
    @BindView(R.id.tv_task)
    TextView tvTask;
    @BindView(R.id.tv_sos)
    TextView tvSos;
    @BindView(R.id.tv_mine)
    TextView tvMine;
    @BindView(R.id.tv_lon_lat)
    TextView tvLatLon;
    @BindView(R.id.tv_alt)
    TextView tvAlt;
    private LiveReceiver liveReceiver;

    @Override
    public int getLayoutId() {
        return R.layout.activity_map;
    }

    @Override
    public void setPresenter(AppComponent appComponent) {
        // Builds the task component and injects this activity, which is where presenter comes
        // from; presenter is still null-checked at each use below.
        TaskComponentImpl.builder()
                .setAppComponent(appComponent)
                .build()
                .inject(this);
    }

    /**
     * Shared by loadForest and loadRecordMarkers: the background load that first raises it to 1
     * fits the camera, and every later load leaves the view alone.
     */
    private int loadCount = 0;//加载次数
    /**
     * True while the shown record is the one being recorded here, or when no record is shown;
     * false for any other record, and then most event handlers below ignore track and status
     * changes.
     */
    private boolean isLocal = true;// 已记录|本地记录
    private int mapMode = 0;//当前地图类型
    /**
     * Latest non-null fix from onLocationChanged, reposted by the change button so the coordinate
     * text refreshes without waiting for a new fix.
     */
    private AMapLocation lastLocation;//最后一次定位信息

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        titleBar.setVisibility(View.GONE);
        mapFragment = (MapFragment) getSupportFragmentManager().findFragmentById(R.id.fmMap);
        // Attaching the listener to the inner map fragment routes location callbacks to
        // onLocationChanged in this activity.
        mapFragment.mapFragment.setOnMyLocationChangeListener(this);
        mapFragment.mapFragment.getMap().getUiSettings().setLogoBottomMargin(55);
        // EventBus throws if the same subscriber is registered twice, so registration is guarded.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        mapFragment.setOnChangeClickListener(new MapFragment.OnChangeClickListener() {
            @Override
            public void onChangeClick() {
                // Ignored before the first fix; otherwise mapMode flips between 0 and 1 and the
                // last fix is posted again so onMessageEvent redraws the coordinate labels.
                if (lastLocation != null) {
                    if (mapMode == 0) {
                        mapMode = 1;
                    } else {
                        mapMode = 0;
                    }
                    //刷新坐标显示
                    EventBus.getDefault().post(new LocationEvent(lastLocation));
                }
            }
        });

    }

    /**
     * Saved by onApkDownloaded so startApkInstall can still find the package after the permission
     * screen returns through onActivityResult.
     */
    private String apkPath;

    @Override
    public void initData() {
        //1.加载当前登录用户
        long loginUserId = SpHelper.getInstance().getLong("loginUserId", 0L);
        // A stored id of 0, which is also the default when nothing is saved, means no login and
        // leaves user null.
        if (loginUserId != 0) {
            user = DaoManager.getInstance().findUserById(loginUserId);
        }
        //2.加载本地记录数据
        if (ForestManager.getInstance().hasUnfinishedForest() && presenter != null) {
            // When ForestManager reports an unfinished record, the presenter is asked to load that
            // record's task again.
            presenter.loadLocalData("localForestTask", ForestManager.getInstance().getCurrentForest().getTask_id());
        }
        //3.如果有新的版本提醒下载
        String versionName = VersionUtils.getVersionName(this);
        if (presenter != null) {
            // Percent is downloaded*100/total in integer math; for example, 3,500,000 of
            // 10,000,000 bytes gives 35. The same loading dialog is updated on each call and
            // closed in onApkDownloaded.
            presenter.checkAndDownloadUpdate(versionName, new ProgressListener() {
                @Override
                public void onProgress(long downloaded, long total, boolean success) {
                    int percent = (int) ((downloaded * 100) / total);
                    showLoadingDialogWithMessage(getString(R.string.progress_download, percent));
                }
            });
        }

        // Paired with unregisterReceiver in onDestroy, so the receiver lives exactly as long as
        // this activity.
        registerScreenReceiver();
    }

    /**
     * One handler serves every button. The task_start branch only requests state changes, and the
     * buttons get their final text back through the ForestChanged event.
     */
    @OnClick({R.id.task_start, R.id.task_stop, R.id.tv_task, R.id.tv_sos, R.id.tv_mine, R.id.tv_more, R.id.xh_record})
    public void Click(View v) {
        switch (v.getId()) {
            case R.id.task_start: {
                // With an unfinished record the button is a three-way toggle: a recording record
                // pauses, a paused one resumes, and any other status starts the record under
                // forestTask's id.
                if (forest != null && forest.getF_status() != ForestStatus.finished.getValue()) {
                    if (forest.getF_status() == ForestStatus.recording.getValue()) {
                        //暂停任务
                        ForestManager.getInstance().asyncPauseForest();
                    } else if (forest.getF_status() == ForestStatus.paused.getValue()) {
                        //继续任务
                        ForestManager.getInstance().asyncResumeForest();
                    } else {
                        // Relies on showTask having set forestTask already.
                        ForestManager.getInstance().asyncStartForest(forestTask.getTask_id());
                    }
                } else {
                    //创建新任务,并开始任务
                    String task_name = user.getV_name() + "_" + DateUtil.formatNow("yyyy-MM-dd");
                    // The name carries the day and the remark the full time, both prefixed with
                    // the user's name; this branch needs user to have been loaded in initData.
                    String task_remark = user.getV_name() + "_" + DateUtil.formatNow("yyyy-MM-dd HH:mm:ss");
                    // A random UUID with its four hyphens removed gives a 32-character lowercase
                    // hex code.
                    String code = UUID.randomUUID().toString().replace("-", "").toLowerCase();
                    // The new task belongs to the logged-in user, with start and end values taken
                    // from DateUtil.nowIso and endOfDayIso. It is inserted before the record is
                    // started with its id.
                    Forest_Task forestTask = new Forest_Task(null, 2, code, 0L, user.getI_customer_id(), user.getI_dept_id(), user.getId(), null, DateUtil.nowIso(), DateUtil.endOfDayIso(), 0, 0, 0, 1, task_name, task_remark, 0, DateUtil.nowIso(), "", false
                            , null, null, null);
                    //保存任务
                    ForestTaskRepository.getInstance().insert(forestTask);
                    ForestManager.getInstance().asyncStartForest(forestTask.getTask_id());
                }
                // Both buttons change at once so the press can't be repeated; updateTaskButtons
                // turns start back on when the resulting ForestChanged arrives.
                mTaskStart.setEnabled(false);
                mTaskStop.setEnabled(true);
                break;
            }
            case R.id.task_stop: {
                // The confirmation appears only while a record is active; its second listener is
                // empty, so only the first one stops the patrol.
                if (ForestManager.getInstance().getCurrentForest() != null) {
                    DialogUtils.showConfirmDialog(MapActivity.this, getString(R.string.dialog_tip), "是否结束巡护？", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            //停止任务
                            stopPatrol();
                        }
                    }, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                        }
                    }).show();
                }
                break;
            }
            case R.id.tv_task: {
                startActivity(new Intent(this, TaskActivity.class));
                break;
            }
            case R.id.tv_sos: {
                startActivity(new Intent(this, SosActivity.class));
                break;
            }
            case R.id.tv_mine: {
                startActivity(new Intent(this, PersonActivity.class));
                break;
            }
            case R.id.tv_more: {
                startActivity(new Intent(this, SettingActivity.class));
                break;
            }
            case R.id.xh_record: {
                // With no record on screen the press is ignored. The current record opens the live
                // record screen; any other record opens the history screen with its id and a fixed
                // type value.
                if (forest != null) {
                    Intent intent = new Intent();
                    if (ForestManager.getInstance().isCurrentForest(forest.getF_id())) {
                        // 是否是当前记录的任务
                        intent.setClass(this, ForestRecordActivity.class);
                        startActivity(intent);
                    } else {
                        intent.setClass(this, HistoryDataActivity.class);
                        intent.putExtra("variableType", "localForestData");
                        intent.putExtra("variable_id", forest.getF_id());
                        startActivity(intent);
                    }
                }
            }
            default:
                break;
        }
    }

    @Override
    public void onLocationChanged(AMapLocation location) {
        // Forwarded before the null check so the map fragment sees every callback.
        mapFragment.onLocationChanged(location);
        if (location != null) {
            lastLocation = location;
            // Status 1 selects the good-signal icon, 0 the bad one, and any other value the
            // unknown one.
            switch (location.getGpsAccuracyStatus()) {
                case 1:
                    ivSignal.setImageResource(R.drawable.svg_icon_gps_status_good);
                    break;
                case 0:
                    ivSignal.setImageResource(R.drawable.svg_icon_gps_status_bad);
                    break;
                default:
                    ivSignal.setImageResource(R.drawable.svg_icon_gps_status_unknown);
                    break;
            }
            // Posted rather than handled in place, so the change button can reuse the same path
            // through onMessageEvent.
            EventBus.getDefault().post(new LocationEvent(location));
        }
    }


    /**
     * Clears forest first, so the next start press takes the create-new branch. Finishing runs
     * asynchronously and is reported back by a ForestChanged event.
     */
    public void stopPatrol() {
        forest = null;
        mTaskStop.setEnabled(false);
        ForestManager.getInstance().asyncFinishForest();
    }

    /**
     * The start label names the next action: pause while recording, resume while paused, start
     * otherwise. The record button shows while recording, hides for other statuses and stays
     * unchanged while paused.
     */
    private void updateTaskButtons(int forestStatus) {
        if (forestStatus == ForestStatus.recording.getValue()) {
            mTaskStart.setText(R.string.task_pause);
            mBtnRecord.setVisibility(View.VISIBLE);
        } else if (forestStatus == ForestStatus.paused.getValue()) {
            mTaskStart.setText(R.string.task_resume);
        } else {
            mTaskStart.setText(R.string.task_start);
            mBtnRecord.setVisibility(View.GONE);
        }
        // Re-enabled in every case, undoing the disable from Click once a status arrives.
        mTaskStart.setEnabled(true);
    }

    /**
     * 开启配置图层信息
     */
    public void loadRecordMarkers() {
        // Does nothing when no record is on screen.
        if (forest == null) {
            return;
        }
        new BackgroundTask<Void>(this) {
            @Override
            protected Void doInBackground() {
                loadCount++;
                // Local records read their markers from the repository. Other records convert the
                // record list held by the forest, which is fetched before resetFrs is called on
                // it.
                if (isLocal) {
                    recordPoints = RecordRepository.getInstance().getMapMarkers(forest);
                    if (loadCount == 1) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Camera changes have to run on the UI thread, so this one is
                                // posted from the background load.
                                MapCameraUtils.fitCamera(mapFragment.mapFragment.getMap(), TrackPointManager2.getInstance().getPoints());
                            }
                        });
                    }
                } else {
                    List<Record> frs = forest.getFrs();
                    forest.resetFrs();
                    recordPoints = RecordRepository.getInstance().toMapMarkers(frs);
                }
                return null;
            }

            @Override
            protected void onPostExecute(Void result) {
                // Drawing waits for onPostExecute so the map reads the list only after the load
                // has filled it.
                drawRecordPoints();
            }
        }.execute();
    }

    public void loadForest(final Forest f) {
        // Assigned before the null check, so passing null also clears the record on screen.
        forest = f;
        if (f == null) return;
        new BackgroundTask<Void>(this) {
            @Override
            protected Void doInBackground() {
                loadCount++;// 用来统计调用次数
                if (isLocal) {
                    //加载
                    pathConfigs = TrackPointManager2.getInstance().getPathConfigs(crCurTrackLine, path_width);
                    trackSegments = TrackPointManager2.getInstance().getMarkers();//路径集合的中间点
                    if (loadCount == 1) {
                        // 首次加载时调整地图视野
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                MapCameraUtils.fitCamera(mapFragment.mapFragment.getMap(), TrackPointManager2.getInstance().getPoints());
                            }
                        });

                    }
                } else {
                    // The raw list is read before resetFps is called, then the same points build
                    // the lines, build the markers and fit the camera.
                    List fps = f.getFps();// 当前任务下所有的点集合
                    f.resetFps();
                    pathConfigs = TrackPointBuilder.toPathConfigs(fps, crFinishedTrackLine, path_width);// 对所有的点进行封装
                    trackSegments = TrackPointBuilder.toTrackMarkers(fps);
                    if (loadCount == 1) {
                        runOnUiThread(new Runnable() {// 将地图定位到显示出所有点所在的中心
                            @Override
                            public void run() {
                                MapCameraUtils.fitCamera(mapFragment.mapFragment.getMap(), fps);
                            }
                        });
                    }
                }
                return null;
            }

            @Override
            protected void onPostExecute(Void result) {
                drawTracks();
            }
        }.execute();
    }

    //多点
    public void drawTracks() {
        // Each list is checked on its own because either may still be null before its first load.
        if (pathConfigs != null) {
            mapFragment.mapFragment.updatePolylines(pathConfigs);
        }
        if (trackSegments != null) {
            mapFragment.mapFragment.updateTrackMarkers(trackSegments);
        }
    }

    public void drawRecordPoints() {
        // Skips drawing until loadRecordMarkers has filled the list.
        if (recordPoints != null) {
            mapFragment.mapFragment.updateRecordMarkers(recordPoints);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ForestPointSelected event) {
        // Only the lines are redrawn, rebuilt synchronously from the manager; track markers are
        // left as they are.
        if (isLocal) {
            //重新绘制巡护路径
            mapFragment.mapFragment.updatePolylines(TrackPointManager2.getInstance().getPathConfigs(crCurTrackLine, path_width));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ForestChanged event) {
        if (isLocal) {
            // Both branches update the buttons, and a finished record also shows the stopped
            // message.
            if (event.forest.getF_status() == ForestStatus.finished.getValue()) {
                showToast(getString(R.string.strForestStoped));
                updateTaskButtons(event.forest.getF_status());
            } else {
                updateTaskButtons(event.forest.getF_status());
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ForestRemoved event) {
        // Not gated by isLocal: any removal resets the buttons to the finished state, which brings
        // back the start label and hides the record button.
        showToast(getString(R.string.strTrackStopedAndDelete));
        updateTaskButtons(ForestStatus.finished.getValue());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ForestSelected event) {
        // A selected record is reloaded only in local mode.
        if (isLocal) {
            //显示在地图上
            loadForest(event.forest);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(PointRemoved event) {
        if (isLocal) {
            // After a point is removed, the record markers reload, but only in local mode.
            loadRecordMarkers();
        }
    }

    /**
     * 按设置的坐标类型显示当前经纬度和海拔
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(LocationEvent event) {
        // Type 0, also the default when unset, shows decimal degrees; 1 uses CoordinateFormatter
        // and leaves the altitude label unchanged; 2 shows Mercator values; any other value
        // changes neither label.
        int coordinateType = SpHelper.getInstance().getInt("coordinateType", 0);
        if (coordinateType == 0) {
            // The pattern "#.000000" always prints six decimals, so 39.9 becomes "39.900000";
            // altitude uses "0.00", so 43.456 becomes "43.46".
            tvLatLon.setText(getString(R.string.map_bottom_lat_lon,
                    "纬度：" + new DecimalFormat("#.000000").format(event.location.getLatitude()),
                    "经度：" + new DecimalFormat("#.000000").format(event.location.getLongitude())));
            tvAlt.setText(getString(R.string.map_bottom_alt, "" + new DecimalFormat("0.00").format(event.location.getAltitude())));
        } else if (coordinateType == 1) {
            tvLatLon.setText(getString(R.string.map_bottom_lat_lon, CoordinateFormatter.formatLatitude(event.location.getLatitude()),
                    CoordinateFormatter.formatLongitude(event.location.getLongitude())));
        } else if (coordinateType == 2) {
            // toMercator is called twice with the same input; element 1 fills the latitude label
            // and element 0 the longitude label.
            tvLatLon.setText(getString(R.string.map_bottom_lat_lon,
                    "纬度：" + new DecimalFormat("#.000000").format(CoordinateConverter2.toMercator(event.location.getLatitude(), event.location.getLongitude())[1]),
                    "经度：" + new DecimalFormat("#.000000").format(CoordinateConverter2.toMercator(event.location.getLatitude(), event.location.getLongitude())[0])));
            tvAlt.setText(getString(R.string.map_bottom_alt, "" + new DecimalFormat("0.00").format(event.location.getAltitude())));
        }
    }


    @Override
    public void onObjectClicked(Object obj) {

    }

    /**
     * 根据选择的任务加载路线和计划点位
     *
     * @param forestTask
     */
    @Override
    public void showTask(Forest_Task forestTask) {
        // Stored even when null, so later showForest and showPath calls see the latest task.
        this.forestTask = forestTask;
        // Paths are requested only for tasks whose origin is 1 and whose route is non-empty, and
        // only when a presenter was injected; plan positions are drawn for any non-null task.
        if (forestTask != null && forestTask.getI_origin() == 1 && !TextUtils.isEmpty(forestTask.getRoute()) && presenter != null) {
            presenter.loadPaths(forestTask);
        }
        if (forestTask != null) {
            List<Plan_Position> plan_positions = DaoManager.getInstance().listPlanPositions(forestTask.getPlatform_id());
            drawPlanPositions(plan_positions);
        }
    }

    /**
     * Each position's coordinate list holds longitude at index 0 and latitude at index 1; a
     * non-numeric entry makes Double.parseDouble throw NumberFormatException.
     */
    private void drawPlanPositions(List<Plan_Position> plan_positions) {
        //绘制
        for (int i = 0; i < plan_positions.size(); i++) {
            LatLng centre = new LatLng(Double.parseDouble(plan_positions.get(i).getPosition().get(1)), Double.parseDouble(plan_positions.get(i).getPosition().get(0)));
            //绘制点
            String name = "";
            for (int j = 0; j < plan_positions.get(i).getTable_groups().size(); j++) {
                // The snippet joins table group names, each followed by two tabs, so groups A and
                // B give "A\t\tB\t\t".
                name = name + plan_positions.get(i).getTable_groups().get(j) + "\t\t";
            }
            // Every position gets a titled marker plus a circle whose radius comes from that
            // position.
            mapFragment.mapFragment.getMap().addMarker(new MarkerOptions()
                    .position(centre)
                    .title(plan_positions.get(i).getName())
                    .snippet(name)
            );
            //绘制圆
            mapFragment.mapFragment.getMap().addCircle(new CircleOptions()
                    .strokeWidth(1)
                    .fillColor(FILL_COLOR)
                    .strokeColor(STROKE_COLOR)
                    .center(centre)
                    .radius(plan_positions.get(i).getRadius()));
        }
    }

    /**
     * 根据任务是否为当前记录的任务设置按钮状态，并加载其轨迹和记录点
     *
     * @param forest 当前任务
     */
    @Override
    public void showForest(Forest forest) {
        this.forest = forest;// 将当前的任务赋值给类
        if (forest != null) {
            // The record being recorded gets local mode, with start and stop driven by its status;
            // any other record is view-only, with start and stop hidden.
            if (ForestManager.getInstance().isCurrentForest(forest.getF_id())) {//是否为当前记录的任务
                isLocal = true;
                mBtnRecord.setVisibility(View.VISIBLE);// 控制控件的显示状态
                updateTaskButtons(forest.getF_status());// 改变按钮的文字和点击状态
            } else {
                isLocal = false;
                mBtnRecord.setVisibility(View.VISIBLE);
                mTaskStart.setVisibility(View.GONE);
                mTaskStop.setVisibility(View.GONE);
            }
            if (forestTask != null) {
                // The title shows only if showTask has already set forestTask.
                mapFragment.mTitle.setText(forestTask.getV_name());// 显示具体的任务标题
            }
            // Both loads run in the background, and loadCount decides which of them fits the
            // camera on the first load.
            loadForest(forest);
            loadRecordMarkers();
        } else {
            // With no record the screen returns to local mode, ready to start a new one.
            isLocal = true;
            mBtnRecord.setVisibility(View.GONE);
            updateTaskButtons(ForestStatus.finished.getValue());
            if (forestTask != null) {
                mapFragment.mTitle.setText(forestTask.getV_name());// 显示具体的任务名
            }
        }
        // The map follows the device only in local mode, so viewing another record keeps its track
        // in view.
        mapFragment.mapFragment.setFollowLocation(isLocal);
    }

    /**
     * 绘制地图图层的轨迹数据
     *
     * @param paths
     */
    @Override
    public void showPath(List<PathConfig> paths) {
        // Null or empty lists are ignored; otherwise forestTask must already be set by showTask.
        if (paths == null || paths.size() == 0) return;
        // Feature type 1 draws icon markers at the first path's points only, 2 draws every path as
        // a polyline, 3 draws each path as a polygon, and any other value just turns on location
        // following.
        switch (forestTask.getI_feature_type()) {
            case 1:
                if ((paths.get(0).points != null) && (paths.get(0).points.size() > 0)) {
                    mapFragment.mapFragment.addIconMarkers(paths.get(0).points, R.drawable.icon_line_record);
                }
                break;
            case 2:
                mapFragment.mapFragment.addPolylines(paths);
                break;
            case 3:
                for (PathConfig pathConfig : paths) {
                    mapFragment.mapFragment.addPolygon(pathConfig.points);
                }
                break;
            default:
                mapFragment.mapFragment.setFollowLocation(true);
        }
    }

    @Override
    public void showStatus(String versionNo) {
    }

    /**
     * 注册屏幕广播接收者
     */
    private void registerScreenReceiver() {
        // Listens for screen-off, screen-on and user-unlock broadcasts for as long as the activity
        // exists.
        liveReceiver = new LiveReceiver();
        // 用来过滤的广播
        IntentFilter filter = new IntentFilter();
        // 接收屏幕关闭、屏幕点亮和用户解锁的广播
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        filter.addAction(Intent.ACTION_SCREEN_ON);
        filter.addAction(Intent.ACTION_USER_PRESENT);
        // 注册广播
        registerReceiver(liveReceiver, filter);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    // 处理通知栏跳转
    private void handleIntent(Intent intent) {
        // Called only from onNewIntent, when an intent reaches this running instance; a true
        // "push" extra opens the notification screen.
        if (intent == null) return;
        boolean hasPush = intent.getBooleanExtra("push", false);// false 为默认值
        if (hasPush) {
            Intent push = new Intent(this, NotificationActivity.class);
            startActivity(push);
        }
    }

    // 控制连续点击两次，才会退出程序
    private long lastBackPressTime = 0;

    @Override
    public void handleBackPressed() {
        // Two back presses within 2000 ms move the task to the background instead of finishing it.
        // Presses 1500 ms apart leave the app; presses 2500 ms apart only show the hint again and
        // restart the window.
        if (System.currentTimeMillis() - lastBackPressTime < 2000) {
            this.moveTaskToBack(true);
        } else {
            lastBackPressTime = System.currentTimeMillis();
            showToast(getString(R.string.agin_quit));
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        handleIntent(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the registerReceiver call made from initData.
        unregisterReceiver(liveReceiver);
    }


    @Override
    public void onApkDownloaded(String apkPath) {
        // Closes the progress dialog first; an empty path then does nothing, and a path not ending
        // in ".apk" only shows a format error.
        hideLoadingDialog();
        if (!TextUtils.isEmpty(apkPath)) {
            if (apkPath.endsWith(".apk")) {// 升级文件是以该结尾
                this.apkPath = apkPath; // 保存安装包的路径
                installApkWithPermission();
            } else {
                showToast(getString(R.string.new_version_format_error));
            }
        }
    }

    /**
     * 显示正在更新版本的提醒信息
     */
    @Override
    public void showUpdateDownloading() {
        showLoadingDialogWithMessage(getString(R.string.check_verison_download));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 100 is the request code used for the unknown-sources settings screen; the install is
        // tried again whatever the result code.
        if (requestCode == 100) {
            startApkInstall();// 开始进行apk文件的安装
        }
    }

    private void installApkWithPermission() {
        // From API 26 the app must be allowed to install packages; if it isn't, the user is sent
        // to this package's settings page and the result comes back to onActivityResult.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            boolean installAllowed = getPackageManager().canRequestPackageInstalls();
            if (installAllowed) {
                startApkInstall();
            } else {
                Uri packageUri = Uri.parse("package:" + getPackageName());
                Intent intent = new Intent("android.settings.MANAGE_UNKNOWN_APP_SOURCES", packageUri);
                startActivityForResult(intent, 100);
            }
        } else {
            startApkInstall();
        }
    }

    private void startApkInstall() {
        File file = new File(apkPath);// 安装包文件
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {// 如果Android当前系统版本是7.0以上版本
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.setDataAndType(FileProvider.getUriForFile(MapActivity.this, "com.bj.winstar.forest.fileprovider", file), "application/vnd.android.package-archive");
        } else {// 如果系统版本低于7.0 ，则直接使用文件的uri
            intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");// 获取apk文件的uri
        }
        startActivity(intent);// 将文件安装到当前设备中
    }

}
