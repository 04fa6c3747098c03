/*
 * Binds ParameterActivity's toolbar and title to its fields and sends clicks from the three port
 * rows to changePortActivity. The constructor finds each view in source, assigns the fields, and
 * installs one debouncing listener per row. unbind clears the fields and removes all three
 * listeners.
 */
package com.bj.winstar.forest.ui.setting;

import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bj.winstar.forest.R;
import com.bj.winstar.forest.base.BaseActivity_ViewBinding;

public class ParameterActivity_ViewBinding extends BaseActivity_ViewBinding {

    /**
     * Becomes null after unbind. A second unbind checks this and throws.
     */
    private ParameterActivity target;
    /**
     * The three row views are held only so unbind can remove their listeners.
     */
    private View platformPortView;
    private View fileServicePortView;
    private View mapPortView;

    @UiThread
    public ParameterActivity_ViewBinding(final ParameterActivity target, View source) {
        super(target, source);
        this.target = target;
        // findRequiredViewAsType fails at bind time if the view is missing or is not a Toolbar.
        target.mToolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'mToolBar'",
                Toolbar.class);
        target.mTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitle'", TextView.class);
        // The three rows share one local variable. Each view is saved to its own field before the
        // variable is reused for the next row.
        View view = Utils.findRequiredView(source, R.id.tv_platform_port, "method 'changePortActivity'");
        platformPortView = view;
        // Each listener passes the clicked view itself, so changePortActivity can tell the rows
        // apart by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.changePortActivity(p0);
            }
        });
        // Same wiring as the platform row, but for the file service port row.
        view = Utils.findRequiredView(source, R.id.tv_file_service_port, "method 'changePortActivity'");
        fileServicePortView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.changePortActivity(p0);
            }
        });
        // Same wiring again, for the map port row.
        view = Utils.findRequiredView(source, R.id.tv_map_port, "method 'changePortActivity'");
        mapPortView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.changePortActivity(p0);
            }
        });
    }

    @Override
    public void unbind() {
        ParameterActivity target = this.target;
        // Guards against clearing the bindings twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.mToolBar = null;
        target.mTitle = null;

        // Removing the listeners drops their references to target, which was captured when each
        // listener was created.
        platformPortView.setOnClickListener(null);
        platformPortView = null;
        fileServicePortView.setOnClickListener(null);
        fileServicePortView = null;
        mapPortView.setOnClickListener(null);
        mapPortView = null;

        // The superclass clears whatever bindings BaseActivity_ViewBinding set up.
        super.unbind();
    }
}
