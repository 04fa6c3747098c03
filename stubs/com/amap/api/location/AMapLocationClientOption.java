// Stand-in for the AMap SDK's AMapLocationClientOption: the options are kept; only once-location changes what the client does.
package com.amap.api.location;

public class AMapLocationClientOption {
    private boolean sensorEnable;
    private AMapLocationPurpose locationPurpose;
    private AMapLocationMode locationMode = AMapLocationMode.Hight_Accuracy;
    private boolean gpsFirst;
    private boolean locationCacheEnable = true;
    private boolean onceLocationLatest;
    private boolean onceLocation;

    public AMapLocationClientOption setSensorEnable(boolean enable) {
        this.sensorEnable = enable;
        return this;
    }

    public AMapLocationClientOption setLocationPurpose(AMapLocationPurpose purpose) {
        this.locationPurpose = purpose;
        return this;
    }

    public AMapLocationClientOption setLocationMode(AMapLocationMode mode) {
        this.locationMode = mode;
        return this;
    }

    public AMapLocationClientOption setGpsFirst(boolean gpsFirst) {
        this.gpsFirst = gpsFirst;
        return this;
    }

    public AMapLocationClientOption setLocationCacheEnable(boolean enable) {
        this.locationCacheEnable = enable;
        return this;
    }

    public AMapLocationClientOption setOnceLocationLatest(boolean latest) {
        this.onceLocationLatest = latest;
        return this;
    }

    public AMapLocationClientOption setOnceLocation(boolean once) {
        this.onceLocation = once;
        return this;
    }

    public boolean isOnceLocation() {
        return onceLocation;
    }

    /**
     * AMap's mode enum also has Battery_Saving, which is absent here.
     */
    public enum AMapLocationMode {
        Device_Sensors, Hight_Accuracy
    }

    /**
     * AMap's purpose enum also has SignIn and Transport; only Sport exists here.
     */
    public enum AMapLocationPurpose {
        Sport
    }
}
