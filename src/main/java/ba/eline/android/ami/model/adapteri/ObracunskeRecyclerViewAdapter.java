/*
 * Lists ObrJedinica entries as rows showing their code and name, with one placeholder row from its
 * own layout when the list is empty. populateItems clears and refills the adapter-owned list. A
 * tap on a row passes that row's ObrJedinica to the ObracunskeAdapterListener given to the
 * constructor; the position is not passed.
 */
package ba.eline.android.ami.model.adapteri;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import ba.eline.android.ami.R;
import ba.eline.android.ami.klase.ObrJedinica;

import java.util.ArrayList;
import java.util.List;

public class ObracunskeRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View type for the placeholder row; real rows use the 0 from super.getItemViewType.
     */
    private static final int EMPTY_VIEW = 10;
    private final ObracunskeAdapterListener mListener;

    private final List<ObrJedinica> mLista = new ArrayList<>();

    public ObracunskeRecyclerViewAdapter(ObracunskeAdapterListener listener) {
        this.mListener = listener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        if(viewType==EMPTY_VIEW){
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.empty_sifrarnici_view, parent, false);
            holder = new EmptyViewHolder(view);
        }else {
            // Real rows reuse the skladista_list_content layout, whose views sifra and naziv are
            // found by id in myViewHolder.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.skladista_list_content, parent, false);
            holder= new myViewHolder(view);

        }

        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The placeholder holder gets no binding or click listener, so tapping it does nothing.
        if(holder instanceof myViewHolder){
            myViewHolder myHolder= (myViewHolder) holder;
            ObrJedinica jedinica = mLista.get(position);
            myHolder.onBind(jedinica);
            // Set on every bind so a reused holder sends the ObrJedinica it shows now, caught when
            // the row was bound.
            myHolder.mView.setOnClickListener(view -> {
                mListener.onRowClicked(jedinica);
            });

        }

    }

    /**
     * A null lista makes addAll throw. Every row is redrawn, since the old rows or the placeholder
     * go.
     */
    public void populateItems(List<ObrJedinica> lista){
        mLista.clear();
        mLista.addAll(lista);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // an empty list still shows one placeholder row
        if(mLista.size()>0){
            return mLista.size();
        }else {
            return 1;
        }

    }

    @Override
    public int getItemViewType(int position) {
        // The placeholder type is chosen only while the list is empty, whatever the position.
        if(mLista.size()==0){
            return EMPTY_VIEW;
        }
        return super.getItemViewType(position);
    }

    public static class myViewHolder extends RecyclerView.ViewHolder{
        public final View mView;
        public final TextView sifra;
        public final TextView naziv;

        public myViewHolder(View itemView) {
            super(itemView);
            mView = itemView;
            sifra = itemView.findViewById(R.id.lblSifraSkladObrjed);
            naziv = itemView.findViewById(R.id.lblSkladiste_obracunska);
        }

        /**
         * Shows the code from getObrJed in sifra and the name from getObrJedNaziv in naziv.
         */
        public void onBind(ObrJedinica jedinica){
            sifra.setText(jedinica.getObrJed());
            naziv.setText(jedinica.getObrJedNaziv());
        }
    }

    public static class EmptyViewHolder extends  RecyclerView.ViewHolder{


        public EmptyViewHolder (View view){
            super(view);
        }
    }

    public interface ObracunskeAdapterListener {
        void onRowClicked(ObrJedinica item);
    }
}
