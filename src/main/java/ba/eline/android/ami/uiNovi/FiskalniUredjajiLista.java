/*
 * Shows the fiscal devices of the session's firm as a searchable, pull-to-refresh list, and opens
 * a detail screen for a tapped row. On every onResume it builds a fresh adapter around
 * listaFiskalnih and posts populateGrid. populateGrid empties the list, fetches records through
 * Retrofit and pushes them to the adapter with setFilter. listaFiskalnih keeps the full result of
 * the last fetch, which is empty while loading or after an error. Search text filters it into
 * copies handed to the adapter, and collapsing the search view hands back the full list. When the
 * adapter's list is empty, it shows one placeholder row.
 */
package ba.eline.android.ami.uiNovi;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.app.NavUtils;
import androidx.core.view.MenuItemCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import ba.eline.android.ami.R;
import ba.eline.android.ami.klase.Tehnicki;
import ba.eline.android.ami.retrofitbaza.RetroClient;
import ba.eline.android.ami.retrofitbaza.RetroInterface;
import ba.eline.android.ami.retrofitklase.RetrofitErrorHelper;
import ba.eline.android.ami.retrofitklase.TehnickiResponse;
import ba.eline.android.ami.sistem.SessionManager;
import ba.eline.android.ami.utility.DTUtills;
import ba.eline.android.ami.utility.DividerItemDecoration;

import com.google.android.material.snackbar.Snackbar;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The activity is its own refresh and search-text listener, so both callbacks work on the same
 * list and adapter fields.
 */
