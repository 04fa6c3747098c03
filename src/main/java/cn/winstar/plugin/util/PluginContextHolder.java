package cn.winstar.plugin.util;

import android.content.Context;

/**
 * Holds the application context for code that has no context of its own. The Application sets it
 * first in onCreate.
 */
public class PluginContextHolder {

    private static Context context;

    public static void setContext(Context context) {
        PluginContextHolder.context = context;
    }

    public static Context getContext() {
        return context;
    }
}
