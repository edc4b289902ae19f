/*
 * Shows Zaglavlje records in a RecyclerView, with a single message row standing in for an empty
 * list, and supports item-level edits. The list is either the caller's own list, kept by
 * reference, or a new empty one. populateList, updateItem, deleteItem and addItem change it and
 * send the matching RecyclerView notification. getItemCount and getItemViewType switch between the
 * message row and data rows, and myViewHolder.Bind fills each data row. Taps on rows whose id is
 * not -458701 go to the listener.
 */
package ba.eline.android.ami.model.adapteri;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import ba.eline.android.ami.R;
import ba.eline.android.ami.klase.Zaglavlje;
import ba.eline.android.ami.sqlite.DBHandler;
import ba.eline.android.ami.utility.DTUtills;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unused")
public class ZaglavljaRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int EMPTY_VIEW = 10;
    /**
     * When passed to the constructor, this is the caller's list itself, so the edits below change
     * that list too, and outside changes appear only after a notify call.
     */
    private final List<Zaglavlje> mLista;
    private final ZaglavljaItemsAdapterListener mListener;
    DecimalFormat df;


    public ZaglavljaRecyclerViewAdapter (ZaglavljaItemsAdapterListener listener,List<Zaglavlje> lista){
        mLista= lista;
        mListener=listener;

        // add decimal format
        DecimalFormatSymbols otherSymbols = new DecimalFormatSymbols();
        otherSymbols.setDecimalSeparator(',');
        otherSymbols.setGroupingSeparator('.');
        // Example: 1234567.5 is shown as 1.234.567,50.
        df =new DecimalFormat("#,###,###,##0.00",otherSymbols);
    }

    public ZaglavljaRecyclerViewAdapter (ZaglavljaItemsAdapterListener listener){
        mLista= new ArrayList<>();
        mListener =listener;
        // add decimal format
        DecimalFormatSymbols otherSymbols = new DecimalFormatSymbols();
        otherSymbols.setDecimalSeparator(',');
        otherSymbols.setGroupingSeparator('.');
        df = new DecimalFormat("#,###,###,##0.00",otherSymbols);

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        if (viewType==EMPTY_VIEW){
            // The message row is shown as inflated, since onBindViewHolder sets nothing on it.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.empty_predracuni_view,parent,false);
            return new EmptyViewHolder(view);
        }else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.predracun_list_content_aktivni,parent,false);
            return new myViewHolder(view);
        }

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof myViewHolder) {
            final myViewHolder vh1 = (myViewHolder) holder;
            final Zaglavlje zaglavlje = mLista.get(position);
            vh1.Bind(zaglavlje);

            vh1.mView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Taps on the -458701 row are ignored; other taps pass only the record, not
                    // its position.
                    if(zaglavlje.getId() != -458701)
                        mListener.onRowClick(zaglavlje );
                }
            });

            vh1.mView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    return true;
                }
            });

        }


    }

    @Override
    public int getItemCount() {
        // An empty list reports one item so that the message row appears.
        if (mLista.size()>0) {
            return mLista.size();
        }
        else {
            return 1;
        }
    }
    @Override
    public int getItemViewType(int position) {

        /*
       Special Case when the List is Empty, In this case we have to return only 1 Row which would be the emptyView
        */
        if (mLista.size()== 0) {

            return EMPTY_VIEW; // Our Custom Constant, Could be any integer.

        }

        return super.getItemViewType(position);

    }

    public class myViewHolder extends RecyclerView.ViewHolder{
        public final View mView;
        public final TextView kupac;
        private final TextView datDok;
        public final TextView primalac;
        private final TextView mpv;
        private final TextView nacinPlacanja;

        private myViewHolder(View view) {
            super(view);
            mView=view;
            kupac= view.findViewById(R.id.imefirme);
            primalac=view.findViewById(R.id.imeprimaoca);
            datDok=view.findViewById(R.id.datum);
            mpv=view.findViewById(R.id.iznosmpv);
            nacinPlacanja=view.findViewById(R.id.nacinPlacanja);
        }

        /**
         * Only fills text; unlike the archive row, it changes no visibility or style.
         */
        private void Bind(Zaglavlje zaglavlje) {
            kupac.setText(zaglavlje.getKupacnaziv());
            primalac.setText(zaglavlje.getPrimalacnaziv());
            datDok.setText(DTUtills.formatDatumOdInt(zaglavlje.getDatum()));
            mpv.setText(df.format(zaglavlje.getMpv()));

            String nacinPlac =  DBHandler.DajNacinPlacanjaNaziv(zaglavlje.getFirmaID(), zaglavlje.getNacinplacanja() );
            nacinPlacanja.setText(nacinPlac);

        }
    }

    public static class EmptyViewHolder extends RecyclerView.ViewHolder {

        private EmptyViewHolder(View view){
            super(view);

        }

    }
    // definisi interface
    public interface ZaglavljaItemsAdapterListener {
        void onRowClick(Zaglavlje zaglavlje);
    }


    /**
     * Replaces the contents in place, which also empties and refills a caller-supplied list;
     * passing the adapter's own list object leaves it empty.
     */
    public void populateList(List<Zaglavlje> lista) {
        mLista.clear();
        mLista.addAll(lista);
        notifyDataSetChanged();
    }

    /**
     * Swaps the record at pozicija without changing the count; pozicija must be between 0 and
     * size-1, or remove throws.
     */
    public void updateItem(Zaglavlje zaglavlje, int pozicija) {
        mLista.remove(pozicija);
        mLista.add(pozicija, zaglavlje);
        notifyItemChanged(pozicija);
    }

    /**
     * pozicija must be a valid index of the list.
     */
    public void deleteItem(int pozicija) {
        mLista.remove(pozicija);
        if (mLista.isEmpty()) {
            // The removed row becomes the message row, so the count stays one.
            notifyItemChanged(0);
        } else {
            notifyItemRemoved(pozicija);
        }

    }

    /**
     * Appends at the end: with one record already present, the new one lands at position 1 and
     * notifyItemInserted(1) is sent.
     */
    public void addItem(Zaglavlje zaglavlje) {
        mLista.add(zaglavlje);
        if (mLista.size() == 1) {
            // The message row is replaced by the first item, so the count stays one.
            notifyItemChanged(0);
        } else {
            notifyItemInserted(mLista.size() - 1);
        }

    }

    /**
     * Throws when the list is empty, even though the message row occupies position 0.
     */
    public Zaglavlje dajItemSaPozicije(int pozicija){
        return mLista.get(pozicija);
    }
}
