/*
 * Connects HistorySOSFragment's RecyclerView field to the task_list view in its layout. unbind
 * clears the field and then releases the parent's bindings.
 */
package com.bj.winstar.forest.ui.sos;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import com.bj.winstar.forest.R;
import com.bj.winstar.forest.base.BaseFragment_ViewBinding;

public class HistorySOSFragment_ViewBinding extends BaseFragment_ViewBinding {
    private HistorySOSFragment target;
    @UiThread
    public HistorySOSFragment_ViewBinding(HistorySOSFragment target, View source) {
        super(target, source);

        this.target = target;

        // Throws if task_list is missing or is not a RecyclerView.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.task_list, "field 'mRecyclerView'", RecyclerView.class);

    }

    @Override
    public void unbind() {
        HistorySOSFragment target = this.target;
        // A second unbind fails instead of doing nothing.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mRecyclerView = null;

        super.unbind();
    }
}
