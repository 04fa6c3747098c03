/*
 * Wires PictureTableFragment's views from the inflated root: the list, the delete and upload
 * buttons, and the picture_title string array loaded into titles. Clicks on either button go
 * through a debouncing listener to btnClickListener, which tells them apart by view id. unbind
 * clears those fields and listeners, then calls the base unbind. After the first unbind, a second
 * call throws IllegalStateException.
 */
package com.bj.winstar.forest.ui.picture;

import android.content.Context;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bj.winstar.forest.R;
import com.bj.winstar.forest.base.BaseFragment_ViewBinding;

public class PictureTableFragment_ViewBinding extends BaseFragment_ViewBinding {
    private PictureTableFragment target;

    /**
     * Kept so unbind can detach the click listeners after the target's fields are cleared.
     */
    private View deleteButtonView;
    private View uploadButtonView;

    @UiThread
    public PictureTableFragment_ViewBinding(final PictureTableFragment target, View source) {
        super(target, source);

        this.target = target;

        // findRequiredViewAsType throws if the layout lacks the id or the view has another type,
        // so a bad layout fails at bind time rather than on first use.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.task_list, "field 'mRecyclerView'", RecyclerView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.btn_delete, "field 'btnDelete' and method 'btnClickListener'");
        target.btnDelete = Utils.castView(view, R.id.btn_delete, "field 'btnDelete'", Button.class);
        deleteButtonView = view;
        // The debouncing listener ignores a rapid repeat click, limiting duplicate delete or
        // upload requests.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.btnClickListener(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_upload, "field 'btnUpload' and method 'btnClickListener'");
        target.btnUpload = Utils.castView(view, R.id.btn_upload, "field 'btnUpload'", Button.class);
        uploadButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.btnClickListener(v);
            }
        });
        Context context = source.getContext();
        // The array is read through the source view's context rather than from the fragment.
        target.titles = context.getResources().getStringArray(R.array.picture_title);
    }

    @Override
    public void unbind() {
        PictureTableFragment target = this.target;
        // A null target means unbind already ran.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
        target.btnDelete = null;
        target.btnUpload = null;

        deleteButtonView.setOnClickListener(null);
        deleteButtonView = null;

        uploadButtonView.setOnClickListener(null);
        uploadButtonView = null;

        super.unbind();
    }
}
