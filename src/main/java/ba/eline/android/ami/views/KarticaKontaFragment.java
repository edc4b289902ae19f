/*
 * Shows a full-screen dialog with one account's ledger: a list of GKDetalji rows, a line chart of
 * its points, a period picker and a share action. newInstance packs the account code, name and
 * type into the arguments bundle, and onCreate reads them back. onViewCreated sets up the chart
 * and the list, then observes the activity-scoped KarticaKontaViewModel. Each ledger delivery
 * refills the adapter and the local copy used for sharing, then calls setGrafListu; each
 * chart-list delivery redraws the chart and hides the loading indicator. Choosing a period shows
 * the indicator again and hands the day count to the view model.
 */
package ba.eline.android.ami.views;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.PopupMenu;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ba.eline.android.ami.AppControler;
import ba.eline.android.ami.R;
import ba.eline.android.ami.charts.MyMarkerView;
import ba.eline.android.ami.databinding.FragmentKarticaKontaBinding;
import ba.eline.android.ami.klase.GKDetalji;
import ba.eline.android.ami.model.KarticaKontaViewModel;
import ba.eline.android.ami.model.adapteri.KarticaRecyclerViewAdapter;
import ba.eline.android.ami.model.paketiklasa.KarticaGrafPaket;
import ba.eline.android.ami.utility.DTUtills;
import ba.eline.android.ami.utility.DividerItemDecoration;
import ba.eline.android.ami.utility.PomocneFunkcije;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.utils.Utils;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.List;

public class KarticaKontaFragment extends DialogFragment {
    /**
     * Bundle keys written by newInstance and read back in onCreate, so the two must use the same
     * constants.
     */
    private static final String KEY_TIP = "param1";
    private static final String KEY_SIFRA = "param2";
    private static final String KEY_NAZIV = "param3";

    /**
     * Captured in onAttach and used for the adapter, layout manager, popup and drawables, so those
     * calls assume the fragment is attached.
     */
    private Context mContext;

    private int mTip;
    /**
     * Account code: passed to the view model, and used in the chart description and as the line's
     * label.
     */
    private String mSifra;
    private String mNaziv;
    
    private final int brojDana = 30;

    /**
     * Last ledger list received from the view model; kreirajTextKartice reads it, so sharing
     * before the first delivery yields only the intro paragraph.
     */
    private ArrayList<GKDetalji> listaKartica;

    KarticaRecyclerViewAdapter dataAdapter;
    KarticaKontaViewModel karticaViewModel;

    /**
     * Chart points from the view model; getGrafData reads only this list.
     */
    List<KarticaGrafPaket> listaGrafLine;

    /**
     * Valid only between onCreateView and onDestroyView, where it is set to null; every use below
     * happens inside that window.
     */
    FragmentKarticaKontaBinding binding;



    public KarticaKontaFragment() {
        // Obavezno trazi javni prazan konstruktor
    }

