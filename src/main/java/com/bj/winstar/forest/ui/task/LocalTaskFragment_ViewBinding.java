/*
 * Butter Knife view binding for LocalTaskFragment. The constructor fills the fragment's view
 * fields from the layout and attaches debounced click listeners that forward five views to
 * goTaskOrDataList. unbind undoes all of it and may run only once.
 */
package com.bj.winstar.forest.ui.task;

import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bj.winstar.forest.R;
import com.bj.winstar.forest.base.BaseFragment_ViewBinding;

public class LocalTaskFragment_ViewBinding extends BaseFragment_ViewBinding {
    /**
     * Becomes null in unbind, which is how a second unbind is detected.
     */
    private LocalTaskFragment target;

    /**
     * The five clickable views are kept here only so unbind can detach their listeners; the
     * fragment has no fields for them.
     */
    private View viewNoExecTask;
    private View viewOkExecTask;
    private View viewNoSubmit;
    private View viewOkSubmit;
    private View viewRanking;

    @UiThread
    public LocalTaskFragment_ViewBinding(final LocalTaskFragment target, View source) {
        // The base binding handles the base class's fields before this class's own lookups.
        super(target, source);
        this.target = target;

        // A missing view, or one of the wrong type, makes the lookup fail with an exception naming
        // the quoted field.
        target.mAppBar = Utils.findRequiredViewAsType(source, R.id.appBar, "field 'mAppBar'", AppBarLayout.class);
        target.mToolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'mToolBar'", Toolbar.class);
        target.tvNoExec = Utils.findRequiredViewAsType(source, R.id.tv_no_exec, "field 'tvNoExec'", TextView.class);
        target.tvOkExec = Utils.findRequiredViewAsType(source, R.id.tv_ok_exec, "field 'tvOkExec'", TextView.class);
        target.tvNoSubmit = Utils.findRequiredViewAsType(source, R.id.tv_no_submit, "field 'tvNoSubmit'", TextView.class);
        target.tvOkSubmit = Utils.findRequiredViewAsType(source, R.id.tv_ok_submit, "field 'tvOkSubmit'", TextView.class);
        target.ivTop1 = Utils.findRequiredViewAsType(source, R.id.iv_top1, "field 'ivTop1'", ImageView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.task_list, "field 'mRecyclerView'", RecyclerView.class);
        // The description string names the method that needs this view, for the error message if
        // the view is missing.
        viewNoExecTask = Utils.findRequiredView(source, R.id.rl_no_exec_task, "method 'goTaskOrDataList'");
        // The debouncing listener drops a click that arrives right after one it has just handled,
        // so a double tap starts one activity, not two.
        viewNoExecTask.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.goTaskOrDataList(clickedView);
            }
        });
        viewOkExecTask = Utils.findRequiredView(source, R.id.rl_ok_exec_task, "method 'goTaskOrDataList'");
        viewOkExecTask.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.goTaskOrDataList(clickedView);
            }
        });
        viewNoSubmit = Utils.findRequiredView(source, R.id.ll_no_submit, "method 'goTaskOrDataList'");
        viewNoSubmit.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.goTaskOrDataList(clickedView);
            }
        });
        viewOkSubmit = Utils.findRequiredView(source, R.id.ll_ok_submit, "method 'goTaskOrDataList'");
        viewOkSubmit.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.goTaskOrDataList(clickedView);
            }
        });
        viewRanking = Utils.findRequiredView(source, R.id.rl_ranking, "method 'goTaskOrDataList'");
        viewRanking.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.goTaskOrDataList(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        LocalTaskFragment target = this.target;
        // A second call throws instead of detaching listeners again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the fields and the target releases the views when the binding is dropped.
        target.mAppBar = null;
        target.mToolBar = null;
        target.tvNoExec = null;
        target.tvOkExec = null;
        target.tvNoSubmit = null;
        target.tvOkSubmit = null;
        target.ivTop1 = null;
        target.mRecyclerView = null;

        // Each listener is removed so the views no longer call into the fragment.
        viewNoExecTask.setOnClickListener(null);
        viewNoExecTask = null;
        viewOkExecTask.setOnClickListener(null);
        viewOkExecTask = null;
        viewNoSubmit.setOnClickListener(null);
        viewNoSubmit = null;
        viewOkSubmit.setOnClickListener(null);
        viewOkSubmit = null;
        viewRanking.setOnClickListener(null);
        viewRanking = null;

        // The base binding is released last, after this class's own cleanup.
        super.unbind();
    }
}
