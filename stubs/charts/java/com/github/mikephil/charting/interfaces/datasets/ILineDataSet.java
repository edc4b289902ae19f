// Stand-in for MPAndroidChart (not served by any registry here): only what this app calls.
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.data.Entry;

/** What the line chart reads of a series. */
public interface ILineDataSet {

    int getEntryCount();

    Entry getEntryForIndex(int i);

    int getColor();

    float getLineWidth();
}
