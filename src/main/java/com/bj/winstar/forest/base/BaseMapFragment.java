/*
 * Wraps an AMap map fragment so the rest of the app can draw tracks, markers, imported vector
 * layers and tile layers, and can see the user's own position. Position fixes arrive from the
 * LocationManager singleton through locationListener. It keeps a self-drawn marker and accuracy
 * circle in step, forwards each fix to an optional listener and moves the camera when followMode
 * is non-zero. Overlays that are later changed or removed one by one are kept in lists, or in maps
 * keyed by a layer identifier, and clearMap empties all of them along with the map. Track lines
 * and markers are updated in place by index, and info-window clicks are passed on to an
 * OnObjectClickListener.
 */
package com.bj.winstar.forest.base;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.location.Location;
import android.os.Bundle;
import android.support.annotation.DrawableRes;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CoordinateConverter;
import com.amap.api.maps.SupportMapFragment;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.Circle;
import com.amap.api.maps.model.CircleOptions;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.maps.model.Polygon;
import com.amap.api.maps.model.PolygonOptions;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.maps.model.Text;
import com.amap.api.maps.model.TextOptions;
import com.amap.api.maps.model.TileOverlay;
import com.amap.api.maps.model.TileOverlayOptions;
import com.amap.api.maps.model.TileProvider;
import com.bj.winstar.forest.AppDirectories;
import com.bj.winstar.forest.R;
import com.bj.winstar.forest.app.ForestApplication;
import com.bj.winstar.forest.db.bean.Record;
import com.bj.winstar.forest.helpers.CompassListener;
import com.bj.winstar.forest.helpers.DotMarker;
import com.bj.winstar.forest.manager.LocationManager;
import com.bj.winstar.forest.models.KMLFileElementBean;
import com.bj.winstar.forest.models.LocationBean;
import com.bj.winstar.forest.models.PathConfig;
import com.bj.winstar.forest.models.TrackPointStatus;
import com.bj.winstar.forest.ui.map.WmsTileProvider;
import com.bj.winstar.forest.ui.task.TableWriteActivity;
import com.bj.winstar.forest.util.CoordinateFormatter;
import com.bj.winstar.forest.util.MapCameraUtils;
import com.bj.winstar.forest.util.OfflineTileProvider;
import com.bj.winstar.forest.util.SpHelper;
import com.bj.winstar.forest.util.TileOverlayHelper;

import cn.winstar.plugin.util.PluginContextHolder;

import org.gdal.ogr.Geometry;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Handles its own marker and info-window clicks, so onCreateView registers this instance for both
 * on the map.
 */
public class BaseMapFragment extends SupportMapFragment implements AMap.OnInfoWindowClickListener, AMap.OnMarkerClickListener {
    private AMap map;
    /**
     * Created in onCreateView and given the location marker on the first fix, so it can turn that
     * marker with the device heading.
     */
    private CompassListener mapHelper;
    private OnObjectClickListener infoWindowClickListener;
    private OnMyLocationChangeListener myLocationChangeListener;
    private AMapLocation lastLocation;

    private Marker locationMarker;
    private Circle accuracyCircle;
    /**
     * Low-alpha colours (30 and 10 out of 255) for the accuracy circle, so the map stays readable
     * underneath it.
     */
    private static final int strokeColor = Color.argb(30, 3, 145, 255);
    private static final int fillColor = Color.argb(10, 0, 0, 180);
    /**
     * Called by LocationManager for each fix while registered, from onStart until onDestroy.
     */
    private LocationManager.LocationListener locationListener = new LocationManager.LocationListener() {
        @Override
        public void onLocation(AMapLocation location) {
            lastLocation = location;
            updateLocation(location);
            if (myLocationChangeListener != null) {
                myLocationChangeListener.onLocationChanged(location);
            }
            // followMode is set only by setMeasureEnabled, so the camera tracks fixes only while
            // measuring is on.
            if (followMode != 0) {
                MapCameraUtils.moveCamera(map, CoordinateFormatter.toLatLng(location), true);
            }
        }
    };
    /**
     * Decides whether updateLocation creates the marker and circle or moves them; clearMap resets
     * it to false because map.clear() removes both.
     */
    private boolean locationInitialized = false;

    /**
     * 0 means the camera stays put on new fixes; any other value makes locationListener recentre
     * the map.
     */
    private int followMode = 0;
    private boolean followLocation = true;

