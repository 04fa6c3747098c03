/*
 * Lists POI search results and marks one row as selected by its position in the data list; the
 * selected index is held here and starts at the first row.
 */
package com.bj.winstar.forest.ui.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;

import com.amap.api.services.core.PoiItem;
import com.bj.winstar.forest.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * POI rows of ChoiceLocationActivity: name, address, and a mark on the selected row.
 */
public class SearchResultAdapter extends BaseQuickAdapter<PoiItem, BaseViewHolder> {

    /**
     * Changing it does not refresh any row; the adapter must be notified before the mark moves.
     */
    private int selectedPosition = 0;

    public SearchResultAdapter(@LayoutRes int layoutResId, @Nullable List<PoiItem> data) {
        super(layoutResId, data);
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    @Override
    protected void convert(BaseViewHolder helper, PoiItem item) {
        // indexOf uses equals and returns the first match, so when items are equal only the first
        // of them can carry the mark; it also scans the list once for each bound row.
        helper.setText(R.id.tv_title, item.getTitle())
                .setText(R.id.tv_location, item.getSnippet())
                .setVisible(R.id.iv_right, getData().indexOf(item) == selectedPosition);
    }
}
