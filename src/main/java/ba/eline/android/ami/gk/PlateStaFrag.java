/*
 * Shows the Plate rows published by the activity-scoped FinIzvjestajiViewModel through
 * getPlateDetalji. onCreateView builds the RecyclerView and a static adapter, and
 * onActivityCreated subscribes with the view's lifecycle owner; each emission replaces the
 * adapter's copy of the rows. An empty list still yields one placeholder row. Rows whose sifra is
 * "-300" or "-500" are laid out differently from ordinary rows.
 */
package ba.eline.android.ami.gk;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ba.eline.android.ami.AppControler;
import ba.eline.android.ami.R;
import ba.eline.android.ami.databinding.FragmentPlateStaBinding;
import ba.eline.android.ami.klase.Plate;
import ba.eline.android.ami.model.FinIzvjestajiViewModel;
import ba.eline.android.ami.utility.DividerItemDecoration;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.List;

public class PlateStaFrag extends Fragment
{
    /**
     * Context saved in onAttach; onCreateView uses it for the layout manager and the divider, and
     * it is set before onCreateView runs.
     */
    private Context cont;
    private PlateRecyclerViewAdapter gkAdapter;
    private RecyclerView resajklView;
    FragmentPlateStaBinding binding;
    FinIzvjestajiViewModel fragmentViewModel;

    public PlateStaFrag()
    {
    }

    @Override
    public void onAttach(@NonNull Context context)
    {
        super.onAttach(context);
        cont = context;
    }

    public static ba.eline.android.ami.gk.PlateStaFrag newInstance()
    {
        return new ba.eline.android.ami.gk.PlateStaFrag();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // The binding is kept only while the view exists; onDestroyView clears it.
        binding = FragmentPlateStaBinding.inflate(inflater, container, false);
        setHasOptionsMenu(true);

        gkAdapter = new PlateRecyclerViewAdapter();
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(cont);
        binding.platedetaljiList.setLayoutManager(mLayoutManager);
        binding.platedetaljiList.setItemAnimator(new DefaultItemAnimator());
        binding.platedetaljiList.setHasFixedSize(true);

        RecyclerView.ItemDecoration dividerItemDecoration =
                new DividerItemDecoration(cont, 1);
        binding.platedetaljiList.addItemDecoration(dividerItemDecoration);

        binding.platedetaljiList.setAdapter(gkAdapter);

        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);

        // The view model is scoped to the host activity, so this fragment reads the same instance
        // as other fragments of that activity. Observing with getViewLifecycleOwner removes the
        // observer when the view is destroyed. The adapter used in the callback was created
        // earlier, in onCreateView.
        fragmentViewModel = new ViewModelProvider(requireActivity()).get(FinIzvjestajiViewModel.class);

