/*
 * Binds ForestRecordActivity's toolbar, title, pager and tab layout to views by id, failing with
 * an exception if any is missing, and resolves its title string from resources. unbind nulls those
 * fields and then defers to the base binding. Calling unbind a second time throws.
 */
package com.bj.winstar.forest.ui.task;

import android.content.res.Resources;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.bj.winstar.forest.R;
import com.bj.winstar.forest.base.BaseActivity_ViewBinding;

public class ForestRecordActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ForestRecordActivity target;

  @UiThread
  public ForestRecordActivity_ViewBinding(ForestRecordActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'mToolbar'", Toolbar.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.vp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'vp'", ViewPager.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);

    // The title string is resolved through the context of the source view.
    Resources res = source.getContext().getResources();
    target.title = res.getString(R.string.xh_record);
  }

  @Override
  public void unbind() {
    ForestRecordActivity target = this.target;
    // Guards against unbinding twice, since target is nulled just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.tvTitle = null;
    target.vp = null;
    target.tabLayout = null;

    super.unbind();
  }
}
