// Stand-in for GDAL's org.gdal.ogr.FieldDefn: one attribute column of a .dbf.
package org.gdal.ogr;

public class FieldDefn {
    private final String name;
    private final int type;
    private final int width;
    private final int precision;

    FieldDefn(String name, int type, int width, int precision) {
        this.name = name;
        this.type = type;
        this.width = width;
        this.precision = precision;
    }

    public String GetName() {
        return name;
    }

    /**
     * 0 Integer, 2 Real, 4 String, 9 Date.
     */
    public int GetFieldType() {
        return type;
    }

    public String GetFieldTypeName(int type) {
        // Other codes give "(unknown)" in this stub; GDAL names them too, e.g. 12 "Integer64".
        switch (type) {
            case 0:
                return "Integer";
            case 2:
                return "Real";
            case 4:
                return "String";
            case 9:
                return "Date";
            default:
                return "(unknown)";
        }
    }

    public int GetWidth() {
        return width;
    }

    public int GetPrecision() {
        return precision;
    }
}
