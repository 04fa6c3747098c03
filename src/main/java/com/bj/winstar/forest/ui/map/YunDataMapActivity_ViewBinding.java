/*
 * Binds YunDataMapActivity's record button on top of the base activity bindings and routes its
 * debounced clicks to checkRecord. unbind releases that listener before the base bindings.
 */
package com.bj.winstar.forest.ui.map;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bj.winstar.forest.R;
import com.bj.winstar.forest.base.BaseActivity_ViewBinding;

public class YunDataMapActivity_ViewBinding extends BaseActivity_ViewBinding {
  private YunDataMapActivity target;

  private View viewXhRecord;

  @UiThread
  public YunDataMapActivity_ViewBinding(final YunDataMapActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Throws if the layout has no xh_record view, naming the checkRecord method in the message.
    view = Utils.findRequiredView(source, R.id.xh_record, "method 'checkRecord'");
    viewXhRecord = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.checkRecord(v);
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind throws, since target is cleared on the first.
    if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    viewXhRecord.setOnClickListener(null);
    viewXhRecord = null;

    super.unbind();
  }
}
