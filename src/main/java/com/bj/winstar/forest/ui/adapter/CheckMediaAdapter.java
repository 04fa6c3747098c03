/*
 * Shows check media files as rounded thumbnails loaded with Glide, with a play icon over files
 * that are not images and, when editable, a delete badge whose clicks reach the adapter's
 * child-click listener.
 */
package com.bj.winstar.forest.ui.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.bj.winstar.forest.R;
import com.bj.winstar.forest.db.bean.CheckFile;
import com.bj.winstar.forest.helpers.RoundedCornersTransformation;
import com.bj.winstar.forest.util.FileUtil;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class CheckMediaAdapter extends BaseQuickAdapter<CheckFile, BaseViewHolder> {
    private boolean editable;
    private Context context;
    @Override
    protected void convert(BaseViewHolder helper, CheckFile item) {
        bindFile(helper,item);
    }
    protected void bindFile(BaseViewHolder holder,CheckFile file){

        if(editable) {
            holder.addOnClickListener(R.id.badge_delete);
        }
        holder.setVisible(R.id.badge_delete,editable);
        // Rows with a null file or path keep only the badge state; no image is loaded.
        if(file!=null&&file.getFilePath()!=null)
        {
            holder.setVisible(R.id.iv_player,!FileUtil.isImageFile(file.getFilePath()));
            holder.addOnClickListener(R.id.iv_media);
            context = holder.itemView.getContext();
            // Glide first shows a half-size thumbnail while the full image loads, falls back to
            // the error drawable on failure, and rounds corners with radius 10.
            Glide.with(context)
                    .load(file.getFilePath())
                    .placeholder(R.drawable.default_image)
                    .thumbnail(0.5f)
                    .error(R.drawable.default_error_img)
                    .transform(new BitmapTransformation[]{new RoundedCornersTransformation(context,10)})
                    .into((ImageView) holder.getView(R.id.iv_media));
        }

    }

    protected CheckMediaAdapter() {
        super(0);
    }
}
