// Stand-in for GDAL's org.gdal.ogr.Geometry: a shape's OGR type and its KML text.
package org.gdal.ogr;

public class Geometry {
    private final int type;
    private final String kml;

    Geometry(int type, String kml) {
        this.type = type;
        this.kml = kml;
    }

    /**
     * e.g. &lt;LineString&gt;&lt;coordinates&gt;lon,lat lon,lat&lt;/coordinates&gt;&lt;/LineString&gt;;
     * a polygon's outer ring comes first.
     */
    public String ExportToKML() {
        return kml;
    }

    /**
     * 1 point, 2 line, 3 polygon, 4 multi-point, 5 multi-line, 6 multi-polygon (also for shapes
     * with Z or M values).
     */
    public int GetGeometryType() {
        return type;
    }
}
