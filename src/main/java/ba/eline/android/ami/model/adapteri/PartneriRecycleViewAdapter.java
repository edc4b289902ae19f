/*
 * Shows a list of business partners in a RecyclerView with text search, a placeholder row when
 * nothing is shown, and a long-press context menu. populateItems loads the full list, getFilter
 * narrows it into a second list, and every count, view-type and bind call reads only that second
 * list. A long press stores the pressed partner in a shared field and opens the popup, and the
 * menu listener later reads that field to tell the host listener which partner an action is for.
 * Each row styles its code line by the partner's warning text and, when the session allows it,
 * shows a formatted balance with a background chosen from the debt limit.
 */
package ba.eline.android.ami.model.adapteri;

import android.content.Context;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.PopupMenu;
import androidx.recyclerview.widget.RecyclerView;

import ba.eline.android.ami.R;
import ba.eline.android.ami.klase.Partner;
import ba.eline.android.ami.sistem.SessionManager;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.List;

public class PartneriRecycleViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements Filterable {

    /**
     * View type for the single placeholder row; it only has to differ from the default type 0 that
     * super.getItemViewType returns for partner rows.
     */
    private static final int EMPTY_VIEW = 10;

    /**
     * Full unfiltered list, and also the lock that populateItems and the filter's background pass
     * synchronize on, which is why it is final and never replaced.
     */
    private final List<Partner> mLista;
    private final PartneriAdapterListener mListener;

    private final Context cont;
    /**
     * Partner of the most recent long press, written before the popup opens and read by
     * myMenuItemListener when an item is chosen; one field serves every row, so it holds the last
     * row long-pressed.
     */
    private Partner partner;
    /**
     * List the rows are drawn from: empty at first, the very same object as mLista after
     * populateItems, and the result list (or mLista again) after each filter pass.
     */
    private List<Partner> mFiltriranaLista;

    private final boolean bPuniPrikaz;
    /**
     * Formats balances with dot grouping and a comma before exactly two decimals: 1234567.5
     * becomes 1.234.567,50 and 0 becomes 0,00.
     */
    private final DecimalFormat df;

    /**
     * Callbacks to the host: a row tap, a tap on the row's extra icon, and one per context menu
     * action, each given the partner of that row.
     */
    public interface PartneriAdapterListener {
        void onRowClicked(Partner partner);
        void onSlikicaKliked(Partner partner);
        void onMenuPredracuni(Partner partner);
        void onMenuNarudzbe(Partner partner);
        void onMenuIstorija(Partner partner);
    }


    public PartneriRecycleViewAdapter(PartneriAdapterListener listener, Context cont, boolean bPuniPrikaz)
    {
        mListener = listener;
        this.cont = cont;
        mLista = new ArrayList<>();
        mFiltriranaLista = new ArrayList<>();
        this.bPuniPrikaz = bPuniPrikaz;

        DecimalFormatSymbols bhs = new DecimalFormatSymbols();
        bhs.setDecimalSeparator(',');
        bhs.setGroupingSeparator('.');
        df = new DecimalFormat("#,###,###,##0.00", bhs);
    }

    private void setPartnerLongClick(Partner partner)
    {
        this.partner = partner;
    }

