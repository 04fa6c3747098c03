/*
 * Shows Measure entries with an optional date header, distance, area in two units and a start
 * time. In select mode it tracks ticked rows in a map keyed by layout position, which lives until
 * select mode is switched off.
 */
package com.bj.winstar.forest.ui.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.CompoundButton;

import com.bj.winstar.forest.R;
import com.bj.winstar.forest.db.bean.Measure;
import com.bj.winstar.forest.util.DateUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MeasureListAdapter extends BaseQuickAdapter<Measure, BaseViewHolder> {

    private boolean selectMode = false;

    /**
     * Keys are layout positions, so ticks belong to positions rather than to Measure objects; a
     * missing key reads as unticked.
     */
    private Map<Integer, Boolean> checkedStates = new HashMap<>();

    @Override
    protected void convert(BaseViewHolder helper, Measure item) {
        bindItem(helper, item);
    }

    public MeasureListAdapter(@LayoutRes int layoutResId, @Nullable List<Measure> data) {
        super(layoutResId, data);

    }

    protected void bindItem(BaseViewHolder helper, Measure item) {
        if (item.isShowTitle()) {
            helper.setVisible(R.id.tv_time, true);
            helper.setText(R.id.tv_time, DateUtil.formatMillis(item.getM_start_time(), "yyyy-MM-dd"));
        } else {
            helper.setGone(R.id.tv_time, false);
        }
        // Distances of 1000 or less stay in metres; larger ones are divided by 1000 and shown in
        // km.
        if (item.getM_odo() > 1000){
            helper.setText(R.id.tv_odo, item.getM_odo() / 1000 + " km");
        }else{
            helper.setText(R.id.tv_odo, item.getM_odo() + "m");
        }

        // An empty area string counts as zero, which gives "0.00 m²/0.00亩".
        BigDecimal area = TextUtils.isEmpty(item.getM_area()) ? new BigDecimal(0) :
                new BigDecimal(item.getM_area()) ;
        //换算为亩  实际面积*3/2000
        BigDecimal germplasm = TextUtils.isEmpty(item.getM_area()) ? new BigDecimal(0) :
                new BigDecimal(Double.parseDouble(item.getM_area())*3/2000);
        // BigDecimal.compareTo returns -1, 0 or 1, so these cases cover every area; from 1000000
        // m² upward the area is shown in km². "2500000" gives "2.50 km²/3750.00亩" and "1500" gives
        // "1500.00 m²/2.25亩". Dividing by 1000000 always has an exact decimal result, so divide
        // needs no rounding mode.
        switch (area.compareTo(new BigDecimal(1000000))) {
            case 0:
            case 1:
                helper.setText(R.id.tv_area, area.divide(new BigDecimal(1000000)).setScale(2, BigDecimal.ROUND_HALF_UP).toString() + " km²/"
                        + germplasm.setScale(2, BigDecimal.ROUND_HALF_UP).toString() + "亩");
                break;
            case -1:
                helper.setText(R.id.tv_area, area.setScale(2, BigDecimal.ROUND_HALF_UP).toString() + " m²/"+
                        germplasm.setScale(2, BigDecimal.ROUND_HALF_UP).toString() + "亩");
                break;
        }
        // The listener is replaced before setChecked, so restoring the tick writes to this row's
        // position, not through a listener left from an earlier bind.
        helper.setText(R.id.tv_timer, DateUtil.formatTimestamp(item.getM_start_time()))
                .setGone(R.id.cb_select, selectMode)
                .setOnCheckedChangeListener(R.id.cb_select, new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        checkedStates.put(helper.getLayoutPosition(), isChecked);
                    }
                })
                .setChecked(R.id.cb_select, checkedStates.get(helper.getLayoutPosition()) != null ?
                        checkedStates.get(helper.getLayoutPosition()) : false);
    }

    public boolean isSelectMode() {
        return selectMode;
    }

    public void setSelectMode(boolean selectMode) {
        this.selectMode = selectMode;
        if (!this.selectMode) {
            // Leaving select mode drops all ticks by swapping in a fresh map; maps returned
            // earlier by getCheckedStates keep the old entries.
            checkedStates = new HashMap<>();
        }
    }

    public Map<Integer, Boolean> getCheckedStates() {
        return checkedStates;
    }
}
