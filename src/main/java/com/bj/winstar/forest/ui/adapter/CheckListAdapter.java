/*
 * Lists checks with their code, the batch name shared by every row, and a formatted timestamp, and
 * keeps each check's selected flag in step with its checkbox.
 */
package com.bj.winstar.forest.ui.adapter;

import android.widget.CompoundButton;

import com.bj.winstar.forest.R;
import com.bj.winstar.forest.db.bean.Check;
import com.bj.winstar.forest.util.DateUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class CheckListAdapter extends BaseQuickAdapter<Check, BaseViewHolder> {
    private String batchName;

    @Override
    protected void convert(BaseViewHolder helper, Check item) {
        bindCheck(helper,item);
    }

    protected  void bindCheck (BaseViewHolder holder ,Check check){
        holder.setText(R.id.tv_table_name,check.getCode());
        holder.setText(R.id.tv_table_code,"所属批次:    "+batchName);
        holder.setText(R.id.tv_table_time, DateUtil.formatTimestamp(check.getTimestamp()));
        // The listener is set before setChecked so that, on a recycled row, restoring this check's
        // state writes into this check, not the one the row showed before.
        holder.setOnCheckedChangeListener(R.id.cb_select, new CompoundButton.OnCheckedChangeListener(){
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                check.setChecked(isChecked);
            }
        });
        holder.setChecked(R.id.cb_select,check.isChecked());
    }

    protected CheckListAdapter(String batchName) {
        super(0);
        this.batchName = batchName;
    }
}
