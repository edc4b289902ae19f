/*
 * Reads the theme's listDivider drawable once, at construction, and uses it in two RecyclerView
 * passes. getItemOffsets reserves the drawable's height below every row, and onDraw then paints
 * the drawable into that gap across the list's width inside its padding. When the theme has no
 * divider, neither pass does anything.
 */
package ba.eline.android.ami.utility;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Draws the theme's list divider under each row of a vertical list and reserves its space. Every
 * caller passes the vertical orientation (1).
 */
public class DividerItemDecoration extends RecyclerView.ItemDecoration {

    private final Drawable mDivider;

    public DividerItemDecoration(Context context, int orientation) {
        TypedArray a = context.obtainStyledAttributes(new int[]{android.R.attr.listDivider});
        mDivider = a.getDrawable(0);
        // A TypedArray has to be recycled once the drawable has been read from it.
        a.recycle();
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (mDivider == null) return;
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // Starting below the child's bottom margin puts the line inside the space that
            // getItemOffsets reserved.
            int top = child.getBottom() + params.bottomMargin;
            mDivider.setBounds(parent.getPaddingLeft(), top,
                    parent.getWidth() - parent.getPaddingRight(), top + mDivider.getIntrinsicHeight());
            mDivider.draw(c);
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // A drawable with no fixed size reports -1 as its intrinsic height, so Math.max turns that
        // into no offset rather than a negative one.
        outRect.set(0, 0, 0, mDivider == null ? 0 : Math.max(mDivider.getIntrinsicHeight(), 0));
    }
}
