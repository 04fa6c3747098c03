/*
 * Lists SOS alarm history with each alarm's time and site, adding a day header above rows whose
 * item is flagged to show a title.
 */
package com.bj.winstar.forest.ui.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;

import com.bj.winstar.forest.R;
import com.bj.winstar.forest.db.bean.Alarm_Sos;
import com.bj.winstar.forest.util.DateUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class HistorySosAdapter extends BaseQuickAdapter<Alarm_Sos, BaseViewHolder> {

    @Override
    protected void convert(BaseViewHolder helper, Alarm_Sos item) {
        bindItem(helper, item);
    }

    public HistorySosAdapter(@LayoutRes int layoutResId, @Nullable List<Alarm_Sos> data) {
        super(layoutResId, data);

    }

    protected void bindItem(BaseViewHolder helper, Alarm_Sos item) {
        // The time is shown as stored; only the header passes it through DateUtil.toDayString.
        helper.setText(R.id.tv_start_time, item.getTime())
                .setText(R.id.tv_task_name, item.getSiteStr());
        if (item.isShowTitle()) {
            helper.setText(R.id.tv_time, DateUtil.toDayString(item.getTime()))
                    .setVisible(R.id.tv_time, true);
        } else {
            // setGone with false removes the header entirely, so untitled rows reserve no space
            // for it.
            helper.setGone(R.id.tv_time, false);
        }
    }
}
