/*
 * Shows a list of GKDetalji rows taken from the activity-scoped FinIzvjestajiViewModel.
 * onCreateView builds the adapter and the RecyclerView. onActivityCreated then subscribes to
 * getStalnoDetalji for the view's lifetime, and every emission replaces the adapter's contents.
 * The inner adapter shows one placeholder row when its list is empty; otherwise it shows one row
 * per item, with amounts using comma decimals and dot grouping.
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

import ba.eline.android.ami.R;
import ba.eline.android.ami.databinding.FragmentStalnaStaBinding;
import ba.eline.android.ami.klase.GKDetalji;
import ba.eline.android.ami.model.FinIzvjestajiViewModel;
import ba.eline.android.ami.utility.DTUtills;
import ba.eline.android.ami.utility.DividerItemDecoration;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.List;

public class StalnaStaFrag  extends Fragment {

    FragmentStalnaStaBinding binding;
    FinIzvjestajiViewModel fragmentViewModel;
    private StalnoRecyclerViewAdapter dataAdapter;
    private Context cont;


    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Stored here because onAttach runs before onCreateView, which uses this context for the
        // layout manager and the divider.
        cont=context;
    }

    public static StalnaStaFrag newInstance() {

        return new StalnaStaFrag();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        binding = FragmentStalnaStaBinding.inflate(inflater, container, false);
        setHasOptionsMenu(true);
        dataAdapter=new StalnoRecyclerViewAdapter();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(cont);
        binding.stalnadetaljiList.setLayoutManager(linearLayoutManager);
        binding.stalnadetaljiList.setItemAnimator(new DefaultItemAnimator());
        binding.stalnadetaljiList.setHasFixedSize(true);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(cont, 1);
        binding.stalnadetaljiList.addItemDecoration(dividerItemDecoration);
        binding.stalnadetaljiList.setAdapter(dataAdapter);
        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Scoping to requireActivity shares one ViewModel instance with the host activity and its
        // other fragments, so data loaded there appears here.
        fragmentViewModel = new ViewModelProvider(requireActivity()).get(FinIzvjestajiViewModel.class);

        // Observing with the view lifecycle owner ends the subscription when the view is
        // destroyed, and a recreated view subscribes again; LiveData then delivers its current
        // value right away.
        fragmentViewModel.getStalnoDetalji().observe(getViewLifecycleOwner(), new Observer<List<GKDetalji>>() {
            @Override
            public void onChanged(List<GKDetalji> lista) {
                dataAdapter.populateItems(lista);
            }
        });


    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the binding stops the fragment from holding the destroyed view hierarchy until
        // the fragment itself goes away.
        binding = null;
    }



    public class StalnoRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private final List<GKDetalji> mLista;
        private DecimalFormat df;

        /**
         * View type for the placeholder row; data rows keep the default type 0 returned by
         * super.getItemViewType.
         */
        private static final int EMPTY_VIEW = 10;//empty view

        public StalnoRecyclerViewAdapter() {
            mLista = new ArrayList<>();

            DecimalFormatSymbols symbols = new DecimalFormatSymbols();
            symbols.setDecimalSeparator(',');
            symbols.setGroupingSeparator('.');
            df = new DecimalFormat("#,###,###,##0.00", symbols);
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

            if(viewType == EMPTY_VIEW){//EMPTY VIEW ITEM
                View v = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.empty_kupci_dobavljaci, parent, false);
                return new StalnaStaFrag.StalnoRecyclerViewAdapter.EmptyViewHolder(v);
            }

            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.stalnasta_list_content, parent, false);
            return new StalnaStaFrag.StalnoRecyclerViewAdapter.myViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, final int position) {

            if (viewHolder instanceof StalnaStaFrag.StalnoRecyclerViewAdapter.myViewHolder) {
                StalnaStaFrag.StalnoRecyclerViewAdapter.myViewHolder holder = (StalnaStaFrag.StalnoRecyclerViewAdapter.myViewHolder) viewHolder;
                holder.Bind(mLista.get(position));
            }

        }


        /**
         * Returns 1 for an empty list so the placeholder takes position 0; onBindViewHolder skips
         * it because it is not a myViewHolder.
         */
        @Override
        public int getItemCount() {
            // SPECIAL CASE
            if(mLista.size()>0)
                return mLista.size();
            else
                return 1; //empty view
        }



        @Override
        public int getItemViewType(int position) {
            if(mLista.size() == 0){
                return EMPTY_VIEW;
            }
            return super.getItemViewType(position);
        }

        /**
         * Copies the incoming rows into the adapter's own list, so later changes to the caller's
         * list have no effect; a null argument would make addAll throw.
         */
        public void populateItems(List<GKDetalji> list) {
            mLista.clear();
            mLista.addAll(list);
            notifyDataSetChanged();
        }


        private class myViewHolder extends RecyclerView.ViewHolder {
            private final TextView lDatum;
            private final TextView lDuguje;
            private final TextView lPotrazuje;
            private final TextView lSaldo;
            private final TextView lNalog;
            private final TextView lObrJed;
            private final TextView lDokument;
            public final View mView;
            GKDetalji cGK;

            private myViewHolder(View view) {
                super(view);
                mView=view;
               lDatum = view.findViewById(R.id.lblDatumDokumenta);
               lDuguje = view.findViewById(R.id.lblDuguje);
               lPotrazuje = view.findViewById(R.id.lblPotrazuje);
               lSaldo = view.findViewById(R.id.lblSaldo);
               lNalog = view.findViewById(R.id.lblNalog);
               lObrJed= view.findViewById(R.id.lblObrJed);
               lDokument= view.findViewById(R.id.lblDokument);

            }

            private void Bind(GKDetalji cGK) {
               this.cGK=cGK;

                // The labels map to the getters as follows: lDuguje shows getIznos, lPotrazuje
                // shows getDugovanje and lSaldo shows getMaxDug.
                lDuguje.setText(df.format(cGK.getIznos()));
                lPotrazuje.setText(df.format(cGK.getDugovanje()));
                lSaldo.setText(df.format(cGK.getMaxDug()));
                lNalog.setText(cGK.getNalog());
                lObrJed.setText(cGK.getObrjed());
                lDokument.setText(cGK.getRacun());
                // A non-zero getPreostaliDug makes the date label show the R.string.ukupno text
                // instead of a date; otherwise the integer date is formatted by DTUtills.
                // getResources is the fragment's, so the fragment must be attached while rows are
                // bound.
                if(cGK.getPreostaliDug().doubleValue() !=0) {
                    lDatum.setText(getResources().getString(R.string.ukupno));
                }
                else {
                    lDatum.setText(DTUtills.formatDatumOdInt(cGK.getDatumracuna()));
                }
            }

        }
        private class EmptyViewHolder extends RecyclerView.ViewHolder {

            private EmptyViewHolder(View view) {
                super(view);
            }
        }



    }
}
