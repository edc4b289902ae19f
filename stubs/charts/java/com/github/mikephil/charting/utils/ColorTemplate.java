// Stand-in for MPAndroidChart (not served by any registry here): only what this app calls.
package com.github.mikephil.charting.utils;

import android.graphics.Color;

/** Palettes of plain, mutually distinct colours. */
public final class ColorTemplate {

    /**
     * These palette colours differ from MPAndroidChart's arrays of the same names, so charts come
     * out in other colours than with the library.
     */
    public static final int[] VORDIPLOM_COLORS = {
            Color.rgb(230, 159, 0), Color.rgb(86, 180, 233), Color.rgb(0, 158, 115),
            Color.rgb(240, 228, 66), Color.rgb(0, 114, 178)};
    public static final int[] JOYFUL_COLORS = {
            Color.rgb(213, 94, 0), Color.rgb(204, 121, 167), Color.rgb(120, 190, 60),
            Color.rgb(255, 200, 120), Color.rgb(60, 60, 160)};
    public static final int[] COLORFUL_COLORS = {
            Color.rgb(200, 40, 40), Color.rgb(40, 160, 40), Color.rgb(40, 40, 200),
            Color.rgb(220, 180, 0), Color.rgb(140, 60, 180)};
    public static final int[] LIBERTY_COLORS = {
            Color.rgb(170, 220, 210), Color.rgb(110, 170, 160), Color.rgb(60, 120, 110),
            Color.rgb(30, 80, 70), Color.rgb(200, 240, 230)};
    public static final int[] PASTEL_COLORS = {
            Color.rgb(190, 170, 220), Color.rgb(250, 200, 200), Color.rgb(200, 230, 180),
            Color.rgb(250, 230, 170), Color.rgb(180, 210, 240)};

    public static int getHoloBlue() {
        return Color.rgb(51, 181, 229);
    }
}