    private Partner getPartnerLongClick()
    {
        return this.partner;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        RecyclerView.ViewHolder holder;
        View view;

        // EMPTY_VIEW arrives here only when getItemViewType finds the filtered list empty.
        if (viewType == EMPTY_VIEW) {
            view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.empty_partneri_view, parent, false);
            holder = new EmptyViewHolder(view);
        } else {

            view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.sifrarnicipartneri_list_content, parent, false);
            holder = new myViewHolder(view);
        }

        return holder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof myViewHolder) {

            final myViewHolder myHolder = (myViewHolder) holder;

            // Listeners are set anew on every bind because a recycled view would otherwise still
            // call back with the partner it showed before.
            final Partner partner = mFiltriranaLista.get(position);
            myHolder.bind(partner);
            myHolder.mView.setOnClickListener(view -> mListener.onRowClicked(partner));

            // The partner must be stored before the menu opens so the menu listener acts on this
            // row. Returning true consumes the long press.
            myHolder.mView.setOnLongClickListener(v -> {
                setPartnerLongClick(partner);
                showPopupMeni(v);
                return true;
            });

            myHolder.slikicaVise.setOnClickListener(view -> mListener.onSlikicaKliked(partner));
        }
    }

    @Override
    public int getItemCount() {
        // With no rows the adapter still reports one item, so the placeholder fills that position;
        // a search with no match gives count 1 and type EMPTY_VIEW.
        if (mFiltriranaLista.size() > 0) {
            return mFiltriranaLista.size();
        }
        else
        {
            return 1;
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (mFiltriranaLista.size() == 0) {

            return EMPTY_VIEW;
        }
        return super.getItemViewType(position);
    }

    public static class EmptyViewHolder extends RecyclerView.ViewHolder {

        public EmptyViewHolder(View view) {
            super(view);
        }
    }

    /**
     * Replaces the data and shows it unfiltered; search text in effect is not reapplied until the
     * filter runs again.
     */
    public void populateItems(List<Partner> listaPartnera)
    {
        // Held so the filter's background loop never iterates mLista while it is being cleared and
        // refilled.
        synchronized (mLista) {
            mLista.clear();
            mFiltriranaLista.clear();
            mLista.addAll(listaPartnera);
        }
        // From here the displayed list and the full list are one object, so changes made through
        // getFilteredList reach mLista too.
        mFiltriranaLista = mLista;

        notifyDataSetChanged();
    }

    /**
     * Returns the displayed list itself rather than a copy, so its positions match adapter
     * positions whenever it is non-empty.
     */
    public List<Partner> getFilteredList()
    {
        return mFiltriranaLista;
    }

    @Override
    public Filter getFilter() {

        // Android runs performFiltering on a worker thread and publishResults on the main thread,
        // so only the latter replaces the displayed list and notifies the view.
        return new Filter() {

            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {

                String charString = charSequence.toString();
                List<Partner> rezultat;
                // An empty query hands back mLista itself, restoring the full list without
                // copying.
                if (charString.isEmpty()) {

                    rezultat = mLista;
                } else {

                    // Matching is a case-insensitive substring test on name or code: query "AB"
                    // becomes "ab" and matches a partner named "Fabrika" as well as one with code
                    // "AB12".
                    String allLower = charString.toLowerCase();
                    List<Partner> filteredList = new ArrayList<>();
                    synchronized (mLista) {
                        for (Partner row : mLista) {

                            String chars = row.getSifra().toLowerCase();
                            if (row.getNaziv().toLowerCase().contains(allLower) || chars.contains(allLower)) {
                                filteredList.add(row);
                            }
                        }
                    }

                    rezultat = filteredList;
                }

                FilterResults filterResults = new FilterResults();
                filterResults.values = rezultat;
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                // The cast holds because both branches of performFiltering produce an ArrayList.
                mFiltriranaLista = (ArrayList<Partner>) filterResults.values;
                notifyDataSetChanged();
            }
        };
    }

    /**
     * Builds a new popup anchored at the long-pressed row each time, with a fresh
     * myMenuItemListener to handle the chosen item.
     */
    private void showPopupMeni(View view)
    {
        PopupMenu popupMenu = new PopupMenu(cont, view);
        MenuInflater inflater = popupMenu.getMenuInflater();
        inflater.inflate(R.menu.menu_context_partneri, popupMenu.getMenu());
        popupMenu.setOnMenuItemClickListener(new myMenuItemListener());
        popupMenu.show();
    }


    class myMenuItemListener implements PopupMenu.OnMenuItemClickListener {

        public myMenuItemListener()
        {

        }

        @Override
        public boolean onMenuItemClick(MenuItem menuItem) {

            // Read at click time, so it is the partner stored by the long press that opened this
            // menu.
            Partner selektiraniPartner = getPartnerLongClick();

            try
            {
                int id = menuItem.getItemId();


                if(id == R.id.action_p_novipredracun)
                {
                    mListener.onMenuPredracuni(selektiraniPartner);
                    return true;
                }
                if(id == R.id.action_p_novanarudzba)
                {
                    mListener.onMenuNarudzbe(selektiraniPartner);
                    return true;
                }
                if(id == R.id.action_p_istorija)
                {
                    mListener.onMenuIstorija(selektiraniPartner);
                    return true;
                }


                // An item id not matched above is still reported as handled, with no callback.
                return true;
            }
            catch (Exception exc)
            {
                // Any exception from a callback is printed and reported as not handled instead of
                // propagating into the menu.
                exc.printStackTrace();
                return false;
            }
        }
    }

    public class myViewHolder extends RecyclerView.ViewHolder implements View.OnLongClickListener {

        public final View mView;

        private final TextView sifraNaziv;
        private final TextView adresaGrad;
        public final TextView telefon;
        private final TextView saldo;
        final TextView jeLiKupacPrimalac;
        ImageView slikicaVise;

        public Partner klasa;

        /**
         * Decided once per holder from the session, so a change in the session only affects
         * holders created afterwards.
         */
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


            if (SessionManager.getInstance().getGK() > 0) {
                pravoGledanjaSalda = true;
            }

            // In compact mode the extra icon is hidden for the holder's whole life;
            // onBindViewHolder still attaches its click listener.
            if (!bPuniPrikaz) {
                slikicaVise.setVisibility(View.GONE);
            }
        }

        public void bind(Partner partner) {


            // A non-empty warning starting with "*" selects NeispravanPartner; any other warning,
            // or none, selects IspravanPartner. Every branch sets a style so a recycled row never
            // keeps the previous partner's look.
            String upoz = partner.getUpozorenje();
            if(!upoz.equals("")){
                if(upoz.startsWith("*")){
                    // setTextAppearance(int) exists from API 23 (M); older devices need the
                    // overload that takes a Context.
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


            // Both lines use the two-argument dva_stringa_zajedno format: code then name, and city
            // then address.
            sifraNaziv.setText(String.format(cont.getResources().getString(R.string.dva_stringa_zajedno), partner.getSifra(), partner.getNaziv()));
            adresaGrad.setText(String.format(cont.getResources().getString(R.string.dva_stringa_zajedno), partner.getGrad(), partner.getAdresa()));
            telefon.setText(partner.getTelefon());
            jeLiKupacPrimalac.setText(String.valueOf(partner.getKupacPrimalac()));

            if (pravoGledanjaSalda) {

                saldo.setText(String.format(cont.getResources().getString(R.string.iznos_u_KM_stringovski), df.format(partner.getSaldo())));

                // With a nonzero limit the background comes from two tests, balance below limit
                // and getDugDpo() zero: limit 1000, balance 1200, getDugDpo() 0 gives
                // saldo_bg_zut; balance 800 with getDugDpo() 5 gives saldo_bg_nar; balance at or
                // over the limit with nonzero getDugDpo() gives saldo_bg_crvena. A zero limit
                // gives circle_bg.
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
                // Without the right the balance view leaves the layout; since the right is fixed
                // per holder, it never needs to be made visible again.
                saldo.setVisibility(View.GONE);
            }

        }

        @Override
        public boolean onLongClick(View view) {

            return false;
        }
    }
}
