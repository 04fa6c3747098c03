/*
 * Colours the status bar on Lollipop and later. On older versions both methods return without
 * touching the window, because Window.setStatusBarColor needs API 21.
 */
package com.bj.winstar.forest.util;

import android.app.Activity;
import android.os.Build;
import android.support.annotation.ColorRes;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * Status bar colouring.
 */
public class ViewHelper {

    /**
     * Lays the window out under the status bar, colours the bar and lets content reach under it.
     */
    public static void setStatusBarColor(Activity activity, int color, View content) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) return;
        Window window = activity.getWindow();
        // The bar colour is ignored while the translucent-status flag is set, and the window
        // paints the bar background only with FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        window.setStatusBarColor(color);
        // Stops the content from padding itself below the bar, so it extends underneath it.
        content.setFitsSystemWindows(false);
    }

    public static void setColor(Activity activity, @ColorRes int colorRes) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) return;
        Window window = activity.getWindow();
        // Unlike setStatusBarColor, this leaves the layout flags alone, so the content stays below
        // the bar.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(ContextCompat.getColor(activity, colorRes));
    }
}
