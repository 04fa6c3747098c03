/*
 * Shows a task's plan positions, planned route and a forest's recorded tracks and record markers
 * on an AMap map, and lets the user start, pause, resume or finish the current forest through
 * ForestManager. initData asks the presenter for local data, and the ForestView callbacks
 * showTaskInfo, showForest and showPathPoints receive the results. showForest sets isLocalData,
 * which decides whether tracks and records come from TrackPointManager2 and RecordRepository or
 * from the lists stored on the forest itself. Background loaders fill shared fields that
 * drawTracks and drawRecords then push to the map. EventBus events keep the buttons, tracks,
 * markers and coordinate readout current, and close the screen when the forest finishes or is
 * removed.
 */
package com.bj.winstar.forest.ui.map;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindDimen;
import butterknife.BindView;
import butterknife.OnClick;

import cn.winstar.plugin.task.BackgroundTask;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.model.CircleOptions;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.bj.winstar.forest.R;
import com.bj.winstar.forest.base.BaseActivity;
import com.bj.winstar.forest.base.BaseMapFragment;
import com.bj.winstar.forest.base.MapFragment;
import com.bj.winstar.forest.component.ActivityComponentImpl;
import com.bj.winstar.forest.component.AppComponent;
import com.bj.winstar.forest.db.RecordRepository;
import com.bj.winstar.forest.db.TrackPointManager2;
import com.bj.winstar.forest.db.bean.Forest;
import com.bj.winstar.forest.db.bean.Forest_Task;
import com.bj.winstar.forest.db.bean.Plan_Position;
import com.bj.winstar.forest.db.bean.Record;
import com.bj.winstar.forest.event.ForestEvents;
import com.bj.winstar.forest.helpers.DialogUtils;
import com.bj.winstar.forest.helpers.DotMarker;
import com.bj.winstar.forest.manager.DaoManager;
import com.bj.winstar.forest.manager.ForestManager;
import com.bj.winstar.forest.models.ForestStatus;
import com.bj.winstar.forest.models.PathConfig;
import com.bj.winstar.forest.ui.map.contract.ForestContract;
import com.bj.winstar.forest.ui.map.presenter.ForestPresenter;
import com.bj.winstar.forest.ui.task.DetailTaskActivity;
import com.bj.winstar.forest.ui.task.ForestRecordActivity;
import com.bj.winstar.forest.ui.task.HistoryDataActivity;
import com.bj.winstar.forest.ui.task.TableWriteActivity;
import com.bj.winstar.forest.util.CoordinateFormatter;
import com.bj.winstar.forest.util.MapCameraUtils;
import com.bj.winstar.forest.util.SpHelper;
import com.bj.winstar.forest.builders.CoordinateConverter2;
import com.bj.winstar.forest.builders.TrackPointBuilder;

