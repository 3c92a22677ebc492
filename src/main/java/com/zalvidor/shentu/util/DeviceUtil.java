/*
 * Caches the screen's pixel size, density and scale factors in static fields that init fills from
 * the context's display metrics; before init, or with a null context, callers see 1280x720, scale
 * 1 and density 0.
 */
package com.zalvidor.shentu.util;

import android.content.Context;
import android.util.DisplayMetrics;

public class DeviceUtil {
    private static final int sBaseWidth = 1794;
    private static final int sBaseHeight = 1080;
    private static float sScaleWidth = 1f;
    private static float sScaleHeight = 1f;
    public static int sPixelWidth = 1280;
    public static int sPixelHeight = 720;

    private static float sDensity = 0f;

    public static void init(Context context) {

        if (context != null) {
            DisplayMetrics metrics = context.getResources().getDisplayMetrics();

            sPixelWidth = metrics.widthPixels;
            sPixelHeight = metrics.heightPixels;
            sDensity = metrics.density;
            // Each scale is actual pixels over the 1794x1080 base, e.g. a 1920-pixel width gives
            // 1920/1794 ≈ 1.070.
            sScaleWidth = metrics.widthPixels / (float) sBaseWidth;
            sScaleHeight = metrics.heightPixels / (float) sBaseHeight;
        }
    }


    public static float getScaleWidth() {
        return sScaleWidth;
    }


    public static float getScaleHeight() {
        return sScaleHeight;
    }

    /**
     * While sDensity is still 0 the float division gives Infinity, or NaN for px 0.
     */
    public static float pxTodp(int px) {
        return px / sDensity;
    }
}
