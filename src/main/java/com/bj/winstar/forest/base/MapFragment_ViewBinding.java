/*
 * Binds MapFragment's layout to its fields and click handler with ButterKnife. The constructor
 * first lets the base class bind, then looks up each view by id and stores it in the fragment.
 * Twelve views get a debounced listener that calls the fragment's btnClick. unbind undoes this in
 * reverse: it clears the fragment's fields, removes each listener and then unbinds the base class.
 * unbind may run only once per binding, and calling it again throws.
 */
package com.bj.winstar.forest.base;

import android.support.annotation.UiThread;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bj.winstar.forest.R;
import com.bj.winstar.forest.widget.CompassView;

/**
 * Extends the base fragment binding, so the fields declared in BaseFragment are bound and cleared
 * by the superclass.
 */
public class MapFragment_ViewBinding extends BaseFragment_ViewBinding {
    /**
     * Non-null only while bound; unbind sets it to null and uses it to detect a second call.
     */
    private MapFragment target;

    /**
     * Each clickable view is kept here so that unbind can remove its listener, even for views that
     * have no field in the fragment.
     */
    private View viewIvZoomUp;
    private View viewIvZoomDown;
    private View viewFabPersonLocation;
    private View viewFabLocation;
    private View viewFabWms;
    private View viewFabOffline;
    private View viewFabCompass;
    private View viewFabCoordinateChange;
    private View viewTvSearch;
    private View viewTvStartTime;
    private View viewTvUpToTime;
    private View viewBtnSearch;

    @UiThread
    public MapFragment_ViewBinding(final MapFragment target, View source) {
        // Must run first so that the base fragment's views are bound before this class adds its
        // own.
        super(target, source);

        this.target = target;

        // findRequiredViewAsType throws IllegalStateException if the id is missing from source or
        // the view has the wrong type; the quoted text names the field in that message.
        target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.fl_title_bar, "field 'mTitleBar'", FrameLayout.class);
        target.mToolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'mToolBar'", Toolbar.class);
        target.mTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitle'", TextView.class);
        target.ivShare = Utils.findRequiredViewAsType(source, R.id.iv_share, "field 'ivShare'", ImageView.class);
        target.wmsListView = Utils.findRequiredViewAsType(source, R.id.wms_list, "field 'wmsListView'", ExpandableListView.class);
        target.mDrawerLayout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'mDrawerLayout'", DrawerLayout.class);
        target.rgMap = Utils.findRequiredViewAsType(source, R.id.rg_map, "field 'rgMap'", RadioGroup.class);
        target.rgGoogleMap = Utils.findRequiredViewAsType(source, R.id.rg_google_map, "field 'rgGoogleMap'", RadioGroup.class);
        target.rbStandard = Utils.findRequiredViewAsType(source, R.id.rb_standard, "field 'rbStandard'", RadioButton.class);
        target.rbMoon = Utils.findRequiredViewAsType(source, R.id.rb_moon, "field 'rbMoon'", RadioButton.class);
        target.rbGoogle = Utils.findRequiredViewAsType(source, R.id.rb_google, "field 'rbGoogle'", RadioButton.class);
        target.rbGoogleTerrain = Utils.findRequiredViewAsType(source, R.id.rb_google_terrain, "field 'rbGoogleTerrain'", RadioButton.class);
        target.cbTravel = Utils.findRequiredViewAsType(source, R.id.cb_search_travel, "field 'cbTravel'", CheckBox.class);
        target.cbRecord = Utils.findRequiredViewAsType(source, R.id.cb_search_record, "field 'cbRecord'", CheckBox.class);
        target.cbFile = Utils.findRequiredViewAsType(source, R.id.cb_search_file, "field 'cbFile'", CheckBox.class);
        target.cbSos = Utils.findRequiredViewAsType(source, R.id.cb_search_sos, "field 'cbSos'", CheckBox.class);
        target.compassView = Utils.findRequiredViewAsType(source, R.id.compassView, "field 'compassView'", CompassView.class);
        target.linearSearch = Utils.findRequiredViewAsType(source, R.id.linear_search, "field 'linearSearch'", LinearLayout.class);
        target.tvZoom = Utils.findRequiredViewAsType(source, R.id.tv_zoom, "field 'tvZoom'", TextView.class);

