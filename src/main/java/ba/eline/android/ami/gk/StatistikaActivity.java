/*
 * Shows a list of statistics entries that is rebuilt on every resume. It requests listaDospjelo
 * for the session's company over Retrofit, copies the returned entries into the list, appends
 * eight fixed rows and refreshes the adapter. Tapping a row routes by the row's code to a card,
 * top-list or sales screen, with int extras choosing the variant. A newer request cancels one
 * still in flight, and a cancelled call reports nothing.
 */
package ba.eline.android.ami.gk;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.app.NavUtils;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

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

/**
 * Implementing the adapter's listener makes row taps arrive in onClicked.
 */
public class StatistikaActivity extends AppCompatActivity implements BazniGKRecyclerViewAdapter.BazniRecyclerListener {

    CoordinatorLayout myCoordinator;
    DecimalFormat df;
    private RecyclerView resajklViev;
    /**
     * Filled in place by populateGrid and followed each time by notifyDataSetChanged on gkAdapter.
     */
    private ArrayList<GlavnaKnjiga> listaStatistike;
    private BazniGKRecyclerViewAdapter gkAdapter;
    /**
     * The call most recently enqueued, kept so the next populateGrid can cancel it.
     */
    private Call<GKResponse> zadnjiPoziv;
    Toolbar mToolbar;
    ActionBar mActionBar;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_statistika);
        myCoordinator = findViewById(R.id.koordinator_statistike);
        mToolbar = findViewById(R.id.toolbar);
        setSupportActionBar(mToolbar);
        mActionBar = getSupportActionBar();
        // Show the Up button in the action bar.
        if (mActionBar != null) {
            mActionBar.setDisplayHomeAsUpEnabled(true);
        }

        resajklViev=findViewById(R.id.statistika_list);
        listaStatistike=new ArrayList<>();
        DecimalFormatSymbols symbols = new DecimalFormatSymbols();
        symbols.setDecimalSeparator(',');
        symbols.setGroupingSeparator('.');
        df = new DecimalFormat("#,###,###,##0.00",symbols);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Applied after super, which finishes the activity, so the exit slides to the right.
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {

            Intent upIntent = NavUtils.getParentActivityIntent(this);
            if (upIntent != null) {

                // CLEAR_TOP with SINGLE_TOP returns to an existing parent instance instead of
                // stacking a new one. With no declared parent, nothing navigates here and the item
                // goes to super.
                upIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                        Intent.FLAG_ACTIVITY_SINGLE_TOP);
                NavUtils.navigateUpTo(this, upIntent);
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
            }

            return super.onOptionsItemSelected(item);
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume(){
        super.onResume();
        // The adapter is rebuilt and the data fetched again on every resume, so returning from a
        // detail screen reloads the figures.
        setupRecyclerView(resajklViev);
        populateGrid();
    }

    private void setupRecyclerView(RecyclerView recyclerView) {
        gkAdapter = new BazniGKRecyclerViewAdapter(listaStatistike, this, "Statistika");
        RecyclerView.LayoutManager mLayoutMgr = new LinearLayoutManager(getApplicationContext());
        recyclerView.setLayoutManager(mLayoutMgr);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setHasFixedSize(true);
        DividerItemDecoration mDecoration = new DividerItemDecoration(this, 1);
        // setupRecyclerView runs on every resume, so the divider is added only once to keep
        // decorations from stacking.
        if (recyclerView.getItemDecorationCount() == 0) {
            recyclerView.addItemDecoration(mDecoration);
        }
        recyclerView.setAdapter(gkAdapter);
    }

    private void populateGrid() {

        // Clearing and notifying before the request removes the previous rows at once, instead of
        // leaving them visible while the new data loads.
        listaStatistike.clear();
        gkAdapter.notifyDataSetChanged();

        // The client is built for the session user without a cache, and the request is made for
        // the session's company.
        RetroInterface retroInterface = RetroClient.getAuthNoCacheClient(SessionManager.getInstance().getUsername()).create(RetroInterface.class);
        Call<GKResponse> call = retroInterface.listaDospjelo(SessionManager.getInstance().getFirma());
        // Cancelling the previous call makes its onFailure see isCanceled and stay silent, so only
        // the newest response fills the list.
        if (zadnjiPoziv != null) {
            zadnjiPoziv.cancel();
        }
        zadnjiPoziv = call;
        call.enqueue(new Callback<GKResponse>() {
            @Override
            public void onResponse(Call<GKResponse> call, Response<GKResponse> response) {
                try{
                    // For a non-2xx response, RetrofitErrorHelper turns the message and status
                    // code into text for a snackbar, and the list stays empty.
                    if(!response.isSuccessful()){
                        String er=response.raw().message();
                        int statusCode = response.raw().code();
                        er=RetrofitErrorHelper.getMessage(er,statusCode,StatistikaActivity.this);
                        Snackbar.make(myCoordinator, er, Snackbar.LENGTH_SHORT).show();
                        return;
                    }

                    // With a null body nothing is added, not even the fixed rows. With getBroj()
                    // equal to 0 the server rows are skipped but the fixed rows are still
                    // appended.
                    if (response.body() != null) {

                        if (response.body().getBroj() > 0) {

                            List<GlavnaKnjiga> listaStat = response.body().getGkLista();

                            for(int i=0;i<listaStat.size();i++){
                                // Each server entry is copied into a new object that keeps code,
                                // name, amount and date, with kupacDobavljac set to "0".
                                GlavnaKnjiga knjiga = new GlavnaKnjiga();
                                knjiga.setDatumpromjene(0);
                                knjiga.setKupacDobavljac("0");
                                knjiga.setSifra(listaStat.get(i).getSifra());
                                knjiga.setNaziv(listaStat.get(i).getNaziv());
                                knjiga.setIznos(listaStat.get(i).getIznos());
                                knjiga.setDatumpromjene(listaStat.get(i).getDatumpromjene());
                                listaStatistike.add(knjiga);
                            }

                        }
                        // Appended after the server rows, so the fixed rows appear below them.
                        rucnoPunjenjeListeStatistike(listaStatistike);

                        gkAdapter.notifyDataSetChanged();
                    }
                }catch (Exception e){
                    // Any exception while handling the body is shown as a snackbar with its
                    // message.
                    String er=e.getMessage();
                    Snackbar.make(myCoordinator, er, Snackbar.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<GKResponse> call, Throwable e) {
                // A call cancelled by a newer populateGrid ends here and is ignored.
                if (call.isCanceled()) {
                    return;
                }
                String er=e.getMessage();
                Snackbar.make(myCoordinator, er, Snackbar.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Appends eight rows with codes 3 to 10, which line up with the cases in onClicked. Titles
     * come from string resources except the last, and every row carries the same constant amount
     * and number.
     */
    private void rucnoPunjenjeListeStatistike(ArrayList<GlavnaKnjiga> statLista) {

        statLista.add(new GlavnaKnjiga("3", "3", getResources().getString(R.string.title_activity_top_kupci), -326598.07, 100));
        statLista.add(new GlavnaKnjiga("3", "4", getResources().getString(R.string.title_activity_top_dobav), -326598.07, 100));
        statLista.add(new GlavnaKnjiga("3", "5", getResources().getString(R.string.title_activity_top_artikli), -326598.07, 100));
        statLista.add(new GlavnaKnjiga("3", "6", getResources().getString(R.string.title_activity_top_grupe), -326598.07, 100));
        statLista.add(new GlavnaKnjiga("3", "7", getResources().getString(R.string.title_activity_top_kategorije), -326598.07, 100));
        statLista.add(new GlavnaKnjiga("3", "8", getResources().getString(R.string.title_activity_top_dnevna_prodaja), -326598.07, 100));
        statLista.add(new GlavnaKnjiga("3", "9", getResources().getString(R.string.title_activity_top_mjesecna_prodaja), -326598.07, 100));
        statLista.add(new GlavnaKnjiga("3", "10", "Prodaja po korisniku", -326598.07, 100));
    }

    @Override
    public void onClicked(GlavnaKnjiga gk, int position) {

        Bundle b = new Bundle();
        Intent intent ;

        // Codes 0 and 1 open KupciDobavljaciKartice for one of the two sides with dospjelo 1.
        // Codes 3 to 7 open TopGKActivity, codes 8 and 9 open ProdajaGKActivity, code 10 only
        // shows a toast, and any other code does nothing.
        switch (gk.getSifra()) {
            case "0":
                //kupci dospjelo
                intent = new Intent(this, KupciDobavljaciKartice.class);
                b.putInt("kupcidobavljaci", 0);
                b.putInt("dospjelo", 1);
                intent.putExtras(b);
                startActivity(intent);
                // Forward navigation slides to the left, the reverse of the right slide used for
                // back and Up.
                overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
                break;
            case "1":
                //dobavljaci dospjelo
                intent = new Intent(this, KupciDobavljaciKartice.class);
                b.putInt("kupcidobavljaci", 1);
                b.putInt("dospjelo", 1);
                intent.putExtras(b);
                startActivity(intent);
                overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
                break;
            case "3":
                //top kupci
                intent = new Intent(this, TopGKActivity.class);
                // The vrsta extra equals the row code, 3 to 7, and tells TopGKActivity which
                // ranking to show.
                b.putInt("vrsta", 3);
                intent.putExtras(b);
                startActivity(intent);
                overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
                break;
            case "4":
                //top dobavljaci
                intent = new Intent(this, TopGKActivity.class);
                b.putInt("vrsta", 4);
                intent.putExtras(b);
                startActivity(intent);
                overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
                break;
            case "5":
                //top artikli
                intent = new Intent(this, TopGKActivity.class);
                b.putInt("vrsta", 5);
                intent.putExtras(b);
                startActivity(intent);
                overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
                break;
            case "6":
                //top grupe
                intent = new Intent(this, TopGKActivity.class);
                b.putInt("vrsta", 6);
                intent.putExtras(b);
                startActivity(intent);
                overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
                break;
            case "7":
                //top kategorije
                intent = new Intent(this, TopGKActivity.class);
                b.putInt("vrsta", 7);
                intent.putExtras(b);
                startActivity(intent);
                overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
                break;
            case "8":
                //dnevna prodaja
                intent = new Intent(this, ProdajaGKActivity.class);
                // ProdajaGKActivity gets vrsta 8 for this row and 9 for the next one.
                b.putInt("vrsta", 8);
                intent.putExtras(b);
                startActivity(intent);
                overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
                break;
            case "9":
                //mjesecna prodaja
                intent = new Intent(this, ProdajaGKActivity.class);
                b.putInt("vrsta", 9);
                intent.putExtras(b);
                startActivity(intent);
                overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
                break;
            // Code 10 opens no screen and only shows a toast.
            case "10" :
                Toast.makeText(this, "Po korisniku - u izradi", Toast.LENGTH_SHORT).show();
                break;
        }
    }
}
