// Stand-in for the AMap SDK's TileProvider: hands out map tiles by x, y and zoom.
package com.amap.api.maps.model;

public interface TileProvider {
    /**
     * Returned when there is no tile at a place.
     */
    Tile NO_TILE = new Tile(-1, -1, null);

    Tile getTile(int x, int y, int zoom);

    int getTileWidth();

    int getTileHeight();
}
