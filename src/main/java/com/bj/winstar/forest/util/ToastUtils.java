package com.bj.winstar.forest.util;

import android.os.Handler;
import android.os.Looper;
import android.support.annotation.StringRes;
import android.widget.Toast;

import cn.winstar.plugin.util.PluginContextHolder;

/**
 * Short toasts on the application context. A null text shows nothing. A thread without a looper
 * hands the toast to the main thread.
 */
public class ToastUtils {

    public static void show(final String msg) {
        if (msg == null) return;
        if (Looper.myLooper() == null) {
            new Handler(Looper.getMainLooper()).post(() -> show(msg));
            return;
        }
        Toast.makeText(PluginContextHolder.getContext(), msg, Toast.LENGTH_SHORT).show();
    }

    public static void show(@StringRes int resId) {
        show(PluginContextHolder.getContext().getString(resId));
    }
}
