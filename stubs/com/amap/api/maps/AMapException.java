// Stand-in for the AMap SDK's map exception (thrown by OfflineMapManager.downloadByCityName).
package com.amap.api.maps;

public class AMapException extends Exception {
    public AMapException(String message) {
        super(message);
    }
}
