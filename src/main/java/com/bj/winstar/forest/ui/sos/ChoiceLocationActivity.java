/*
 * Lets the user pick a place on a map and, on confirm, posts the chosen PoiItem through EventBus
 * before closing. A one-shot location fix centres the camera. Each camera stop that was not caused
 * by code reverse-geocodes the new centre into centerItem. That result starts a nearby POI search,
 * and the list is rebuilt with centerItem first and selected. Typing requests input tips, and
 * picking a tip recentres the map and searches around it. The pending flags, loadingMore and
 * poiQuery are the shared state that keeps camera callbacks, paging and search responses from
 * overwriting each other.
 */
package com.bj.winstar.forest.ui.sos;

import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Point;
import android.os.Bundle;
import android.support.v7.widget.AppCompatAutoCompleteTextView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.animation.Interpolator;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cn.winstar.plugin.util.PluginContextHolder;
import cn.winstar.plugin.util.DensityUtils;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.maps.model.animation.TranslateAnimation;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.amap.api.services.help.Inputtips;
import com.amap.api.services.help.InputtipsQuery;
import com.amap.api.services.help.Tip;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.bj.winstar.forest.R;
import com.bj.winstar.forest.base.BaseActivity;
import com.bj.winstar.forest.component.AppComponent;
import com.bj.winstar.forest.event.ForestEvents;
import com.bj.winstar.forest.helpers.RecyclerViewItemDecoration;
import com.bj.winstar.forest.ui.adapter.SearchResultAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

