/*
 * Displays partners in a RecyclerView with a single tap callback and no filtering or menu, drawing
 * each row the same way as the searchable partner list. populateItems refills the one backing
 * list; count and view type come from it, giving one placeholder row when it is empty. Rows bind
 * code and name, city and address, phone, the getKupacPrimalac() value and, when the session
 * allows, a formatted balance whose background follows the debt limit. A partner with one specific
 * code is drawn with its raw fields and N/A in place of the balance.
 */
package ba.eline.android.ami.model.adapteri;

import android.content.Context;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import ba.eline.android.ami.R;
import ba.eline.android.ami.klase.Partner;
import ba.eline.android.ami.sistem.SessionManager;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.List;

public class PartneriSimpleViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    /**
     * Placeholder view type, distinct from the default 0 that partner rows get.
     */
    private static final int EMPTY_VIEW = 10;

    /**
     * The only list; the object never changes, populateItems refills it in place.
     */
    private final List<Partner> mLista;
    private final PartneriSimpleAdapterListener mListener;

    private final Context cont;

    private final boolean bPuniPrikaz;
    /**
     * Dot grouping and a comma before two decimals: 2500 becomes 2.500,00.
     */
    private final DecimalFormat df;

    public interface PartneriSimpleAdapterListener {
        void onRowClicked(Partner partner);
    }

    public PartneriSimpleViewAdapter(PartneriSimpleAdapterListener listener, Context cont, boolean bPuniPrikaz)
    {
        mLista = new ArrayList<>();
        mListener = listener;
        this.cont = cont;
        this.bPuniPrikaz = bPuniPrikaz;

        DecimalFormatSymbols bhs = new DecimalFormatSymbols();
        bhs.setDecimalSeparator(',');
        bhs.setGroupingSeparator('.');
        df = new DecimalFormat("#,###,###,##0.00", bhs);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        RecyclerView.ViewHolder holder;
        View view;

        // EMPTY_VIEW comes only from getItemViewType when mLista is empty.
        if (viewType == EMPTY_VIEW) {
            view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.empty_partneri_view, parent, false);
            holder = new EmptyViewHolder(view);
        } else {

            view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.sifrarnicipartneri_list_content, parent, false);
            holder = new PartneriSimpleViewAdapter.myViewHolder(view);
        }

        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof PartneriSimpleViewAdapter.myViewHolder) {

            final PartneriSimpleViewAdapter.myViewHolder myHolder = (PartneriSimpleViewAdapter.myViewHolder) holder;

            // The tap listener is set on every bind so a recycled view reports the partner it now
            // shows.
            final Partner partner = mLista.get(position);
            myHolder.bind(partner);
            myHolder.mView.setOnClickListener(view -> mListener.onRowClicked(partner));
        }
    }

    @Override
    public int getItemCount() {

        // An empty list still counts as one item, the placeholder row.
        if(mLista.size() > 0){
            return mLista.size();
        }
        else
        {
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

    public void populateItems(List<Partner> listaPartnera)
    {
        mLista.clear();
        mLista.addAll(listaPartnera);
        // The old rows or the placeholder go, so every row is redrawn.
        notifyDataSetChanged();
    }

    public static class EmptyViewHolder extends RecyclerView.ViewHolder {

        public EmptyViewHolder(View view) {
            super(view);
        }
    }

    /**
     * Finds the row's views once; balance permission and icon visibility are settled in the
     * constructor, everything else in bind.
     */
    public class myViewHolder extends RecyclerView.ViewHolder  {


        public final View mView;
        private final TextView sifraNaziv;
        private final TextView adresaGrad;
        public final TextView telefon;
        private final TextView saldo;
        final TextView jeLiKupacPrimalac;
        ImageView slikicaVise;

        public Partner klasa;

        private boolean pravoGledanjaSalda = false;

        private myViewHolder (View view) {

            super(view);

            mView = view;
            sifraNaziv = (TextView) mView.findViewById(R.id.lblSifraNazivPartnera);
            adresaGrad = (TextView) mView.findViewById(R.id.lblAdresaGradPartnera);
            telefon = (TextView) mView.findViewById(R.id.lblTelefon);
            saldo = (TextView) mView.findViewById(R.id.lblSaldo);
            jeLiKupacPrimalac = (TextView) mView.findViewById(R.id.lblKupacPrimalac);
            slikicaVise = (ImageView) mView.findViewById(R.id.icon_podmeni_partnera);


            // The balance is shown only when getGK() is positive at the time this holder is
            // created.
            if (SessionManager.getInstance().getGK() > 0) {
                pravoGledanjaSalda = true;
            }

            // Compact mode hides the icon; this adapter attaches no listener to it either way.
            if (!bPuniPrikaz) {
                slikicaVise.setVisibility(View.GONE);
            }
        }

        public void bind(Partner partner) {


            // Warnings starting with "*" get NeispravanPartner; other or empty warnings get
            // IspravanPartner, so a recycled row always has its style reset.
            String upoz = partner.getUpozorenje();
            if(!upoz.equals("")){
                if(upoz.startsWith("*")){
                    // The single-argument setTextAppearance needs API 23 (M); older devices take
                    // the Context overload.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        sifraNaziv.setTextAppearance(R.style.NeispravanPartner);
                    } else {
                        sifraNaziv.setTextAppearance(cont,R.style.NeispravanPartner);
                    }
                }
                else
                {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        sifraNaziv.setTextAppearance(R.style.IspravanPartner);
                    } else {
                        sifraNaziv.setTextAppearance(cont,R.style.IspravanPartner);
                    }
                }
            }
            else
            {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    sifraNaziv.setTextAppearance(R.style.IspravanPartner);
                } else {
                    sifraNaziv.setTextAppearance(cont,R.style.IspravanPartner);
                }
            }



            // A partner whose code equals this exact string, compared ignoring case, skips the
            // format strings and the balance permission: name and address alone, 0 in the
            // kupacPrimalac field, and N/A on circle_bg as the balance.
            if (partner.getSifra().equalsIgnoreCase("-321321"))
            {
                sifraNaziv.setText(partner.getNaziv());
                adresaGrad.setText(partner.getAdresa());
                jeLiKupacPrimalac.setText(String.valueOf(0));
                telefon.setText(partner.getTelefon());
                saldo.setText("N/A");
                saldo.setBackgroundResource(R.drawable.circle_bg);
            }
            else
            {
                // Code and name, then city and address, go through the two-argument
                // dva_stringa_zajedno format.
                sifraNaziv.setText(String.format(cont.getResources().getString(R.string.dva_stringa_zajedno), partner.getSifra(), partner.getNaziv()));
                adresaGrad.setText(String.format(cont.getResources().getString(R.string.dva_stringa_zajedno), partner.getGrad(), partner.getAdresa()));
                jeLiKupacPrimalac.setText(String.valueOf(partner.getKupacPrimalac()));
                telefon.setText(partner.getTelefon());
                if (pravoGledanjaSalda) {

                    saldo.setText(String.format(cont.getResources().getString(R.string.iznos_u_KM_stringovski), df.format(partner.getSaldo())));

                    // Same rule as the searchable list: with a nonzero limit, e.g. limit 500,
                    // balance 300 with getDugDpo() 0 gives circle_bg and balance 600 with
                    // getDugDpo() 0 gives saldo_bg_zut; a zero limit gives circle_bg.
                    if (partner.getMaksimalniDug() != 0) {
                        if (partner.getSaldo() < partner.getMaksimalniDug() && partner.getDugDpo() == 0) {
                            saldo.setBackgroundResource(R.drawable.circle_bg);
                        } else if (partner.getSaldo() < partner.getMaksimalniDug() && partner.getDugDpo() != 0) {
                            saldo.setBackgroundResource(R.drawable.saldo_bg_nar);
                        }
                        else if (partner.getSaldo() >= partner.getMaksimalniDug() && partner.getDugDpo() == 0){
                            saldo.setBackgroundResource(R.drawable.saldo_bg_zut);
                        }
                        else
                            saldo.setBackgroundResource(R.drawable.saldo_bg_crvena);

                    } else
                        saldo.setBackgroundResource(R.drawable.circle_bg);
                } else {
                    saldo.setVisibility(View.GONE);
                }
            }

        }
    }
}
