// Stand-in for the AMap SDK's MapsInitializer: the offline map directory.
package com.amap.api.maps;

public final class MapsInitializer {
    /**
     * Where offline map packages are kept (read by OfflineMapManager).
     */
    public static String sdcardDir = "";
}
