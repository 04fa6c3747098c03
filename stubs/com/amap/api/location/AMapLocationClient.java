// Stand-in for the AMap SDK's AMapLocationClient (plain device): hands on the GPS fixes of Android's LocationManager.
package com.amap.api.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

public class AMapLocationClient {
    /**
     * A GPS fix at least this accurate (metres) counts as a good GPS signal.
     */
    private static final float GOOD_GPS_ACCURACY = 30f;

    private final LocationManager locationManager;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private AMapLocationListener listener;
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private AMapLocation lastFix;
    private boolean started;

    private final LocationListener gpsListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            deliver(location);
        }
    };

    public AMapLocationClient(Context context) {
        locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    /**
     * The provider's last known fix comes first (posted), then every new one, on the main thread.
     */
    public void startLocation() {
        stopLocation();
        started = true;
        // Only the GPS provider is read and fixes keep raw GPS coordinates, whereas AMap's client
        // also uses network positioning and reports GCJ-02 coordinates in China.
        final Location last = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
        if (last != null) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    deliver(last);
                }
            });
        }
        locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0L, 0f, gpsListener, Looper.getMainLooper());
    }

    public void stopLocation() {
        started = false;
        handler.removeCallbacksAndMessages(null);
        locationManager.removeUpdates(gpsListener);
    }

    public void onDestroy() {
        stopLocation();
    }

    /**
     * The last fix handed on, else the provider's last known one, else null.
     */
    public AMapLocation getLastKnownLocation() {
        if (lastFix != null) {
            return lastFix;
        }
        Location last = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
        return last != null ? toAMapLocation(last) : null;
    }

    private void deliver(Location location) {
        if (!started) {
            return;
        }
        lastFix = toAMapLocation(location);
        if (option.isOnceLocation()) {
            stopLocation();
        }
        if (listener != null) {
            listener.onLocationChanged(lastFix);
        }
    }

    private static AMapLocation toAMapLocation(Location location) {
        AMapLocation fix = new AMapLocation(location);
        if (LocationManager.GPS_PROVIDER.equals(location.getProvider())) {
            fix.setGpsAccuracyStatus(location.hasAccuracy() && location.getAccuracy() <= GOOD_GPS_ACCURACY
                    ? AMapLocation.GPS_ACCURACY_GOOD : AMapLocation.GPS_ACCURACY_BAD);
        }
        return fix;
    }
}
