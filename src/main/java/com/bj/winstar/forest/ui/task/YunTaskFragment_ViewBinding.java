/*
 * Wires YunTaskFragment's layout to its fields and sends clicks on the start-time, up-to-time and
 * search views to its viewOnClickListener. The three clickable views are kept in this object so
 * unbind can detach their listeners; the search view has no field on the fragment and is held only
 * for that purpose. unbind clears the fragment's view fields, detaches the listeners and then lets
 * the base binding unbind, and a second call throws because the target reference is cleared first.
 */
package com.bj.winstar.forest.ui.task;

import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bj.winstar.forest.R;
import com.bj.winstar.forest.base.BaseFragment_ViewBinding;

public class YunTaskFragment_ViewBinding extends BaseFragment_ViewBinding {
    private YunTaskFragment target;

    private View startTimeView;
    private View upToTimeView;
    private View searchView;

    @UiThread
    public YunTaskFragment_ViewBinding(final YunTaskFragment target, View source) {
        // The base binding handles views declared on BaseFragment before the fields here are
        // bound.
        super(target, source);

        this.target = target;

        // The quoted text is what the error names if the id is missing from the layout or has the
        // wrong type.
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'refreshLayout'", SwipeRefreshLayout.class);
        startTimeView = Utils.findRequiredView(source, R.id.tv_start_time, "field 'tvStartTime' and method 'viewOnClickListener'");
        target.tvStartTime = Utils.castView(startTimeView, R.id.tv_start_time, "field 'tvStartTime'", TextView.class);
        // Each click listener is debounced, and all three views share the same handler, which
        // tells them apart by the view it receives.
        startTimeView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.viewOnClickListener(view);
            }
        });
        upToTimeView = Utils.findRequiredView(source, R.id.tv_up_to_time, "field 'tvUpToTime' and method 'viewOnClickListener'");
        target.tvUpToTime = Utils.castView(upToTimeView, R.id.tv_up_to_time, "field 'tvUpToTime'", TextView.class);
        upToTimeView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.viewOnClickListener(view);
            }
        });
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.task_list, "field 'mRecyclerView'", RecyclerView.class);
        // Bound only for its click listener; the fragment gets no field for this view.
        searchView = Utils.findRequiredView(source, R.id.tv_search, "method 'viewOnClickListener'");
        searchView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.viewOnClickListener(view);
            }
        });

    }

    @Override
    public void unbind() {
        YunTaskFragment target = this.target;

        // The target is nulled first, so this check makes a repeated unbind fail instead of
        // running twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        target.refreshLayout = null;
        target.tvStartTime = null;
        target.tvUpToTime = null;
        target.mRecyclerView = null;

        // Listeners are removed before the views are dropped so the views no longer hold callbacks
        // into the fragment.
        startTimeView.setOnClickListener(null);
        startTimeView = null;

        upToTimeView.setOnClickListener(null);
        upToTimeView = null;

        searchView.setOnClickListener(null);
        searchView = null;


        // Base bindings are cleared last, after this class's own fields.
        super.unbind();
    }
}
