/*
 * Connects DetailTaskActivity's annotated fields to views in the inflated layout and resolves its
 * title string. findRequiredViewAsType fails with an exception when an id is missing or has the
 * wrong type. The route text and the check-data button each get a debouncing click listener that
 * calls goMapActivity, and rapid repeat taps are ignored. unbind nulls every field, removes both
 * listeners and then defers to the base binding. A second unbind throws.
 */
package com.bj.winstar.forest.ui.task;

import android.content.res.Resources;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bj.winstar.forest.R;
import com.bj.winstar.forest.base.BaseActivity_ViewBinding;

public class DetailTaskActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Set to null by unbind, which marks the bindings as cleared.
   */
  private DetailTaskActivity target;

  /**
   * The route and check-data views are kept so unbind can remove their click listeners.
   */
  private View taskRouteView;

  private View checkDataView;

  @UiThread
  public DetailTaskActivity_ViewBinding(final DetailTaskActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.edit = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'edit'", TextView.class);
    target.etTaskName = Utils.findRequiredViewAsType(source, R.id.et_task_name, "field 'etTaskName'", EditText.class);
    target.mStartTime = Utils.findRequiredViewAsType(source, R.id.task_start_time, "field 'mStartTime'", TextView.class);
    target.mEndTime = Utils.findRequiredViewAsType(source, R.id.task_end_time, "field 'mEndTime'", TextView.class);
    target.mTaskNum = Utils.findRequiredViewAsType(source, R.id.task_execution_num, "field 'mTaskNum'", TextView.class);
    target.mTaskTime = Utils.findRequiredViewAsType(source, R.id.task_interval_time, "field 'mTaskTime'", TextView.class);
    target.llEndTime = Utils.findRequiredViewAsType(source, R.id.ll_end_time, "field 'llEndTime'", LinearLayout.class);
    target.taskTime = Utils.findRequiredViewAsType(source, R.id.task_time, "field 'taskTime'", TextView.class);
    target.taskDistance = Utils.findRequiredViewAsType(source, R.id.task_distance, "field 'taskDistance'", TextView.class);
    target.llTaskTime = Utils.findRequiredViewAsType(source, R.id.ll_task_time, "field 'llTaskTime'", LinearLayout.class);
    target.llTaskDistance = Utils.findRequiredViewAsType(source, R.id.ll_task_distance, "field 'llTaskDistance'", LinearLayout.class);
    target.mTaskPerson = Utils.findRequiredViewAsType(source, R.id.task_person, "field 'mTaskPerson'", TextView.class);
    target.mRemark = Utils.findRequiredViewAsType(source, R.id.remark, "field 'mRemark'", EditText.class);
    target.llTaskGroup = Utils.findRequiredViewAsType(source, R.id.ll_task_group, "field 'llTaskGroup'", LinearLayout.class);
    target.ivAccompany = Utils.findRequiredViewAsType(source, R.id.iv_accompany, "field 'ivAccompany'", ImageView.class);
    target.mToolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'mToolBar'", Toolbar.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitle'", TextView.class);
    target.mTaskType = Utils.findRequiredViewAsType(source, R.id.task_type, "field 'mTaskType'", TextView.class);
    // The route view is looked up once and serves both as the tvRoute field and as a click source.
    view = Utils.findRequiredView(source, R.id.task_route, "field 'tvRoute' and method 'goMapActivity'");
    target.tvRoute = Utils.castView(view, R.id.task_route, "field 'tvRoute'", TextView.class);
    taskRouteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.goMapActivity(v);
      }
    });
    target.llExecNum = Utils.findRequiredViewAsType(source, R.id.ll_exec_num, "field 'llExecNum'", LinearLayout.class);
    target.llMinInterval = Utils.findRequiredViewAsType(source, R.id.ll_min_interval, "field 'llMinInterval'", LinearLayout.class);
    target.rlvAccompany = Utils.findRequiredViewAsType(source, R.id.rlv_accompany, "field 'rlvAccompany'", RecyclerView.class);
    target.llFuncGroup = Utils.findRequiredViewAsType(source, R.id.ll_func_group, "field 'llFuncGroup'", LinearLayout.class);
    // The check-data button is bound only for its click and is not stored on the activity.
    view = Utils.findRequiredView(source, R.id.btn_check_data, "method 'goMapActivity'");
    checkDataView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.goMapActivity(v);
      }
    });

    // The title string is resolved through the context of the source view.
    Resources res = source.getContext().getResources();
    target.detailTitle = res.getString(R.string.task_detail);
  }

  @Override
  public void unbind() {
    DetailTaskActivity target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edit = null;
    target.etTaskName = null;
    target.mStartTime = null;
    target.mEndTime = null;
    target.mTaskNum = null;
    target.mTaskTime = null;
    target.llEndTime = null;
    target.taskTime = null;
    target.taskDistance = null;
    target.llTaskTime = null;
    target.llTaskDistance = null;
    target.mTaskPerson = null;
    target.mRemark = null;
    target.llTaskGroup = null;
    target.ivAccompany = null;
    target.mToolBar = null;
    target.mTitle = null;
    target.mTaskType = null;
    target.tvRoute = null;
    target.llExecNum = null;
    target.llMinInterval = null;
    target.rlvAccompany = null;
    target.llFuncGroup = null;

    // Removing the listeners stops the views from holding a reference to the activity after
    // unbind.
    taskRouteView.setOnClickListener(null);
    taskRouteView = null;
    checkDataView.setOnClickListener(null);
    checkDataView = null;

    super.unbind();
  }
}
