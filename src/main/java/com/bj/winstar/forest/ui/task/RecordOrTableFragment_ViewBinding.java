/*
 * Butter Knife view binding for RecordOrTableFragment. It fills the list and delete-button fields
 * and routes debounced button clicks to btnClickDelete. unbind clears the fields and the listener,
 * and may run only once.
 */
package com.bj.winstar.forest.ui.task;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bj.winstar.forest.R;
import com.bj.winstar.forest.base.BaseFragment_ViewBinding;

public class RecordOrTableFragment_ViewBinding extends BaseFragment_ViewBinding {
    private RecordOrTableFragment target;

    private View viewDelete;

    @UiThread
    public RecordOrTableFragment_ViewBinding(final RecordOrTableFragment target, View source) {
        super(target, source);
        this.target = target;

        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.task_list, "field 'mRecyclerView'", RecyclerView.class);
        // One lookup serves both the btnDelete field and the click listener, so the description
        // names both.
        View view = Utils.findRequiredView(source, R.id.btn_delete, "field 'btnDelete' and method 'btnClickDelete'");
        target.btnDelete = Utils.castView(view, R.id.btn_delete, "field 'btnDelete'", Button.class);
        viewDelete = view;
        // The debouncing listener drops a tap that arrives right after one it has just handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.btnClickDelete();
            }
        });
    }

    @Override
    public void unbind() {
        RecordOrTableFragment target = this.target;
        // A second call throws instead of clearing fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
        target.btnDelete = null;

        // The listener is removed so the button no longer calls into the fragment.
        viewDelete.setOnClickListener(null);
        viewDelete = null;

        super.unbind();
    }
}
