package ba.eline.android.ami.gk;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import ba.eline.android.ami.R;
import ba.eline.android.ami.databinding.AprometkontaListContentBinding;
import ba.eline.android.ami.databinding.ContentPrometKontaBinding;
import ba.eline.android.ami.klase.KontaPromet;
import ba.eline.android.ami.utility.DividerItemDecoration;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.List;

/**
 * Promet po kontima (konto, duguje, potrazuje, saldo). Nijedan servis ne vraca KontaPromet, pa je
 * lista prazna.
 */
public class PrometKontaActivity extends AppCompatActivity implements SwipeRefreshLayout.OnRefreshListener {

    ContentPrometKontaBinding binding;
    private final ArrayList<KontaPromet> listaKonta = new ArrayList<>();
    PrometKontaRecyclerViewAdapter kontaAdapter;
    DecimalFormat df;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ContentPrometKontaBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setTitle(getResources().getString(R.string.title_activity_promet_konta));

        DecimalFormatSymbols dfs = new DecimalFormatSymbols();
        dfs.setDecimalSeparator(',');
        dfs.setGroupingSeparator('.');
        df = new DecimalFormat("#,###,###,##0.00", dfs);

        kontaAdapter = new PrometKontaRecyclerViewAdapter(listaKonta);
        binding.karticaList.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        binding.karticaList.setItemAnimator(new DefaultItemAnimator());
        binding.karticaList.addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.VERTICAL));
        binding.karticaList.setAdapter(kontaAdapter);
        binding.swipeRefreshLayout.setOnRefreshListener(this);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
    }

    @Override
    public void onRefresh() {
        kontaAdapter.notifyDataSetChanged();
        binding.swipeRefreshLayout.setRefreshing(false);
    }

    private class PrometKontaRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private static final int EMPTY_VIEW = 10;
        private final List<KontaPromet> mLista;

        private PrometKontaRecyclerViewAdapter(List<KontaPromet> konta) {
            mLista = konta;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            if (viewType == EMPTY_VIEW) {
                View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.empty_kupci_dobavljaci, parent, false);
                return new RecyclerView.ViewHolder(v) { };
            }
            return new myViewHolder(AprometkontaListContentBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            if (holder instanceof myViewHolder) {
                KontaPromet kp = mLista.get(position);
                AprometkontaListContentBinding red = ((myViewHolder) holder).red;
                red.lblKonto.setText(kp.getKonto());
                red.lblDuguje.setText(df.format(kp.getDuguje()));
                red.lblPotrazuje.setText(df.format(kp.getPotrazuje()));
                red.lblSaldo.setText(df.format(kp.getSaldo()));
            }
        }

        @Override
        public int getItemCount() {
            return mLista.size() > 0 ? mLista.size() : 1;
        }

        @Override
        public int getItemViewType(int position) {
            return mLista.size() == 0 ? EMPTY_VIEW : super.getItemViewType(position);
        }

        private class myViewHolder extends RecyclerView.ViewHolder {
            final AprometkontaListContentBinding red;

            private myViewHolder(AprometkontaListContentBinding red) {
                super(red.getRoot());
                this.red = red;
            }
        }
    }
}
