/*
 * Connects ForestDataFragment's list and button fields to its layout, and sends button clicks to
 * btnOnClickDelete through a debouncing listener, so taps in quick succession count as one. A
 * missing view makes the constructor fail at once. unbind throws if it is called a second time;
 * otherwise it clears the fields and the listener, then lets the base class unbind.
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

public class ForestDataFragment_ViewBinding extends BaseFragment_ViewBinding {
  private ForestDataFragment target;

  private View btnDeleteView;

  @UiThread
  public ForestDataFragment_ViewBinding(final ForestDataFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.task_list, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_delete, "field 'btnDelete' and method 'btnOnClickDelete'");
    target.btnDelete = Utils.castView(view, R.id.btn_delete, "field 'btnDelete'", Button.class);
    btnDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btnOnClickDelete();
      }
    });
  }

  @Override
  public void unbind() {
    ForestDataFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.btnDelete = null;

    // Removing the listener drops the button's reference back to the fragment.
    btnDeleteView.setOnClickListener(null);
    btnDeleteView = null;

    super.unbind();
  }
}
