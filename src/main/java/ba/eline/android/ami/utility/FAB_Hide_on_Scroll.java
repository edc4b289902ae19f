/*
 * Hides a floating action button with its own animation when content scrolls by a positive
 * consumed distance, and shows it again on a negative one. The visibility checks make each
 * direction act only when the button is in the opposite state, and a dyConsumed of zero changes
 * nothing.
 */
package ba.eline.android.ami.utility;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

public class FAB_Hide_on_Scroll extends FloatingActionButton.Behavior {

    public FAB_Hide_on_Scroll(Context context, AttributeSet attrs) {
    }

    @Override
    public boolean onStartNestedScroll(CoordinatorLayout coordinatorLayout, FloatingActionButton child,
                                       View directTargetChild, View target, int nestedScrollAxes) {
        return nestedScrollAxes==ViewCompat.SCROLL_AXIS_VERTICAL;
    }

    @Override
    public void onNestedScroll(CoordinatorLayout coordinatorLayout, FloatingActionButton child,
                               View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed) {
        super.onNestedScroll(coordinatorLayout, child, target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed);

        if (child.getVisibility() == View.VISIBLE && dyConsumed > 0) {
            // The listener runs once the hide animation ends, so the visibility change is applied
            // after the animation rather than before it.
            child.hide(new FloatingActionButton.OnVisibilityChangedListener() {
                @Override
                public void onHidden(FloatingActionButton fab) {
                    super.onHidden(fab);
                    // Keep the button INVISIBLE rather than GONE so it still gets nested-scroll callbacks.
                    fab.setVisibility(View.INVISIBLE);
                }
            });
        } else if (child.getVisibility() != View.VISIBLE && dyConsumed < 0) {
            // Reached only when the button is not VISIBLE, which includes the INVISIBLE state set
            // above.
            child.show();
        }
    }
}
