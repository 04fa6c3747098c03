/*
 * Builds absolute paths for the app's storage folders and creates them when they are missing. The
 * database folder sits under the app's internal files directory, which comes from the plugin
 * context holder. Every other folder lives under a "winstarforest" folder on external storage, and
 * the image and video folders are nested inside the media folder. A static block creates all
 * folders except the image and video ones when the class first loads. Each getter checks again and
 * creates its folder before returning the path, so a folder deleted at runtime is recreated on the
 * next call.
 */
package com.bj.winstar.forest;

import android.os.Environment;

import cn.winstar.plugin.util.PluginContextHolder;

import java.io.File;

public class AppDirectories {

    /**
     * Static fields initialize in textual order, so both roots must be declared before the paths
     * built from them. The context holder must be able to supply a context by the time this class
     * is first touched.
     */
    private static final String externalStorageRoot = Environment.getExternalStorageDirectory().getAbsolutePath();
    private static final String internalFilesRoot = PluginContextHolder.getContext().getFilesDir().getAbsolutePath();
    private static final String appRootDir = externalStorageRoot + File.separator + "winstarforest";

    private static final String dbDir = internalFilesRoot + File.separator + "forest_db";    // 数据库目录
    private static final String workformIconDir = appRootDir + File.separator + "workformicon";  // 工作图标目录
    private static final String offlineMapDir = appRootDir + File.separator + "offlinemap"; // 离线地图
    private static final String mapDir = appRootDir + File.separator + "map";
    private static final String cacheDir = appRootDir + File.separator + "cache";
    private static final String mediasDir = appRootDir + File.separator + "medias"; // 多媒体目录
    private static final String imgDir = mediasDir + File.separator + "img";
    private static final String videoDir = mediasDir + File.separator + "video";
    private static final String forestDataDir = appRootDir + File.separator + "forestData";
    private static final String exportDir = appRootDir + File.separator + "export";

    static {
        // Runs once, when the class loads. The image and video folders are created only by their
        // own getters. mkdirs also creates missing parents, so the order of these calls does not
        // matter.
        ensureDirectory(dbDir);
        ensureDirectory(appRootDir);
        ensureDirectory(forestDataDir);
        ensureDirectory(workformIconDir);
        ensureDirectory(offlineMapDir);
        ensureDirectory(mediasDir);
        ensureDirectory(cacheDir);
        ensureDirectory(exportDir);
        ensureDirectory(mapDir);
    }

    public static String getDbDir() {
        ensureDirectory(dbDir);
        return dbDir;
    }

    public static String getRootDir() {
        ensureDirectory(appRootDir);
        return appRootDir;
    }

    public static String getWorkformIconDir() {
        ensureDirectory(workformIconDir);
        return workformIconDir;
    }

    public static String getOfflineMapDir() {
        ensureDirectory(offlineMapDir);
        return offlineMapDir;
    }

    public static String getMapDir() {
        ensureDirectory(mapDir);
        return mapDir;
    }

    /**
     * 获取图片文件夹
     *
     * @return 文件夹
     */
    public static String getImgDir() {
        ensureDirectory(imgDir);
        return imgDir;
    }

    /**
     * 获取视频目录
     *
     * @return 文件夹
     */
    public static String getVideoDir() {
        ensureDirectory(videoDir);
        return videoDir;
    }

    public static String getCacheDir() {
        ensureDirectory(cacheDir);
        return cacheDir;
    }

    public static String getForestDataDir() {
        ensureDirectory(forestDataDir);
        return forestDataDir;
    }

    public static String getExportDir() {
        ensureDirectory(exportDir);
        return exportDir;
    }

    /**
     * Creates the folder and any missing parents. The result of mkdirs is not checked, so callers
     * get the path back whether or not the folder could be created.
     */
    private static void ensureDirectory(String path) {
        File file = new File(path);
        if (!file.exists()) {
            file.mkdirs();
        }
    }
}