public class FiskalniUredjajiLista extends AppCompatActivity implements SwipeRefreshLayout.OnRefreshListener,
    SearchView.OnQueryTextListener {

  private RecyclerView resajklViev;
  private SwipeRefreshLayout swipeRefreshLayout;
  /**
   * Full, unfiltered result of the last fetch, read by the search filter and the collapse handler;
   * populateGrid clears and refills it in place, so it is created once in onCreate and never
   * replaced.
   */
  private ArrayList<Tehnicki> listaFiskalnih;
  /**
   * Recreated on every onResume; after its first setFilter call it holds its own copy of the list,
   * not listaFiskalnih itself.
   */
  TehnickiRecyclerViewAdapter fiskalniAdapter;
  /**
   * Firm identifier read from the session once in onCreate and sent as the only argument of the
   * device-list request.
   */
  private String mFirma;
  Toolbar mToolbar;
  ActionBar mActionBar;
  CoordinatorLayout myCoordinator;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    setContentView(R.layout.activity_fiskalni_uredjaji_lista);
    myCoordinator = findViewById(R.id.mojKoordinator);
    mToolbar = findViewById(R.id.toolbar);
    setSupportActionBar(mToolbar);

    mActionBar = getSupportActionBar();
    // getSupportActionBar can return null, so the up arrow and title calls are guarded.
    if (mActionBar != null) {
      mActionBar.setDisplayHomeAsUpEnabled(true);
    }
    resajklViev = findViewById(R.id.fiskalni_list);
    listaFiskalnih = new ArrayList<>();
    swipeRefreshLayout = findViewById(R.id.swipe_refresh_layout);
    swipeRefreshLayout.setOnRefreshListener(this);
    mFirma = SessionManager.getInstance().getFirma();
    // Called only after mToolbar is assigned, because the overridden setTitle writes to the
    // toolbar directly.
    setTitle(getResources().getString(R.string.title_activity_fiskalni_uredjaji_lista));
  }

  /**
   * Sets the title on both the toolbar and the support action bar; mToolbar must already be
   * non-null when this runs.
   */
  @Override
  public void setTitle(CharSequence title) {
    mToolbar.setTitle(title);
    if (mActionBar != null) {
      mActionBar.setTitle(title);
    }
  }

  @Override
  public void onBackPressed() {
    super.onBackPressed();
    // The slide animation is set after the superclass has handled the back press, so it applies to
    // this exit.
    overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    int id = item.getItemId();
    if (id == android.R.id.home) {
      // With no parent declared for this activity the intent is null; the tap is still reported as
      // handled, but nothing happens.
      Intent upIntent = NavUtils.getParentActivityIntent(this);
      if (upIntent != null) {
        NavUtils.navigateUpTo(this, upIntent);
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
      }
      return true;
    }
    return super.onOptionsItemSelected(item);
  }

  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
    getMenuInflater().inflate(R.menu.menu_search_only, menu);
    final MenuItem item = menu.findItem(R.id.action_search);
    SearchView sv = (SearchView) MenuItemCompat.getActionView(item);
    // Every change of search text goes to onQueryTextChange on this activity.
    sv.setOnQueryTextListener(this);
    // Both handlers return true, which lets the search field expand and collapse.
    MenuItemCompat.setOnActionExpandListener(item, new MenuItemCompat.OnActionExpandListener() {
      @Override
      public boolean onMenuItemActionCollapse(MenuItem item) {
        // vrati punu listu nakon zatvaranja pretrage
        fiskalniAdapter.setFilter(listaFiskalnih);
        return true;
      }

      @Override
      public boolean onMenuItemActionExpand(MenuItem item) {
        return true;
      }
    });
    return true;
  }

  /**
   * A new adapter and a reload on each resume, so returning from the detail screen shows freshly
   * fetched data.
   */
  @Override
  public void onResume() {
    super.onResume();
    setupRecyclerView(resajklViev);
    // Posting queues populateGrid on the refresh view's message queue, so the load and its
    // setRefreshing(true) run after the current resume pass rather than inside it.
    swipeRefreshLayout.post(new Runnable() {
      @Override public void run() {
        populateGrid();
      }
    });
  }

  @Override public void onRefresh() {
    populateGrid();
  }

  private void setupRecyclerView(@NonNull RecyclerView recyclerView) {
    fiskalniAdapter = new TehnickiRecyclerViewAdapter(listaFiskalnih);
    recyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
    recyclerView.setItemAnimator(new DefaultItemAnimator());
    recyclerView.setHasFixedSize(false);
    // onResume calls this on the same RecyclerView each time; adding the divider only when none
    // exists keeps dividers from stacking up.
    if (recyclerView.getItemDecorationCount() == 0) {
      recyclerView.addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.VERTICAL));
    }
    recyclerView.setAdapter(fiskalniAdapter);
  }

  /**
   * Shows the spinner, then empties the list and the adapter so the placeholder row appears, then
   * starts an asynchronous request; the list is filled only in onResponse.
   */
  private void populateGrid() {
    swipeRefreshLayout.setRefreshing(true);
    listaFiskalnih.clear();
    fiskalniAdapter.setFilter(listaFiskalnih);

    // A Retrofit service is built on each load from a client tied to the session username.
    RetroInterface retroInter = RetroClient.getAuthNoCacheClient(SessionManager.getInstance().getUsername()).create(RetroInterface.class);
    Call<TehnickiResponse> mojPoziv = retroInter.spisakFiskalnihUredjaja(mFirma);
    // Retrofit on Android delivers both callbacks on the main thread, which lets them touch the
    // views and the list directly.
    mojPoziv.enqueue(new Callback<TehnickiResponse>() {
      @Override public void onResponse(@NonNull Call<TehnickiResponse> call, @NonNull Response<TehnickiResponse> response) {
        try {
          if (response.isSuccessful()) {
            // Cleared again so each successful response rebuilds the list from scratch.
            listaFiskalnih.clear();
            // A missing body or getBroj() of zero counts as no devices. In that case nothing is
            // added and the list stays empty.
            if (response.body() != null && response.body().getBroj() > 0) {
              List<Tehnicki> tmpList = response.body().getListaTehnickih();
              for (int cF = 0; cF < tmpList.size(); cF++) {
                // Each server record is copied field by field into a new Tehnicki, so the list
                // holds only the fields set here.
                Tehnicki myTeh = new Tehnicki();
                myTeh.setFirmaID(tmpList.get(cF).getFirmaID());
                myTeh.setCrmID(tmpList.get(cF).getCrmID());
                myTeh.setDatum(tmpList.get(cF).getDatum());
                myTeh.setFisID(tmpList.get(cF).getFisID());
                myTeh.setIBFU(tmpList.get(cF).getIBFU());
                myTeh.setPartnerNaziv(tmpList.get(cF).getPartnerNaziv());
                myTeh.setStatus(tmpList.get(cF).getStatus());
                myTeh.setTelefon(tmpList.get(cF).getTelefon());
                myTeh.setMobitel(tmpList.get(cF).getMobitel());
                myTeh.setAdresa(tmpList.get(cF).getAdresa());
                myTeh.setMjestoInstalacije(tmpList.get(cF).getMjestoInstalacije());
                listaFiskalnih.add(myTeh);
              }
            }
            // Pushes the full list even if search text is still in the field; the filter is
            // reapplied only when the text next changes.
            fiskalniAdapter.setFilter(listaFiskalnih);
          } else {
            // For an HTTP error status the helper turns the status text and code into the message
            // for a short Snackbar, and the list stays empty.
            String message = RetrofitErrorHelper.getMessage(response.raw().message(), response.raw().code(), FiskalniUredjajiLista.this);
            Snackbar.make(FiskalniUredjajiLista.this.myCoordinator, message, Snackbar.LENGTH_SHORT).show();
          }
        } catch (Exception e) {
          // Any exception while reading or copying the body is reported through its message
          // instead of leaving the callback.
          Snackbar.make(FiskalniUredjajiLista.this.myCoordinator, e.getMessage(), Snackbar.LENGTH_SHORT).show();
        } finally {
          // Runs on every path through onResponse, so the spinner always stops.
          swipeRefreshLayout.setRefreshing(false);
        }
      }
      // Retrofit calls this when no HTTP response could be read; the list stays as populateGrid
      // cleared it.
      @Override public void onFailure(@NonNull Call<TehnickiResponse> call, @NonNull Throwable t) {
        swipeRefreshLayout.setRefreshing(false);
        Snackbar.make(FiskalniUredjajiLista.this.myCoordinator, t.getMessage(), Snackbar.LENGTH_SHORT).show();
      }
    });
  }

  @Override public boolean onQueryTextChange(String newText) {
    // Filters the full list each time, not the previous result, so deleting characters widens the
    // match again: after typing "ab" and then deleting "b", the full list is filtered by "a".
    final List<Tehnicki> FilteredList = filter(listaFiskalnih, newText);
    fiskalniAdapter.setFilter(FilteredList);
    // Returning false leaves the SearchView's default handling in place.
    return false;
  }

  @Override
  public boolean onQueryTextSubmit(String query) {
    return false;
  }

  // pretraga po IBFU ili nazivu partnera, bez obzira na velika/mala slova
  private List<Tehnicki> filter(List<Tehnicki> pl, String query) {
    // An empty query keeps every record, because any string contains the empty string.
    query = query.toLowerCase();
    final List<Tehnicki> filteredList = new ArrayList<>();
    for (Tehnicki model : pl) {
      final String text1 = model.getIBFU().toLowerCase();
      final String text2 = model.getPartnerNaziv().toLowerCase();
      // A match on either field is enough: query "12" keeps a record whose IBFU is "AB123",
      // whatever its partner name.
      if (text1.contains(query) || text2.contains(query)) {
        filteredList.add(model);
      }
    }
    return filteredList;
  }

  /**
   * Shows Tehnicki rows, or one placeholder row when its list is empty; after construction its
   * contents change only through setFilter.
   */
  private class TehnickiRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<Tehnicki> mLista;
    /**
     * Any value other than the default view type 0 would do; it marks the placeholder row.
     */
    private static final int EMPTY_VIEW = 10;

    private TehnickiRecyclerViewAdapter(List<Tehnicki> lista) {
      mLista = lista;
    }

    @NonNull @Override public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
      // getItemViewType returns EMPTY_VIEW only when the list is empty, so only the placeholder
      // layout is inflated then.
      if (viewType == EMPTY_VIEW) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.empty_predracuni_view, parent, false);
        return new EmptyViewHolder(view);
      } else {
        final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.atehnicki_list_content, parent, false);
        return new myViewHolder(view);
      }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
      // The placeholder holder has nothing to bind, so only data rows are bound and made
      // clickable.
      if (holder instanceof myViewHolder) {
        final myViewHolder vh = (myViewHolder) holder;
        vh.Bind(mLista.get(position));

        // The listener reads vh.cTeh at tap time, which is the record the holder was last bound
        // to; the extras carry its CRM id under "id", firm id under "kupac" and IBFU under "ibfu".
        vh.mView.setOnClickListener(new View.OnClickListener() {
          @Override public void onClick(View v) {
            Intent intent = new Intent(FiskalniUredjajiLista.this, FiskalniUredjajiIzuzimanje.class);
            Bundle argumenti = new Bundle();
            argumenti.putInt("id", vh.cTeh.getCrmID());
            argumenti.putString("kupac", vh.cTeh.getFirmaID());
            argumenti.putString("ibfu", vh.cTeh.getIBFU());
            intent.putExtras(argumenti);
            startActivity(intent);
            overridePendingTransition(R.anim.fadein_short, R.anim.fadeout_short);
          }
        });
      }
    }

    public void setFilter(List<Tehnicki> filteredList) {
      // Copies the given list, so later clears or refills of the caller's list do not change the
      // display until setFilter runs again; notifyDataSetChanged then redraws every row.
      this.mLista = new ArrayList<>();
      mLista.addAll(filteredList);
      notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
      // Returns 1 for an empty list so the placeholder row shows; for 3 records it returns 3.
      if (mLista.size() > 0) {
        return mLista.size();
      }
      return 1;
    }

    @Override
    public int getItemViewType(int position) {
      if (mLista.size() == 0)
        return EMPTY_VIEW;
      return super.getItemViewType(position);
    }

    private class myViewHolder extends RecyclerView.ViewHolder {

      public final View mView;
      private final TextView partnerIme;
      private final TextView IBFU;
      private final TextView datumTeh;
      private final TextView Status;
      private final TextView dospjelO;
      /**
       * Set by Bind and read by the click listener; it is null until the holder is first bound.
       */
      Tehnicki cTeh;

      private myViewHolder(View v) {
        super(v);
        mView = v;
        partnerIme = v.findViewById(R.id.nazivPartnera);
        IBFU = v.findViewById(R.id.tehIbfu);
        datumTeh = v.findViewById(R.id.datum);
        Status = v.findViewById(R.id.status);
        dospjelO = v.findViewById(R.id.iznosDospjelo);
      }

      private void Bind(Tehnicki cTeh) {
        this.cTeh = cTeh;
        partnerIme.setText(cTeh.getPartnerNaziv());
        IBFU.setText(String.format(getResources().getString(R.string.ibfu_string), cTeh.getIBFU()));
        // Cleared on every bind, so a recycled row never shows stale text here.
        dospjelO.setText("");
        Status.setText(cTeh.getStatus());
        // -42 oznacava da datum nije poznat
        if (cTeh.getDatum() == -42) {
          datumTeh.setText(String.format(
              getResources().getString(R.string.datum_u_zagradama),
              "N/A"));
        } else {
          datumTeh.setText(String.format(
              getResources().getString(R.string.datum_u_zagradama),
              DTUtills.formatDatumOdInt(cTeh.getDatum())));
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
