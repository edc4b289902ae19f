/*
 * Shows and saves the app's settings screen. initView reads each stored setting from the
 * SessionManager singleton into the checkboxes, radio group, theme switch and text fields, and the
 * save menu action reads them back and writes them in one updateSettingse call. A spinner of
 * ObrJedinica entries is filled off the main thread by an AsyncTaskLoader that asks DBHandler for
 * the current firm's units. Names go to listaObrJed for display, while clObrJed keeps the objects
 * at the same positions. mOdabranaObrjed holds the chosen unit code: it is seeded from the
 * session, updated by the spinner and checked before saving.
 */
package ba.eline.android.ami.views;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Spinner;
import android.widget.SpinnerAdapter;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.AsyncTaskLoader;
import androidx.loader.content.Loader;

import ba.eline.android.ami.R;
import ba.eline.android.ami.databinding.FragmentPostavkeBinding;
import ba.eline.android.ami.klase.ObrJedinica;
import ba.eline.android.ami.sistem.SessionManager;
import ba.eline.android.ami.sqlite.DBHandler;

import com.google.android.material.radiobutton.MaterialRadioButton;
import com.google.android.material.snackbar.Snackbar;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as its own loader callbacks, so loaded lists go straight into the spinner's fields.
 */
public class PostavkeFragment extends Fragment implements LoaderManager.LoaderCallbacks<List<ObrJedinica>>{

    /**
     * Loader id used both to look up an existing loader and to start or restart it.
     */
    private static final int OPERATION_OBRJED_LOADER = 1197;
    /**
     * Bundle key under which the current firm is handed to the loader.
     */
    private static final String OPERATION_MOJA_FIRMA = "prenosimMojaFirma";
    Context myContext;
    FragmentPostavkeBinding binding;
    /**
     * Display names for the spinner, index-aligned with clObrJed. The adapter holds this same list
     * object, so it must be cleared and refilled, never replaced.
     */
    ArrayList<String> listaObrJed;
    CustomSpinerAdapter customSpinerAdapter;
    /**
     * Loaded units in spinner order; a spinner position indexes straight into this list.
     */
    ArrayList<ObrJedinica> clObrJed;
    int mUnosStavki = 0;
    int mKojiPartneri = 0;
    boolean mUnosPomDok = false;
    boolean mUnosNarDob = false;
    boolean mSlanjeEMaila = false;
    boolean mPrikazStanja = false;
    boolean mJeLiZadanaObracunska = false;
    boolean mListeKupacaPrimalacaFiltrirane = false;
    boolean mKontrolaIzlaza = false;
    boolean mKontrolaIzlazaZbirno = false;
    boolean mRadSaRutama = false;
    /**
     * Last list the loader delivered. It is kept on the fragment rather than on the loader, so a
     * new loader instance can hand it back without querying again.
     */
    List<ObrJedinica> kesiraneObrJed;

    String mCCEmail = "";
    /**
     * Falls back to -1 whenever the stored value or the typed text can't be read as a number.
     */
    int vaginPredznak = -1;
    /**
     * Code of the chosen unit. Empty means none is chosen, which blocks saving when partner work
     * or an always-chosen unit is ticked.
     */
    private String mOdabranaObrjed = "";


