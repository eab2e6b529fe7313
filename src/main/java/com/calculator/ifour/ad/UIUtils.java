/*
 * Each call reads the current display metrics. Pixel sizes come straight from them, and dp sizes
 * are pixels divided by density.
 */
package com.calculator.ifour.ad;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * Screen sizes for the splash ad slot.
 */
public class UIUtils {

    public static float getScreenWidthDp(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        // For example, 1080 px at density 3.0 gives 360 dp. The float division keeps any fraction.
        return dm.widthPixels / dm.density;
    }

    public static int getScreenWidthInPx(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static float px2dip(Context context, float pxValue) {
        return pxValue / context.getResources().getDisplayMetrics().density;
    }
}
