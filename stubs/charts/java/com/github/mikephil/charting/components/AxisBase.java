// Stand-in for MPAndroidChart (not served by any registry here): only what this app calls.
package com.github.mikephil.charting.components;

import com.github.mikephil.charting.formatter.ValueFormatter;

/** An axis: labels shown or not, their formatter, the step between them. */
public class AxisBase extends ComponentBase {

    private ValueFormatter valueFormatter;

    public void setDrawLabels(boolean enabled) { }

    public void setGranularityEnabled(boolean enabled) { }

    public void setGranularity(float granularity) { }

    public void setValueFormatter(ValueFormatter formatter) {
        valueFormatter = formatter;
    }

    public ValueFormatter getValueFormatter() {
        return valueFormatter;
    }
}
