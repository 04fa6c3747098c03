/*
 * Wraps one AMapLocationClient in a process-wide singleton that starts and stops continuous
 * positioning and passes fixes to registered listeners. The AMap callback stores each successful
 * fix as the last location. A fix with an accuracy value of 100 or less is posted to a Handler
 * that calls every listener. A less accurate fix clears running, so the next startLocation
 * reconfigures the client. stopLocation halts the client only after every listener has been
 * removed.
 */
package com.bj.winstar.forest.manager;

import android.app.NotificationManager;
import android.os.Handler;
import android.os.Message;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.bj.winstar.forest.app.ForestApplication;
import com.bj.winstar.forest.util.LocationRecorder;

import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class LocationManager {

    private static volatile LocationManager instance = null;
    private AMapLocationClient locationClient;
    private AMapLocationClientOption clientOption;
    private AMapLocation lastLocation;
    private NotificationManager notificationManager = null;
    /**
     * Built with only a callback, this Handler uses the looper of the thread that first calls
     * getInstance, so listeners run on that thread.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == locationMessageId) {
                AMapLocation loc = (AMapLocation) msg.obj;
                for (Iterator<LocationListener> it = listeners.iterator(); it.hasNext(); ) {
                    LocationListener l = it.next();
                    l.onLocation(loc);
                }
            }
            return false;
        }
    });
    /**
     * Copy-on-write lets listeners add or remove themselves during delivery without disturbing the
     * loop.
     */
    private List<LocationListener> listeners = new CopyOnWriteArrayList<>();
    boolean started = false;

    private LocationManager() {
        running = false;
        recorder = new LocationRecorder();
        // Field initializers, including locationListener declared further down, run before this
        // body, so the listener passed here is not null.
        locationClient = new AMapLocationClient(ForestApplication.getInstance());
        locationClient.setLocationListener(locationListener);
    }

    public static LocationManager getInstance() {
        synchronized (LocationManager.class) {
            if (instance == null) {
                instance = new LocationManager();
            }
        }
        return instance;
    }

    public synchronized void startLocation() {
        // A client that is already running is left alone. Otherwise it is stopped, given new
        // options that favour GPS with caching off, and restarted.
        if (!running) {
            locationClient.stopLocation();
            clientOption = new AMapLocationClientOption();
            clientOption.setSensorEnable(true);
            clientOption.setLocationPurpose(AMapLocationClientOption.AMapLocationPurpose.Sport);
            clientOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Device_Sensors);
            clientOption.setGpsFirst(true);
            clientOption.setLocationCacheEnable(false);
            clientOption.setOnceLocationLatest(false);
            locationClient.setLocationOption(clientOption);
            //启动定位
            locationClient.startLocation();
        }
        running = true;
    }

    public synchronized void stopLocation() {
        // While any listener is registered this does nothing, so a caller must remove its listener
        // first for positioning to stop.
        if (listeners.isEmpty()) {
            locationClient.stopLocation();
            running = false;
        }
    }

    public void addListener(LocationListener listener) {
        // The contains check keeps one listener from being called twice per fix.
        if (!listeners.contains(listener))
            listeners.add(listener);
    }

    public void removeListener(LocationListener listener) {
        listeners.remove(listener);
    }

    public AMapLocation getLastLocation() {
        return lastLocation;
    }

    public AMapLocation getCurrentLocation() {
        AMapLocation location = getLastLocation();
        // Before any fix arrives, this falls back to the client's last known location.
        if (location == null)
            return locationClient.getLastKnownLocation();
        else
            return location;
    }

    public interface LocationListener {
        void onLocation(AMapLocation location);
    }

    public volatile boolean running;
    //声明定位回调监听器
    private AMapLocationListener locationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation loc) {
            if (loc == null) return;
            if (loc.getErrorCode() == 0) {
                // A zero timestamp is replaced with the current time, so a stored fix always has a
                // time set.
                if (loc.getTime() == 0) {
                    loc.setTime(System.currentTimeMillis());
                }

                lastLocation = loc;
                if (loc.getAccuracy() <= 100) {
                    final int what = locationMessageId;
                    // Any undelivered fix is dropped first, so listeners get only the newest one.
                    // For example, a fix with accuracy 35 is posted, while one with 150 is stored
                    // as the last location but not delivered.
                    handler.removeMessages(what);
                    Message msg = handler.obtainMessage();
                    msg.what = what;
                    msg.obj = lastLocation;
                    handler.sendMessage(msg);
                } else {
                    // 精度不足，下次启动时重新配置定位
                    running = false;
                }
            }
        }
    };
    private LocationRecorder recorder;
    private final int locationMessageId = 6;
}
