/*
 * Connects HistoryMeasureActivity's title, toolbar, list and right-hand text to the inflated
 * layout. It routes both the right-hand text and the delete button to btnClickDelete, which tells
 * them apart by view id. unbind clears the fields and both listeners.
 */
package com.bj.winstar.forest.ui.setting;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bj.winstar.forest.R;
import com.bj.winstar.forest.base.BaseActivity_ViewBinding;

/**
 * @ClassName HistoryMeasureActivity_ViewBinding
 */

public class HistoryMeasureActivity_ViewBinding extends BaseActivity_ViewBinding {

    private HistoryMeasureActivity target;

    private View tvRightView;
    private View btnDeleteView;

    @UiThread
    public HistoryMeasureActivity_ViewBinding(final HistoryMeasureActivity target, View source) {
        super(target, source);

        this.target = target;

        target.mTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitle'", TextView.class);
        target.mToolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'mToolBar'", Toolbar.class);
        // The lookup throws if the id is missing, and the view is kept in tvRightView so unbind
        // can remove its listener. The debouncing listener drops repeat clicks that come before
        // the first is handled.
        View view = Utils.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'btnClickDelete'");
        target.tvRight = Utils.castView(view, R.id.tv_right, "field 'tvRight'", TextView.class);
        tvRightView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.btnClickDelete(p0);
            }
        });

        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.task_list, "field 'mRecyclerView'", RecyclerView.class);

        // The delete button has no activity field; it is kept only so its listener can be cleared.
        view = Utils.findRequiredView(source, R.id.btn_delete, "method 'btnClickDelete'");
        btnDeleteView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.btnClickDelete(p0);
            }
        });
    }

    @Override
    public void unbind() {
        HistoryMeasureActivity temp = target;
        // A second unbind throws because the target has already been cleared.
        if (temp == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target = null;

        temp.mTitle = null;
        temp.mToolBar = null;
        temp.tvRight = null;
        temp.mRecyclerView = null;

        tvRightView.setOnClickListener(null);
        tvRightView = null;

        btnDeleteView.setOnClickListener(null);
        btnDeleteView = null;

        // Base-class bindings are released last.
        super.unbind();
    }

}
