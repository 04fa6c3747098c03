// Stand-in for the AMap SDK's AMapLocation: an Android Location with AMap's error code and GPS accuracy status.
package com.amap.api.location;

import android.location.Location;

public class AMapLocation extends Location {
    public static final int GPS_ACCURACY_GOOD = 1;
    public static final int GPS_ACCURACY_BAD = 0;
    public static final int GPS_ACCURACY_UNKNOWN = -1;

    /**
     * Only these three fields exist here; AMap's class also carries address data such as city and
     * district.
     */
    private int errorCode;
    private String locationDetail = "";
    private int gpsAccuracyStatus = GPS_ACCURACY_UNKNOWN;

    public AMapLocation(String provider) {
        super(provider);
    }

    public AMapLocation(Location location) {
        super(location);
    }

    /**
     * 0 for a good fix.
     */
    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public String getLocationDetail() {
        return locationDetail;
    }

    public void setLocationDetail(String locationDetail) {
        this.locationDetail = locationDetail;
    }

    public int getGpsAccuracyStatus() {
        return gpsAccuracyStatus;
    }

    public void setGpsAccuracyStatus(int gpsAccuracyStatus) {
        this.gpsAccuracyStatus = gpsAccuracyStatus;
    }
}
