// Stand-in for GDAL's org.gdal.ogr.ogr: opens an ESRI shapefile (.shp with its .dbf) for reading.
package org.gdal.ogr;

import java.io.File;
import java.io.IOException;

public class ogr {

    /**
     * The shapefile reader is the only driver; nothing to register.
     */
    public static void RegisterAll() {
    }

    /**
     * Reads the whole .shp and the .dbf beside it; null when the .shp cannot be read. Attribute
     * text is decoded with the SHAPE_ENCODING option (ISO-8859-1 when unset).
     */
    public static DataSource Open(String path, int update) {
        if (!new File(path).isFile()) {
            return null;
        }
        try {
            return new DataSource(Layer.read(path));
        } catch (IOException | RuntimeException e) {
            return null;
        }
    }
}
