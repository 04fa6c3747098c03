/*
 * Fills SosActivity's ViewPager and TabLayout fields from the layout, throwing if either id is
 * missing. unbind nulls both fields and throws if it is called again.
 */
package com.bj.winstar.forest.ui.sos;

import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.internal.Utils;

import com.bj.winstar.forest.R;
import com.bj.winstar.forest.base.BaseActivity_ViewBinding;

public class SosActivity_ViewBinding extends BaseActivity_ViewBinding {
    private SosActivity target;

    @UiThread
    public SosActivity_ViewBinding(SosActivity target, View source) {
        super(target, source);
        this.target = target;

        target.vp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'vp'", ViewPager.class);
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    }

    @Override
    public void unbind() {
        SosActivity target = this.target;
        // A null target means unbind has already run.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.vp = null;
        target.tabLayout = null;

        super.unbind();
    }
}
