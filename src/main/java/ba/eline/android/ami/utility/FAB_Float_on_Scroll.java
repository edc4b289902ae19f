/*
 * Moves a floating action button off the bottom of the screen while content scrolls by a positive
 * consumed distance, and back to its place when it scrolls the other way. Only vertical nested
 * scrolls are taken. The constructor with Context and AttributeSet lets the behavior be named in a
 * layout.
 */
package ba.eline.android.ami.utility;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

public class FAB_Float_on_Scroll extends FloatingActionButton.Behavior {

    public FAB_Float_on_Scroll(Context context, AttributeSet attrs) {
    }

    @Override
    public boolean onStartNestedScroll(CoordinatorLayout coordinatorLayout, FloatingActionButton child,
                                       View directTargetChild, View target, int nestedScrollAxes) {
        return nestedScrollAxes==ViewCompat.SCROLL_AXIS_VERTICAL;
    }

    @Override
    public void onNestedScroll(CoordinatorLayout coordinatorLayout, final FloatingActionButton child, View target,
                               int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed) {
        super.onNestedScroll(coordinatorLayout, child, target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed);
        if (dyConsumed > 0) {
            // The cast requires the button to be a direct child of a CoordinatorLayout. Adding the
            // bottom margin to the height moves the button fully past the edge: height 56 and
            // margin 16 give 72 pixels.
            CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) child.getLayoutParams();
            int floatingActionButtonBottomMargin = layoutParams.bottomMargin;
            child.animate().translationY(child.getHeight() + floatingActionButtonBottomMargin)
                    .setInterpolator(new LinearInterpolator()).start();
        } else if (dyConsumed < 0) {
            child.animate().translationY(0)
                    .setInterpolator(new LinearInterpolator()).start();
        }
    }
}
