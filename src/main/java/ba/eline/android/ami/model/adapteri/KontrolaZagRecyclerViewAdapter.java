/*
 * Shows Zaglavlje headers as rows with buyer, receiver, number, amount, marker, unit, delivery
 * field and date, plus an icon pair picked from the header's status. An empty list gives one
 * placeholder row whose content comes only from its layout. The list is refilled in place through
 * populateItems, and dajListuStavki returns that same list. A tap and a long press on a row both
 * report the item and position to the KontrolaZagListener; the long press also gives haptic
 * feedback. String resources for the formatted fields are read through the Context passed to the
 * constructor.
 */
package ba.eline.android.ami.model.adapteri;

import android.content.Context;
import android.view.HapticFeedbackConstants;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import ba.eline.android.ami.R;
import ba.eline.android.ami.klase.Zaglavlje;
import ba.eline.android.ami.utility.DTUtills;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.List;

public class KontrolaZagRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int EMPTY_VIEW = 10;
    private final KontrolaZagListener mListener;
    private final List<Zaglavlje> mLista = new ArrayList<>();
    /**
     * Used only inside Bind to read the format strings that wrap the amount, marker, delivery
     * field and date.
     */
    private final Context mContext;
    /**
     * Same format as the other adapters: 1234.5 shows as "1.234,50".
     */
    private final DecimalFormat df;

    public KontrolaZagRecyclerViewAdapter(Context context, KontrolaZagListener listener) {
        this.mContext = context;
        this.mListener = listener;
        DecimalFormatSymbols symbols = new DecimalFormatSymbols();
        symbols.setDecimalSeparator(',');
        symbols.setGroupingSeparator('.');
        df = new DecimalFormat("#,###,###,##0.00",symbols);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        if (viewType==EMPTY_VIEW){
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.empty_kontrolaizlaza_view, parent, false);
            holder = new EmptyViewHolder(view);
        }else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.kontrolaizlaza_list_contentc, parent, false);
            holder = new myViewHolder(view);

        }

        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Nothing is bound to the placeholder holder; its text is whatever the empty layout
        // inflates with.
        if (holder instanceof myViewHolder) {
            myViewHolder myHolder= (myViewHolder)holder;
            Zaglavlje item = mLista.get(position);
            myHolder.Bind(item);
            applyClickEvents(item,holder,position);

        }
    }


    private void applyClickEvents(Zaglavlje item, RecyclerView.ViewHolder holder,int position) {
        if (holder instanceof myViewHolder) {
            myViewHolder mHolder= (myViewHolder)holder;
            // Set again on every bind, because a reused holder must report its current item and
            // position.
            mHolder.mView.setOnClickListener(v -> {
               mListener.OnClick(item,position);
            });
            // This replaces the long-click listener the holder set in its constructor; the
            // callback runs first, then the haptic feedback, and returning true consumes the
            // press.
            mHolder.mView.setOnLongClickListener(v -> {
                mListener.onLongClick(item,position);
                v.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS);
                return true;
            });


        }
    }

    public void populateItems(List<Zaglavlje> lista){
        mLista.clear();
        // Filled in place so the list returned by dajListuStavki stays the live one; a null lista
        // makes addAll throw.
        mLista.addAll(lista);
        notifyDataSetChanged();
    }

    public List<Zaglavlje> dajListuStavki() {
        return mLista;
    }

    /**
     * Reads mLista directly, so position must index a real header, not the placeholder row.
     */
    @Override
    public long getItemId(int position) {
        return mLista.get(position).getId();
    }


    @Override
    public int getItemCount() {
        // an empty list still shows one placeholder row
        if (mLista.size()>0){
            return mLista.size();
        }else {
            return 1;
        }

    }

    @Override
    public int getItemViewType(int position) {
        // The placeholder type is returned only while the list is empty; otherwise every row gets
        // the 0 from super.
        if(mLista.size()==0){
            return EMPTY_VIEW;
        }
        return super.getItemViewType(position);
    }


    public class myViewHolder extends RecyclerView.ViewHolder implements View.OnLongClickListener{
        public final View mView;
        private final TextView kupac;
        private final TextView dok;
        private final TextView datDok;
        private final TextView iznosMPV;
        private final TextView primalac;
        private final TextView obracunska;
        private final TextView isporukA;
        private final TextView oznaka;
        private final ImageView podlogaSlikice;
        private final ImageView slikica;

        public myViewHolder(View view) {
            super(view);
            mView = view;
            kupac = view.findViewById(R.id.nazivKupca);
            dok = view.findViewById(R.id.brojFakture);
            datDok = view.findViewById(R.id.datumFakture);
            iznosMPV = view.findViewById(R.id.iznosmpv);
            primalac = view.findViewById(R.id.primalacNaziv);
            obracunska = view.findViewById(R.id.obracunskaJedinica);
            isporukA = view.findViewById(R.id.nacinIsporuke);
            oznaka = view.findViewById(R.id.oznakaFakture);
            podlogaSlikice = view.findViewById(R.id.icon_boja_fakture);
            slikica = view.findViewById(R.id.icon_znakic_fakture);


            // Until the first bind this gives haptic feedback alone; applyClickEvents then
            // replaces it with a listener that also calls mListener.
            view.setOnLongClickListener(this);
        }

        @Override
        public boolean onLongClick(View v) {
            v.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS);
            return true;
        }

        private void Bind(Zaglavlje zaglavlje){

            kupac.setText(zaglavlje.getKupacnaziv());
            primalac.setText(zaglavlje.getPrimalacnaziv());
            dok.setText(zaglavlje.getBroj());
            // The amount is first formatted with df and then put into the mpv_string resource, so
            // 1500 becomes "1.500,00" inside that text.
            iznosMPV.setText(String.format(mContext.getResources().getString(R.string.mpv_string),df.format(zaglavlje.getMpv())));
            oznaka.setText(String.format(mContext.getResources().getString(R.string.oznaka_string), zaglavlje.getOznaka()));
            obracunska.setText(zaglavlje.getObrjednaziv());
            // The delivery field is filled with getObrjed, the unit code, while obracunska above
            // shows getObrjednaziv.
            isporukA.setText(String.format(mContext.getResources().getString(R.string.kontrola_izlaza_nacinIsporuke), zaglavlje.getObrjed()));
            // The date is stored as an int and turned into text by DTUtills.formatDatumOdInt
            // before it is put into the bracket format.
            datDok.setText(String.format(mContext.getResources().getString(R.string.datum_u_zagradama), DTUtills.formatDatumOdInt(zaglavlje.getDatum())));
            // Status 1 gives the red mark, 0 the plain circle, and any other value, such as 2 or
            // -1, the green check.
            switch (zaglavlje.getStatus()){
                case 1:
                    podlogaSlikice.setImageResource(R.drawable.bg_circle_crveni);
                    slikica.setImageResource(R.drawable.ic_neispravno_black_24dp);
                    break;
                case 0:
                    podlogaSlikice.setImageResource(R.drawable.bg_circle);
                    slikica.setImageResource(R.drawable.ic_neprovjereno_black_24dp);
                    break;
                default:
                    podlogaSlikice.setImageResource(R.drawable.bg_circle_zeleni);
                    slikica.setImageResource(R.drawable.ic_provjereno_black_24dp);
            }

        }


    }

    private static class EmptyViewHolder extends RecyclerView.ViewHolder {

        private EmptyViewHolder(View view){
            super(view);
        }
    }

    public interface KontrolaZagListener {
        void OnClick(Zaglavlje item, int position);

        void onLongClick(Zaglavlje item, int position);
    }
}
