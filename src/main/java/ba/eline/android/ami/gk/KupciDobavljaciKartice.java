/*
 * Loads a list of GlavnaKnjiga rows from the Retrofit service and shows them in a pull-to-refresh
 * RecyclerView, then opens KupciDobavljaciDetalji when a row is tapped. The mode comes from the
 * launch intent on a fresh start and from the saved state after recreation: isKupci picks the
 * title and is sent to the service, and iDospjela picks which endpoint is called. onResume sets
 * the title, builds a new adapter over the shared listaKupciDobavljaci, and then posts
 * populateGrid, so the adapter exists before any load. Swipe, the menu toggle and each resume all
 * call populateGrid. Each new request replaces tekuciPoziv, and callbacks from earlier requests
 * are ignored.
 */
package ba.eline.android.ami.gk;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import ba.eline.android.ami.R;
import ba.eline.android.ami.klase.GlavnaKnjiga;
import ba.eline.android.ami.retrofitbaza.RetroClient;
import ba.eline.android.ami.retrofitbaza.RetroInterface;
import ba.eline.android.ami.retrofitklase.GKResponse;
import ba.eline.android.ami.retrofitklase.RetrofitErrorHelper;
import ba.eline.android.ami.sistem.SessionManager;
import ba.eline.android.ami.utility.BazniGKRecyclerViewAdapter;
import ba.eline.android.ami.utility.DividerItemDecoration;

