/*
 * Lists the records of one cloud task by table name, reusing the local record row layout with its
 * selection box hidden.
 */
package com.bj.winstar.forest.ui.adapter;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;

import com.bj.winstar.forest.R;
import com.bj.winstar.forest.models.PlatformForestBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * Records of one cloud task, in item_record_table rows without the checkbox.
 */
public class YunRecordsAdapter extends BaseQuickAdapter<PlatformForestBean.RecordsBean, BaseViewHolder> {
    private Context context;

    public YunRecordsAdapter(Context context, @LayoutRes int layoutResId, @Nullable List<PlatformForestBean.RecordsBean> data) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, PlatformForestBean.RecordsBean item) {
        helper.setText(R.id.tv_table_name, item.getTableName());
        // Passing false removes the box from the layout, because cloud records are not selected on
        // this screen.
        helper.setGone(R.id.cb_select, false);
    }
}
