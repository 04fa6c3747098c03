/*
 * Shows each file of a cloud record as a rounded thumbnail that Glide loads from the file server
 * address plus the file's relative path; files that are not images get a player icon on top. The
 * delete badge is always hidden, and a tap on the thumbnail is reported as a child click.
 */
package com.bj.winstar.forest.ui.adapter;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bj.winstar.forest.R;
import com.bj.winstar.forest.helpers.RoundedCornersTransformation;
import com.bj.winstar.forest.models.PlatformForestBean;
import com.bj.winstar.forest.util.FileUtil;
import com.bj.winstar.forest.util.SpHelper;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * Files of one cloud record; paths are relative to the file server address.
 */
public class YunMediaAdapter extends BaseQuickAdapter<PlatformForestBean.DetailsBean.FilesBean, BaseViewHolder> {
    private Context context;

    public YunMediaAdapter(@LayoutRes int layoutResId, @Nullable List<PlatformForestBean.DetailsBean.FilesBean> data, Context context) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, PlatformForestBean.DetailsBean.FilesBean item) {
        // The address is read on every bind, so a value saved in ChangePortActivity applies from
        // the next bind on, and a built-in default is used when none is stored. The address and
        // the path are joined with no separator.
        String url = SpHelper.getInstance().getString("fileHttpAddress", "http://files.example/fs/") + item.getVFilePath();
        helper.setVisible(R.id.badge_delete, false);
        // FileUtil.isImageFile decides from the full URL; iFileType is not consulted.
        helper.setVisible(R.id.iv_player, !FileUtil.isImageFile(url));
        helper.addOnClickListener(R.id.iv_media);
        // The placeholder shows while the file loads and the error image replaces it if loading
        // fails; the corners are rounded with radius 10.
        Glide.with(context)
                .load(url)
                .placeholder(R.drawable.default_image)
                .error(R.drawable.default_error_img)
                .transform(new BitmapTransformation[]{new RoundedCornersTransformation(context, 10)})
                .into((ImageView) helper.getView(R.id.iv_media));
    }
}
