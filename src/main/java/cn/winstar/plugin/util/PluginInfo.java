/*
 * Returns fixed constants for the version and the build; the context argument is never read, so
 * any context, even null, works.
 */
package cn.winstar.plugin.util;

import android.content.Context;

/**
 * Version and build number of this library.
 */
public class PluginInfo {

    private static final int VERSION = 1;
    private static final int BUILD = 1;

    public static int getVersion(Context context) {
        return VERSION;
    }

    public static int getBuild(Context context) {
        return BUILD;
    }
}