    /**
     * Values go into the arguments bundle rather than constructor fields so they survive the
     * system recreating the fragment with the empty constructor.
     */
    public static KarticaKontaFragment newInstance(int tip, String sifra, String naziv) {

        KarticaKontaFragment fragment = new KarticaKontaFragment();
        Bundle args = new Bundle();
        args.putInt(KEY_TIP, tip);
        args.putString(KEY_SIFRA, sifra);
        args.putString(KEY_NAZIV, naziv);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // Applies the full-screen dialog style before the view is inflated; getTheme returns the
        // same style.
        setStyle(STYLE_NORMAL, R.style.Theme_Ami_NoActionBar_FullScreenDialog);
        // Arguments are null only when the fragment was built without newInstance; the fields then
        // keep their defaults of 0 and null.
        if (getArguments() != null) {
            mTip = getArguments().getInt(KEY_TIP);
            mSifra = getArguments().getString(KEY_SIFRA);
            mNaziv = getArguments().getString(KEY_NAZIV);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Passes false because the fragment machinery attaches the returned root itself.
        binding = FragmentKarticaKontaBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Both lists are recreated with each new view, so a recreated view starts empty until the
        // observers deliver again.
        listaKartica = new ArrayList<>();
        listaGrafLine = new ArrayList<>();
        // Must run before any getGrafData call because it sets the description, axes and marker;
        // it reads mSifra, which onCreate has already set.
        configureLineChart();
        dataAdapter = new KarticaRecyclerViewAdapter(mContext);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(mContext);
        binding.karticaList.setLayoutManager(mLayoutManager);
        binding.karticaList.setItemAnimator(new DefaultItemAnimator());
        // The list's own size does not depend on its contents, which lets RecyclerView skip
        // relayout when items change.
        binding.karticaList.setHasFixedSize(true);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(mContext, 1);
        binding.karticaList.addItemDecoration(dividerItemDecoration);
        binding.karticaList.setAdapter(dataAdapter);
        binding.lblNaslov.setText(mNaziv);
        binding.lblPrikazPeriod.setText(getResources().getString(R.string.action_30dana));
        // Raises the loading indicator above its siblings so the chart and list do not cover it.
        binding.loading.bringToFront();

        // Dismisses without throwing even if the host's state has already been saved.
        binding.iconStrelica.setOnClickListener(v -> dismissAllowingStateLoss());
        binding.iconShare.setOnClickListener(v -> createShareIntent());
        binding.iconPeriodi.setOnClickListener(this::showMenu);

        binding.loading.setVisibility(View.VISIBLE);

        // Scoped to the activity, so the same instance is shared with other fragments of that
        // activity and outlives this dialog; setSifra then replaces any code it held before.
        karticaViewModel =  new ViewModelProvider(requireActivity()).get(KarticaKontaViewModel.class);

        karticaViewModel.setSifra(mSifra);

        // Observers are tied to the view lifecycle, so they stop before onDestroyView nulls the
        // binding.
        karticaViewModel.getKarticaIzvjestaj().observe(getViewLifecycleOwner(), new Observer<List<GKDetalji>>() {
            @Override
            public void onChanged(List<GKDetalji> gkDetaljis) {
                listaKartica.clear();
                // The list is copied here only for the share text; the adapter receives the
                // delivered list itself.
                listaKartica.addAll(gkDetaljis);
                dataAdapter.populateItems(gkDetaljis);
                // The chart list is derived after the ledger arrives, and the chart observer below
                // reacts to the result.
                karticaViewModel.setGrafListu();

            }
        });
        karticaViewModel.getGrafDataList().observe(getViewLifecycleOwner(), new Observer<List<KarticaGrafPaket>>() {
            @Override
            public void onChanged(List<KarticaGrafPaket> lista) {
                listaGrafLine.clear();
                listaGrafLine.addAll(lista);

                // An empty chart list leaves the previous chart on screen but still hides the
                // loader.
                if (listaGrafLine.size() > 0)
                    getGrafData();
                binding.loading.setVisibility(View.GONE);
            }
        });

        karticaViewModel.getBrojDana().observe(getViewLifecycleOwner(), new Observer<Integer>() {
            @Override
            public void onChanged(Integer i) {
                // Unboxes the Integer, so the view model must never post null here. Any value
                // other than 30, 60 or 180 shows the 365-day label; for example, 90 would show it.
                switch (i)
                {
                    case 30:
                        binding.lblPrikazPeriod.setText(getResources().getString(R.string.action_30dana));
                        break;
                    case 60:
                        binding.lblPrikazPeriod.setText(getResources().getString(R.string.action_60dana));
                        break;
                    case 180:
                        binding.lblPrikazPeriod.setText(getResources().getString(R.string.action_180dana));
                        break;
                    default:
                        binding.lblPrikazPeriod.setText(getResources().getString(R.string.action_365dana));
                        break;
                }
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }

    /**
     * Period picker: each choice updates the label at once and passes the day count to the view
     * model.
     */
    private void showMenu(View view)
    {
        PopupMenu popup = new PopupMenu(mContext, view);
        popup.getMenuInflater().inflate(R.menu.menu_dani_kartice, popup.getMenu());
        popup.setOnMenuItemClickListener(item -> {
            int id = item.getItemId();
            // Shown on any menu click; the chart observer in onViewCreated hides it again when the
            // next chart list arrives.
            binding.loading.setVisibility(View.VISIBLE);

            if (id == R.id.action_30dana) {
                binding.lblPrikazPeriod.setText(getResources().getString(R.string.action_30dana));
                // The getBrojDana observer will set the same label again when the view model
                // publishes this value.
                karticaViewModel.setBrojDana(30);
            }
            else if (id == R.id.action_60dana) {
                binding.lblPrikazPeriod.setText(getResources().getString(R.string.action_60dana));
                karticaViewModel.setBrojDana(60);
            }
            else if (id == R.id.action_180dana) {
                binding.lblPrikazPeriod.setText(getResources().getString(R.string.action_180dana));
                karticaViewModel.setBrojDana(180);
            }
            else if (id == R.id.action_365dana) {
                binding.lblPrikazPeriod.setText(getResources().getString(R.string.action_365dana));
                karticaViewModel.setBrojDana(365);
            }
            // Returns false, so the click is reported as not consumed by this listener.
            return false;
        });
        popup.show();
    }

    private void createShareIntent() {
        // Sends the ledger as styled text; Html.fromHtml turns the markup into a Spanned that
        // receiving apps can render.
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("text/html");
        // Opens the chosen target in its own task and document instead of stacking it on this one.
        shareIntent.addFlags(Intent.FLAG_ACTIVITY_MULTIPLE_TASK | Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Kartica konta");
        shareIntent.putExtra(Intent.EXTRA_TEXT, Html.fromHtml(kreirajTextKartice()));
        this.startActivity(Intent.createChooser(shareIntent, "Kako želite poslati karticu?"));
    }

    /**
     * Builds an HTML message: an intro paragraph and, when rows exist, a five-column table of
     * date, debit, credit, balance and document, with one row per ledger entry.
     */
    private String kreirajTextKartice() {
        // kreiram html za poruku. Ponegdje je potrebno razmak posebno navesti :-(
        StringBuilder dataBuilder = new StringBuilder();
        dataBuilder.append("<HTML><body><p>Šaljemo vam karticu konta u privitku.</p>");
        // Formats with a comma as decimal separator, a dot for grouping and two decimals; for
        // example 1234567.5 becomes 1.234.567,50 and 0 becomes 0,00.
        DecimalFormatSymbols decimalFormatSymbols = new DecimalFormatSymbols();
        decimalFormatSymbols.setDecimalSeparator(',');
        decimalFormatSymbols.setGroupingSeparator('.');
        DecimalFormat df = new DecimalFormat("#,###,###,##0.00", decimalFormatSymbols);
        // With an empty ledger the result is just the intro paragraph and the closing tags.
        if (listaKartica.size() > 0) {
            // gornje zaglavljje, tabela ima 5 kolona sa zaglavljjem
            dataBuilder.append("<table>");
            dataBuilder.append("<tr><th><b>").append(PomocneFunkcije.padRightJava("Datum", 12));
            dataBuilder.append("</b></th><th><b>").append(PomocneFunkcije.padLeftJava("Duguje", 18));
            dataBuilder.append("</b></th><th><b>").append(PomocneFunkcije.padLeftJava("Potražuje", 18));
            dataBuilder.append("</b></th><th><b>").append(PomocneFunkcije.padLeftJava("Saldo", 18));
            dataBuilder.append("</b></th><th><b>").append(PomocneFunkcije.padRightJava("   Dokument", 30));
            dataBuilder.append("</b></th></tr>");
            // ispuni tabelu, treba sve porednati ....
            for (GKDetalji x : listaKartica) {
                dataBuilder.append("<tr><td>").append(PomocneFunkcije.padRightJava(DTUtills.formatDatumOdInt(x.getDatumracuna()), 12));
                dataBuilder.append("</td><td>").append(PomocneFunkcije.padLeftJava(df.format(x.getDugovanje()), 18));
                // The credit column is filled from getMaxDug and the balance column from getIznos.
                dataBuilder.append("</td><td>").append(PomocneFunkcije.padLeftJava(df.format(x.getMaxDug()), 18));
                dataBuilder.append("</td><td>").append(PomocneFunkcije.padLeftJava(df.format(x.getIznos()), 18));
                // The three leading spaces match the padded header "   Dokument".
                dataBuilder.append("</td><td>").append(PomocneFunkcije.padRightJava("   " + x.getRacun(), 30));
                dataBuilder.append("</td></tr>");
            }
            dataBuilder.append("</table>");
        }
        dataBuilder.append("</body></HTML>");
        return dataBuilder.toString();
    }

    /**
     * One-time chart setup: code in the description, no grid background, touch and pinch zoom,
     * left-axis text size 13, right axis hidden, and a custom marker for tapped points.
     */
    private void configureLineChart() {
        Description description = new Description();
        description.setText("Pregled konta " + mSifra);
        description.setTextSize(18);
        binding.linechartKartica.setDescription(description);
        binding.linechartKartica.setDrawGridBackground(false);
        binding.linechartKartica.setTouchEnabled(true);
        binding.linechartKartica.setPinchZoom(true);
        binding.linechartKartica.getAxisLeft().setTextSize(13);
        binding.linechartKartica.getXAxis().setAvoidFirstLastClipping(true);
        binding.linechartKartica.getAxisRight().setEnabled(false);
        // Initializes the chart library's display metrics with the application context before the
        // marker view is created.
        Utils.init(AppControler.getInstance().getApplicationContext());

        MyMarkerView mv = new MyMarkerView(AppControler.getInstance().getApplicationContext(), R.layout.custom_graph_marker_view);
        // Gives the marker the chart's bounds so it can keep itself inside them.
        mv.setChartView(binding.linechartKartica); // For bounds control
        binding.linechartKartica.setMarker(mv); // Set the marker to the chart
    }

    /**
     * Converts listaGrafLine into chart entries with x set to the list index and y set to the
     * amount, plus a parallel list of date labels, then draws at most the last 25 points.
     */
    private void getGrafData() {

        List<Entry> entries = new ArrayList<>();
        ArrayList<String> labels = new ArrayList<>(listaGrafLine.size());

        int i = 0;
        for (int size = listaGrafLine.size(); i < size; i ++) {
            float iznos = (float) listaGrafLine.get(i).getIznos();
            Entry entry = new Entry();
            entry.setX(i); // na graf postavljam samo indeks iz liste, drugacije se autoamtksi osa x prilago|dava graficima
            entry.setY(iznos);
            entries.add(entry);
            // Label i belongs to entry x = i, which lets IndexAxisValueFormatter map an x value
            // back to its date.
            labels.add(getFormatiranDatum(listaGrafLine.get(i).getiDatum()));
        }

        // prikazujem najvise zadnjih 25 tacaka
        List<Entry> latestEntries;
        // Worked case: 40 points give firstIndex 15 and subList(15, 40), so 25 entries with x from
        // 15 to 39 remain. Their x values stay the original indices, so the full labels list still
        // lines up.
        if (entries.size() > 25){
            int lastIndex = entries.size();
            int firstIndex = lastIndex - 25;
            latestEntries = entries.subList(firstIndex,lastIndex);
        }
        else
            latestEntries = new ArrayList<>(entries);

        ArrayList<ILineDataSet> dataSets = new ArrayList<>();

        LineDataSet dataSet = new LineDataSet(latestEntries, mSifra); // dodajem sifru kao naziv linije
        dataSet.setDrawCircles(false);
        dataSet.setDrawValues(false);
        dataSet.setValueTextSize(9f);
        dataSet.setDrawIcons(false);
        // Dashes are 10 units long with 5-unit gaps and start at phase 0; the highlight line and
        // legend form use the same pattern.
        dataSet.enableDashedLine(10f, 5f, 0f);
        dataSet.enableDashedHighlightLine(10f, 5f, 0f);
        dataSet.setColor(Color.DKGRAY);
        dataSet.setCircleColor(Color.DKGRAY);
        dataSet.setLineWidth(2f);
        dataSet.setCircleRadius(3f);
        dataSet.setDrawCircleHole(false);
        dataSet.setValueTextSize(9f);
        dataSet.setDrawFilled(true);
        dataSet.setFormLineWidth(1f);
        dataSet.setFormLineDashEffect(new DashPathEffect(new float[]{10f, 5f}, 0f));
        dataSet.setFormSize(15.f);

        // Fills the area under the line, enabled by setDrawFilled above, with a drawable resource.
        dataSet.setFillDrawable(ContextCompat.getDrawable(mContext, R.drawable.fade_blue_graph));
        dataSets.add(dataSet);

        // create the data object with the data sets
        LineData data = new LineData(dataSets);

        // set data
        binding.linechartKartica.setData(data);

        binding.linechartKartica.getXAxis().setGranularityEnabled(true);
        // Granularity 1 keeps the axis from labelling fractional x values, which have no matching
        // date in the index formatter.
        binding.linechartKartica.getXAxis().setGranularity(1f);
        binding.linechartKartica.getXAxis().setPosition(XAxis.XAxisPosition.TOP);
        binding.linechartKartica.getAxisRight().setDrawLabels(false);
        binding.linechartKartica.getPaint(11).setColor(ContextCompat.getColor(mContext, android.R.color.transparent));

        // kura da ne prikazujem nikakve okvire u grafiku
        binding.linechartKartica.setDrawGridBackground(false);
        binding.linechartKartica.getXAxis().setAvoidFirstLastClipping(true);
        // Receives the full label list, indexed by the original x values kept in the trimmed
        // entries.
        binding.linechartKartica.getXAxis().setValueFormatter(new IndexAxisValueFormatter(labels));
        binding.linechartKartica.invalidate();
        // Animates the line drawing left to right over 750 ms.
        binding.linechartKartica.animateX(750);
    }

    private String getFormatiranDatum(int datum) {
        // Chart labels use DTUtills' chart date format, while the share table uses
        // formatDatumOdInt.
        return DTUtills.formatDatumZaGraph(datum);
    }

    /**
     * Applies the same line styling as getGrafData to whatever entries it is given, with no
     * 25-point limit and no change to the x-axis formatter or granularity.
     */
    private void setLineChartData(List<Entry> entries) {
        ArrayList<ILineDataSet> dataSets = new ArrayList<>();

        LineDataSet dataSet = new LineDataSet(entries, mSifra); // dodajem sifru kao naziv linije
        dataSet.setDrawCircles(false);
        dataSet.setDrawValues(false);
        dataSet.setValueTextSize(9f);
        dataSet.setDrawIcons(false);
        dataSet.enableDashedLine(10f, 5f, 0f);
        dataSet.enableDashedHighlightLine(10f, 5f, 0f);
        dataSet.setColor(Color.DKGRAY);
        dataSet.setCircleColor(Color.DKGRAY);
        dataSet.setLineWidth(2f);
        dataSet.setCircleRadius(3f);
        dataSet.setDrawCircleHole(false);
        dataSet.setValueTextSize(9f);
        dataSet.setDrawFilled(true);
        dataSet.setFormLineWidth(1f);
        dataSet.setFormLineDashEffect(new DashPathEffect(new float[]{10f, 5f}, 0f));
        dataSet.setFormSize(15.f);

        dataSet.setFillDrawable(ContextCompat.getDrawable(mContext, R.drawable.fade_blue_graph));
        dataSets.add(dataSet);

        // create a data object with the data sets
        LineData data = new LineData(dataSets);

        // set data
        binding.linechartKartica.setData(data);
        binding.linechartKartica.invalidate();
        binding.linechartKartica.animateX(750);
    }

    @Override
    public int getTheme() {
        // Returns the same style passed to setStyle in onCreate, so the dialog gets the
        // full-screen theme either way.
        return R.style.Theme_Ami_NoActionBar_FullScreenDialog;
    }

}
