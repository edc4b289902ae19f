/*
 * Shows the partner list for the partner type and `mCentralaKupca` passed in the arguments, fed by
 * the activity-scoped `SifrarniciViewModel` whose `LiveData` fills the adapter. `initView` must
 * run in `onCreateView` before the observers in `onViewCreated`, because they use `listaPartnera`
 * and `dataAdapter`. A row click hands a `PrenosSifrarnika` selection to the view model. A swipe
 * opens the partner edit screen and records the swiped index so the row is redrawn. The search box
 * filters the adapter, and a menu toggle switches the view model's `setSamoSaStanjem`. Adapter
 * menu callbacks and events from `RxBusDialog` launch the document, history or bottom-sheet
 * screens for a partner.
 */
package ba.eline.android.ami.views;

import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ba.eline.android.ami.AppControler;
import ba.eline.android.ami.R;
import ba.eline.android.ami.databinding.FragmentPartneriBinding;
import ba.eline.android.ami.klase.Partner;
import ba.eline.android.ami.model.SifrarniciViewModel;
import ba.eline.android.ami.model.adapteri.PartneriRecycleViewAdapter;
import ba.eline.android.ami.model.paketiklasa.PrenosSifrarnika;
import ba.eline.android.ami.sistem.RxBusDialog;
import ba.eline.android.ami.sistem.SessionManager;
import ba.eline.android.ami.sqlite.DBHandler;
import ba.eline.android.ami.ui.SifrarniciPartnerUpdateA;
import ba.eline.android.ami.uiNovi.KupciIstorija;
import ba.eline.android.ami.utility.ObicniDividerItemDecoration;
import ba.eline.android.ami.viewsd.BottomshPartneriDialog;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class PartneriFragment extends Fragment implements PartneriRecycleViewAdapter.PartneriAdapterListener {
    /**
     * Bundle keys for `newInstance`: the first carries the int partner type and the second the
     * `mCentralaKupca` string.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    FragmentPartneriBinding binding;
    SifrarniciViewModel sifrarniciViewModel;
    private Context myContext;
    /**
     * True while all partners are shown; `action_sastanjem` flips it, and `onPrepareOptionsMenu`
     * picks the toggle icon from it.
     */
    private boolean bPrikazSvihPartnera = true;
    /**
     * Read from the arguments. It stays 0 when none were given, and `onRowClicked` maps it to a
     * selection code.
     */
    private int mTipPartnera;
    private String mCentralaKupca;
    PartneriRecycleViewAdapter dataAdapter;
    /**
     * Receives a full copy of each list the view model emits; the adapter is given the emitted
     * list itself.
     */
    ArrayList<Partner> listaPartnera;
    /**
     * Set in the bus observer's `onSubscribe`. It is disposed in both `onDestroyView` and
     * `onDestroy`, and the `isDisposed` check keeps the second call from repeating the first.
     */
    private Disposable disposable;

    public PartneriFragment() {
    }

    /**
     * Packs both values into the argument Bundle so they survive the fragment being recreated by
     * the system, unlike constructor parameters.
     */
    public static PartneriFragment newInstance(int param1, String param2) {
        PartneriFragment fragment = new PartneriFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Kept for building the intents, the layout manager and the divider decoration.
        myContext = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments `mTipPartnera` stays 0 and `mCentralaKupca` stays null; both are still
        // passed to the view model.
        if (getArguments() != null) {
            mTipPartnera = getArguments().getInt(ARG_PARAM1);
            mCentralaKupca = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        binding = FragmentPartneriBinding.inflate(inflater, container, false);
        // Needed, or `onCreateOptionsMenu` and `onPrepareOptionsMenu` are never called for this
        // fragment.
        setHasOptionsMenu(true);
        initView();
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        ViewModelProvider.AndroidViewModelFactory avmf = ViewModelProvider.AndroidViewModelFactory.getInstance(AppControler.getInstance());
        // Scoping to the activity lets this fragment share one view model instance with whatever
        // else the activity hosts.
        sifrarniciViewModel = new ViewModelProvider(requireActivity(), avmf).get(SifrarniciViewModel.class);
        // Both values are set on the view model before the partner list is observed.
        sifrarniciViewModel.setCentralaKupca(mCentralaKupca);
        sifrarniciViewModel.setTipPartnera(mTipPartnera);

        sifrarniciViewModel.getPartnere().observe(getViewLifecycleOwner(), new Observer<List<Partner>>() {
            @Override
            public void onChanged(List<Partner> partneri) {
                // Clear-then-add replaces the local copy instead of appending to the previous
                // emission.
                listaPartnera.clear();
                listaPartnera.addAll(partneri);
                dataAdapter.populateItems(partneri);
            }
        });
        sifrarniciViewModel.getSlajdovaniIndex().observe(getViewLifecycleOwner(), new Observer<Integer>() {
            @Override
            public void onChanged(Integer indexSlajdovanogPartnera) {
                // A negative index means no row is waiting. For example, after a swipe on row 4
                // the value is 4, and `notifyItemChanged(4)` rebinds that row, which
                // `ItemTouchHelper` had slid out of view.
                if (indexSlajdovanogPartnera >= 0) {
                    dataAdapter.notifyItemChanged(indexSlajdovanogPartnera);
                }
            }
        });
        // onSubscribe stores the Disposable, and onDestroyView releases it.
        RxBusDialog.getInstance().listen().subscribe(dialogObserver());
    }

    private void initView() {
        listaPartnera = new ArrayList<>();
        // Passes this fragment as the listener, so row clicks and row menu actions come back to
        // the overridden callbacks below.
        dataAdapter = new PartneriRecycleViewAdapter(this, requireActivity(), true);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(myContext);
        binding.partneriList.setLayoutManager(mLayoutManager);
        binding.partneriList.setItemAnimator(new DefaultItemAnimator());
        // Tells the `RecyclerView` that its own size does not depend on the adapter contents, so
        // content changes skip a full relayout.
        binding.partneriList.setHasFixedSize(true);
        ObicniDividerItemDecoration ddi = new ObicniDividerItemDecoration(myContext);
        binding.partneriList.addItemDecoration(ddi);
        // Attaches the swipe callback defined below to the list.
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(simpleItemTouchCallback);
        itemTouchHelper.attachToRecyclerView(binding.partneriList);
        binding.partneriList.setAdapter(dataAdapter);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The bus subscription is made in `onViewCreated`, so it is released with the view; each
        // recreated view subscribes again.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        // Drops the binding so the destroyed view hierarchy is not held by the fragment.
        binding = null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_sifrarnici, menu);
        SearchManager searchManager = (SearchManager)AppControler.getInstance().getSystemService(Context.SEARCH_SERVICE);
        SearchView searchView = (SearchView) menu.findItem(R.id.action_search).getActionView();
        searchView.setSearchableInfo(searchManager.getSearchableInfo(requireActivity().getComponentName()));
        // Lets the expanded search field take the full toolbar width instead of its default
        // maximum.
        searchView.setMaxWidth(Integer.MAX_VALUE);
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Submit and every keystroke both run the adapter filter. Returning false leaves
                // the `SearchView` default handling in place.
                dataAdapter.getFilter().filter(query);
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                dataAdapter.getFilter().filter(newText);
                return false;
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            case (R.id.action_sastanjem):
                // Forces `onPrepareOptionsMenu` to run again so the toggle icon reflects the new
                // state at once.
                requireActivity().invalidateOptionsMenu(); // Samo da bi se odmah desio onPrepareOptionsMenu
                bPrikazSvihPartnera = !bPrikazSvihPartnera;
                // The view model gets the inverse of the flag. The first tap makes
                // `bPrikazSvihPartnera` false and calls `setSamoSaStanjem(true)`; a second tap
                // restores both.
                sifrarniciViewModel.setSamoSaStanjem(!bPrikazSvihPartnera);
                return true;
            case R.id.action_search:
                // Consumed here because the search item's action view handles its own input.
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onPrepareOptionsMenu(@NonNull Menu menu) {
        if (bPrikazSvihPartnera) {
            // Looks up the toggle by position 1, so it depends on the order of items in
            // `menu_sifrarnici`.
            menu.getItem(1).setIcon(R.drawable.ic_focus_weak_24);
        } else {
            menu.getItem(1).setIcon(R.drawable.ic_focus_filter_24);
        }
    }

    /**
     * Drag flags of 0 disable reordering; only left and right swipes are handled.
     */
    private final ItemTouchHelper.SimpleCallback simpleItemTouchCallback = new ItemTouchHelper.SimpleCallback(0, ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT) {

        @Override
        public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder holder, RecyclerView.ViewHolder target) {
            return false;
        }

        @Override
        public void onMoved(@NonNull RecyclerView recyclerView,
                            @NonNull RecyclerView.ViewHolder viewHolder, int fromPos,
                            @NonNull RecyclerView.ViewHolder target, int toPos, int x, int y) {
            super.onMoved(recyclerView, viewHolder, fromPos, target, toPos, x, y);
        }

        @Override
        public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
            // An empty-state holder has no partner behind it, so swiping it does nothing.
            if (viewHolder instanceof PartneriRecycleViewAdapter.EmptyViewHolder)
                return;

            if (direction == ItemTouchHelper.RIGHT || direction == ItemTouchHelper.LEFT) {
                // Reads from the adapter's filtered list, so the position matches the visible row
                // even while a search filter is active.
                Partner partneriMenu = dataAdapter.getFilteredList().get(viewHolder.getAdapterPosition());
                izmjeniOdabranogPartnera(partneriMenu, viewHolder.getAdapterPosition());
            }
        }
    };

    @Override
    public void onRowClicked(Partner partner) {
        // Maps partner type to selection code: 5 gives 5, 1 or 3 give 3, and every other type
        // keeps 2. For example, type 3 sends code 3. Type 4 sends no selection at all.
        int sifarnikOdabrani = 2;
        if (mTipPartnera == 5) {
            sifarnikOdabrani = 5;
        } else if (mTipPartnera == 1 || mTipPartnera == 3) {
            sifarnikOdabrani = 3;
        }
        if (mTipPartnera != 4) {
            PrenosSifrarnika ps = new PrenosSifrarnika(sifarnikOdabrani,
                    partner.getSifra(),
                    partner.getNaziv(),
                    partner.getObrJed(),
                    partner.getCentralaKupca(),
                    partner.getTipPartnera());
            sifrarniciViewModel.setOdabraniSifrarnik(ps);
        }
    }

    @Override
    public void onMenuPredracuni(@NonNull Partner odabraniPartner) {
        Bundle bundle = new Bundle();
        Intent intent = new Intent(myContext, RobniDokumentiActivity.class);
        bundle.putInt("dokument", 0);
        bundle.putString("partner", odabraniPartner.getSifra());
        bundle.putBoolean("potemplatedok", false);
        intent.putExtras(bundle);
        startActivity(intent);
        requireActivity().overridePendingTransition(R.anim.fadein_short, R.anim.fadeout_short);
    }

    @Override
    public void onMenuNarudzbe(@NonNull Partner odabraniPartner) {
        Bundle bundle = new Bundle();
        Intent intent = new Intent(myContext, RobniDokumentiActivity.class);
        bundle.putInt("dokument", 1);
        bundle.putString("partner", odabraniPartner.getSifra());
        bundle.putBoolean("potemplatedok", false);
        intent.putExtras(bundle);
        startActivity(intent);
        requireActivity().overridePendingTransition(R.anim.fadein_short, R.anim.fadeout_short);
    }

    @Override
    public void onMenuIstorija(@NonNull Partner odabraniPartner) {
        Bundle bundle = new Bundle();
        Intent intent = new Intent(myContext, KupciIstorija.class);
        bundle.putInt("kupacprimalac", odabraniPartner.getKupacPrimalac());
        bundle.putString("partner", odabraniPartner.getSifra());
        intent.putExtras(bundle);
        startActivity(intent);
        requireActivity().overridePendingTransition(R.anim.fadein_short, R.anim.fadeout_short);
    }

    @Override
    public void onSlikicaKliked(@NonNull Partner odabraniPartner) {
        // Shows the partner bottom sheet for the partner's code, using the activity's fragment
        // manager under the tag "BottomshPartneri".
        BottomshPartneriDialog.newInstance(odabraniPartner.getSifra()).show(requireActivity().getSupportFragmentManager(), "BottomshPartneri");
    }

    /**
     * Builds the observer subscribed to `RxBusDialog` in `onViewCreated`. It turns each incoming
     * `PrenosSifrarnika` into a screen launch.
     */
    private io.reactivex.Observer<PrenosSifrarnika> dialogObserver() {
        return new io.reactivex.Observer<PrenosSifrarnika>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {
                disposable = d;
            }

            @Override
            public void onNext(@NonNull PrenosSifrarnika prenosSifrarnika) {
                Bundle b = new Bundle();
                // Loads the partner for the session's firm by the key the event carries, rather
                // than using a `Partner` instance from the list.
                Partner partner = DBHandler.DajPartnera(SessionManager.getInstance().getFirma(), prenosSifrarnika.getSifraPartnerObrJed());

                // Codes 0, 1 and 2 launch a screen; any other `getKogaPrenosim` value is ignored.
                switch (prenosSifrarnika.getKogaPrenosim()) {
                    case 0:
                        //   0 - Predračune za partnera
                        //Predračuni
                        Intent intentP = new Intent(myContext, RobniDokumentiActivity.class);
                        b.putInt("dokument", 0);
                        b.putString("partner", partner.getSifra());
                        b.putBoolean("potemplatedok", false);
                        intentP.putExtras(b);
                        startActivity(intentP);
                        requireActivity().overridePendingTransition(R.anim.fadein_short, R.anim.fadeout_short);
                        break;
                    case 1:
                        //   1 - Narudžbe za partnera
                        //Narudžbe
                        Intent intentN = new Intent(myContext, RobniDokumentiActivity.class);
                        b.putInt("dokument", 1);
                        b.putString("partner", partner.getSifra());
                        b.putBoolean("potemplatedok", false);
                        intentN.putExtras(b);
                        startActivity(intentN);
                        requireActivity().overridePendingTransition(R.anim.fadein_short, R.anim.fadeout_short);
                        break;
                    case 2:
                        //   2 - Istoriju za partnera
                        Intent intentI = new Intent(myContext, KupciIstorija.class);
                        b.putInt("kupacprimalac", partner.getKupacPrimalac());
                        b.putString("partner", partner.getSifra());
                        intentI.putExtras(b);
                        startActivity(intentI);
                        requireActivity().overridePendingTransition(R.anim.fadein_short, R.anim.fadeout_short);
                        break;
                }
            }

            // Errors and completion from the bus are ignored; only `onNext` acts.
            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        };
    }

    /**
     * Sends the partner code, `kupacprimalac` and list index to `SifrarniciPartnerUpdateA`. It
     * then stores the index in the view model, which triggers the `getSlajdovaniIndex` observer to
     * rebind that row.
     */
    private void izmjeniOdabranogPartnera(Partner partner, int indexnalisti) {
        Intent intentNP = new Intent(myContext, SifrarniciPartnerUpdateA.class);
        Bundle b = new Bundle();
        b.putString("sifra_id", partner.getSifra());
        b.putInt("kupacprimalac", partner.getKupacPrimalac());
        b.putInt("indexnalisti", indexnalisti);
        intentNP.putExtras(b);
        startActivity(intentNP);
        requireActivity().overridePendingTransition(R.anim.fadein_short, R.anim.fadeout_short);
        sifrarniciViewModel.setSlajdovaniIndex(indexnalisti);
    }
}
