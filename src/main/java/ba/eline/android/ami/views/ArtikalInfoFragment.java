/*
 * A full-screen dialog that looks up an article by the query it is given or that the user types,
 * and shows the article's details, its picture and a list of per-warehouse rows. newInstance
 * stores the query and a flag in the arguments, and onCreate copies them into fields.
 * onViewCreated then builds the list and runs the first lookup. pronadjiArtikal resolves the query
 * against the local database, fills the header labels, starts populateGrid for the list rows and
 * requests the picture. The text watcher and focus listener share ulazniString and izlazniString,
 * so leaving the field after an edit starts a new lookup. The fragment and its adapter share the
 * listaArtikala instance, which the network callbacks refill.
 */
package ba.eline.android.ami.views;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ba.eline.android.ami.R;
import ba.eline.android.ami.databinding.FragmentArtikalInfoBinding;
import ba.eline.android.ami.klase.Artikal;
import ba.eline.android.ami.klase.ArtikalInfo;
import ba.eline.android.ami.retrofitbaza.RetroClient;
import ba.eline.android.ami.retrofitbaza.RetroInterface;
import ba.eline.android.ami.retrofitklase.ArtikalInfoResponse;
import ba.eline.android.ami.retrofitklase.DownloadResponse;
import ba.eline.android.ami.retrofitklase.RetrofitErrorHelper;
import ba.eline.android.ami.sistem.SessionManager;
import ba.eline.android.ami.sqlite.DBHandler;
import ba.eline.android.ami.utility.DividerItemDecoration;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ArtikalInfoFragment extends DialogFragment {

    /**
     * Bundle keys used by newInstance to store the query and the flag, and read back by onCreate.
     */
    public static final String KEY_SIFRA = "prosljedjenasifra";
    public static final String KEY_SIFRABARKOD = "jelisifrabarkod";
    FragmentArtikalInfoBinding binding;
    ArrayList<ArtikalInfo> listaArtikala;
    ArtikalRecyclerViewAdapter artikalAdapter;
    DecimalFormat df;
    DecimalFormat df2;
    String prosljedjeniUpit = "";
    /**
     * Set to 0 when the first local lookup finds the article and to 1 when only the
     * DajArtikalKratkoPoBarKodu lookup does. It is sent to the server with the query.
     */
    int jeLiSifra = 0;
    private Context myContext;
    /**
     * Text of the field just before its latest edit, written on every beforeTextChanged.
     */
    private String ulazniString = "";
    /**
     * Text of the field after its latest edit, stored only when the edit changed the text.
     */
    private String izlazniString = "";
    /**
     * Kept so that the next populateGrid can cancel a request that has not finished yet.
     */
    private Call<ArtikalInfoResponse> artikalInfoCall;

    public static ArtikalInfoFragment newInstance(String prosljedjena, int jelisifra) {

        ArtikalInfoFragment myFragment = new ArtikalInfoFragment();

        Bundle args = new Bundle();
        args.putString(KEY_SIFRA, prosljedjena);
        args.putInt(KEY_SIFRABARKOD, jelisifra);
        myFragment.setArguments(args);
        return myFragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Stored for toasts, the layout manager, Glide and drawables, including in network
        // callbacks that run after this method.
        myContext = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // getTheme is overridden below, and DialogFragment builds its dialog from getTheme(). So
        // only STYLE_NORMAL from this call takes effect, and the theme given here does not.
        setStyle(DialogFragment.STYLE_NORMAL, android.R.style.Theme_Black_NoTitleBar);

        // Without arguments the query stays empty, so onViewCreated makes no first lookup.
        if (getArguments() != null) {
            prosljedjeniUpit = getArguments().getString(KEY_SIFRA);
            jeLiSifra = getArguments().getInt(KEY_SIFRABARKOD);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        binding = FragmentArtikalInfoBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Both patterns have no grouping, so only the decimal separator appears. For example, 12.5
        // becomes "12.500" with df and "12.50" with df2.
        final DecimalFormatSymbols OwnSymbols = new DecimalFormatSymbols();
        OwnSymbols.setDecimalSeparator('.');
        OwnSymbols.setGroupingSeparator('.');
        df = new DecimalFormat("0.000", OwnSymbols);
        df2 = new DecimalFormat("0.00", OwnSymbols);

        // Together these listeners start a lookup only when focus leaves the field after its text
        // has changed.
        binding.unosBarkodaSifre.addTextChangedListener(sifraBarkodSlusac);
        binding.unosBarkodaSifre.setOnFocusChangeListener(unosFocusChanged);

        listaArtikala = new ArrayList<>();
        // The adapter holds this same list instance, so later clear and add calls on listaArtikala
        // show up after a notify.
        artikalAdapter = new ArtikalRecyclerViewAdapter(listaArtikala);

        LinearLayoutManager mLayoutManager = new LinearLayoutManager(myContext);
        binding.artikalinfoList.setLayoutManager(mLayoutManager);
        binding.artikalinfoList.setItemAnimator(new DefaultItemAnimator());
        binding.artikalinfoList.setHasFixedSize(true);

        DividerItemDecoration decoration = new DividerItemDecoration(myContext, 1);
        binding.artikalinfoList.addItemDecoration(decoration);

        binding.artikalinfoList.setAdapter(artikalAdapter);

        // Only a query passed through newInstance starts a lookup as soon as the view exists.
        if (!prosljedjeniUpit.equals("")) {
            pronadjiArtikal(prosljedjeniUpit);
        }
    }

    @Override
    public int getTheme() {
        return R.style.Theme_Ami_NoActionBar_FullScreenDialog;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the view references once the view is destroyed. Code that uses binding must run
        // only while the view exists.
        binding = null;
    }

    TextWatcher sifraBarkodSlusac = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            // Records the text before each change. For example, with "A1" in the field and "2"
            // typed, this holds "A1".
            ulazniString = s.toString();
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // For the same example, "A12" differs from "A1" and is stored. An edit that leaves the
            // text the same does not overwrite it.
            if (!ulazniString.equals(s.toString())) {
                izlazniString = s.toString();
            }
        }
    };

    View.OnFocusChangeListener unosFocusChanged = (v, hasFocus) -> {
        // Acts only on focus loss, and only when the last edit changed the text. The query field
        // is set first because populateGrid reads the field and not the parameter.
        if (!hasFocus) {
            if (!izlazniString.equals(ulazniString)) {
                prosljedjeniUpit = izlazniString;
                pronadjiArtikal(prosljedjeniUpit);
            }
        }
    };

    /**
     * Both callers pass the current value of the prosljedjeniUpit field, so this parameter and the
     * field that populateGrid reads hold the same query.
     */
    private void pronadjiArtikal(String prosljedjeniUpit) {
        final Artikal artikaldetalji;
        String sifraartikla = "";
        boolean jeLiSlika = true;
        // The query is upper-cased and searched for within the session's company. A null result
        // falls through to the second lookup below.
        artikaldetalji = DBHandler.DajArtikal(SessionManager.getInstance().getFirma(), prosljedjeniUpit.toUpperCase());
        final String url = SessionManager.getInstance().getFirmaurl();
        final String database = SessionManager.getInstance().getFirma();

        if (artikaldetalji == null) {
            final Artikal artikalkratkidetalji;
            artikalkratkidetalji = DBHandler.DajArtikalKratkoPoBarKodu(SessionManager.getInstance().getFirma(), prosljedjeniUpit.toUpperCase());
            if (artikalkratkidetalji != null) {
                sifraartikla = artikalkratkidetalji.getSifra();
                // Must be set before populateGrid, which sends jeLiSifra with the request.
                jeLiSifra = 1;
                populateGrid();
                binding.lblSifraKataloski.setText(String.format(getResources().getString(R.string.sifra_kataloski_string), artikalkratkidetalji.getSifra(), artikalkratkidetalji.getKataloski()));
                binding.lblArtikalNaziv.setText(String.format(getResources().getString(R.string.dva_stringa_sa_zagradama), artikalkratkidetalji.getNaziv(), artikalkratkidetalji.getJm()));
            } else {
                // Neither lookup matched, so the list, the labels and the picture are reset and no
                // picture request is made.
                listaArtikala.clear();
                artikalAdapter.notifyDataSetChanged();
                binding.lblSifraKataloski.setText("");
                binding.lblArtikalNaziv.setText("");
                binding.slikaArtikla.setImageDrawable(ContextCompat.getDrawable(myContext, R.drawable.noimage75x60));
                jeLiSlika = false;
            }
        } else {
            // Matched on the first lookup. The flag is reset to 0, because an earlier match on the
            // second lookup may have left it at 1.
            sifraartikla = artikaldetalji.getSifra();
            jeLiSifra = 0;
            populateGrid();
            binding.lblSifraKataloski.setText(String.format(getResources().getString(R.string.sifra_kataloski_string), artikaldetalji.getSifra(), artikaldetalji.getKataloski()));
            binding.lblArtikalNaziv.setText(String.format(getResources().getString(R.string.dva_stringa_sa_zagradama), artikaldetalji.getNaziv(), artikaldetalji.getJm()));
        }

        // The placeholder is shown first, so the previous article's picture is not visible while
        // the new one downloads. It stays if the download fails.
        if (jeLiSlika) {
            binding.slikaArtikla.setImageDrawable(ContextCompat.getDrawable(myContext, R.drawable.noimage75x60));
            RetroClient.getAuthNoCacheClient()
                    .create(RetroInterface.class)
                    .ArtikalSlikaByte(SessionManager.getInstance().getFirma(), sifraartikla)
                    .enqueue(new Callback<DownloadResponse>() {
                        @Override
                        public void onResponse(Call<DownloadResponse> call, Response<DownloadResponse> response) {
                            try {
                                if (response.isSuccessful()) {
                                    if (response.body() != null) {
                                        // A count of zero means the server has no picture, and the
                                        // placeholder set above stays.
                                        if (response.body().getBroj() > 0) {
                                            byte[] slikakonverzija = response.body().getFajla();
                                            // The bytes are scaled to fit within 100 by 100
                                            // pixels. Glide shows the placeholder if the data
                                            // cannot be decoded.
                                            RequestOptions requestOptions = new RequestOptions()
                                                    .override(100, 100)
                                                    .fitCenter()
                                                    .error(R.drawable.noimage75x60);
                                            Glide.with(myContext)
                                                    .load(slikakonverzija)
                                                    .apply(requestOptions)
                                                    .into(binding.slikaArtikla);
                                        }
                                    }
                                }
                            } catch (Exception e) {
                                // Any exception while reading the response is printed, and the
                                // placeholder stays.
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onFailure(Call<DownloadResponse> call, Throwable t) {

                        }
                    });
        }
    }

    /**
     * Reads the prosljedjeniUpit field, not a parameter, so callers must store the query there
     * first. The list is cleared at once, but the adapter is only told about it when the request
     * completes.
     */
    private void populateGrid() {
        listaArtikala.clear();

        // An earlier lookup still in flight is cancelled, so only the latest one fills the list.
        if (artikalInfoCall != null) {
            artikalInfoCall.cancel();
        }
        // The request carries the session's company, the query field and the flag chosen by
        // pronadjiArtikal.
        artikalInfoCall = RetroClient.getAuthNoCacheClient(SessionManager.getInstance().getUsername())
                .create(RetroInterface.class)
                .artikalInfo(SessionManager.getInstance().getFirma(), prosljedjeniUpit, jeLiSifra);
        artikalInfoCall.enqueue(new Callback<ArtikalInfoResponse>() {
                    @Override
                    public void onResponse(Call<ArtikalInfoResponse> call, Response<ArtikalInfoResponse> response) {
                        try {
                            if (response.isSuccessful()) {
                                if (response.body() != null) {
                                    // A positive count means rows were returned. Otherwise the
                                    // body carries a server error message, which is shown with an
                                    // "SRV: " prefix.
                                    if (response.body().getBroj() > 0) {
                                        List<ArtikalInfo> artikalList = response.body().getArtikalList();
                                        for (int i = 0; i < artikalList.size(); i++) {

                                            // Each row is copied into a new ArtikalInfo. The
                                            // company comes from the session rather than the
                                            // response, and trenutnostanje is always set to 0.0.
                                            ArtikalInfo artikalinfotemp = new ArtikalInfo();
                                            artikalinfotemp.setArtikalNaziv(artikalList.get(i).getArtikalNaziv());
                                            artikalinfotemp.setFirmaID(SessionManager.getInstance().getFirma());
                                            artikalinfotemp.setKataloskiBroj(artikalList.get(i).getKataloskiBroj());
                                            artikalinfotemp.setMpc(artikalList.get(i).getMpc());
                                            artikalinfotemp.setRaspolozivo(artikalList.get(i).getRaspolozivo());
                                            artikalinfotemp.setSifra(artikalList.get(i).getSifra());
                                            artikalinfotemp.setSkladistenaziv(artikalList.get(i).getSkladistenaziv());
                                            artikalinfotemp.setStanje(artikalList.get(i).getStanje());
                                            artikalinfotemp.setVpc(artikalList.get(i).getVpc());
                                            artikalinfotemp.setZamjenskaGrupa(artikalList.get(i).getZamjenskaGrupa());
                                            artikalinfotemp.setTrenutnostanje(0.0);
                                            artikalinfotemp.setLokacija(artikalList.get(i).getLokacija());
                                            listaArtikala.add(artikalinfotemp);
                                        }
                                    } else {
                                        Toast.makeText(myContext, "SRV: " + response.body().getGreska(), Toast.LENGTH_SHORT).show();
                                    }
                                }
                            } else {
                                // An unsuccessful HTTP status is turned into a message by
                                // RetrofitErrorHelper from the status text and code.
                                String greska = RetrofitErrorHelper.getMessage(response.raw().message(), response.raw().code(), myContext);
                                Toast.makeText(myContext, greska, Toast.LENGTH_LONG).show();

                            }
                        } catch (SecurityException e) {
                            Toast.makeText(myContext, "Artikal: " + e.getMessage(), Toast.LENGTH_LONG).show();
                        } finally {
                            // Runs on every path through onResponse, so the list cleared in
                            // populateGrid is redrawn even when no rows were added.
                            artikalAdapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onFailure(Call<ArtikalInfoResponse> call, Throwable t) {
                        // A cancelled call was replaced by a newer populateGrid, which has already
                        // cleared the list and will notify the adapter itself. Returning here
                        // keeps the old call from showing an error toast.
                        if (call.isCanceled()) {
                            return;
                        }
                        Toast.makeText(myContext, "Greška: " + t.getMessage(), Toast.LENGTH_SHORT).show();
                        artikalAdapter.notifyDataSetChanged();
                    }
                });
    }

    /**
     * Shows one empty-state row when the list has no items, and one row per item otherwise.
     */
    private class ArtikalRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        /**
         * Any value other than the default type 0 from super.getItemViewType would do. It only has
         * to tell the empty row apart from data rows.
         */
        private static final int EMPTY_VIEW = 10;
        private List<ArtikalInfo> mLista;

        private ArtikalRecyclerViewAdapter(List<ArtikalInfo> dataList) {
            mLista = dataList;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType == EMPTY_VIEW) {
                // The empty row uses a layout whose empty_view text is filled with the no-data
                // string in onBindViewHolder.
                View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.empty_predracuni_view, parent, false);
                return new EmptyViewHolder(v);
            }
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.content_artikalinfo_list, parent, false);
            return new myViewHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            if (holder instanceof myViewHolder) {
                ((myViewHolder) holder).bind(mLista.get(position));
            } else if (holder instanceof EmptyViewHolder)
                ((EmptyViewHolder) holder).prazniText.setText(R.string.string_nema_podataka);

        }

        @Override
        public int getItemCount() {
            // Reports one item when the list is empty, so that the empty row has a position. For
            // example, 0 items give a count of 1 with type EMPTY_VIEW, and 3 items give a count of
            // 3 with type 0.
            return mLista.size() > 0 ? mLista.size() : 1;
        }

        @Override
        public int getItemViewType(int position) {
            if (mLista.size() == 0)
                return EMPTY_VIEW;
            else
                return super.getItemViewType(position);
        }

        public class myViewHolder extends RecyclerView.ViewHolder {
            public final View mView;
            private TextView skladiste, raspolozivo, stanje,vpc,mpc,lokacija;

            private myViewHolder(View itemView) {
                super(itemView);
                mView = itemView;

                skladiste = mView.findViewById(R.id.Skladiste);
                raspolozivo = mView.findViewById(R.id.Raspolozivo);
                stanje = mView.findViewById(R.id.Stanje);
                vpc=mView.findViewById(R.id.vpc);
                mpc = mView.findViewById(R.id.mpc);
                lokacija = mView.findViewById(R.id.Lokacija);
            }

            /**
             * Uses the fragment's resources and formats, so it needs the fragment to be attached
             * and onViewCreated to have set df and df2. Quantities and vpc use three decimals, and
             * mpc uses two.
             */
            public void bind(ArtikalInfo artikalinfo) {
                skladiste.setText(artikalinfo.getSkladistenaziv());
                raspolozivo.setText(String.format(getResources().getString(R.string.raspolozivo_string),df.format(artikalinfo.getRaspolozivo())));
                stanje.setText(String.format(getResources().getString(R.string.stanje_string),df.format(artikalinfo.getStanje())));
                vpc.setText(String.format(getResources().getString(R.string.vpc_string),df.format(artikalinfo.getVpc())));
                mpc.setText(String.format(getResources().getString(R.string.mpc_string),df2.format(artikalinfo.getMpc())));
                lokacija.setText(artikalinfo.getLokacija());
            }
        }

        public class EmptyViewHolder extends RecyclerView.ViewHolder {
            public final View mView;
            private final TextView prazniText;

            private EmptyViewHolder(View itemView) {
                super(itemView);
                mView = itemView;
                prazniText = mView.findViewById(R.id.empty_view);
            }


        }
    }

}
