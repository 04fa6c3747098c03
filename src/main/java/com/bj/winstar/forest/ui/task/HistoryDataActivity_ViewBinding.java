/*
 * Connects HistoryDataActivity's toolbar, title, list and delete button to views in the inflated
 * layout and routes delete taps to btnOnClickDelete through a debouncing listener. unbind undoes
 * this: it clears the activity's fields, detaches the listener, then lets the base binding release
 * its own views. target is nulled on the first unbind, so a second call throws.
 */
package com.bj.winstar.forest.ui.task;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bj.winstar.forest.R;
import com.bj.winstar.forest.base.BaseActivity_ViewBinding;

public class HistoryDataActivity_ViewBinding extends BaseActivity_ViewBinding {
  private HistoryDataActivity target;

  /**
   * Kept so unbind can detach the click listener from the same button view it was attached to.
   */
  private View viewBtnDelete;

  @UiThread
  public HistoryDataActivity_ViewBinding(final HistoryDataActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.mToolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'mToolBar'", Toolbar.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitle'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.task_list, "field 'mRecyclerView'", RecyclerView.class);
    // findRequiredView throws if the id is absent; the description names both the field and the
    // method the view was needed for.
    view = Utils.findRequiredView(source, R.id.btn_delete, "field 'btnDelete' and method 'btnOnClickDelete'");
    target.btnDelete = Utils.castView(view, R.id.btn_delete, "field 'btnDelete'", Button.class);
    viewBtnDelete = view;
    // The debouncing listener ignores taps that arrive too quickly after one another, so a double
    // tap does not run btnOnClickDelete twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btnOnClickDelete();
      }
    });
  }

  @Override
  public void unbind() {
    HistoryDataActivity target = this.target;
    // Guards against a second unbind after the fields have already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolBar = null;
    target.mTitle = null;
    target.mRecyclerView = null;
    target.btnDelete = null;

    // The listener holds the activity through target, so it is removed before the view reference
    // is dropped.
    viewBtnDelete.setOnClickListener(null);
    viewBtnDelete = null;

    super.unbind();
  }
}
