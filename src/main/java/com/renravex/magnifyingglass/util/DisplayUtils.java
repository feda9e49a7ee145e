/*
 * Static helpers that convert density-independent sizes to pixels and read the default display's
 * pixel size.
 */
package com.renravex.magnifyingglass.util;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.WindowManager;

public final class DisplayUtils {

    /**
     * Scales by the display density and adds 0.5 before the int cast, which rounds non-negative
     * results to the nearest pixel. For example, dp 4 at density 2.625 gives 10.5 + 0.5 = 11.
     * Negative results are truncated toward zero instead.
     */
    public static int dpToPx(Context context, int dp) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dp * density + 0.5f);
    }

    /**
     * Returns the width in pixels reported by the default display's metrics, in its current
     * orientation.
     */
    public static int getScreenWidth(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics displaymetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(displaymetrics);
        return displaymetrics.widthPixels;
    }

    public static int getScreenHeight(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics displaymetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(displaymetrics);
        return displaymetrics.heightPixels;
    }
}
