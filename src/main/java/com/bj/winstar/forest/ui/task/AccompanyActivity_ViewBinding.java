/*
 * Connects AccompanyActivity's annotated fields to views in source by id, and sends clicks on
 * tv_right and btn_add to btnOnClick. The constructor fills every field and keeps the two
 * clickable views so that unbind can detach their listeners. unbind then nulls the fields and
 * calls the base unbind. It works only once: a second unbind throws.
 */
package com.bj.winstar.forest.ui.task;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bj.winstar.forest.R;
import com.bj.winstar.forest.base.BaseActivity_ViewBinding;
import com.bj.winstar.forest.widget.QuickIndexBar;

public class AccompanyActivity_ViewBinding extends BaseActivity_ViewBinding {

    /**
     * Set in the constructor and nulled by unbind; null marks the bindings as cleared.
     */
    private AccompanyActivity target;

    /**
     * Held only so unbind can remove the listener from tv_right.
     */
    private View rightView;

    /**
     * Held only so unbind can remove the listener from btn_add.
     */
    private View addView;

    @UiThread
    public AccompanyActivity_ViewBinding(final AccompanyActivity target, View source) {
        super(target, source);

        this.target = target;

        // findRequiredViewAsType fails with the quoted description if the id is missing or the
        // view has another type.
        target.mToolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'mToolBar'", Toolbar.class);
        target.mTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitle'", TextView.class);
        // A single lookup serves both the field and the click binding, which is why the
        // description names both.
        View view = Utils.findRequiredView(source, R.id.tv_right, "field 'mDetail' and method 'btnOnClick'");
        target.mDetail = Utils.castView(view, R.id.tv_right, "field 'mDetail'", TextView.class);
        rightView = view;
        // DebouncingOnClickListener drops a click that arrives while an earlier one is still
        // pending, so a double tap does not run btnOnClick twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.btnOnClick(clicked);
            }
        });
        target.quickIndexBar = Utils.findRequiredViewAsType(source, R.id.quickindexbar, "field 'quickIndexBar'", QuickIndexBar.class);
        target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
        target.tvPrompt = Utils.findRequiredViewAsType(source, R.id.tv_prompt, "field 'tvPrompt'", TextView.class);
        target.rvAccompany = Utils.findRequiredViewAsType(source, R.id.rv_accompany, "field 'rvAccompany'", RecyclerView.class);
        target.filter_listview = Utils.findRequiredViewAsType(source, R.id.filter_listview, "field 'filter_listview'", ListView.class);
        target.rl_all = Utils.findRequiredViewAsType(source, R.id.rl_all, "field 'rl_all'", RelativeLayout.class);
        target.fl_result = Utils.findRequiredViewAsType(source, R.id.fl_result, "field 'fl_result'", FrameLayout.class);
        target.tv_search_no_result = Utils.findRequiredViewAsType(source, R.id.tv_search_no_result, "field 'tv_search_no_result'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btn_add, "field 'btn_add' and method 'btnOnClick'");
        target.btn_add = Utils.castView(view, R.id.btn_add, "field 'btn_add'", Button.class);
        addView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.btnOnClick(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        AccompanyActivity target = this.target;
        // Guards against a second unbind after target was already nulled.
        if(target == null)
            throw new IllegalStateException("Bindings already cleared.");
        else {
            // Cleared before the fields so that any later call fails at the check above.
            this.target = null;
            target.mToolBar = null;
            target.mTitle = null;
            target.mDetail = null;
            target.quickIndexBar = null;
            target.etSearch = null;
            target.tvPrompt = null;
            target.rvAccompany = null;
            target.filter_listview = null;
            target.rl_all = null;
            target.fl_result = null;
            target.tv_search_no_result = null;
            target.btn_add = null;

            // The listener is removed before the view is released so that it no longer holds the
            // activity.
            rightView.setOnClickListener(null);
            rightView = null;
            addView.setOnClickListener(null);
            addView = null;

            // The base binding is released last, after this class's own fields.
            super.unbind();
        }
    }
}
