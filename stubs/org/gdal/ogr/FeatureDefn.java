// Stand-in for GDAL's org.gdal.ogr.FeatureDefn: the attribute columns of a layer.
package org.gdal.ogr;

import java.util.List;

public class FeatureDefn {
    private final List<FieldDefn> fields;

    FeatureDefn(List<FieldDefn> fields) {
        this.fields = fields;
    }

    public int GetFieldCount() {
        return fields.size();
    }

    public FieldDefn GetFieldDefn(int index) {
        return fields.get(index);
    }
}
