/*
 * Shows a form's media paths as rounded Glide thumbnails, marking paths that are not images with a
 * play icon, and offers a delete badge while editing is on.
 */
package com.bj.winstar.forest.ui.adapter;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bj.winstar.forest.R;
import com.bj.winstar.forest.helpers.RoundedCornersTransformation;
import com.bj.winstar.forest.util.FileUtil;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class FormMediaAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    private Context context;
    private boolean editable = true;

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        bindMedia(helper,item);
    }

    public FormMediaAdapter(@LayoutRes int layoutResId, @Nullable List<String> data, Context context) {
        super(layoutResId, data);
        this.context=context;
    }
    protected void bindMedia(BaseViewHolder holder, String media){

        // The delete badge is registered for child clicks and shown only while editable; editable
        // starts true.
        if(editable) {
            holder.addOnClickListener(R.id.badge_delete);
        }
        holder.setVisible(R.id.badge_delete,editable);
        // A null path leaves the image view as it is and registers no media click.
        if(media!=null)
        {
            holder.setVisible(R.id.iv_player,!FileUtil.isImageFile(media));
            holder.addOnClickListener(R.id.iv_media);
                // Every load uses the context given to the constructor.
                Glide.with(context)
                        .load(media)
                        .placeholder(R.drawable.default_image)
                        .thumbnail(0.5f)
                        .error(R.drawable.default_error_img)
                        .transform(new BitmapTransformation[]{new RoundedCornersTransformation(context,10)})
                        .into((ImageView) holder.getView(R.id.iv_media));
        }

    }

    /**
     * notifyDataSetChanged rebinds every row so each badge's visibility follows the new flag at
     * once.
     */
    public void setEditable(boolean editable) {
        this.editable = editable;
        notifyDataSetChanged();
    }
}
