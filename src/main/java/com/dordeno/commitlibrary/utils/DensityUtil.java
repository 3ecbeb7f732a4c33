/*
 * Converts dp to pixels, rounded to the nearest pixel, under three method names that all give the
 * same result.
 */
package com.dordeno.commitlibrary.utils;

import android.content.Context;

/**
 * dp与px转换
 */
public final class DensityUtil {

    public static int dpToPx(Context context, float dp) {
        // Adding 0.5 before the int cast rounds to the nearest pixel. For example, 10 dp at
        // density 2.75 gives 27.5 + 0.5, which is 28 px.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int dp2px(Context context, float dp) {
        return dpToPx(context, dp);
    }

    public static int dip2px(Context context, float dp) {
        return dpToPx(context, dp);
    }
}
