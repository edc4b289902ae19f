/*
 * Shows price-list articles (Cjenovnik) in a RecyclerView, with text filtering and a click
 * callback for each row. populateItems fills the master list and points the displayed list at that
 * same object. getFilter builds a Filter: performFiltering picks matches from the master list, and
 * publishResults swaps the displayed list and redraws. When the displayed list is empty,
 * getItemCount reports one row and getItemViewType returns EMPTY_VIEW, so onCreateViewHolder
 * inflates a placeholder layout instead of an article row. Amounts are formatted with a comma
 * decimal separator and dot grouping.
 */
package ba.eline.android.ami.model.adapteri;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import ba.eline.android.ami.R;
import ba.eline.android.ami.klase.Cjenovnik;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.List;

public class ArtikliRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements Filterable
{
    private final Context mContext;
    /**
     * Master list with every loaded article; it is also the lock object for the synchronized
     * blocks in populateItems, clearListItems and performFiltering.
     */
    private final List<Cjenovnik> mListaArtikala;
    /**
     * List the rows are drawn from. After populateItems it is the same object as mListaArtikala;
     * after filtering it is either that object or a new list of matches.
     */
    private List<Cjenovnik> mFiltiranaListaArtikala;
    private final ArtikliAdapterListener mListener;
    /**
     * Shared by all rows; with the constructor's symbols, 1234567.5 prints as "1.234.567,50".
     */
    private final DecimalFormat df;
    /**
     * Placeholder view type; it has to differ from the value super.getItemViewType returns for
     * normal rows.
     */
    private static final int EMPTY_VIEW = 10;


    public interface ArtikliAdapterListener
    {
        void onArtikliRowClicked(Cjenovnik artikal);
    }

    /**
     * Non-static so onBind can read the adapter's mContext and df.
     */
    public class myViewHolder extends RecyclerView.ViewHolder
    {
        private final TextView sifraKataloski;
        private final TextView artZamjenski;
        private final TextView naziv;
        private final TextView vpc,mpc;
        private final TextView stanje;
        public final View mView;

        public myViewHolder(View v)
        {
            super(v);
            mView = v;
            sifraKataloski = v.findViewById(R.id.sifra_i_kataloski);
            artZamjenski = v.findViewById(R.id.artZamjenski);
            naziv = v.findViewById(R.id.artikalNaziv);
            vpc = v.findViewById(R.id.vpc);
            mpc = v.findViewById(R.id.mpc);
            stanje = v.findViewById(R.id.stanjeKolicine);
        }

        public void onBind(final Cjenovnik artikal)
        {
            sifraKataloski.setText(String.format(mContext.getResources().getString(R.string.dva_stringa_zajedno),artikal.getSifra(),artikal.getKataloskiBroj()));
            artZamjenski.setText(artikal.getArtZamjenski());
            naziv.setText(artikal.getArtikalNaziv());
            // Stock is capped at the article's limit: stanje 150 with granica 100 prints 100,00
            // through stanje_veceod_string, while stanje 40 prints 40,00 through stanje_string.
            // Equal values show the real stock.
            if(artikal.getStanje() > artikal.getGranicaKolicine())
                stanje.setText(String.format(mContext.getResources().getString(R.string.stanje_veceod_string),df.format(artikal.getGranicaKolicine())));
            else
                stanje.setText(String.format(mContext.getResources().getString(R.string.stanje_string),df.format(artikal.getStanje())));
            vpc.setText(String.format(mContext.getResources().getString(R.string.vpc_string), df.format(artikal.getVpc())));
            mpc.setText(String.format(mContext.getResources().getString(R.string.mpc_string), df.format(artikal.getMpc())));
        }
    }

