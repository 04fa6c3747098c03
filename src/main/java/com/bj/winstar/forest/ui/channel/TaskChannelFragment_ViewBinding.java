/*
 * Connects TaskChannelFragment's button and list fields to its layout, and passes button clicks,
 * with the clicked view, to onClickListener through a debouncing listener that ignores a tap
 * arriving too soon after the last. A missing view makes the constructor fail. unbind throws on a
 * second call; otherwise it clears both fields and the click listener, then calls the base class's
 * unbind.
 */
package com.bj.winstar.forest.ui.channel;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bj.winstar.forest.R;
import com.bj.winstar.forest.base.BaseFragment_ViewBinding;

public class TaskChannelFragment_ViewBinding extends BaseFragment_ViewBinding {
  private TaskChannelFragment target;

  private View btnDeleteView;

  @UiThread
  public TaskChannelFragment_ViewBinding(final TaskChannelFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_delete, "field 'btnDelete' and method 'onClickListener'");
    target.btnDelete = Utils.castView(view, R.id.btn_delete, "field 'btnDelete'", Button.class);
    btnDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The clicked view is passed on because onClickListener switches on its id.
        target.onClickListener(v);
      }
    });
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.task_list, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    TaskChannelFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnDelete = null;
    target.mRecyclerView = null;

    btnDeleteView.setOnClickListener(null);
    btnDeleteView = null;

    super.unbind();
  }
}
