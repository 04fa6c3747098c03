/*
 * Shows one saved measurement on a map in view-only mode, with its distance, area, duration and
 * the outline of its points. initData reads the measurement id from the "variable_id" extra and
 * asks the presenter to load it. The presenter answers through showMeasure, which fills the text
 * views and draws the points. The right-hand text exports the loaded measurement as KML, and the
 * presenter reports the resulting path through showKmlPath.
 */
package com.bj.winstar.forest.ui.setting;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.maps.model.LatLng;
import com.bj.winstar.forest.R;
import com.bj.winstar.forest.base.BaseActivity;
import com.bj.winstar.forest.base.MapFragment;
import com.bj.winstar.forest.component.AppComponent;
import com.bj.winstar.forest.component.TaskComponentImpl;
import com.bj.winstar.forest.db.bean.Measure;
import com.bj.winstar.forest.db.bean.Measure_point;
import com.bj.winstar.forest.ui.setting.contract.MeasureDetailContract;
import com.bj.winstar.forest.ui.setting.presenter.MeasureDetailPresenter;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * @ClassName HisMeasureMapActivity
 */

public class HisMeasureMapActivity extends BaseActivity<MeasureDetailPresenter> implements MeasureDetailContract.View2 {

    @BindView(R.id.tv_right)
    TextView tvRight;

    @BindView(R.id.btn_measure)
    Button btnMeasure;
    @BindView(R.id.tv_area)
    TextView tvArea;
    @BindView(R.id.tv_odo)
    TextView tvOdo;
    @BindView(R.id.tv_area_unit)
    TextView tvAreaUnit;
    @BindView(R.id.tv_odo_unit)
    TextView tvOdoUnit;
    @BindView(R.id.tv_time)
    TextView tvTime;
    MapFragment mapFragment;
    private Measure measure;

    @Override
    public void setPresenter(AppComponent appCpt) {
        // The injection fills the presenter; the other methods check it for null before they use
        // it.
        TaskComponentImpl.builder()
                .setAppComponent(appCpt)
                .build()
                .inject(this);
    }

    @Override
    public void initView(@Nullable View view, @Nullable Bundle savedInstanceState) {
        mapFragment = (MapFragment) getSupportFragmentManager().findFragmentById(R.id.fmMap);
        mapFragment.mTitle.setText(R.string.title_his_measure_detail);
        tvRight.setVisibility(View.VISIBLE);
        tvRight.setText(R.string.export_measure_data);
        // Measuring is turned off and the measure button is hidden because this screen only
        // displays a finished measurement.
        mapFragment.mapFragment.setMeasureEnabled(false);

        tvAreaUnit.setText(getString(R.string.area_unit, "平方米/亩"));
        tvOdoUnit.setText(getString(R.string.odo_unit, "米"));
        btnMeasure.setVisibility(View.GONE);
    }

    @Override
    public void initData() {
        if (getIntent() != null) {
            long mid = getIntent().getLongExtra("variable_id", 0);
            // An absent extra gives 0, so only a positive id loads anything; otherwise the screen
            // keeps its empty values.
            if (mid > 0 && presenter != null) {
                presenter.loadMeasure(mid);
            }
        }
    }

    @OnClick(R.id.tv_right)
    public void buttonOnClick(View view) {
        // Export needs a measurement from showMeasure, so clicks before it arrives do nothing. The
        // dialog opened here is closed in showKmlPath.
        if (presenter != null && measure != null) {
            showLoadingDialogWithMessage("正在导出数据...");
            presenter.exportKml(measure);
        }
    }

    @Override
    public void showMeasure(Measure measure) {
        if (measure != null) {
            this.measure = measure;
            // The point list is read before resetMps is called, and the drawing below uses this
            // saved reference.
            List<Measure_point> measure_points = measure.getMps();
            measure.resetMps();
            // Distances over 1000 m switch to kilometres with two decimals. For example, 1234 m
            // gives Math.round(123.4) = 123, then 123 / 100 = 1.23.
            if (measure.getM_odo() > 1000) {
                tvOdo.setText(Math.round(measure.getM_odo() / 10.0) / 100d + "");
                tvOdoUnit.setText(getString(R.string.odo_unit, "千米"));
            } else {
                tvOdo.setText(measure.getM_odo() + "");
                tvOdoUnit.setText(getString(R.string.odo_unit, "米"));
            }

            // An empty area string counts as 0. Mu are square metres times 3/2000, since one mu is
            // 2000/3 m²; for example, 6000 m² gives 9.00 mu.
            BigDecimal bg_m_2 = TextUtils.isEmpty(measure.getM_area()) ? new BigDecimal(0) : new BigDecimal(measure.getM_area());
            BigDecimal bg_mu = TextUtils.isEmpty(measure.getM_area()) ? new BigDecimal(0) : new BigDecimal(Double.parseDouble(measure.getM_area()) * 3 / 2000);
            BigDecimal bg_km_2;
            // Areas of 1,000,000 m² or more are shown in square kilometres, while the mu figure is
            // unchanged. For example, 1,500,000 m² gives 1.50 km² and 2250.00 mu. Dividing by a
            // power of ten always has an exact result, so the BigDecimal divide cannot fail.
            switch (bg_m_2.compareTo(new BigDecimal(1000000))) {
                case -1://小于
                    tvArea.setText(bg_m_2.setScale(2, BigDecimal.ROUND_HALF_UP).toString() + "/" + bg_mu.setScale(2, BigDecimal.ROUND_HALF_UP).toString());
                    tvAreaUnit.setText(getString(R.string.area_unit, "平方米/亩"));
                    break;
                case 0:
                case 1: //等于或者大于
                    bg_km_2 = bg_m_2.divide(new BigDecimal(1000000)).setScale(2, BigDecimal.ROUND_HALF_UP);
                    tvArea.setText(bg_km_2.toString() + "/" + bg_mu.setScale(2, BigDecimal.ROUND_HALF_UP).toString());
                    tvAreaUnit.setText(getString(R.string.area_unit, "平方千米/亩"));
                    break;
                default:
                    break;
            }

            // The time shown runs from the measure's start time to its end time, as hh:mm:ss. For
            // example, 3725 s gives 01:02:05, and 100 hours or more prints three hour digits.
            long allTime = measure.getM_end_time() - measure.getM_start_time();
            // The start and end times are in milliseconds. The division drops the remainder, so
            // 3725999 ms still shows as 01:02:05.
            int times = (int) (allTime / 1000);
            DecimalFormat format = new DecimalFormat("00");
            String h = format.format(times / 3600);
            String m = format.format((times % 3600) / 60);
            String s = format.format(times % 60);
            String timeStr = new String(h + ":" + m + ":" + s);
            tvTime.setText(timeStr);

            // 根据数据库中的measure，显示已测量的数据
            if (measure_points != null && measure_points.size() > 0) {
                List<LatLng> points = new ArrayList<>();
                for (Measure_point measure_point : measure_points) {
                    points.add(new LatLng(measure_point.getP_lat(), measure_point.getP_lon()));
                }
                mapFragment.mapFragment.drawPolyline(points);
                mapFragment.mapFragment.addPolygon(points);
            }
        }
    }

    @Override
    public void showKmlPath(String path) {
        hideLoadingDialog();
        // An empty or null path means the export failed.
        if (TextUtils.isEmpty(path)) {
            showToast("导出错误");
        } else {
            showToast("导出地址：" + path);
        }
    }
    @Override
    public int getLayoutId() {
        return R.layout.activity_measure;
    }



}
