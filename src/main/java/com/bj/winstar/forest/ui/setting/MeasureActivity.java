/*
 * Runs a map-based measurement screen: it reads the current measure from MeasureManager, draws its
 * path and markers on the embedded map, and shows elapsed time, distance and area. The measure
 * button asks MeasureManager to start or finish asynchronously. It then stays disabled until a
 * MeasureSelected event comes back through EventBus and updateButtonState re-enables it. While
 * isMeasuring is set, point, measure and change events redraw the live track, and a finished
 * measure closes the screen. A Timer thread computes the elapsed clock each second and hands the
 * text to the main thread through timeHandler.
 */
package com.bj.winstar.forest.ui.setting;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindDimen;
import butterknife.BindView;
import butterknife.OnClick;

import cn.winstar.plugin.task.BackgroundTask;

import com.amap.api.maps.model.LatLng;
import com.bj.winstar.forest.R;
import com.bj.winstar.forest.base.BaseActivity;
import com.bj.winstar.forest.base.MapFragment;
import com.bj.winstar.forest.component.AppComponent;
import com.bj.winstar.forest.db.TrackPointManager;
import com.bj.winstar.forest.db.bean.Measure;
import com.bj.winstar.forest.db.bean.Measure_point;
import com.bj.winstar.forest.event.MeasureEvents;
import com.bj.winstar.forest.helpers.DotMarker;
import com.bj.winstar.forest.manager.MeasureManager;
import com.bj.winstar.forest.util.MapCameraUtils;
import com.bj.winstar.forest.builders.MeasurePointBuilder;
import com.bj.winstar.forest.models.ForestStatus;
import com.bj.winstar.forest.models.PathConfig;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MeasureActivity extends BaseActivity {
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.btn_measure)
    Button btnMeasure;
    @BindView(R.id.tv_area)
    TextView tvArea;
    @BindView(R.id.tv_odo)
    TextView tvOdo;
    @BindView(R.id.tv_odo_unit)
    TextView tvOdoUnit;
    @BindView(R.id.tv_area_unit)
    TextView tvAreaUnit;
    @BindView(R.id.tv_time)
    TextView tvTime;
    /**
     * Map host fragment from the layout, looked up in initView; its inner mapFragment draws the
     * lines, polygons and markers, and setMeasureEnabled switches measuring on or off.
     */
    MapFragment mapFragment;
    @BindColor(R.color.forestgreen)
    int crCurMeasureLine;
    @BindColor(R.color.chocolate)
    int crFinishedMeasureLine;

    @BindDimen(R.dimen.path_width)
    int path_width;

    /**
     * Measure on screen: set in initData, replaced by each loadMeasure call, and read by the
     * button and updateButtonState; it is null when MeasureManager has none.
     */
    private Measure currentMeasure;
    private final int updateInterval = 1000;
    /**
     * Counts loadMeasure runs; only the first run moves the map camera to fit the points, so later
     * reloads keep the current view.
     */
    private int callCount = 0;
    /**
     * Gates the point, measure-selected and measure-changed handlers, and makes loadMeasure use
     * the live track instead of the measure's stored points.
     */
    private boolean isMeasuring = false;
    /**
     * Results of the latest loadMeasure, written during the load and drawn by drawMeasureOverlays.
     */
    private List<PathConfig> pathConfigs;
    private List<DotMarker> measureOverlays;

    /**
     * Created on the main thread, so handleMessage runs there; tvTime is checked because unbind
     * sets it to null, and a tick that arrives after teardown is dropped.
     */
    private Handler timeHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (tvTime != null) {
                tvTime.setText((String) msg.obj);
            }
        }
    };
    private Timer timer = new Timer();
    private ScheduledExecutorService executorService = Executors.newSingleThreadScheduledExecutor();

    @Override
    public int getLayoutId() {
        return R.layout.activity_measure;
    }

    @Override
    public void setPresenter(AppComponent appComponent) {

    }

    @Override
    public void initView(View view, @Nullable Bundle savedInstanceState) {
        // The cast needs the fragment in R.id.fmMap to be a MapFragment; measuring stays off here
        // until initData decides.
        mapFragment = (MapFragment) getSupportFragmentManager().findFragmentById(R.id.fmMap);
        mapFragment.mTitle.setText(R.string.measure);

        tvRight.setVisibility(View.VISIBLE);
        tvRight.setText(R.string.history);
        mapFragment.mapFragment.setMeasureEnabled(false);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        // Default unit labels shown before any figures arrive.
        tvAreaUnit.setText(getString(R.string.area_unit, "平方米/亩"));
        tvOdoUnit.setText(getString(R.string.odo_unit, "米"));
    }

    @Override
    public void initData() {
        currentMeasure = MeasureManager.getInstance().getMeasure();
        // An existing measure starts the clock from its stored start time, but the screen goes
        // live only when MeasureManager reports it as the current one. With no measure, the button
        // offers start and isMeasuring is still set, so the events of a newly started measure are
        // handled.
        if (currentMeasure != null) {
            startTimer(currentMeasure.getM_start_time());
            if (MeasureManager.getInstance().isCurrentMeasure(currentMeasure.getM_id())) {
                isMeasuring = true;
                updateButtonState(ForestStatus.recording.getValue());
            }
            // Runs after isMeasuring is settled, so a current measure loads the live track and a
            // past one loads its stored points.
            loadMeasure(currentMeasure);
        } else {
            updateButtonState(ForestStatus.finished.getValue());
            isMeasuring = true;
        }
        mapFragment.mapFragment.setMeasureEnabled(isMeasuring);

    }

    @OnClick({R.id.tv_right, R.id.btn_measure})
    public void buttonOnClick(View view) {
        switch (view.getId()) {
            case R.id.tv_right:
                startActivity(new Intent(MeasureActivity.this, HistoryMeasureActivity.class));
                break;
            case R.id.btn_measure:
                // Only a measure whose status is recording gets finished; a finished measure, or
                // none at all, leads to a new one.
                if (currentMeasure != null) {
                    if (currentMeasure.getM_status() == ForestStatus.recording.getValue()) {
                        MeasureManager.getInstance().finishMeasureAsync();
                    } else {
                        MeasureManager.getInstance().startNewMeasureAsync();
                    }
                } else {
                    MeasureManager.getInstance().startNewMeasureAsync();
                }
                // Stays disabled until updateButtonState runs on the MeasureSelected reply, so a
                // second request cannot be sent while the first is pending.
                btnMeasure.setEnabled(false);
                break;
        }
    }

    private void showMeasureFigures() {
        // Reads MeasureManager's measure rather than currentMeasure. A distance above 1000 m is
        // shown in km with two decimals: 1234 m gives round(123.4)=123, then 1.23.
        Measure measure = MeasureManager.getInstance().getMeasure();
        if (measure.getM_odo() > 1000) {
            tvOdo.setText(String.format("%s", Math.round(measure.getM_odo() / 10) / 100.0));
            tvOdoUnit.setText(getString(R.string.odo_unit, "千米"));
        } else {
            tvOdo.setText(String.format("%s", measure.getM_odo()));
            tvOdoUnit.setText(getString(R.string.odo_unit, "米"));
        }

        // An empty area string counts as 0. Mu is square metres × 3 / 2000, so 2000 m² gives 3.00
        // mu.
        BigDecimal areaSqm = TextUtils.isEmpty(measure.getM_area()) ? new BigDecimal(0) : new BigDecimal(measure.getM_area());
        // square metres to mu
        BigDecimal areaMu = TextUtils.isEmpty(measure.getM_area()) ? new BigDecimal(0) : new BigDecimal((Double.parseDouble(measure.getM_area())) * 3.0 / 2000.0);
        // BigDecimal.compareTo returns -1, 0 or 1, so these cases cover every value. Under
        // 1,000,000 m² shows square metres; otherwise it shows square kilometres, e.g. 2,500,000
        // m² gives 2.50 km² / 3750.00 mu. Both parts round half up to two places.
        switch (areaSqm.compareTo(new BigDecimal(1000000))) {
            case -1:
                tvArea.setText(areaSqm.setScale(2, BigDecimal.ROUND_HALF_UP).toString() + "/" + areaMu.setScale(2, BigDecimal.ROUND_HALF_UP).toString());
                tvAreaUnit.setText(getString(R.string.area_unit, "平方米/亩"));
                break;
            case 0:
            case 1:
                BigDecimal areaUnit = areaSqm.divide(new BigDecimal(1000000)).setScale(2, BigDecimal.ROUND_HALF_UP);
                tvArea.setText(areaUnit.toString() + "/" + areaMu.setScale(2, BigDecimal.ROUND_HALF_UP).toString());
                tvAreaUnit.setText(getString(R.string.area_unit, "平方千米/亩"));
                break;
        }
    }

    /**
     * Recording: refreshes the figures from currentMeasure, with the same rules as
     * showMeasureFigures, and offers "end". Finished: offers "start" and draws the start and end
     * marks from the points read just before resetMps.
     */
    private void updateButtonState(int state) {
        if (state == ForestStatus.recording.getValue()) {
            if (currentMeasure != null) {
                if (currentMeasure.getM_odo() > 1000) {
                    tvOdo.setText("" + Math.round(currentMeasure.getM_odo() / 10) / 100.0);
                    tvOdoUnit.setText(getString(R.string.odo_unit, "千米"));
                } else {
                    tvOdo.setText("" + currentMeasure.getM_odo());
                    tvOdoUnit.setText(getString(R.string.odo_unit, "米"));
                }

                BigDecimal areaSqm = TextUtils.isEmpty(currentMeasure.getM_area()) ? new BigDecimal(0) : new BigDecimal(currentMeasure.getM_area());
                // square metres to mu
                BigDecimal areaMu = TextUtils.isEmpty(currentMeasure.getM_area()) ? new BigDecimal(0) : new BigDecimal((Double.parseDouble(currentMeasure.getM_area())) * 3.0 / 2000.0);

                switch (areaSqm.compareTo(new BigDecimal(1000000))) {
                    case -1:
                        tvArea.setText(areaSqm.setScale(2, BigDecimal.ROUND_HALF_UP).toString() + "/" + areaMu.setScale(2, BigDecimal.ROUND_HALF_UP).toString());
                        tvAreaUnit.setText(getString(R.string.area_unit, "平方米/亩"));
                        break;
                    case 0:
                    case 1:
                        BigDecimal areaUnit = areaSqm.divide(new BigDecimal(1000000)).setScale(2, BigDecimal.ROUND_HALF_UP);
                        tvArea.setText(areaUnit.toString() + "/" + areaMu.setScale(2, BigDecimal.ROUND_HALF_UP).toString());
                        tvAreaUnit.setText(getString(R.string.area_unit, "平方千米/亩"));
                        break;
                }

            }
            btnMeasure.setText(R.string.end_measure);
        } else if (state == ForestStatus.finished.getValue()) {
            btnMeasure.setText(R.string.start_measure);
            if (currentMeasure != null) {
                List<LatLng> listLatlng = new ArrayList<>();
                List<Measure_point> measure_points = currentMeasure.getMps();
                currentMeasure.resetMps();
                if (measure_points != null && measure_points.size() > 0) {
                    for (Measure_point measure_point : measure_points) {
                        listLatlng.add(new LatLng(measure_point.getP_lat(), measure_point.getP_lon()));
                    }
                    // The same list becomes both an open polyline and a closed polygon; nothing is
                    // drawn for a null or empty list.
                    mapFragment.mapFragment.drawPolyline(listLatlng);
                    mapFragment.mapFragment.addPolygon(listLatlng);
                }
            }
        }
        // Re-enables the button that buttonOnClick disabled, for both states and for any other
        // status value.
        btnMeasure.setEnabled(true);
    }

    public void loadMeasure(final Measure measure) {
        // The measure is stored first, so currentMeasure follows each MeasureChanged event at
        // once; a null measure clears it and nothing is loaded.
        currentMeasure = measure;
        if (currentMeasure == null) return;
        new BackgroundTask<Void>(this) {
            @Override
            protected Void doInBackground() {
                return loadData();
            }

            @Override
            protected void onPostExecute(Void data) {
                onLoaded(data);
            }

            protected Void loadData() {
                callCount++;
                if (isMeasuring) {
                    // Live measure: track and markers come from TrackPointManager and are drawn in
                    // the current-line colour.
                    pathConfigs = TrackPointManager.getInstance().getPathConfigs(crCurMeasureLine, path_width);
                    measureOverlays = TrackPointManager.getInstance().getMapMarkers();
                    if (callCount == 1) {
                        // Map calls are posted with runOnUiThread, and only on the first load.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                MapCameraUtils.showPoints(mapFragment.mapFragment.getMap(), TrackPointManager.getInstance().getTrackPoints());
                            }
                        });
                    }
                } else {
                    // Stored measure: its points are read and the cached list reset, then
                    // MeasurePointBuilder turns them into paths in the finished-line colour and
                    // into markers.
                    final List<Measure_point> measure_points = measure.getMps();
                    measure.resetMps();
                    pathConfigs = MeasurePointBuilder.toPathConfigs(measure_points, crFinishedMeasureLine, path_width);
                    measureOverlays = MeasurePointBuilder.toTrackMarkers(measure_points);
                    if (callCount == 1) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                MapCameraUtils.showPoints(mapFragment.mapFragment.getMap(), measure_points);
                            }
                        });
                    }
                }
                return null;
            }

            protected void onLoaded(Void data) {
                // Draws from the fields that loadData filled, once the load has finished.
                drawMeasureOverlays();
            }
        }.execute();
    }

    public void drawMeasureOverlays() {
        // Either list may still be null before the first load completes, and is skipped then.
        if (pathConfigs != null) mapFragment.mapFragment.updatePolylines(pathConfigs);
        if (measureOverlays != null) mapFragment.mapFragment.updateTrackMarkers(measureOverlays);
    }

    private void startTimer(final long startTime) {
        // Ticks every 1000 ms with no initial delay. Elapsed seconds are split into zero-padded
        // hours, minutes and seconds, so 3725 s gives 01:02:05; hours are not wrapped at 24.
        timer.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                long diff = (System.currentTimeMillis() - startTime) / 1000;

                int h = (int) diff / 3600;
                int m = (int) (diff % 3600) / 60;
                int s = (int) diff % 60;
                String dealTime = new DecimalFormat("00").format(h) + ":" + new DecimalFormat("00").format(m) + ":" + new DecimalFormat("00").format(s);
                // The string goes through timeHandler because a TimerTask runs on the Timer's own
                // thread, not the UI thread.
                Message msg = new Message();
                msg.obj = dealTime;
                timeHandler.sendMessage(msg);
            }
        }, 0, 1000);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the ticks once the activity is gone; a cancelled Timer takes no new tasks.
        timer.cancel();
    }

    /*EventBus*/
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MeasureEvents.MeasurePointSelected event) {
        if (isMeasuring) {
            // A new point rebuilds the live polylines from TrackPointManager and refreshes the
            // figures.
            mapFragment.mapFragment.updatePolylines(TrackPointManager.getInstance().getPathConfigs(crCurMeasureLine, path_width));
            showMeasureFigures();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MeasureEvents.MeasureSelected event) {
        if (isMeasuring) {
            // A finished status stops the clock and closes the screen; any other status shows the
            // end button and restarts the clock from now.
            if (event.measure.getM_status() == ForestStatus.finished.getValue()) {
                updateButtonState(ForestStatus.finished.getValue());
                timer.cancel();
                showToast(getString(R.string.strMeasureStoped));
                finish();
            } else {
                updateButtonState(event.measure.getM_status());
                startTimer(System.currentTimeMillis());
                showToast("开始测量");
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MeasureEvents.MeasureSaved event) {
        // Closes the screen whatever isMeasuring holds.
        finish();
        showToast(getString(R.string.strMeasureStopedAndDelete));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MeasureEvents.MeasureChanged event) {
        // Reloads overlays for the event's measure, which also replaces currentMeasure.
        if (isMeasuring) loadMeasure(event.measure);
    }
    /*EventBus*/
}
