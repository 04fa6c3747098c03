// Stand-in for GDAL's org.gdal.ogr.DataSource: an opened shapefile, one layer.
package org.gdal.ogr;

public class DataSource {
    private final Layer layer;

    DataSource(Layer layer) {
        this.layer = layer;
    }

    /**
     * A shapefile has the single layer 0; any other index gives null.
     */
    public Layer GetLayer(int index) {
        return index == 0 ? layer : null;
    }

    /**
     * Releases the data source. The stand-in reads the whole file at Open, so no file is held.
     */
    public void delete() {
    }
}
