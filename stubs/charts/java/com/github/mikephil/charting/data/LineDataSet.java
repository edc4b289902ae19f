// Stand-in for MPAndroidChart (not served by any registry here): only what this app calls.
package com.github.mikephil.charting.data;

import android.graphics.DashPathEffect;
import android.graphics.drawable.Drawable;

import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.List;

/** A line series; the look the app asks for is not kept (the stand-in draws a plain polyline). */
public class LineDataSet extends DataSet<Entry> implements ILineDataSet {

    private float lineWidth = 1f;

    public LineDataSet(List<Entry> values, String label) {
        super(values, label);
    }

    public void setLineWidth(float width) {
        lineWidth = width;
    }

    @Override
    public float getLineWidth() {
        return lineWidth;
    }

    public void setDrawCircles(boolean enabled) { }

    public void setDrawCircleHole(boolean enabled) { }

    public void setCircleColor(int color) { }

    public void setCircleRadius(float radius) { }

    public void setDrawFilled(boolean filled) { }

    public void setFillDrawable(Drawable drawable) { }

    public void enableDashedLine(float lineLength, float spaceLength, float phase) { }

    public void enableDashedHighlightLine(float lineLength, float spaceLength, float phase) { }

    public void setFormLineWidth(float width) { }

    public void setFormLineDashEffect(DashPathEffect effect) { }

    public void setFormSize(float size) { }
}
