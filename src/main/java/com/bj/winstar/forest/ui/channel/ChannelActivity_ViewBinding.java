/*
 * Connects ChannelActivity's annotated fields to the views in its layout and routes clicks on the
 * right-hand text to createTask. The constructor finds each view and casts it to its field's type,
 * and fails at once if a required view is missing. unbind undoes all of this and may run only
 * once.
 */
package com.bj.winstar.forest.ui.channel;

import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bj.winstar.forest.R;
import com.bj.winstar.forest.base.BaseActivity_ViewBinding;

public class ChannelActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ChannelActivity target;

  private View tvRightView;

  @UiThread
  public ChannelActivity_ViewBinding(final ChannelActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'mToolbar'", Toolbar.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", TabLayout.class);
    target.vpChannel = Utils.findRequiredViewAsType(source, R.id.vp, "field 'vpChannel'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'createTask'");
    target.tvRight = Utils.castView(view, R.id.tv_right, "field 'tvRight'", TextView.class);
    tvRightView = view;
    // A debouncing listener ignores a click that comes too soon after the previous one, so a quick
    // double tap starts task creation only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.createTask();
      }
    });
  }

  @Override
  public void unbind() {
    ChannelActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.tvTitle = null;
    target.mTabLayout = null;
    target.vpChannel = null;
    target.tvRight = null;

    // The click listener is removed before the base class unbinds, so the view no longer holds a
    // reference back to the activity.
    tvRightView.setOnClickListener(null);
    tvRightView = null;

    super.unbind();
  }
}
