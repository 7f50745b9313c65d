/*
 * Converts between dp and px; adding 0.5 before the int cast rounds, e.g. 3 dp at density 1.5
 * gives 4.5 + 0.5 = 5 px.
 */
package com.Priverel.PartyHistoryMuseum.util;

import android.content.Context;

/**
 * dp/px conversion by the display density
 */
public class AnimValues {

    public static int dpToPx(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int pxToDp(Context context, float px) {
        return (int) (px / context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