    public static PostavkeFragment newInstance() {
        return new PostavkeFragment();
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        myContext = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentPostavkeBinding.inflate(inflater, container, false);
        // initView needs the binding, so it runs right after inflation and before the view is
        // returned.
        initView();
        setHasOptionsMenu(true);
        return binding.getRoot();
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        clObrJed = new ArrayList<>();
        listaObrJed = new ArrayList<>();
        // The adapter must exist before the loader starts, because onLoadFinished calls
        // notifyDataSetChanged on it.
        inicijalizirajSpiner();
        populateComboLoaderom();
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.menu_samo_snimi,menu);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // Only the save action is handled here; everything else falls through to the superclass.
        if(item.getItemId()==R.id.action_snimiPostavke) {

            // Stays 1 unless a check fails. Each failing check shows its own toast, so two can
            // appear together, and then nothing is stored.
            int spasavamPostavke = 1;
            //prvo provjeram ono što je povezano sa chk
            int iRad=0;
            // iRad becomes 1 only when the box is ticked, otherwise it stays 0.
            if(binding.chkRadPartneri.isChecked()){
                iRad=1;//predbacujemo u int olakšanja radi
                if(mOdabranaObrjed.equals("")){
                    spasavamPostavke=0;
                    Toast.makeText(myContext,"Odaberite obračunsku jedinicu za koju želite partnere!",Toast.LENGTH_LONG).show();
                }

            }
            if(binding.chkUvijekOdabranaObracunska.isChecked() && mOdabranaObrjed.equals("")){
                spasavamPostavke=0;
                Toast.makeText(myContext,"Odaberite obračunsku jedinicu sa kojom radite!",Toast.LENGTH_LONG).show();
            }
            // The typed CC address is kept only while sending is ticked; otherwise an empty
            // address is stored.
            if(binding.chkSlanjeCCmaila.isChecked()){
                mCCEmail = binding.emailCCText.getText().toString();
            }else{
                mCCEmail="";
            }
            // The theme is stored as 1 with the switch off and 2 with it on; initView maps 1 back
            // to off and anything else to on.
            int mTema = 1;
            if(binding.switchTeme.isChecked()){
                mTema=2;
            }
            // The radio buttons were given ids equal to their index 0 to 5, so the checked id is
            // the chosen option's index; RadioGroup returns -1 when none is checked.
            int iRadStavke = binding.settingRadioStavke.getCheckedRadioButtonId();

            // Ticking the supplier-order box overrides the radio choice with 1.
            if(binding.chkUnosNaNarudzbiDobav.isChecked()){
                iRadStavke=1;
            }

            // For example, "1" stores 1, while "" or "abc" throws NumberFormatException and stores
            // -1.
            if(binding.txtVaginPredznak.getText()!=null){
                try {
                    vaginPredznak = Integer.parseInt(binding.txtVaginPredznak.getText().toString());
                }catch(NumberFormatException e){
                    vaginPredznak=-1;
                }
            }else{
                vaginPredznak=-1;
            }
            //sad,ako je sve kako treba
            if(spasavamPostavke!=0) {
                // All settings are written in one call, and only after both checks have passed.
                SessionManager.getInstance().updateSettingse(iRadStavke, iRad, mOdabranaObrjed, binding.chkUnosNaPomDoks.isChecked(), 0,
                        binding.chkSlanjeCCmaila.isChecked(), mCCEmail, binding.chkUnosNaNarudzbiDobav.isChecked(),
                        binding.chkStanjaZbirno.isChecked(), binding.chkUvijekOdabranaObracunska.isChecked(),
                        binding.chkListeKupacaPrimalaca.isChecked(), binding.chkKontrolaIzlazaPuna.isChecked(),
                        binding.chkKontrolaIzlazaZbirna.isChecked(), mTema, vaginPredznak,binding.chkRadSaRutama.isChecked());
                Snackbar.make(binding.getRoot(),"Postavke snimljene!\nSad napravite novu razmjenu.", Snackbar.LENGTH_LONG).show();
            }



        }

