/*
 * Shows a list of GKDetalji ledger rows in a RecyclerView, with a single placeholder row when the
 * list is empty. populateItems replaces the backing list and triggers a full redraw. getItemCount
 * and getItemViewType then choose between the placeholder and the row layout, and
 * onCreateViewHolder inflates the matching one. Each myViewHolder fills its labels from one
 * GKDetalji, formats the three amounts with the shared df, and switches between a totals style and
 * a normal style depending on the date value.
 */
package ba.eline.android.ami.model.adapteri;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import ba.eline.android.ami.R;
import ba.eline.android.ami.klase.GKDetalji;
import ba.eline.android.ami.utility.DTUtills;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.List;

public class KarticaRecyclerViewAdapter  extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final List<GKDetalji> mLista = new ArrayList<>();
    private final Context mContext;
    /**
     * Shared by every row holder and built once in the constructor, so binding a row never creates
     * a formatter.
     */
    private final DecimalFormat df;
    /**
     * The value 10 keeps the placeholder type apart from type 0, which super.getItemViewType
     * returns for real rows.
     */
    private static final int EMPTY_VIEW = 10;

    public KarticaRecyclerViewAdapter(Context ctx) {
        mContext=ctx;
        // The separators are set here and do not follow the device locale. With this pattern
        // 1234567.5 is shown as 1.234.567,50, and 0 as 0,00, because the pattern forces the
        // leading 0 and both decimals.
        DecimalFormatSymbols symbols = new DecimalFormatSymbols();
        symbols.setDecimalSeparator(',');
        symbols.setGroupingSeparator('.');
        df = new DecimalFormat("#,###,###,##0.00",symbols);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        if (i ==EMPTY_VIEW){
            View view = LayoutInflater.from(viewGroup.getContext())
                    .inflate(R.layout.empty_kupci_dobavljaci, viewGroup, false);
            return new EmptyViewHolder(view);
        }
        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.akupdobc_kartica_list_content, viewGroup, false);
        return new myViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, final int i) {
        // The placeholder holder has nothing to bind, so only real rows are filled. Position i is
        // a valid list index only when the list is not empty.
        if (viewHolder instanceof myViewHolder) {
            ((myViewHolder) viewHolder).Bind(mLista.get(i));
        }
    }

    @Override
    public int getItemCount() {
        // An empty list still reports one item, so the placeholder row is shown.
        if (mLista.size()>0) {
            return mLista.size();
        } else {
            return 1;
        }
    }


    @Override
    public int getItemViewType(int position) {
        // When the list is empty, every position gets the placeholder type. This must agree with
        // getItemCount returning 1 in that case.
        if (mLista.size()==0) {
            return EMPTY_VIEW;
        }
        return super.getItemViewType(position);
    }

    private class myViewHolder extends RecyclerView.ViewHolder {

        public final View mView;
        GKDetalji cGK;
        private final TextView lDatum;
        private final TextView lDPO;
        private final TextView lNalog;
        private final TextView lObrJed;
        private final TextView lDokument;
        private final TextView lDuguje;
        private final TextView lPotrazuje;
        private final TextView lSaldo;

        private myViewHolder(View view) {
            super(view);
            mView = view;
            lDatum=mView.findViewById(R.id.lblDatumDokumenta);
            lDPO=mView.findViewById(R.id.lblDPO);
            lDuguje=mView.findViewById(R.id.lblDuguje);
            lPotrazuje=mView.findViewById(R.id.lblPotrazuje);
            lSaldo=mView.findViewById(R.id.lblSaldo);
            lNalog=mView.findViewById(R.id.lblNalog);
            lObrJed=mView.findViewById(R.id.lblObrJed);
            lDokument=mView.findViewById(R.id.lblDokument);
        }
        /**
         * The amounts are set first for both kinds of row: lDuguje shows getDugovanje, lPotrazuje
         * shows getMaxDug and lSaldo shows getIznos.
         */
        private void Bind(GKDetalji grKupac) {
            cGK =grKupac;
            lDuguje.setText(df.format(cGK.getDugovanje()));
            lPotrazuje.setText(df.format(cGK.getMaxDug()));
            lSaldo.setText(df.format(cGK.getIznos()));
            // -415416 marks the totals row
            if (cGK.getDatumracuna()==-415416) {
                // The text columns are cleared because a recycled holder may still show the
                // document data of an earlier row.
                lDPO.setText("");
                lDatum.setText(mContext.getResources().getString(R.string.ukupno));
                lNalog.setText("");
                lObrJed.setText("");
                lDokument.setText("");
                // setTextAppearance(int) exists only from API 23; older devices need the Context
                // overload, which applies the same style.
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                    lDatum.setTextAppearance(R.style.UkupnoTextStyle2);
                    lDuguje.setTextAppearance(R.style.UkupnoTextStyle2);
                    lPotrazuje.setTextAppearance(R.style.UkupnoTextStyle2);
                    lSaldo.setTextAppearance(R.style.UkupnoTextStyle2);
                } else {
                    lDatum.setTextAppearance(mContext,R.style.UkupnoTextStyle2);
                    lDuguje.setTextAppearance(mContext,R.style.UkupnoTextStyle2);
                    lPotrazuje.setTextAppearance(mContext,R.style.UkupnoTextStyle2);
                    lSaldo.setTextAppearance(mContext,R.style.UkupnoTextStyle2);
                }
            } else {
                // Normal rows apply the plain style again, because a holder recycled from the
                // totals row would otherwise keep the totals style.
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                    lDatum.setTextAppearance(R.style.NormalniTextEdit);
                    lDuguje.setTextAppearance(R.style.NormalniTextEdit);
                    lPotrazuje.setTextAppearance(R.style.NormalniTextEdit);
                    lSaldo.setTextAppearance(R.style.NormalniTextEdit);
                } else {
                    lDatum.setTextAppearance(mContext,R.style.NormalniTextEdit);
                    lDuguje.setTextAppearance(mContext,R.style.NormalniTextEdit);
                    lPotrazuje.setTextAppearance(mContext,R.style.NormalniTextEdit);
                    lSaldo.setTextAppearance(mContext,R.style.NormalniTextEdit);
                }

                lNalog.setText(cGK.getNalog());
                lObrJed.setText(cGK.getObrjed());
                lDokument.setText(cGK.getRacun());
                // Both dates are stored as ints and turned into text by DTUtills.formatDatumOdInt.
                lDatum.setText(DTUtills.formatDatumOdInt(cGK.getDatumracuna()));
                lDPO.setText(DTUtills.formatDatumOdInt(cGK.getDatumdpo()));
            }
        }
    }

    private static class EmptyViewHolder extends RecyclerView.ViewHolder {
        private EmptyViewHolder(View view) {
            super(view);
        }
    }

    /**
     * Copies the given list into mLista, so later changes to the caller's list do not reach the
     * adapter; a null list fails in addAll. notifyDataSetChanged redraws every row, including the
     * switch to or from the placeholder.
     */
    public void populateItems(List<GKDetalji> list) {
        mLista.clear();
        mLista.addAll(list);
        notifyDataSetChanged();
    }

}
