/*
 * Lets a RecyclerView supply context-menu info for a long-pressed row. showContextMenuForChild
 * records the row's adapter position and item id, and getContextMenuInfo hands that record to the
 * menu the framework builds. The record stays in place until the next long-press replaces it.
 */
package ba.eline.android.ami.utility;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ContextMenu;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class ContextRecycleView extends RecyclerView {

    public ContextRecycleView(Context context) {
        super(context);
    }

    public ContextRecycleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ContextRecycleView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }


    private RecyclerContextMenuInfo mContextMenuInfo = null;


    @Override
    protected ContextMenu.ContextMenuInfo getContextMenuInfo() {
        return mContextMenuInfo;
    }

    @Override
    public boolean showContextMenuForChild(View originalView) {
        final int longPressPosition = getChildAdapterPosition(originalView);
        // A negative position means the view has no adapter position, for example while it is
        // being removed, so no menu is shown and false is returned.
        if (longPressPosition >= 0) {
            final long longPressId = this.getAdapter().getItemId(longPressPosition);
            // The info is stored before calling super, because the menu built there asks this view
            // for getContextMenuInfo.
            mContextMenuInfo = new RecyclerContextMenuInfo(longPressPosition, longPressId);
            return super.showContextMenuForChild(originalView);
        }
        return false;
    }




    public static class RecyclerContextMenuInfo implements ContextMenu.ContextMenuInfo {

        public RecyclerContextMenuInfo(int position, long id) {
            this.position = position;
            this.id = id;
        }

        public int position;

        public long id;
    }

    ContextMenu.ContextMenuInfo createContextMenuInfo(int position, long id) {
        return new ContextRecycleView.RecyclerContextMenuInfo(position, id);
    }


}
