/*
 * Shows each field of a cloud record as a label, a required mark and its value inside an edit text
 * that cannot take focus, so the value cannot be edited.
 */
package com.bj.winstar.forest.ui.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.widget.EditText;

import com.bj.winstar.forest.R;
import com.bj.winstar.forest.models.PlatformForestBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * Field values of one cloud record, shown read-only in item_table_input rows.
 */
public class YunDetailsAdapter extends BaseQuickAdapter<PlatformForestBean.DetailsBean.ItemsBean, BaseViewHolder> {

    public YunDetailsAdapter(@LayoutRes int layoutResId, @Nullable List<PlatformForestBean.DetailsBean.ItemsBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PlatformForestBean.DetailsBean.ItemsBean item) {
        helper.setText(R.id.tv_input_title, item.getVName());
        helper.setVisible(R.id.iv_required, item.isbRequired());
        EditText text = helper.getView(R.id.et_input_text_line);
        // Set on every bind, so a reused row never keeps the previous field's text; a null value
        // shows as empty.
        text.setText(item.getVValue());
        // Both focus flags are cleared, so neither a touch nor a key can put a cursor in the
        // field.
        text.setFocusable(false);
        text.setFocusableInTouchMode(false);
    }
}
