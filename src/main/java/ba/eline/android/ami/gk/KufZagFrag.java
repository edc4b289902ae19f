/*
 * Shows a list of GlavnaKnjiga entries taken from the activity-scoped FinIzvjestajiViewModel. Each
 * row shows the name and code, plus a formatted amount with a second value in parentheses.
 * onCreateView builds the binding, a progress dialog and the RecyclerView with the inner adapter.
 * onActivityCreated then subscribes to the view model's KufKif list, so each emitted list replaces
 * the adapter contents. Tapping a row writes a "sifra_naziv" key and index 1 back into the same
 * view model, so all communication with the host goes through that shared object.
 */
package ba.eline.android.ami.gk;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ba.eline.android.ami.AppControler;
import ba.eline.android.ami.R;
import ba.eline.android.ami.databinding.FragmentKufZagBinding;
import ba.eline.android.ami.klase.GlavnaKnjiga;
import ba.eline.android.ami.model.FinIzvjestajiViewModel;
import ba.eline.android.ami.utility.DividerItemDecoration;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.List;

public class KufZagFrag extends Fragment {


    /**
     * Created in onCreateView; it must exist before the observer registered in onActivityCreated
     * calls populateList.
     */
    private KufKifRecyclerViewAdapter gkAdapter;

    FinIzvjestajiViewModel fragmentViewModel;
    /**
     * Static, so one dialog is shared by every instance of this fragment. It is rebuilt from the
     * attached context in onCreateView and set to null in onDestroyView.
     */
    static ProgressDialog pDialog;
    /**
     * Set in onAttach. onCreateView relies on it for the dialog, the layout manager and the
     * divider, so onAttach must have run first.
     */
    private Context context;

    @Override
    public void onAttach(Context c) {
        super.onAttach(c);
        context=c;
    }

    FragmentKufZagBinding binding;

