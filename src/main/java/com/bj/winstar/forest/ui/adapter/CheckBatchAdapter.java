/*
 * Shows each check batch's name in a list row; the constructor passes 0 as the layout id and is
 * protected, so instances come from this package or subclasses.
 */
package com.bj.winstar.forest.ui.adapter;

import com.bj.winstar.forest.R;
import com.bj.winstar.forest.models.BatchBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class CheckBatchAdapter extends BaseQuickAdapter<BatchBean.DataBean, BaseViewHolder> {
    @Override
    protected void convert(BaseViewHolder helper, BatchBean.DataBean item) {
            bindBatch(helper,item);
    }
    protected void bindBatch(BaseViewHolder holder, BatchBean.DataBean batch){
        holder.setText(R.id.item_check_batch_text_name,batch.getBatchName());
    }

    protected CheckBatchAdapter() {
        super(0);
    }

}
