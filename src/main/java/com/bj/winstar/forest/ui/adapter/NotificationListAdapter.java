/*
 * Shows notifications with a date header on rows flagged to show it, a status marker and a
 * select-mode checkbox whose state is stored on each Notification object.
 */
package com.bj.winstar.forest.ui.adapter;

import android.support.annotation.Nullable;
import android.widget.CompoundButton;

import com.bj.winstar.forest.R;
import com.bj.winstar.forest.db.bean.Notification;
import com.bj.winstar.forest.util.DateUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class NotificationListAdapter extends BaseQuickAdapter<Notification, BaseViewHolder> {
    private boolean selectMode = false;

    @Override
    protected void convert(BaseViewHolder helper, Notification item) {
        bindItem(helper, item);
    }

    public NotificationListAdapter(int layoutResId, @Nullable List<Notification> data) {
        super(layoutResId, data);

    }

    protected void bindItem(BaseViewHolder helper, Notification notification) {
        // The listener is swapped before setChecked, so restoring the tick writes only to this
        // row's notification; the status view is visible when getStatus is false.
        helper.setGone(R.id.tv_time, notification.isShowTimer())
                .setGone(R.id.cb_select, selectMode)
                .setOnCheckedChangeListener(R.id.cb_select, new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        notification.setChecked(isChecked);
                    }
                })
                .setChecked(R.id.cb_select, notification.isChecked())
                .setText(R.id.tv_title, notification.getDetails())
                .setVisible(R.id.tv_status, !notification.getStatus())
                .setText(R.id.tv_timer, DateUtil.formatTimestamp(notification.getTimestamp()));
        // Header text is set only when the header is shown, since the view is gone otherwise.
        if (notification.isShowTimer()) {
            helper.setText(R.id.tv_time, DateUtil.formatMillis(notification.getTimestamp(), "yyyy-MM-dd"));
        }
    }


    public boolean isSelectMode() {
        return selectMode;
    }

    /**
     * Does not refresh the list; rows show or hide their checkbox on their next bind.
     */
    public void setSelectMode(boolean selectMode) {
        this.selectMode = selectMode;
    }
}
