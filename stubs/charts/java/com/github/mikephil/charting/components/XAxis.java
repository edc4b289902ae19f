// Stand-in for MPAndroidChart (not served by any registry here): only what this app calls.
package com.github.mikephil.charting.components;

public class XAxis extends AxisBase {

    public enum XAxisPosition { TOP, BOTTOM }

    public void setPosition(XAxisPosition position) { }

    public void setAvoidFirstLastClipping(boolean enabled) { }
}
