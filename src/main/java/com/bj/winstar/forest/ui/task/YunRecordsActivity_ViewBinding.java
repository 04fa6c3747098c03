/*
 * Connects YunRecordsActivity's toolbar, title, refresh layout and list fields to their views by
 * id when constructed, and sets them back to null on unbind. Both steps chain to
 * BaseActivity_ViewBinding, and a second unbind throws.
 */
package com.bj.winstar.forest.ui.task;

import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.bj.winstar.forest.R;
import com.bj.winstar.forest.base.BaseActivity_ViewBinding;

public class YunRecordsActivity_ViewBinding extends BaseActivity_ViewBinding {

    private YunRecordsActivity target;

    @UiThread
    public YunRecordsActivity_ViewBinding(YunRecordsActivity target, View source) {
        super(target, source);

        this.target = target;

        // Each id must exist in the activity layout with the listed type, or construction throws
        // an error naming the field.
        target.mToolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'mToolBar'", Toolbar.class);
        target.mTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitle'", TextView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'refreshLayout'", SwipeRefreshLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.task_list, "field 'mRecyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        YunRecordsActivity target = this.target;
        // Guards against a repeated unbind, because target is cleared below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mToolBar = null;
        target.mTitle = null;
        target.refreshLayout = null;
        target.mRecyclerView = null;

        // The base binding is released only after this class's own fields are cleared.
        super.unbind();
    }
}
