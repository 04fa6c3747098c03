/*
 * Connects PersonInfoActivity to its layout: the constructor finds each required view and stores
 * it in the activity's fields, then wires the avatar row to onClickListener through a debouncing
 * listener. unbind reverses this, clearing the fields and the listener, and may run only once.
 */
package com.bj.winstar.forest.ui.setting;

import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bj.winstar.forest.R;
import com.bj.winstar.forest.base.BaseActivity_ViewBinding;

public class PersonInfoActivity_ViewBinding extends BaseActivity_ViewBinding {
  private PersonInfoActivity target;

  /**
   * Kept so that unbind can remove the click listener it set.
   */
  private View avatarView;

  @UiThread
  public PersonInfoActivity_ViewBinding(final PersonInfoActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // A required lookup throws if the id is missing or the view is of another type, so a layout
    // mismatch fails here at bind time.
    target.mToolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'mToolBar'", Toolbar.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitle'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'tvName'", TextView.class);
    target.ivUser = Utils.findRequiredViewAsType(source, R.id.user_img, "field 'ivUser'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_avatar, "method 'onClickListener'");
    avatarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickListener();
      }
    });
  }

  @Override
  public void unbind() {
    PersonInfoActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolBar = null;
    target.mTitle = null;
    target.tvName = null;
    target.ivUser = null;

    avatarView.setOnClickListener(null);
    avatarView = null;

    super.unbind();
  }
}
