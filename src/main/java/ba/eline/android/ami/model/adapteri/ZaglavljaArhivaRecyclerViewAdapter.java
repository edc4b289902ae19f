/*
 * Shows archived Zaglavlje records in a RecyclerView, one row each, or a single message row when
 * the list is empty. populateList replaces the adapter's own list and refreshes everything.
 * getItemCount and getItemViewType then choose between the message row and data rows,
 * onCreateViewHolder inflates the matching layout, and onBindViewHolder fills it. Data rows are
 * filled by myViewHolder.Bind and report taps to the listener given at construction. Rows whose id
 * is -458701 are drawn with most fields hidden and ignore taps.
 */
package ba.eline.android.ami.model.adapteri;

import android.content.Context;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import ba.eline.android.ami.AppControler;
import ba.eline.android.ami.R;
import ba.eline.android.ami.klase.Zaglavlje;
import ba.eline.android.ami.sqlite.DBHandler;
import ba.eline.android.ami.utility.DTUtills;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.List;

public class ZaglavljaArhivaRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Returned only when the list is empty; it differs from the 0 that super returns for data
     * rows, so the two kinds of row never share a view type.
     */
    private static final int EMPTY_VIEW = 10;
    /**
     * Owned by the adapter and changed only through populateList, which copies the elements in, so
     * later changes to the caller's list do not reach it.
     */
    private final List<Zaglavlje> mLista = new ArrayList<Zaglavlje>();
    private final ZaglavljaArhivaAdapterListener mListener;
    /**
     * Shared by every row's amount and built once in the constructor.
     */
    DecimalFormat df;
    private final Context mContext;


    // initialise interface
    public interface ZaglavljaArhivaAdapterListener {
        /**
         * Receives the tapped record and its position at tap time, which is
         * RecyclerView.NO_POSITION if the row was removed before the tap was handled.
         */
        void onRowClick(Zaglavlje vh, int pozicija);
    }

    public ZaglavljaArhivaRecyclerViewAdapter(Context context, ZaglavljaArhivaAdapterListener listener) {
        mListener = listener;
        mContext = context;
        // Fixed separators make amounts look the same on every device locale: 1234567.5 is shown
        // as 1.234.567,50 and 0.5 as 0,50.
        DecimalFormatSymbols otherSymbols = new DecimalFormatSymbols();
        otherSymbols.setDecimalSeparator(',');
        otherSymbols.setGroupingSeparator('.');
        df = new DecimalFormat("#,###,###,##0.00", otherSymbols);

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // EMPTY_VIEW comes only from getItemViewType when the list is empty; every other type gets
        // the data row layout.
        if (viewType == EMPTY_VIEW) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.empty_predracuni_view, parent, false);
            return new EmptyViewHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.predracun_list_content, parent, false);
            return new myViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The holder type, not the position, picks the branch, so the empty list's single position
        // 0 never reaches mLista.get.
        if (holder instanceof myViewHolder) {
            final myViewHolder vh1 = (myViewHolder) holder;
            final Zaglavlje zaglavlje = mLista.get(position);
            vh1.Bind(zaglavlje);
            // A new listener is set on each bind because views are recycled; the captured
            // zaglavlje is the record bound here.
            vh1.mView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Taps on the -458701 row are ignored, matching the stripped-down look Bind
                    // gives it.
                    if (zaglavlje.getId() != -458701) {
                        // Passes the position at tap time rather than the bind-time position,
                        // which can be out of date after items move.
                        mListener.onRowClick(zaglavlje, vh1.getBindingAdapterPosition());
                    }


                }
            });
            vh1.mView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // Returning true consumes the long press so nothing else handles it.
                    return true;

                }
            });

        } else if (holder instanceof EmptyViewHolder) {
            EmptyViewHolder emptyViewHolder = (EmptyViewHolder) holder;
            // The message text is set on every bind, taken from the application-wide instance
            // rather than the parent's context.
            emptyViewHolder.txtPoruka.setText(AppControler.getInstance().getString(R.string.obavjest_nema_arhive));
        }
    }


    public void populateList(List<Zaglavlje> lista) {
        mLista.clear();
        mLista.addAll(lista);
        notifyDataSetChanged();

    }

    @Override
    public int getItemCount() {

        // An empty list still reports one item, the message row.
        if (mLista.size() > 0) {
            return mLista.size();
        } else {
            return 1;
        }
    }

    @Override
    public int getItemViewType(int position) {


        if (mLista.size() == 0) {
            return EMPTY_VIEW;
        }
        return super.getItemViewType(position);

    }

    public class myViewHolder extends RecyclerView.ViewHolder {
        public final View mView;
        public final TextView kupac;
        private final TextView datDok;
        public final TextView primalac;
        private final TextView mpv;
        private final TextView nacinPlacanja;
        private final TextView nacinIsporuke;
        private final TextView oznakA;
        private final TextView napomenA;


        /**
         * Each child view is looked up once here, so Bind does no view searches.
         */
        private myViewHolder(View view) {
            super(view);
            mView = view;

            kupac = (TextView) view.findViewById(R.id.imefirme);
            primalac = (TextView) view.findViewById(R.id.imeprimaoca);
            datDok = (TextView) view.findViewById(R.id.datum);
            mpv = (TextView) view.findViewById(R.id.iznosmpv);
            nacinPlacanja = (TextView) view.findViewById(R.id.nacinPlacanja);
            nacinIsporuke = (TextView) mView.findViewById(R.id.nacinIsporuke);
            oznakA = (TextView) mView.findViewById(R.id.oznakaFakture);
            napomenA = (TextView) mView.findViewById(R.id.napomenaZaglavlja);

        }


        /**
         * Resets text, visibility and, for normal rows, text style on each call, because a
         * recycled holder keeps whatever the previous record set.
         */
        private void Bind(Zaglavlje zaglavlje) {

            kupac.setText(zaglavlje.getKupacnaziv());
            primalac.setText(zaglavlje.getPrimalacnaziv());

            datDok.setText(DTUtills.formatDatumOdInt(zaglavlje.getDatum()));
            mpv.setText(df.format(zaglavlje.getMpv()));
            // The payment method name is looked up on each bind from the firm ID and the payment
            // code, rather than read from the record.
            String nacinPlac = DBHandler.DajNacinPlacanjaNaziv(zaglavlje.getFirmaID(), zaglavlje.getNacinplacanja());
            nacinPlacanja.setText(nacinPlac);
            napomenA.setText(zaglavlje.getSkladistenaziv());

            // For the -458701 row, only the buyer, date and amount remain visible.
            if (zaglavlje.getId() == -458701) {
                nacinIsporuke.setText("");
                oznakA.setText("");
                nacinPlacanja.setText("");
                nacinPlacanja.setVisibility(View.GONE);
                nacinIsporuke.setVisibility(View.GONE);
                oznakA.setVisibility(View.GONE);
                primalac.setVisibility(View.GONE);
                napomenA.setVisibility(View.GONE);
            } else {
                // Visibility is restored explicitly because this holder may last have shown a
                // -458701 row.
                nacinPlacanja.setVisibility(View.VISIBLE);
                nacinIsporuke.setVisibility(View.VISIBLE);
                oznakA.setVisibility(View.VISIBLE);
                primalac.setVisibility(View.VISIBLE);
                napomenA.setVisibility(View.VISIBLE);


                nacinIsporuke.setText(String.format(AppControler.getInstance().getString(R.string.kontrola_izlaza_nacinIsporuke), zaglavlje.getNapomena()) );
                oznakA.setText(String.format(AppControler.getInstance().getString(R.string.oznaka_string), zaglavlje.getOznaka() ));




                // Requires a non-null store name; "B2B" rows get the B2B styles and all other rows
                // get the normal ones.
                if (zaglavlje.getSkladistenaziv().equals("B2B")) {

                    // setTextAppearance(int) exists from API 23, so older devices need the Context
                    // overload.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

                        kupac.setTextAppearance(R.style.NeispravanPartner);
                        primalac.setTextAppearance(R.style.PrimalacOdB2B);
                        napomenA.setTextAppearance(R.style.PrimalacOdB2B);

                    } else {
                        kupac.setTextAppearance(mContext, R.style.NeispravanPartner);
                        primalac.setTextAppearance(mContext, R.style.PrimalacOdB2B);
                        napomenA.setTextAppearance(mContext, R.style.PrimalacOdB2B);

                    }


                } else {

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

                        kupac.setTextAppearance(R.style.IspravanPartner);
                        primalac.setTextAppearance(R.style.PrimalacOdKomerc);
                        napomenA.setTextAppearance(R.style.PrimalacOdKomerc);


                    } else {
                        kupac.setTextAppearance(mContext, R.style.IspravanPartner);
                        primalac.setTextAppearance(mContext, R.style.PrimalacOdKomerc);
                        napomenA.setTextAppearance(mContext, R.style.PrimalacOdKomerc);
                    }

                }
            }
        }
    }

    private static class EmptyViewHolder extends RecyclerView.ViewHolder {
        private final TextView txtPoruka;

        private EmptyViewHolder(View view) {
            super(view);
            txtPoruka = (TextView) view.findViewById(R.id.empty_view);
        }

    }

}
