/*
 * Stand-in for MPAndroidChart's ColorTemplate (the library is not served here): two sets of slice colours.
 */
package com.github.mikephil.charting.utils;

import android.graphics.Color;

public class ColorTemplate {
    public static final int[] COLORFUL_COLORS = {
        Color.rgb(211, 47, 47), Color.rgb(245, 124, 0), Color.rgb(251, 192, 45),
        Color.rgb(56, 142, 60), Color.rgb(25, 118, 210)
    };
    public static final int[] LIBERTY_COLORS = {
        Color.rgb(123, 31, 162), Color.rgb(0, 151, 167), Color.rgb(93, 64, 55),
        Color.rgb(194, 24, 91), Color.rgb(69, 90, 100)
    };
}
