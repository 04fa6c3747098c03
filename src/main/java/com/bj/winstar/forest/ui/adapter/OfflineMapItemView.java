/*
 * Wraps one inflated city row and forwards taps to the AMap OfflineMapManager it was given. bind
 * must run before any tap, because onClick and onLongClick read the bound city. The row shows the
 * city's state as of the last bind, and the text changes only when bind is called again. A tap
 * pauses a loading or waiting download and starts any city that is not yet downloaded; a long tap
 * acts only on a downloaded city.
 */
package com.bj.winstar.forest.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.amap.api.maps.AMapException;
import com.amap.api.maps.offlinemap.OfflineMapCity;
import com.amap.api.maps.offlinemap.OfflineMapManager;
import com.amap.api.maps.offlinemap.OfflineMapStatus;
import com.bj.winstar.forest.R;

import java.util.Locale;

/**
 * One city row of OfflineMapActivity: name, package size and download state. A tap downloads the
 * city, or pauses a running download; a long tap removes the downloaded package.
 */
public class OfflineMapItemView implements View.OnClickListener, View.OnLongClickListener {

    private OfflineMapManager offlineMapManager;
    private View rootView;
    private TextView tvName;
    private TextView tvSize;
    private TextView tvState;
    /**
     * Set by bind; both tap handlers dereference it, so bind has to come first.
     */
    private OfflineMapCity city;

    public OfflineMapItemView(Context context, OfflineMapManager offlineMapManager) {
        this.offlineMapManager = offlineMapManager;
        // Inflated with no parent, so the caller must add getRootView() to its container.
        rootView = View.inflate(context, R.layout.offlinemap_child, null);
        tvName = (TextView) rootView.findViewById(R.id.tv_city_name);
        tvSize = (TextView) rootView.findViewById(R.id.tv_city_size);
        tvState = (TextView) rootView.findViewById(R.id.tv_city_state);
        rootView.setOnClickListener(this);
        rootView.setOnLongClickListener(this);
    }

    public View getRootView() {
        return rootView;
    }

    public void bind(OfflineMapCity city) {
        this.city = city;
        tvName.setText(city.getCity());
        // Converts bytes to megabytes with two decimals; a size of 5,242,880 gives 5.00 M.
        // Locale.CHINA fixes the decimal point whatever the device locale is.
        tvSize.setText(String.format(Locale.CHINA, "%.2f M", city.getSize() / 1024f / 1024f));
        // The percentages come from getcompleteCode. PAUSE and STOP share one label, and unknown
        // states clear the text so a reused row shows no stale state.
        switch (city.getState()) {
            case OfflineMapStatus.LOADING:
                tvState.setText("下载中 " + city.getcompleteCode() + "%");
                break;
            case OfflineMapStatus.UNZIP:
                tvState.setText("解压中 " + city.getcompleteCode() + "%");
                break;
            case OfflineMapStatus.WAITING:
                tvState.setText("等待中");
                break;
            case OfflineMapStatus.PAUSE:
            case OfflineMapStatus.STOP:
                tvState.setText("已暂停 " + city.getcompleteCode() + "%");
                break;
            case OfflineMapStatus.SUCCESS:
                tvState.setText("已下载");
                break;
            case OfflineMapStatus.ERROR:
                tvState.setText("下载出错");
                break;
            default:
                tvState.setText("");
                break;
        }
    }

    @Override
    public void onClick(View v) {
        int state = city.getState();
        // pause() is given no city name, so this call does not name this row's city.
        if (state == OfflineMapStatus.LOADING || state == OfflineMapStatus.WAITING) {
            offlineMapManager.pause();
        } else if (state != OfflineMapStatus.SUCCESS) {
            try {
                // ERROR, PAUSE, STOP and states not yet started all land here and start by city
                // name. On AMapException only this row's text changes and the city's state stays
                // as it was, so the next bind overwrites the error text.
                offlineMapManager.downloadByCityName(city.getCity());
            } catch (AMapException e) {
                e.printStackTrace();
                tvState.setText("下载出错");
            }
        }
    }

    @Override
    public boolean onLongClick(View v) {
        // Returns true only when it removed the package; for any other state the long tap is left
        // unconsumed, so Android may also deliver a click.
        if (city.getState() == OfflineMapStatus.SUCCESS) {
            offlineMapManager.remove(city.getCity());
            return true;
        }
        return false;
    }
}
