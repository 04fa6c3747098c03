/*
 * Writes messages to the Android log at debug level under the given tag.
 */
package cn.winstar.plugin.util;

import android.util.Log;

/**
 * Debug log.
 */
public class LogUtil {

    public static void log(String tag, String msg) {
        Log.d(tag, msg);
    }
}
