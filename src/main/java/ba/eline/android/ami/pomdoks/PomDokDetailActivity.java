/*
 * Shows one document header in a detail screen. The PomZaglavlje parcel from the "item_id" extra
 * is handed to a PomDokDetailFragment placed in the detail container. A floating button opens
 * novaStavkaPomDok to add an item to that header, and both Back and Up play a slide-right
 * transition.
 */
package ba.eline.android.ami.pomdoks;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.NavUtils;

import ba.eline.android.ami.R;
import ba.eline.android.ami.klase.PomZaglavlje;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * An activity representing a single PomDok detail screen.
 */
public class PomDokDetailActivity extends AppCompatActivity {

    /**
     * Set from the "item_id" extra on every creation.
     */
    PomZaglavlje cZag;

    /**
     * Starts the item editor in new-item mode for this header, passing the header id and sta_id
     * -1; cZag must be non-null, which depends on the caller supplying the extra.
     */
    View.OnClickListener fabNovaStavka = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            Bundle arguments = new Bundle();
            arguments.putInt("zag_id", cZag.getId());
            arguments.putInt("sta_id", -1);
            arguments.putBoolean("nova", true);
            Intent i = new Intent(PomDokDetailActivity.this, novaStavkaPomDok.class);
            i.putExtras(arguments);
            startActivity(i);
            overridePendingTransition(0,R.anim.fadeout);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pomdok_detail);
        Toolbar toolbar = findViewById(R.id.detail_toolbar);
        setSupportActionBar(toolbar);

        FloatingActionButton fab = findViewById(R.id.fabNovaStavkaPomDok);
        if (fab!= null) fab.setOnClickListener(fabNovaStavka);

        // Show the Up button in the action bar.
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        cZag = getIntent().getParcelableExtra("item_id");
        // The fragment is added only on first creation; after recreation the fragment manager
        // restores the earlier one, and adding it again would stack a second copy.
        if (savedInstanceState == null) {
            // Create the detail fragment and add it to the activity
            // using a fragment transaction.
            Bundle arguments = new Bundle();
            arguments.putParcelable("item_id", cZag);
            PomDokDetailFragment fragment = new PomDokDetailFragment();
            fragment.setArguments(arguments);
            getSupportFragmentManager().beginTransaction().add(R.id.pomdok_detail_container, fragment).commit();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The transition is overridden after the back press has finished the activity, so the exit
        // slides to the right.
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            Intent upIntent = NavUtils.getParentActivityIntent(this);
            if (upIntent != null) {
                NavUtils.navigateUpTo(this, upIntent);
                // Up uses the same slide as Back; with no declared parent, the press is consumed
                // and nothing happens.
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);

            }
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