public class ChoiceLocationActivity extends BaseActivity implements AMapLocationListener,
        LocationSource, GeocodeSearch.OnGeocodeSearchListener, PoiSearch.OnPoiSearchListener {

    @BindView(R.id.tool_bar)
    Toolbar mToolBar;
    @BindView(R.id.tv_title)
    TextView mTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.keyWord)
    AppCompatAutoCompleteTextView searchText;
    @BindView(R.id.map)
    MapView mapView;
    @BindView(R.id.lv_location)
    RecyclerView listView;
    private AMap aMap;
    private AMapLocationClient locationClient;
    /**
     * Set by the map in activate and cleared in deactivate; location fixes are forwarded to the
     * map only while it is non-null.
     */
    private OnLocationChangedListener locationListener;

    /**
     * Current map centre used by reverse geocoding and the nearby search; both skip their request
     * while it is null.
     */
    private LatLonPoint centerPoint;

    //输入提示结果
    private List<Tip> tipList;

    /**
     * Stays null until the map has loaded, so animateMarkerUp does nothing before then.
     */
    private Marker centerMarker;


    /**
     * Set just before a camera move made by code, so the next onCameraChangeFinish does not
     * re-geocode and rebuild the list; the listener clears both flags after every camera stop.
     */
    private boolean itemClickPending;
    private boolean tipClickPending;
    /**
     * The dropdown is forced open only for the first successful tip response.
     */
    private boolean firstTipResult = true;


    @Override
    public int getLayoutId() {
        return R.layout.activity_choice_location;
    }

    @Override
    public void setPresenter(AppComponent appComponent) {

    }

    @Override
    public void initView(View v, Bundle savedInstanceState) {
        mToolBar.setNavigationIcon(R.drawable.left_back_arrow);
        mToolBar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mTitle.setText(R.string.title_choice_location);

        tvRight.setVisibility(View.VISIBLE);
        tvRight.setText(getString(R.string.btn_confirm_str));

        // 创建地图
        mapView.onCreate(savedInstanceState);
        // Created before initData builds the adapter over this same list, so clearing or filling
        // it changes what the adapter shows.
        poiItems = new ArrayList<>();

        // Fetches and configures the map only once, even if initView runs again.
        if (aMap == null) {
            aMap = mapView.getMap();
            initMap();
        }
    }

    @Override
    public void initData() {
        // geocodeSearch is created inside initListAndSearch, and reverseGeocodeCenter needs it
        // when the camera listener fires.
        initMapListeners();
        initListAndSearch();
    }

    private void initListAndSearch() {
        searchResultAdapter = new SearchResultAdapter(R.layout.choice_location_result, poiItems);
        listView.setLayoutManager(new LinearLayoutManager(this));
        listView.addItemDecoration(new RecyclerViewItemDecoration(this,
                LinearLayoutManager.VERTICAL));
        listView.setAdapter(searchResultAdapter);

        searchResultAdapter.setOnItemClickListener(itemClickListener);
        searchResultAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Must be set before the search so that searchNearbyPois asks for the next page
                // and updatePoiList appends rather than replaces.
                loadingMore = true;
                searchNearbyPois();
            }
        }, listView);

        searchText.addTextChangedListener(searchTextWatcher);
        searchText.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Guards against a dropdown position that no longer fits the latest tipList.
                if (tipList != null && tipList.size() > position) {
                    Tip tip = tipList.get(position);
                    moveToTip(tip);
                }
            }
        });

        // Reverse-geocode results arrive in onRegeocodeSearched, which chains into the nearby POI
        // search.
        geocodeSearch = new GeocodeSearch(this);
        geocodeSearch.setOnGeocodeSearchListener(this);

        toggleSoftInput(searchText);
    }

    private void initMapListeners() {
        aMap.setOnCameraChangeListener(cameraChangeListener);
        aMap.setOnMapLoadedListener(new AMap.OnMapLoadedListener() {
            @Override
            public void onMapLoaded() {
                addCenterMarker();
            }
        });
    }

    private void initMap() {
        UiSettings uiSettings = aMap.getUiSettings();
        uiSettings.setZoomControlsEnabled(false);
        // The map then calls activate and deactivate to start and stop the location client.
        aMap.setLocationSource(this);// 设置定位监听
        aMap.getUiSettings().setMyLocationButtonEnabled(true);// 设置默认定位按钮是否显示
        aMap.setMyLocationEnabled(true);// 设置为true表示显示定位层并可触发定位，false表示隐藏定位层并不可触发定位，默认是false
        // 自定义系统定位蓝点
        MyLocationStyle myLocationStyle = new MyLocationStyle();
        // 自定义定位蓝点图标
        myLocationStyle.myLocationIcon(BitmapDescriptorFactory.
                fromBitmap(BitmapFactory.decodeResource(PluginContextHolder.getContext().getResources(),
                        R.mipmap.navi_map_gps_locked)));
        // 自定义精度范围的圆形边框颜色
        myLocationStyle.strokeColor(Color.argb(30, 3, 145, 255));
        //自定义精度范围的圆形填充颜色
        myLocationStyle.radiusFillColor(Color.argb(10, 0, 0, 180));
        // 设置圆形的边框粗细
        myLocationStyle.strokeWidth(1f);


        // 设置定位蓝点图标的锚点
        myLocationStyle.anchor(0.5f, 0.5f);
        myLocationStyle.myLocationType(1);// 定位一次，且将视角移动到地图中心点。
        // 设置定位蓝点的Style
        aMap.setMyLocationStyle(myLocationStyle);
        //显示比例尺，禁用旋转手势
        uiSettings.setScaleControlsEnabled(true);
        uiSettings.setRotateGesturesEnabled(false);
    }

    @OnClick(R.id.tv_right)
    public void confirmOnClick() {
        // 发送选择结果
        EventBus.getDefault().post(new ForestEvents.PoiEvent(selectedItem));
        finish();
    }

    private PoiSearch.Query poiQuery;
    private SearchResultAdapter searchResultAdapter;
    private List<PoiItem> poiItems;
    private GeocodeSearch geocodeSearch;
    private List<PoiItem> poiResults;
    private PoiItem centerItem;
    private PoiItem selectedItem;
    private boolean loadingMore = false;
    /**
     * Each non-blank edit fires its own asynchronous tip request; an empty or whitespace-only text
     * sends nothing and leaves the previous tips in place.
     */
    TextWatcher searchTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {
            String newText = s.toString().trim();
            if (newText.length() > 0) {
                InputtipsQuery inputQuery = new InputtipsQuery(newText, "");
                inputQuery.setCityLimit(true);
                Inputtips inputTips = new Inputtips(ChoiceLocationActivity.this, inputQuery);
                inputTips.setInputtipsListener(tipsListener);
                inputTips.requestInputtipsAsyn();
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };

    /**
     * Drives list refreshes from map movement, telling user drags apart from code moves by the two
     * pending flags.
     */
    AMap.OnCameraChangeListener cameraChangeListener = new AMap.OnCameraChangeListener() {
        @Override
        public void onCameraChangeFinish(CameraPosition cameraPosition) {

            // centerPoint is updated first, so reverseGeocodeCenter queries the new center.
            centerPoint = new LatLonPoint(cameraPosition.target.latitude, cameraPosition.target.longitude);
            // move marker if map moved by user pressing and release
            if (!itemClickPending && !tipClickPending) {
                if (loadingMore) {
                    // The pending page belongs to the old center, so its response is dropped.
                    poiQuery = null;
                    searchResultAdapter.loadMoreComplete();
                }
                reverseGeocodeCenter();
                animateMarkerUp();
            }

            // Resetting here means a pending flag affects exactly one camera stop, and any
            // in-flight load-more is abandoned.
            tipClickPending = false;
            itemClickPending = false;
            loadingMore = false;
        }

        @Override
        public void onCameraChange(CameraPosition cameraPosition) {
        }
    };
    /**
     * Tapping the row that is already selected does nothing; any other row recentres the map at
     * zoom 16 and becomes the selection without reloading the list.
     */
    BaseQuickAdapter.OnItemClickListener itemClickListener = new BaseQuickAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            if (position != searchResultAdapter.getSelectedPosition()) {
                PoiItem item = searchResultAdapter.getItem(position);
                LatLng latLng = new LatLng(item.getLatLonPoint().getLatitude(),
                        item.getLatLonPoint().getLongitude());
                // Set before moveCamera so the resulting camera stop keeps the current list
                // instead of geocoding the row's position.
                itemClickPending = true;
                aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 16f));
                searchResultAdapter.setSelectedPosition(position);
                selectedItem = searchResultAdapter.getItem(position);
                searchResultAdapter.notifyDataSetChanged();
            }
        }
    };
    /**
     * 搜索建议监听事件
     */
    Inputtips.InputtipsListener tipsListener = new Inputtips.InputtipsListener() {
        @Override
        public void onGetInputtips(List<Tip> list, int rCode) {
            if (rCode == AMapException.CODE_AMAP_SUCCESS) {
                // Tip names are added in list order, so a dropdown position maps directly to the
                // same index in tipList.
                tipList = list;
                List<String> listString = new ArrayList<>();
                for (int i = 0; i < list.size(); i++) {
                    listString.add(list.get(i).getName());
                }
                ArrayAdapter<String> aAdapter = new ArrayAdapter<>(
                        getApplicationContext(),
                        R.layout.route_inputs, listString);
                searchText.setAdapter(aAdapter);
                aAdapter.notifyDataSetChanged();
                if (firstTipResult) {
                    firstTipResult = false;
                    searchText.showDropDown();
                }
            } else {
                showToast("errorCode " + rCode);
            }
        }
    };


    @Override
    public void onLocationChanged(AMapLocation location) {
        // Fixes are ignored once the map has deactivated the source or when the location is null.
        if (locationListener != null && location != null) {
            // An error code of 0 is treated as success; any other value only shows a toast.
            if (location.getErrorCode() == 0) {
                locationListener.onLocationChanged(location);// 显示系统小蓝点

                LatLng coord = new LatLng(location.getLatitude(), location.getLongitude());
                centerPoint = new LatLonPoint(coord.latitude, coord.longitude);
                aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(coord, 16f));

                // Cleared so that the camera stop following this move is handled like a user move:
                // the new centre is reverse-geocoded and the list is built.
                tipClickPending = false;
                // Clearing the box fires the text watcher, but empty text sends no tip request.
                searchText.setText("");

            } else {
                // 显示错误信息ErrCode是错误码，errInfo是错误信息，详见错误码表。
                String errText = "定位失败," + location.getErrorCode() + ": " + location.getLocationDetail();
                showToast(errText);
            }
        }
    }

    @Override
    public void activate(OnLocationChangedListener onLocationChangedListener) {
        locationListener = onLocationChangedListener;

        // Only one client exists per activation; deactivate destroys it and nulls the field, so
        // the next activate builds a new single-shot client.
        if (locationClient == null) {
            //初始化定位
            locationClient = new AMapLocationClient(this);
            //初始化定位参数
            AMapLocationClientOption mLocationOption = new AMapLocationClientOption();
            //设置定位监听
            locationClient.setLocationListener(this);
            //设置为单次定位
            mLocationOption.setOnceLocation(true);
            //设置定位模式为高精度模式，Battery_Saving为低功耗模式，Device_Sensors是仅设备模式
            mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);

            mLocationOption.setGpsFirst(true);
            //设置定位参数
            locationClient.setLocationOption(mLocationOption);
            locationClient.startLocation();
        }
    }

    @Override
    public void deactivate() {
        locationListener = null;
        if (locationClient != null) {
            locationClient.stopLocation();
            locationClient.onDestroy();
        }
        // Nulling the field lets activate recreate the client later.
        locationClient = null;
    }

    /**
     * 清空搜索框，并对中心点进行逆地理编码
     */
    public void reverseGeocodeCenter() {
        searchText.setText("");
        if (centerPoint != null) {
            // Looks up the address within 200 m of the centre; the search box is cleared first so
            // stale text does not stay over a new location.
            RegeocodeQuery query = new RegeocodeQuery(centerPoint, 200, GeocodeSearch.AMAP);
            geocodeSearch.getFromLocationAsyn(query);
        }
    }

    protected void searchNearbyPois() {

        String types = "生活服务|医疗保健服务|住宿服务|商务住宅|学校|楼宇|政府机构及社会团体|科教文化服务|交通设施服务|地名地址信息|公共设施|通行设施";
        // 加载更多时沿用上一次查询的页码
        int lastPageNum = poiQuery != null ? poiQuery.getPageNum() : 0;
        // Replacing poiQuery here invalidates any response still pending for the previous query,
        // because onPoiSearched compares against it.
        poiQuery = new PoiSearch.Query("", types, "");
        poiQuery.setCityLimit(true);
        poiQuery.setPageSize(20);

        if (loadingMore) {
            poiQuery.setPageNum(lastPageNum + 1);
        } else {
            poiQuery.setPageNum(0);
        }

        // With no centre, poiQuery is still replaced but no request is sent.
        if (centerPoint != null) {
            PoiSearch poiSearch = new PoiSearch(this, poiQuery);
            poiSearch.setOnPoiSearchListener(this);
            // Restricts results to a 1000 m radius around the current centre.
            poiSearch.setBound(new PoiSearch.SearchBound(centerPoint, 1000, true));  //设置周边搜索的中心点以及半径
            poiSearch.searchPOIAsyn();
        }
    }

    @Override
    public void onPoiSearched(PoiResult poiResult, int rCode) {
        if (rCode == AMapException.CODE_AMAP_SUCCESS) {
            if (poiResult != null && poiResult.getQuery() != null) {
                // Drops responses from queries that a newer search, or a camera move during
                // load-more, has superseded.
                if (poiResult.getQuery().equals(poiQuery)) {
                    poiResults = poiResult.getPois();
                    if (poiResults != null && poiResults.size() > 0) {
                        // 更新List数据
                        updatePoiList();
                    } else {
                        // An empty page while loading more marks the end of the list and clears
                        // the paging flag.
                        if (loadingMore) {
                            searchResultAdapter.loadMoreEnd();
                            loadingMore = false;
                        }
                        Toast.makeText(this, "无搜索结果", Toast.LENGTH_SHORT).show();
                    }
                }
            } else {
                Toast.makeText(this, "无搜索结果", Toast.LENGTH_SHORT).show();
            }
        } else if (loadingMore) {
            searchResultAdapter.loadMoreFail();
            loadingMore = false;
        }
    }

    @Override
    public void onPoiItemSearched(PoiItem poiItem, int rCode) {

    }

    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int rCode) {

    }

    @Override
    public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int rCode) {
        // Only code 1000 continues; any other code is ignored without a message.
        if (rCode == 1000) {
            if (regeocodeResult != null && regeocodeResult.getRegeocodeAddress() != null
                    && regeocodeResult.getRegeocodeAddress().getFormatAddress() != null) {
                // Builds a synthetic PoiItem for the centre whose title and snippet are both the
                // formatted address; it becomes the first row of the list.
                centerItem = new PoiItem("regeo", centerPoint, regeocodeResult.getRegeocodeAddress().getFormatAddress(),
                        regeocodeResult.getRegeocodeAddress().getFormatAddress());
                searchNearbyPois();
            } else {
                showToast("error code is " + rCode);
            }
        }
    }

    private void updatePoiList() {
        // A load-more page is appended to the existing rows, while a fresh result replaces the
        // whole list.
        if (loadingMore) {
            // poiItems is the adapter's own data list, so addData alone appends the page.
            searchResultAdapter.addData(poiResults);
            searchResultAdapter.loadMoreComplete();
            loadingMore = false;
        } else {
            // A fresh result becomes [centerItem, results...] with row 0 selected; for example, 20
            // results give 21 rows and selectedItem is centerItem.
            poiItems.clear();
            searchResultAdapter.setSelectedPosition(0);

            selectedItem = centerItem;
            poiItems.add(centerItem);

            poiItems.addAll(poiResults);
            searchResultAdapter.setNewData(poiItems);
        }
    }

    //点击搜索项查询
    private void moveToTip(Tip tip) {
        // Tips without coordinates are ignored, so the map and list stay as they are.
        if (tip.getPoint() == null) {
            return;
        }
        // Set before moveCamera so the camera stop does not reverse-geocode over the tip's own
        // name and address.
        tipClickPending = true;
        centerPoint = tip.getPoint();
        centerItem = new PoiItem("tip", centerPoint, tip.getName(), tip.getAddress());
        // Empties the list at once so old rows vanish until the nearby search returns and
        // updatePoiList puts this tip's centerItem first.
        poiItems.clear();
        searchResultAdapter.setSelectedPosition(0);
        selectedItem = centerItem;
        searchResultAdapter.notifyDataSetChanged();
        aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(centerPoint.getLatitude(), centerPoint.getLongitude()),
                16f));
        toggleSoftInput(searchText);
        searchNearbyPois();
    }

    private void addCenterMarker() {
        LatLng latLng = aMap.getCameraPosition().target;
        // Reads the screen pixel of the current centre so the marker can be pinned there and stay
        // fixed while the map moves underneath it.
        Point screenPosition = aMap.getProjection().toScreenLocation(latLng);
        centerMarker = aMap.addMarker(new MarkerOptions()
                .anchor(0.5f, 0.5f)
                .icon(BitmapDescriptorFactory
                        .fromResource(R.drawable.purple_pin)));
        //设置Marker在屏幕上,不跟随地图移动
        centerMarker.setPositionByPixels(screenPosition.x, screenPosition.y);
        // The high z-index keeps the pin drawn above other markers.
        centerMarker.setZIndex(999f);
    }

    /**
     * 移动中心标记 动画 Marker 上下跳。
     */
    public void animateMarkerUp() {

        if (centerMarker == null)
            return;

        final Marker marker = centerMarker;

        final LatLng target = marker.getPosition();
        Point markerPoint = aMap.getProjection().toScreenLocation(target);
        // The bounce target is 125 dp above the marker's current screen position, converted back
        // to map coordinates.
        markerPoint.y -= DensityUtils.dp2px(this, 125f);
        LatLng newTarget = aMap.getProjection().fromScreenLocation(markerPoint);

        //借助com.amap.api.maps.model.animation
        com.amap.api.maps.model.animation.Animation ani = new TranslateAnimation(
                newTarget);
        ani.setInterpolator(new Interpolator() {

            // Trace: input 0 gives 0, input 0.5 gives 0.5 (the top of the jump), input 0.75 gives
            // about 0.067, and input 1 gives 0, so the pin ends where it started.
            public float getInterpolation(float input) {
                // 前半段升至0.5，后半段回落至0，使Marker上跳后落回原处
                if (input <= 0.5) {
                    return (float) (0.5 - 2 * (0.5 - input) * (0.5 - input));
                } else {
                    return (float) (0.5 - Math.sqrt((input - 0.5f) * (1.5f - input)));
                }
            }

        });
        // The full up-and-down bounce lasts 600 ms.
        ani.setDuration(600);
        //开始动画
        marker.setAnimation(ani);
        marker.startAnimation();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
    }

    // 不活动时，暂停定位
    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
        // Stops and destroys the location client whenever the screen goes to the background.
        deactivate();
    }

    @Override
    protected void onSaveInstanceState(android.os.Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    // 退出时销毁定位
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mapView != null) {
            mapView.onDestroy();
        }
        // The client may already be null if deactivate ran during onPause.
        if (null != locationClient) {
            locationClient.onDestroy();
        }

    }

}
