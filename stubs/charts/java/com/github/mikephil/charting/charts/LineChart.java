// Stand-in for MPAndroidChart (not served by any registry here): only what this app calls.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.utils.Utils;

/** Draws each data set as a polyline scaled to the view; a touch shows the marker at the nearest point. */
public class LineChart extends Chart<LineData> {

    /**
     * The axes are only held for the caller to set up; this stub never draws axis lines, labels or
     * grid lines from them, unlike MPAndroidChart, which draws all three.
     */
    private final XAxis xAxis = new XAxis();
    private final AxisBase axisLeft = new AxisBase();
    private final AxisBase axisRight = new AxisBase();
    private Entry highlighted;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public LineChart(Context context) {
        super(context);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LineChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public AxisBase getAxisLeft() {
        return axisLeft;
    }

    public AxisBase getAxisRight() {
        return axisRight;
    }

    /**
     * Empty body: this stub draws no grid background whatever is passed, whereas in MPAndroidChart
     * this switches the grid background on or off.
     */
    public void setDrawGridBackground(boolean enabled) { }

    /**
     * Empty body: this stub has no zoom at all, whereas in MPAndroidChart this makes a pinch zoom
     * scale both axes together.
     */
    public void setPinchZoom(boolean enabled) { }

    @Override
    public void setData(LineData data) {
        highlighted = null;
        super.setData(data);
    }

    /** x min, x max, y min, y max over all data sets; null without points. */
    private float[] granice() {
        LineData data = getData();
        if (data == null) return null;
        float[] g = null;
        for (ILineDataSet set : data.getDataSets()) {
            for (int i = 0; i < set.getEntryCount(); i++) {
                Entry e = set.getEntryForIndex(i);
                if (g == null) g = new float[]{e.getX(), e.getX(), e.getY(), e.getY()};
                g[0] = Math.min(g[0], e.getX());
                g[1] = Math.max(g[1], e.getX());
                g[2] = Math.min(g[2], e.getY());
                g[3] = Math.max(g[3], e.getY());
            }
        }
        return g;
    }

    private float px(float x, float[] g) {
        float w = getWidth() - getPaddingLeft() - getPaddingRight();
        return getPaddingLeft() + (g[1] > g[0] ? (x - g[0]) / (g[1] - g[0]) * w : w / 2f);
    }

    private float py(float y, float[] g) {
        float h = getHeight() - getPaddingTop() - getPaddingBottom();
        return getPaddingTop() + (g[3] > g[2] ? (g[3] - y) / (g[3] - g[2]) * h : h / 2f);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float[] g = granice();
        if (g == null) return;
        paint.setStyle(Paint.Style.STROKE);
        for (ILineDataSet set : getData().getDataSets()) {
            if (set.getEntryCount() == 0) continue;
            Path path = new Path();
            for (int i = 0; i < set.getEntryCount(); i++) {
                Entry e = set.getEntryForIndex(i);
                if (i == 0) path.moveTo(px(e.getX(), g), py(e.getY(), g));
                else path.lineTo(px(e.getX(), g), py(e.getY(), g));
            }
            paint.setColor(set.getColor());
            paint.setStrokeWidth(Utils.convertDpToPixel(set.getLineWidth()));
            canvas.drawPath(path, paint);
        }
        drawDescription(canvas);
        MarkerView marker = getMarker();
        if (highlighted != null && marker != null) {
            canvas.save();
            canvas.translate(px(highlighted.getX(), g), py(highlighted.getY(), g));
            marker.draw(canvas);
            canvas.restore();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float[] g = granice();
        if (!isTouchEnabled() || g == null || getData().getDataSetCount() == 0) return super.onTouchEvent(event);
        ILineDataSet set = getData().getDataSetByIndex(0);
        Entry najbliza = null;
        for (int i = 0; i < set.getEntryCount(); i++) {
            Entry e = set.getEntryForIndex(i);
            if (najbliza == null || Math.abs(px(e.getX(), g) - event.getX()) < Math.abs(px(najbliza.getX(), g) - event.getX()))
                najbliza = e;
        }
        highlighted = najbliza;
        MarkerView marker = getMarker();
        if (marker != null && najbliza != null) {
            marker.refreshContent(najbliza);
            marker.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            marker.layout(0, 0, marker.getMeasuredWidth(), marker.getMeasuredHeight());
        }
        invalidate();
        return true;
    }
}