        View view;
        // Views that are both a field and a click target are found once, then cast separately so
        // that an error message can name the field.
        view = Utils.findRequiredView(source, R.id.iv_zoom_up, "field 'ivZoomUp' and method 'btnClick'");
        target.ivZoomUp = Utils.castView(view, R.id.iv_zoom_up, "field 'ivZoomUp'", ImageView.class);
        viewIvZoomUp = view;
        // DebouncingOnClickListener ignores a second click that arrives before the first one has
        // been released on the main thread, so a double tap does not run btnClick twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                // Every listener here calls the same btnClick, so that method must branch on the
                // view's id to tell the buttons apart.
                target.btnClick(view);
            }
        });

        view = Utils.findRequiredView(source, R.id.iv_zoom_down, "field 'ivZoomDown' and method 'btnClick'");
        target.ivZoomDown = Utils.castView(view, R.id.iv_zoom_down, "field 'ivZoomDown'", ImageView.class);
        viewIvZoomDown = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.btnClick(view);
            }
        });

        // The id fab_person_location fills the field named fabLocation, while the fab_location
        // view below gets no field and is reached only through its click.
        view = Utils.findRequiredView(source, R.id.fab_person_location, "field 'fabLocation' and method 'btnClick'");
        target.fabLocation = Utils.castView(view, R.id.fab_person_location, "field 'fabLocation'", FloatingActionButton.class);
        viewFabPersonLocation = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.btnClick(view);
            }
        });

        // From here on, the views are click targets only: the fragment gets no field for them, and
        // only this binding keeps a reference.
        view = Utils.findRequiredView(source, R.id.fab_location, "method 'btnClick'");
        viewFabLocation = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.btnClick(view);
            }
        });

        view = Utils.findRequiredView(source, R.id.fab_wms, "method 'btnClick'");
        viewFabWms = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.btnClick(view);
            }
        });

        view = Utils.findRequiredView(source, R.id.fab_offline, "method 'btnClick'");
        viewFabOffline = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.btnClick(view);
            }
        });

        view = Utils.findRequiredView(source, R.id.fab_compass, "method 'btnClick'");
        viewFabCompass = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.btnClick(view);
            }
        });

        view = Utils.findRequiredView(source, R.id.fab_coordinate_change, "method 'btnClick'");
        viewFabCoordinateChange = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.btnClick(view);
            }
        });

        view = Utils.findRequiredView(source, R.id.tv_search, "method 'btnClick'");
        viewTvSearch = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.btnClick(view);
            }
        });

        view = Utils.findRequiredView(source, R.id.tv_start_time, "method 'btnClick'");
        viewTvStartTime = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.btnClick(view);
            }
        });

        view = Utils.findRequiredView(source, R.id.tv_up_to_time, "method 'btnClick'");
        viewTvUpToTime = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.btnClick(view);
            }
        });

        view = Utils.findRequiredView(source, R.id.btn_search, "method 'btnClick'");
        viewBtnSearch = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.btnClick(view);
            }
        });
    }

    @Override
    public void unbind() {
        MapFragment target = this.target;
        // A second unbind, or one after the constructor failed to store target, ends here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTitleBar = null;
        target.mToolBar = null;
        target.mTitle = null;
        target.ivShare = null;
        target.wmsListView = null;
        target.mDrawerLayout = null;
        target.rgMap = null;
        target.rgGoogleMap = null;
        target.rbStandard = null;
        target.rbMoon = null;
        target.rbGoogle = null;
        target.rbGoogleTerrain = null;
        target.cbTravel = null;
        target.cbRecord = null;
        target.cbFile = null;
        target.cbSos = null;
        target.compassView = null;
        target.linearSearch = null;
        target.tvZoom = null;
        target.ivZoomUp = null;
        target.ivZoomDown = null;
        target.fabLocation = null;

        // Removing the listeners matters because each anonymous listener captures the fragment, so
        // a view would otherwise keep it reachable.
        viewIvZoomUp.setOnClickListener(null);
        viewIvZoomUp = null;
        viewIvZoomDown.setOnClickListener(null);
        viewIvZoomDown = null;
        viewFabPersonLocation.setOnClickListener(null);
        viewFabPersonLocation = null;
        viewFabLocation.setOnClickListener(null);
        viewFabLocation = null;
        viewFabWms.setOnClickListener(null);
        viewFabWms = null;
        viewFabOffline.setOnClickListener(null);
        viewFabOffline = null;
        viewFabCompass.setOnClickListener(null);
        viewFabCompass = null;
        viewFabCoordinateChange.setOnClickListener(null);
        viewFabCoordinateChange = null;
        viewTvSearch.setOnClickListener(null);
        viewTvSearch = null;
        viewTvStartTime.setOnClickListener(null);
        viewTvStartTime = null;
        viewTvUpToTime.setOnClickListener(null);
        viewTvUpToTime = null;
        viewBtnSearch.setOnClickListener(null);
        viewBtnSearch = null;

        // Runs last, so the base class clears its own fields only after this class has released
        // everything it added.
        super.unbind();
    }
}
