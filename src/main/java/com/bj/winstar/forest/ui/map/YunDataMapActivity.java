/*
 * Shows a platform task's patrol paths on a map screen. initData reads the task from the
 * "variable_id" intent extra, builds the share URL, sets the title and asks the presenter to load
 * paths. showPath draws those paths and records start and end markers, which appendTrackPoints
 * adds to the markers it draws. The share button, the record button and clicks on map objects lead
 * to WeChat sharing, the record list and record details.
 */
package com.bj.winstar.forest.ui.map;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.OnClick;

import com.amap.api.maps.model.LatLng;
import com.bj.winstar.forest.R;
import com.bj.winstar.forest.base.BaseActivity;
import com.bj.winstar.forest.base.BaseMapFragment;
import com.bj.winstar.forest.base.MapFragment;
import com.bj.winstar.forest.component.AppComponent;
import com.bj.winstar.forest.component.ActivityComponentImpl;
import com.bj.winstar.forest.helpers.DotMarker;
import com.bj.winstar.forest.models.PathConfig;
import com.bj.winstar.forest.models.PlatformForestBean;
import com.bj.winstar.forest.models.TrackPointStatus;
import com.bj.winstar.forest.ui.map.contract.TrackContract;
import com.bj.winstar.forest.ui.map.presenter.MapPresenter2;
import com.bj.winstar.forest.ui.task.YunDetailsActivity;
import com.bj.winstar.forest.ui.task.YunRecordsActivity;
import com.bj.winstar.forest.util.MapCameraUtils;
import com.bj.winstar.forest.util.WeChatShare;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.List;

/**
 * 平台地图
 */
public class YunDataMapActivity extends BaseActivity<MapPresenter2>
        implements BaseMapFragment.OnObjectClickListener, TrackContract.TrackView {


    /**
     * Null until initData reads it; checkRecord forwards it as it is, even when it is still null.
     */
    private PlatformForestBean.ForestBean.ListBean task;

    /**
     * initData writes to this fragment's title, so it relies on initView having looked the
     * fragment up first.
     */
    MapFragment mapFragment;

    private DotMarker startMarker, endMarker;

    /**
     * Stays null when no task arrives, and the share button then passes null.
     */
    String shareUrl = null;

    @Override
    public void setPresenter(AppComponent appComponent) {
        ActivityComponentImpl
                .builder()
                .setAppComponent(appComponent)
                .build()
                .inject(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_yun_data_map;
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        mapFragment = (MapFragment) getSupportFragmentManager().findFragmentById(R.id.fmMap);
        mapFragment.mapFragment.setFollowLocation(false);
        mapFragment.mapFragment.setOnObjectClickListener(this);


        mapFragment.ivShare.setVisibility(View.VISIBLE);
        mapFragment.ivShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WeChatShare.shareWebpage(
                        getApplicationContext(),
                        shareUrl,
                        "我的巡护记录",
                        "我完成了一次巡护任务，大家快来看看吧",
                        R.mipmap.ic_launcher,
                        1
                );
            }
        });
    }

    private IWXAPI wxApi;

    @Override
    public void initData() {
        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        wxApi.registerApp("YOUR_WECHAT_APP_ID");

        Intent intent = getIntent();
        if (intent != null) {
            task = (PlatformForestBean.ForestBean.ListBean) intent.getSerializableExtra("variable_id");
            if (task != null) {
                // The task's wechat value is appended to the URL with no separator.
                shareUrl = "http://share.example/platform/patrol" + task.getWechat();
                mapFragment.mTitle.setText(task.getTaskname());
                // Without an injected presenter, no paths are requested and the map stays empty.
                if (presenter != null) {
                    presenter.loadPaths(task.getId());
                }
            }
        }
    }

    @Override
    public void showPath(List<PathConfig> paths) {

        // A null or empty list leaves the map and any earlier markers unchanged.
        if (paths != null && paths.size() > 0) {

            if (paths.get(0).points != null && paths.get(0).points.size() > 0) {
                // Start is the first point of the first path and end is the last point of the last
                // path; for example, paths [p1,p2] and [q1,q2,q3] give p1 and q3.
                startMarker = new DotMarker(paths.get(0).points.get(0), TrackPointStatus.normal.getValue());
            }
            if (paths.get(paths.size() - 1).points != null && paths.get(paths.size() - 1).points.size() > 0) {
                LatLng latLng = paths.get(paths.size() - 1).points.get(paths.get(paths.size() - 1).points.size() - 1);
                endMarker = new DotMarker(latLng, TrackPointStatus.finished.getValue());
            }
            mapFragment.mapFragment.updatePolylines(paths);

            // The camera is fitted to the first path's points only, so later paths may fall
            // outside the view.
            MapCameraUtils.fitCamera(mapFragment.mapFragment.getMap(), paths.get(0).points);
        }
    }

    @Override
    public void appendTrackPoints(List<DotMarker> markers) {
        // The caller's list is changed in place; when either marker is missing, nothing is drawn
        // at all.
        if (startMarker != null && endMarker != null) {
            markers.add(startMarker);
            markers.add(endMarker);
            mapFragment.mapFragment.updateTrackMarkers(markers);
        }
    }

    @OnClick(R.id.xh_record)
    public void checkRecord(android.view.View view) {
        Intent intent = new Intent(this, YunRecordsActivity.class);
        intent.putExtra("variable_id", task);
        startActivity(intent);
    }

    @Override
    public void onObjectClicked(Object object) {
        Intent intent = new Intent(this, YunDetailsActivity.class);
        // Any clicked object other than a RecordsBean makes this cast throw ClassCastException.
        intent.putExtra("variable_id", (PlatformForestBean.RecordsBean) object);
        startActivity(intent);
    }
}
