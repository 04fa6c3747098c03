/*
 * Lists a forest's records with name, raw record time and the icon of the table each record
 * belongs to.
 */
package com.bj.winstar.forest.ui.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.bj.winstar.forest.R;
import com.bj.winstar.forest.db.bean.Record;
import com.bj.winstar.forest.db.bean.Yun_Table;
import com.bj.winstar.forest.helpers.ContextBitmapTransform;
import com.bj.winstar.forest.manager.DaoManager;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class ForestRecordListAdapter extends BaseQuickAdapter<Record, BaseViewHolder>{
    private Context context;
    @Override
    protected void convert(BaseViewHolder helper, Record item) {
        bindRecord(helper,item);
    }
    protected void bindRecord(BaseViewHolder holder,Record record){
        holder.setText(R.id.tv_table_name,record.getV_name())
                .setText(R.id.tv_table_type,""+record.getR_time());
        // Each bind looks the table up through DaoManager by the record's table id and loads its
        // icon with Glide through ContextBitmapTransform; the lookup must find a table, as its
        // icon is read directly.
        Yun_Table table = DaoManager.getInstance().findYunTable(record.getI_table_id());
        context = holder.itemView.getContext();
        Glide.with(context)
                .load(table.getV_icon())
                .transform(new BitmapTransformation[]{new ContextBitmapTransform(context)})
                .into((ImageView) holder.getView(R.id.iv_table_img));
    }

    protected ForestRecordListAdapter() {
        super(0);
    }
}
