/*
 * Shows Skladiste records as rows of id and name, and passes a tapped record to the listener given
 * at construction. populateItems replaces the data and redraws it. An empty list still yields one
 * row, and that row's view type makes onCreateViewHolder inflate a placeholder layout in place of
 * a data row.
 */
package ba.eline.android.ami.model.adapteri;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import ba.eline.android.ami.R;
import ba.eline.android.ami.klase.Skladiste;

import java.util.ArrayList;
import java.util.List;

/**
 * {@link RecyclerView.Adapter} that can display a {@link Skladiste} and makes a call to the provided listener to pass the selected item
 */
public class SkladistaRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Placeholder view type; it differs from type 0, which data rows use.
     */
    private static final int EMPTY_VIEW=10;
    private final List<Skladiste> mLista= new ArrayList<>();
    private final SkladistaAdapterListener mListener;

    public SkladistaRecyclerViewAdapter(SkladistaAdapterListener listener) {
        mListener=listener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType==EMPTY_VIEW){
            View view= LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.empty_sifrarnici_view,parent,false);
            return new EmptyViewHolder(view);
        }
        View view= LayoutInflater.from(parent.getContext())
                .inflate(R.layout.skladista_list_content,parent,false);
        return new myViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Placeholder rows are not bound and get no click listener.
        if (holder instanceof myViewHolder){
            final myViewHolder myHolder = (myViewHolder) holder;

            final Skladiste item = mLista.get(position);
            myHolder.onBind(item);

            // The lambda captures the item bound now and is set again on every bind, so a recycled
            // row reports its current item.
            myHolder.mView.setOnClickListener((View view)->mListener.onRowClicked(item));
        }
    }

    /**
     * Elements are copied into mLista, so later changes to the caller's list do not show until
     * populateItems is called again.
     */
    public void populateItems(List<Skladiste>lista){
        mLista.clear();
        mLista.addAll(lista);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // Zero items give a count of 1 for the placeholder row; four items give 4.
        if (mLista.size()>0)return mLista.size();
        else return 1;
    }

    @Override
    public int getItemViewType(int position) {
        if (mLista.size()==0)return EMPTY_VIEW; else return super.getItemViewType(position);
    }

    /**
     * ViewHolder koji omogucava prikaz sadrzaja sifrarnika skladista
     */
    public static class myViewHolder extends RecyclerView.ViewHolder {
        public final View mView;
        public final TextView sifra;
        public final TextView naziv;

        public myViewHolder(View view) {
            super(view);
            mView = view;
            sifra=(TextView) view.findViewById(R.id.lblSifraSkladObrjed);
            naziv=(TextView) view.findViewById(R.id.lblSkladiste_obracunska);

        }

        public void onBind(Skladiste item){
            // String.valueOf gives text whatever the id's type; an int passed straight to setText
            // would be read as a string resource id.
            sifra.setText(String.valueOf(item.getSkladID()));
            naziv.setText(item.getNaziv());
        }
    }

    /**ViewHolder koji se ucitava ako je lista skladista prazna */
    public static class EmptyViewHolder extends RecyclerView.ViewHolder{

        public EmptyViewHolder(View view){
            super(view);
        }
    }

    public interface SkladistaAdapterListener{
        void onRowClicked(Skladiste item);
    }
}
