/*
 * Connects a PictureTableActivity to its layout and resources. The constructor finds the toolbar,
 * title text, pager and tab layout by id and stores them in the activity. It then reads the
 * picture title array and the screen title string from the resources of the source view's context.
 * unbind clears the view fields and throws IllegalStateException if called a second time.
 */
package com.bj.winstar.forest.ui.picture;

import android.content.Context;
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

public class PictureTableActivity_ViewBinding extends BaseActivity_ViewBinding {
  private PictureTableActivity target;

  @UiThread
  public PictureTableActivity_ViewBinding(PictureTableActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'mToolbar'", Toolbar.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.vp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'vp'", ViewPager.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    // Values are read through the view's context, so they follow that context's configuration and
    // locale.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.titles = res.getStringArray(R.array.picture_title);
    target.title = res.getString(R.string.title_any_time_picture);
  }

  @Override
  public void unbind() {
    PictureTableActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only view fields are cleared; titles and title stay set on the activity after unbind.
    target.mToolbar = null;
    target.tvTitle = null;
    target.vp = null;
    target.tabLayout = null;

    super.unbind();
  }
}
