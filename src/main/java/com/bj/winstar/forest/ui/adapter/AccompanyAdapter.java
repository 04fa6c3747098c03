/*
 * Binds the selectable person list, grouped by first pinyin letter, and in mode 1 posts an
 * AccompanyEvent on the default EventBus whenever a checkbox changes a person's checked state.
 * items holds the list handed in, so the previous row's bean can be looked up.
 */
package com.bj.winstar.forest.ui.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.bj.winstar.forest.R;
import com.bj.winstar.forest.event.ForestEvents.AccompanyEvent;
import com.bj.winstar.forest.models.AccompanyBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class AccompanyAdapter extends BaseQuickAdapter<AccompanyBean, BaseViewHolder> {

    List<AccompanyBean> items;
    int mode;
    public AccompanyAdapter(@LayoutRes int layoutResId, @Nullable List<AccompanyBean> data,int mode) {
        super(layoutResId, data);
        items = data;
        this.mode=mode;
    }
    @Override
    protected void convert(BaseViewHolder helper,AccompanyBean item){
        bindAccompany(helper,item);
    }
    protected void bindAccompany(BaseViewHolder holder,AccompanyBean bean){
        int position=holder.getAdapterPosition();
        AccompanyBean prev=(position==0?null:items.get(holder.getAdapterPosition()-1));
        // The letter header shows only for the first row or when this first pinyin letter differs
        // from the previous row's, e.g. zhang after wang shows z while zhao after zhang hides it;
        // pinyin must be non-empty.
        holder.setGone(R.id.tv_pinyin,prev==null||bean.pinyin.charAt(0)!=prev.pinyin.charAt(0));
        // tv_show is visible on every row except position 0.
        holder.setGone(R.id.tv_show,!(holder.getPosition()==0));
        holder.setText(R.id.tv_first_name,bean.getPerson_name().charAt(0)+"");
        holder.setText(R.id.tv_name,bean.getPerson_name());
        holder.setText(R.id.tv_phone,bean.getLogin_name());
        holder.setText(R.id.tv_dept,bean.getDept_name());
        holder.setText(R.id.tv_pinyin,bean.pinyin.charAt(0)+"");
        CheckBox cb = holder.getView(R.id.cb);
        // The listener is replaced before setChecked below, so a recycled checkbox does not write
        // into its previous bean; when setChecked fires it, the states already match and no event
        // is posted.
        cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(mode==1&&bean.isChecked()!=isChecked)
                {
                    EventBus.getDefault().post(new AccompanyEvent(bean));
                }
                bean.setChecked(isChecked);
            }
        });
        cb.setChecked(bean.isChecked());
    }
}