    public ArtikliRecyclerViewAdapter(Context context, ArtikliAdapterListener listener)
    {
        mContext = context;
        mListener = listener;
        mListaArtikala = new ArrayList<>();
        mFiltiranaListaArtikala = new ArrayList<>();
        DecimalFormatSymbols symbols = new DecimalFormatSymbols();
        symbols.setDecimalSeparator(',');
        symbols.setGroupingSeparator('.');
        // Always two decimals and at least one integer digit, so 0.5 prints as "0,50".
        df = new DecimalFormat("#,###,###,##0.00",symbols);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType)
    {
        if(viewType == EMPTY_VIEW)
        {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.artiklistavke_empty_list_content,parent,false);
            return new EmptyViewHolder(v);
        }
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.artiklistavke_list_content, parent, false);
        return new ArtikliRecyclerViewAdapter.myViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position)
    {
        // The placeholder holder has nothing to bind, and position 0 would not index the empty
        // list.
        if(holder instanceof myViewHolder)
        {
            final Cjenovnik artikal = mFiltiranaListaArtikala.get(position);
            myViewHolder mHolder = (myViewHolder) holder;
            ((myViewHolder) holder).onBind(artikal);
            // The listener is set again on every bind because holders are recycled; the lambda
            // captures the article for this position.
            mHolder.mView.setOnClickListener(view -> mListener.onArtikliRowClicked(artikal));
        }
    }
    @Override
    public int getItemViewType(int position)
    {
        // An empty displayed list makes the single row from getItemCount the placeholder.
        if (mFiltiranaListaArtikala.size() == 0)
            return EMPTY_VIEW;
        return super.getItemViewType(position);
    }

    @Override
    public int getItemCount()
    {
        // Returns 1 when empty so that the placeholder row exists.
        if(mFiltiranaListaArtikala.size()>0)
            return mFiltiranaListaArtikala.size();
        return 1;
    }

    public void populateItems(List<Cjenovnik> lista)
    {
        synchronized (mListaArtikala)
        {
            mListaArtikala.clear();
            mFiltiranaListaArtikala.clear();
            mListaArtikala.addAll(lista);
        }
        // From here on both fields name the same list object, so an empty constraint in the filter
        // shows exactly this list.
        mFiltiranaListaArtikala = mListaArtikala;
        notifyDataSetChanged();
    }

    /**
     * Empties the data under the master-list lock; the redraw then shows the placeholder row.
     */
    public void clearListItems()
    {
        synchronized (mListaArtikala)
        {
            mListaArtikala.clear();
            mFiltiranaListaArtikala.clear();
        }
        notifyDataSetChanged();
    }

    public Filter getFilter()
    {
        // A new Filter is built on each call; Android's Filter runs performFiltering on a worker
        // thread and publishResults on the UI thread.
        return new Filter()
        {
            @Override
            protected Filter.FilterResults performFiltering(CharSequence charSequence)
            {
                String charString = charSequence.toString();
                List<Cjenovnik> rezultat;
                // An empty constraint returns the master list object itself, not a copy.
                if (charString.isEmpty())
                {
                    rezultat = mListaArtikala;
                } else
                {
                    // Name and codes are lowercased too, so matching ignores case.
                    charString = charString.toLowerCase();
                    String[] rijeci=null;
                    String artNaziv;
                    int brojrjeci = 0;
                    // Input with a space is split into words. "abc " splits to ["abc"], which
                    // still takes the multi-word path. Repeated spaces give empty pieces, and
                    // those match any name because contains("") is true.
                    if(charString.contains(" "))
                    {
                        rijeci = charString.split(" ");
                        brojrjeci = rijeci.length;
                    }
                    List<Cjenovnik> filteredList = new ArrayList<>();
                    boolean uslovOk;
                    synchronized (mListaArtikala)
                    {
                        // Multi-word search checks only the name, and every word must appear in
                        // it, in any order.
                        if (brojrjeci>0)//imamo vise rijeci da filtriramo
                        {
                            for (Cjenovnik art : mListaArtikala)
                            {
                                artNaziv = art.getArtikalNaziv().toLowerCase();
                                uslovOk=true;
                                // Stops at the first word the name lacks and skips the article.
                                for(int j=0;j < brojrjeci;j++)
                                {
                                    if(!artNaziv.contains(rijeci[j].trim()))
                                    {
                                        uslovOk=false;
                                        break;
                                    }
                                }
                                if(!uslovOk)
                                    continue;
                                filteredList.add(art);
                            }
                        } else //imamo samo jednu rijec po kojoj filtriramo
                        {
                            // Single-word search matches if the text appears in the name, code,
                            // catalogue number or substitute field; "12" matches any article whose
                            // code contains "12".
                            for (Cjenovnik artikal : mListaArtikala)
                            {
                                String sifra = artikal.getSifra().toLowerCase();
                                artNaziv = artikal.getArtikalNaziv().toLowerCase();
                                String kataloski = artikal.getKataloskiBroj().toLowerCase();
                                String zamjenski = artikal.getArtZamjenski().toLowerCase();
                                if (artNaziv.contains(charString) || sifra.contains(charString) ||kataloski.contains(charString) || zamjenski.contains(charString))
                                    filteredList.add(artikal);
                            }
                        }
                    }
                    rezultat = filteredList;
                }
                // The chosen list is assigned to the field only in publishResults.
                FilterResults filterResults = new FilterResults();
                filterResults.values = rezultat;
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results)
            {
                // Replaces the displayed list with the result, which may be the master list
                // itself.
                mFiltiranaListaArtikala = (ArrayList<Cjenovnik>) results.values;
                notifyDataSetChanged();
            }
        };
    }

    private static class EmptyViewHolder extends RecyclerView.ViewHolder
    {
        private EmptyViewHolder(View v)
        {
            super(v);
        }
    }
}