        return super.onOptionsItemSelected(item);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the binding so the destroyed view isn't held; the listeners that use binding
        // belong to that view and go with it.
        binding=null;
    }

    private void initView() {
        String aplikacija = getResources().getString(R.string.app_name);
        binding.txtVer.setText(String.format(getResources().getString(R.string.verzija_aplikacije), aplikacija,"3.9.9"));

        try {
            // Each getter is wrapped so that a failing read falls back to a default instead of
            // stopping the screen from opening.
            mUnosStavki = SessionManager.getInstance().getUnosStavki();
        }catch(Exception e){
            mUnosStavki=0;
        }
        try {
            mKojiPartneri = SessionManager.getInstance().getPartneriRad();
        }catch(Exception e){
            mKojiPartneri=0;
        }
        try {
            mOdabranaObrjed = SessionManager.getInstance().getObrJed();
        }catch(Exception e){
            mOdabranaObrjed="";
        }
        try{
            mUnosPomDok = SessionManager.getInstance().getUnosPomDok();
        }catch(Exception e){
            mUnosPomDok=false;
        }
        binding.chkUnosNaPomDoks.setChecked(mUnosPomDok);
        try{
            mPrikazStanja = SessionManager.getInstance().getPrikazStanja();
        }catch(Exception e){
            mPrikazStanja=false;
        }
        binding.chkStanjaZbirno.setChecked(mPrikazStanja);
        try{
            mKontrolaIzlaza = SessionManager.getInstance().getKontrolaIzlaza();
        }catch(Exception e){
            mKontrolaIzlaza=false;
        }
        binding.chkKontrolaIzlazaPuna.setChecked(mKontrolaIzlaza);
        try{
            mKontrolaIzlazaZbirno = SessionManager.getInstance().getKontrolaIzlazaZbirna();
        }catch(Exception e){
            mKontrolaIzlazaZbirno=false;
        }
        binding.chkKontrolaIzlazaZbirna.setChecked(mKontrolaIzlazaZbirno);
        try{
            mJeLiZadanaObracunska = SessionManager.getInstance().getObracunskaZadanaUvijek();
        }catch(Exception e){
            mJeLiZadanaObracunska=false;
        }
        binding.chkUvijekOdabranaObracunska.setChecked(mJeLiZadanaObracunska);

        try{
            mRadSaRutama = SessionManager.getInstance().getRadSaRutama();
        }catch(Exception e){
            mRadSaRutama=false;
        }
        binding.chkRadSaRutama.setChecked(mRadSaRutama);
        try{
            mListeKupacaPrimalacaFiltrirane=SessionManager.getInstance().getListeKupacaPrimalaca();
        }catch(Exception e){
            mListeKupacaPrimalacaFiltrirane=false;
        }
        binding.chkListeKupacaPrimalaca.setChecked(mListeKupacaPrimalacaFiltrirane);

        try{
            mUnosNarDob = SessionManager.getInstance().getUnosUlazIzlaz();
        }catch(Exception e){
            mUnosNarDob=false;
        }
        binding.chkUnosNaNarudzbiDobav.setChecked(mUnosNarDob);
        // The partner box is only ever ticked here, so for any value other than 1 it keeps its
        // layout state.
        if(mKojiPartneri==1) {
            binding.chkRadPartneri.setChecked(true);
        }
        try {
            mSlanjeEMaila = SessionManager.getInstance().getEmailSeSalje();
        }catch(Exception e){
            mSlanjeEMaila=false;
        }
        binding.chkSlanjeCCmaila.setChecked(mSlanjeEMaila);
        // The CC field's enabled and focus state is only set here when sending is on; otherwise it
        // keeps its layout state until the checkbox is first clicked.
        if(mSlanjeEMaila) {
            binding.emailCCText.setEnabled(binding.chkSlanjeCCmaila.isChecked());
            binding.emailCCText.setFocusable(binding.chkSlanjeCCmaila.isChecked());
            binding.emailCCText.setFocusableInTouchMode(binding.chkSlanjeCCmaila.isChecked());
        }
        try {
            mCCEmail = SessionManager.getInstance().getCCEMail();
        }catch(Exception e){
            mCCEmail="";
        }
        binding.emailCCText.setText(mCCEmail);

        try {
            vaginPredznak = SessionManager.getInstance().getVaginPredznak();
        }catch(Exception e){
            vaginPredznak=-1;
        }
        try {
            binding.txtVaginPredznak.setText(String.valueOf(vaginPredznak));
        }catch(Exception e){
            e.printStackTrace();
        }

        // Keeps the CC field's enabled and focusable state in step with the checkbox on every
        // click.
        binding.chkSlanjeCCmaila.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.emailCCText.setEnabled(binding.chkSlanjeCCmaila.isChecked());
                binding.emailCCText.setFocusable(binding.chkSlanjeCCmaila.isChecked());
                binding.emailCCText.setFocusableInTouchMode(binding.chkSlanjeCCmaila.isChecked());
            }
        });

        // The array only supplies the count; the six buttons are built in code.
        int[] gumbici = new int[6];
        for (int i = 0; i < gumbici.length; i++) {
            MaterialRadioButton rb = new MaterialRadioButton(myContext);
            // The id equals the index, which is what the save action reads back. For example, a
            // stored mUnosStavki of 2 checks the button built in case 2.
            rb.setId(i);
            rb.setChecked(false);
            rb.setUseMaterialThemeColors(true);
            switch (i){
                case 5:
                    rb.setText(R.string.setting_stavke_kanaliprodaje);
                    if (mUnosStavki == i){
                        rb.setChecked(true);
                    }
                    break;
                case 4:
                    rb.setText(R.string.setting_stavke_brendovi);
                    if (mUnosStavki == i){
                        rb.setChecked(true);
                    }
                    break;
                case 3:
                    rb.setText(R.string.setting_stavke_samoodabraneasortiman);
                    if (mUnosStavki == i){
                        rb.setChecked(true);
                    }
                    break;
                case 2:
                    rb.setText(R.string.setting_stavke_proizvodjaci);
                    if (mUnosStavki == i){
                        rb.setChecked(true);
                    }
                    break;
                case 1:
                    rb.setText(R.string.setting_stavke_sveSkladiste);
                    if (mUnosStavki == i){
                        rb.setChecked(true);
                    }
                    break;
                case 0:
                    rb.setText(R.string.setting_stavke_grupe);
                    if (mUnosStavki == i){
                        rb.setChecked(true);
                    }
                    break;
                default:
                    break;
            }
            binding.settingRadioStavke.addView(rb);

        }

        int iTemaAkt = SessionManager.getInstance().getTemu();
        if(iTemaAkt==1){
            binding.switchTeme.setChecked(false);
        }else{
            binding.switchTeme.setChecked(true);
        }
    }

    private void populateComboLoaderom(){
        // The current firm travels to the loader in the bundle, and loadInBackground reads it from
        // there.
        Bundle argumentsBundleObrJed = new Bundle();
        String prenosimMojaFirma = SessionManager.getInstance().getFirma();
        argumentsBundleObrJed.putString(OPERATION_MOJA_FIRMA, prenosimMojaFirma);
        LoaderManager fragmentnaLoader = LoaderManager.getInstance(this);
        Loader<ArrayList<ObrJedinica>> loaderPostojeci = fragmentnaLoader.getLoader(OPERATION_OBRJED_LOADER);
        // The first call starts the loader. Later calls restart it with fresh arguments, but
        // because the cache lives on the fragment, a non-null kesiraneObrJed is delivered without
        // a new query.
        if (loaderPostojeci == null) {
            fragmentnaLoader.initLoader(OPERATION_OBRJED_LOADER, argumentsBundleObrJed, this);
        }else{
            fragmentnaLoader.restartLoader(OPERATION_OBRJED_LOADER, argumentsBundleObrJed, this);
        }
    }

    private void inicijalizirajSpiner() {
        customSpinerAdapter = new CustomSpinerAdapter(myContext,listaObrJed);
        binding.spinner.setAdapter(customSpinerAdapter);

        binding.spinner.setOnItemSelectedListener( new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view,
                                       int position, long id) {
                // Maps the spinner position to the unit object at the same index to get its code.
                mOdabranaObrjed=clObrJed.get(position).getObrJed();
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {

            }
        });
    }

    @NonNull
    @Override
    public Loader<List<ObrJedinica>> onCreateLoader(final int id, final Bundle args) {

        return new AsyncTaskLoader<List<ObrJedinica>>(myContext) {

            @Override
            protected void onStartLoading() {
                // A cached list is delivered at once; otherwise forceLoad runs loadInBackground on
                // a worker thread.
                if (kesiraneObrJed != null) {
                    // pomaže u brže vraćanje podataka
                    deliverResult(kesiraneObrJed);
                } else {
                    forceLoad();
                }
            }

            @Override
            public List<ObrJedinica> loadInBackground() {

                // Without arguments it returns null, which onLoadFinished ignores.
                if(args!=null){
                    return DBHandler.DajListuObrJedinica(args.getString(OPERATION_MOJA_FIRMA));
                }else{
                    return null;
                }
            }

            @Override
            public void deliverResult(List<ObrJedinica> data) {
                // Caches every delivered list, including null, before passing it on.
                kesiraneObrJed = data;
                super.deliverResult(data);
            }
        };
    }

    @Override
    public void onLoadFinished(@NonNull Loader<List<ObrJedinica>> loader, List<ObrJedinica> dohvaceniObrJed) {
        // A null result leaves both lists untouched. An empty list clears only clObrJed and leaves
        // the names already shown.
        if(dohvaceniObrJed!=null){
            int brojKupaca = dohvaceniObrJed.size();
            clObrJed.clear();
            if (brojKupaca > 0) {
                clObrJed.addAll(dohvaceniObrJed);
                listaObrJed.clear();
                for (ObrJedinica jedO : dohvaceniObrJed) {
                    listaObrJed.add(jedO.getObrJedNaziv());
                }
                // The adapter shares listaObrJed, so a notification is enough to redraw it with
                // the new names.
                customSpinerAdapter.notifyDataSetChanged();
            }
        }
        // Restores the stored selection once the spinner has items to choose from.
        if(!mOdabranaObrjed.equals("")) {
            selectSpinnerPravilno(binding.spinner, mOdabranaObrjed, clObrJed);
        }

    }

    /**
     * Walks the spinner items and selects the first one whose shown name and unit code both match.
     * For example, with a stored code matching unit 3, position 3 is selected if its displayed
     * name equals that unit's name. It relies on spinner item i and clObrJedinica item i being the
     * same unit.
     */
    private void selectSpinnerPravilno(Spinner spinner, String odabraniSifNaziv,ArrayList<ObrJedinica> clObrJedinica) {
        for (int i = 0; i < spinner.getCount(); i++) {
            String ispisani = spinner.getItemAtPosition(i).toString();

            ObrJedinica odg = clObrJedinica.get(i);

            if (odg.getObrJedNaziv().equals(ispisani) && odg.getObrJed().equals(odabraniSifNaziv)) {
                spinner.setSelection(i);
                break;
            }
        }
    }

    @Override
    public void onLoaderReset(@NonNull Loader<List<ObrJedinica>> loader) {

    }


    /**
     * Spinner adapter over plain strings. Each call builds a fresh TextView and does not reuse
     * convertView. The closed view is centred with a down arrow, while drop-down rows are
     * left-aligned with larger text.
     */
    private class CustomSpinerAdapter extends BaseAdapter implements SpinnerAdapter {

        private ArrayList<String> items;

        private CustomSpinerAdapter(Context context, ArrayList<String> gradovi) {
            // Keeps a reference to the caller's list, so later edits to listaObrJed show up after
            // a notification.
            items = gradovi;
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
            // The position doubles as the item id.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            TextView txt = new TextView(myContext);
            txt.setGravity(Gravity.CENTER);
            txt.setPadding(10, 10, 10, 10);
            txt.setTextSize(14);
            txt.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.arrow_down, 0);
            txt.setText(items.get(position));
            // The single-argument setTextAppearance exists only from API 23; older devices use the
            // overload that takes a Context.
            if(Build.VERSION.SDK_INT>=23) {
                txt.setTextAppearance(R.style.NormalniTextEdit);
            }else{
                txt.setTextAppearance(myContext,R.style.NormalniTextEdit);
            }

            return txt;
        }

        @Override
        public View getDropDownView(int position, View convertView, ViewGroup parent) {
            TextView txt = new TextView(myContext);
            txt.setPadding(20, 16, 12, 16);
            txt.setTextSize(16);
            txt.setGravity(Gravity.START);
            txt.setText(items.get(position));

            if(Build.VERSION.SDK_INT>=23) {
                txt.setTextAppearance(R.style.NormalniTextEdit);
            }else{
                txt.setTextAppearance(myContext,R.style.NormalniTextEdit);
            }
            return txt;
        }

    }
}
