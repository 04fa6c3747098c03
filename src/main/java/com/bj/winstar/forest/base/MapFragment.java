/*
 * Runs the map screen: it wires a child BaseMapFragment to a drawer of WMS layers, two radio
 * groups for base maps, a search panel, a compass and a dialog of local map files, and hands
 * network work to the presenter. User actions arrive through btnClick and the listener callbacks,
 * while presenter results come back through the MapView2 callbacks (showWmsList, showSearchResult,
 * showLocations, showKmlFile), which draw onto mapFragment. The last location, the chosen search
 * types and the picked dates are kept in fields until the search button packs them into one
 * request. initView sets up mapFragment, sensorManager and mapServerUrl, which the other methods
 * use without checking for null.
 */
package com.bj.winstar.forest.base;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.winstar.plugin.util.PluginContextHolder;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bj.winstar.forest.AppDirectories;
import com.bj.winstar.forest.R;
import com.bj.winstar.forest.manager.JsonUtils;
import com.bj.winstar.forest.db.LocalMapRepository;
import com.bj.winstar.forest.db.bean.Local_Map;
import com.bj.winstar.forest.component.ActivityComponentImpl;
import com.bj.winstar.forest.component.AppComponent;
import com.bj.winstar.forest.helpers.DialogUtils;
import com.bj.winstar.forest.helpers.ShapefileReader;
import com.bj.winstar.forest.models.ForestSearchBean;
import com.bj.winstar.forest.models.KMLFileElementBean;
import com.bj.winstar.forest.models.LocationBean;
import com.bj.winstar.forest.models.OtherBean;
import com.bj.winstar.forest.models.PathConfig;
import com.bj.winstar.forest.models.SearchBean;
import com.bj.winstar.forest.ui.adapter.SingleSelectAdapter;
import com.bj.winstar.forest.ui.adapter.WmsExpandableListAdapter;
import com.bj.winstar.forest.util.DateUtil;
import com.bj.winstar.forest.util.SpHelper;
import com.bj.winstar.forest.util.ToastUtils;
import com.bj.winstar.forest.widget.CompassView;
import com.bj.winstar.forest.widget.LoadingDialog;
import com.vividsolutions.jts.geom.Coordinate;
import com.vividsolutions.jts.geom.Geometry;
import com.vividsolutions.jts.geom.MultiLineString;
import com.vividsolutions.jts.io.ParseException;
import com.vividsolutions.jts.io.WKTReader;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

