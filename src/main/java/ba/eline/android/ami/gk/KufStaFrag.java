/*
 * Lists detail rows that come from getKufDetalji of the FinIzvjestajiViewModel shared with the
 * host activity. onCreateView builds the view binding and the adapter. onActivityCreated then
 * observes the LiveData, and each change replaces everything in the adapter. Tapping a row whose
 * gkmddc is not empty passes that value to setDownloadFile on the ViewModel. Rows with an empty
 * value get a different text style on the supplier name, and taps on them do nothing.
 */
package ba.eline.android.ami.gk;

import android.content.Context;
import android.os.Build;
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

import ba.eline.android.ami.R;
import ba.eline.android.ami.databinding.FragmentKufStaBinding;
import ba.eline.android.ami.klase.GKDetalji;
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

public class KufStaFrag extends Fragment {

    private Context cont;
    private KufKifRecyclerViewAdapter dataAdapter;
    FinIzvjestajiViewModel fragmentViewModel;
    FragmentKufStaBinding binding;

    public KufStaFrag() {
        // Required empty public constructor
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The context is kept for the layout manager, the divider and the older setTextAppearance
        // call in Bind.
        cont = context;
    }

    public static KufStaFrag newInstance() {
        return new KufStaFrag();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    ) {

        // Inflate the layout for this fragment
        this.binding = FragmentKufStaBinding.inflate(inflater, container, false);

        this.setHasOptionsMenu(true);
        this.dataAdapter = new KufKifRecyclerViewAdapter();
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(cont);
        this.binding.kufkifdetaljiList.setLayoutManager(mLayoutManager);
        this.binding.kufkifdetaljiList.setItemAnimator(new DefaultItemAnimator());
        // Fixed size is allowed because content changes don't alter the RecyclerView's own
        // dimensions.
        this.binding.kufkifdetaljiList.setHasFixedSize(true);
        DividerItemDecoration itemDecor = new DividerItemDecoration(cont, 1);
        this.binding.kufkifdetaljiList.addItemDecoration(itemDecor);
        this.binding.kufkifdetaljiList.setAdapter(dataAdapter);

        return this.binding.getRoot();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The ViewModel is scoped to the activity, so this fragment and the activity share one
        // instance. The view lifecycle owner removes the observer when the view is destroyed,
        // which fits with binding being set to null.
        fragmentViewModel = new ViewModelProvider(requireActivity()).get(FinIzvjestajiViewModel.class);
        fragmentViewModel.getKufDetalji().observe(getViewLifecycleOwner(), new Observer<List<GKDetalji>>() {
            @Override
            public void onChanged(List<GKDetalji> gkDetaljis) {
                dataAdapter.populateList(gkDetaljis);
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the view binding so the destroyed view tree is no longer referenced.
        this.binding = null;
    }


    public class KufKifRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        /**
         * The adapter owns this list, and populateList copies incoming rows into it.
         */
        private final List<GKDetalji> mLista = new ArrayList<>();
        private DecimalFormat df;

        private static final int EMPTY_VIEW = 10;


        public KufKifRecyclerViewAdapter() {
            DecimalFormatSymbols symbols = new DecimalFormatSymbols();
            symbols.setDecimalSeparator(',');
            symbols.setGroupingSeparator('.');
            // Same number format as elsewhere: 1234.5 is shown as "1.234,50".
            df = new DecimalFormat("#,###,###,##0.00", symbols);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            RecyclerView.ViewHolder viewHolder;
            View v;
            if (viewType == EMPTY_VIEW) {
                v = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.empty_kupci_dobavljaci, parent, false);

                viewHolder = new EmptyViewHolder(v);
            } else {
                v = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.kufkifsta_list_content, parent, false);
                viewHolder = new myViewHolder(v);
            }

            return viewHolder;

        }

        @Override
        public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
            if (holder instanceof myViewHolder) {
                final myViewHolder vh = (myViewHolder) holder;
                final GKDetalji gk = mLista.get(position);
                vh.Bind(gk);
                vh.mView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // An empty gkmddc means the row has nothing to download, so the tap is
                        // ignored.
                        if (!gk.getGkmddc().equals("")) {
                            fragmentViewModel.setDownloadFile(gk.getGkmddc());
                        }
                    }
                });
            }
        }

        @Override
        public int getItemCount() {
            // An empty list still reports one row so that the placeholder view is shown.
            return (mLista.size() > 0 ? mLista.size() : 1);
        }

        @Override
        public int getItemViewType(int position) {
            // Any non-zero type works for EMPTY_VIEW; it is separate from the default type 0 used
            // for data rows.
            return mLista.size() == 0 ? EMPTY_VIEW : super.getItemViewType(position);
        }

        private class myViewHolder extends RecyclerView.ViewHolder {

            public final View mView;
            private final TextView lDatum;
            private final TextView lDobavljac;
            private final TextView lIznos;
            private final TextView lOsnovica;
            private final TextView lPDVDa;
            private final TextView lPDVNe;
            private final TextView lFaktura;

            GKDetalji cGK;

            private myViewHolder(View itemView) {
                super(itemView);
                mView = itemView;

                lDatum = itemView.findViewById(R.id.lblDatumDokumenta);
                lDobavljac = itemView.findViewById(R.id.lblDobavljac);
                lIznos = itemView.findViewById(R.id.lblIznos);
                lOsnovica = itemView.findViewById(R.id.lblOsnovica);
                lPDVDa = itemView.findViewById(R.id.lblPDVDa);
                lPDVNe = itemView.findViewById(R.id.lblPDVNe);
                lFaktura = itemView.findViewById(R.id.lblFaktura);
            }

            private void Bind(GKDetalji gk) {

                cGK = gk;
                // Labels map to getters as follows: Iznos to getIznos, Osnovica to getDugovanje,
                // PDVDa to getMaxDug and PDVNe to getPreostaliDug, all with the adapter's number
                // format.
                lIznos.setText(df.format(gk.getIznos()));
                lOsnovica.setText(df.format(gk.getDugovanje()));
                lPDVDa.setText(df.format(gk.getMaxDug()));
                lDobavljac.setText(gk.getKupac());
                lPDVNe.setText(df.format(gk.getPreostaliDug()));
                lFaktura.setText(gk.getRacun());
                // The supplier label's style shows whether a tap on the row will start a download,
                // matching the check in onBindViewHolder.
                if (gk.getGkmddc().equals("")) {
                    // The single-argument setTextAppearance needs API 23. Older versions use the
                    // form that takes a context.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        lDobavljac.setTextAppearance(R.style.KufDisableDownload);
                    } else {
                        lDobavljac.setTextAppearance(cont, R.style.KufDisableDownload);
                    }
                } else {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        lDobavljac.setTextAppearance(R.style.KufEnableDownload);
                    } else {
                        lDobavljac.setTextAppearance(cont, R.style.KufEnableDownload);
                    }

                }
                // The date text from DTUtills is read with the pattern "yyyy MM dd" and shown
                // again in the device locale's default date format. If it can't be parsed, the
                // stack trace is printed and the label keeps its earlier text.
                String mStringDatum = DTUtills.DatumUString(gk.getDatumracuna());
                // This local df is a date parser. Within the rest of Bind it hides the adapter's
                // number formatter of the same name.
                SimpleDateFormat df = new SimpleDateFormat("yyyy MM dd", Locale.getDefault());
                try {
                    Date sDatum = df.parse(mStringDatum);
                    DateFormat dfc = DateFormat.getDateInstance();

                    lDatum.setText(dfc.format(sDatum));
                } catch (ParseException e) {
                    e.printStackTrace();
                }

            }
        }

        private class EmptyViewHolder extends RecyclerView.ViewHolder {
            private EmptyViewHolder(View itemView) {
                super(itemView);
            }
        }

        /**
         * Replaces all rows with the given ones and redraws the whole list, so an empty list shows
         * the placeholder.
         */
        public void populateList(List<GKDetalji> pFakture) {
            mLista.clear();
            mLista.addAll(pFakture);
            notifyDataSetChanged();
        }



    }
}
