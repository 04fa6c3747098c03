// Stand-in for GDAL's org.gdal.ogr.Feature: one shapefile record, its attributes and its geometry.
package org.gdal.ogr;

public class Feature {
    private final long fid;
    private final String[] values;
    private final Geometry geometry;

    Feature(long fid, String[] values, Geometry geometry) {
        this.fid = fid;
        this.values = values;
        this.geometry = geometry;
    }

    /**
     * The record's index in the file, from 0.
     */
    public long GetFID() {
        return fid;
    }

    /**
     * Text that is not a number gives 0.
     */
    public int GetFieldAsInteger(int index) {
        return (int) GetFieldAsDouble(index);
    }

    public double GetFieldAsDouble(int index) {
        try {
            return Double.parseDouble(values[index]);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * The value as stored, without the padding spaces.
     */
    public String GetFieldAsString(int index) {
        return values[index];
    }

    /**
     * Null for a record without a shape.
     */
    public Geometry GetGeometryRef() {
        return geometry;
    }
}
