/*
 * Shows one stored SOS record: the id comes from the "sosId" intent extra, the record is loaded
 * through DaoManager, and its time, details, formatted coordinates and an SOS marker on the
 * embedded map are displayed. showDetails relies on the mapFragment field that initView looks up
 * from the layout. The toolbar's back arrow closes the screen.
 */
package com.bj.winstar.forest.ui.sos;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.amap.api.maps.model.LatLng;
import com.bj.winstar.forest.R;
import com.bj.winstar.forest.base.BaseActivity;
import com.bj.winstar.forest.base.BaseMapFragment;
import com.bj.winstar.forest.component.AppComponent;
import com.bj.winstar.forest.db.bean.Alarm_Sos;
import com.bj.winstar.forest.manager.DaoManager;
import com.bj.winstar.forest.util.CoordinateFormatter;

public class SosDetailsActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView mTitle;
    @BindView(R.id.tv_sos_details)
    TextView tvDetails;
    @BindView(R.id.tv_sos_time)
    TextView tvTime;
    @BindView(R.id.tv_lon_lat)
    TextView tvLatLon;
    @BindView(R.id.tool_bar)
    Toolbar mToolBar;
    BaseMapFragment mapFragment;

    @Override
    public int getLayoutId() {
        return R.layout.activity_sos_details;
    }

    @Override
    public void setPresenter(AppComponent appComponent) {

    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        mToolBar.setNavigationIcon(R.drawable.left_back_arrow);
        mToolBar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mTitle.setText(R.string.title_sos_details);
        // The map fragment is declared in the layout, so it is looked up by id rather than created
        // here.
        mapFragment = (BaseMapFragment) getSupportFragmentManager().findFragmentById(R.id.fmMap);
        mapFragment.setFollowLocation(false);
    }

    @Override
    public void initData() {
        if (getIntent() != null) {
            // A missing extra yields 0, which fails the id check, so nothing is shown.
            long id = getIntent().getLongExtra("sosId", 0);
            if (id > 0)
                showDetails(DaoManager.getInstance().findAlarmSos(id));
        }
    }

    private void showDetails(Alarm_Sos sos) {
        tvTime.setText(sos.getTime());
        tvDetails.setText(sos.getDetails());
        // Latitude and longitude are formatted separately and inserted in that order into the
        // resource's format string.
        tvLatLon.setText(getString(R.string.map_bottom_lat_lon, CoordinateFormatter.formatLatitude(sos.getLat()), CoordinateFormatter.formatLongitude(sos.getLon())));
        // The marker uses the same coordinates as the text line above.
        mapFragment.addIconMarker(new LatLng(sos.getLat(), sos.getLon()), R.drawable.icon_sos);
    }
}
