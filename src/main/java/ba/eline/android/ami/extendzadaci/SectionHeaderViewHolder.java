/*
 * Header row of a grouped list. It shows a group's title and item count. On a tap it asks the
 * callback to expand or collapse the group, then sets the arrow on the right of the title from the
 * callback's new state.
 */
package ba.eline.android.ami.extendzadaci;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import ba.eline.android.ami.R;

public class SectionHeaderViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{

    TextView sectionTitle;
    TextView sectionNumber;

    Drawable arrowUp;
    Drawable arrowDown;

    private static final float INITIAL_POSITION = 0.0f;
    private static final float ROTATED_POSITION = 180f;

    private final HeaderViewHolderCallback callback;

    public SectionHeaderViewHolder(View itemView, HeaderViewHolderCallback callback) {
        super(itemView);
        sectionTitle=(TextView) itemView.findViewById(R.id.tv_zadatak_tip);
        sectionNumber=(TextView) itemView.findViewById(R.id.tv_zadatak_tip_broj);

        this.callback=callback;

        // Both arrows are loaded once per holder, so both this click handler and the adapter's
        // bind can swap them without loading them again.
        arrowUp=ContextCompat.getDrawable(itemView.getContext(),android.R.drawable.arrow_up_float);
        arrowDown=ContextCompat.getDrawable(itemView.getContext(),android.R.drawable.arrow_down_float);

        itemView.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // A holder that is unbound or waiting to be removed reports NO_POSITION, and the tap is
        // then ignored.
        int adapterPosition=getAdapterPosition();
        if(adapterPosition==RecyclerView.NO_POSITION) {
            return;
        }
        callback.onHeaderClick(adapterPosition); //ask adapter to expand or collapse list

        // This is queried after onHeaderClick, so the arrow matches the toggled state rather than
        // the previous one.
        if(callback.isExpanded(adapterPosition)) {//expanded, show arrow up
            sectionTitle.setCompoundDrawablesWithIntrinsicBounds(null,null,arrowUp,null);
        } else { //collapsed, show arrow down
            sectionTitle.setCompoundDrawablesWithIntrinsicBounds(null,null,arrowDown,null);
        }
    }

    //interface for callbacks about header clicks and the expanded state of a header
    public interface HeaderViewHolderCallback {
        void onHeaderClick(int position);
        boolean isExpanded(int position);
    }
}