    public static KufZagFrag newInstance() {
        return new KufZagFrag();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment machinery adds the returned root view to the
        // container itself.
        binding =FragmentKufZagBinding.inflate(inflater, container, false);

        pDialog = new ProgressDialog(context);
        pDialog.setMessage("Učitavanje...");
        pDialog.setIndeterminate(false);
        pDialog.setCancelable(false);
        setHasOptionsMenu(true);

        gkAdapter = new KufKifRecyclerViewAdapter();
        LinearLayoutManager linearLayoutManager=new LinearLayoutManager(context);

        binding.kufkifList.setLayoutManager(linearLayoutManager);
        binding.kufkifList.setItemAnimator(new DefaultItemAnimator());
        binding.kufkifList.setHasFixedSize(true);

        DividerItemDecoration divItm=new DividerItemDecoration(context, LinearLayoutManager.VERTICAL);
        binding.kufkifList.addItemDecoration(divItm);
        binding.kufkifList.setAdapter(gkAdapter);
        return binding.getRoot();

    }



    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        fragmentViewModel = new ViewModelProvider(requireActivity()).get(FinIzvjestajiViewModel.class);
        // Using the view lifecycle owner stops updates once the view is destroyed. A view created
        // later registers a fresh observer instead of stacking duplicates on the fragment's own
        // lifecycle.
        fragmentViewModel.getKufKifLista().observe(getViewLifecycleOwner(), new Observer<List<GlavnaKnjiga>>() {
            @Override
            public void onChanged(List<GlavnaKnjiga> kartice) {

                gkAdapter.populateList(kartice);

            }
        });

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping the binding releases the old view hierarchy while the fragment instance itself
        // can outlive its view.
        binding = null;
        // The dialog is dismissed before the static reference is cleared, so a visible dialog is
        // not left showing with nothing pointing to it.
        hidepDialog();
        pDialog = null;
    }

    private static void showpDialog() {
        if (!pDialog.isShowing())
            pDialog.show();
    }

    /**
     * pDialog is null before onCreateView and after onDestroyView, hence the null check.
     */
    private static void hidepDialog() {
        if (pDialog != null && pDialog.isShowing())
            pDialog.dismiss();
    }


    /**
     * Keeps its own list. When that list is empty it reports a single item of type EMPTY_VIEW, so
     * the placeholder layout appears instead of a blank list.
     */
    public class KufKifRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        private List<GlavnaKnjiga> mLista;
        /**
         * Any value works here as long as it differs from the default type 0 that
         * super.getItemViewType returns for normal rows.
         */
        private static final int EMPTY_VIEW = 10;
        private DecimalFormat df;

        public KufKifRecyclerViewAdapter() {
            mLista = new ArrayList<>();
            DecimalFormatSymbols dfs = new DecimalFormatSymbols();
            dfs.setDecimalSeparator(',');
            dfs.setGroupingSeparator('.');
            // The separators are fixed regardless of locale, so 1234567.5 formats as
            // "1.234.567,50". There is always at least one integer digit and always two decimals,
            // so 0.5 gives "0,50".
            df = new DecimalFormat("#,###,###,##0.00", dfs);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType == EMPTY_VIEW) {
                View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.empty_kupci_dobavljaci, parent, false);
                EmptyViewHolder mh = new EmptyViewHolder(v);
                return mh;
            }
            final View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.kufkifzag_list_content, parent, false);
            return new myViewHolder(v);

        }

        @Override

        public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
            if (holder instanceof myViewHolder) {
                final myViewHolder kupdobHolder = (myViewHolder) holder;
                final GlavnaKnjiga gk = mLista.get(position);
                kupdobHolder.Bind(gk);
                kupdobHolder.mView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The key is the code and the name joined by an underscore; for example,
                        // code "A" and name "B" give "A_B".
                        String mjesec=gk.getSifra()+"_"+gk.getNaziv();
                        // The index and the key are both written to the shared view model; this
                        // fragment itself observes neither of them.
                        fragmentViewModel.setIndex(1);
                        fragmentViewModel.setKufKifMjesecGodina(mjesec);

                    }

                });
            }

        }

        @Override
        public int getItemCount() {
            // Returns 1 for an empty list so that one placeholder row exists; getItemViewType maps
            // that row to EMPTY_VIEW.
            if (mLista.size() > 0) return mLista.size();
            else return 1;
        }

        @Override
        public int getItemViewType(int position) {
            if (mLista.size() == 0)
                return EMPTY_VIEW;
            return super.getItemViewType(position);
        }

        public void setFilter(List<GlavnaKnjiga> lista) {
            mLista = new ArrayList<>();
            mLista.addAll(lista);
            notifyDataSetChanged();

        }

        public void populateList(List<GlavnaKnjiga> lista) {
            // Clears and refills the same list instance, then refreshes every row. A null argument
            // would throw from addAll.
            mLista.clear();
            mLista.addAll(lista);
            notifyDataSetChanged();
        }

        private class myViewHolder extends RecyclerView.ViewHolder {
            public final View mView;
            private final TextView lSaldo;
            private final TextView sifraNaziv;
            GlavnaKnjiga cGK;

            private myViewHolder(View view) {
                super(view);
                mView = view;
                sifraNaziv = view.findViewById(R.id.lblKufKif);
                lSaldo = view.findViewById(R.id.lblSaldo);

            }

            private void Bind(GlavnaKnjiga gk) {
                cGK=gk;
                // Strings are read through the application instance rather than the fragment, so
                // binding does not depend on the fragment still being attached.
                sifraNaziv.setText(String.format(AppControler.getInstance().getResources().getString(R.string.dva_stringa_mjesec_godina), gk.getNaziv(), gk.getSifra()));
                // The amount goes through df, while datumpromjene is only converted with
                // String.valueOf, so it appears as its raw value rather than as a formatted date.
                lSaldo.setText(String.format(AppControler.getInstance().getResources().getString(R.string.dva_stringa_sa_zagradama),df.format(gk.getIznos()),String.valueOf(gk.getDatumpromjene())));

            }
        }

        private class EmptyViewHolder extends RecyclerView.ViewHolder {
            private EmptyViewHolder(View view) {

                super(view);


            }
        }


    }

}
