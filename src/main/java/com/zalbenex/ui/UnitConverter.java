/*
 * Converts dp to whole pixels using display density, rounding up so small nonzero sizes stay
 * visible.
 */
package com.zalbenex.ui;

import android.content.Context;
import android.util.DisplayMetrics;

public class UnitConverter {
    public static int dpToPx(Context context, float dp) {
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        return (int) Math.ceil(dp * displayMetrics.density);
    }
}
