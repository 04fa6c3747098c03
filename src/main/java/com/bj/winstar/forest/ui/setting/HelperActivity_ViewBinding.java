/*
 * Connects HelperActivity's view fields and click handler to the inflated layout. The constructor
 * looks up each view by id and assigns it to the activity, and unbind reverses this. Both the
 * right-hand text and the retry button send their clicks to buttonOnClick, which tells them apart
 * by view id.
 */
package com.bj.winstar.forest.ui.setting;

import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bj.winstar.forest.R;
import com.bj.winstar.forest.base.BaseActivity_ViewBinding;

/**
 * @ClassName HelperActivity_ViewBinding
 */

public class HelperActivity_ViewBinding extends BaseActivity_ViewBinding {
    private HelperActivity target;

    private View tvRightView;
    private View btnRetryView;

    @UiThread
    public HelperActivity_ViewBinding(final HelperActivity target, View source) {
        super(target, source);

        this.target = target;

        // Each required lookup throws if the layout lacks the id or the view has another type, so
        // a layout change fails here rather than as a null later.
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'mToolbar'", Toolbar.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.webView = Utils.findRequiredViewAsType(source, R.id.wb_helper, "field 'webView'", WebView.class);
        target.flNoNet = Utils.findRequiredViewAsType(source, R.id.fl_no_net, "field 'flNoNet'", FrameLayout.class);
        target.pb = Utils.findRequiredViewAsType(source, R.id.pb, "field 'pb'", ProgressBar.class);
        View view = Utils.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'buttonOnClick'");
        target.tvRight = Utils.castView(view, R.id.tv_right, "field 'tvRight'", TextView.class);
        // The view is kept so unbind can remove its listener. The debouncing listener drops repeat
        // clicks that arrive before the first is handled.
        tvRightView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.buttonOnClick(p0);
            }
        });

        // The retry button has no field in the activity; it is kept only in btnRetryView so unbind
        // can clear its listener.
        view = Utils.findRequiredView(source, R.id.btn_retry, "method 'buttonOnClick'");
        btnRetryView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.buttonOnClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        HelperActivity temp = target;
        // A second unbind throws instead of clearing the fields twice.
        if (temp == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target = null;

        temp.mToolbar = null;
        temp.tvTitle = null;
        temp.webView = null;
        temp.flNoNet = null;
        temp.pb = null;
        temp.tvRight = null;

        tvRightView.setOnClickListener(null);
        tvRightView = null;

        btnRetryView.setOnClickListener(null);
        btnRetryView = null;

        // Base-class bindings are released after this class's own.
        super.unbind();
    }

}
