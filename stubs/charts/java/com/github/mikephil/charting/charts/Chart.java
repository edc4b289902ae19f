// Stand-in for MPAndroidChart (not served by any registry here): only what this app calls.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.ChartData;

/** A plain View holding the chart's data, description, legend and marker. */
public abstract class Chart<T extends ChartData<?>> extends View {

    private T data;
    private Description description = new Description();
    private final Legend legend = new Legend();
    private MarkerView marker;
    private boolean touchEnabled = true;

    public Chart(Context context) {
        super(context);
    }

    public Chart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Chart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setData(T data) {
        this.data = data;
    }

    public T getData() {
        return data;
    }

    public Description getDescription() {
        return description;
    }

    public void setDescription(Description description) {
        this.description = description;
    }

    public Legend getLegend() {
        return legend;
    }

    public void setMarker(MarkerView marker) {
        this.marker = marker;
    }

    public MarkerView getMarker() {
        return marker;
    }

    public void setTouchEnabled(boolean enabled) {
        touchEnabled = enabled;
    }

    public boolean isTouchEnabled() {
        return touchEnabled;
    }

    public void setDragDecelerationFrictionCoef(float coef) { }

    public void setExtraOffsets(float left, float top, float right, float bottom) { }

    /** null clears the highlight. */
    public void highlightValues(Object[] highs) {
        invalidate();
    }

    /** No animation in the stand-in: the data are drawn at once. */
    public void animateX(int durationMillis) {
        invalidate();
    }

    /** A new paint for the caller to adjust; the stand-in does not draw with it. */
    public Paint getPaint(int which) {
        return new Paint(Paint.ANTI_ALIAS_FLAG);
    }

    protected void drawDescription(Canvas canvas) {
        if (description == null || !description.isEnabled() || description.getText().isEmpty()) return;
        Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
        p.setTextSize(description.getTextSize() * getResources().getDisplayMetrics().scaledDensity);
        p.setTextAlign(Paint.Align.RIGHT);
        canvas.drawText(description.getText(), getWidth() - getPaddingRight(), getHeight() - getPaddingBottom() - p.descent(), p);
    }
}
