/*
 * Shows a map that follows the user's location, with a GPS signal icon and a coordinate read-out,
 * and opens the picture table from a button. The map delivers location updates to
 * onLocationChanged, which sets the icon and posts a LocationEvent on the default EventBus.
 * onMessageEvent receives that event on the main thread and formats the text according to the
 * saved coordinateType preference. Registration with the bus happens in initView, so events posted
 * earlier are not shown. The layout must hold a MapFragment under fmMap.
 */
package com.bj.winstar.forest.ui.picture;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.bj.winstar.forest.R;
import com.bj.winstar.forest.base.BaseActivity;
import com.bj.winstar.forest.base.BaseMapFragment;
import com.bj.winstar.forest.base.MapFragment;
import com.bj.winstar.forest.builders.CoordinateConverter2;
import com.bj.winstar.forest.component.AppComponent;
import com.bj.winstar.forest.event.ForestEvents;
import com.bj.winstar.forest.util.CoordinateFormatter;
import com.bj.winstar.forest.util.SpHelper;

import java.text.DecimalFormat;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.Subscribe;

public class PictureActivity extends BaseActivity implements BaseMapFragment.OnMyLocationChangeListener {
    MapFragment mapFragment;
    @BindView(R.id.iv_signal)
    ImageView ivSignal;
    @BindView(R.id.tv_lon_lat)
    TextView tvLatLon;
    @BindView(R.id.tv_alt)
    TextView tvAlt;
    /**
     * The map's change button flips this between 0 and 1; any other value becomes 0 on the first
     * click.
     */
    private int mapType = 0;

    @Override
    public int getLayoutId() {
        return R.layout.activity_picture;
    }

    @Override
    public void setPresenter(AppComponent appComponent) {
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        // The guard stops a repeated initView from registering twice, which EventBus refuses with
        // an exception.
        if (!org.greenrobot.eventbus.EventBus.getDefault().isRegistered(this)) {
            org.greenrobot.eventbus.EventBus.getDefault().register(this);
        }
        // The fragment under fmMap must be a MapFragment, or the cast throws.
        mapFragment = (MapFragment) getSupportFragmentManager().findFragmentById(R.id.fmMap);
        mapFragment.setTitleBarVisibility(View.GONE);
        mapFragment.mapFragment.setOnMyLocationChangeListener(this);
        mapFragment.mapFragment.getMap().getUiSettings().setLogoBottomMargin(55);
        mapFragment.mapFragment.setFollowLocation(true);
        mapFragment.setOnChangeClickListener(new MapFragment.OnChangeClickListener() {
            @Override
            public void onChangeClick() {
                if (mapType == 0) {
                    mapType = 1;
                } else {
                    mapType = 0;
                }
            }
        });
    }

    @Override
    public void initData() {

    }

    @Override
    public void hideProgress() {

    }

    @OnClick(R.id.btn_picture)
    public void onClickListener() {
        startActivity(new Intent(this, PictureTableActivity.class));
    }

    @Override
    public void onLocationChanged(AMapLocation location) {
        // Null locations are ignored, and the icon and text keep their last state.
        if (location != null) {
            // Status 0 shows the bad icon, 1 shows the good icon, and any other value shows the
            // unknown icon.
            switch (location.getGpsAccuracyStatus()) {
                case 0:
                    ivSignal.setImageResource(R.drawable.svg_icon_gps_status_bad);
                    break;
                case 1:
                    ivSignal.setImageResource(R.drawable.svg_icon_gps_status_good);
                    break;
                default:
                    ivSignal.setImageResource(R.drawable.svg_icon_gps_status_unknown);
            }
            // The update goes through the bus rather than straight to onMessageEvent, so every
            // LocationEvent subscriber receives it, this activity included.
            org.greenrobot.eventbus.EventBus.getDefault().post(new ForestEvents.LocationEvent(location));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ForestEvents.LocationEvent event) {
        // A preference value other than 0, 1 or 2 matches no branch and leaves the read-out
        // unchanged.
        int type = SpHelper.getInstance().getInt("coordinateType", 0);
        if (type == 0) {
            // Decimal degrees to six places, e.g. 39.9 shows as 39.900000; the # pattern drops the
            // leading zero, so 0.5 shows as .500000.
            tvLatLon.setText(getString(R.string.map_bottom_lat_lon, "纬度：" + new DecimalFormat("#.000000")
                    .format(event.location.getLatitude()), "经度：" + new DecimalFormat("#.000000")
                    .format(event.location.getLongitude())));
            // Altitude to two places, e.g. 12.3 shows as 12.30.
            tvAlt.setText(getString(R.string.map_bottom_alt, (new DecimalFormat("0.00")
                    .format(event.location.getAltitude())) + ""));
        } else if (type == 1) {
            // This mode updates only the coordinate text; the altitude line keeps its previous
            // value.
            tvLatLon.setText(getString(R.string.map_bottom_lat_lon, CoordinateFormatter
                    .formatLatitude(event.location.getLatitude()), CoordinateFormatter
                    .formatLongitude(event.location.getLongitude())));
        } else if (type == 2) {
            // toMercator returns a pair whose index 1 is shown under the latitude label and index
            // 0 under the longitude label; the pair is computed twice per update.
            tvLatLon.setText(getString(R.string.map_bottom_lat_lon, "纬度：" + new DecimalFormat("#.000000")
                    .format(CoordinateConverter2.toMercator(event.location.getLatitude(), event.location.getLongitude())[1]), "经度：" + new DecimalFormat("#.000000")
                    .format((CoordinateConverter2.toMercator(event.location.getLatitude(), event.location.getLongitude())[0]))));
            tvAlt.setText(getString(R.string.map_bottom_alt, (new DecimalFormat("0.00")
                    .format(event.location.getAltitude())) + ""));
        }

    }


}
