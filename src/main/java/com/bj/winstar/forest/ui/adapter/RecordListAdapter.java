/*
 * Lists saved tables with name, creation time, a type label and an icon loaded by Glide. A
 * select-mode checkbox stores its state on each Yun_Table.
 */
package com.bj.winstar.forest.ui.adapter;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.widget.CompoundButton;
import android.widget.ImageView;

import com.bj.winstar.forest.R;
import com.bj.winstar.forest.db.bean.Yun_Table;
import com.bj.winstar.forest.helpers.ContextBitmapTransform;
import com.bj.winstar.forest.util.DateUtil;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class RecordListAdapter extends BaseQuickAdapter<Yun_Table, BaseViewHolder> {

    private boolean selectMode = false;
    /**
     * Needed by Glide and by the bitmap transform.
     */
    private Context context;

    @Override
    protected void convert(BaseViewHolder helper, Yun_Table item) {
        bindItem(helper, item);
    }

    public RecordListAdapter(Context context, @LayoutRes int layoutResId, @Nullable List<Yun_Table> data) {
        super(layoutResId, data);
        this.context = context;
    }

    protected void bindItem(BaseViewHolder helper, final Yun_Table table) {
        helper.setText(R.id.tv_table_name,table.getV_name());

        // The ISO creation time is reformatted to date and time.
        helper.setText(R.id.tv_table_time,DateUtil.reformatIsoDate(table.getD_created(), "yyyy-MM-dd HH:mm:ss"));

        helper.setGone(R.id.cb_select, selectMode);
        // Replaced on every bind so the setChecked below, and later taps, update this row's table
        // rather than one the view showed earlier.
        helper.setOnCheckedChangeListener(R.id.cb_select, new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                table.setChecked(isChecked);
            }
        });
        helper.setChecked(R.id.cb_select, table.isChecked());
        // Type ids 1 to 4 each have their own label; any other id falls back to the generic label.
        switch (table.getI_type_id()) {
            case 1:
                helper.setText(R.id.tv_table_type, R.string.table_type_forest);
                break;
            case 2:
                helper.setText(R.id.tv_table_type, R.string.table_type_law);
                break;
            case 3:
                helper.setText(R.id.tv_table_type, R.string.table_type_survey);
                break;
            case 4:
                helper.setText(R.id.tv_table_type, R.string.table_type_monitor);
                break;
            default:
                helper.setText(R.id.tv_table_type, R.string.table_type_more);
                break;
        }
        // The icon is loaded at 80 by 80 through ContextBitmapTransform, and the default table
        // icon is shown if loading fails.
        Glide.with(context)
                .load(table.getV_icon())
                .error(R.drawable.default_table_icon)
                .transform(new com.bumptech.glide.load.resource.bitmap.BitmapTransformation[]{new ContextBitmapTransform(context)})
                .override(80, 80)
                .into((ImageView) helper.getView(R.id.iv_table_img));
    }

    public boolean isSelectMode() {
        return selectMode;
    }

    /**
     * Does not refresh; checkbox visibility changes as rows are rebound.
     */
    public void setSelectMode(boolean selectMode) {
        this.selectMode = selectMode;
    }
}
