/*
 * Shows a mixed list of ListItem entries in a RecyclerView, with a heading row for TYPE_NASLOV
 * entries and a detail row for every other type. getItemViewType reads each entry's type, and
 * onCreateViewHolder inflates the matching layout and holder for it. onBindViewHolder then casts
 * the entry to NaslovItem or GeneralItem by the holder's type and fills its two text views.
 * Amounts go through one shared DecimalFormat and the iznos_u_KM_stringovski format string. The
 * adapter keeps the caller's list by reference.
 */
package ba.eline.android.ami.extendprodaja;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import ba.eline.android.ami.AppControler;
import ba.eline.android.ami.R;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.List;

/**
 * Adapter koji razlikuje dva tipa stavki liste (NASLOV i GENERAL) prema ListItem.getType().
 */
public class ProdajaRecycleViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;
    private List<ListItem> konsolidovanaLista;

    private DecimalFormat df;

    public ProdajaRecycleViewAdapter(Context mContext, List<ListItem> konsolidovanaLista) {
        new ArrayList<>();
        this.mContext = mContext;
        this.konsolidovanaLista = konsolidovanaLista;

        DecimalFormatSymbols decimalFormatSymbols = new DecimalFormatSymbols();
        decimalFormatSymbols.setDecimalSeparator(',');
        decimalFormatSymbols.setGroupingSeparator('.');
        // Groups thousands with '.' and always shows two decimals after ','. For example,
        // 1234567.5 formats as 1.234.567,50, and 0.5 as 0,50.
        df = new DecimalFormat("#,###,###,##0.00", decimalFormatSymbols);
    }



    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = null;

        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // Any viewType other than TYPE_NASLOV, including unknown ones, gets the general row and
        // holder.
        if (viewType == ListItem.TYPE_NASLOV) {
            view = inflater.inflate(R.layout.prodaja_naslov_row_list, parent, false);
            return new NaslovniViewHolder(view);
        } else {
            view = inflater.inflate(R.layout.prodaja_row_list, parent, false);
            return new GeneralViewHolder(view);
        }
    }



    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The holder's type comes from getItemViewType for this position, so the cast below
        // matches the entry, provided the list has not changed since the holder was created.
        final int type = holder.getItemViewType();

        // For types other than the two constants, nothing is bound and the row keeps whatever text
        // it had.
        switch (type) {
            case ListItem.TYPE_NASLOV:
                NaslovItem naslovItem = (NaslovItem) konsolidovanaLista.get(position);

                final NaslovniViewHolder nvh = (NaslovniViewHolder) holder;
                nvh.tSklad.setText(naslovItem.getSklad());
                // The sum is formatted first and then passed as the single argument to the
                // resource format string.
                nvh.tIznos.setText(String.format(AppControler.getInstance().getResources().getString(R.string.iznos_u_KM_stringovski), df.format(naslovItem.getSuma())));
                break;
            case ListItem.TYPE_GENERAL:
                GeneralItem general = (GeneralItem) konsolidovanaLista.get(position);

                final GeneralViewHolder gvh = (GeneralViewHolder) holder;
                // getStatistikaProdaja is used without a null check, so every GeneralItem needs
                // its record set before it is displayed.
                gvh.tNP.setText(general.getStatistikaProdaja().getNacinPlacanja());
                gvh.tIznos.setText(String.format(AppControler.getInstance().getResources().getString(R.string.iznos_u_KM_stringovski), df.format(general.getStatistikaProdaja().getIznos())));
                break;
        }

    }

    @Override
    public int getItemViewType(int position) {
        return konsolidovanaLista.get(position).getType();
    }

    @Override
    public int getItemCount() {
        // A null list is reported as zero items, so RecyclerView asks for no positions from it.
        if (konsolidovanaLista != null) return konsolidovanaLista.size();

        return 0;
    }


    /**
     * Caches the store-name and total views of a heading row, looked up once when the row is
     * inflated.
     */
    class NaslovniViewHolder extends RecyclerView.ViewHolder {
        protected TextView tSklad;
        protected TextView tIznos;

        private NaslovniViewHolder(View itemView) {
            super(itemView);
            tSklad = (TextView) itemView.findViewById(R.id.txtSkladiste);
            tIznos = (TextView) itemView.findViewById(R.id.txtIznosPoSkladistu);
        }

    }

    /**
     * Caches the payment-method and amount views of a detail row, found once per inflated view.
     */
    class GeneralViewHolder extends RecyclerView.ViewHolder {
        protected TextView tNP;
        protected TextView tIznos;

        public GeneralViewHolder(View itemView) {
            super(itemView);
            tNP = (TextView) itemView.findViewById(R.id.txtNacinPlacanja);
            tIznos = (TextView) itemView.findViewById(R.id.txtIznosPoNP);
        }



    }



}
