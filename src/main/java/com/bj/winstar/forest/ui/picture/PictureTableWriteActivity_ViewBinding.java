/*
 * Binds PictureTableWriteActivity's toolbar, title, list, edit toggle and save button from the
 * source root. The edit toggle (tv_right) and the save button both forward debounced clicks to
 * buttonOnClickListener, which tells them apart by id. unbind clears the fields, removes both
 * listeners and then calls the base unbind. A cleared target marks a finished unbind, so a second
 * call throws IllegalStateException.
 */
package com.bj.winstar.forest.ui.picture;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bj.winstar.forest.R;
import com.bj.winstar.forest.base.BaseActivity_ViewBinding;

public class PictureTableWriteActivity_ViewBinding extends BaseActivity_ViewBinding {
    private PictureTableWriteActivity target;

    /**
     * Held only so unbind can remove their click listeners.
     */
    private View tvCompileView;
    private View saveButtonView;

    @UiThread
    public PictureTableWriteActivity_ViewBinding(final PictureTableWriteActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        // Throws at bind time if the layout lacks tv_right; castView then checks that the view is
        // a TextView.
        view = Utils.findRequiredView(source, R.id.tv_right, "field 'tvCompile' and method 'buttonOnClickListener'");
        target.tvCompile = Utils.castView(view, R.id.tv_right, "field 'tvCompile'", TextView.class);
        tvCompileView = view;
        // Debouncing ignores a rapid repeat tap, so the edit toggle does not flip twice at once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.buttonOnClickListener(v);
            }
        });
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'mToolbar'", Toolbar.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.task_list, "field 'mRecyclerView'", RecyclerView.class);
        // The save button shares the same handler; a rapid double tap is ignored, limiting
        // duplicate saves.
        view = Utils.findRequiredView(source, R.id.btn_save, "field 'btnSave' and method 'buttonOnClickListener'");
        target.btnSave = Utils.castView(view, R.id.btn_save, "field 'btnSave'", Button.class);
        saveButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.buttonOnClickListener(v);
            }
        });
    }

    @Override
    public void unbind() {
        PictureTableWriteActivity target = this.target;
        // A null target means unbind already ran.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvCompile = null;
        target.mToolbar = null;
        target.tvTitle = null;
        target.mRecyclerView = null;
        target.btnSave = null;

        tvCompileView.setOnClickListener(null);
        tvCompileView = null;
        saveButtonView.setOnClickListener(null);
        saveButtonView = null;

        super.unbind();
    }
}
