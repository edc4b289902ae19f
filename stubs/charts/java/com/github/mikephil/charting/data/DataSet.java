// Stand-in for MPAndroidChart (not served by any registry here): only what this app calls.
package com.github.mikephil.charting.data;

import android.graphics.Color;

import java.util.ArrayList;
import java.util.List;

/** The entries of one series and its colours. */
public abstract class DataSet<T extends Entry> {

    private final List<T> values;
    private List<Integer> colors = new ArrayList<>();

    public DataSet(List<T> values, String label) {
        this.values = values == null ? new ArrayList<T>() : values;
        colors.add(Color.DKGRAY);
    }

    public int getEntryCount() {
        return values.size();
    }

    public T getEntryForIndex(int i) {
        return values.get(i);
    }

    public void setColors(List<Integer> colors) {
        this.colors = colors;
    }

    public void setColor(int color) {
        colors = new ArrayList<>();
        colors.add(color);
    }

    public int getColor() {
        return colors.get(0);
    }

    /** Colours repeat when there are more entries than colours. */
    public int getColor(int index) {
        return colors.get(index % colors.size());
    }

    public void setDrawValues(boolean enabled) { }

    public void setDrawIcons(boolean enabled) { }

    public void setValueTextSize(float size) { }
}
