/*
 * Binds WelcomeActivity's ad image, skip label and ad frame, attaches the frame's click handler
 * and loads the skip string; unbind undoes all of this. The frame is looked up once as a plain
 * View, cast to FrameLayout and kept in flAdView, so unbind can still remove its listener after
 * the target's fields are cleared. Binding happens after the base class binding, and a second
 * unbind throws IllegalStateException.
 */
package com.bj.winstar.forest;

import android.content.Context;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bj.winstar.forest.base.BaseActivity_ViewBinding;

/**
 * 欢迎界面
 */
public class WelcomeActivity_ViewBinding extends BaseActivity_ViewBinding {
    private WelcomeActivity target;
    private View flAdView;

    @UiThread
    public WelcomeActivity_ViewBinding(WelcomeActivity target, View source) {
        super(target, source);
        this.target = target;

        target.ivAd = Utils.findRequiredViewAsType(source, R.id.iv_ad, "field 'ivAd'", ImageView.class);
        target.tvSkip = Utils.findRequiredViewAsType(source, R.id.tv_skip, "field 'tvSkip'", TextView.class);
        View view = Utils.findRequiredView(source, R.id.fl_ad, "field 'flAd' and method 'onViewClicked'");
        target.flAd = Utils.castView(view, R.id.fl_ad, "field 'flAd'", FrameLayout.class);
        flAdView = view;
        // DebouncingOnClickListener filters out rapid repeated clicks before onViewClicked is
        // called.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });

        Context context = source.getContext();
        // Reads the same resource that the field's @BindString names, through the context of the
        // bound view.
        target.skipStr = context.getResources().getString(R.string.skip);
    }

    @Override
    public void unbind() {
        WelcomeActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.ivAd = null;
        target.tvSkip = null;
        target.flAd = null;

        // The anonymous click listener holds the target activity, so removing it drops that
        // reference.
        flAdView.setOnClickListener(null);
        flAdView = null;

        super.unbind();
    }
}
