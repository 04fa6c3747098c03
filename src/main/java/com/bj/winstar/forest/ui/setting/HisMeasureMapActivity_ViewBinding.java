/*
 * Connects HisMeasureMapActivity's view fields and its export click handler to the inflated
 * layout, and unbind clears them again. The right-hand text is both a field and the only click
 * source, so its view is also kept here to remove the listener later.
 */
package com.bj.winstar.forest.ui.setting;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bj.winstar.forest.R;
import com.bj.winstar.forest.base.BaseActivity_ViewBinding;

/**
 * @ClassName HisMeasureMapActivity_ViewBinding
 */

public class HisMeasureMapActivity_ViewBinding extends BaseActivity_ViewBinding {

    private HisMeasureMapActivity target;
    private View tvRightView;

    @UiThread
    public HisMeasureMapActivity_ViewBinding(final HisMeasureMapActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        // The lookup throws if the id is missing, and the message names the field and method.
        // Clicks go through a debouncing listener, which drops repeats that arrive before the
        // first is handled.
        view = Utils.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'buttonOnClick'");
        target.tvRight = Utils.castView(view, R.id.tv_right, "field 'tvRight'", TextView.class);
        tvRightView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.buttonOnClick(p0);
            }
        });

        // The map fragment is not bound here; the activity finds it itself in initView.
        target.btnMeasure = Utils.findRequiredViewAsType(source, R.id.btn_measure, "field 'btnMeasure'", Button.class);
        target.tvArea = Utils.findRequiredViewAsType(source, R.id.tv_area, "field 'tvArea'", TextView.class);
        target.tvOdo = Utils.findRequiredViewAsType(source, R.id.tv_odo, "field 'tvOdo'", TextView.class);
        target.tvOdoUnit = Utils.findRequiredViewAsType(source, R.id.tv_odo_unit, "field 'tvOdoUnit'", TextView.class);
        target.tvAreaUnit = Utils.findRequiredViewAsType(source, R.id.tv_area_unit, "field 'tvAreaUnit'", TextView.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);

    }

    @Override
    public void unbind() {
        HisMeasureMapActivity temp = target;
        // Calling unbind twice throws rather than clearing an activity that is already released.
        if (temp == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target = null;

        temp.tvRight = null;
        temp.btnMeasure = null;
        temp.tvArea = null;
        temp.tvOdo = null;
        temp.tvOdoUnit = null;
        temp.tvAreaUnit = null;
        temp.tvTime = null;

        // Removing the listener stops the view from holding the activity after unbind.
        tvRightView.setOnClickListener(null);
        tvRightView = null;

        super.unbind();
    }

}
