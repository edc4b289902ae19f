// Stand-in for MPAndroidChart (not served by any registry here): only what this app calls.
package com.github.mikephil.charting.components;

public class Legend extends ComponentBase {

    public enum LegendVerticalAlignment { TOP, CENTER, BOTTOM }

    public enum LegendHorizontalAlignment { LEFT, CENTER, RIGHT }

    public enum LegendOrientation { HORIZONTAL, VERTICAL }

    public void setVerticalAlignment(LegendVerticalAlignment value) { }

    public void setHorizontalAlignment(LegendHorizontalAlignment value) { }

    public void setOrientation(LegendOrientation value) { }

    public void setDrawInside(boolean value) { }

    public void setXEntrySpace(float space) { }

    public void setYEntrySpace(float space) { }
}
