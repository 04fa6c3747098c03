/*
 * Serves map tiles from an MBTiles SQLite file. The constructor opens the file read-only, and the
 * database stays open for the provider's life. getTile converts the map's tile row and looks up
 * one blob per request.
 */
package com.bj.winstar.forest.util;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.amap.api.maps.model.Tile;
import com.amap.api.maps.model.TileProvider;

/**
 * 256 px tiles from an MBTiles file. MBTiles rows count from the south (TMS), so y is flipped.
 */
public class OfflineTileProvider implements TileProvider {
    private static final int TILE_SIZE = 256;
    private final SQLiteDatabase database;

    public OfflineTileProvider(String mbtilesPath) {
        database = SQLiteDatabase.openDatabase(mbtilesPath, null, SQLiteDatabase.OPEN_READONLY);
    }

    @Override
    public Tile getTile(int x, int y, int zoom) {
        // At zoom 3 there are 8 rows, so map row y=0 (top) becomes tile_row 7.
        int tmsY = (1 << zoom) - 1 - y;
        try (Cursor cursor = database.rawQuery(
                "SELECT tile_data FROM tiles WHERE zoom_level = ? AND tile_column = ? AND tile_row = ?",
                new String[]{String.valueOf(zoom), String.valueOf(x), String.valueOf(tmsY)})) {
            if (cursor.moveToFirst()) {
                return new Tile(TILE_SIZE, TILE_SIZE, cursor.getBlob(0));
            }
        }
        // With no matching row it returns NO_TILE, so the map draws nothing for that cell.
        return NO_TILE;
    }

    @Override
    public int getTileWidth() {
        return TILE_SIZE;
    }

    @Override
    public int getTileHeight() {
        return TILE_SIZE;
    }
}
