/*
 * Connects ShowMapActivity's fields to the views and resources of its layout, and routes clicks on
 * the four buttons to btnClick. The constructor looks up each view by id and casts it to the
 * field's type. For the buttons it also keeps the view, so unbind can detach the listener later.
 * Colors and the path width are resolved once here from the source view's context. unbind clears
 * every field and listener and may run only once.
 */
package com.bj.winstar.forest.ui.map;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.UiThread;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bj.winstar.forest.R;
import com.bj.winstar.forest.base.BaseActivity_ViewBinding;

public class ShowMapActivity_ViewBinding extends BaseActivity_ViewBinding {
    /**
     * Set to null by unbind, so a second unbind sees null and throws.
     */
    private ShowMapActivity target;

    /**
     * Kept only so that unbind can remove the click listeners set below.
     */
    private View viewDetail;
    private View viewTaskStart;
    private View viewTaskStop;
    private View viewRecord;

    @UiThread
    public ShowMapActivity_ViewBinding(final ShowMapActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        // findRequiredView throws when the id is missing from the layout, and its message names
        // the field and method.
        view = Utils.findRequiredView(source, R.id.tv_right, "field 'mDetail' and method 'btnClick'");
        target.mDetail = Utils.castView(view, R.id.tv_right, "field 'mDetail'", TextView.class);
        viewDetail = view;
        // Clicks go through DebouncingOnClickListener, which drops a further click that arrives
        // before the current one is handled, so a double tap reaches btnClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.btnClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.task_stop, "field 'mTaskStop' and method 'btnClick'");
        target.mTaskStop = Utils.castView(view, R.id.task_stop, "field 'mTaskStop'", Button.class);
        viewTaskStop = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.btnClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.task_start, "field 'mTaskStart' and method 'btnClick'");
        target.mTaskStart = Utils.castView(view, R.id.task_start, "field 'mTaskStart'", Button.class);
        viewTaskStart = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.btnClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.xh_record, "field 'mBtnRecord' and method 'btnClick'");
        target.mBtnRecord = Utils.castView(view, R.id.xh_record, "field 'mBtnRecord'", Button.class);
        viewRecord = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.btnClick(v);
            }
        });
        // These three views get only a typed lookup and no listener.
        target.ivSignal = Utils.findRequiredViewAsType(source, R.id.iv_signal, "field 'ivSignal'", ImageView.class);
        target.tvLatLon = Utils.findRequiredViewAsType(source, R.id.tv_lon_lat, "field 'tvLatLon'", TextView.class);
        target.tvAlt = Utils.findRequiredViewAsType(source, R.id.tv_alt, "field 'tvAlt'", TextView.class);
        Context context = source.getContext();
        Resources res = context.getResources();
        // These are resolved to plain ints here, so ShowMapActivity reads a ready color and width
        // for its track lines.
        target.crCurTrackLine = ContextCompat.getColor(context, R.color.primary);
        target.crFinishedTrackLine = ContextCompat.getColor(context, R.color.accent);
        target.path_width = res.getDimensionPixelSize(R.dimen.path_width);
    }

    @Override
    public void unbind() {
        ShowMapActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mDetail = null;
        target.mTaskStop = null;
        target.mTaskStart = null;
        target.mBtnRecord = null;
        target.ivSignal = null;
        target.tvLatLon = null;
        target.tvAlt = null;

        // Listeners are detached before the view references are dropped.
        viewDetail.setOnClickListener(null);
        viewDetail = null;
        viewTaskStop.setOnClickListener(null);
        viewTaskStop = null;
        viewTaskStart.setOnClickListener(null);
        viewTaskStart = null;
        viewRecord.setOnClickListener(null);
        viewRecord = null;

        // The base binding is unbound last, after this class's own fields.
        super.unbind();
    }


}
