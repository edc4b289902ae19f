/*
 * Shows a searchable list of GlavnaKnjiga records taken from a view model that the host activity
 * shares, and passes a tapped record back to that view model. The fragment observes the view
 * model's list and pushes each update into the inner adapter. The adapter keeps a full list plus
 * the list it displays, and the toolbar SearchView drives the adapter's Filter, which matches on
 * code or name. A menu item toggles a show-all flag that is held both locally and in the view
 * model, and that flag chooses the item's icon.
 */
package ba.eline.android.ami.gk;

import android.app.SearchManager;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ba.eline.android.ami.AppControler;
import ba.eline.android.ami.R;
import ba.eline.android.ami.databinding.FragmentStalnaZagBinding;
import ba.eline.android.ami.klase.GlavnaKnjiga;
import ba.eline.android.ami.model.FinIzvjestajiViewModel;
import ba.eline.android.ami.utility.DTUtills;
import ba.eline.android.ami.utility.DividerItemDecoration;

import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class StalnaZagFrag extends Fragment {


    //region utility
    private Context cont;
    /**
     * Fragments need a public no-argument constructor so the system can recreate them; newInstance
     * only wraps it.
     */
    public StalnaZagFrag() {
    }


    @Override
    public void onAttach(Context context) {//fired first on frag creation
        super.onAttach(context);
        // The context is kept for building the layout manager and divider in onCreateView, which
        // runs after onAttach.
        cont = context;

    }

    public static StalnaZagFrag newInstance() {
        StalnaZagFrag fragment = new StalnaZagFrag();
        return fragment;
    }
    //endregion

    private StalnaRecyclerViewAdapter dataAdapter;

    /**
     * Local copy of the view model's show-all flag. It is true until onActivityCreated reads the
     * stored value, and onPrepareOptionsMenu uses it to pick the icon.
     */
    private boolean bPrikazSvihStalnihLokalno = true;
    private ArrayList<GlavnaKnjiga> listaSamoSaStanjem;

    FinIzvjestajiViewModel fragmentViewModel;

    /**
     * Non-null only between onCreateView and onDestroyView.
     */
    FragmentStalnaZagBinding binding;


    //region system


    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        binding = FragmentStalnaZagBinding.inflate(inflater, container, false);
        View view = binding.getRoot();

        // Without this call the fragment's onCreateOptionsMenu, onPrepareOptionsMenu and
        // onOptionsItemSelected would not be called.
        setHasOptionsMenu(true);

        //region data
        dataAdapter = new StalnaRecyclerViewAdapter();
        LinearLayoutManager mLayoutMgr = new LinearLayoutManager(cont);
        binding.stalnaList.setLayoutManager(mLayoutMgr);
        binding.stalnaList.setItemAnimator(new DefaultItemAnimator());
        binding.stalnaList.setHasFixedSize(true);
        DividerItemDecoration mDecoration = new DividerItemDecoration(cont, 1);
        binding.stalnaList.addItemDecoration(mDecoration);
        // The adapter starts empty, so it reports one row and shows the placeholder until the
        // first observed list arrives.
        binding.stalnaList.setAdapter(dataAdapter);
        //endregion

        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Scoped to the activity, so this instance, with its list, flag and selection, is shared
        // with anything else that uses this activity as owner.
        fragmentViewModel = new ViewModelProvider(requireActivity()).get(FinIzvjestajiViewModel.class);
        bPrikazSvihStalnihLokalno = fragmentViewModel.getPrikazSvihStalnih();
        // The view lifecycle owner stops updates once the view is destroyed. Each emitted list
        // replaces the adapter contents and drops any filtered result.
        fragmentViewModel.getListaStalnih().observe(getViewLifecycleOwner(), new Observer<List<GlavnaKnjiga>>() {
            @Override
            public void onChanged(List<GlavnaKnjiga> listaStalnih) {
                dataAdapter.populateItems(listaStalnih);
            }
        });
    }

    @Override
    public void onDestroyView(){
        super.onDestroyView();
        // The fragment can outlive its view, so dropping the binding releases the destroyed views.
        binding = null;
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu)
    {
        //region optionsMenu
        if (bPrikazSvihStalnihLokalno) {
            // Index 1 is the second item of the inflated menu. The add icon is shown while all
            // entries are shown, and the compass icon otherwise.
            menu.getItem(1).setIcon(android.R.drawable.ic_menu_add);
        } else {
            menu.getItem(1).setIcon(android.R.drawable.ic_menu_compass);
        }
        //endregion
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();
        //region sastanjem
        if (id == R.id.action_sastanjem) {
            // Invalidation only schedules a rebuild, so onPrepareOptionsMenu runs later and sees
            // the flag toggled on the next lines.
            requireActivity().invalidateOptionsMenu();
            bPrikazSvihStalnihLokalno=!bPrikazSvihStalnihLokalno;
            // Storing the flag in the view model lets onActivityCreated read it back when the view
            // is rebuilt.
            fragmentViewModel.setPrikazSvihStalnih(bPrikazSvihStalnihLokalno);
            return true;
        }
        //endregion

        return super.onOptionsItemSelected(item);
    }



    //endregion

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater)
    {
        //region search
        // Inflate the menu; this adds items to the action bar if it is present.
        inflater.inflate(R.menu.menu_sifrarnici, menu);

        // Associate searchable configuration with the SearchView
        final SearchManager searchManager =
                (SearchManager) AppControler.getInstance().getSystemService(Context.SEARCH_SERVICE);
        // The SearchView is the action view of action_search in the same menu, and its searchable
        // configuration comes from the host activity.
        SearchView searchView =
                (SearchView) menu.findItem(R.id.action_search).getActionView();
        searchView.setSearchableInfo(
                searchManager.getSearchableInfo(requireActivity().getComponentName()));
        // Integer.MAX_VALUE lifts the default width cap so the expanded field can span the
        // toolbar.
        searchView.setMaxWidth(Integer.MAX_VALUE);

        // listening to search query text change
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // filter recycler view when query submitted
                dataAdapter.getFilter().filter(query);
                // Filtering runs asynchronously and ends in publishResults. Returning false leaves
                // the SearchView's default handling in place.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String query) {
                // filter recycler view when text is changed
                dataAdapter.getFilter().filter(query);
                // Filtering on every keystroke keeps the list in step with the typed text, and a
                // newer filter request supersedes a pending one.
                return false;
            }
        });
        //endregion
    }

    /**
     * Shows mFiltriranaLista, which is either mLista itself or a filtered copy of it, and renders
     * a single placeholder row when there is nothing to show.
     */
    public class StalnaRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements Filterable {

        //region init adaptera sa listom
        private static final int EMPTY_VIEW=10;
        private final List<GlavnaKnjiga> mLista = new ArrayList<>();
        private  List<GlavnaKnjiga> mFiltriranaLista = new ArrayList<>();
        private DecimalFormat df;


        public StalnaRecyclerViewAdapter() {

            DecimalFormatSymbols symbols = new DecimalFormatSymbols();
            symbols.setDecimalSeparator(',');
            symbols.setGroupingSeparator('.');
            // Amounts use a comma for decimals, a dot for grouping and always two decimals:
            // 1234567.5 becomes 1.234.567,50 and -326598.07 becomes -326.598,07.
            df = new DecimalFormat("#,###,###,##0.00",symbols);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType == EMPTY_VIEW) {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.empty_kupci_dobavljaci, parent, false);
                EmptyViewHolder mEmptyViewHolder = new EmptyViewHolder(view);
                return mEmptyViewHolder;
            }
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.stalna_list_content, parent, false);
            myViewHolder mViewHolder = new myViewHolder(view);
            return mViewHolder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

            // The instanceof check leaves the placeholder row unbound, because the list has no
            // entry at its position 0.
            if (holder instanceof myViewHolder) {
                final myViewHolder bvHolder = (myViewHolder) holder;
                final GlavnaKnjiga gk = mFiltriranaLista.get(position);
                bvHolder.Bind(gk);

                // A new listener is set on every bind and captures this row's entry, so a recycled
                // view reports the entry it currently shows.
                bvHolder.mView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        //region prenos podataka u fin izv

                        fragmentViewModel.setIndex(1);
                        fragmentViewModel.setSifraStalnog(gk.getSifra());

                        //endregion
                    }
                });
            }
        }

        @Override
        public int getItemViewType(int position) {
            // With 0 entries, getItemCount returns 1 and this returns 10, so one placeholder row
            // appears. With 5 entries the count is 5 and the type is 0.
            if (mFiltriranaLista.size() == 0) {
                // empty list shows the placeholder row
                return EMPTY_VIEW;
            }
            return super.getItemViewType(position);
        }

        @Override
        public int getItemCount() {

            return mFiltriranaLista.size() > 0 ? mFiltriranaLista.size() : 1;
        }
        //endregion

        //region PopulateListSearchFilter

        public void populateItems(List<GlavnaKnjiga> docs) {
            // Locked against performFiltering, which iterates mLista on the Filter's worker
            // thread.
            synchronized (mLista) {
                mLista.clear();
                mFiltriranaLista.clear();
                mLista.addAll(docs);
            }
            // After this the displayed list is the same object as mLista, so any earlier search
            // result is discarded until the next filter call.
            mFiltriranaLista = mLista;

            notifyDataSetChanged();
        }

        @Override
        public Filter getFilter() {
            return new Filter() {
                @Override
                protected FilterResults performFiltering(CharSequence charSequence) {
                    String charString = charSequence.toString();
                    List<GlavnaKnjiga> rezultat;
                    // An empty query shows mLista itself, not a copy.
                    if (charString.isEmpty()) {
                        rezultat = mLista;
                    } else {
                        // Case-insensitive substring match on name or code: the query "ab" keeps
                        // an entry with code "AB12" or name "Laboratorij".
                        String filterPattern = charString.toLowerCase();

                        ArrayList<GlavnaKnjiga> filteredList = new ArrayList<>();
                        synchronized (mLista) {
                            for (GlavnaKnjiga myStavkaZG : mLista) {
                                String sLowerNaziv = myStavkaZG.getNaziv().toLowerCase();
                                String sLowerSifra = myStavkaZG.getSifra().toLowerCase();
                                if (sLowerNaziv.contains(filterPattern) || sLowerSifra.contains(filterPattern)) {
                                    filteredList.add(myStavkaZG);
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
                    // publishResults runs on the main thread. The cast holds because mLista is
                    // created as an ArrayList and the filtered result is built as one.
                    mFiltriranaLista = (ArrayList<GlavnaKnjiga>) filterResults.values;
                    notifyDataSetChanged();
                }
            };
        }

        //endregion

        //region view holder

        private class myViewHolder extends RecyclerView.ViewHolder {
            //region init komponenti liste
            private final TextView sifraNaziv;
            private final TextView lSaldo;
            private final TextView lDatumNabavke;
            public final View mView;
            GlavnaKnjiga cGK;

            //endregion

            private myViewHolder(View itemView) {
                super(itemView);
                mView = itemView;
                sifraNaziv = itemView.findViewById(R.id.lblSifraSredstva);
                lSaldo = itemView.findViewById(R.id.lblSaldo);
                lDatumNabavke = itemView.findViewById(R.id.lblDatumNabavke);
            }

            /**
             * Fills three labels from the entry: code and name through a two-argument string
             * resource, the formatted amount, and the date.
             */
            private void Bind(GlavnaKnjiga gk) {

                this.cGK = gk;
                final String sNazivSifra = String.format(AppControler.getInstance().getResources().getString(R.string.dva_stringa_prvi_u_zagradi), gk.getSifra(), gk.getNaziv());

                sifraNaziv.setText(sNazivSifra);

                String saldoDecimal = df.format(gk.getIznos());
                lSaldo.setText(saldoDecimal);

                // The date passes through DTUtills as text and is parsed back with the pattern
                // yyyy MM dd. Parsing succeeds only when DatumUString yields that pattern, and the
                // date is then printed in the device's default date style.
                String sDatum = DTUtills.DatumUString(gk.getDatumpromjene());
                SimpleDateFormat formatGK = new SimpleDateFormat("yyyy MM dd", Locale.getDefault());

                Date date;
                try {
                    date=formatGK.parse(sDatum);
                    DateFormat dateFormat = DateFormat.getDateInstance();
                    String sDatumPrepravljeno = dateFormat.format(date);
                    lDatumNabavke.setText(String.format(AppControler.getInstance().getResources().getString(R.string.stalna_datum_nabavke), sDatumPrepravljeno));
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }


        }

        /**
         * Holder for the placeholder layout, which has nothing to bind.
         */
        private class EmptyViewHolder extends RecyclerView.ViewHolder {
            private EmptyViewHolder(View itemView) {
                super(itemView);
            }
        }
        //endregion
    }


}
