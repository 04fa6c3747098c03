/*
 * Binds OfficeWebActivity's views to its fields and routes the retry button's clicks to
 * buttonOnClick. The constructor looks up every view in source and installs the listener. unbind
 * reverses this, clearing the fields and the listener so the views no longer point back at the
 * activity.
 */
package com.bj.winstar.forest.ui.setting;

import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bj.winstar.forest.R;
import com.bj.winstar.forest.base.BaseActivity_ViewBinding;

public class OfficeWebActivity_ViewBinding extends BaseActivity_ViewBinding {

    /**
     * Set to null by unbind, which marks the binding as cleared.
     */
    private OfficeWebActivity target;
    /**
     * Kept only so unbind can detach the click listener.
     */
    private View retryView;

    @UiThread
    public OfficeWebActivity_ViewBinding(final OfficeWebActivity target, View source) {
        super(target, source);
        this.target = target;
        target.webView = Utils.findRequiredViewAsType(source, R.id.wb_office, "field 'webView'", WebView.class);
        target.flNoNet = Utils.findRequiredViewAsType(source, R.id.fl_no_net, "field 'flNoNet'", FrameLayout.class);
        target.pb = Utils.findRequiredViewAsType(source, R.id.pb, "field 'pb'", ProgressBar.class);

        // findRequiredView throws if the layout lacks btn_retry, so a missing view fails at bind
        // time, not on a later click.
        View view = Utils.findRequiredView(source, R.id.btn_retry, "method 'buttonOnClick'");
        retryView = view;
        // DebouncingOnClickListener drops rapid repeat clicks before calling doClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.buttonOnClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        OfficeWebActivity target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.webView = null;
        target.flNoNet = null;
        target.pb = null;

        retryView.setOnClickListener(null);
        retryView = null;

        super.unbind();
    }
}
