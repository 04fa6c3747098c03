/*
 * Connects PushDetailsActivity to its layout by finding the toolbar, title, time and details views
 * and storing them in the activity's fields; unbind sets them back to null and may run only once.
 */
package com.bj.winstar.forest.ui.setting;

import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.bj.winstar.forest.R;
import com.bj.winstar.forest.base.BaseActivity_ViewBinding;

public class PushDetailsActivity_ViewBinding extends BaseActivity_ViewBinding {
  private PushDetailsActivity target;

  @UiThread
  public PushDetailsActivity_ViewBinding(PushDetailsActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mToolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'mToolBar'", Toolbar.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitle'", TextView.class);
    target.tvPushTime = Utils.findRequiredViewAsType(source, R.id.tv_push_time, "field 'tvPushTime'", TextView.class);
    target.tvPushDetails = Utils.findRequiredViewAsType(source, R.id.tv_push_details, "field 'tvPushDetails'", TextView.class);
  }

  @Override
  public void unbind() {
    PushDetailsActivity target = this.target;
    // Clearing target first makes any later unbind call throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolBar = null;
    target.mTitle = null;
    target.tvPushTime = null;
    target.tvPushDetails = null;

    super.unbind();
  }
}
