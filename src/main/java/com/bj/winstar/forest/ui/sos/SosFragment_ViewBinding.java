/*
 * Butter Knife binding that finds the ViewPager and TabLayout in the inflated view, assigns them
 * to SosFragment, and sets them back to null on unbind.
 */
package com.bj.winstar.forest.ui.sos;

import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.internal.Utils;

import com.bj.winstar.forest.R;
import com.bj.winstar.forest.base.BaseFragment_ViewBinding;

public class SosFragment_ViewBinding extends BaseFragment_ViewBinding {
  private SosFragment target;

  @UiThread
  public SosFragment_ViewBinding(SosFragment target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType fails if the id is missing or the view has another type, so the
    // layout must contain both views.
    target.vp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'vp'", ViewPager.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
  }

  @Override
  public void unbind() {
    SosFragment target = this.target;
    // Calling unbind a second time throws, because the target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vp = null;
    target.tabLayout = null;

    super.unbind();
  }
}
