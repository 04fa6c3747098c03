/*
 * Adds tile layers to an AMap map and keeps a local cache of downloaded tiles. For type 1, a
 * custom provider looks each tile up in the cache under a quadkey file name. On a miss it
 * downloads the tile, stores a JPEG copy on a background thread and hands the remote URL to the
 * map. Other types use UrlTileProviderDefault. Each new overlay is stored in the caller's map
 * under its layer name, so a later call with the same name replaces the entry.
 */
package com.bj.winstar.forest.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.TileOverlay;
import com.amap.api.maps.model.TileOverlayOptions;
import com.amap.api.maps.model.UrlTileProvider;
import com.bj.winstar.forest.AppDirectories;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.Map;

public class TileOverlayHelper {
    /**
     * Read once when the class loads; all cache paths are built under it.
     */
    static String tileRoot = AppDirectories.getCacheDir();


    public static void addTileLayer(
            final String layerName,
            Map<String, TileOverlay> tileLayerMap,
            AMap mMap,
            final int type
            ) {
        TileOverlayOptions tileOverlayOptions;
        if (type == 1) {
            tileOverlayOptions = new TileOverlayOptions()
                    .tileProvider(new UrlTileProvider(256, 256) {
                        @Override
                        public URL getTileUrl(int x, int y, int z) {
                            URL  path = null;
                            try {
                                // Levels are one-based on disk, so z 3 is stored in folder "L04/".
                                String dirName = String.format("L%02d/", z + 1);

                                String fileName = String.format("%s", quadKey(x, y, z));
                                String local = tileRoot + "/"  + dirName + fileName;
                                // A cached tile is served as a file URL and skips the network.
                                if (TileCacheManager.getInstance().hasTile(dirName + fileName)) {
                                    return new URL("file://" + local);
                                }

                                // layerName is a format template that takes x, y and z in that
                                // order.
                                String remote = String.format(layerName, x, y, z);

                                Bitmap bitmap;
                                try (InputStream in = openUrlStream(remote)) {
                                    bitmap = readBitmap(in);
                                }

                                try {
                                    saveBitmap(bitmap, fileName, dirName);
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                                // The remote URL is returned even though the tile was just
                                // fetched, so the map loads it again itself; any exception leaves
                                // path null and no tile is supplied.
                                path = new URL(remote);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            return path;
                        }
                    });
        } else {
            tileOverlayOptions = new TileOverlayOptions()
                    .tileProvider(new UrlTileProviderDefault(layerName));
        }

        // The later zIndex(1) replaces the size-based value, and disk caching is turned off
        // although a directory and size are given.
        tileOverlayOptions.zIndex(tileLayerMap.size() - 9999).
                diskCacheDir(tileRoot).
                diskCacheEnabled(false).
                diskCacheSize(1000 * 1024).
                memoryCacheEnabled(true).
                memCacheSize(100 * 1024).zIndex(1);

        TileOverlay mOverlay  = mMap.addTileOverlay(tileOverlayOptions);


        tileLayerMap.put(layerName,mOverlay);
    }


    /**
     * Collects the whole stream into one array, growing it by copying on every read, then decodes
     * it; the stream must yield at least one byte, and a read error surfaces as a
     * RuntimeException.
     */
    public static Bitmap readBitmap(InputStream inputStream) {
        int length = 4096;
        byte[] result = null;
        byte[] buffer = new byte[length];
        while (true) {
            try {
                int count = inputStream.read(buffer);
                if (count == -1) break;

                byte[] temp = new byte[(result == null ? 0 : result.length) + count];

                if (result != null)
                {
                    System.arraycopy(result, 0, temp, 0, result.length);
                    System.arraycopy(buffer, 0, temp, result.length, count);
                }
                else
                {
                    System.arraycopy(buffer, 0, temp, 0, count);
                }
                result = temp;
            } catch (Exception e) {
                e.printStackTrace();
                throw new RuntimeException(e);
            }
        }
        return BitmapFactory.decodeByteArray(result, 0, result.length);
    }
    public static void saveBitmap(final Bitmap bitmap, final String fileName, final String dirName) throws IOException {
         // Writes on a new thread so the tile request is not held up; a null bitmap is skipped,
         // and mkdir creates only the last folder, so tileRoot must already exist.
         new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    if (bitmap!=null){
                        File dirFile = new File(tileRoot, dirName);
                        if(!dirFile.exists()){
                            dirFile.mkdir();
                        }

                        File myCaptureFile = new File(dirFile.getAbsolutePath(), fileName);

                        BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(myCaptureFile));
                        try {
                            // Stored as JPEG at quality 80 whatever the source format was.
                            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, bos);
                            bos.flush();
                        } finally {
                            bos.close();
                        }
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }).start();

    }
    /**
     * Builds a quadkey from the high bit down, each digit being x's bit plus twice y's bit; x 3, y
     * 5, lod 3 gives "213", and lod 0 gives an empty string.
     */
    public static String quadKey(int x, int y, int lod) {
        StringBuilder sb = new StringBuilder();
        for (int i = lod; i > 0; i--) {
            char digit = '0';
            int mask = 1 << (i - 1);
            if ((x & mask) != 0)
                digit++;
            if ((y & mask) != 0)
                digit+=2;
            sb.append(digit);
        }
        return sb.toString();
    }

    /**
     * Wraps both malformed URLs and connection failures in RuntimeException; the caller closes the
     * returned stream.
     */
    public static InputStream openUrlStream(String path) {
        try {
            return openStream(new URL(path));
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public static InputStream openStream(URL url) {
        try {
            return url.openConnection().getInputStream();
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }
}
