package com.bj.winstar.forest.util;

import com.bj.winstar.forest.AppDirectories;

import java.io.File;

/**
 * Looks up tiles that TileOverlayHelper saved under the cache directory.
 */
public class TileCacheManager {
    private static final TileCacheManager instance = new TileCacheManager();

    public static TileCacheManager getInstance() {
        return instance;
    }

    public boolean hasTile(String relativePath) {
        return new File(AppDirectories.getCacheDir(), relativePath).exists();
    }
}
