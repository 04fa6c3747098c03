/*
 * Connects ChoiceLocationActivity's fields to the views in its layout by id and wires the confirm
 * text to confirmOnClick. unbind reverses this by nulling the fields and removing the click
 * listener, and it may run only once.
 */
package com.bj.winstar.forest.ui.sos;

import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatAutoCompleteTextView;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.bj.winstar.forest.R;
import com.bj.winstar.forest.base.BaseActivity_ViewBinding;

public class ChoiceLocationActivity_ViewBinding extends BaseActivity_ViewBinding {
    private ChoiceLocationActivity target;
    /**
     * Kept so that unbind can detach the click listener from the same view.
     */
    private View viewTvRight;
    @UiThread
    public ChoiceLocationActivity_ViewBinding(final ChoiceLocationActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        // The required lookups throw if a view is missing or has a different type, which surfaces
        // layout mismatches as soon as the screen is bound.
        target.mToolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'mToolBar'", Toolbar.class);
        target.mTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitle'", TextView.class);
        // tv_right is looked up once and used both as the field value and as the click source.
        view = Utils.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'confirmOnClick'");
        target.tvRight = Utils.castView(view, R.id.tv_right, "field 'tvRight'", TextView.class);
        viewTvRight = view;
        // The debouncing listener collapses rapid repeated taps, so a burst of taps does not post
        // the result event more than once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.confirmOnClick();
            }
        });
        target.searchText = Utils.findRequiredViewAsType(source, R.id.keyWord, "field 'searchText'", AppCompatAutoCompleteTextView.class);
        target.mapView = Utils.findRequiredViewAsType(source, R.id.map, "field 'mapView'", MapView.class);
        target.listView = Utils.findRequiredViewAsType(source, R.id.lv_location, "field 'listView'", RecyclerView.class);

    }

    @Override
    public void unbind() {
        ChoiceLocationActivity target = this.target;
        // Calling unbind a second time fails instead of silently doing nothing.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mToolBar = null;
        target.mTitle = null;
        target.tvRight = null;
        target.searchText = null;
        target.mapView = null;
        target.listView = null;

        viewTvRight.setOnClickListener(null);
        viewTvRight = null;

        // The parent's bindings are released after this class's own fields.
        super.unbind();
    }
}
