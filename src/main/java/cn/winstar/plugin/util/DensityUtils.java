/*
 * Scales dp by the screen density and rounds: 3dp at density 1.5 gives 4.5 + 0.5, cast to 5.
 */
package cn.winstar.plugin.util;

import android.content.Context;

/**
 * dp to pixel conversion.
 */
public class DensityUtils {

    public static int dp2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
