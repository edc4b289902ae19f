/*
 * Fetches from the cloud API the items stored under the header id zagID and lists them, and lets
 * the user copy them into a local template table to start a new document. onCreate builds the
 * views and reads five values from the launching intent, and the save and restore callbacks carry
 * them across recreation. Each onResume rebuilds the adapter and sends a fresh Retrofit call. Its
 * callback refills the shared listaStavki and notifies the adapter. The menu action writes
 * listaStavki through DBHandler, then opens RobniDokumentiActivity and finishes this screen.
 */
package ba.eline.android.ami.uiNovi;

import android.app.ProgressDialog;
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

import ba.eline.android.ami.R;
import ba.eline.android.ami.klase.Stavka;
import ba.eline.android.ami.retrofitbaza.RetroClient;
import ba.eline.android.ami.retrofitbaza.RetroInterface;
import ba.eline.android.ami.retrofitklase.RetrofitErrorHelper;
import ba.eline.android.ami.retrofitklase.RobnoStaResponse;
import ba.eline.android.ami.sistem.SessionManager;
import ba.eline.android.ami.sqlite.DBHandler;
import ba.eline.android.ami.utility.DividerItemDecoration;
import ba.eline.android.ami.utility.StavkeItemRecyclerViewAdapter;
import ba.eline.android.ami.views.RobniDokumentiActivity;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.snackbar.Snackbar;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class KupPrimIstStavke extends AppCompatActivity {

    /**
     * These keys serve as intent extra names in onCreate and as saved-state keys, so launching
     * code must use the same strings.
     */
    public static final String KEY_ZAG_ID = "zagID";
    public static final String KEY_INDEX = "index";
    public static final String KEY_PARTNERID = "partner";
    public static final String KEY_KUPPRIM = "kupacprimalac";
    public static final String KEY_CENTRALAKUPCA = "centralakupca";
    ActionBar mActionBar;
    ProgressDialog pDialog;
    private Call<RobnoStaResponse> stavkeCall;
    ArrayList<Stavka> listaStavki;
    StavkeItemRecyclerViewAdapter stavkeAdapter;
    /**
     * zagID stays 0 when no extra is given, and that 0 is then sent to the API unchanged.
     */
    int zagID = 0;
    int index = 0;
    String partnerID = "";
    private int kupacPrimalac;
    private String centralaKupca = "";
    DecimalFormat df;

    Toolbar mToolbar;
    CoordinatorLayout myCoordinator;
    private RecyclerView resajklView;


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_apredracuni_stavke);

        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        myCoordinator = (CoordinatorLayout) findViewById(R.id.mojKoordinator);

        setSupportActionBar(mToolbar);
        mActionBar = getSupportActionBar();

        if (mActionBar != null) {
            mActionBar.setDisplayHomeAsUpEnabled(false);
        }

        // The pattern uses a comma as the decimal mark and a dot for grouping, so 1234567.5
        // formats as "1.234.567,50".
        DecimalFormatSymbols symbols = new DecimalFormatSymbols();
        symbols.setDecimalSeparator(',');
        symbols.setGroupingSeparator('.');
        df = new DecimalFormat("#,###,###,##0.00", symbols);

        // The layout holds a floating button that this screen hides; the null check tolerates a
        // layout without it.
        FloatingActionButton fab = (FloatingActionButton) findViewById(R.id.fab);
        if (fab != null) {
            fab.hide();
        }

        resajklView = (RecyclerView) findViewById(R.id.stavke_list);
        listaStavki = new ArrayList<>();

        // The dialog cannot be cancelled by the user, so it stays up until the network callback or
        // onDestroy dismisses it.
        pDialog = new ProgressDialog(this);
        pDialog.setMessage("U\u010ditavanje stavki sa Clouda...");
        pDialog.setIndeterminate(false);
        pDialog.setCancelable(false);

        // Extras are read only on first creation; after recreation onRestoreInstanceState runs
        // after onCreate and before onResume, so populateGrid still sees the restored zagID.
        if (savedInstanceState == null) {
            Bundle extras = getIntent().getExtras();
            if (extras != null) {

                // Each field keeps its default when its key is absent.
                if (extras.containsKey(KEY_ZAG_ID)) {
                    zagID = extras.getInt(KEY_ZAG_ID);
                }
                if (extras.containsKey(KEY_INDEX)) {
                    index = extras.getInt(KEY_INDEX);
                }
                if (extras.containsKey(KEY_PARTNERID)) {
                    partnerID = extras.getString(KEY_PARTNERID);
                }
                if (extras.containsKey(KEY_KUPPRIM)) {
                    kupacPrimalac = extras.getInt(KEY_KUPPRIM);
                }
                if (extras.containsKey(KEY_CENTRALAKUPCA)) {
                    centralaKupca = extras.getString(KEY_CENTRALAKUPCA);
                }
            }
        }

        // This goes through the overridden setTitle below, which dereferences mToolbar, so it must
        // run after the toolbar is looked up.
        setTitle(getResources().getString(R.string.title_predracuni_stavke));
    }


    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {

        super.onRestoreInstanceState(savedInstanceState);

        zagID = savedInstanceState.getInt(KEY_ZAG_ID);
        index = savedInstanceState.getInt(KEY_INDEX);
        partnerID = savedInstanceState.getString(KEY_PARTNERID);
        kupacPrimalac = savedInstanceState.getInt(KEY_KUPPRIM);
        centralaKupca = savedInstanceState.getString(KEY_CENTRALAKUPCA);

    }

    /**
     * Sets the title on both the toolbar and the support action bar; mToolbar must already be
     * assigned.
     */
    @Override
    public void setTitle(CharSequence title) {
        mToolbar.setTitle(title);
        if (mActionBar != null) {
            mActionBar.setTitle(title);
        }
    }


    @Override
    protected void onDestroy() {
        // Cancelling the pending call makes onFailure return early through isCanceled, so no
        // Snackbar is built on a destroyed activity; dismissing the dialog releases its window.
        if (stavkeCall != null)
            stavkeCall.cancel();
        hidepDialog();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
    }

    @Override
    protected void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
        // Save UI state changes to the savedInstanceState.
        // This bundle will be passed to onCreate if the process is
        // killed and restarted.
        savedInstanceState.putInt(KEY_ZAG_ID, zagID);
        savedInstanceState.putInt(KEY_INDEX, index);
        savedInstanceState.putString(KEY_PARTNERID, partnerID);
        savedInstanceState.putInt(KEY_KUPPRIM, kupacPrimalac);
        savedInstanceState.putString(KEY_CENTRALAKUPCA, centralaKupca);
    }

    /**
     * Runs on every resume, so coming back to this screen requests the items again, and a new
     * adapter is wrapped around the same listaStavki each time.
     */
    @Override
    public void onResume() {
        super.onResume();
        setupRecyclerView(resajklView);
        populateGrid();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_ist_artikala, menu);


        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // The template table is truncated first so it holds only the current items; if loading has
        // not finished, listaStavki holds whatever the last successful response left there,
        // possibly nothing.
        if (id == R.id.action_istorija_new) {
            //prepisati stavke u dbTemplejt tabelu


            DBHandler.truncateTablicuTemplejta();
            DBHandler.napuniTablicuTemplejta(listaStavki, SessionManager.getInstance().getFirma());

            Bundle b = new Bundle();

            Intent firstReport = new Intent(this, RobniDokumentiActivity.class);

            // These extras use literal key names, not the constants declared above.
            b.putInt("dokument", 0);
            b.putString("partner", partnerID);

            b.putBoolean("potemplatedok", true);

            firstReport.putExtras(b);

            startActivity(firstReport);

            overridePendingTransition(R.anim.fadein_short, R.anim.fadeout_short);
            // finish removes this screen from the back stack, so going back from the new activity
            // does not return here.
            finish();

        }

        // Every item, the handled one included, is also passed to the superclass.
        return super.onOptionsItemSelected(item);
    }

    private void setupRecyclerView(RecyclerView recyclerView) {
        stavkeAdapter = new StavkeItemRecyclerViewAdapter(this, listaStavki);
        recyclerView.setLayoutManager(new LinearLayoutManager(this.getApplicationContext()));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setHasFixedSize(true);
        // The RecyclerView survives across resumes while the adapter is recreated, so this check
        // adds the divider only once instead of stacking one per resume.
        if (recyclerView.getItemDecorationCount() == 0) {
            recyclerView.addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.VERTICAL));
        }
        recyclerView.setAdapter(stavkeAdapter);
    }


    private void showpDialog() {
        // The guard stops a second show when onResume fires again while a load is still running.
        if (!pDialog.isShowing())
            pDialog.show();
    }

    private void hidepDialog() {
        // The null check matters because onDestroy calls this too.
        if (pDialog != null && pDialog.isShowing())
            pDialog.dismiss();
    }

    private void populateGrid() {
        showpDialog();


        // The client is built per request with the current session username.
        RetroInterface apiService = RetroClient.getAuthNoCacheClient(SessionManager.getInstance().getUsername()).create(RetroInterface.class);


        Call<RobnoStaResponse> call = apiService.stavkePredracunaIstorijaSaWeba(SessionManager.getInstance().getFirma(), zagID);
        // Only the latest call is kept, so a later resume replaces the reference and onDestroy
        // cancels just that one.
        stavkeCall = call;

        call.enqueue(new Callback<RobnoStaResponse>() {
            @Override
            public void onResponse(Call<RobnoStaResponse> call, Response<RobnoStaResponse> response) {

                // Any exception while reading the body or copying items hides the dialog and shows
                // the exception message.
                try {
                    if (response.isSuccessful()) {

                        if (response.body() != null) {

                            // A count above zero is taken as success with items; otherwise the
                            // server's error text from getGreska is shown and the list is left as
                            // it was.
                            if (response.body().getBroj() > 0) {
                                List<Stavka> sta = response.body().getListaSta();

                                // the list is reloaded on every resume, so drop the previous items
                                listaStavki.clear();

                                for (int i = 0; i < sta.size(); i++) {

                                    // Fields are copied into fresh Stavka objects rather than
                                    // reusing the response objects.
                                    Stavka s = new Stavka();

                                    s.setId(sta.get(i).getId());

                                    s.setRmzid(sta.get(i).getRmzid());
                                    s.setSifra(sta.get(i).getSifra());
                                    s.setKataloski(sta.get(i).getKataloski());
                                    s.setNazivArtikla(sta.get(i).getNazivArtikla());
                                    s.setUnesenibarkod(sta.get(i).getUnesenibarkod());

                                    s.setJm(sta.get(i).getJm());
                                    s.setIzlaz(sta.get(i).getIzlaz());
                                    s.setVpc(sta.get(i).getVpc());
                                    s.setMpc(sta.get(i).getMpc());
                                    s.setPopustpos(sta.get(i).getPopustpos());

                                    // The four popust fields are always reset to 0.0 instead of
                                    // copied, while popustpos keeps its value from the response.
                                    s.setPopust1(0.0);
                                    s.setPopust2(0.0);
                                    s.setPopust3(0.0);
                                    s.setPopust4(0.0);

                                    s.setTarifa(sta.get(i).getTarifa());
                                    s.setPorezpos(sta.get(i).getPorezpos());
                                    s.setPorez(sta.get(i).getPorez());
                                    s.setVpv(sta.get(i).getVpv());
                                    s.setMpv(sta.get(i).getMpv());

                                    listaStavki.add(s);


                                }

                                // The adapter is notified once, after the whole list has been
                                // rebuilt.
                                stavkeAdapter.notifyDataSetChanged();

                                hidepDialog();
                            } else {

                                hidepDialog();

                                Snackbar snackbar = Snackbar.make(myCoordinator, response.body().getGreska(), Snackbar.LENGTH_SHORT);

                                snackbar.show();

                            }

                        } else {
                            // A successful response with no body only hides the dialog; nothing is
                            // shown and the list stays unchanged.
                            hidepDialog();
                        }

                    } else {
                        hidepDialog();

                        // For a non-2xx status the helper turns the HTTP status message and code
                        // into displayable text.
                        String error = RetrofitErrorHelper.getMessage(response.raw().message(), response.raw().code(), KupPrimIstStavke.this);

                        Snackbar snackbar = Snackbar.make(myCoordinator, error, Snackbar.LENGTH_SHORT);
                        snackbar.show();
                    }

                } catch (Exception e) {
                    hidepDialog();
                    Snackbar snackbar = Snackbar.make(myCoordinator, e.getMessage(), Snackbar.LENGTH_SHORT);
                    snackbar.show();
                }


            }

            @Override
            public void onFailure(Call<RobnoStaResponse> call, Throwable t) {
                // Calls cancelled in onDestroy end here and return without touching the dialog or
                // views.
                if (call.isCanceled())
                    return;
                hidepDialog();

                // Network or parsing failures show the throwable's message in a short Snackbar.
                Snackbar snackbar = Snackbar.make(myCoordinator, t.getMessage(), Snackbar.LENGTH_SHORT);
                snackbar.show();
            }
        });

    }

}
