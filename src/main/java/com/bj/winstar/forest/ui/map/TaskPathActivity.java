/*
 * Shows a task's planned route on a map, with location following off and the bottom bar hidden.
 * initData reads the whole task from the intent and asks RoutePresenter for its paths, but only
 * when the origin is 1 and the route text is non-empty. The results come back through showPath,
 * which draws them by feature type and frames the camera on them.
 */
package com.bj.winstar.forest.ui.map;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.bj.winstar.forest.R;
import com.bj.winstar.forest.base.BaseActivity;
import com.bj.winstar.forest.base.MapFragment;
import com.bj.winstar.forest.component.AppComponent;
import com.bj.winstar.forest.component.TaskComponentImpl;
import com.bj.winstar.forest.db.bean.Forest_Task;
import com.bj.winstar.forest.models.PathConfig;
import com.bj.winstar.forest.ui.map.contract.PathContract;
import com.bj.winstar.forest.ui.map.presenter.RoutePresenter;

import java.util.List;

public class TaskPathActivity extends BaseActivity<RoutePresenter> implements PathContract.PathView {
    MapFragment mapFragment;

    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;// 底部布局进行隐藏

    /**
     * Set in initData. showPath reads its feature type, so paths have to arrive after it is
     * stored.
     */
    private Forest_Task forestTask;


    @Override
    public void setPresenter(AppComponent appComponent) {
        TaskComponentImpl.builder().setAppComponent(appComponent).build().inject(this);
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        llBottom.setVisibility(View.GONE);

        mapFragment = ((MapFragment) getSupportFragmentManager().findFragmentById(R.id.fmMap));
        // Following is off so the camera stays on the route; only an unknown feature type turns it
        // back on.
        mapFragment.mapFragment.setFollowLocation(false);
    }

    @Override
    public void initData() {
        if (getIntent() != null) {
            // The extra named variable_id carries the whole serialized task here, not an id.
            forestTask = (Forest_Task) getIntent().getSerializableExtra("variable_id");
            if (forestTask != null) {
                mapFragment.mTitle.setText(getString(R.string.title_task_path, forestTask.getV_name()));
                if (forestTask.getI_origin() == 1 && !TextUtils.isEmpty(forestTask.getRoute()) && presenter != null) {
                    presenter.loadPaths(forestTask);
                }
            }
        }
    }

    @Override
    public void showPath(List<PathConfig> pathConfigs) {
        if (pathConfigs == null || pathConfigs.size() == 0)
            return;
        // Type 1 marks only the first config's points and centers on the first point. Type 2 draws
        // every config as a polyline and type 3 draws a polygon for each; both fit the camera to
        // the first config's points only.
        switch (forestTask.getI_feature_type()) {
            case 1://点
                if (pathConfigs.get(0).points != null && pathConfigs.get(0).points.size() > 0) {
                    mapFragment.mapFragment.addIconMarkers(pathConfigs.get(0).points, R.drawable.icon_line_record);
                    mapFragment.mapFragment.centerCamera(pathConfigs.get(0).points.get(0));
                }
                break;
            case 2://路线
                mapFragment.mapFragment.addPolylines(pathConfigs);
                mapFragment.mapFragment.zoomToBounds(pathConfigs.get(0).points);
                break;
            case 3://面
                for (PathConfig pathConfig : pathConfigs) {
                    mapFragment.mapFragment.addPolygon(pathConfig.points);
                }
                mapFragment.mapFragment.zoomToBounds(pathConfigs.get(0).points);
                break;
            default:
                mapFragment.mapFragment.setFollowLocation(true);
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_yun_data_map;
    }
}
