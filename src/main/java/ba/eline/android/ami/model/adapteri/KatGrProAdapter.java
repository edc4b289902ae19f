/*
 * Lists Grupa entries and reports taps through OnItemClickCallback. Each row shows either the
 * entry's name or its category, depending on the caller string given to the constructor.
 * populateItems refreshes the backing list. When that list is empty, getItemCount reports one row
 * and getItemViewType returns EMPTY_VIEW, so a placeholder layout is inflated instead. Binding
 * goes through each BazniViewHolder's onBind, which myViewHolder overrides to read its Grupa from
 * the adapter's list.
 */
package ba.eline.android.ami.model.adapteri;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import ba.eline.android.ami.R;
import ba.eline.android.ami.klase.Grupa;

import java.util.ArrayList;
import java.util.List;

public class KatGrProAdapter extends RecyclerView.Adapter<BazniViewHolder> {

    private List<Grupa> mLista;

    private final static int EMPTY_VIEW = 0;
    private final static int NORMAL_VIEW = 1;
    private OnItemClickCallback mCallback;
    /**
     * Compared with "kategorije" in onBind, so it must not be null, because equals is called on
     * it.
     */
    private String myPozivalac;

    public interface OnItemClickCallback{
        void onClick(Grupa grupa);
        void onEmptyClick();
    }

    public KatGrProAdapter(OnItemClickCallback mCallback, String pozivalac) {
        this.mCallback = mCallback;
        this.mLista = new ArrayList<>();
        this.myPozivalac=pozivalac;
    }

    @NonNull
    @Override
    public BazniViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Any other view type, which in practice is EMPTY_VIEW, gets the placeholder layout.
        if (i==NORMAL_VIEW) {
            View view = LayoutInflater.from(viewGroup.getContext())
                    .inflate(R.layout.katgrpro_list_content, viewGroup, false);

            return new myViewHolder(view);
         }

        return new EmptyViewHolder(LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.empty_kategorijegrupe_view, viewGroup, false));

    }

    @Override
    public void onBindViewHolder(@NonNull BazniViewHolder viewHolder, int i) {
        // Both holder types receive the position. The empty holder does not read mLista, so
        // position 0 is harmless when the list is empty.
        viewHolder.onBind(i);
    }

    @Override
    public int getItemViewType(int position) {
        return mLista!=null && mLista.size()>0?NORMAL_VIEW:EMPTY_VIEW;
    }

    @Override
    public int getItemCount() {
        if (mLista.size()>0) {
            return mLista.size();
        }
        return 1;
    }

    public class myViewHolder extends BazniViewHolder {
        public TextView sNaziv;

        public myViewHolder(View view) {
            super(view);
            this.sNaziv = view.findViewById(R.id.lblNazivKat_Grupe);
        }

        @Override
        protected void ponistiPrikaz() {
            sNaziv.setText("");
        }

        @Override
        public void onBind(int position) {
            super.onBind(position);
            // Declared final so that the click lambda below captures this row's Grupa instead of
            // reading the list again on tap.
            final Grupa item = mLista.get(position);
            // Only the exact value "kategorije" selects getKategorija; any other caller value
            // shows getNaziv.
            if (!myPozivalac.equals("kategorije")){
                sNaziv.setText(item.getNaziv());
            } else {
                sNaziv.setText(item.getKategorija());
            }

    // set a click listener
            itemView.setOnClickListener(view -> mCallback.onClick(item));
        }

    }

    /**
     * Has no views of its own to reset, so its ponistiPrikaz does nothing.
     */
    public static class EmptyViewHolder extends BazniViewHolder{
        public EmptyViewHolder(View view) {
            super(view);
        }

        @Override
        protected void ponistiPrikaz() {

        }
    }

    /**
     * Replaces the contents in place instead of swapping the list reference. notifyDataSetChanged
     * then redraws every row, which covers the switch between placeholder and data.
     */
    public void populateItems(List<Grupa> list){
        this.mLista.clear();
        this.mLista.addAll(list);
        KatGrProAdapter.this.notifyDataSetChanged();
    }
}
