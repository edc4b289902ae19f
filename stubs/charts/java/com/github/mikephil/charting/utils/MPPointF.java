// Stand-in for MPAndroidChart (not served by any registry here): only what this app calls.
package com.github.mikephil.charting.utils;

public class MPPointF {

    public MPPointF(float x, float y) { }
}
