/*
 * Fills SosDetailsActivity's toolbar, title and three detail TextView fields from the layout,
 * throwing if any id is missing. No click handlers are bound here, since the activity sets the
 * toolbar's navigation listener itself. unbind nulls every bound field, and calling it a second
 * time throws.
 */
package com.bj.winstar.forest.ui.sos;

import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.bj.winstar.forest.R;
import com.bj.winstar.forest.base.BaseActivity_ViewBinding;

public class SosDetailsActivity_ViewBinding extends BaseActivity_ViewBinding {
    private SosDetailsActivity target;

    @UiThread
    public SosDetailsActivity_ViewBinding(SosDetailsActivity target, View source) {
        super(target, source);
        this.target = target;

        target.mToolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'mToolBar'", Toolbar.class);
        target.mTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitle'", TextView.class);
        target.tvLatLon = Utils.findRequiredViewAsType(source, R.id.tv_lon_lat, "field 'tvLatLon'", TextView.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_sos_time, "field 'tvTime'", TextView.class);
        target.tvDetails = Utils.findRequiredViewAsType(source, R.id.tv_sos_details, "field 'tvDetails'", TextView.class);
    }

    @Override
    public void unbind() {
        SosDetailsActivity target = this.target;
        // A null target means unbind has already run.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mToolBar = null;
        target.mTitle = null;
        target.tvLatLon = null;
        target.tvTime = null;
        target.tvDetails = null;

        super.unbind();
    }
}
