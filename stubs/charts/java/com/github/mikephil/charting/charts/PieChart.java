// Stand-in for MPAndroidChart (not served by any registry here): only what this app calls.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;

/** Draws each entry as a slice in its data set's colour. */
public class PieChart extends Chart<PieData> {

    private boolean drawHole = true;
    /**
     * Starts transparent (0), so unless it is set the slices show through the hole;
     * MPAndroidChart's hole is white by default.
     */
    private int holeColor;
    private float holeRadius = 50f;
    private float rotationAngle = 270f;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public PieChart(Context context) {
        super(context);
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PieChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Ignored here; MPAndroidChart shows slice values as percentages when this is enabled.
     */
    public void setUsePercentValues(boolean enabled) { }

    public void setDrawHoleEnabled(boolean enabled) {
        drawHole = enabled;
    }

    public void setHoleColor(int color) {
        holeColor = color;
    }

    public void setHoleRadius(float percent) {
        holeRadius = percent;
    }

    public void setTransparentCircleColor(int color) { }

    public void setTransparentCircleAlpha(int alpha) { }

    public void setTransparentCircleRadius(float percent) { }

    public void setDrawCenterText(boolean enabled) { }

    public void setRotationAngle(float angle) {
        rotationAngle = angle;
    }

    public void setRotationEnabled(boolean enabled) { }

    public void setHighlightPerTapEnabled(boolean enabled) { }

    public void setEntryLabelColor(int color) { }

    public void setEntryLabelTextSize(float size) { }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        PieData data = getData();
        if (data == null || data.getDataSetCount() == 0) return;
        PieDataSet set = data.getDataSet();
        float total = 0f;
        for (int i = 0; i < set.getEntryCount(); i++) total += Math.abs(set.getEntryForIndex(i).getValue());
        if (total <= 0f) return;
        float size = Math.min(getWidth() - getPaddingLeft() - getPaddingRight(), getHeight() - getPaddingTop() - getPaddingBottom());
        float left = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight() - size) / 2f;
        float top = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom() - size) / 2f;
        RectF oval = new RectF(left, top, left + size, top + size);
        float angle = rotationAngle;
        paint.setStyle(Paint.Style.FILL);
        // Draws filled slices only, with no value text or entry labels, both of which
        // MPAndroidChart draws by default.
        for (int i = 0; i < set.getEntryCount(); i++) {
            float sweep = 360f * Math.abs(set.getEntryForIndex(i).getValue()) / total;
            paint.setColor(set.getColor(i));
            canvas.drawArc(oval, angle, sweep, true, paint);
            angle += sweep;
        }
        if (drawHole) {
            paint.setColor(holeColor);
            canvas.drawCircle(oval.centerX(), oval.centerY(), size / 2f * holeRadius / 100f, paint);
        }
        drawDescription(canvas);
    }
}
