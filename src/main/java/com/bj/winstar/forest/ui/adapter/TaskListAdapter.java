/*
 * Binds local patrol tasks: the name, the start time, an optional date header, a selection check
 * box and a status button whose colour and text follow the task's status and submit flag. Check
 * box changes are written straight into the task object, so the data list itself holds the
 * selection. selectMode is read only at bind time, so the rows must be refreshed before the boxes
 * show or hide.
 */
package com.bj.winstar.forest.ui.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.widget.CompoundButton;

import com.bj.winstar.forest.R;
import com.bj.winstar.forest.db.bean.Forest_Task;
import com.bj.winstar.forest.util.DateUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * Task rows. The status button is the child-click target that opens the task's map.
 */
public class TaskListAdapter extends BaseQuickAdapter<Forest_Task, BaseViewHolder> {
    private boolean selectMode;

    public TaskListAdapter(@LayoutRes int layoutResId, @Nullable List<Forest_Task> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final Forest_Task item) {
        // The ISO start time is reformatted for display, and the header shows only the day part of
        // the same value.
        helper.setText(R.id.tv_task_name, item.getV_name())
                .setText(R.id.tv_start_time, DateUtil.reformatIsoDate(item.getD_start(), "yyyy-MM-dd HH:mm:ss"))
                .setGone(R.id.tv_time, item.isShowTitle())
                .addOnClickListener(R.id.btn_data_status);
        if (item.isShowTitle()) {
            helper.setText(R.id.tv_time, DateUtil.reformatIsoDate(item.getD_start(), "yyyy-MM-dd"));
        }
        // The listener is set before setChecked so a recycled row writes to this task.
        helper.setOnCheckedChangeListener(R.id.cb_select, new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                item.setChecked(isChecked);
            }
        });
        // The box appears only in select mode and only for tasks that can be deleted; on hidden
        // boxes the checked state is still applied.
        helper.setChecked(R.id.cb_select, item.isChecked())
                .setGone(R.id.cb_select, selectMode && item.isDelete());
        // 0 未执行, 1 执行中, 2 已执行 (then 未提交/已提交)
        switch (item.getV_status()) {
            case 0:
                helper.setBackgroundRes(R.id.btn_data_status, R.drawable.shape_red_back_sign)
                        .setText(R.id.btn_data_status, "未执行");
                break;
            case 1:
                helper.setBackgroundRes(R.id.btn_data_status, R.drawable.shape_red_back_sign)
                        .setText(R.id.btn_data_status, "执行中");
                break;
            // Any status other than 0 or 1 counts as done. It is then shown green with the
            // submitted text if submitted, and red with the to-submit text otherwise.
            default:
                helper.setBackgroundRes(R.id.btn_data_status, item.getIsSubmit() ? R.drawable.shape_green_back_sign : R.drawable.shape_red_back_sign)
                        .setText(R.id.btn_data_status, item.getIsSubmit() ? R.string.ok_submit : R.string.to_submit);
                break;
        }
    }

    public boolean isSelectMode() {
        return selectMode;
    }

    public void setSelectMode(boolean selectMode) {
        // Affects only rows bound afterwards; the visible rows keep their boxes until the adapter
        // is notified.
        this.selectMode = selectMode;
    }
}
