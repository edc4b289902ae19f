/*
 * Shows Slike items as cards, each with a title and a thumbnail that Glide loads from the item's
 * getPartner string. populateItems copies in a new set of items and redraws. RecyclerTouchListener
 * is attached to the RecyclerView separately: it feeds touches to a GestureDetector and turns taps
 * and long presses into ClickListener calls with the child view and its position.
 */
package ba.eline.android.ami.model.adapteri;

import android.content.Context;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import ba.eline.android.ami.R;
import ba.eline.android.ami.klase.Slike;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;
import java.util.List;

public class GalerijaSlikaRecyclerViewAdapter extends RecyclerView.Adapter<GalerijaSlikaRecyclerViewAdapter.MyViewHolder>
{
    private Context mContext;
    private List<Slike> slikeList;

    public static class MyViewHolder extends RecyclerView.ViewHolder
    {
        public TextView naslov;
        public ImageView thumbnail;

        public MyViewHolder(View view)
        {
            super(view);
            thumbnail = view.findViewById(R.id.thumbnail);
            naslov = view.findViewById(R.id.title);
        }
    }

    public GalerijaSlikaRecyclerViewAdapter(Context mContext)
    {
        this.mContext = mContext;
        slikeList = new ArrayList<>();
    }

    @Override
    public GalerijaSlikaRecyclerViewAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.slike_card_content, parent, false);
        return new GalerijaSlikaRecyclerViewAdapter.MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(GalerijaSlikaRecyclerViewAdapter.MyViewHolder holder, int position)
    {
        Slike slika = slikeList.get(position);
        holder.naslov.setText(slika.getNaziv());
        String partnerStr = slika.getPartner();
        RequestOptions requestOptions = new RequestOptions().override(100, 100).fitCenter();
        // Glide takes the partner string as the image source and binds the request to mContext's
        // lifecycle.
        Glide.with(mContext).load(partnerStr).into(holder.thumbnail);
    }

    @Override
    public int getItemCount()
    {
        return slikeList.size();
    }

    /**
     * Copies the items into the adapter's own list, so later changes to the passed list do not
     * reach the adapter.
     */
    public void populateItems(List<Slike> lista)
    {
        slikeList.clear();
        slikeList.addAll(lista);
        notifyDataSetChanged();
    }

    public static class RecyclerTouchListener implements RecyclerView.OnItemTouchListener
    {
        private final ClickListener clickListener;
        private final GestureDetector gestureDetector;

        public RecyclerTouchListener(Context context, final RecyclerView recyclerView, final ClickListener clickListener)
        {
            this.clickListener = clickListener;

            gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
                @Override
                public boolean onSingleTapUp(MotionEvent e) {
                    // Returning true makes gestureDetector.onTouchEvent report the tap's up event,
                    // which is what triggers onClick in onInterceptTouchEvent.
                    return true;
                }

                @Override
                public void onLongPress(MotionEvent e)
                {
                    // Finds the row under the press point; a press between rows finds none and is
                    // ignored.
                    View child = recyclerView.findChildViewUnder(e.getX(), e.getY());
                    if (child != null && clickListener != null)
                    {
                        // Long presses report the layout position, while taps report the adapter
                        // position.
                        clickListener.onLongClick(child, recyclerView.getChildLayoutPosition(child));
                    }
                }
            });
        }

        @Override
        public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
            View child = rv.findChildViewUnder(e.getX(), e.getY());
            // The detector only gets this event when a row is under the touch and a listener
            // exists, because && stops evaluating early.
            if (child != null && clickListener != null && gestureDetector.onTouchEvent(e)) {
                clickListener.onClick(child, rv.getChildAdapterPosition(child));
            }
            // Never intercepts, so scrolling and the rows' own touch handling keep working.
            return false;
        }

        @Override
        public void onTouchEvent(RecyclerView rv, MotionEvent e) {
        }

        @Override
        public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) { }
    }

    public interface ClickListener {
        void onClick(View view, int position);
        void onLongClick(View view, int position);
    }
}
