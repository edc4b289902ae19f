/*
 * Shows a list of PomZaglavlje headers as rows with partner name, formatted date and title, and
 * passes a tapped row's item to the listener given at construction. The caller replaces the data
 * through populateList and removes single rows through deleteItem, and each call sends the
 * matching RecyclerView notification. When the list is empty the adapter still reports one row,
 * and that row's view type makes onCreateViewHolder inflate the placeholder layout instead of a
 * data row.
 */
package ba.eline.android.ami.model.adapteri;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import ba.eline.android.ami.R;
import ba.eline.android.ami.klase.PomZaglavlje;
import ba.eline.android.ami.utility.DTUtills;

import java.util.ArrayList;
import java.util.List;

/**
 * {@link RecyclerView.Adapter} that can display a {@link PomZaglavlje}.
 */
public class PomDokZagRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * View type of the placeholder row; it differs from type 0, which the base getItemViewType
     * returns for data rows, so recycled views of the two kinds are kept apart.
     */
    private static final int EMPTY_VIEW=10;
    /**
     * The adapter owns this list: populateList copies the given elements into it and does not keep
     * the caller's list.
     */
    private final List<PomZaglavlje> mLista= new ArrayList<>();
    private final PomDokZagAdapterListener mListener;

    public PomDokZagRecyclerViewAdapter(PomDokZagAdapterListener listener) {
        this.mListener = listener;

    }
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType==EMPTY_VIEW){
            View view= LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.empty_predracuni_view, parent,false);
            return new EmptyViewHolder(view);
        }
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.pomdok_list_content, parent, false);
        return new myViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull  RecyclerView.ViewHolder holder, int position) {
        // The placeholder holder has nothing to bind, so only data rows are filled and made
        // clickable.
        if(holder instanceof myViewHolder) {
            final myViewHolder myHolder = (myViewHolder) holder;

            PomZaglavlje cZag = mLista.get(position);
            myHolder.Bind(cZag);

            // The listener is set again on every bind, so a recycled row always reports the item
            // it shows now.
            myHolder.mView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mListener.onZagRowClick(cZag);
                }
            });
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (mLista.size()==0)return EMPTY_VIEW; else return super.getItemViewType(position);
    }

    @Override
    public int getItemCount() {
        // Zero items give a count of 1 for the placeholder row; three items give 3.
        if (mLista.size()>0)return mLista.size();
        else return 1;
    }

    public static class myViewHolder extends RecyclerView.ViewHolder{
        public final View mView;
         public final TextView kupac;
        private final TextView datDok;
        private final TextView Naslov;
        public PomZaglavlje cZag;

        public myViewHolder(View view) {
            super(view);
            mView = view;

            kupac = (TextView) view.findViewById(R.id.imepartnera);
            datDok = (TextView) view.findViewById(R.id.datum);
            Naslov=(TextView)view.findViewById(R.id.naslovPomDok);


        }

        public void Bind(PomZaglavlje cZag){
            kupac.setText(cZag.getPartnernaziv());
            datDok.setText(DTUtills.formatDatumOdInt(cZag.getDatum()));
            Naslov.setText(String.valueOf(cZag.getNaslov()));
        }
    }
    /**ViewHolder koji se ucitava ako je lista predracuna prazna */
        public static class EmptyViewHolder extends RecyclerView.ViewHolder{

            public EmptyViewHolder(View view){
                super(view);
            }
        }


    public void populateList(List<PomZaglavlje> lista){
        mLista.clear();
        mLista.addAll(lista);
        notifyDataSetChanged();

    }

    /**
     * pos must index an existing item, otherwise ArrayList.remove throws.
     */
    public void deleteItem(int pos){
        mLista.remove(pos);
        // The last row removed becomes the placeholder row, so the count stays one.
        if (mLista.isEmpty()) notifyItemChanged(0); else notifyItemRemoved(pos);

    }

    /**
     * Reads the backing list directly, so with an empty list even position 0 throws, although
     * getItemCount reports one row.
     */
    public PomZaglavlje dajItemSaPozicije (int pos){
        return mLista.get(pos);
    }

    public interface PomDokZagAdapterListener {
        void onZagRowClick(PomZaglavlje item);
    }
}
