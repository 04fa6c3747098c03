/*
 * Binds TaskForDataActivity's toolbar, title view and list by id, and fills its title field from
 * the title_task_for_data string resource. unbind nulls the three views but leaves title as it is;
 * a second unbind throws IllegalStateException.
 */
package com.bj.winstar.forest.ui.task;

import android.content.Context;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.bj.winstar.forest.R;
import com.bj.winstar.forest.base.BaseActivity_ViewBinding;

public class TaskForDataActivity_ViewBinding extends BaseActivity_ViewBinding {
  private TaskForDataActivity target;

  @UiThread
  public TaskForDataActivity_ViewBinding(TaskForDataActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mToolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'mToolBar'", Toolbar.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitle'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.task_list, "field 'mRecyclerView'", RecyclerView.class);

    // The string is read through the resources of the bound view's context.
    Context context = source.getContext();
    target.title = context.getResources().getString(R.string.title_task_for_data);
  }

  @Override
  public void unbind() {
    TaskForDataActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolBar = null;
    target.mTitle = null;
    target.mRecyclerView = null;

    super.unbind();
  }
}