    /**
     * Overlays reused by index in updatePolylines, updateTrackMarkers and updateRecordMarkers;
     * hidden entries stay in the lists and are shown again when the lists grow.
     */
    private List<Polyline> pathLines = new ArrayList<>();
    private List<Marker> trackMarkers = new ArrayList<>();
    private List<Marker> recordMarkers = new ArrayList<>();
    /**
     * Keyed by the identify or mapUrl string passed to the tile-layer methods, so removeTileLayer
     * can find an overlay by that same string.
     */
    private Map<String, TileOverlay> tileOverlays = new HashMap<>();
    /**
     * The three maps below are keyed by the layer identifier of a KML or GDAL layer, and
     * clearKmlLayer and clearGdalLayer use them to remove every shape of one layer.
     */
    private Map<String, List<Polygon>> polygonsByKey = new HashMap<>();
    private Map<String, List<Polyline>> polylinesByKey = new HashMap<>();
    private Map<String, List<Text>> textsByKey = new HashMap<>();
    private List<Marker> iconMarkers = new ArrayList<>();
    private List<Marker> locationMarkers = new ArrayList<>();
    private List<Text> locationTexts = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater,
                             @Nullable  ViewGroup container,
                             @Nullable
                                      Bundle savedInstanceState) {
        // The map is only available once the superclass has created its view, so getMap and all
        // later map setup must come after this call.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        map = this.getMap();
        MyLocationStyle myLocationStyle;
        myLocationStyle = new MyLocationStyle();
        myLocationStyle.myLocationType(MyLocationStyle.LOCATION_TYPE_LOCATE);
        map.setMyLocationStyle(myLocationStyle);
        UiSettings uiSettings = map.getUiSettings();
        uiSettings.setCompassEnabled(true);
        uiSettings.setMyLocationButtonEnabled(false);
        uiSettings.setZoomControlsEnabled(false);
        uiSettings.setRotateGesturesEnabled(false);
        uiSettings.setCompassEnabled(true);
        map.setMapType(AMap.MAP_TYPE_NORMAL);
        // The built-in position dot stays off; updateLocation draws its own marker and accuracy
        // circle instead.
        map.setMyLocationEnabled(false);
        map.setOnMarkerClickListener(this);
        map.setOnInfoWindowClickListener(this);
        // The helper is created here and not in onResume, so the null checks in onResume, onPause
        // and onDestroy cover calls made before any view exists.
        mapHelper = new CompassListener(getActivity());
        mapHelper.register();
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // The listener is added before updates start, so the first fix is not missed; onDestroy
        // undoes both steps.
        LocationManager.getInstance().addListener(locationListener);
        LocationManager.getInstance().startLocation();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mapHelper != null) {
            mapHelper.register();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mapHelper != null) {
            mapHelper.unregister();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        map.setMyLocationEnabled(false);
        if (mapHelper != null) {
            mapHelper.unregister();
            mapHelper.setMarker(null);
        }
        // Removing the listener stops callbacks into this fragment, whose map is no longer usable.
        LocationManager.getInstance().removeListener(locationListener);
        LocationManager.getInstance().stopLocation();
    }

    /**
     * Drawn at z-index 999, above the KML and GDAL shapes at 998; geodesic lines follow the
     * earth's curve between points.
     */
    private Polyline createPolyline(PathConfig pathConfig) {
        return map.addPolyline(new PolylineOptions()
                .width(pathConfig.lineWidth)
                .color(pathConfig.lineColor)
                .visible(true)
                .geodesic(true)
                .zIndex(999f)
                .addAll(pathConfig.points)
        );
    }

    /**
     * Used when the track list shrinks: the line is hidden and stays in pathLines, so
     * updatePolylines can show it again with new points.
     */
    private void clearPolyline(Polyline line) {
        line.getPoints().clear();
        line.setVisible(false);
    }

    private void hideMarker(Marker marker) {
        marker.remove();
        marker.setVisible(false);
    }

    /**
     * Refills the marker's current options from dotMarker, so one marker can change type, icon and
     * position without being recreated.
     */
    private void updateMarker(Marker marker, DotMarker dotMarker) {
        MarkerOptions markerOptions = marker.getOptions();
        fillMarkerOptions(dotMarker, markerOptions);
        marker.setMarkerOptions(markerOptions);
        // Only record points are clickable and carry their object, which onMarkerClick and
        // onInfoWindowClick read back from the marker.
        if (dotMarker.type == TrackPointStatus.record.getValue()) {
            marker.setClickable(true);
            marker.setObject(dotMarker.getObj());
        } else {
            marker.setClickable(false);
        }
    }

    private Marker createMarker(DotMarker dotMarker) {
        MarkerOptions markerOptions = new MarkerOptions();
        fillMarkerOptions(dotMarker, markerOptions);
        Marker marker = this.map.addMarker(markerOptions);
        if (dotMarker.type == TrackPointStatus.record.getValue()) {
            marker.setClickable(true);
            marker.setObject(dotMarker.getObj());
        } else {
            marker.setClickable(false);
        }
        return marker;
    }

    /**
     * Picks snippet and icon from the DotMarker type; a type matching none of the five branches
     * keeps only position, draggable and visible, with no icon or text set.
     */
    private void fillMarkerOptions(DotMarker dotMarker, MarkerOptions markerOptions) {
        markerOptions.position(dotMarker.latLng);
        markerOptions.draggable(false);
        markerOptions.visible(true);
        if (dotMarker.type == TrackPointStatus.finished.getValue()) {
            markerOptions.snippet(getString(R.string.line_end_point));
            markerOptions.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(PluginContextHolder.getContext().getResources(), R.drawable.icon_line_end)));
        } else if (dotMarker.type == TrackPointStatus.resumed.getValue()) {
            markerOptions.snippet(getString(R.string.line_resume_point));
            markerOptions.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(PluginContextHolder.getContext().getResources(), R.drawable.icon_line_resume)));
        } else if (dotMarker.type == TrackPointStatus.paused.getValue()) {
            markerOptions.snippet(getString(R.string.line_pause_point));
            markerOptions.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(PluginContextHolder.getContext().getResources(), R.drawable.icon_line_pause)));
        } else if (dotMarker.type == TrackPointStatus.normal.getValue()) {
            markerOptions.snippet(getString(R.string.line_start_point));
            markerOptions.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(PluginContextHolder.getContext().getResources(), R.drawable.icon_line_start)));
        } else if (dotMarker.type == TrackPointStatus.record.getValue()) {
            markerOptions.title(getString(R.string.line_record_point));
            markerOptions.snippet(dotMarker.getRemark());
            markerOptions.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(PluginContextHolder.getContext().getResources(), R.drawable.icon_line_record)));
        }
    }

    /**
     * 更新轨迹线
     */
    public void updatePolylines(List<PathConfig> newPaths) {
        int newSize = newPaths.size();
        int oldSize = pathLines.size();
        int maxSize = Math.max(newSize, oldSize);
        for (int i = 0; i < maxSize; i++) {
            if (i < oldSize && i < newSize) {
                PathConfig pathConfig = newPaths.get(i);
                Polyline line = pathLines.get(i);
                line.setPoints(pathConfig.points);
                line.setColor(pathConfig.lineColor);
                line.setWidth(pathConfig.lineWidth);
                line.setVisible(true);
            } else if (newSize > oldSize) {
                Polyline newLine = createPolyline(newPaths.get(i));
                pathLines.add(newLine);
            } else if (newSize < oldSize) {
                clearPolyline(pathLines.get(i));
            }
        }
    }

    /**
     * 更新轨迹点
     */
    public void updateTrackMarkers(List<DotMarker> newMarkers) {
        // Same index-by-index reuse as updatePolylines: shared indexes are updated, extra new
        // markers are created, and extra old markers are hidden but kept for reuse.
        int newSize = newMarkers.size();
        int oldSize = trackMarkers.size();
        int maxSize = Math.max(newSize, oldSize);
        for (int i = 0; i < maxSize; i++) {
            if (i < oldSize && i < newSize) {
                DotMarker dotMarker = newMarkers.get(i);
                Marker marker = trackMarkers.get(i);
                updateMarker(marker, dotMarker);
            } else if (newSize > oldSize) {
                Marker newMarker = createMarker(newMarkers.get(i));
                trackMarkers.add(newMarker);
            } else if (newSize < oldSize) {
                // Hidden markers keep their clickable state and object until updateMarker runs on
                // them again.
                trackMarkers.get(i).setVisible(false);
            }
        }
    }

    /**
     * 更新记录点
     */
    public void updateRecordMarkers(List<DotMarker> newMarkers) {
        // Same reuse scheme as updateTrackMarkers, but over recordMarkers, so track points and
        // record points can be changed apart from each other.
        int newSize = newMarkers.size();
        int oldSize = recordMarkers.size();
        int maxSize = Math.max(newSize, oldSize);
        for (int i = 0; i < maxSize; i++) {
            if (i < oldSize && i < newSize) {
                DotMarker dotMarker = newMarkers.get(i);
                Marker marker = recordMarkers.get(i);
                updateMarker(marker, dotMarker);
            } else if (newSize > oldSize) {
                Marker newMarker = createMarker(newMarkers.get(i));
                recordMarkers.add(newMarker);
            } else if (newSize < oldSize) {
                recordMarkers.get(i).setVisible(false);
            }
        }
    }

    /**
     * Kept in iconMarkers, so clearMap forgets it, and the camera is centred on the point at zoom
     * 18.
     */
    public void addIconMarker(LatLng latLng, @DrawableRes int drawableId) {
        MarkerOptions markerOptions = new MarkerOptions();
        markerOptions.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(PluginContextHolder.getContext().getResources(), drawableId)));
        markerOptions.draggable(false);
        markerOptions.visible(true);
        markerOptions.position(latLng);
        Marker newMarker = this.map.addMarker(markerOptions);
        iconMarkers.add(newMarker);
        centerCamera(latLng);
    }
    /**
     * Red, 40-pixel labels on a transparent background at z-index 999, used for both person names
     * and layer feature names.
     */
    private TextOptions createTextOptions(String text,LatLng latLng) {
        TextOptions textOptions = new TextOptions() ;
        textOptions.text( text)
                .position( latLng)
                .fontColor(Color.RED)
                .backgroundColor(Color.TRANSPARENT)
                .fontSize(40)
                .zIndex(999f);
        return textOptions;
    }

    /**
     * One options object is reused with a new position for each point; the markers are not kept in
     * a list, so only clearMap removes them.
     */
    public void addIconMarkers(List<LatLng> latLngs, @DrawableRes int drawableId) {
        MarkerOptions markerOptions = new MarkerOptions();
        markerOptions.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(PluginContextHolder.getContext().getResources(), drawableId)));
        markerOptions.draggable(false);
        markerOptions.visible(true);
        for(LatLng latLng : latLngs){
            markerOptions.position(latLng);
            this.map.addMarker(markerOptions);
        }
    }

    /**
     * The lines are not kept, so updatePolylines never reuses them and only clearMap removes them.
     */
    public void addPolylines(List<PathConfig> pathConfigs) {
        for(PathConfig pathConfig : pathConfigs){
            Polyline polyline = createPolyline(pathConfig);
        }
    }

    /**
     * Each person gets a marker titled with the name plus a separate text label at the same point,
     * both kept so clearLocationMarkers can remove them.
     */
    public void showLocationMarkers(List<LocationBean.DataBean> list) {
        MarkerOptions markerOptions = new MarkerOptions();
        markerOptions.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(PluginContextHolder.getContext().getResources(), R.mipmap.location)));
        markerOptions.draggable(false);
        markerOptions.visible(true);

        for (int j = 0; j < list.size(); j++) {
            LocationBean.DataBean dataBean = list.get(j);

            LatLng latLng = new LatLng(dataBean.getLatitude(), dataBean.getLongitude());

            markerOptions.position(latLng);
            markerOptions.title(dataBean.getPerson_name());
            Marker newMarker = this.map.addMarker(markerOptions);

            locationMarkers.add(newMarker);

            //绘制定位标记名称
            TextOptions textOptions = createTextOptions(dataBean.getPerson_name(), latLng);
            Text newText = map.addText (textOptions) ;
            locationTexts.add(newText);
        }
    }
    /**
     * Removes the markers and labels that showLocationMarkers drew; it does nothing when none were
     * added.
     */
    public void clearLocationMarkers() {
        if (locationMarkers != null && locationMarkers.size()>0) {
            for (Marker marker : locationMarkers) {
                hideMarker(marker);
            }
        }
        if (locationTexts != null && locationTexts.size()>0){
            for (Text text : locationTexts){
                text.remove();;
            }
        }
    }
    /**
     * Draws a blue-stroked, translucent polygon that is not kept in any list, so only clearMap
     * removes it.
     */
    public void addPolygon(List<LatLng> latLngs){
        PolygonOptions polygonOptions = new PolygonOptions();
        polygonOptions.addAll(latLngs);
        polygonOptions
                .strokeWidth(5)
                .strokeColor(Color.argb(100, 3, 145, 255))
                .fillColor(Color.argb(80, 0, 0, 180));
        Polygon polygon = this.map.addPolygon(polygonOptions);
    }
    /**
     * The outline of a measure. The line is not kept, so only clearMap removes it.
     */
    public void drawPolyline(List<LatLng> latLngs) {
        this.map.addPolyline(new PolylineOptions()
                .addAll(latLngs)
                .width(5)
                .color(Color.argb(100, 3, 145, 255)));
    }
    /**
     * Measuring on the map on or off: while measuring, the camera follows each fix.
     */
    public void setMeasureEnabled(boolean enabled) {
        followMode = enabled ? 1 : 0;
    }
    /**
     * Draws each KML element as a line or polygon, as its type says, plus a name label, and stores
     * all of them under identify for clearKmlLayer. An element whose type is neither "LineString"
     * nor "Polygon" still gets a label but no shape.
     */
    public void addKmlLayer(List<KMLFileElementBean> elementBeanList, String identify) {
        List<Polygon> polygonList=new ArrayList<>();
        List<Polyline> polylineList=new ArrayList<>();
        List<Text> textList = new ArrayList<>();
        for (int i = 0; i < elementBeanList.size(); i++) {
            List<PathConfig> pathConfigList = new ArrayList<>();
            // Every element gets the same width and stroke colour from resources; one PathConfig
            // per element, so each inner loop runs once.
            pathConfigList.add(new PathConfig(elementBeanList.get(i).getLatLngs(),
                    PluginContextHolder.getContext().getResources().getDimensionPixelSize(R.dimen.indicator_height),
                    PluginContextHolder.getContext().getResources().getColor(R.color.plaque_stroke),
                    0)
            );
            if ("LineString".equals(elementBeanList.get(i).getType())) {
                for (PathConfig pathConfig : pathConfigList){
                    Polyline polyline = this.map.addPolyline(new PolylineOptions()
                            .width(pathConfig.lineWidth)
                            .color(pathConfig.lineColor)
                            .visible(true)
                            .geodesic(true)
                            .zIndex(998f)
                            .addAll(pathConfig.points));
                    polylineList.add(polyline);
                }
            } else if ("Polygon".equals(elementBeanList.get(i).getType())) {
                for (PathConfig pathConfig : pathConfigList){
                    PolygonOptions polygonOptions = new PolygonOptions();
                    polygonOptions.addAll(pathConfig.points);
                    polygonOptions
                            .strokeWidth(pathConfig.lineWidth)
                            .strokeColor(pathConfig.lineColor)
                            .fillColor(pathConfig.fillColor)
                            .zIndex(998);
                    Polygon polygon = this.map.addPolygon(polygonOptions);
                    polygonList.add(polygon);
                }
            }

            // An element with one point is labelled on that point; with more points it is labelled
            // at the centre from MapCameraUtils.getCenter.
            TextOptions textOptions;
            if (elementBeanList.get(i).getLatLngs().size() == 1){
                textOptions = createTextOptions(elementBeanList.get(i).getName(), elementBeanList.get(i).getLatLngs().get(0));
            }else {
                LatLng centLatLng = MapCameraUtils.getCenter(elementBeanList.get(i).getLatLngs());
                textOptions = createTextOptions(elementBeanList.get(i).getName(), centLatLng);
            }
            Text text = map.addText(textOptions);
            textOptions.visible(false).zIndex(998f);
            textList.add(text);
        }
        // Storing under identify replaces any earlier lists for that key, so
        // clearKmlLayer(identify) reaches only the shapes from the latest call.
        polygonsByKey.put(identify, polygonList);
        polylinesByKey.put(identify, polylineList);
        textsByKey.put(identify,textList);
    }
    /**
     * Hides and removes every polygon, line and label stored under identify, then drops the key;
     * an unknown identify does nothing.
     */
    public void clearKmlLayer(String identify) {
        List<Polygon> polygonList = polygonsByKey.get(identify);
        if(polygonList != null){
            for (int i = 0; i < polygonList.size(); i++) {
                polygonList.get(i).setVisible(false);
                polygonList.get(i).remove();
            }
            polygonsByKey.remove(identify);
        }

        List<Polyline> polylineList = polylinesByKey.get(identify);
        if(polylineList != null){
            for (int i = 0; i < polylineList.size(); i++) {
                polylineList.get(i).setVisible(false);
                polylineList.get(i).remove();
            }
            polylinesByKey.remove(identify);
        }

        List<Text> textList = textsByKey.get(identify);
        if(textList != null){
            for (int i = 0; i < textList.size(); i++) {
                textList.get(i).setVisible(false);
                textList.get(i).remove();
            }
            textsByKey.remove(identify);
        }
    }
    /**
     * A null or empty list adds nothing and leaves any existing entry for identify untouched. Only
     * feature.GetGeometryType() values 2 and 3 produce shapes.
     */
    public void addGdalLayer(List<Geometry> features,  String identify) {
        if(features != null && features.size()>0){
            List<Polygon> polygonList=new ArrayList<>();
            List<Polyline> polylineList=new ArrayList<>();
            for (Geometry feature : features){
                String str = feature.ExportToKML();
                List<LatLng> latLngList = new ArrayList<>();
                // Takes the text after the first <coordinates> tag up to its closing tag;
                // substring(13) skips the 13 characters of "<coordinates>" itself.
                String latlngStr = str.substring(str.indexOf("<coordinates>"), str.indexOf("</coordinates>")).substring(13);
                List<PathConfig> pathConfigList = new ArrayList<>();

                String latlngs[];
                // These are the OGR geometry codes for a line string (2) and a polygon (3); other
                // geometries are skipped.
                switch (feature.GetGeometryType()){
                    case 2: //线
                        latlngs = latlngStr.trim().split(" ");
                        for (int i = 0; i < latlngs.length; i++) {
                            String[] latlongStr = latlngs[i].split(",");
                            // KML tuples are "longitude,latitude[,altitude]", so index 1 is
                            // latitude and index 0 is longitude. Example: "116.3,39.9,0" becomes
                            // LatLng(39.9, 116.3) before conversion from GPS coordinates.
                            LatLng latLng = new LatLng(Double.parseDouble(latlongStr[1]), Double.parseDouble(latlongStr[0]));
                            latLngList.add(convertFromGps(latLng));
                        }
                        pathConfigList.add(new PathConfig(latLngList,
                                PluginContextHolder.getContext().getResources().getDimensionPixelSize(R.dimen.indicator_height),
                                PluginContextHolder.getContext().getResources().getColor(R.color.plaque_stroke),
                                0)
                        );
                        for (PathConfig pathConfig : pathConfigList){
                            Polyline polyline = this.map.addPolyline(new PolylineOptions()
                                    .width(pathConfig.lineWidth)
                                    .color(pathConfig.lineColor)
                                    .visible(true)
                                    .geodesic(true)
                                    .zIndex(998f)
                                    .addAll(pathConfig.points));
                            polylineList.add(polyline);
                        }
                        break;
                    case 3: //面
                        latlngs = latlngStr.trim().split(" ");
                        for (int i = 0; i < latlngs.length; i++) {
                            String[] latlongStr = latlngs[i].split(",");
                            LatLng latLng = new LatLng(Double.parseDouble(latlongStr[1]), Double.parseDouble(latlongStr[0]));
                            latLngList.add(convertFromGps(latLng));
                        }
                        pathConfigList.add(new PathConfig(latLngList,
                                PluginContextHolder.getContext().getResources().getDimensionPixelSize(R.dimen.indicator_height),
                                PluginContextHolder.getContext().getResources().getColor(R.color.plaque_stroke),
                                0)
                        );
                        for (PathConfig pathConfig : pathConfigList){
                            PolygonOptions polygonOptions = new PolygonOptions();
                            polygonOptions.addAll(pathConfig.points);
                            polygonOptions
                                    .strokeWidth(pathConfig.lineWidth)
                                    .strokeColor(pathConfig.lineColor)
                                    .fillColor(pathConfig.fillColor)
                                    .zIndex(998);
                            Polygon polygon = this.map.addPolygon(polygonOptions);
                            polygonList.add(polygon);
                        }
                        break;
                    default:
                        break;
                }

            }
            // Uses the same maps as addKmlLayer, so a GDAL layer and a KML layer must not share an
            // identify; no labels are stored for GDAL layers.
            polygonsByKey.put(identify, polygonList);
            polylinesByKey.put(identify, polylineList);
        }
    }

    /**
     * Like clearKmlLayer but without labels, since addGdalLayer stores none.
     */
    public void clearGdalLayer(String identify) {
        List<Polygon> polygonList = polygonsByKey.get(identify);
        if(polygonList != null){
            for (int i = 0; i < polygonList.size(); i++) {
                polygonList.get(i).setVisible(false);
                polygonList.get(i).remove();
            }
            polygonsByKey.remove(identify);
        }

        List<Polyline> polylineList = polylinesByKey.get(identify);
        if(polylineList != null){
            for (int i = 0; i < polylineList.size(); i++) {
                polylineList.get(i).setVisible(false);
                polylineList.get(i).remove();
            }
            polylinesByKey.remove(identify);
        }
    }

    /**
     * An identify that is already in tileOverlays is ignored, so calling again does not stack the
     * same layer twice.
     */
    public void addOfflineTileLayer(String identify,int max) {
        if(!tileOverlays.containsKey(identify)){
            TileOverlayHelper.addTileLayer(identify, tileOverlays, map,max);
        }
    }


    /**
     * Builds a WMS tile overlay with a disk cache under the app cache directory and keeps it under
     * identify; an identify that is already present is ignored.
     */
    public void addOnlineTileLayer(String identify) {
        if(!tileOverlays.containsKey(identify)){
            TileProvider tileProvider = new WmsTileProvider(identify);
            TileOverlayOptions tileOverlayOptions = new TileOverlayOptions();
            tileOverlayOptions.tileProvider(tileProvider)
                    .zIndex(tileOverlays.size() - 9999)
                    .diskCacheDir(AppDirectories.getCacheDir())
                    .diskCacheEnabled(true)
                    .diskCacheSize(100)
                    .zIndex(1f);
            TileOverlay tileOverlay = map.addTileOverlay(tileOverlayOptions);
            tileOverlays.put(identify, tileOverlay);
        }
    }
    /**
     * There is no duplicate check, so a second call with the same mapUrl replaces the map entry. The
     * path is also saved under "localMapUrl".
     */
    public  void addLocalTileLayer(String mapUrl){
        OfflineTileProvider offlineTileProvider = new OfflineTileProvider(mapUrl);
        TileOverlayOptions overlayOptions = new TileOverlayOptions().tileProvider(offlineTileProvider);
        TileOverlay tileOverlay = map.addTileOverlay(overlayOptions);
        tileOverlays.put(mapUrl,tileOverlay);
        SpHelper.getInstance().put("localMapUrl",mapUrl);
    }

    /**
     * Works for any overlay stored in tileOverlays under this key; an unknown key does nothing.
     */
    public void removeTileLayer(String identify) {
        TileOverlay tileOverlay = tileOverlays.get(identify);
        if (tileOverlay != null)
        {
            tileOverlay.setVisible(false);
            tileOverlay.remove();
            tileOverlays.remove(identify);
        }
    }

    /**
     * 定位到指定点
     */
    public void centerCamera(LatLng latLng) {
        // Fixed zoom level 18, also used by addIconMarker, setFollowLocation and
        // locateToLastKnown.
        MapCameraUtils.moveCameraWithZoom(this.map, latLng,18, true);
    }

    public void zoomToBounds(List<LatLng> latLngs) {
        MapCameraUtils.zoomToSpan(map, latLngs);
    }

    /**
     * The flag only decides whether this call recentres the map; locationListener itself reads
     * followMode.
     */
    public void setFollowLocation(boolean follow) {
        this.followLocation = follow;
        // Falls back to the current location when there is no last location, so a fix can still be
        // shown before any callback has arrived.
        AMapLocation location = LocationManager.getInstance().getLastLocation();
        if (location == null) {
            location = LocationManager.getInstance().getCurrentLocation();
        }
        // The listener hears of the location even when follow is false.
        if (location != null && myLocationChangeListener != null) {
            myLocationChangeListener.onLocationChanged(location);
        }
        // updateLocation runs before the camera moves, so the marker and circle exist at the point
        // the view jumps to.
        if (followLocation && location != null) {
            updateLocation(location);
            MapCameraUtils.moveCameraWithZoom(this.map, new LatLng(location.getLatitude(), location.getLongitude()), 18,true);
        }
    }

    public void setMapType(int type) {
        this.map.setMapType(type);
    }

    /**
     * 定位到当前位置并移动视角
     */
    public void locateToLastKnown() {
        //获取定位
        Location lastKnownLocation = LocationManager.getInstance().getCurrentLocation();
        // Nothing happens without a fix from LocationManager.
        if (null != lastKnownLocation) {
            // Map overlays and the camera are changed on the UI thread, so this method may be
            // called from any thread while the fragment is attached to an activity.
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    updateLocation(lastKnownLocation);
                    MapCameraUtils.moveCameraWithZoom(
                            map,
                            new LatLng(lastKnownLocation.getLatitude(),
                                    lastKnownLocation.getLongitude()),18, true);
                }
            });
        }
    }

    /**
     * Synchronized because it can run from the location callback and from the UI-thread runnable
     * in locateToLastKnown. The first call draws the circle and marker and hands the marker to the
     * compass helper; later calls only move them and resize the circle.
     */
    private synchronized void updateLocation(Location location) {
        LatLng latLng = new LatLng(location.getLatitude(), location.getLongitude());
        if (!locationInitialized) {
            // init
            locationInitialized = true;
            drawAccuracyCircle(latLng, location.getAccuracy());
            drawLocationMarker(latLng);
            mapHelper.setMarker(locationMarker);
        } else {
            accuracyCircle.setCenter(latLng);
            accuracyCircle.setRadius(location.getAccuracy());
            locationMarker.setPosition(latLng);
        }
    }

    /**
     * The radius is the fix accuracy in metres, so an accuracy of 25 draws a 25 m circle; the
     * early return stops a second circle from being drawn.
     */
    private void drawAccuracyCircle(LatLng latLng, double accuracy) {
        if (accuracyCircle != null) {
            return;
        }
        CircleOptions circleOptions = new CircleOptions();
        circleOptions.strokeWidth(1);
        circleOptions.fillColor(fillColor);
        circleOptions.strokeColor(strokeColor);
        circleOptions.center(latLng);
        circleOptions.radius(accuracy);
        accuracyCircle = map.addCircle(circleOptions);
    }

    private void drawLocationMarker(LatLng latLng) {
        if (locationMarker != null) {
            return;
        }
        MarkerOptions markerOptions = new MarkerOptions();
        markerOptions.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(PluginContextHolder.getContext().getResources(), R.mipmap.navi_map_gps_locked)));
        // Centre anchor, so the icon sits exactly on the position instead of above it.
        markerOptions.anchor(0.5f, 0.5f);
        markerOptions.position(latLng);
        locationMarker = map.addMarker(markerOptions);
    }

    /**
     * Returning false lets the map apply its default click handling, such as showing the info
     * window; returning true marks the click as handled.
     */
    @Override
    public boolean onMarkerClick(Marker marker) {
        // Only a Record opens the form; other objects (cloud records) go on to the info window.
        Record obj = marker.getObject() instanceof Record ? (Record) marker.getObject() : null;
        // 只有记录点带有记录对象
        if (obj == null) {
            return false;
        }
        // Opens the record's form in view mode with the record's table id and record id.
        Intent intent = new Intent(getActivity(), TableWriteActivity.class);
        intent.putExtra("yunTable", obj.getI_table_id());
        intent.putExtra("isCompile", false);
        intent.putExtra("isSubmit", 0);
        intent.putExtra("Record", obj.getR_id());
        intent.putExtra("variableType","localForestTask");
        startActivity(intent);
        // Toggles the info window, so one click shows it and the next hides it.
        if(marker.isInfoWindowShown()){
            marker.hideInfoWindow();
        }else{
            marker.showInfoWindow();
        }
        return true;
    }

    @Override
    public void onInfoWindowClick(Marker marker) {
        // The object may be null for markers that never had one set.
        if (infoWindowClickListener != null) {
            infoWindowClickListener.onObjectClicked(marker.getObject());
        }

    }

    /**
     * Receives the object stored on a marker when its info window is clicked.
     */
    public void setOnObjectClickListener(OnObjectClickListener listener) {
        this.infoWindowClickListener = listener;
    }

    /**
     * Receives every fix from locationListener, and the fix that setFollowLocation looks up.
     */
    public void setOnMyLocationChangeListener(OnMyLocationChangeListener listener) {
        this.myLocationChangeListener = listener;
    }

    /**
     * Removes every overlay from the map. The tracking lists and maps are emptied and
     * locationInitialized is reset, so the own position is drawn again on the next fix.
     */
    public void clearMap() {
        // Every overlay is gone after map.clear(), so every reference below is dropped as well,
        // and later updates create new overlays instead of touching removed ones.
        map.clear();
        locationInitialized = false;
        locationMarker = null;
        accuracyCircle = null;
        pathLines.clear();
        trackMarkers.clear();
        recordMarkers.clear();
        tileOverlays.clear();
        polygonsByKey.clear();
        polylinesByKey.clear();
        textsByKey.clear();
        iconMarkers.clear();
        locationMarkers.clear();
        locationTexts.clear();
    }

    /**
     * Implemented by the screen hosting the map to learn of each position fix.
     */
    public interface OnMyLocationChangeListener {
        void onLocationChanged(AMapLocation location);
    }

    /**
     * Implemented by the screen hosting the map to get the object stored on a clicked marker.
     */
    public interface OnObjectClickListener {
        void onObjectClicked(Object object);
    }

    /**
     * Converts a WGS-84 GPS point into the map's own coordinate system; a new converter is built
     * for each point.
     */
    public LatLng convertFromGps(LatLng latLng) {
        CoordinateConverter converter = new CoordinateConverter(ForestApplication.getInstance().getApplicationContext());

        // CoordType.GPS 待转换坐标类型
        converter.from(CoordinateConverter.CoordType.GPS);

        // sourceLatLng待转换坐标点
        converter.coord(latLng);

        // 执行转换操作
        return converter.convert();
    }

}