import java.text.DecimalFormat;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ShowMapActivity extends BaseActivity<ForestPresenter> implements BaseMapFragment.OnMyLocationChangeListener, BaseMapFragment.OnObjectClickListener, ForestContract.ForestView {
    /**
     * Looked up in initView by fragment id. Its inner mapFragment does the drawing and location
     * following, and mTitle shows the task name.
     */
    MapFragment mapFragment;

    /**
     * Both are read from the launching intent and passed unchanged to loadLocalData. variableType
     * is also forwarded to TableWriteActivity when a record is opened.
     */
    private String variableType;
    private long variableId;

    @BindView(R.id.tv_right)
    TextView mDetail;// 任务详情
    @BindView(R.id.task_stop)
    Button mTaskStop;// 结束
    @BindView(R.id.task_start)
    Button mTaskStart;// 开始
    @BindView(R.id.xh_record)
    Button mBtnRecord;// 采集
    @BindView(R.id.iv_signal)
    ImageView ivSignal;// 信号
    @BindView(R.id.tv_lon_lat)
    TextView tvLatLon;// 显示经纬度
    @BindView(R.id.tv_alt)
    TextView tvAlt;// 海拔

    @BindColor(R.color.primary)
    int crCurTrackLine;
    @BindColor(R.color.accent)
    int crFinishedTrackLine;
    @BindDimen(R.dimen.path_width)
    int path_width;

    /**
     * Colors for the plan position circles: the stroke has alpha 30 of 255 and the fill alpha 10,
     * so the map under each radius stays visible.
     */
    private static final int STROKE_COLOR = Color.argb(30, 3, 145, 255);
    private static final int FILL_COLOR = Color.argb(10, 0, 0, 180);

    /**
     * True when the shown forest is ForestManager's current one, or when there is no forest at
     * all. It chooses live sources over the forest's own lists and gates every EventBus handler
     * except ForestRemoved and LocationEvent.
     */
    private boolean isLocalData = false;
    /**
     * Written inside the background loaders and read by drawTracks and drawRecords after each
     * load. They stay null until the first load finishes, and the draw methods skip them while
     * null.
     */
    private List<PathConfig> pathConfigs;
    private List<DotMarker> trackPoints;
    private List<DotMarker> recordPoints;

    private Forest forest;
    private Forest_Task forestTask;
    /**
     * Launch type from the intent, 0 when absent. The value 2 makes initData post PointChanged.
     */
    private int type;

    /**
     * Counts loader runs of both kinds together. Only the run that sees 1 moves the camera, so
     * reloads triggered later by events leave the view where it is.
     */
    private int loadCount = 0;

    /**
     * Flips between 0 and 1 on each change click from the map fragment.
     */
    private int mapMode = 0;


    @Override
    public void setPresenter(AppComponent appComponent) {
        ActivityComponentImpl.builder().setAppComponent(appComponent).build().inject(this);
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        // Missing extras fall back to a null type, id 0 and type 0.
        Intent intent = getIntent();
        if (intent != null) {
            variableType = intent.getStringExtra("variableType");
            variableId = intent.getLongExtra("variable_id", 0L);
            type = intent.getIntExtra("type", 0);
        }
        mDetail.setText(R.string.toolbar_right);
        mDetail.setVisibility(View.VISIBLE);

        // The fragment has to be attached by the layout already, because it is used right below
        // without a null check.
        mapFragment = ((MapFragment) getSupportFragmentManager().findFragmentById(R.id.fmMap));
        mapFragment.mapFragment.setOnMyLocationChangeListener(this);
        mapFragment.mapFragment.getMap().getUiSettings().setLogoBottomMargin(55);
        // EventBus throws when the same subscriber is registered twice, so this check keeps a
        // repeated initView from failing.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);

        mapFragment.setOnChangeClickListener(new MapFragment.OnChangeClickListener() {
            @Override
            public void onChangeClick() {
                if (mapMode == 0) {
                    mapMode = 1;
                } else {
                    mapMode = 0;
                }

            }
        });
    }

    @Override
    public void initData() {
        // Nothing is drawn here directly; results arrive through the ForestView callbacks below.
        if (presenter != null) {
            presenter.loadLocalData(variableType, variableId);
        }
        // Type 2 launches announce a point change right away so that subscribers refresh.
        if (type == 2) {
            EventBus.getDefault().post(new ForestEvents.PointChanged());
        }
    }

    /**
     * Maps a forest status onto the buttons. Recording offers pause and shows the record button,
     * paused offers resume, and anything else, finished included, offers start. The start button
     * is always re-enabled here, which undoes the disable done on click once ForestChanged reports
     * the new status.
     */
    private void updateButtonState(int f_status) {
        if (f_status == ForestStatus.recording.getValue()) {
            mTaskStart.setText(R.string.task_pause);
            mBtnRecord.setVisibility(View.VISIBLE);
        } else if (f_status == ForestStatus.paused.getValue()) {
            mTaskStart.setText(R.string.task_resume);
        } else {
            mTaskStart.setText(R.string.task_start);
        }
        mTaskStart.setEnabled(true);
    }

    @Override
    public void showTaskInfo(Forest_Task task) {
        forestTask = task;
        // The planned route is loaded only for tasks with origin 1 and a non-empty route. The
        // result arrives in showPathPoints, which reads forestTask, so the task is stored first.
        if (task != null && task.getI_origin() == 1 && !TextUtils.isEmpty(task.getRoute()) && presenter != null) {
            presenter.loadPaths(task);
        }
        if (task != null) {
            // Plan positions are stored under the task's platform id.
            List<Plan_Position> plan_positions = DaoManager.getInstance().listPlanPositions(task.getPlatform_id());
            drawPlanPositions(plan_positions);
        }
    }

    /** 绘制地图平台包内的计划点位 */
    private void drawPlanPositions(List<Plan_Position> plan_positions) {
        // Each position list holds longitude at index 0 and latitude at index 1, both as strings,
        // so they are swapped into LatLng(lat, lon). A non-numeric entry throws
        // NumberFormatException.
        for (int i = 0; i < plan_positions.size(); i++) {
            LatLng latLng = new LatLng(Double.parseDouble(plan_positions.get(i).getPosition().get(1)), Double.parseDouble(plan_positions.get(i).getPosition().get(0)));
            // Table group names become the marker snippet, each one followed by two tabs; for
            // example, [A, B] gives "A\t\tB\t\t".
            String tableGroupNames = "";
            for (int j = 0; j < plan_positions.get(i).getTable_groups().size(); j++) {
                tableGroupNames += plan_positions.get(i).getTable_groups().get(j) + "\t" + "\t";
            }
            mapFragment.mapFragment.getMap().addMarker(new MarkerOptions()
                    .position(latLng)
                    .title(plan_positions.get(i).getName())
                    .snippet(tableGroupNames));
            // A circle with the position's own radius is drawn under each marker in the
            // translucent plan colors.
            mapFragment.mapFragment.getMap()
                    .addCircle(new CircleOptions()
                            .strokeWidth(1)
                            .fillColor(FILL_COLOR)
                            .strokeColor(STROKE_COLOR)
                            .center(latLng)
                            .radius(plan_positions.get(i).getRadius()));
        }
    }

    @Override
    public void showForest(Forest f) {
        forest = f;
        if (forest != null) {

            // Whether this is the current forest decides everything below. Only then are start and
            // stop shown and the status mirrored on the buttons. For any other forest both are
            // hidden, and the record button opens its history instead.
            if (ForestManager.getInstance().isCurrentForest(forest.getF_id())) {
                isLocalData = true;
                mBtnRecord.setVisibility(View.VISIBLE);
                updateButtonState(forest.getF_status());
            } else {
                isLocalData = false;
                mBtnRecord.setVisibility(View.VISIBLE);
                mTaskStart.setVisibility(View.GONE);
                mTaskStop.setVisibility(View.GONE);
            }
            // The title is set only if showTaskInfo stored the task before this call; otherwise it
            // is left unchanged.
            if (forestTask != null)
                mapFragment.mTitle.setText(forestTask.getV_name());

            // Tracks and records load in separate background tasks. loadTrackPaths also reassigns
            // forest to the same object.
            loadTrackPaths(forest);
            loadRecordMarkers();
        } else {
            // Without a forest the screen acts as local and idle: the record button is hidden and
            // start is offered.
            isLocalData = true;
            mBtnRecord.setVisibility(View.GONE);
            updateButtonState(ForestStatus.finished.getValue());
            if (forestTask != null)
                mapFragment.mTitle.setText(forestTask.getV_name());
        }
        // The map follows the user only for local data, so a stored forest keeps the camera framed
        // on its own track.
        mapFragment.mapFragment.setFollowLocation(isLocalData);
    }

    @Override
    public void showPathPoints(List<PathConfig> pathConfigs) {
        // Empty or missing results draw nothing and keep the previous follow setting.
        if (pathConfigs == null || pathConfigs.size() == 0)
            return;
        // The task's feature type picks the shape. Type 1 draws icon markers for the first
        // config's points only, 2 draws all configs as polylines, 3 draws one polygon per config,
        // and any other type just turns location following back on. This requires showTaskInfo to
        // have set forestTask.
        switch (forestTask.getI_feature_type()) {
            case 1://点
                if (pathConfigs.get(0).points != null && pathConfigs.get(0).points.size() > 0) {
                    mapFragment.mapFragment.addIconMarkers(pathConfigs.get(0).points, R.drawable.icon_line_record);
                }
                break;
            case 2://路线
                mapFragment.mapFragment.addPolylines(pathConfigs);
                break;
            case 3://面
                for (PathConfig pathConfig : pathConfigs) {
                    mapFragment.mapFragment.addPolygon(pathConfig.points);
                }
                break;
            default:
                mapFragment.mapFragment.setFollowLocation(true);
                break;
        }
    }

    @OnClick({R.id.tv_right, R.id.task_stop, R.id.task_start, R.id.xh_record})
    public void btnClick(View view) {
        Intent data = new Intent();
        switch (view.getId()) {
            case R.id.tv_right://任务详情
                data.setClass(this, DetailTaskActivity.class);
                // With no forest the task id comes from forestTask; otherwise it comes from the
                // forest's own task.
                if (forest == null) {
                    data.putExtra("variable_id", forestTask.getTask_id());
                } else {
                    data.putExtra("variable_id", forest.getForest_task().getTask_id());
                }
                startActivity(data);
                break;
            case R.id.task_stop:// 结束
                // Finishing is offered only while ForestManager has a current forest; otherwise
                // the click is ignored.
                if (ForestManager.getInstance().getCurrentForest() == null) {
                    return;
                }
                // The second listener is the cancel action and does nothing.
                DialogUtils.showConfirmDialog(ShowMapActivity.this, getString(R.string.dialog_tip), "是否结束巡护？", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        stopPatrol();
                    }
                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                }).show();
                break;
            case R.id.task_start: // 开始
                // The status chooses the action. Recording pauses, paused resumes, and any other
                // status, or no forest, starts a new one for forestTask's task.
                if (forest != null) {
                    if (forest.getF_status() == ForestStatus.recording.getValue()) {
                        ForestManager.getInstance().asyncPauseForest();
                    } else if (forest.getF_status() == ForestStatus.paused.getValue()) {
                        ForestManager.getInstance().asyncResumeForest();
                    } else {
                        ForestManager.getInstance().asyncStartForest(forestTask.getTask_id());
                    }
                } else {
                    ForestManager.getInstance().asyncStartForest(forestTask.getTask_id());
                }
                // The button stays disabled until a ForestChanged event runs updateButtonState, so
                // repeated taps cannot queue several async calls.
                mTaskStart.setEnabled(false);
                break;
            case R.id.xh_record:// 采集
                // Opens live collection for the current forest, or a history list keyed by the
                // forest id under the type localForestData.
                if (forest == null)
                    return;
                if (ForestManager.getInstance().isCurrentForest(forest.getF_id())) {
                    data.setClass(this, ForestRecordActivity.class);
                    startActivity(data);
                } else {
                    data.setClass(this, HistoryDataActivity.class);
                    data.putExtra("variableType", "localForestData");
                    data.putExtra("variable_id", forest.getF_id());
                    startActivity(data);
                }
                break;
        }
    }

    @Override
    public void onObjectClicked(Object pathData) {
        // The clicked object is treated as a Record, and its form opens with isCompile false.
        // Because forest's isSubmit flag is read, records are clickable only once a forest has
        // been loaded.
        Record record = (Record) pathData;
        Intent intent = new Intent(this, TableWriteActivity.class);
        intent.putExtra("yunTable", record.getI_table_id());
        intent.putExtra("isCompile", false);
        intent.putExtra("isSubmit", forest.getIsSubmit());//记录是不是已经提交过
        intent.putExtra("Record", record.getR_id());//记录id
        intent.putExtra("variableType", variableType);
        startActivity(intent);
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        // A null fix changes nothing.
        if (aMapLocation == null)
            return;
        // GPS accuracy status 0 shows the bad icon, 1 shows the good icon, and any other value
        // shows the unknown icon.
        switch (aMapLocation.getGpsAccuracyStatus()) {
            case 0://低精度或未定位
                ivSignal.setImageResource(R.drawable.svg_icon_gps_status_bad);
                break;
            case 1://高精度
                ivSignal.setImageResource(R.drawable.svg_icon_gps_status_good);
                break;
            default://未知
                ivSignal.setImageResource(R.drawable.svg_icon_gps_status_unknown);
                break;
        }
        // The fix is re-posted as a LocationEvent. onMessageEvent in this activity receives it on
        // the main thread and refreshes the coordinate readout.
        EventBus.getDefault().post(new ForestEvents.LocationEvent(aMapLocation));
    }

    /** 确认后结束当前巡护 */
    public void stopPatrol() {
        // Stop is disabled so the finish runs once. The activity closes when ForestChanged later
        // reports the finished status while isLocalData is true.
        mTaskStop.setEnabled(false);
        ForestManager.getInstance().asyncFinishForest();
    }

    public void loadRecordMarkers() {
        // Nothing is drawn until showForest or loadTrackPaths has set a forest.
        if (forest == null)
            return;
        new BackgroundTask<Void>(this) {
            @Override
            protected Void doInBackground() {
                loadCount++;
                // Local markers come from RecordRepository for the current forest. On the first
                // load the camera moves to the live track points from TrackPointManager2, not to
                // the records.
                if (isLocalData) {
                    recordPoints = RecordRepository.getInstance().getMapMarkers(forest);
                    if (loadCount == 1) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                MapCameraUtils.moveCameraToPoints(mapFragment.mapFragment.getMap(), TrackPointManager2.getInstance().getPoints());
                            }
                        });
                    }
                } else {
                    // Otherwise the markers are built from the forest's own record list, which is
                    // taken before resetFrs is called on the forest.
                    List<Record> list = forest.getFrs();
                    forest.resetFrs();
                    recordPoints = RecordRepository.getInstance().toMapMarkers(list);
                }
                return null;
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                // Drawing waits until after the background work, so recordPoints is complete when
                // it is read.
                drawRecords();
            }
        }.execute();
    }

    public void loadTrackPaths(final Forest f) {
        // The given forest is stored first, so a ForestSelected event changes what later loads and
        // clicks refer to.
        this.forest = f;
        if (forest == null)
            return;

        new BackgroundTask<Void>(this) {
            @Override
            protected Void doInBackground() {
                loadCount++;
                // Local tracks use the current-track color, and a stored forest uses the
                // finished-track color; both use path_width.
                if (isLocalData) {
                    pathConfigs = TrackPointManager2.getInstance().getPathConfigs(crCurTrackLine, path_width);
                    trackPoints = TrackPointManager2.getInstance().getMarkers();
                    if (loadCount == 1) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                MapCameraUtils.moveCameraToPoints(mapFragment.mapFragment.getMap(), TrackPointManager2.getInstance().getPoints());
                            }
                        });
                    }
                } else {
                    // fps is captured before resetFps so that the camera runnable below still has
                    // the points to frame.
                    final List fps = f.getFps();
                    f.resetFps();
                    pathConfigs = TrackPointBuilder.toPathConfigs(fps, crFinishedTrackLine, path_width);
                    trackPoints = TrackPointBuilder.toTrackMarkers(fps);
                    if (loadCount == 1) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                MapCameraUtils.moveCameraToPoints(mapFragment.mapFragment.getMap(), fps);
                            }
                        });
                    }
                }
                return null;
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                drawTracks();
            }
        }.execute();
    }

    public void drawTracks() {
        // Each half is skipped while its list is still null.
        if (pathConfigs != null)
            mapFragment.mapFragment.updatePolylines(pathConfigs);
        if (trackPoints != null)
            mapFragment.mapFragment.updateTrackMarkers(trackPoints);
    }

    public void drawRecords() {
        if (recordPoints != null)
            mapFragment.mapFragment.updateRecordMarkers(recordPoints);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ForestEvents.ForestPointSelected event) {
        // Only the polylines are rebuilt here, directly from TrackPointManager2; the track markers
        // stay as drawn.
        if (isLocalData) {
            mapFragment.mapFragment.updatePolylines(TrackPointManager2.getInstance().getPathConfigs(crCurTrackLine, path_width));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ForestEvents.ForestChanged event) {
        if (isLocalData) {
            // A finished status closes the screen with a toast; any other status only refreshes
            // the buttons.
            if (event.forest.getF_status() == ForestStatus.finished.getValue()) {
                finish();
                showToast(getString(R.string.strForestStoped));
            } else {
                updateButtonState(event.forest.getF_status());
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ForestEvents.ForestRemoved event) {
        // Removal closes the screen even when a non-current forest is shown.
        finish();
        showToast(getString(R.string.strTrackStopedAndDelete));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ForestEvents.ForestSelected event) {
        if (isLocalData) {
            // The selected forest replaces the shown one and its tracks reload; the records are
            // not reloaded.
            loadTrackPaths(event.forest);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ForestEvents.PointRemoved event) {
        if (isLocalData) {
            // Records reload from RecordRepository after a point is removed.
            loadRecordMarkers();
        }
    }

    /** 用户切换经纬度坐标系实时更新底部UI */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ForestEvents.LocationEvent event) {
        // coordinateType 0 shows decimal degrees with six places (39.9 becomes 39.900000) and
        // altitude with two (52.3 becomes 52.30). Type 1 uses CoordinateFormatter and leaves the
        // altitude unchanged. Type 2 converts to Mercator, labelling index 1 as latitude and index
        // 0 as longitude. Any other value updates nothing.
        int type = SpHelper.getInstance().getInt("coordinateType", 0);
        if (type == 0) {
            tvLatLon.setText(getString(R.string.map_bottom_lat_lon, "纬度：" + new DecimalFormat("#.000000").format(event.location.getLatitude()), "经度：" + new DecimalFormat("#.000000").format(event.location.getLongitude())));
            tvAlt.setText(getString(R.string.map_bottom_alt, "" + new DecimalFormat("0.00").format(event.location.getAltitude())));
        } else if (type == 1) {
            tvLatLon.setText(getString(R.string.map_bottom_lat_lon, CoordinateFormatter.formatLatitude(event.location.getLatitude()), CoordinateFormatter.formatLongitude(event.location.getLongitude())));
        } else if (type == 2) {
            tvLatLon.setText(getString(R.string.map_bottom_lat_lon,
                    "纬度：" + new DecimalFormat("#.000000").format(CoordinateConverter2.toMercator(event.location.getLatitude(), event.location.getLongitude())[1]),
                    "经度：" + new DecimalFormat("#.000000").format(CoordinateConverter2.toMercator(event.location.getLatitude(), event.location.getLongitude())[0])));
            tvAlt.setText(getString(R.string.map_bottom_alt, "" + new DecimalFormat("0.00").format(event.location.getAltitude())));
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_showmap;
    }
}
