package com.bj.winstar.forest.util;

import com.amap.api.maps.model.UrlTileProvider;

import java.net.MalformedURLException;
import java.net.URL;

/**
 * 256 px tiles from a URL pattern filled with x, y and z in that order.
 */
public class UrlTileProviderDefault extends UrlTileProvider {
    private final String urlPattern;

    public UrlTileProviderDefault(String urlPattern) {
        super(256, 256);
        this.urlPattern = urlPattern;
    }

    @Override
    public URL getTileUrl(int x, int y, int zoom) {
        try {
            return new URL(String.format(urlPattern, x, y, zoom));
        } catch (MalformedURLException e) {
            e.printStackTrace();
            return null;
        }
    }
}
