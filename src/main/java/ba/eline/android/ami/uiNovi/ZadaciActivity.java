/*
 * Lists the tasks stored on the device for the session's company, sorted and grouped by task type
 * in a RecyclerView. The list is read again from the database on every resume and after a
 * pull-to-refresh download ends, so edits made on other screens appear on return. listaZadataka is
 * the same list handed to the adapter, and a tapped row index is used against it to open that task
 * for editing. The bottom navigation opens the new-task, technical-inspection or fiscal-device
 * screens.
 */
package ba.eline.android.ami.uiNovi;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import ba.eline.android.ami.R;
import ba.eline.android.ami.databinding.ActivityZadaciBinding;
import ba.eline.android.ami.extendzadaci.ZadaciNewViewAdapter;
import ba.eline.android.ami.klase.Zadaci;
import ba.eline.android.ami.sistem.SessionManager;
import ba.eline.android.ami.sqlite.DBHandler;
import ba.eline.android.ami.utility.DividerItemDecoration;
import ba.eline.android.ami.utility.PomocneFunkcije;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Lokalni zadaci grupisani po tipu. Osvjezavanje preuzima nove zadatke korisnika sa servera.
 */
public class ZadaciActivity extends AppCompatActivity implements SwipeRefreshLayout.OnRefreshListener, ZadaciNewViewAdapter.ZadaciClickListener {

    ActivityZadaciBinding binding;
    ActionBar mActionBar;
    ZadaciNewViewAdapter zadaciAdapter;
    /**
     * Replaced on every reload; onRowClick indexes into it, so it must stay the list last given to
     * the adapter.
     */
    List<Zadaci> listaZadataka = new ArrayList<>();
    /**
     * Read once in onCreate and used for both the database read and the download.
     */
    String mFirma;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityZadaciBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setSupportActionBar(binding.toolbar);
        mActionBar = getSupportActionBar();
        if (mActionBar != null)
            mActionBar.setDisplayHomeAsUpEnabled(false);
        // Must run after the binding is inflated, because the setTitle override below uses the
        // binding's toolbar.
        setTitle(getResources().getString(R.string.title_activity_zadaci));
        mFirma = SessionManager.getInstance().getFirma();

        zadaciAdapter = new ZadaciNewViewAdapter(this);
        binding.zadaciListRecicler.setLayoutManager(new LinearLayoutManager(this));
        binding.zadaciListRecicler.setItemAnimator(new DefaultItemAnimator());
        binding.zadaciListRecicler.addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.VERTICAL));
        binding.zadaciListRecicler.setAdapter(zadaciAdapter);
        binding.swipeRefreshLayout.setOnRefreshListener(this);

        binding.navigation.setOnNavigationItemSelectedListener(mOnNavigationItemSelectedListener);
    }

    @Override
    public void setTitle(CharSequence title) {
        // Sets the title on both the toolbar and the action bar so they show the same text.
        binding.toolbar.setTitle(title);
        if (mActionBar != null)
            mActionBar.setTitle(title);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The slide-out-right animation reverses the slide-in-left used when a task is opened.
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // povratak sa ZadatakNovi/ZadatakIzmjeni ucitava listu ponovo
        ucitajZadatke();
    }

    @Override
    public void onRefresh() {
        // Downloads the user's tasks for the session company; when the callback runs it stops the
        // spinner and then reloads the list from the database.
        PomocneFunkcije.preuzimanjeZadataka(mFirma, SessionManager.getInstance().getUsername(), 0, () -> {
            binding.swipeRefreshLayout.setRefreshing(false);
            ucitajZadatke();
        });
    }

    /**
     * Adapter trazi zadatke poredane po grupi, istim redom kao lista naziva grupa.
     */
    private void ucitajZadatke() {
        listaZadataka = DBHandler.dajListuZadataka(mFirma);
        // Sorting must come first, because the group list below only notices a new type when it
        // differs from the one just before it.
        Collections.sort(listaZadataka, Zadaci.ZadKategorijaComparator);
        List<String> tipovi = new ArrayList<>();
        for (Zadaci zadatak : listaZadataka) {
            // A type name is added only when it differs, ignoring case, from the last one added;
            // for example types A, A, B give [A, B].
            if (tipovi.isEmpty() || !tipovi.get(tipovi.size() - 1).equalsIgnoreCase(zadatak.getTipZadatkaNaziv()))
                tipovi.add(zadatak.getTipZadatkaNaziv());
        }
        zadaciAdapter.setZadaciiTipoviList(listaZadataka, tipovi);
    }

    @Override
    public void onRowClick(int pozicija) {
        Intent intent = new Intent(this, ZadatakIzmjeniActivity.class);
        // The row index is used directly as an index into listaZadataka, so the adapter must
        // report task indexes, not positions that count group headers.
        intent.putExtra(ZadatakIzmjeniActivity.KEY_ZADATAKID, listaZadataka.get(pozicija).getId());
        startActivity(intent);
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
    }

    private final BottomNavigationView.OnNavigationItemSelectedListener mOnNavigationItemSelectedListener = new BottomNavigationView.OnNavigationItemSelectedListener() {
        @Override
        public boolean onNavigationItemSelected(@NonNull MenuItem item) {
            int id = item.getItemId();
            // Any item other than the two checked ids opens the new-task screen.
            Class<?> ekran = ZadatakNoviActivity.class;
            if (id == R.id.navigation_z_tehnicki)
                ekran = TehnickiPreglediLista.class;
            else if (id == R.id.navigation_z_fiskalni)
                ekran = FiskalniUredjajiLista.class;
            startActivity(new Intent(ZadaciActivity.this, ekran));
            overridePendingTransition(R.anim.fadein_short, R.anim.fadeout_short);
            // Returning true lets the bottom bar mark the item as selected.
            return true;
        }
    };
}
