/*
 * Lists the inventory headers of the session's firm and opens a header's items when its row is
 * tapped, reloading on every resume and on swipe-to-refresh. The adapter holds the same list
 * object as listaZaglavlja. populateGrid therefore changes that list in place and calls
 * notifyDataSetChanged instead of handing the adapter new data. Loading clears the list, requests
 * the headers through Retrofit, copies each into a new Zaglavlje and redraws in a finally block.
 * An empty list shows one placeholder row with a no-inventories message.
 */
package ba.eline.android.ami.uiNovi;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.NavUtils;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import ba.eline.android.ami.R;
import ba.eline.android.ami.klase.Zaglavlje;
import ba.eline.android.ami.retrofitbaza.RetroClient;
import ba.eline.android.ami.retrofitbaza.RetroInterface;
import ba.eline.android.ami.retrofitklase.RetrofitErrorHelper;
import ba.eline.android.ami.retrofitklase.RobnoZagResponse;
import ba.eline.android.ami.sistem.SessionManager;
import ba.eline.android.ami.utility.DTUtills;
import ba.eline.android.ami.utility.DividerItemDecoration;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class InventuraLista extends AppCompatActivity implements SwipeRefreshLayout.OnRefreshListener {

  private RecyclerView recyclerView;
  private SwipeRefreshLayout swipeRefreshLayout;
  private int tekuci_ili_arhivski = 0;
  /**
   * Shared with the adapter as its mLista, so it must be changed in place and never reassigned, or
   * the adapter would keep showing the old list.
   */
  ArrayList<Zaglavlje> listaZaglavlja;
  Toolbar mToolbar;
  ActionBar mActionBar;
  /**
   * Firm identifier from the session; sent as the request argument and written into every copied
   * header.
   */
  private String mFirma = "";
  ZaglavljaItemRecyclerViewAdapter zaglavljaAdapter;
  DecimalFormat df;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_ainventura_lista);

    mFirma = SessionManager.getInstance().getFirma();

    mToolbar = findViewById(R.id.toolbar);
    setSupportActionBar(mToolbar);

    // Comma is the decimal separator and dot the grouping separator, so 1234567.5 formats as
    // "1.234.567,50" and 0.1 as "0,10".
    DecimalFormatSymbols otherSymbols = new DecimalFormatSymbols();
    otherSymbols.setDecimalSeparator(',');
    otherSymbols.setGroupingSeparator('.');
    df = new DecimalFormat("#,###,###,##0.00", otherSymbols);

    mActionBar = getSupportActionBar();
    if (mActionBar != null) {
      mActionBar.setDisplayHomeAsUpEnabled(true);
    }
    recyclerView = findViewById(R.id.inventure_list);
    swipeRefreshLayout = findViewById(R.id.swipe_refresh_layout);
    swipeRefreshLayout.setOnRefreshListener(this);

    listaZaglavlja = new ArrayList<>();
  }

  /**
   * Each resume builds a new adapter around the same list and posts the reload to the refresh
   * view's queue, so it runs after the resume pass.
   */
  @Override
  protected void onResume() {
    super.onResume();
    setupRecyclerView(recyclerView);
    swipeRefreshLayout.post(new Runnable() {
      @Override public void run() {
        populateGrid();
      }
    });
  }

  @Override
  public void onBackPressed() {
    super.onBackPressed();
    overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    int id = item.getItemId();
    if (id == android.R.id.home) {
      Intent upIntent = NavUtils.getParentActivityIntent(this);
      if (upIntent != null) {
        // CLEAR_TOP with SINGLE_TOP returns to an existing parent instance and closes the
        // activities above it, instead of stacking a new parent on top.
        upIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        NavUtils.navigateUpTo(this, upIntent);
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
      }
      return true;
    }
    return super.onOptionsItemSelected(item);
  }

  private void setupRecyclerView(@NonNull RecyclerView recyclerView) {
    zaglavljaAdapter = new ZaglavljaItemRecyclerViewAdapter(listaZaglavlja);
    recyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
    recyclerView.setItemAnimator(new DefaultItemAnimator());
    recyclerView.setHasFixedSize(false);
    // Repeated resumes reuse this RecyclerView; the check keeps the divider from being added more
    // than once.
    if (recyclerView.getItemDecorationCount() == 0) {
      recyclerView.addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.VERTICAL));
    }
    recyclerView.setAdapter(zaglavljaAdapter);
  }

  @Override
  public void onRefresh() {
    populateGrid();
  }

  private class ZaglavljaItemRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Not a copy: the adapter reads listaZaglavlja directly and shows its current contents after
     * each notifyDataSetChanged.
     */
    private final List<Zaglavlje> mLista;
    private static final int EMPTY_VIEW = 10;

    private ZaglavljaItemRecyclerViewAdapter(List<Zaglavlje> lista) {
      mLista = lista;
    }

    @NonNull @Override public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
      // EMPTY_VIEW arrives only when the list is empty, so only then is the placeholder layout
      // inflated.
      if (viewType == EMPTY_VIEW) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.empty_predracuni_view, parent, false);
        return new EmptyViewHolder(view);
      } else {
        final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.content_inventura_list, parent, false);
        return new myViewHolder(view);
      }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
      if (holder instanceof myViewHolder) {
        final myViewHolder holder1 = (myViewHolder) holder;
        // cZag is captured at bind time, so a tap opens the header shown in that row; only its id
        // is passed on, under "zagid".
        final Zaglavlje cZag = mLista.get(position);
        holder1.Bind(cZag);
        holder1.mView.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            Intent intent = new Intent(InventuraLista.this, InventuraStavke.class);
            intent.putExtra("zagid", cZag.getId());
            startActivity(intent);
            overridePendingTransition(R.anim.fadein_short, R.anim.fadeout_short);
          }
        });
      } else if (holder instanceof EmptyViewHolder) {
        ((EmptyViewHolder) holder).prazniText.setText(getResources().getString(R.string.inventura_nema_inventura));
      }
    }

    @Override
    public int getItemCount() {
      // Returns 1 for an empty list so the placeholder row shows; otherwise it returns one row per
      // header.
      if (mLista.size() > 0) {
        return mLista.size();
      }
      return 1;
    }

    @Override
    public int getItemViewType(int position) {
      // With any headers present, every row uses the default view type and the data layout.
      if (mLista.size() == 0)
        return EMPTY_VIEW;
      return super.getItemViewType(position);
    }

    public class myViewHolder extends RecyclerView.ViewHolder {

      public final View mView;
      public final TextView dok;
      private final TextView datDok;
      public final TextView skladiste;

      private myViewHolder(View v) {
        super(v);
        mView = v;
        dok = v.findViewById(R.id.brojInventure);
        datDok = v.findViewById(R.id.datum);
        skladiste = v.findViewById(R.id.skladisteNaziv);
      }

      /**
       * Shows the number and the formatted date, and joins the warehouse number and name through
       * the dva_stringa_zajedno format string.
       */
      private void Bind(Zaglavlje zaglavlje) {
        dok.setText(zaglavlje.getBroj());
        datDok.setText(DTUtills.formatDatumOdInt(zaglavlje.getDatum()));
        skladiste.setText(String.format(getResources().getString(R.string.dva_stringa_zajedno),
            String.valueOf(zaglavlje.getSkladiste()),zaglavlje.getSkladistenaziv()));
      }
    }

    public class EmptyViewHolder extends RecyclerView.ViewHolder {

      public final View mView;
      private final TextView prazniText;

      private EmptyViewHolder(View view) {
        super(view);
        mView = view;
        // Text view of the placeholder layout; onBindViewHolder sets the no-inventories message on
        // it.
        prazniText = view.findViewById(R.id.empty_view);
      }
    }
  }

  /**
   * Clears the list and notifies first, so the placeholder appears while the request runs; the
   * list is refilled only in onResponse.
   */
  private void populateGrid() {
    swipeRefreshLayout.setRefreshing(true);
    listaZaglavlja.clear();
    zaglavljaAdapter.notifyDataSetChanged();

    // A Retrofit service is built on each load from a client tied to the session username.
    RetroInterface retroInter = RetroClient.getAuthNoCacheClient(SessionManager.getInstance().getUsername()).create(RetroInterface.class);
    Call<RobnoZagResponse> mojPoziv = retroInter.listaInventura(mFirma);
    mojPoziv.enqueue(new Callback<RobnoZagResponse>() {
      @Override public void onResponse(@NonNull Call<RobnoZagResponse> call, @NonNull Response<RobnoZagResponse> response) {
        try {
          if (response.isSuccessful()) {
            // Cleared again so each successful response rebuilds the list from scratch; a null
            // body leaves it empty without a message.
            listaZaglavlja.clear();
            if (response.body() != null) {
              // A positive count means headers follow; otherwise the server's error text from
              // getGreska is shown and the list stays empty.
              if (response.body().getBroj() > 0 ) {
                List<Zaglavlje> tmpList = response.body().getListaZag();
                for (int cF = 0; cF < tmpList.size(); cF++) {
                  Zaglavlje tmpZag = new Zaglavlje();
                  // The firm comes from mFirma, not from the server record, and napomena,
                  // nacinplacanja and status get fixed values instead of copied ones.
                  tmpZag.setFirmaID(mFirma);
                  tmpZag.setId(tmpList.get(cF).getId());
                  tmpZag.setSkladiste(tmpList.get(cF).getSkladiste());
                  tmpZag.setSkladistenaziv(tmpList.get(cF).getSkladistenaziv());
                  tmpZag.setBroj(tmpList.get(cF).getBroj());
                  tmpZag.setDatum(tmpList.get(cF).getDatum());
                  tmpZag.setKupac(tmpList.get(cF).getKupac());
                  tmpZag.setPrimalac(tmpList.get(cF).getPrimalac());
                  tmpZag.setKupacnaziv(tmpList.get(cF).getKupacnaziv());
                  tmpZag.setPrimalacnaziv(tmpList.get(cF).getPrimalacnaziv());
                  tmpZag.setVd(tmpList.get(cF).getVd());
                  tmpZag.setPodvd(tmpList.get(cF).getPodvd());
                  tmpZag.setObrjed(tmpList.get(cF).getObrjed());
                  tmpZag.setObrjednaziv(tmpList.get(cF).getObrjednaziv());
                  tmpZag.setNapomena("");
                  tmpZag.setOznaka(tmpList.get(cF).getOznaka());
                  tmpZag.setVpv(tmpList.get(cF).getVpv());
                  tmpZag.setMpv(tmpList.get(cF).getMpv());
                  tmpZag.setNacinplacanja(0);
                  tmpZag.setStatus(0);
                  listaZaglavlja.add(tmpZag);
                }
              } else {
                Toast.makeText(InventuraLista.this, response.body().getGreska(), Toast.LENGTH_SHORT).show();

              }
            }
          } else {
            // For an HTTP error status the helper builds the message from the status text and
            // code, shown as a long toast.
            String message = RetrofitErrorHelper.getMessage(response.raw().message(), response.raw().code(), InventuraLista.this);
            Toast.makeText(InventuraLista.this, message, Toast.LENGTH_LONG).show();
          }
          // Stops the spinner for normal completion, including both message branches above.
          swipeRefreshLayout.setRefreshing(false);
        } catch (SecurityException se) {
          // A SecurityException also stops the spinner and is reported with an "Inventure: "
          // prefix.
          swipeRefreshLayout.setRefreshing(false);
          Toast.makeText(InventuraLista.this, "Inventure: " + se.getMessage(), Toast.LENGTH_LONG).show();
        }finally {
          // Redraws on every outcome, so the placeholder shows whenever the list ends up empty.
          zaglavljaAdapter.notifyDataSetChanged();
        }
      }
      // Retrofit calls this when no HTTP response could be read; the list stays as populateGrid
      // cleared it, and that clear was already redrawn there.
      @Override public void onFailure(Call<RobnoZagResponse> call, Throwable t) {
        swipeRefreshLayout.setRefreshing(false);
        Toast.makeText(InventuraLista.this, "Gre\u0161ka:" + t.getMessage(), Toast.LENGTH_SHORT).show();
      }
    });
  }
}
