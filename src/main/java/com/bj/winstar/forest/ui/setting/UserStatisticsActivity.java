/*
 * Shows one user's patrol statistics as counts in text views, a bar chart of patrol totals and a
 * pie chart of route counts. initData reads the person and customer ids from SpHelper and asks the
 * StatisticsPresenter for data. The spinner asks again through loadStatistics or
 * loadStatisticsDetail when its first or second entry is chosen. The presenter answers through
 * showStatistics, which fills the text views and then redraws both charts from the same DataBean,
 * while initCharts styles the charts once from initView.
 */
package com.bj.winstar.forest.ui.setting;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;

import com.bj.winstar.forest.R;
import com.bj.winstar.forest.base.BaseActivity;
import com.bj.winstar.forest.component.ActivityComponentImpl;
import com.bj.winstar.forest.component.AppComponent;
import com.bj.winstar.forest.models.StatisticsBean;
import com.bj.winstar.forest.ui.setting.contract.StatisticsContract;
import com.bj.winstar.forest.ui.setting.presenter.StatisticsPresenter;
import com.bj.winstar.forest.util.SpHelper;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class UserStatisticsActivity extends BaseActivity<StatisticsPresenter> implements StatisticsContract.View2 {
    @BindView(R.id.piechart_forest_line)
    PieChart pieChart;
    @BindView(R.id.barchart_forest_number)
    BarChart barChart;
    @BindView(R.id.tool_bar)
    Toolbar mToolBar;
    @BindView(R.id.tv_title)
    TextView mTitle;
    @BindView(R.id.spinner_forest_time)
    Spinner spinner;
    @BindView(R.id.tv_task_number)
    TextView taskNumber;
    @BindView(R.id.tv_task_approve_number)
    TextView taskApproveNumber;
    @BindView(R.id.tv_task_not_approve_number)
    TextView taskNotApproveNumber;
    @BindView(R.id.tv_picture_number)
    TextView pictureNumber;
    @BindView(R.id.tv_forest_mileage)
    TextView forestMileage;
    @BindView(R.id.tv_media_number)
    TextView mediaNumber;
    @BindView(R.id.tv_form_number)
    TextView formNumber;

    /**
     * Boxed, while personId is primitive. Both are read from SpHelper with 0 as the default and
     * passed, with the current time, to every presenter call.
     */
    Long customerId;
    long personId;

    @Override
    public int getLayoutId() {
        return R.layout.activity_user_statistics;
    }

    /**
     * Builds an activity component from the app component and lets it inject this activity, which
     * is how presenter is set. The null checks before each presenter call skip the load when
     * presenter is still unset.
     */
    @Override
    public void setPresenter(AppComponent appComponent) {
        ActivityComponentImpl.builder()
                .setAppComponent(appComponent)
                .build()
                .inject(this);
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        mToolBar.setNavigationIcon(R.drawable.left_back_arrow);
        mToolBar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mTitle.setText(R.string.user_statistics);
        initCharts();
        // Spinner entries come from a string array resource. Only positions 0 and 1 trigger a
        // load, so any further entries do nothing when chosen.
        ArrayAdapter arrayAdapter = new ArrayAdapter(this, R.layout.item_spinner,
                getResources().getStringArray(R.array.spinner_forest_time));
        spinner.setAdapter(arrayAdapter);
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 calls loadStatistics and position 1 calls loadStatisticsDetail, each
                // with System.currentTimeMillis(), personId and customerId.
                switch (position) {
                    case 0:
                        if (presenter != null) {
                            presenter.loadStatistics(System.currentTimeMillis() , personId, customerId);
                        }
                        break;
                    case 1:
                        if (presenter != null) {
                            presenter.loadStatisticsDetail(System.currentTimeMillis(), personId, customerId);
                        }
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    @Override
    public void initData() {
        // A missing key yields 0, and the load still goes ahead with that 0 rather than being
        // skipped.
        personId = SpHelper.getInstance().getLong("personId", 0L);
        customerId = SpHelper.getInstance().getLong("currentCustomerId", 0L);
        if (presenter != null) {
            presenter.loadStatistics(System.currentTimeMillis(), personId, customerId);
        }
    }

    private void initCharts() {
        // One Description with empty text is shared by both charts, which blanks the description
        // label on each.
        Description description = new Description();
        description.setText("");
        barChart.setDescription(description);
        XAxis xAxis = barChart.getXAxis();
        xAxis.setDrawAxisLine(false);
        xAxis.setDrawGridLines(false);
        barChart.getAxisLeft().setDrawAxisLine(false);
        barChart.getAxisRight().setDrawAxisLine(false);
        // LegendForm.NONE hides the colour box, and the bar data set's label is empty, so the bar
        // legend shows nothing visible.
        Legend legend = barChart.getLegend();
        legend.setForm(Legend.LegendForm.NONE);
        barChart.getAxisRight().setDrawLabels(false);
        barChart.getXAxis().setPosition(XAxis.XAxisPosition.BOTTOM);
        barChart.setNoDataText("暂无巡护统计数据");
        barChart.setNoDataTextColor(getResources().getColor(R.color.actionsheet_gray));
        pieChart.setDescription(description);
        pieChart.setDrawEntryLabels(false);
        // The pie legend sits to the right, vertically centred and outside the chart, wrapping
        // long route names at text size 8. Entry labels are turned off, so the legend is the only
        // place the names appear.
        Legend legend1 = pieChart.getLegend();
        legend1.setHorizontalAlignment(Legend.LegendHorizontalAlignment.RIGHT);
        legend1.setVerticalAlignment(Legend.LegendVerticalAlignment.CENTER);
        legend1.setOrientation(Legend.LegendOrientation.VERTICAL);
        legend1.setDrawInside(false);
        legend1.setWordWrapEnabled(true);
        legend1.setTextSize(8.0F);
        pieChart.setNoDataText("暂无巡护线路数据");
        pieChart.setNoDataTextColor(getResources().getColor(R.color.actionsheet_gray));
    }

    @Override
    public void showStatistics(StatisticsBean.DataBean statisticsBean) {
        // The loading dialog is hidden first, so it closes even when parts of the bean are
        // missing. The totals and the record counts are each skipped when their section is null,
        // which leaves those text views as they were.
        hideLoadingDialog();
        if (statisticsBean.getPatrolTotal() != null) {
            taskNumber.setText(String.valueOf(statisticsBean.getPatrolTotal().getTotal()));
            taskApproveNumber.setText(String.valueOf(statisticsBean.getPatrolTotal().getChecked()));
            taskNotApproveNumber.setText(String.valueOf(statisticsBean.getPatrolTotal().getUnapproved()));
        }
        if (statisticsBean.getPatrolRecord() != null) {
            pictureNumber.setText(String.valueOf(statisticsBean.getPatrolRecord().getPictures()));
            forestMileage.setText(String.valueOf(statisticsBean.getPatrolRecord().getDistance()));
            mediaNumber.setText(String.valueOf(statisticsBean.getPatrolRecord().getVideos()));
            formNumber.setText(String.valueOf(statisticsBean.getPatrolRecord().getTablenum()));
        }

        setupBarChart(statisticsBean);
        setupPieChart(statisticsBean);
    }

    private void setupBarChart(StatisticsBean.DataBean statisticsBean) {
        // Draws only when there are patrol entries and a non-zero overall total. Otherwise the
        // chart keeps whatever it showed before, or its no-data text on the first load.
        if (statisticsBean.getPatrol().size() != 0 && statisticsBean.getPatrolTotal() != null
                && statisticsBean.getPatrolTotal().getTotal() != 0) {
            List<BarEntry> entries = new ArrayList<>();
            // x value is the last "-" separated part of the time string
            for (int i = 0; i < statisticsBean.getPatrol().size(); i++) {
                // For a time string ending in "-12" the x value is 12, and the bar height is that
                // entry's total. Integer.parseInt throws NumberFormatException when that last part
                // is not a plain integer.
                entries.add(new BarEntry(Integer.parseInt(statisticsBean.getPatrol().get(i).getTime().split("-")[statisticsBean
                        .getPatrol().get(i).getTime().split("-").length - 1]),statisticsBean
                        .getPatrol().get(i).getTotal()));
            }
            BarDataSet dataSet = new BarDataSet(entries, "");
            dataSet.setColor(Color.parseColor("#B9C9FA"));
            BarData data = new BarData(dataSet);
            // Bar values are labelled as whole numbers by casting to int, so 7.0 shows as 7 and
            // any fraction is cut off, not rounded.
            data.setValueFormatter(new com.github.mikephil.charting.formatter.ValueFormatter() {
                @Override
                public String getFormattedValue(float value) {
                    return "" + (int) value;
                }
            });
            barChart.setData(data);
            barChart.notifyDataSetChanged();
            barChart.invalidate();
        }
    }

    private void setupPieChart(StatisticsBean.DataBean statisticsBean) {
        // Skipped for an empty route list, so the old pie data or the no-data text stays, just as
        // with the bar chart.
        if (statisticsBean.getPatrolRoute().size() != 0) {
            List<PieEntry> entries = new ArrayList<>();
            List<Integer> colors = new ArrayList<>();
            Random random = new Random();
            for (int i = 0; i < statisticsBean.getPatrolRoute().size(); i++) {
                entries.add(new PieEntry(statisticsBean.getPatrolRoute().get(i).getCount(), statisticsBean.getPatrolRoute().get(i).getName()));
                // random two-digit hex prefix followed by a fixed "79f2" suffix
                StringBuilder stringBuilder = new StringBuilder(Integer.toHexString(random.nextInt(256)).toUpperCase());
                // toHexString gives one digit for values under 16, so the digit is padded: 10
                // becomes "A", then "0A", giving "#0A79f2", which is red 0x0A, green 0x79, blue
                // 0xf2. Only red varies, so slices differ in red alone, and the colours change on
                // every load.
                if (stringBuilder.length() == 1) {
                    stringBuilder.insert(0,'0');
                }
                colors.add(Color.parseColor("#"+ stringBuilder.toString() + "79f2"));
            }
            PieDataSet dataSet = new PieDataSet(entries, "");
            dataSet.setColors(colors);
            PieData data = new PieData(dataSet);
            pieChart.setData(data);
            pieChart.notifyDataSetChanged();
            pieChart.invalidate();
        }
    }

}
