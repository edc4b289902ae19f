/*
 * Lists Stavka items, showing for each its code, name, location and stock labels, two quantities,
 * and an icon that compares getPopust1 with getIzlaz. populateItems replaces the backing list, and
 * dajStavkeZaProvjeru returns that same list. onBindViewHolder binds a row and then attaches a
 * long-click listener that reports the Stavka and its position to KontrolaStaListener. An empty
 * list yields one placeholder row with a no-items message.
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
import ba.eline.android.ami.klase.Stavka;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.List;

public class KontrolaStaRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final List<Stavka> mLista = new ArrayList<>();
    KontrolaStaListener mListener;
    DecimalFormat df;
    private static final int EMPTY_VIEW = 10;

    public interface KontrolaStaListener{
        void onLongClick(Stavka stavka, int pozicija);
    }

    public KontrolaStaRecyclerViewAdapter(KontrolaStaListener listener) {
        this.mListener = listener;
        DecimalFormatSymbols symbols = new DecimalFormatSymbols();
        symbols.setDecimalSeparator(',');
        symbols.setGroupingSeparator('.');
        // The separators are fixed and do not follow the device locale, so 1234.5 is shown as
        // 1.234,50.
        df=new DecimalFormat("#,###,###,##0.00",symbols);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        if (i ==EMPTY_VIEW){
            View view = LayoutInflater.from(viewGroup.getContext())
                            .inflate(R.layout.empty_predracuni_view, viewGroup, false);
                    return new EmptyViewHolder(view);
        }
        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.kontrolaizlaza_stavke_list_contentc, viewGroup, false);
        return new KontrolaStaRecyclerViewAdapter.myViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        if (viewHolder instanceof KontrolaStaRecyclerViewAdapter.myViewHolder) {
            KontrolaStaRecyclerViewAdapter.myViewHolder sHolder = (KontrolaStaRecyclerViewAdapter.myViewHolder) viewHolder;
            Stavka st = mLista.get(i);
            sHolder.bind(st);
            // Each bind sets a new long-click listener, so the captured Stavka and position always
            // match what the holder was last bound to.
            applyClickEvents(st,sHolder,i);
        } else if (viewHolder instanceof EmptyViewHolder) {
            ((EmptyViewHolder) viewHolder).prazniText.setText(R.string.narudzba_nema_stavki);
        }

    }

    /**
     * The lambda returns true, so the long click is consumed and no ordinary click follows it.
     */
    private void applyClickEvents(final Stavka stavka, RecyclerView.ViewHolder holder, int pozicija) {
        if (holder instanceof myViewHolder) {
            ((KontrolaStaRecyclerViewAdapter.myViewHolder)holder).mView.setOnLongClickListener(view -> {
                    mListener.onLongClick(stavka, pozicija);
                    return true;
                });
        }
    }



    public void populateItems(List<Stavka> listaStavki){
        this.mLista.clear();
        this.mLista.addAll(listaStavki);
        notifyDataSetChanged();
    }

    /**
     * Returns the live list, not a copy, so callers that modify it change what the adapter shows
     * without any notify call.
     */
    public List<Stavka> dajStavkeZaProvjeru(){
        return mLista;
    }

    @Override
    public int getItemCount() {
        if (mLista.size()>0) {
            return mLista.size();
        } else {
            return 1;
        }

    }

    @Override
    public int getItemViewType(int position) {
        // Every position gets the placeholder type when the list is empty, matching getItemCount's
        // count of 1.
        if (mLista.size()==0){
            return EMPTY_VIEW;
        }
        else
            return super.getItemViewType(position);
    }

    public class myViewHolder extends  RecyclerView.ViewHolder {

        public final View mView;
        private final TextView kolicina;
        private final TextView potvrdjenaKolicina;
        private final TextView naziV;
        private final TextView sifrA;
        private final ImageView slikica;
        private final ImageView podlogaSlikice;
        private final TextView lokacijaArtikla;
        private final TextView stanjE;


        private myViewHolder(View view) {
            super(view);
            mView = view;
            sifrA=mView.findViewById(R.id.lblSifra);
            naziV=mView.findViewById(R.id.lblNaziv);
            kolicina=mView.findViewById(R.id.lblNarucenaKolicina);
            potvrdjenaKolicina=mView.findViewById(R.id.lblPotvrdjenaKolicina);
            podlogaSlikice=mView.findViewById(R.id.icon_boja_fakture);
            slikica=mView.findViewById(R.id.icon_znakic_fakture);
            lokacijaArtikla=mView.findViewById(R.id.lblLokacija);
            stanjE=mView.findViewById(R.id.lblKontrolaStanje);
        }

        public void bind(Stavka s) {
            sifrA.setText(s.getSifra());
            naziV.setText(s.getNazivArtikla());
            // The location text is built from getKataloski through a format string read from
            // AppControler's resources.
            lokacijaArtikla.setText(String.format(AppControler.getInstance().getResources().getString(R.string.lbl_lokacija_string),s.getKataloski()));
            // When getVpc exceeds getMpc, the row uses the stanje_veceod_string format with
            // getMpc; otherwise it uses stanje_string with getVpc. For vpc 12 and mpc 10, the text
            // carries 10,00.
            if (s.getVpc() > s.getMpc()) {
                stanjE.setText(String.format(AppControler.getInstance().getResources().getString(R.string.stanje_veceod_string),df.format(s.getMpc())));
            } else {
                stanjE.setText(String.format(AppControler.getInstance().getResources().getString(R.string.stanje_string),df.format(s.getVpc())));
            }
            // lblPotvrdjenaKolicina is filled from getPopust1 and lblNarucenaKolicina from
            // getIzlaz.
            potvrdjenaKolicina.setText(df.format(s.getPopust1()));
            kolicina.setText(df.format(s.getIzlaz()));

            // There are three icon states. A getPopust1 of 0 gives the neutral circle, a value
            // equal to getIzlaz gives green, and any other value gives red. With getIzlaz 5, a
            // getPopust1 of 5 is green and 3 is red.
            if (s.getPopust1() == 0) {
                podlogaSlikice.setImageResource(R.drawable.bg_circle);
                slikica.setImageResource(R.drawable.ic_neprovjereno_black_24dp);

            } else {
                // equals requires an exact match, so 4.999 and 5.0 count as different even though
                // both display as 5,00.
                if (s.getPopust1().equals(s.getIzlaz())) {
                    podlogaSlikice.setImageResource(R.drawable.bg_circle_zeleni);
                    slikica.setImageResource(R.drawable.ic_provjereno_black_24dp);
                } else {
                    podlogaSlikice.setImageResource(R.drawable.bg_circle_crveni);
                    slikica.setImageResource(R.drawable.ic_neispravno_black_24dp);
                }
            }
        }
    }

    /**
     * Its prazniText is filled in onBindViewHolder with the no-items string.
     */
    public static class EmptyViewHolder extends RecyclerView.ViewHolder {
        public final View mView;
        private final TextView prazniText;

        private EmptyViewHolder(View view) {
            super(view);
            mView = view;
            prazniText=mView.findViewById(R.id.empty_view);
        }
    }
}
