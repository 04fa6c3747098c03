/*
 * Finds the offline map screen's toolbar, title and expandable list by id and stores them into the
 * activity after the base binding runs. unbind, allowed once, nulls those three fields and then
 * releases the base bindings.
 */
package com.bj.winstar.forest.ui.map;

import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.bj.winstar.forest.R;
import com.bj.winstar.forest.base.BaseActivity_ViewBinding;

public class OfflineMapActivity_ViewBinding extends BaseActivity_ViewBinding {
  private OfflineMapActivity target;

  @UiThread
  public OfflineMapActivity_ViewBinding(OfflineMapActivity target, View source) {
    super(target, source);

    this.target = target;

    // Throws if the layout lacks the id or the view has another type.
    target.mToolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'mToolBar'", Toolbar.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitle'", TextView.class);
    target.expandableListView = Utils.findRequiredViewAsType(source, R.id.offlinelist, "field 'expandableListView'", ExpandableListView.class);
  }

  @Override
  public void unbind() {
    OfflineMapActivity target = this.target;
    // A second unbind throws here instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolBar = null;
    target.mTitle = null;
    target.expandableListView = null;

    super.unbind();
  }
}
