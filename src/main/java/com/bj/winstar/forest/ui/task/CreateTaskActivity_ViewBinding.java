/*
 * Binds CreateTaskActivity's eight view fields by id, and routes clicks on the start time row, end
 * time row, group row and confirm button to Click. The four clickable views are kept so that
 * unbind can detach their listeners after it nulls the fields. unbind works only once and throws
 * on a second call.
 */
package com.bj.winstar.forest.ui.task;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bj.winstar.forest.R;
import com.bj.winstar.forest.base.BaseActivity_ViewBinding;

public class CreateTaskActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Nulled by unbind; null marks the bindings as cleared.
   */
  private CreateTaskActivity target;

  /**
   * Like the three views below, held only so unbind can remove its listener.
   */
  private View endTimeView;

  private View groupView;

  private View startTimeView;

  private View confirmView;

  @UiThread
  public CreateTaskActivity_ViewBinding(final CreateTaskActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredViewAsType fails with the quoted description if the id is missing or the view
    // has another type.
    target.mToolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'mToolBar'", Toolbar.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitle'", TextView.class);
    target.etTaskName = Utils.findRequiredViewAsType(source, R.id.et_create_task_name, "field 'etTaskName'", EditText.class);
    target.tvStartTimeResult = Utils.findRequiredViewAsType(source, R.id.tv_task_start_time, "field 'tvStartTimeResult'", TextView.class);
    target.tvEndTimeResult = Utils.findRequiredViewAsType(source, R.id.tv_task_end_time, "field 'tvEndTimeResult'", TextView.class);
    target.llFuncGroup = Utils.findRequiredViewAsType(source, R.id.ll_func_group, "field 'llFuncGroup'", LinearLayout.class);
    target.etTaskDetail = Utils.findRequiredViewAsType(source, R.id.et_create_task_detail, "field 'etTaskDetail'", EditText.class);
    target.rlvAccompany = Utils.findRequiredViewAsType(source, R.id.rlv_accompany, "field 'rlvAccompany'", RecyclerView.class);
    // These rows are not fields, only click sources, so the description names only the method.
    view = Utils.findRequiredView(source, R.id.ll_task_start_time, "method 'Click'");
    startTimeView = view;
    // Debounced so a double tap does not open a picker or save the task twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.Click(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_task_end_time, "method 'Click'");
    endTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.Click(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_task_group, "method 'Click'");
    groupView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.Click(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_confirm, "method 'Click'");
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.Click(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    CreateTaskActivity target = this.target;
    // Reached when unbind was already called.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolBar = null;
    target.mTitle = null;
    target.etTaskName = null;
    target.tvStartTimeResult = null;
    target.tvEndTimeResult = null;
    target.llFuncGroup = null;
    target.etTaskDetail = null;
    target.rlvAccompany = null;

    // Removing each listener drops its reference to target before the view is released.
    startTimeView.setOnClickListener(null);
    startTimeView = null;
    endTimeView.setOnClickListener(null);
    endTimeView = null;
    groupView.setOnClickListener(null);
    groupView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;

    // The base binding is released last.
    super.unbind();
  }
}
