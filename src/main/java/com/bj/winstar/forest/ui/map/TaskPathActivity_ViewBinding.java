/*
 * Binds TaskPathActivity's bottom layout field to the ll_bottom view, throwing if the layout lacks
 * it. unbind clears the field and may run only once.
 */
package com.bj.winstar.forest.ui.map;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.internal.Utils;

import com.bj.winstar.forest.R;
import com.bj.winstar.forest.base.BaseActivity_ViewBinding;

public class TaskPathActivity_ViewBinding extends BaseActivity_ViewBinding {
    private TaskPathActivity target;

    @UiThread
    public TaskPathActivity_ViewBinding(TaskPathActivity target, View source) {
        super(target, source);

        this.target = target;

        target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        TaskPathActivity target = this.target;
        // A second unbind finds target already cleared and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.llBottom = null;

        super.unbind();
    }
}
