/*
 * Shows one locally stored task so the user can edit its answer text and status, and lists the
 * answers saved for that task. onResume takes the task id from the launching intent, loads the
 * task through DBHandler, fills the views, marks the task as seen and starts a loader that queries
 * the answers in the background and appends them to the list behind the RecyclerView. The floating
 * button writes the edited task back. When the status differs from the loaded one it also records
 * the change with a millisecond timestamp, then navigates up. The status spinner position is
 * stored directly as the status code.
 */
package ba.eline.android.ami.uiNovi;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.SpinnerAdapter;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.app.NavUtils;
import androidx.core.app.TaskStackBuilder;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.AsyncTaskLoader;
import androidx.loader.content.Loader;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ba.eline.android.ami.R;
import ba.eline.android.ami.klase.Zadaci;
import ba.eline.android.ami.klase.ZadaciOdgovori;
import ba.eline.android.ami.sistem.SessionManager;
import ba.eline.android.ami.sqlite.DBHandler;
import ba.eline.android.ami.utility.DTUtills;
import ba.eline.android.ami.utility.DividerItemDecoration;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class ZadatakIzmjeniActivity extends AppCompatActivity implements LoaderManager.LoaderCallbacks<List<ZadaciOdgovori>> {

    private static final String OPERATION_MOJA_FIRMA = "prenosimMojaFirma";
    private static final String OPERATION_USERNAME = "username";
    /**
     * When the launching intent carries this action, the task id is read from the
     * KEY_NOTIFICATIONID extra instead of KEY_ZADATAKID.
     */
    public static final String ACTION_FROM_NOTIFICATION = "isFromNotification";
    public static final String ACTION_FROM_FORM = "isFromZadaciForm";
    public static final String KEY_ZADATAKID = "zad_id";
    public static final String KEY_NOTIFICATIONID = "notify_id";
    /**
     * 0 means no task; set in onResume and read by the loader, the save button and the saved
     * instance state.
     */
    private int zadID;

    SpinnerAdapter spinerAdapter;
    Toolbar mToolbar;
    ActionBar mActionBar;
    CoordinatorLayout myCoordinator;
    TextView txtTipVrstaZadatka, txtPartner, txtNapomena;
    EditText txtOdgovor;
    Spinner spStatus;
    /**
     * ucitaniStatusZadatka keeps the status as loaded, iStatusZadatka follows the spinner;
     * comparing them on save decides whether a status change is recorded.
     */
    int ucitaniStatusZadatka, iStatusZadatka;
    /**
     * Stays null until onResume finds the task in the database; the save button does nothing while
     * it is null.
     */
    Zadaci tekuciZadatak = null;
    String mFirma;
    private static final String KEY_OTACID = "otac_id";
    ZadaciOdgovoriRecyclerViewAdapter adapterOdgovora;
    private static final String OPERATION_ZAD_OTACID = "zadatakOtacID";
    private RecyclerView resajklViev;
    ArrayList<ZadaciOdgovori> listaOdgovora;
    private static final String OPERATION_ZADID = "zadatakID";
    private static final int OPERATION_ZADACI_LOADER = 1926;

    /**
     * Initial value until ucitajZadatak copies the loaded task's value or onRestoreInstanceState
     * restores one (default 0 there).
     */
    private int otacID = -150497;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_azadatak_izmjeni);

        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(mToolbar);

        mActionBar = getSupportActionBar();
        if (mActionBar != null) {
            mActionBar.setDisplayHomeAsUpEnabled(true);
        }

        myCoordinator = (CoordinatorLayout) findViewById(R.id.koordinatorZadatka);
        mFirma = SessionManager.getInstance().getFirma();

        txtTipVrstaZadatka = findViewById(R.id.txtZadatak_Tip_Vrsta);
        txtPartner = findViewById(R.id.txtZadatak_Partner);
        txtNapomena = findViewById(R.id.txtZadatak_Napomena);
        txtOdgovor = findViewById(R.id.txtZadatak_odgovor);
        // The spinner must exist before onResume calls ucitajZadatak, which sets its selection.
        inicijalizirajSpiner();

        //recycler view - lista odgovora
        resajklViev = (RecyclerView) findViewById(R.id.zadaci_ljudi_list);
        // This same list instance is handed to every adapter created in setupRecyclerView, so rows
        // added here by the loader appear in whichever adapter is current.
        listaOdgovora = new ArrayList<>();

        FloatingActionButton fab = (FloatingActionButton) findViewById(R.id.fab);
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (tekuciZadatak == null)
                    return;
                // One timestamp string is used for the saved task and, parsed, for the
                // status-change record, so both carry the same moment.
                String vrijeme = DTUtills.timeStampKaoStringOdNow();
                tekuciZadatak.setOdgovor(txtOdgovor.getText().toString());
                // Every save sets poslan to 0 and pregledan to 1, whatever they were before.
                tekuciZadatak.setPoslan(0);
                tekuciZadatak.setPregledan(1);
                tekuciZadatak.setVrijeme(vrijeme);
                tekuciZadatak.setStatus(iStatusZadatka);

                DBHandler.UpdateZadataka(tekuciZadatak);

                // Example: the task loaded with status 0 ("U toku") and the user picked position 1
                // ("Završen"), so the change is recorded; switching back to 0 before saving
                // records nothing.
                if (ucitaniStatusZadatka != iStatusZadatka) {
                    //promjenjio status zadatka - bilježim promjenu u zadaci agenti zadaci
                    SimpleDateFormat DF = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
                    try {
                        Date date = DF.parse(vrijeme);
                        long millis = DTUtills.datumUMilisekundeZaBazu(date);

                        DBHandler.promjeniStatusZadacima(mFirma, zadID, otacID, iStatusZadatka, millis);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                }

                Toast.makeText(ZadatakIzmjeniActivity.this, "Snimljeno", Toast.LENGTH_SHORT).show();

                // If no parent activity is declared, upIntent is null and this screen stays open
                // after saving.
                Intent upIntent = NavUtils.getParentActivityIntent(ZadatakIzmjeniActivity.this);
                if (upIntent != null) {
                    upIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    NavUtils.navigateUpTo(ZadatakIzmjeniActivity.this, upIntent);
                    overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();

        // A new adapter is attached on each resume, bound to the same listaOdgovora.
        setupRecyclerView(resajklViev);
        // zadID is reset on every resume and taken again from the intent, so a value restored from
        // saved state is replaced here.
        zadID = 0;

        // The notification action takes priority; any other non-null action leaves zadID at 0.
        if (getIntent().getAction() != null) {
            if (getIntent().getAction().equals(ACTION_FROM_NOTIFICATION))
                zadID = getIntent().getIntExtra(KEY_NOTIFICATIONID, 0);
        } else {
            Bundle prauzeti = getIntent().getExtras();
            if (prauzeti != null && prauzeti.containsKey(KEY_ZADATAKID))
                zadID = prauzeti.getInt(KEY_ZADATAKID);
        }

        // With zadID 0 no lookup happens and tekuciZadatak keeps whatever an earlier resume
        // loaded.
        if (zadID != 0)
            tekuciZadatak = DBHandler.dajZadatak(zadID);

        if (tekuciZadatak != null) {
            ucitajZadatak();
            DBHandler.obiljeziZadatakKaoVidjen(mFirma, zadID, otacID);
            // onLoadFinished appends rather than replaces, so without this clear each resume would
            // show the answers twice.
            listaOdgovora.clear();
            populateGridOdgovoraLoaderom();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // These run before onResume, which may overwrite zadID from the intent and otacID from the
        // loaded task.
        zadID = savedInstanceState.getInt(KEY_ZADATAKID, 0);
        mFirma = savedInstanceState.getString("firma", "");
        otacID = savedInstanceState.getInt(KEY_OTACID, 0);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(KEY_ZADATAKID, zadID);
        outState.putString("firma", mFirma);
        outState.putInt(KEY_OTACID, otacID);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        if (item.getItemId() == android.R.id.home) {
            Intent upIntent = NavUtils.getParentActivityIntent(ZadatakIzmjeniActivity.this);
            // When the task must be recreated, or this is the task root, a back stack up to the
            // parent is built and started; otherwise only flags are set, and in both cases this
            // screen finishes with a slide animation.
            if (NavUtils.shouldUpRecreateTask(ZadatakIzmjeniActivity.this, upIntent) || isTaskRoot()) {
                TaskStackBuilder.create(this).addNextIntentWithParentStack(upIntent).startActivities();
                upIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            } else
                upIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            finishAfterTransition();
            overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void inicijalizirajSpiner() {

        spStatus = findViewById(R.id.spStatus);
        // Label order matters: the selected position is saved as the status, so 0 is "U toku", 1
        // "Završen" and 2 "Plan".
        ArrayList<String> listaMogucihVrijednosti = new ArrayList<>();
        listaMogucihVrijednosti.add("U toku");
        listaMogucihVrijednosti.add("Završen");
        listaMogucihVrijednosti.add("Plan");

        spinerAdapter = new SpinerAdapter(listaMogucihVrijednosti);

        spStatus.setAdapter(spinerAdapter);

        spStatus.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                parent.getItemAtPosition(position).toString();

                // The position becomes the status code directly; setSelection in ucitajZadatak can
                // also trigger this with the loaded status.
                iStatusZadatka = position;
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    private void setupRecyclerView(RecyclerView recyclerView) {

        adapterOdgovora = new ZadaciOdgovoriRecyclerViewAdapter(this, listaOdgovora);
        recyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setHasFixedSize(false);
        // setupRecyclerView runs on every resume, and this check keeps dividers from being added
        // again each time.
        if (recyclerView.getItemDecorationCount() == 0)
            recyclerView.addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.VERTICAL));
        recyclerView.setAdapter(adapterOdgovora);
    }

    private void ucitajZadatak() {

        otacID = tekuciZadatak.getOtacID();

        txtTipVrstaZadatka.setText(String.format(getResources().getString(R.string.zadatak_kategorija_vrsta_string),
                tekuciZadatak.getTipZadatkaNaziv(),
                tekuciZadatak.getTipNaziv()));
        txtPartner.setText(String.format(getResources().getString(R.string.zadatak_partner_string),
                tekuciZadatak.getPartnerNaziv()));
        txtNapomena.setText(String.format(getResources().getString(R.string.zadatak_napomena_string),
                tekuciZadatak.getZadatak()));
        txtOdgovor.setText(tekuciZadatak.getOdgovor());
        spStatus.setSelection(tekuciZadatak.getStatus());
        // Both fields start from the loaded status, so a save without touching the spinner records
        // no status change.
        ucitaniStatusZadatka = iStatusZadatka = tekuciZadatak.getStatus();
    }

    //manipulacija redovima
    private void populateGridOdgovoraLoaderom() {

        LoaderManager loaderManager = LoaderManager.getInstance(this);
        // On the first load the loader is created; later calls restart it so the query runs again
        // with the current zadID and otacID. forceLoad is needed because AsyncTaskLoader does not
        // start loading by itself.
        Loader<String> loader = loaderManager.getLoader(OPERATION_ZADACI_LOADER);
        if (loader == null) {
            loaderManager.initLoader(OPERATION_ZADACI_LOADER, null, this).forceLoad();
        } else {
            loaderManager.restartLoader(OPERATION_ZADACI_LOADER, null, this).forceLoad();
        }
    }

    @Override
    public Loader<List<ZadaciOdgovori>> onCreateLoader(int id, final Bundle args) {

        return new AsyncTaskLoader<List<ZadaciOdgovori>>(this) {
            @Override
            public List<ZadaciOdgovori> loadInBackground() {
                // Runs on a background thread and reads mFirma, zadID and otacID as they are when
                // the load starts, plus the session username.
                List<ZadaciOdgovori> lista = DBHandler.dajZadatakodgovore(mFirma, zadID, otacID, SessionManager.getInstance().getUsername());
                return lista;
            }
        };
    }

    @Override
    public void onLoadFinished(Loader<List<ZadaciOdgovori>> loader, List<ZadaciOdgovori> data) {

        // A null or empty result leaves the list unchanged, so the adapter keeps showing its
        // single placeholder row.
        if(data != null && data.size() > 0) {
            listaOdgovora.addAll(data);
            adapterOdgovora.notifyDataSetChanged();
        }
    }

    @Override
    public void onLoaderReset(Loader<List<ZadaciOdgovori>> loader) {

    }

    /**
     * Builds a fresh TextView on every call instead of reusing convertView; item ids are the
     * positions, matching how status codes are stored.
     */
    private class SpinerAdapter extends BaseAdapter implements SpinnerAdapter {

        private final ArrayList<String> items;

        SpinerAdapter(ArrayList<String> poruka) {
            items = poruka;
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getDropDownView(int position, View convertView, ViewGroup parent) {
            // Dropdown rows are left-aligned and larger than the collapsed view, styled the same
            // way.
            TextView txtItem = new TextView(ZadatakIzmjeniActivity.this);
            txtItem.setPadding(16, 16, 16, 16);
            txtItem.setTextSize(18);
            txtItem.setGravity(Gravity.CENTER_VERTICAL);
            txtItem.setText(items.get(position));

            // Apply text style
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                txtItem.setTextAppearance(R.style.IzborFirmiButtons);
            } else {
                txtItem.setTextAppearance(ZadatakIzmjeniActivity.this, R.style.IzborFirmiButtons);
            }

            return txtItem;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            TextView textView = new TextView(ZadatakIzmjeniActivity.this);
            textView.setGravity(Gravity.CENTER);
            textView.setPadding(16, 16, 16, 16);
            textView.setTextSize(16);
            // The collapsed spinner view is centred with an arrow drawable on its right.
            textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.arrow_down, 0);

            textView.setText(items.get(position));

            // Apply text style
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                textView.setTextAppearance(R.style.IzborFirmiButtons);
            } else {
                textView.setTextAppearance(ZadatakIzmjeniActivity.this, R.style.IzborFirmiButtons);
            }

            return textView;
        }
    }

    /**
     * When the list is empty the adapter reports one row of type EMPTY_VIEW as a placeholder; that
     * row is inflated from the same layout but never bound, so it shows the layout's own text.
     */
    private static class ZadaciOdgovoriRecyclerViewAdapter extends RecyclerView.Adapter<ZadaciOdgovoriRecyclerViewAdapter.myViewHolder> {

        private List<ZadaciOdgovori> mLista;
        private static final int EMPTY_VIEW = 10;

        public ZadaciOdgovoriRecyclerViewAdapter(Context c, List<ZadaciOdgovori> l) {
            // Keeps a reference to the caller's list rather than a copy, so notifyDataSetChanged
            // after the activity adds to that list is enough to refresh.
            mLista = l;
        }

        @Override
        public myViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.zadaci_odgovori_row, parent, false);
            return new myViewHolder(view);
        }

        @Override
        public void onBindViewHolder(final myViewHolder holder, final int position) {

            if (mLista.size() > 0) {
                holder.bind(mLista.get(position));
            }
        }

        @Override
        public int getItemCount() {
            // Example: 0 answers gives 1 row (the placeholder) and 3 answers give 3 rows.
            if (mLista.size() > 0)
                return mLista.size();
            else
                return 1;
        }

        @Override
        public int getItemViewType(int position) {
            // EMPTY_VIEW only separates the placeholder from real rows for recycling;
            // onCreateViewHolder inflates the same layout for both types.
            if (mLista.size() == 0)
                return EMPTY_VIEW;
            return super.getItemViewType(position);
        }

        public static class myViewHolder extends RecyclerView.ViewHolder {
            public final View mView;
            private final TextView txtUser, txtOdgovor;

            public myViewHolder(View view) {
                super(view);
                mView = view;
                txtUser = view.findViewById(R.id.txtUsername);
                txtOdgovor = view.findViewById(R.id.txtOdgovor);
            }

            public void bind(ZadaciOdgovori zd) {

                // Fills the row's two text views with the answer's username and answer text.
                txtUser.setText(zd.getUsername());
                txtOdgovor.setText(zd.getOdgovor());
            }
        }
    }
}