import com.google.android.material.snackbar.Snackbar;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class KupciDobavljaciKartice extends AppCompatActivity implements SwipeRefreshLayout.OnRefreshListener, BazniGKRecyclerViewAdapter.BazniRecyclerListener
{

    public static final String KEY_KUPDOBAV = "kupcidobavljaci";
    public static final String KEY_DOSPJELO = "dospjelo";
    CoordinatorLayout myCoordinator;
    private SwipeRefreshLayout swipeRefreshLayout;
    private ArrayList<GlavnaKnjiga> listaKupciDobavljaci;
    private RecyclerView resajklViev;
    private BazniGKRecyclerViewAdapter gkAdapter;
    /**
     * The most recently enqueued request; the callbacks compare their call against it by identity
     * to drop responses from requests that a later load replaced.
     */
    private Call<GKResponse> tekuciPoziv;
    /**
     * iTop is sent as the last argument of listaKupacaDobavljaca and is flipped between 50 and 0
     * by the menu item; it has no effect when iDospjela is nonzero, because the other endpoint
     * does not take it.
     */
    private int isKupci = 0, iTop = 50, iDospjela;
    Toolbar mToolbar;
    ActionBar mActionBar;
    DecimalFormat df;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_kupci_dobavljaci_kartice);

        myCoordinator = findViewById(R.id.coordinator_kupcidobavljaci);

        mToolbar = findViewById(R.id.toolbar);
        setSupportActionBar(mToolbar);
        mActionBar = getSupportActionBar();
        if (mActionBar != null) {
            mActionBar.setDisplayHomeAsUpEnabled(false);
        }

        resajklViev = findViewById(R.id.kupdob_list);
        listaKupciDobavljaci = new ArrayList<>();

        swipeRefreshLayout = findViewById(R.id.swipe_refresh_layout);
        swipeRefreshLayout.setOnRefreshListener(this);

        DecimalFormatSymbols symbols = new DecimalFormatSymbols();
        symbols.setDecimalSeparator(',');
        symbols.setGroupingSeparator('.');
        df = new DecimalFormat("#,###,###,##0.00", symbols);

        // Extras are read only on a fresh start; after recreation the three fields come from
        // onRestoreInstanceState instead. iDospjela is read only when KEY_KUPDOBAV is present, so
        // an intent without it leaves both modes at 0.
        if (savedInstanceState == null) {
            Bundle extras = getIntent().getExtras();
            if (extras != null) {
                if (extras.containsKey(KEY_KUPDOBAV)) {
                    isKupci = extras.getInt(KEY_KUPDOBAV);

                    iDospjela = extras.getInt(KEY_DOSPJELO);

                }
            }
        }
    }

    /**
     * Sets the title on the toolbar and on the support action bar; mToolbar must already be
     * assigned, which holds because onCreate runs before onResume calls this.
     */
    @Override
    public void setTitle(CharSequence title)
    {
        mToolbar.setTitle(title);
        if (mActionBar != null) {
            mActionBar.setTitle(title);
        }
    }

    @Override
    public void onBackPressed()
    {
        super.onBackPressed();
        // Slides out to the right, reversing the slide_in_left / slide_out_left pair used in
        // onClicked.
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu)
    {
        // The icon of the first menu item reflects the current iTop, so menu_samo_select must
        // define at least one item.
        if (iTop == 0)
            menu.getItem(0).setIcon(R.drawable.ic_focus_weak_24);
        else
            menu.getItem(0).setIcon(R.drawable.ic_focus_filter_24);

        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        int id = item.getItemId();

        // noinspection SimplifiableIfStatement
        if (id == R.id.action_sastanjem) {
            // This only schedules a menu rebuild; onPrepareOptionsMenu runs later and so already
            // sees the iTop toggled below.
            invalidateOptionsMenu();
            // Example: iTop 0 becomes 50, and anything else, including the initial 50, becomes 0;
            // the list is then reloaded with the new value.
            if (iTop == 0) //trenutno je selektovan svi
                iTop = 50;
            else
                iTop = 0;

            populateGrid();

            return super.onOptionsItemSelected(item);
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_samo_select, menu);
        return true;
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState)
    {
        super.onRestoreInstanceState(savedInstanceState);
        // A missing "top" key falls back to 0, not the field's initial 50, although
        // onSaveInstanceState always writes it.
        isKupci = savedInstanceState.getInt(KEY_KUPDOBAV, 0);
        iTop = savedInstanceState.getInt("top", 0);
        iDospjela = savedInstanceState.getInt(KEY_DOSPJELO, 0);
    }

    @Override
    protected void onSaveInstanceState(Bundle savedInstanceState)
    {
        super.onSaveInstanceState(savedInstanceState);
        savedInstanceState.putInt(KEY_KUPDOBAV, isKupci);
        savedInstanceState.putInt("top", iTop);
        savedInstanceState.putInt(KEY_DOSPJELO, iDospjela);
    }

    @Override
    public void onResume()
    {
        super.onResume();

        String sNaslov = getResources().getString(R.string.kupci_naslov);

        // Any nonzero isKupci switches to dobavljaci_naslov; a nonzero iDospjela appends "-" and
        // dospjelo_naslov to either title.
        if (isKupci != 0)
            sNaslov = getResources().getString(R.string.dobavljaci_naslov);

        if (iDospjela != 0)
            sNaslov = sNaslov + "-" + getResources().getString(R.string.dospjelo_naslov);

        setTitle(sNaslov);

        // Called on every resume, so a new adapter is attached each time over the same list; the
        // decoration count check keeps the divider from being added again.
        setupRecyclerView(resajklViev);

        // post runs populateGrid on the main thread after this callback returns, with gkAdapter
        // already created above.
        swipeRefreshLayout.post(new Runnable()
        {
            @Override
            public void run()
            {
                populateGrid();
            }
        });
    }

    @Override
    public void onRefresh()
    {
        populateGrid();
    }

    private void setupRecyclerView(RecyclerView rv)
    {
        gkAdapter = new BazniGKRecyclerViewAdapter(listaKupciDobavljaci, this, "KupciDobavljaci");

        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());

        rv.setLayoutManager(mLayoutManager);
        rv.setItemAnimator(new DefaultItemAnimator());
        rv.setHasFixedSize(false);

        RecyclerView.ItemDecoration dividerItemDecoration = new DividerItemDecoration(this, 1);
        if (rv.getItemDecorationCount() == 0)
            rv.addItemDecoration(dividerItemDecoration);

        rv.setAdapter(gkAdapter);
    }

    /**
     * Clears the visible list at once, then requests fresh data for the firm and user held by
     * SessionManager; the list is refilled only in onResponse.
     */
    private void populateGrid()
    {
        swipeRefreshLayout.setRefreshing(true);

        listaKupciDobavljaci.clear();
        gkAdapter.notifyDataSetChanged();

        RetroInterface mService =
                RetroClient.getAuthNoCacheClient(SessionManager.getInstance().getUsername()).create(RetroInterface.class);

        Call<GKResponse> call;

        // iDospjela 0 asks listaKupacaDobavljaca with isKupci, 0 and iTop; any other value asks
        // listaKupacaDobavljacaDospjelo with only the firm and isKupci.
        if (iDospjela == 0)
            call = mService.listaKupacaDobavljaca(SessionManager.getInstance().getFirma(), isKupci, 0, iTop);
        else
            call = mService.listaKupacaDobavljacaDospjelo(SessionManager.getInstance().getFirma(), isKupci);

        tekuciPoziv = call;
        call.enqueue(new Callback<GKResponse>()
        {
            @Override
            public void onResponse(Call<GKResponse> call, Response<GKResponse> response)
            {
                // A response to a request that a later populateGrid call replaced is ignored, so
                // an older request finishing last cannot add its rows to the newer list.
                if (call != tekuciPoziv)
                    return;
                try {
                    if (response.isSuccessful()) {
                        if (response.body() != null) {
                            // getBroj above 0 means rows were returned; otherwise the server's
                            // getGreska text is shown instead. A null body shows nothing, and the
                            // list stays empty.
                            if (response.body().getBroj() > 0) {

                                List<GlavnaKnjiga> tmp = response.body().getGkLista();// treba biti ista vrsta liste kao i moja gkLista

                                // Each row is copied into a new GlavnaKnjiga that keeps only
                                // sifra, naziv and iznos, sets datumpromjene to 0 and sets
                                // KupacDobavljac to isKupci as text, for example "1".
                                for (int i = 0; i < tmp.size(); i++) {
                                    GlavnaKnjiga lok = new GlavnaKnjiga();
                                    lok.setDatumpromjene(0);
                                    lok.setKupacDobavljac(String.valueOf(isKupci));
                                    lok.setSifra((tmp.get(i)).getSifra());
                                    lok.setNaziv(tmp.get(i).getNaziv());
                                    lok.setIznos(tmp.get(i).getIznos());

                                    listaKupciDobavljaci.add(lok);
                                }

                                gkAdapter.notifyDataSetChanged();

                            } else {
                                Snackbar.make(myCoordinator, response.body().getGreska(), Snackbar.LENGTH_SHORT).show();
                            }
                        }
                    } else {
                        // For a non-2xx reply the message is built by RetrofitErrorHelper from the
                        // HTTP reason phrase and status code.
                        String sGreska = RetrofitErrorHelper.getMessage(response.raw().message(), response.raw().code(), KupciDobavljaciKartice.this);
                        Snackbar.make(myCoordinator, sGreska, Snackbar.LENGTH_SHORT).show();
                    }

                } catch (Exception e) {
                    Snackbar.make(myCoordinator, e.getMessage(), Snackbar.LENGTH_SHORT).show();
                } finally {
                    // Runs on every path through the try block, including exceptions, so the
                    // refresh spinner always stops for the current request.
                    swipeRefreshLayout.setRefreshing(false);
                }
            }

            @Override
            public void onFailure(Call<GKResponse> call, Throwable t)
            {
                // Failures of replaced requests are dropped like their responses; the current one
                // stops the spinner and shows the throwable's message.
                if (call != tekuciPoziv)
                    return;
                swipeRefreshLayout.setRefreshing(false);
                Snackbar.make(myCoordinator, t.getMessage(), Snackbar.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void onClicked(GlavnaKnjiga pCKG, int iPozicija)
    {
        // Passes isKupci and the tapped row's sifra and naziv to the detail screen, using the
        // detail screen's own keys.
        Intent intent = new Intent(this, KupciDobavljaciDetalji.class);
        Bundle b = new Bundle();
        b.putInt(KupciDobavljaciDetalji.KEY_KUPDOBAV, isKupci);
        b.putString(KupciDobavljaciDetalji.KEY_PARTNER, pCKG.getSifra());
        b.putString(KupciDobavljaciDetalji.KEY_PARTNERIME, pCKG.getNaziv());
        intent.putExtras(b);

        startActivity(intent);
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
    }

}