        fragmentViewModel.getPlateDetalji().observe(getViewLifecycleOwner(), new Observer<List<Plate>>()
        {
            @Override
            public void onChanged(@Nullable List<Plate> noteList)
            {
                // populateList calls addAll on the given list, so it must be non-null.
                gkAdapter.populateList(noteList);
            }
        });
    }

    @Override
    public void onDestroyView()
    {
        super.onDestroyView();
        binding = null;
    }

    /**
     * A static nested class, so the adapter keeps no reference to the fragment; it has no Context
     * and takes resources from the AppControler singleton.
     */
    public static class PlateRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
    {
        /**
         * The adapter owns this list and refills it from each emission rather than keeping the
         * LiveData's list.
         */
        private final List<Plate> mLista = new ArrayList<>();
        /**
         * A view type distinct from the default 0 that super.getItemViewType returns, so the
         * placeholder and data rows use different layouts.
         */
        private static final int EMPTY_VIEW = 10;
        private final DecimalFormat df;

        public PlateRecyclerViewAdapter()
        {
            DecimalFormatSymbols symbols = new DecimalFormatSymbols();
            symbols.setDecimalSeparator(',');
            symbols.setGroupingSeparator('.');
            // Uses ',' for decimals and '.' for grouping in threes with two fixed decimals, for
            // example 1234567.5 becomes "1.234.567,50" and 0 becomes "0,00".
            df = new DecimalFormat("#,###,###,##0.00", symbols);
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType)
        {
            if (viewType == EMPTY_VIEW) {
                View itemView =
                        LayoutInflater.from(parent.getContext()).inflate(R.layout.empty_kupci_dobavljaci, parent, false);
                return new EmptyViewHolder(itemView);
            }

            View itemView =
                    LayoutInflater.from(parent.getContext()).inflate(R.layout.platesta_list_content, parent, false);
            return new myViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position)
        {
            // The placeholder holder has no fields, so only data holders are bound.
            if (holder instanceof myViewHolder) {
                Plate irl = mLista.get(position);
                myViewHolder myHolder = (myViewHolder) holder;
                myHolder.Bind(irl);
            }
        }

        @Override
        public int getItemCount()
        {
            // Returns 1 for an empty list, and getItemViewType then reports EMPTY_VIEW for that
            // single position, which shows the empty_kupci_dobavljaci layout.
            if (mLista.size() > 0)
                return mLista.size();
            else
                return 1;
        }

        @Override
        public int getItemViewType(int position)
        {
            if (mLista.size() == 0)
                return EMPTY_VIEW;

            return super.getItemViewType(position);
        }

        /**
         * Replaces all rows and triggers a full rebind, with no per-item change animations.
         */
        public void populateList(List<Plate> articleList)
        {
            mLista.clear();
            mLista.addAll(articleList);
            notifyDataSetChanged();
        }

        private class myViewHolder extends RecyclerView.ViewHolder
        {
            public final View mView;
            private final TextView sifraNaziv;
            private final TextView lNeto;
            private final TextView lBruto;
            private final TextView lSati;
            private final TextView lIsplata;
            private final TextView lDodaci;
            private final TextView lObustave;

            Plate cPl;

            private myViewHolder(View view)
            {
                super(view);
                mView = view;

                sifraNaziv = view.findViewById(R.id.lblRadnik);
                lNeto = view.findViewById(R.id.lblNeto);
                lBruto = view.findViewById(R.id.lblBruto);
                lSati = view.findViewById(R.id.lblSati);
                lIsplata = view.findViewById(R.id.lblZaIsplatu);
                lDodaci = view.findViewById(R.id.lblDodaci);
                lObustave = view.findViewById(R.id.lblObustave);
            }

            private void Bind(Plate pPL)
            {
                cPl = pPL;

                // Three layouts share one holder. "-300" shows the ukupno label with all six
                // amounts. "-500" shows brutoii and masa inside the label and blanks every amount
                // field. Any other sifra shows naziv and sifra through dva_stringa_sa_zagradama
                // together with all six amounts.
                if ((cPl.getSifra()).equals("-300")) {
                    sifraNaziv.setText(AppControler.getInstance().getResources().getString(R.string.ukupno));
                    lNeto.setText(df.format(cPl.getNeto()));
                    lBruto.setText(df.format(cPl.getBruto()));
                    lSati.setText(df.format(cPl.getSati()));
                    lIsplata.setText(df.format(cPl.getZaisplatu()));
                    lDodaci.setText(df.format(cPl.getDodaci()));
                    lObustave.setText(df.format(cPl.getObustave()));
                } else {
                    if ((cPl.getSifra()).equals("-500")) {
                        sifraNaziv.setText(String.format(AppControler.getInstance().getResources().getString(R.string.masa_brutoii_string), df.format(cPl.getBrutoii()), df.format(cPl.getMasa())));

                        // Holders are recycled, so these fields must be cleared explicitly or they
                        // would keep the amounts of the row bound previously.
                        lNeto.setText("");
                        lBruto.setText("");
                        lIsplata.setText("");
                        lDodaci.setText("");
                        lObustave.setText("");
                        lSati.setText("");
                    } else {
                        sifraNaziv.setText(String.format(AppControler.getInstance().getResources().getString(R.string.dva_stringa_sa_zagradama), cPl.getNaziv(), cPl.getSifra()));
                        lNeto.setText(df.format(cPl.getNeto()));
                        lBruto.setText(df.format(cPl.getBruto()));
                        lSati.setText(df.format(cPl.getSati()));
                        lIsplata.setText(df.format(cPl.getZaisplatu()));
                        lDodaci.setText(df.format(cPl.getDodaci()));
                        lObustave.setText(df.format(cPl.getObustave()));
                    }
                }
            }
        }

        /**
         * Holds only the inflated placeholder layout and has nothing to bind.
         */
        private static class EmptyViewHolder extends RecyclerView.ViewHolder
        {
            private EmptyViewHolder(View view)
            {
                super(view);
            }
        }
    }
}
