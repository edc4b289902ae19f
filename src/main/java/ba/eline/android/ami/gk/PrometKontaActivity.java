/*
 * Shows an account-turnover screen with a list that starts with an empty adapter, and its
 * pull-to-refresh only stops the spinner; nothing here loads data. onCreate inflates the binding
 * and sets its root as the content before it configures karticaList with a vertical layout
 * manager, the default animator and dividers.
 */
package ba.eline.android.ami.gk;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import ba.eline.android.ami.R;
import ba.eline.android.ami.databinding.ContentPrometKontaBinding;
import ba.eline.android.ami.utility.BazniGKRecyclerViewAdapter;
import ba.eline.android.ami.utility.DividerItemDecoration;

import java.util.ArrayList;

/**
 * Promet po kontima. Nijedan servis ne vraca KontaPromet, pa lista pokazuje samo red prazne liste.
 */
public class PrometKontaActivity extends AppCompatActivity implements SwipeRefreshLayout.OnRefreshListener {

    ContentPrometKontaBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ContentPrometKontaBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setTitle(getResources().getString(R.string.title_activity_promet_konta));

        binding.karticaList.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        binding.karticaList.setItemAnimator(new DefaultItemAnimator());
        binding.karticaList.addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.VERTICAL));
        binding.karticaList.setAdapter(new BazniGKRecyclerViewAdapter(new ArrayList<>(), null, ""));
        binding.swipeRefreshLayout.setOnRefreshListener(this);
    }

    @Override
    public void onBackPressed() {
        // The default back handling runs first, then the closing transition slides the screen out
        // to the right.
        super.onBackPressed();
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
    }

    @Override
    public void onRefresh() {
        // Clears the refresh indicator at once, because no load follows that could clear it later.
        binding.swipeRefreshLayout.setRefreshing(false);
    }
}
