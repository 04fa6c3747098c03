/*
 * Binds UserStatisticsActivity's view fields to the views in its layout and later clears them. The
 * constructor lets BaseActivity_ViewBinding bind the base fields first, then looks up each view by
 * id. unbind works in reverse order, clearing this class's fields before calling super.unbind.
 */
package com.bj.winstar.forest.ui.setting;

import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.bj.winstar.forest.R;
import com.bj.winstar.forest.base.BaseActivity_ViewBinding;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.PieChart;

public class UserStatisticsActivity_ViewBinding extends BaseActivity_ViewBinding {
  private UserStatisticsActivity target;

  @UiThread
  public UserStatisticsActivity_ViewBinding(UserStatisticsActivity target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws an exception naming the field, as in "field 'pieChart'", when
    // the id is missing from the layout or the view has another type. A layout change that drops
    // or retypes one of these ids therefore fails as soon as binding runs.
    target.pieChart = Utils.findRequiredViewAsType(source, R.id.piechart_forest_line, "field 'pieChart'", PieChart.class);
    target.barChart = Utils.findRequiredViewAsType(source, R.id.barchart_forest_number, "field 'barChart'", BarChart.class);
    target.mToolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'mToolBar'", Toolbar.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitle'", TextView.class);
    target.spinner = Utils.findRequiredViewAsType(source, R.id.spinner_forest_time, "field 'spinner'", Spinner.class);
    target.taskNumber = Utils.findRequiredViewAsType(source, R.id.tv_task_number, "field 'taskNumber'", TextView.class);
    target.taskApproveNumber = Utils.findRequiredViewAsType(source, R.id.tv_task_approve_number, "field 'taskApproveNumber'", TextView.class);
    target.taskNotApproveNumber = Utils.findRequiredViewAsType(source, R.id.tv_task_not_approve_number, "field 'taskNotApproveNumber'", TextView.class);
    target.pictureNumber = Utils.findRequiredViewAsType(source, R.id.tv_picture_number, "field 'pictureNumber'", TextView.class);
    target.forestMileage = Utils.findRequiredViewAsType(source, R.id.tv_forest_mileage, "field 'forestMileage'", TextView.class);
    target.mediaNumber = Utils.findRequiredViewAsType(source, R.id.tv_media_number, "field 'mediaNumber'", TextView.class);
    target.formNumber = Utils.findRequiredViewAsType(source, R.id.tv_form_number, "field 'formNumber'", TextView.class);
  }

  @Override
  public void unbind() {
    UserStatisticsActivity target = this.target;
    // Clearing target before the fields makes a second unbind throw IllegalStateException instead
    // of nulling the fields twice. After unbind the activity must not touch these view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pieChart = null;
    target.barChart = null;
    target.mToolBar = null;
    target.mTitle = null;
    target.spinner = null;
    target.taskNumber = null;
    target.taskApproveNumber = null;
    target.taskNotApproveNumber = null;
    target.pictureNumber = null;
    target.forestMileage = null;
    target.mediaNumber = null;
    target.formNumber = null;

    super.unbind();
  }
}
