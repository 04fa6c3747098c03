/*
 * Lists platform forest tasks by start time and name, with a day header on rows flagged to show
 * one. The ISO start date is reformatted both for the full time and for the header.
 */
package com.bj.winstar.forest.ui.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;

import com.bj.winstar.forest.R;
import com.bj.winstar.forest.util.DateUtil;
import com.bj.winstar.forest.models.PlatformForestBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class PlatformListAdapter extends BaseQuickAdapter<PlatformForestBean.ForestBean.ListBean, BaseViewHolder> {

    @Override
    protected void convert(BaseViewHolder helper, PlatformForestBean.ForestBean.ListBean item) {
        bindItem(helper, item);
    }

    public PlatformListAdapter(@LayoutRes int layoutResId, @Nullable List<PlatformForestBean.ForestBean.ListBean> data) {
        super(layoutResId, data);

    }

    protected void bindItem(BaseViewHolder helper, PlatformForestBean.ForestBean.ListBean item) {
        helper.setText(R.id.tv_start_time, DateUtil.reformatIsoDate(item.getD_start(), "yyyy-MM-dd HH:mm:ss"))
                .setText(R.id.tv_task_name, item.getTaskname());
        // This list has no select mode, so the checkbox is always hidden.
        helper.setGone(R.id.cb_select, false);
        if (item.isShowTitle()) {
            helper.setText(R.id.tv_time, DateUtil.reformatIsoDate(item.getD_start(), "yyyy-MM-dd"))
                    .setVisible(R.id.tv_time, true);
        } else {
            // setGone with false removes the header so untitled rows take no space for it.
            helper.setGone(R.id.tv_time, false);
        }
    }
}