public class MapFragment extends BaseFragment<MapPresenterImpl>
        implements SensorEventListener, DrawerLayout.DrawerListener,
        CompoundButton.OnCheckedChangeListener, RadioGroup.OnCheckedChangeListener,BaseMapFragment.OnMyLocationChangeListener,
        MapContract.MapView2, WmsExpandableListAdapter.OnWmsCheckedListener{

    /**
     * Child map fragment looked up in initView; every drawing, layer and camera call in this class
     * goes through it, so it must be set before any button or presenter callback runs.
     */
    public BaseMapFragment mapFragment;
    @BindView(R.id.drawer_layout)
    public DrawerLayout mDrawerLayout;
    @BindView(R.id.fab_person_location)
    FloatingActionButton fabLocation;

    @BindView(R.id.wms_list)
    ExpandableListView wmsListView;

    @BindView(R.id.rg_map)
    RadioGroup rgMap;
    @BindView(R.id.rb_standard)
    RadioButton rbStandard;
    @BindView(R.id.rb_moon)
    RadioButton rbMoon;
    @BindView(R.id.rg_google_map)
    RadioGroup rgGoogleMap;
    @BindView(R.id.rb_google)
    RadioButton rbGoogle;
    @BindView(R.id.rb_google_terrain)
    RadioButton rbGoogleTerrain;

    /**
     * Tile URL templates with three %d slots. The same string passed to addOfflineTileLayer is
     * later passed to removeTileLayer, so the two calls match up only while these constants stay
     * unchanged.
     */
    final String googleMapUrl = "http://mt3.google.cn/vt?lyrs=y&gl=cn&x=%d&s=&y=%d&z=%d";
    final String googleTerrainUrl = "http://mt3.google.cn/vt/lyrs=p&scale=2&hl=zh-CN&gl=cn&x=%d&s=&y=%d&z=%d";

    @BindView(R.id.fl_title_bar)
    FrameLayout mTitleBar;

    @BindView(R.id.tool_bar)
    Toolbar mToolBar;

    @BindView(R.id.tv_title)
    public TextView mTitle;

    /**
     * 比例尺
     */
    @BindView(R.id.tv_zoom)
    TextView tvZoom;
    @BindView(R.id.iv_zoom_up)
    ImageView ivZoomUp;
    @BindView(R.id.iv_zoom_down)
    ImageView ivZoomDown;

    //MapCamera
    CameraPosition cameraPosition;
    /**
     * Scratch value for the zoom buttons, read from the camera just before each use.
     */
    float zoomLevel;
    /**
     * Last longitude reported by onLocationChanged; it stays 0.0 until the first non-null fix
     * arrives, and that 0.0 is what a search sends before then.
     */
    double longitude;
    double latitude;
    /**
     * 搜索
     */
    @BindView(R.id.linear_search)
    LinearLayout linearSearch;
    @BindView(R.id.cb_search_travel)
    CheckBox cbTravel;
    @BindView(R.id.cb_search_record)
    CheckBox cbRecord;
    @BindView(R.id.cb_search_file)
    CheckBox cbFile;
    @BindView(R.id.cb_search_sos)
    CheckBox cbSos;

    @BindView(R.id.compassView)
    CompassView compassView;

    /**
     * the url of map server
     */
    private String mapServerUrl;
    /**
     * 罗盘传感器
     */
    private Sensor compassSensor;
    /**
     * 传感器管理器
     */
    private SensorManager sensorManager;
    /**
     * 坐标切换点击监听
     */
    private OnChangeClickListener changeClickListener;
    /**
     * Adapter for the drawer list; it starts with an empty group list, and showWmsList fills it.
     */
    public WmsExpandableListAdapter wmsAdapter;

    /**
     * Timeout value copied into each SearchBean; its unit is not set here.
     */
    int timeout = 10000;
    /**
     * Type codes chosen through the four search checkboxes (1, 4, 3 and 6). It starts empty and is
     * replaced by a new array on every add or remove.
     */
    Integer[] searchTypes = {};
    /**
     * Slot 0 holds the start date and slot 1 the end date, both in the request format. Each stays
     * null until its picker is used.
     */
    String[] searchDates = new String[2];
    /**
     * 分享按钮
     */
    @BindView(R.id.iv_share)
    public ImageView ivShare;
    /**
     * locations
     */
    boolean locationLoaded = false;

    @Override
    public void setPresenter(AppComponent appComponent) {
        // Builds the activity component from the app component and injects into this fragment,
        // which is how presenter gets assigned; other methods still check presenter for null.
        ActivityComponentImpl.builder().setAppComponent(appComponent).build().inject(this);
    }

    @Override
    public void initView(View contentView, Bundle savedInstanceState) {

        // The location-markers button is shown only for customer types 2 and 3. A missing
        // preference falls back to 4, which hides it.
        int customerType = SpHelper.getInstance().getInt("customerType", 4);
        if(customerType == 2 || customerType == 3){
            fabLocation.setVisibility(View.VISIBLE);
        }else{
            fabLocation.setVisibility(View.GONE);
        }

        sensorManager = (SensorManager) getActivity().getSystemService(Context.SENSOR_SERVICE);
        // The orientation sensor feeds onSensorChanged. It is registered in onResume and
        // unregistered in both onPause and onStop.
        compassSensor = sensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION);

        mToolBar.setNavigationIcon(R.drawable.left_back_arrow);
        mToolBar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });

        // Base address that onChildChecked and addWmsLayer put in front of each WMS layer URL. The
        // preference is read once here, so a later change takes effect only the next time the view
        // is set up.
        mapServerUrl = SpHelper.getInstance().getString("mapHttpAddress", "http://geoserver.example/geoserver/");

        mapFragment = (BaseMapFragment) getChildFragmentManager().findFragmentById(R.id.fmMap);
        mapFragment.setOnMyLocationChangeListener(this);
        // Keeps the camera following the user's position; the reported fixes also come back to
        // onLocationChanged through the listener set above.
        mapFragment.setFollowLocation(true);

        // The drawer stays locked shut so it cannot be swiped open; only the fab_wms button opens
        // it, and onDrawerOpened and onDrawerClosed change the lock while it is open.
        mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        mDrawerLayout.addDrawerListener(this);
        rgMap.setOnCheckedChangeListener(this);
        rgGoogleMap.setOnCheckedChangeListener(this);

        List<OtherBean.WmsListBean> groups = new ArrayList<>();

        wmsAdapter = new WmsExpandableListAdapter(groups, getActivity());
        wmsListView.setAdapter(wmsAdapter);
        wmsAdapter.setOnItemChildClickListener(this);

        cbTravel.setOnCheckedChangeListener(this);
        cbRecord.setOnCheckedChangeListener(this);
        cbFile.setOnCheckedChangeListener(this);
        cbSos.setOnCheckedChangeListener(this);

        mapFragment.getMap().setOnCameraChangeListener(new AMap.OnCameraChangeListener() {
            @Override
            public void onCameraChange(CameraPosition cameraPosition) {
                // "##0.0" always gives one decimal and at least one integer digit, so a zoom of
                // 12.345 shows as "12.3" and 0.25 as "0.2" or "0.3" under the formatter's
                // rounding.
                tvZoom.setText(new DecimalFormat("##0.0").format(cameraPosition.zoom));
            }

            @Override
            public void onCameraChangeFinish(CameraPosition cameraPosition) {
                tvZoom.setText(new DecimalFormat("##0.0").format(cameraPosition.zoom));
            }
        });

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_map;
    }

    @Override
    public void initData() {
        //初始化一下
        LocalMapRepository.getInstance().clear();
        if (presenter != null)
            presenter.loadWmsList();
    }

    @OnClick({R.id.fab_wms, R.id.fab_coordinate_change, R.id.btn_search, R.id.fab_location,
            R.id.fab_compass,R.id.tv_search, R.id.iv_zoom_up, R.id.iv_zoom_down, R.id.tv_start_time,
            R.id.tv_up_to_time,R.id.fab_person_location,R.id.fab_offline})
    public void btnClick(View view) {
        // One handler for all the buttons bound above, chosen by view id; ids not listed in a case
        // do nothing.
        switch (view.getId()) {
            case R.id.fab_coordinate_change:
                if (changeClickListener != null) {
                    changeClickListener.onChangeClick();
                }
                break;
            case R.id.fab_location:
                mapFragment.locateToLastKnown();
                break;
            case R.id.btn_search:
                if (presenter != null) {
                    // Packs the last known position, the timeout, the checked type codes and the
                    // two dates into one bean. The presenter receives it as a JSON string.
                    SearchBean bean = new SearchBean(longitude, latitude, timeout, searchTypes, searchDates);
                    presenter.search(JsonUtils.toJson(bean));
                }
                break;
            case R.id.fab_wms:
                mDrawerLayout.openDrawer(Gravity.END);
                break;
            case R.id.tv_search:
                // Toggles only between VISIBLE and GONE; if the panel is ever INVISIBLE, this
                // branch leaves it as it is.
                if (linearSearch.getVisibility() == View.VISIBLE) {
                    linearSearch.setVisibility(View.GONE);
                } else if (linearSearch.getVisibility() == View.GONE) {
                    linearSearch.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.fab_compass:
                // Unlike the search panel, the compass toggles between VISIBLE and INVISIBLE, so
                // it keeps its space in the layout, and a GONE state is ignored.
                if (compassView.getVisibility() == View.VISIBLE) {
                    compassView.setVisibility(View.INVISIBLE);
                } else if (compassView.getVisibility() == View.INVISIBLE) {
                    compassView.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.iv_zoom_up:
                cameraPosition = mapFragment.getMap().getCameraPosition();
                zoomLevel = cameraPosition.zoom;
                LatLng target1 = cameraPosition.target;
                // Snaps up to the next whole level. For example, 12.4 becomes 13.4 and then floor
                // gives 13, while 12.0 becomes 13.
                mapFragment.getMap().animateCamera(CameraUpdateFactory.newLatLngZoom(target1, (float) Math.floor(++zoomLevel)));
                break;
            case R.id.iv_zoom_down:
                cameraPosition = mapFragment.getMap().getCameraPosition();
                zoomLevel = cameraPosition.zoom;
                LatLng target = cameraPosition.target;
                // Snaps down with ceil. For example, 12.4 becomes 11.4 and then 12, which is the
                // whole level just below, while 12.0 becomes 11.
                mapFragment.getMap().animateCamera(CameraUpdateFactory.newLatLngZoom(target, (float) Math.ceil(--zoomLevel)));
                break;
            case R.id.tv_start_time:
                DialogUtils.showSimplePicker(getActivity(), new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {

                        // Stores the date in the request format in the search slot and shows it in
                        // the display format on the tapped TextView, which is the view passed to
                        // show.
                        searchDates[0] = DateUtil.formatDate(date, getString(R.string.bj_date_Format));
                        ((TextView) v).setText(DateUtil.formatDate(date, getString(R.string.date_format)));
                    }
                }).show(view);
                break;
            case R.id.tv_up_to_time:
                DialogUtils.showSimplePicker(getActivity(), new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        searchDates[1] = DateUtil.formatDate(date, getString(R.string.bj_date_Format));
                        ((TextView) v).setText(DateUtil.formatDate(date, getString(R.string.date_format)));
                    }
                }).show(view);
                break;
            case R.id.fab_person_location:
                // Acts as a toggle. The first press asks the presenter for locations, and
                // showLocations sets locationLoaded only when it gets a non-empty list; the next
                // press clears the markers.
                if(locationLoaded){
                    mapFragment.clearLocationMarkers();
                    locationLoaded = false;
                }else{
                    if (presenter != null) {
                        presenter.loadLocations();
                    }
                }
                break;
            case R.id.fab_offline:
                // Adds any new map files from the map directory to the repository before the
                // dialog reads its list. Without this step, files dropped in since the last scan
                // would not appear.
                scanLocalMaps(AppDirectories.getMapDir());
                attachPresenter();
                break;
        }
    }

    private void attachPresenter(){
        // Despite its name, this builds and shows the local-map picker dialog. Checking or
        // unchecking a row loads or removes that file's layer on the map.
        final LoadingDialog dialog = new LoadingDialog(getActivity());
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();

        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        window.setWindowAnimations(R.style.main_menu_animStyle);

        WindowManager.LayoutParams lp = window.getAttributes();
        // Fixed size in pixels, not dp, so the dialog covers a different share of the screen on
        // each device density.
        lp.width = 800;
        lp.height = 1000;
        window.setAttributes(lp);

        final RecyclerView recyclerView = (RecyclerView) dialog.findViewById(R.id.dialog_select_rv);
        TextView tvCancel = (TextView) dialog.findViewById(R.id.tv_cancel);
        ImageView iv_refresh = (ImageView) dialog.findViewById(R.id.iv_refresh);
        final SingleSelectAdapter adapter = new SingleSelectAdapter(getActivity(),
                LocalMapRepository.getInstance().listAll());
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        recyclerView.setAdapter(adapter);
        final SingleSelectAdapter.OnReasonCheckedListener listener = new SingleSelectAdapter.OnReasonCheckedListener() {
            @Override
            public void onItemChecked(View view, boolean isChecked, Local_Map map) throws UnsupportedEncodingException {
                // The new load flag is saved first, so the repository matches the checkbox even if
                // the layer call below fails.
                map.setIsload(isChecked);
                LocalMapRepository.getInstance().update(map);
                if (isChecked) {
                    // The layer type is chosen by file extension, without regard to case. .MBTILES
                    // goes straight to a tile layer, .KML and .KMZ go to the presenter with mode 0
                    // or 1 and return through showKmlFile, and .SHP is read here and added
                    // directly.
                    if (map.getUrl().toUpperCase().endsWith(".MBTILES")) {
                        mapFragment.addLocalTileLayer(map.getUrl());
                    } else if (map.getUrl().toUpperCase().endsWith(".KML")) {
                        if (presenter != null)
                            presenter.loadKmlFile(map.getUrl(), 0);
                    } else if (map.getUrl().toUpperCase().endsWith(".KMZ")) {
                        if (presenter != null)
                            presenter.loadKmlFile(map.getUrl(), 1);
                    } else if (map.getUrl().toUpperCase().endsWith(".SHP")) {
                        try {
                            mapFragment.addGdalLayer(ShapefileReader.readShapefile(map.getUrl()),map.getUrl());
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                        }

                    }
                } else {
                    // Each layer is removed by the same file path it was added with, which is why
                    // the URL serves as the key in every remove call.
                    if (map.getUrl().toUpperCase().endsWith(".MBTILES")) {
                        mapFragment.removeTileLayer(map.getUrl());
                    } else if (map.getUrl().toUpperCase().endsWith(".KML")) {
                        mapFragment.clearKmlLayer(map.getUrl());
                    } else if (map.getUrl().toUpperCase().endsWith(".KMZ")) {
                        mapFragment.clearKmlLayer(map.getUrl());
                    } else if (map.getUrl().toUpperCase().endsWith(".SHP")) {
                        mapFragment.clearGdalLayer(map.getUrl());

                    }
                }
            }
        };
        adapter.setOnItemClickListener(listener);

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        iv_refresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //准备所有地图
                LocalMapRepository.getInstance().clear();
                scanLocalMaps(AppDirectories.getMapDir());
                final SingleSelectAdapter adapter1 = new SingleSelectAdapter(getActivity(),
                        LocalMapRepository.getInstance().listAll());
                // The new adapter reuses the same listener, so rows behave as they did before the
                // refresh.
                adapter1.setOnItemClickListener(listener);
                adapter1.notifyDataSetChanged();
                recyclerView.setAdapter(adapter1);
            }
        });
    }

    @Override
    public void hideProgress() {
        // Re-runs initData, which clears the local map repository and asks the presenter for the
        // WMS list again.
        initData();
    }

    @Override
    public void showWmsList(List<OtherBean.WmsListBean> data) {
        if (data == null) {
            showContent();
        } else {
            // The groups are set before any layer is added, so the drawer rows reflect the same
            // data that decides which layers start out visible.
            wmsAdapter.setGroups(data);
            if (data.size() == 0) {
                showNoNetwork();
            } else {
                showError();
                for (OtherBean.WmsListBean wmsListBean : data) {
                    List<OtherBean.WmsBean> wmsBeen = wmsListBean.getWmsList();
                    for (OtherBean.WmsBean wmsBean : wmsBeen) {
                        // Only children with visible == 1 are added now; the rest can be switched
                        // on later from the drawer through onChildChecked.
                        if ((wmsBean.getVisible()) == 1) {
                            addWmsLayer(wmsBean);
                        }
                    }
                }
            }
        }
    }

    @Override
    public void showSearchResult(ForestSearchBean.DataBean dataBeans) {
        // The whole map is cleared before the new results are drawn, so the results of a previous
        // search do not build up.
        mapFragment.clearMap();
        if (dataBeans.getTrack() != null && dataBeans.getTrack().size() > 0) {
            for (int j = 0; j < dataBeans.getTrack().size(); j++) {
                List<PathConfig> paths = new ArrayList<>();
                WKTReader readerWKT = new WKTReader();
                MultiLineString multiLineString = null;
                try {
                    // Each track's WKT is expected to be a MultiLineString; any other geometry
                    // type would fail this cast.
                    multiLineString = (MultiLineString) readerWKT.read(dataBeans.getTrack().get(j).getWkt());
                } catch (ParseException e) {
                    e.printStackTrace();
                }

                // Each component line becomes its own PathConfig. For example, a track with two
                // lines gives two paths drawn in one addPolylines call.
                for (int i = 0; i < multiLineString.getNumGeometries(); i++) {
                    List<LatLng> points = new ArrayList<>();
                    Geometry g = multiLineString.getGeometryN(i);
                    for (Coordinate c : g.getCoordinates()) { //每个Geometry可以有很多Coordinate
                        // JTS keeps x as longitude and y as latitude, while LatLng takes latitude
                        // first, so the order is swapped here.
                        points.add(new LatLng(c.y, c.x));
                    }
                    paths.add(new PathConfig(points,
                            PluginContextHolder.getContext().getResources().getDimensionPixelSize(R.dimen.path_width)
                            , PluginContextHolder.getContext().getResources().getColor(R.color.darkorange)));
                }
                mapFragment.addPolylines(paths);
                /**
                 * zoom map to bound
                 */
                mapFragment.zoomToBounds(paths.get(0).points);
            }
        } else
            ToastUtils.show(R.string.no_data);
    }

    @Override
    public void showLocations(List<LocationBean.DataBean> locations) {
        if (locations != null && locations.size() > 0) {
            // An empty or null list leaves locationLoaded false, so the next press of the location
            // button asks the presenter again.
            mapFragment.showLocationMarkers(locations);
            locationLoaded = true;
        }
    }

    @Override
    public void
    showKmlFile(List<KMLFileElementBean> kmlFileElementBeans, String fileName) {
        // fileName is the key under which the layer is stored; clearKmlLayer later removes it
        // using the same file path.
        mapFragment.addKmlLayer(kmlFileElementBeans, fileName);
    }

    /**
     * 开启抽屉
     *
     * @param drawerView
     */
    @Override
    public void onDrawerOpened(View drawerView) {
        // Unlocking while the drawer is open lets the user swipe it shut.
        mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
    }

    /**
     * 关闭抽屉
     *
     * @param drawerView
     */
    @Override
    public void onDrawerClosed(View drawerView) {
        // Locks the drawer again so it can only be reopened with the button.
        mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
    }

    @Override
    public void onDrawerSlide(View drawerView, float slideOffset) {

    }

    @Override
    public void onDrawerStateChanged(int newState) {

    }

    /**
     * 选择在线地图
     *
     * @param group
     * @param checkedId
     */
    @Override
    public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
        // The two radio groups act as one choice, since checking in one clears the other. The
        // clearCheck call makes the other group report -1, which matches no case here.
        switch (checkedId) {
            case R.id.rb_standard:
                rgGoogleMap.clearCheck();
                rgMap.check(checkedId);
                mapFragment.removeTileLayer(googleMapUrl);
                mapFragment.removeTileLayer(googleTerrainUrl);
                // Removing both tile overlays first keeps them from covering the built-in base
                // map.
                mapFragment.setMapType(AMap.MAP_TYPE_NORMAL);
                break;
            case R.id.rb_moon:
                rgGoogleMap.clearCheck();
                rgMap.check(checkedId);
                mapFragment.removeTileLayer(googleMapUrl);
                mapFragment.removeTileLayer(googleTerrainUrl);
                mapFragment.setMapType(AMap.MAP_TYPE_SATELLITE);
                break;
            case R.id.rb_google:
                rgMap.clearCheck();
                rgGoogleMap.check(checkedId);
                mapFragment.removeTileLayer(googleTerrainUrl);
                // The other overlay is removed before this one is added, so at most one of the two
                // tile templates is shown at a time.
                mapFragment.addOfflineTileLayer(googleMapUrl, 1);
                break;
            case R.id.rb_google_terrain:
                rgMap.clearCheck();
                rgGoogleMap.check(checkedId);
                mapFragment.removeTileLayer(googleMapUrl);
                mapFragment.addOfflineTileLayer(googleTerrainUrl, 2);
                break;
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Each checkbox adds or removes its own type code in searchTypes and changes its text
        // color to show the state.
        switch (buttonView.getId()) {
            case R.id.cb_search_travel:
                if (isChecked) {
                    cbTravel.setTextColor(getResources().getColor(R.color.white1));
                    // Checks before adding so that a repeated checked event does not add the code
                    // twice.
                    if (!Arrays.asList(searchTypes).contains(1)) {
                        searchTypes = Arrays.copyOf(searchTypes, searchTypes.length + 1);
                        searchTypes[searchTypes.length - 1] = 1;
                    }
                } else {
                    cbTravel.setTextColor(getResources().getColor(R.color.text_color));
                    if (Arrays.asList(searchTypes).contains(1)) {
                        for (int i = 0; i < searchTypes.length; i++) {
                            if (searchTypes[i] == 1) {
                                // Removes by copying the last element into the matching slot and
                                // then shortening the array by one, so order is not kept. For
                                // example, {1, 4, 3} with 1 removed becomes {3, 4}.
                                searchTypes[i] = searchTypes[searchTypes.length - 1];
                                searchTypes = Arrays.copyOf(searchTypes, searchTypes.length - 1);
                            }
                        }
                    }
                }
                break;
            case R.id.cb_search_record:
                if (isChecked) {
                    cbRecord.setTextColor(getResources().getColor(R.color.white1));
                    if (!Arrays.asList(searchTypes).contains(4)) {
                        searchTypes = Arrays.copyOf(searchTypes, searchTypes.length + 1);
                        searchTypes[searchTypes.length - 1] = 4;
                    }
                } else {
                    cbRecord.setTextColor(getResources().getColor(R.color.text_color));
                    if (Arrays.asList(searchTypes).contains(4)) {
                        for (int i = 0; i < searchTypes.length; i++) {
                            if (searchTypes[i] == 4) {
                                searchTypes[i] = searchTypes[searchTypes.length - 1];
                                searchTypes = Arrays.copyOf(searchTypes, searchTypes.length - 1);
                            }
                        }
                    }
                }
                break;
            case R.id.cb_search_file:
                if (isChecked) {
                    cbFile.setTextColor(getResources().getColor(R.color.white1));
                    if (!Arrays.asList(searchTypes).contains(3)) {
                        searchTypes = Arrays.copyOf(searchTypes, searchTypes.length + 1);
                        searchTypes[searchTypes.length - 1] = 3;
                    }
                } else {
                    cbFile.setTextColor(getResources().getColor(R.color.text_color));
                    if (Arrays.asList(searchTypes).contains(3)) {
                        for (int i = 0; i < searchTypes.length; i++) {
                            if (searchTypes[i] == 3) {
                                searchTypes[i] = searchTypes[searchTypes.length - 1];
                                searchTypes = Arrays.copyOf(searchTypes, searchTypes.length - 1);
                            }
                        }
                    }
                }
                break;
            case R.id.cb_search_sos:
                if (isChecked) {
                    cbSos.setTextColor(getResources().getColor(R.color.white1));
                    if (!Arrays.asList(searchTypes).contains(6)) {
                        searchTypes = Arrays.copyOf(searchTypes, searchTypes.length + 1);
                        searchTypes[searchTypes.length - 1] = 6;
                    }
                } else {
                    cbSos.setTextColor(getResources().getColor(R.color.text_color));
                    if (Arrays.asList(searchTypes).contains(6)) {
                        for (int i = 0; i < searchTypes.length; i++) {
                            if (searchTypes[i] == 6) {
                                searchTypes[i] = searchTypes[searchTypes.length - 1];
                                searchTypes = Arrays.copyOf(searchTypes, searchTypes.length - 1);
                            }
                        }
                    }
                }
                break;
            default:
                break;
        }
    }

    public void setTitleBarVisibility(int visibility) {
        mTitleBar.setVisibility(visibility);
    }

    /**
     * 显示或移除WMS图层
     *
     * @param wmsBean
     */
    @Override
    public void onChildChecked(OtherBean.WmsBean wmsBean) {
        if (wmsBean != null) {
            // The layer URL is the server base, then the workspace, then a fixed GetMap query in
            // EPSG:3857 ending in an empty BBOX. addWmsLayer builds the same text, and
            // removeTileLayer can find a layer only if the strings are identical.
            String url = mapServerUrl + wmsBean.getWorkspace() + "/wms?LAYERS=" + wmsBean.getLayerName() + "&FORMAT=image%2Fpng&TRANSPARENT=TRUE&SERVICE=WMS&VERSION=1.1.0&REQUEST=GetMap&STYLES=&SRS=EPSG:3857&BBOX=";
            // A visible value of 0 removes the layer and any other value adds it; the adapter is
            // expected to have updated visible before making this call.
            if (wmsBean.getVisible() == 0)
                mapFragment.removeTileLayer(url);
            else
                mapFragment.addOnlineTileLayer(url);
        }
    }

    public void addWmsLayer(OtherBean.WmsBean wmsBean) {
        String url = mapServerUrl + wmsBean.getWorkspace() + "/wms?LAYERS=" + wmsBean.getLayerName() + "&FORMAT=image%2Fpng&TRANSPARENT=TRUE&SERVICE=WMS&VERSION=1.1.0&REQUEST=GetMap&STYLES=&SRS=EPSG:3857&BBOX=";
        mapFragment.addOnlineTileLayer(url);
    }

    /**
     * 用于返回经纬度
     *
     * @param aMapLocation
     */
    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        if (aMapLocation != null) {
            // Only the coordinates are kept; the search button reads them later as the search
            // center.
            longitude = aMapLocation.getLongitude();
            latitude = aMapLocation.getLatitude();
        }
    }

    public interface OnChangeClickListener {
        void onChangeClick();
    }

    public void setOnChangeClickListener(OnChangeClickListener onChangeClickListener) {
        changeClickListener = onChangeClickListener;
    }

    /**
     * Static, so it uses only the repository singleton. Files with the four supported extensions,
     * matched without regard to case, are added with isload false. The full path is used as the
     * lookup key, so rescanning never adds a duplicate entry.
     */
    public static void scanLocalMaps(String path) {
        File folder = new File(path);

        File[] mapFiles = folder.listFiles();
        File mapFile;
        for (int i = 0; i < mapFiles.length; i++) {
            mapFile = mapFiles[i];
            if ((mapFile.getAbsolutePath().toUpperCase().endsWith(".MBTILES"))
                    || mapFile.getAbsolutePath().toUpperCase().endsWith(".KML")
                    || mapFile.getAbsolutePath().toUpperCase().endsWith(".SHP")
                    ||mapFile.getAbsolutePath().toUpperCase().endsWith(".KMZ")) {
                if(LocalMapRepository.getInstance().getByName(mapFile.getAbsolutePath())==null){
                    Local_Map map = new Local_Map();
                    map.setUrl(mapFile.getAbsolutePath());
                    map.setIsload(false);
                    LocalMapRepository.getInstance().insert(map);
                }

            }
        }
    }

    private float lastAzimuth = 0;
    /**
     * 监听方向传感器数据变化，用于旋转罗盘
     * @param event
     */
    @Override
    public void onSensorChanged(SensorEvent event) {
        if (event.sensor.getType() == Sensor.TYPE_ORIENTATION) {
            float azimuth = event.values[0];
            // The compass is redrawn only when the heading moves more than one degree, which cuts
            // down on redraws from sensor jitter. values[0] is the azimuth in degrees.
            if (Math.abs(lastAzimuth - azimuth) > 1) {
                compassView.setRotate(azimuth);//罗盘
                lastAzimuth = azimuth;
            }
        }
    }

    /**
     * 监听传感器恢复使用
     */
    @Override
    public void onResume() {
        super.onResume();

        // SENSOR_DELAY_UI sets a sampling rate suited to user interface updates; this registration
        // is undone in onPause and in onStop.
        sensorManager.registerListener(this, compassSensor,
                SensorManager.SENSOR_DELAY_UI);
    }

    /**
     * 监听传感器停止监听
     */
    @Override
    public void onPause() {
        // The listener is unregistered before the parent's onPause so that no sensor events reach
        // the compass while the fragment is being paused.
        sensorManager.unregisterListener(this);
        super.onPause();
    }

    /**
     * 传感器状态发生变化时
     * @param sensor
     */
    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }

    /**
     * 监听退出地图停止使用传感器
     */
    @Override
    public void onStop() {
        // The listener is unregistered here as well as in onPause; unregistering a listener that
        // is already removed does nothing.
        sensorManager.unregisterListener(this);
        super.onStop();
    }
}
