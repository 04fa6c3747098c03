/*
 * Binds TableWriteActivity's toolbar, title, list, edit toggle and save button by id, and routes
 * taps on the toggle and save button to buttonOnClickListener through ButterKnife's debouncing
 * listener, which drops repeat taps in quick succession. unbind clears the activity's view fields
 * and both listeners; it works once, and a second call throws IllegalStateException.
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

public class TableWriteActivity_ViewBinding extends BaseActivity_ViewBinding {
  private TableWriteActivity target;

  /**
   * Kept so unbind can remove the click listener from the same view.
   */
  private View tvCompileView;

  private View btnSaveView;

  @UiThread
  public TableWriteActivity_ViewBinding(TableWriteActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws if the layout lacks tv_right, naming the field and method in the
    // message.
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'tvCompile' and method 'buttonOnClickListener'");
    target.tvCompile = Utils.castView(view, R.id.tv_right, "field 'tvCompile'", TextView.class);
    tvCompileView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.buttonOnClickListener(p0);
      }
    });
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'mToolbar'", Toolbar.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.task_list, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_save, "field 'btnSave' and method 'buttonOnClickListener'");
    target.btnSave = Utils.castView(view, R.id.btn_save, "field 'btnSave'", Button.class);
    btnSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.buttonOnClickListener(p0);
      }
    });
  }

  @Override
  public void unbind() {
    TableWriteActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind fail fast.
    this.target = null;

    target.tvCompile = null;
    target.mToolbar = null;
    target.tvTitle = null;
    target.mRecyclerView = null;
    target.btnSave = null;

    tvCompileView.setOnClickListener(null);
    tvCompileView = null;
    btnSaveView.setOnClickListener(null);
    btnSaveView = null;

    super.unbind();
  }
}
