/*
 * Shows a list of StavkaSaRokom items as rows, each with code, name, location, two quantities and
 * an icon pair that marks how far the item has been checked. When the list is empty it shows one
 * placeholder row with a "no items" message instead. Rows are loaded through populateItems or
 * replaced one at a time through osvjeziIzmjenuStavku. A long press on a row reports the item and
 * its position to the KontrolaStaListener passed to the constructor. The list is owned by the
 * adapter and cleared and refilled in place, never swapped for another list.
 */
package ba.eline.android.ami.model.adapteri;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import ba.eline.android.ami.AppControler;
import ba.eline.android.ami.R;
import ba.eline.android.ami.klase.StavkaSaRokom;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.List;

public class KontrolaStaRokoviRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View type for the placeholder row; real rows keep the 0 that super.getItemViewType returns,
     * so the two types never clash.
     */
    private static final int EMPTY_VIEW = 10;
    private final List<StavkaSaRokom> mLista = new ArrayList<>();
    KontrolaStaListener mListener;
    /**
     * Formats quantities with two decimals, '.' grouping every three digits and ',' as the decimal
     * sign, so 1234567.5 shows as "1.234.567,50" and 0 as "0,00".
     */
    DecimalFormat df;

    public KontrolaStaRokoviRecyclerViewAdapter(KontrolaStaListener listener) {
        this.mListener = listener;
        DecimalFormatSymbols symbols = new DecimalFormatSymbols();
        symbols.setDecimalSeparator(',');
        symbols.setGroupingSeparator('.');
        df = new DecimalFormat("#,###,###,##0.00",symbols);
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        // The viewType comes from getItemViewType, so this branch is taken only while mLista is
        // empty.
        if(viewType==EMPTY_VIEW){
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.empty_predracuni_view, parent, false);
            holder = new EmptyViewHolder(view);
        }else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.kontrolaizlaza_stavke_list_contentc, parent, false);
            holder= new myViewHolder(view);

        }
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof myViewHolder) {
            StavkaSaRokom item = mLista.get(position);
            ((myViewHolder) holder).bind(item);
            // Holders are reused for other positions, so the listener is set again on every bind
            // to carry this item and this position.
            applyClickEvents(item,holder,position);
        } else if (holder instanceof EmptyViewHolder){
            ((EmptyViewHolder)holder).prazniText.setText(R.string.dokument_nema_stavki);
        }

    }

    private void applyClickEvents(StavkaSaRokom item, RecyclerView.ViewHolder holder,int position) {
        if(holder instanceof myViewHolder){
            ((myViewHolder) holder).mView.setOnLongClickListener(v -> {
                mListener.onLongClick(item,position);
                return true;
            });
        }
    }

    public void populateItems(List<StavkaSaRokom> lista){
        // Clearing and refilling the same list keeps the reference that dajStavkeZaPretragu hands
        // out valid; a null lista makes addAll throw.
        mLista.clear();
        mLista.addAll(lista);
        notifyDataSetChanged();
    }

    /**
     * position must lie in 0..size-1 or set throws; while the list is empty even position 0
     * throws, because the placeholder row has no item behind it.
     */
    public void osvjeziIzmjenuStavku(StavkaSaRokom item, int position) {
        mLista.set(position,item);
        notifyItemChanged(position);

    }

    /**
     * Returns the adapter's own list, so a caller that changes it changes what the rows show
     * without any notify call.
     */
    public List<StavkaSaRokom> dajStavkeZaPretragu() {
        return mLista;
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
        // The type depends only on whether the list is empty, so position is not used for the
        // placeholder.
        if(mLista.size()==0){
            return EMPTY_VIEW;
        }
        return super.getItemViewType(position);
    }

    public class myViewHolder extends RecyclerView.ViewHolder{
        public final View mView;
        private final TextView sifrA;
        private final TextView naziV;
        private final TextView kolicina;
        private final TextView potvrDjenaKolicina;
        private final TextView kontrolaStanjaOvdjeUvijekPrazno;
        private final ImageView podlogaSlikice;
        private final ImageView slikica;
        private final TextView lokacijaArtikla;

        private myViewHolder(View view) {
            super(view);
            mView = view;
            sifrA = view.findViewById(R.id.lblSifra);
            naziV = view.findViewById(R.id.lblNaziv);
            kolicina = view.findViewById(R.id.lblNarucenaKolicina);
            potvrDjenaKolicina = view.findViewById(R.id.lblPotvrdjenaKolicina);
            kontrolaStanjaOvdjeUvijekPrazno = view.findViewById(R.id.lblKontrolaStanje);
            podlogaSlikice = view.findViewById(R.id.icon_boja_fakture);
            slikica = view.findViewById(R.id.icon_znakic_fakture);
            lokacijaArtikla = view.findViewById(R.id.lblLokacija);



        }

        public void bind(StavkaSaRokom stavka) {
            // This view is set to an empty string on every bind, so a reused row never keeps text
            // in it.
            kontrolaStanjaOvdjeUvijekPrazno.setText("");

            sifrA.setText(stavka.getSifra());
            naziV.setText(stavka.getNazivArtikla());
            lokacijaArtikla.setText(String.format(AppControler.getInstance().getResources().getString(R.string.lbl_lokacija_string),stavka.getLokacija()));
            kolicina.setText(df.format(stavka.getIzlaz()));
            potvrDjenaKolicina.setText(df.format(stavka.getIzdataKolicina()));
            // Icon choice: izdata 0 gives the plain circle, izdata equal to izlaz gives the green
            // check, anything else the red mark; izlaz 5 with izdata 3 is red, and izlaz 0 with
            // izdata 0 takes the first branch and stays plain.
            if(stavka.getIzdataKolicina() == 0.0){
                podlogaSlikice.setImageResource(R.drawable.bg_circle);
                slikica.setImageResource(R.drawable.ic_neprovjereno_black_24dp);
            }else if(stavka.getIzdataKolicina() == stavka.getIzlaz()){
                podlogaSlikice.setImageResource(R.drawable.bg_circle_zeleni);
                slikica.setImageResource(R.drawable.ic_provjereno_black_24dp);

            }else {
                podlogaSlikice.setImageResource(R.drawable.bg_circle_crveni);
                slikica.setImageResource(R.drawable.ic_neispravno_black_24dp);

            }

        }
    }


    public static class EmptyViewHolder extends  RecyclerView.ViewHolder{
        public final View mView;
        private final TextView prazniText;

        private EmptyViewHolder (View view){
            super(view);
            mView = view;
            prazniText = view.findViewById(R.id.empty_view);
        }
    }

    public interface KontrolaStaListener {

        void onLongClick(StavkaSaRokom item, int position);
    }
}
