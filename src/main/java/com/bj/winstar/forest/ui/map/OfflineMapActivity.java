/*
 * Shows offline map regions as an expandable list with one group per region and one child row per
 * city. initData creates the offline map manager with this activity as its listener, regroups the
 * manager's province list into the shared provinces list, and only then attaches the adapter,
 * which reads provinces for every count and row. Each child row wraps a city in an
 * OfflineMapItemView that shares the same manager. Download and removal callbacks only redraw the
 * list, and onDestroy releases the manager.
 */
package com.bj.winstar.forest.ui.map;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.amap.api.maps.offlinemap.OfflineMapCity;
import com.amap.api.maps.offlinemap.OfflineMapManager;
import com.amap.api.maps.offlinemap.OfflineMapProvince;
import com.bj.winstar.forest.R;
import com.bj.winstar.forest.base.BaseActivity;
import com.bj.winstar.forest.component.AppComponent;
import com.bj.winstar.forest.ui.adapter.OfflineMapItemView;

import java.util.ArrayList;
import java.util.List;

public class OfflineMapActivity extends BaseActivity implements OfflineMapManager.OfflineMapDownloadListener {
    @BindView(R.id.tool_bar)
    Toolbar mToolBar;
    @BindView(R.id.tv_title)
    TextView mTitle;

    @BindView(R.id.offlinelist)
    ExpandableListView expandableListView;

    /**
     * Null until initData; needed by initProvinceList and by every child row.
     */
    private OfflineMapManager offlineMapManager = null;
    /**
     * Backs the adapter: each group position is an index into this list.
     */
    private List<OfflineMapProvince> provinces = new ArrayList<OfflineMapProvince>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_offlinemap;
    }

    @Override
    public void setPresenter(AppComponent appComponent) {

    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        mTitle.setText(R.string.map_download);
        mToolBar.setNavigationIcon(R.drawable.left_back_arrow);
        mToolBar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    public void initData() {
        // The second argument registers this activity for the download, update-check and removal
        // callbacks.
        offlineMapManager = new OfflineMapManager(this, this);
        // Must come before setAdapter, because the adapter counts its groups from provinces.
        initProvinceList();
        expandableListView.setAdapter(adapter);
    }

    // The first three groups are the overview, the single-city regions and Hong Kong/Macau.
    private void initProvinceList() {
        List<OfflineMapProvince> allProvince = offlineMapManager.getOfflineMapProvinceList();
        // Three placeholders reserve positions 0 to 2 so the provinces appended by the loop land
        // after them; set() fills the slots once the three city lists are complete.
        provinces.add(null);
        provinces.add(null);
        provinces.add(null);

        List<OfflineMapCity> municipality = new ArrayList<OfflineMapCity>();
        List<OfflineMapCity> hkAndMacau = new ArrayList<OfflineMapCity>();
        List<OfflineMapCity> overview = new ArrayList<OfflineMapCity>();
        for (int i = 0; i < allProvince.size(); i++) {
            final OfflineMapProvince item = allProvince.get(i);

            // Only entries with exactly one city are regrouped; an entry with zero or several
            // cities becomes its own group. For example, a one-city entry whose name contains Hong
            // Kong joins the combined Hong Kong and Macau list, while a province with twelve
            // cities is appended as it is.
            if (item.getCityList().size() != 1) {
                provinces.add(item);
            } else {
                String name = item.getProvinceName();
                if (name.contains("香港")) {
                    hkAndMacau.addAll(item.getCityList());
                    continue;
                }

                if (name.contains("澳门")) {
                    hkAndMacau.addAll(item.getCityList());
                    continue;
                }

                // The national overview entry is matched by name and moved into group 0.
                if (name.contains("全国概要图")) {
                    overview.addAll(item.getCityList());
                    continue;
                }
                // Any other one-city entry falls into the municipality group.
                municipality.addAll(item.getCityList());
            }
        }

        // Groups 0 to 2 keep this order whatever order the entries had in the manager's list.
        OfflineMapProvince pro = new OfflineMapProvince();
        pro.setProvinceName("概要图");
        pro.setCityList(overview);
        provinces.set(0, pro);

        pro = new OfflineMapProvince();
        pro.setProvinceName("直辖市");
        pro.setCityList(municipality);
        provinces.set(1, pro);

        pro = new OfflineMapProvince();
        pro.setProvinceName("港澳");
        pro.setCityList(hkAndMacau);
        provinces.set(2, pro);
    }

    @Override
    public void onDownload(int status, int completeCode, String downName) {
        // Status and progress are only logged; the redraw makes visible rows call bind again with
        // their city's current state.
        Log.d("OfflineMapActivity", "###status:" + status + "  completeCode:" + completeCode + "  downName:" + downName);
        ((BaseExpandableListAdapter) adapter).notifyDataSetChanged();
    }

    @Override
    public void onCheckUpdate(boolean b, String s) {

    }

    /**
     * A removal changes a city's state, so the list is redrawn as after a download event.
     */
    @Override
    public void onRemove(boolean b, String s, String s1) {
        ((BaseExpandableListAdapter) adapter).notifyDataSetChanged();
    }

    /**
     * A field initializer, so the adapter exists before initData attaches it; the casts in the
     * callbacks hold because this class extends BaseExpandableListAdapter.
     */
    final ExpandableListAdapter adapter = new BaseExpandableListAdapter() {
        @Override
        public int getGroupCount() {
            return provinces.size();
        }

        @Override
        public int getChildrenCount(int i) {
            return provinces.get(i).getCityList().size();
        }

        @Override
        public Object getGroup(int i) {
            return provinces.get(i).getProvinceName();
        }

        @Override
        public Object getChild(int i, int i1) {
            return null;
        }

        @Override
        public long getGroupId(int i) {
            // Ids are positions; stable ids stay valid because nothing reorders provinces after
            // initProvinceList.
            return i;
        }

        @Override
        public long getChildId(int i, int i1) {
            return i1;
        }

        @Override
        public boolean hasStableIds() {
            return true;
        }

        @Override
        public View getGroupView(int i, boolean b, View view, ViewGroup viewGroup) {
            // A recycled group row is reused, and only its text is reset.
            if (view == null) {
                view = RelativeLayout.inflate(
                        OfflineMapActivity.this.getBaseContext(),
                        R.layout.offlinemap_group, null);
            }

            ((TextView) view.findViewById(R.id.group_text)).setText(provinces
                    .get(i).getProvinceName());

            return view;
        }

        @Override
        public View getChildView(int i, int j, boolean b, View view, ViewGroup viewGroup) {
            ViewHolder holder;

            // Recycled rows carry their holder in the view tag, so each item view is created once
            // per row view and rebound to whichever city the position now holds.
            if (view != null) {
                holder = (ViewHolder) view.getTag();
            } else {
                holder = new ViewHolder();
                OfflineMapItemView marker = new OfflineMapItemView(OfflineMapActivity.this, offlineMapManager);
                view = marker.getRootView();
                holder.cityView = marker;
                view.setTag(holder);
            }

            OfflineMapCity city = provinces.get(i).getCityList().get(j);
            holder.cityView.bind(city);

            return view;
        }

        @Override
        public boolean isChildSelectable(int i, int i1) {
            return true;
        }

        class ViewHolder {
            public OfflineMapItemView cityView;
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // setPresenter here assigns nothing, so the null check keeps destruction from failing.
        if (null != presenter) {
            presenter.detachView();
        }
        // Covers destruction before initData created the manager.
        if (offlineMapManager != null) {
            offlineMapManager.destroy();
        }
    }
}
