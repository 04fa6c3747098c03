// Stand-in for GDAL's org.gdal.gdal.gdal: the configuration options read by the shapefile reader.
package org.gdal.gdal;

import java.util.HashMap;
import java.util.Map;

public class gdal {
    private static final Map<String, String> options = new HashMap<>();

    public static synchronized void SetConfigOption(String key, String value) {
        options.put(key, value);
    }

    public static synchronized String GetConfigOption(String key, String defaultValue) {
        String value = options.get(key);
        return value != null ? value : defaultValue;
    }
}
