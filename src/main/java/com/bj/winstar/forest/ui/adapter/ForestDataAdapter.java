/*
 * Lists stored forest records with start time, remark, a checkbox and a submit-status badge; the
 * badge reads the 0/1 isSubmit value that UploadManager writes after each upload attempt.
 */
package com.bj.winstar.forest.ui.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.widget.CompoundButton;

import com.bj.winstar.forest.R;
import com.bj.winstar.forest.db.bean.Forest;
import com.bj.winstar.forest.util.DateUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class ForestDataAdapter extends BaseQuickAdapter<Forest, BaseViewHolder> {
    private boolean titleEnabled = true;

    @Override
    protected void convert(BaseViewHolder helper, Forest item) {
        bindForest(helper,item);
    }

    public ForestDataAdapter(@LayoutRes int layoutResId, @Nullable List<Forest> data) {
        super(layoutResId, data);
    }

    protected void bindForest(BaseViewHolder holder, Forest forest) {
        holder.setText(R.id.tv_start_time,DateUtil.formatTimestamp(forest.getF_start_time()))
                .setText(R.id.tv_task_name,forest.getF_remark()).setVisible(R.id.btn_data_status,true);
        // Listener first, then setChecked, so restoring a recycled row's box updates this forest
        // and not the row's previous one.
        holder.setOnCheckedChangeListener(R.id.cb_select, new CompoundButton.OnCheckedChangeListener(){
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                forest.setChecked(isChecked);
            }
        });
        holder.setChecked(R.id.cb_select,forest.isChecked());
        // The title row shows the raw start time number, unlike tv_start_time above, which goes
        // through DateUtil; when isShowTitle is false, tv_time is not touched here.
        if(forest.isShowTitle()){
            holder.setText(R.id.tv_time,""+forest.getF_start_time()).setVisible(R.id.tv_time,true);
        }
        // 0 未提交, 1 已提交
        switch (forest.getIsSubmit()){
            case 0:
                holder.setBackgroundRes(R.id.btn_data_status, R.drawable.shape_red_back_sign)
                        .setText(R.id.btn_data_status,R.string.to_submit);
                break;
            case 1:
                holder.setBackgroundRes(R.id.btn_data_status,R.drawable.shape_green_back_sign)
                        .setText(R.id.btn_data_status,R.string.ok_submit);
                break;
        }
    }

    public boolean getTitleEnabled() {
        return titleEnabled;
    }

    public void setTitleEnabled(boolean titleEnabled) {
        this.titleEnabled = titleEnabled;
    }
}
