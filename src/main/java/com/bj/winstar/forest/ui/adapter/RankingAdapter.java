/*
 * Draws a ranking list where the shown rank is the row's position plus one. The first three rows
 * get medal backgrounds, white rank text and a thicker coloured avatar border, and every other row
 * gets a plain background, normal text colour and a thinner grey border. Avatars are always the
 * default image.
 */
package com.bj.winstar.forest.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;

import com.bj.winstar.forest.R;
import com.bj.winstar.forest.models.OtherBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class RankingAdapter extends BaseQuickAdapter<OtherBean.RankingBean, BaseViewHolder> {
    /**
     * Used only to resolve colour resources.
     */
    private Context context;

    @Override
    protected void convert(BaseViewHolder helper, OtherBean.RankingBean item) {
        bindItem(helper, item);
    }

    public RankingAdapter(Context context, @LayoutRes int layoutResId, @Nullable List<OtherBean.RankingBean> data) {
        super(layoutResId, data);
        this.context = context;
    }

    protected void bindItem(BaseViewHolder helper, OtherBean.RankingBean item) {
        // Styling and the rank number come from layout position, so the data must already be in
        // rank order.
        int pos = helper.getLayoutPosition();
        CircleImageView icon = (CircleImageView)helper.getView(R.id.iv_icon);
        // Every case sets background, text colour, border width and border colour, so a recycled
        // view never keeps the styling of an earlier rank.
        switch (pos){
            case 0:
                helper.setBackgroundRes(R.id.tv_ranking,R.drawable.icon_top1)
                        .setTextColor(R.id.tv_ranking, context.getResources().getColor(R.color.white1));
                icon.setBorderWidth(7);
                icon.setBorderColor(Color.parseColor("#FFC536"));
                break;
            case 1:
                helper.setBackgroundRes(R.id.tv_ranking, R.drawable.icon_top2)
                        .setTextColor(R.id.tv_ranking, context.getResources().getColor(R.color.white1));
                icon.setBorderWidth(7);
                icon.setBorderColor(Color.parseColor("#A5A5A5"));
                break;
            case 2:
                helper.setBackgroundRes(R.id.tv_ranking, R.drawable.icon_top3)
                        .setTextColor(R.id.tv_ranking, context.getResources().getColor(R.color.white1));
                icon.setBorderWidth(7);
                icon.setBorderColor(Color.parseColor("#F7931E"));
                break;
            default:
                helper.setBackgroundRes(R.id.tv_ranking,R.color.white1)
                        .setTextColor(R.id.tv_ranking,context.getResources().getColor(R.color.text_color));
                icon.setBorderWidth(4);
                icon.setBorderColor(Color.parseColor("#CBCFD3"));
                break;
        }
        // Every row gets the same default image; nothing is loaded from the item.
        icon.setImageResource(R.drawable.icon_default_img);
        // Position 0 shows "1", and the score is shown as its plain string form.
        helper.setText(R.id.tv_ranking, (pos + 1) + "")
                .setText(R.id.tv_name, item.getVPersonName())
                .setText(R.id.tv_score, item.getDScore() + "");
    }
}
