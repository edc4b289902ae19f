/*
 * Measures every visible child to one shared cell size and places the children in order, left to
 * right and row by row. Both passes skip GONE children, so the cells stay packed with no gaps.
 * onMeasure and onLayout each work out the column and row counts again; onLayout splits the bounds
 * it is given, so the final cell size comes from those bounds.
 */
package ba.eline.android.ami.uiNovi;

import android.content.Context;
import android.content.res.Configuration;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * Lays its visible children (the dashboard buttons) out in an even grid of two columns (three in
 * landscape), every cell the same size. With an exact height the rows share it; otherwise a row
 * is as tall as the tallest child.
 */
public class DashboardLayout extends ViewGroup {

    public DashboardLayout(Context context) {
        super(context);
    }

    public DashboardLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DashboardLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Only GONE children are left out; INVISIBLE ones still take a cell.
     */
    private int brojVidljivih() {
        int n = 0;
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i).getVisibility() != GONE) n++;
        }
        return n;
    }

    private int brojKolona() {
        return getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE ? 3 : 2;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int sirina = MeasureSpec.getSize(widthMeasureSpec);
        int visinaMod = MeasureSpec.getMode(heightMeasureSpec);
        int visina = MeasureSpec.getSize(heightMeasureSpec);
        int kolone = brojKolona();
        // Rounds up, so 5 visible children in 2 columns give (5+1)/2 = 3 rows; with no visible
        // children it stays at 1, so the height division never divides by zero.
        int redovi = Math.max(1, (brojVidljivih() + kolone - 1) / kolone);
        // Clamped at zero so padding wider than the view cannot give a negative measure spec.
        int sirinaCelije = Math.max(0, (sirina - getPaddingLeft() - getPaddingRight()) / kolone);
        int visinaCelije;
        if (visinaMod == MeasureSpec.EXACTLY) {
            visinaCelije = Math.max(0, (visina - getPaddingTop() - getPaddingBottom()) / redovi);
        } else {
            // Without an exact height, each child is measured at cell width with unlimited height,
            // and the tallest one sets the height of every row.
            visinaCelije = 0;
            for (int i = 0; i < getChildCount(); i++) {
                View dijete = getChildAt(i);
                if (dijete.getVisibility() == GONE) continue;
                dijete.measure(MeasureSpec.makeMeasureSpec(sirinaCelije, MeasureSpec.EXACTLY),
                        MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
                visinaCelije = Math.max(visinaCelije, dijete.getMeasuredHeight());
            }
        }
        // A second pass measures every child again at the final exact cell size, so all of them
        // end up the same size.
        for (int i = 0; i < getChildCount(); i++) {
            View dijete = getChildAt(i);
            if (dijete.getVisibility() == GONE) continue;
            dijete.measure(MeasureSpec.makeMeasureSpec(sirinaCelije, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(visinaCelije, MeasureSpec.EXACTLY));
        }
        int ukupnaVisina = visinaCelije * redovi + getPaddingTop() + getPaddingBottom();
        // An exact height wins, an upper limit clips the sum, and an unspecified height keeps it;
        // for example cells of 200 in 3 rows with 16 padding top and bottom give 632.
        if (visinaMod == MeasureSpec.EXACTLY) ukupnaVisina = visina;
        else if (visinaMod == MeasureSpec.AT_MOST) ukupnaVisina = Math.min(ukupnaVisina, visina);
        setMeasuredDimension(sirina, ukupnaVisina);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int sirina = r - l;
        int visina = b - t;
        int kolone = brojKolona();
        int redovi = Math.max(1, (brojVidljivih() + kolone - 1) / kolone);
        // Integer division, so leftover pixels (1000 wide in 3 columns gives 333 each, 1 left
        // over) stay empty at the right edge.
        int sirinaCelije = (sirina - getPaddingLeft() - getPaddingRight()) / kolone;
        int visinaCelije = (visina - getPaddingTop() - getPaddingBottom()) / redovi;
        int k = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View dijete = getChildAt(i);
            if (dijete.getVisibility() == GONE) continue;
            // k counts only the visible children; for example k=4 in 3 columns lands in column 1
            // of row 1.
            int x = getPaddingLeft() + (k % kolone) * sirinaCelije;
            int y = getPaddingTop() + (k / kolone) * visinaCelije;
            dijete.layout(x, y, x + sirinaCelije, y + visinaCelije);
            k++;
        }
    }
}
