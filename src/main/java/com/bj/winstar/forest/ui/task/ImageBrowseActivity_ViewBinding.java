/*
 * Connects ImageBrowseActivity's pager, page counter, swipe layout and root layout to views in the
 * inflated layout and routes taps on iv_back to backOnClick through a debouncing listener. unbind
 * clears those fields, detaches the listener and then lets the base binding release its own views.
 * target is nulled on the first unbind, so calling it again throws.
 */
package com.bj.winstar.forest.ui.task;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bj.winstar.forest.R;
import com.bj.winstar.forest.base.BaseActivity_ViewBinding;
import com.bj.winstar.forest.widget.HackyViewPager;
import com.bj.winstar.forest.widget.SwipeBackLayout;

public class ImageBrowseActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ImageBrowseActivity target;

  /**
   * The back icon has no field on the activity, so this is the only reference unbind can use to
   * detach its listener.
   */
  private View viewIvBack;

  @UiThread
  public ImageBrowseActivity_ViewBinding(final ImageBrowseActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", HackyViewPager.class);
    target.mTvImageSize = Utils.findRequiredViewAsType(source, R.id.page_text, "field 'mTvImageSize'", TextView.class);
    target.mSwipeBackLayout = Utils.findRequiredViewAsType(source, R.id.swipe_layout, "field 'mSwipeBackLayout'", SwipeBackLayout.class);
    target.mRlImageBrowse = Utils.findRequiredViewAsType(source, R.id.rl_imagebrowse, "field 'mRlImageBrowse'", RelativeLayout.class);
    // The description names only the method, because the view is used for its click alone and
    // never stored on the activity.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'backOnClick'");
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Passes the tapped view through, matching backOnClick's View parameter.
        target.backOnClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    ImageBrowseActivity target = this.target;
    // A second unbind finds target already null and fails here instead of touching cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.mTvImageSize = null;
    target.mSwipeBackLayout = null;
    target.mRlImageBrowse = null;

    // Removing the listener drops its hold on the activity before the view reference itself is
    // cleared.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;

    super.unbind();
  }
}
