/*
 * Lists selected people by name, drawing a divider under every row except the last.
 */
package com.bj.winstar.forest.ui.adapter;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;

import com.bj.winstar.forest.R;
import com.bj.winstar.forest.models.AccompanyBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class AccompanyListAdapter extends BaseQuickAdapter<AccompanyBean, BaseViewHolder> {
    private List<AccompanyBean> beans;
    private Context context;
    public AccompanyListAdapter(@LayoutRes int layoutResId, @Nullable List<AccompanyBean> data, Context context) {
        super(layoutResId, data);
        this.context=context;
        this.beans=data;
    }
    @Override
    protected void convert(BaseViewHolder helper, AccompanyBean item) {
        bindItem(helper,item);
    }
    protected  void bindItem(BaseViewHolder holder,AccompanyBean item )
    {
        if(item!=null)
        {
            holder.setText(R.id.tv_name,item.getPerson_name());
            // view_line is gone only for the last row: with 3 beans, position 2 gives 3 - 2 = 1,
            // so the divider hides there, while positions 0 and 1 give 3 and 2 and keep it.
            holder.setGone(R.id.view_line,beans.size()-holder.getAdapterPosition()!=1);
        }
    }
}
