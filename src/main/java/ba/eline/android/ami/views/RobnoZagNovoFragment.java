/*
 * Collects and saves the header of a goods document: warehouse, buyer, recipient, accounting unit,
 * date and payment method, plus free-text note, label and buyer order. Picks arrive along three
 * paths. The first is LiveData on the activity-wide RobniViewModel, carrying a partner forwarded
 * from a visit, an existing header and a debt amount. The second is RxBusPrenosSifrarnika, fed by
 * the SifrarniciActivity list screen, and the third is RxBusInteger, fed by the date picker.
 * Chosen codes live in fields that survive recreation through the instance-state Bundle, while the
 * text fields only show names. The save button checks those fields, inserts or updates the header
 * through DBHandler, and then moves the view model on to the next screen index.
 */
package ba.eline.android.ami.views;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import ba.eline.android.ami.R;
import ba.eline.android.ami.databinding.FragmentRobnoZagNovoBinding;
import ba.eline.android.ami.klase.NacinPlacanja;
import ba.eline.android.ami.klase.ObrJedinica;
import ba.eline.android.ami.klase.Partner;
import ba.eline.android.ami.klase.Zaglavlje;
import ba.eline.android.ami.model.RobniViewModel;
import ba.eline.android.ami.model.paketiklasa.PartneriPosjetaPaket;
import ba.eline.android.ami.model.paketiklasa.PrenosSifrarnika;
import ba.eline.android.ami.model.paketiklasa.StavkaPaket;
import ba.eline.android.ami.model.paketiklasa.ZaglavljePaket;
import ba.eline.android.ami.sistem.RxBusInteger;
import ba.eline.android.ami.sistem.RxBusPrenosSifrarnika;
import ba.eline.android.ami.sistem.SessionManager;
import ba.eline.android.ami.sqlite.DBHandler;
import ba.eline.android.ami.utility.DTUtills;
import ba.eline.android.ami.utility.DatePickerFragment;
import ba.eline.android.ami.utility.LocationHelper;

import com.google.android.material.radiobutton.MaterialRadioButton;
import com.google.android.material.snackbar.Snackbar;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Objects;

/**
 * Each tappable header field is routed through onClick. The save button uses the separate
 * fabSnimiDokument listener, so onClick never sees it.
 */
public class RobnoZagNovoFragment extends Fragment implements View.OnClickListener {

    /**
     * -1 means no visit was forwarded. The id survives recreation and is handed to LocationHelper
     * only when a new header is inserted.
     */
    private int prenesenaPosjetaIDLokalno = -1;
    /**
     * The date is an int built and formatted by DTUtills. 0 is what validation treats as "no
     * date"; a fresh start sets it to today.
     */
    private int datumZaBazu;
    private String sObracunska;
    /**
     * The buyer's partner type is copied into ZaglavljePaket for the items step. It stays empty
     * when the partner row is not found.
     */
    private String sKupacTipPartnera;
    private String sKupac;
    private String sPrimaoc;
    /**
     * -1 means no warehouse was picked, which validation rejects. The warehouse can only change
     * while the header is still unsaved.
     */
    private int skladisteID;
    /**
     * The warehouse kind comes from the picked warehouse or from an existing header.
     * fabSnimiDokument adds an offset to it before storing it as the header's vd.
     */
    private int iVS;
    FragmentRobnoZagNovoBinding binding;
    private Context myContext;
    RobniViewModel fragmentViewModel;
    ArrayList<NacinPlacanja> listaNP;
    /**
     * Both disposables are captured in the bus observers' onSubscribe and released in
     * onDestroyView and onDestroy.
     */
    private Disposable disposable;
    private Disposable disposableDatum;

    public static RobnoZagNovoFragment newInstance() {
        return new RobnoZagNovoFragment();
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
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The binding must exist before initView wires listeners to its views. The view model is
        // not fetched until onViewCreated, so initView must not touch it.
        binding = FragmentRobnoZagNovoBinding.inflate(inflater,container,false);

        initView();
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The view model is scoped to the activity, so every fragment of that activity asking for
        // RobniViewModel shares this instance and its LiveData.
        fragmentViewModel = new ViewModelProvider(requireActivity()).get(RobniViewModel.class);
        // The cast requires the view model to hand back an ArrayList. Each payment method becomes
        // a radio button whose view id is the method's own id. That is why the existing-header
        // observer can check the group by a stored payment id, and why getCheckedRadioButtonId
        // yields the id that gets saved.
        listaNP = (ArrayList<NacinPlacanja>) fragmentViewModel.getNacinePlacanjaLista();
        for (int i=0;i<listaNP.size();i++){
            NacinPlacanja np;
            np = listaNP.get(i);
            MaterialRadioButton rb = new MaterialRadioButton(myContext);
            rb.setId(np.getId());
            rb.setText(np.getNaziv());
            rb.setChecked(false);
            rb.setUseMaterialThemeColors(true);
            binding.zagRadioGroupNp.addView(rb);
        }

        // ako je savedInstanceState null stavi inicijalne vrijednosti
        if (savedInstanceState == null){
            // On a fresh start, the empty strings and -1 are the "not picked yet" markers that
            // fabSnimiDokument tests for. The date defaults to today, so the date check passes
            // unless the value is later set to 0.
            sKupac = "";
            sKupacTipPartnera = "";
            sPrimaoc = "";
            sObracunska = "";
            skladisteID = -1;
            iVS=0;
            datumZaBazu = 0;
            datumZaBazu = DTUtills.datumUIntOdSada();
            binding.zagPredracunDatum.setText(DTUtills.formatDatumOdInt(datumZaBazu));
        } else {
            // These keys must match the ones written in onSaveInstanceState. A missing key falls
            // back to the fresh-start value, except the date, which falls back to today.
            sKupac = savedInstanceState.getString("sKupac", "");
            sKupacTipPartnera = savedInstanceState.getString("sKupacTipPartnera", "");
            sPrimaoc = savedInstanceState.getString("sPrimaoc", "");
            sObracunska = savedInstanceState.getString("sObracunska", "");
            skladisteID = savedInstanceState.getInt("skladisteID", -1);
            iVS = savedInstanceState.getInt("iVS", 0);
            datumZaBazu = savedInstanceState.getInt("datumZaBazu", DTUtills.datumUIntOdSada());
            // The visit id is restored only here, because on a fresh start the field initializer
            // already holds -1.
            prenesenaPosjetaIDLokalno = savedInstanceState.getInt("prenesenaPosjetaIDLokalno", -1);
            binding.zagPredracunDatum.setText(DTUtills.formatDatumOdInt(datumZaBazu));
        }

        /**************
         *
         * OBSERVER ZA PRENOS PARTNERA IZ POSJETE: POSTAVLJA KUPCA, PRIMAOCA I OBRACUNSKU JEDINICU
         *
         **************/
        fragmentViewModel.getZagProsljedjeniPartner().observe(getViewLifecycleOwner(), new Observer<PartneriPosjetaPaket>() {
            // The buyer code is read without a null check, so the forwarded package must carry a
            // non-null code. An empty code is treated as "nothing forwarded" and ignored.
            // Otherwise the visit id is kept and postaviKupcaPrimaocaObracunsku fills buyer,
            // recipient and accounting unit from the partner table.
            @Override
            public void onChanged(PartneriPosjetaPaket p) {
                if (!p.getSifraKupca().isEmpty()){ //provjera zbog prvog okidanja observera

                    prenesenaPosjetaIDLokalno = p.getPosjetaID(); //privremeno cuvaj ID prenesene posjete za snimanje zaglavlja

                    postaviKupcaPrimaocaObracunsku(p.getSifraKupca()); //setuj kupca, primaoca i ob.jed prema informacijama iz uzete posjete

                }

            }
        });

        /**************
         *
         * OBSERVER ZA PRENOS PODATAKA KROZ ZAGLAVLJE KOD ULAZA U POSTOJECI DOKUMENT
         *
         **************/
        fragmentViewModel.getPostojeciDokument().observe(getViewLifecycleOwner(), new Observer<Zaglavlje>() {
            // An id of -1 means no existing document, and nothing changes. Otherwise the stored
            // names go to the text fields and the codes go to the fields that save reads. The
            // buyer's partner type is looked up from the partner table and stays empty if the
            // partner is missing.
            @Override
            public void onChanged(Zaglavlje zaglavlje) {
                if (zaglavlje.getId() != -1) {

                    // 1. prikaz zaglavlja
                    binding.zagPredracunSkladiste.setText(zaglavlje.getSkladistenaziv());
                    binding.zagPredracunKupac.setText(zaglavlje.getKupacnaziv());
                    binding.zagPredracunPrimalac.setText(zaglavlje.getPrimalacnaziv());
                    binding.zagPredracunObrjed.setText(zaglavlje.getObrjednaziv());
                    binding.zagPredracunDatum.setText(DTUtills.formatDatumOdInt(zaglavlje.getDatum()));
                    binding.zagPredracunNapomena.setText(zaglavlje.getNapomena());
                    binding.zagPredracunOznaka.setText(zaglavlje.getOznaka());
                    binding.zagPredracunNarudzbakupca.setText(zaglavlje.getNarudzbakupca());
                    // Checking by payment id selects the right button only because the buttons
                    // were created with the payment ids as their view ids.
                    binding.zagRadioGroupNp.check(zaglavlje.getNacinplacanja());

                    // 2. podaci zaglavlja potrebni za snimanje
                    skladisteID = zaglavlje.getSkladiste();
                    sKupac = zaglavlje.getKupac();
                    sPrimaoc = zaglavlje.getPrimalac();
                    sObracunska = zaglavlje.getObrjed();
                    // The stored vd is taken back as the warehouse kind unchanged.
                    // fabSnimiDokument will add its offset again on the next save.
                    iVS = zaglavlje.getVd();
                    Partner p = DBHandler.DajPartnera(SessionManager.getInstance().getFirma(),sKupac);
                    sKupacTipPartnera="";
                    if (p !=null) sKupacTipPartnera= p.getTipPartnera();
                }
            }
        });


        /**************
         *
         * OBSERVER ZA PROVJERU DUGA PARTNERA
         *
         **************/
        fragmentViewModel.getProvjeraDugaPartnera().observe(getViewLifecycleOwner(), new Observer<Double>() {
            @Override
            public void onChanged(Double dug) {
                // A negative debt shows an indefinite snackbar that stays until OK is pressed.
                // Zero or positive shows a long one. Null is the cleared debt of a new partner.
                if (dug == null) return;
                // Worked example: a debt of -120.5 gives the text "Preostali dug po DPO: -120.5"
                // in an indefinite snackbar. A debt of 0 or 340.0 gives a long one.
                if (dug<0) {
                    Snackbar snackbar = Snackbar
                            .make(binding.getRoot(), "Preostali dug po DPO: " + dug, Snackbar.LENGTH_INDEFINITE)
                            .setAction("OK", new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // akcija samo zatvara snackbar
                                }
                            });
                    // The OK action is drawn red and the message yellow. R.id.snackbar_text is the
                    // Material Components id of the snackbar's message view.
                    snackbar.setActionTextColor(Color.RED);
                    View snackbarView = snackbar.getView();
                    TextView textView = (TextView) snackbarView.findViewById(R.id.snackbar_text);
                    textView.setTextColor(Color.YELLOW);
                    snackbar.show();
                }else{
                    Snackbar.make(binding.getRoot(), "Preostali dug po DPO: " + dug, Snackbar.LENGTH_LONG).show();

                }
            }
        });

        /***************************
         *
         * OBSERVERI
         *
         ****************************/
        RxBusPrenosSifrarnika.getInstance().listen().subscribe(sifrarniciObserver());
        // subscribe with a full Observer returns nothing, so the handles come back through
        // onSubscribe. Each new view subscribes again, and onDestroyView disposes the previous
        // pair before the binding is dropped.
        RxBusInteger.getInstance().listen().subscribe(datumObserver());

    }

    /**
     * This only wires click listeners and the buyer hint. When partneriRad is 0 the plain buyer
     * hint is used; any other value uses the zag_predracun_kupac_prekoprimaoca string.
     */
    private void initView() {
        binding.fabSnimiZaglavlje.setOnClickListener(fabSnimiDokument); // listener se navodi nize u kodu
        binding.zagPredracunSkladiste.setOnClickListener(this);
        binding.zagPredracunKupac.setOnClickListener(this);
        binding.zagPredracunPrimalac.setOnClickListener(this);
        binding.zagPredracunObrjed.setOnClickListener(this);
        binding.zagPredracunDatum.setOnClickListener(this);
        // Bringing the loading view to the front keeps it drawn above the form fields laid out
        // after it.
        binding.loading.bringToFront();
        if (SessionManager.getInstance().getPartneriRad()==0){
            binding.layoutKupac.setHint(getString(R.string.zag_predracun_kupac));
        }else{
            binding.layoutKupac.setHint(getString(R.string.zag_predracun_kupac_prekoprimaoca));
        }

    }

    /**
     * Disposing here stops bus emissions from reaching onNext after binding is set to null below,
     * since both observers write to the binding.
     */
    @Override
    public void onDestroyView(){
        super.onDestroyView();
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        if (disposableDatum != null && !disposableDatum.isDisposed()) {
            disposableDatum.dispose();
        }
        binding = null;
    }

    /**
     * Coming back from the list screen without a pick sends nothing on the bus, so the spinner
     * shown in onClick is hidden here. The null check covers a resume while no view exists.
     */
    @Override
    public void onResume(){
        super.onResume();
        if (binding != null) binding.loading.setVisibility(View.GONE);
    }

    /**
     * Only the codes, date and visit id are saved. The displayed names are kept by the views' own
     * state, and the payment choice is read back from the radio group.
     */
    @Override
    public void onSaveInstanceState(@NonNull Bundle outState){
        super.onSaveInstanceState(outState);
        outState.putString("sKupac", sKupac);
        outState.putString("sKupacTipPartnera", sKupacTipPartnera);
        outState.putString("sPrimaoc", sPrimaoc);
        outState.putString("sObracunska", sObracunska);
        outState.putInt("skladisteID", skladisteID);
        outState.putInt("iVS", iVS);
        outState.putInt("datumZaBazu", datumZaBazu);
        outState.putInt("prenesenaPosjetaIDLokalno", prenesenaPosjetaIDLokalno);
    }

    /**
     * This repeats the disposal from onDestroyView. The isDisposed checks make a second pass a
     * no-op.
     */
    @Override
    public void onDestroy(){
        super.onDestroy();
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        if (disposableDatum != null && !disposableDatum.isDisposed()) {
            disposableDatum.dispose();
        }
    }

    /********************************
     *       ON CLICK LISTENER
     ********************************/
    @Override
    public void onClick(View v) {
        // The spinner is hidden again when a bus observer receives a selection or a date, when
        // this screen resumes, or at once where no list screen opens.
        binding.loading.setVisibility(View.VISIBLE);

        // The caller number put in each intent comes back as getKogaPrenosim in
        // sifrarniciObserver's switch, which decides which header field a pick fills.
        int id = v.getId();
        if (id == R.id.zag_predracun_skladiste) {
            ZaglavljePaket zp = fragmentViewModel.getPaketZaglavlja().getValue();
            // requireNonNull throws if the header package was never set. An rmzId of -1 means the
            // header is not in the database yet, so only then may the warehouse be picked.
            // Otherwise the spinner is hidden again and a message is shown.
            if (Objects.requireNonNull(zp).getRmzId() == -1) { //ako je zaglavlje tek kreirano
                Intent intent = new Intent(requireActivity(), SifrarniciActivity.class);
                intent.putExtra("pozivalac", 0); //0 skladista
                startActivity(intent);
            } else {
                binding.loading.setVisibility(View.GONE);
                Snackbar.make(binding.getRoot(), getString(R.string.ne_moze_se_mijenjati_skladiste), Snackbar.LENGTH_SHORT).show();
            }
        } else if (id == R.id.zag_predracun_kupac) {
            Intent intent = new Intent(requireActivity(), SifrarniciActivity.class);
            intent.putExtra("pozivalac", 2); //2 kupci
            // With combined buyer/recipient lists enabled, the list screen is opened with tip 2,
            // otherwise with tip 0.
            if (SessionManager.getInstance().getListeKupacaPrimalaca()) {
                intent.putExtra("tip", 2);
            } else {
                intent.putExtra("tip", 0);
            }
            startActivity(intent);
            requireActivity().overridePendingTransition(R.anim.fadein_short, R.anim.fadeout_short);
        } else if (id == R.id.zag_predracun_primalac) {
            Intent intent = new Intent(requireActivity(), SifrarniciActivity.class);
            intent.putExtra("pozivalac", 3); //3 primaoci
            // Worked example: with no buyer chosen and combined lists on, the intent carries
            // centralakupca "" and tip 3. Once a buyer is chosen it carries sKupac and tip 1.
            if (binding.zagPredracunKupac.getText().toString().equals("")) {
                intent.putExtra("centralakupca", ""); //salje jedan dio zaglavlja centralu kupca
            } else {
                intent.putExtra("centralakupca", sKupac); //salje jedan dio zaglavlja centralu kupca
            }
            if (SessionManager.getInstance().getListeKupacaPrimalaca() && binding.zagPredracunKupac.getText().toString().equals("")) {
                intent.putExtra("tip", 3); //kad nije izabran kupac vec samo primaoc
            } else {
                intent.putExtra("tip", 1);
            }
            startActivity(intent);
            requireActivity().overridePendingTransition(R.anim.fadein_short, R.anim.fadeout_short);
        } else if (id == R.id.zag_predracun_obrjed) {
            Intent intent = new Intent(requireActivity(), SifrarniciActivity.class);
            intent.putExtra("pozivalac", 1); //1 obr jedinice
            startActivity(intent);
            requireActivity().overridePendingTransition(R.anim.fadein_short, R.anim.fadeout_short);
        } else if (id == R.id.zag_predracun_datum) {
            // The date picker is a dialog in this activity, so the spinner is hidden at once. Any
            // earlier dialog tagged "datePicker" is removed in the same transaction so only one
            // shows. The chosen date comes back through RxBusInteger.
            binding.loading.setVisibility(View.GONE);
            FragmentTransaction ft = requireActivity().getSupportFragmentManager().beginTransaction();
            DialogFragment newFragment = new DatePickerFragment();
            Fragment prev = requireActivity().getSupportFragmentManager().findFragmentByTag("datePicker");
            if (prev != null) {
                ft.remove(prev);
            }
            ft.addToBackStack(null);
            newFragment.show(ft, "datePicker");
        }
    }

    /********************************
     * FAB SNIMI DOKUMENT
     ********************************/
    View.OnClickListener fabSnimiDokument = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            // -1 means no payment method is checked.
            int radioID = binding.zagRadioGroupNp.getCheckedRadioButtonId();
            //validacija
            int broj_gresaka = 0;
            if (sKupac.isEmpty()){
                binding.layoutKupac.setError(getString(R.string.error_kupac));
                broj_gresaka++;
            }
            if (skladisteID == -1) {
                binding.layoutSkladiste.setError(getString(R.string.error_skladiste));
                broj_gresaka++;
            }
            if (sPrimaoc.isEmpty()){
                binding.layoutPrimalac.setError(getString(R.string.error_primalac));
                broj_gresaka++;
            }
            if (sObracunska.isEmpty()) {
                binding.layoutObracunska.setError(getString(R.string.error_obracunska));
                broj_gresaka++;
            }
            if (datumZaBazu == 0){
                binding.layoutDatum.setError(getString(R.string.error_datum));
                broj_gresaka++;
            }
            if (radioID==-1){
                binding.layoutNaciniPlacanja.setError(getString(R.string.error_nacinplacanja));
                broj_gresaka++;
            }

            if (broj_gresaka>0) return;
            //end validacija

            //snimi zaglavlje u bazu
            ZaglavljePaket temp_paket = fragmentViewModel.getPaketZaglavlja().getValue();
            // Empty inputs are stored as "", and any other text is copied as typed.
            String napomena = "";
            if (!binding.zagPredracunNapomena.getText().toString().equals("")) {
                napomena = binding.zagPredracunNapomena.getText().toString();
            }
            String narudzba = "";
            if (!binding.zagPredracunNarudzbakupca.getText().toString().equals("")) {
                narudzba = binding.zagPredracunNarudzbakupca.getText().toString();
            }
            String oznaka = "";
            if (!binding.zagPredracunOznaka.getText().toString().equals("")) {
                oznaka = binding.zagPredracunOznaka.getText().toString();
            }

            // Worked example: warehouse kind 2 with package vd 0 saves vd 32; with any other
            // package vd it saves 13.
            int vdzaBazu = iVS;
            if (temp_paket.getVd() == 0) {
                vdzaBazu = vdzaBazu + 30;
            } else {
                vdzaBazu = vdzaBazu + 11;
            }

            // The name fields and totals are left empty or zero, and the number "00", status 0 and
            // podvd "0" are fixed. Only codes, date, vd, texts and payment id come from the form.
            Zaglavlje z = new Zaglavlje();
            z.setFirmaID(SessionManager.getInstance().getFirma());
            z.setId(temp_paket.getRmzId());
            z.setBroj("00");
            z.setDatum(datumZaBazu);
            z.setKupac(sKupac);
            z.setPrimalac(sPrimaoc);
            z.setSkladiste(skladisteID);
            z.setObrjed(sObracunska);
            z.setVd(vdzaBazu);
            z.setPodvd("0");
            z.setNapomena(napomena);
            z.setOznaka(oznaka);
            z.setNacinplacanja(radioID);
            z.setStatus(0);
            z.setNarudzbakupca(narudzba);
            z.setSkladistenaziv("");
            z.setKupacnaziv("");
            z.setPrimalacnaziv("");
            z.setObrjednaziv("");
            z.setVpv(Double.parseDouble("0"));
            z.setMpv(Double.parseDouble("0"));

            long zaglavljeid = -1;

            // NewZaglavlje returns the new row id, which is used below. UpdateZaglavlje rewrites
            // the row whose id was copied from rmzId.
            if (temp_paket.getRmzId() == -1) {
                zaglavljeid = DBHandler.NewZaglavlje(z);
            } else {
                DBHandler.UpdateZaglavlje(z);
            }

            // For a new header the package gets the inserted id, warehouse kind, template flag and
            // buyer data. The visit is linked through LocationHelper, and item entry is prepared
            // with a fresh StavkaPaket before switching to fragment index 3. An existing header is
            // only reloaded and the index returns to 0.
            if (temp_paket.getRmzId() == -1) {

                temp_paket.setRmzId((int) zaglavljeid);
                temp_paket.setVrstaSkladista(iVS);
                temp_paket.setPoTamplate(fragmentViewModel.getPoTemplate());
                temp_paket.setKupacSifra(sKupac);
                temp_paket.setKupacTipPartnera(sKupacTipPartnera);
                // The long row id is narrowed to int, as the package and header hold ints.
                z.setId((int) zaglavljeid);
                LocationHelper.snimiZadatakUzPredracunZbogLokacije(SessionManager.getInstance().getFirma(),(int) zaglavljeid,sPrimaoc,prenesenaPosjetaIDLokalno);
                fragmentViewModel.setPaketZaglavlja(temp_paket);
                fragmentViewModel.setPaketStavke(new StavkaPaket(-1, skladisteID, true, SessionManager.getInstance().getUnosStavki()));
                fragmentViewModel.populateZaglavlja();
                fragmentViewModel.setSkladisteDokumenta(skladisteID);
                fragmentViewModel.setPrimalacZaKanaleProdaje(sPrimaoc);
                // The breadcrumb combines the shown buyer name and the formatted date through the
                // two-string format resource.
                fragmentViewModel.setBreadCrumbStavki(String.format(getString(R.string.dva_stringa_sa_zagradama), binding.zagPredracunKupac.getText().toString(), DTUtills.formatDatumOdInt(datumZaBazu)));
                fragmentViewModel.setIndexFragmenta(3);
                fragmentViewModel.setSamoSaStanjem(false);

            } else {
                fragmentViewModel.populateZaglavlja();
                fragmentViewModel.setIndexFragmenta(0);
            }

        }
    };

    /**
     * Fills buyer, recipient and accounting unit from a partner code, and does nothing if the
     * partner is not found. A partner with no central becomes the buyer; its first recipient, or
     * else itself, becomes the recipient. A partner with a central becomes the recipient, and the
     * central becomes the buyer if found. Each step ends with a debt check for the final buyer.
     */
    private void postaviKupcaPrimaocaObracunsku(String kupacIzKlijenta) {

        String centralaKupca;
        String _obrJed;
        String _obrJedNaziv;

        Partner p2;

        Partner p = DBHandler.DajPartnera(SessionManager.getInstance().getFirma(), kupacIzKlijenta);
        if (p != null) {
            sKupac = kupacIzKlijenta;
            sKupacTipPartnera = p.getTipPartnera();
            centralaKupca = p.getCentralaKupca();
            boolean imaCentraluKupca = !centralaKupca.isEmpty();
            String nazivPartneraIzKlijenta = p.getNaziv();
            if (!imaCentraluKupca) { //...jedinstven kupac
                sKupacTipPartnera = p.getTipPartnera();
                binding.zagPredracunKupac.setText(nazivPartneraIzKlijenta);
                _obrJed = p.getObrJed();
                _obrJedNaziv = p.getObrJedNaziv();
                // Override rule, repeated for every partner below: when the session's unit is
                // always used, it replaces the partner's unit. It also replaces it when
                // partneriRad is not 0 and the session unit is non-empty. The unit name is looked
                // up only when the codes differ, and keeps the partner's name if the lookup fails.
                if (SessionManager.getInstance().getObracunskaZadanaUvijek()) {
                    _obrJed = SessionManager.getInstance().getObrJed();
                    if (!_obrJed.equals(p.getObrJed())){
                        ObrJedinica o = DBHandler.DajObrJed(SessionManager.getInstance().getFirma(),_obrJed);
                        if (o!=null) _obrJedNaziv=o.getObrJedNaziv();
                    }
                } else {//nijednu
                    if ((SessionManager.getInstance().getPartneriRad() != 0) && (!SessionManager.getInstance().getObrJed().equals(""))) {
                        _obrJed = SessionManager.getInstance().getObrJed();
                        if (!_obrJed.equals(p.getObrJed())){
                            ObrJedinica o = DBHandler.DajObrJed(SessionManager.getInstance().getFirma(),_obrJed);
                            if (o!=null) _obrJedNaziv=o.getObrJedNaziv();
                        }
                    }
                }
                // When a first recipient exists, its unit replaces the buyer's, so the buyer's own
                // unit survives only when the buyer is its own recipient.
                p = DBHandler.DajPrvogPrimaocaPoSifri(SessionManager.getInstance().getFirma(), sKupac);
                if (p != null) {
                    sPrimaoc = p.getSifra(); //odmah se uzima prvi primaoc
                    binding.zagPredracunPrimalac.setText(p.getNaziv());
                    _obrJed = p.getObrJed();
                    _obrJedNaziv = p.getObrJedNaziv();
                    if (SessionManager.getInstance().getObracunskaZadanaUvijek()) {
                        _obrJed = SessionManager.getInstance().getObrJed();
                        if (!_obrJed.equals(p.getObrJed())){
                            ObrJedinica o = DBHandler.DajObrJed(SessionManager.getInstance().getFirma(),_obrJed);
                            if (o!=null) _obrJedNaziv=o.getObrJedNaziv();
                        }
                    } else {//nijednu
                        if ((SessionManager.getInstance().getPartneriRad() != 0) && (!SessionManager.getInstance().getObrJed().equals(""))) {
                            _obrJed = SessionManager.getInstance().getObrJed();
                            if (!_obrJed.equals(p.getObrJed())){
                                ObrJedinica o = DBHandler.DajObrJed(SessionManager.getInstance().getFirma(),_obrJed);
                                if (o!=null) _obrJedNaziv=o.getObrJedNaziv();
                            }
                        }
                    }
                } else {// nismo nasli prvog primaoca, primalac ostaje jedinstven kao i kupac
                    sPrimaoc = sKupac;
                    binding.zagPredracunPrimalac.setText(nazivPartneraIzKlijenta);
                }
                sObracunska = _obrJed;
                binding.zagPredracunObrjed.setText(_obrJedNaziv);
                // This posts the buyer to the view model, whose debt LiveData drives the snackbar
                // observer above.
                fragmentViewModel.setProvjeraDugaPartnera(sKupac);
            } else {
                // Here the client partner has a central, so it is fixed as the recipient. Its unit
                // is resolved first, and the central is tried as the buyer after that.
                sPrimaoc = kupacIzKlijenta; //primalac je cvrsto definisan kao kupac kojeg je vezao
                String nazivPrimaoca = p.getNaziv();
                binding.zagPredracunPrimalac.setText(nazivPrimaoca);
                _obrJed = p.getObrJed();
                _obrJedNaziv = p.getObrJedNaziv();
                if (SessionManager.getInstance().getObracunskaZadanaUvijek()) {
                    _obrJed = SessionManager.getInstance().getObrJed();
                    if (!_obrJed.equals(p.getObrJed())){
                        ObrJedinica o = DBHandler.DajObrJed(SessionManager.getInstance().getFirma(),_obrJed);
                        if (o!=null) _obrJedNaziv=o.getObrJedNaziv();
                    }
                } else {//nijednu
                    if ((SessionManager.getInstance().getPartneriRad() != 0) && (!SessionManager.getInstance().getObrJed().equals(""))) {
                        _obrJed = SessionManager.getInstance().getObrJed();
                        if (!_obrJed.equals(p.getObrJed())){
                            ObrJedinica o = DBHandler.DajObrJed(SessionManager.getInstance().getFirma(),_obrJed);
                            if (o!=null) _obrJedNaziv=o.getObrJedNaziv();
                        }
                    }
                }
                p2 = DBHandler.DajPartnera(SessionManager.getInstance().getFirma(), centralaKupca);
                if (p2 != null) {
                    sKupac = p2.getSifra();
                    sKupacTipPartnera = p2.getTipPartnera();
                    binding.zagPredracunKupac.setText(p2.getNaziv());
                    // The central's unit is used only when the client's resolved unit is empty,
                    // and then goes through the same override rule.
                    if (_obrJed.equals("")) {
                        _obrJed = p2.getObrJed();
                        _obrJedNaziv = p2.getObrJedNaziv();
                        if (SessionManager.getInstance().getObracunskaZadanaUvijek()) {
                            _obrJed = SessionManager.getInstance().getObrJed();
                            if (!_obrJed.equals(p2.getObrJed())){
                                ObrJedinica o = DBHandler.DajObrJed(SessionManager.getInstance().getFirma(),_obrJed);
                                if (o!=null) _obrJedNaziv=o.getObrJedNaziv();
                            }
                        } else {//nijednu
                            if ((SessionManager.getInstance().getPartneriRad() != 0) && (!SessionManager.getInstance().getObrJed().equals(""))) {
                                _obrJed = SessionManager.getInstance().getObrJed();
                                if (!_obrJed.equals(p2.getObrJed())){
                                    ObrJedinica o = DBHandler.DajObrJed(SessionManager.getInstance().getFirma(),_obrJed);
                                    if (o!=null) _obrJedNaziv=o.getObrJedNaziv();
                                }
                            }
                        }
                    }
                } else {//centrala kupca nije pronadjena, kupac ostaje partner iz klijenta
                    sKupac = kupacIzKlijenta;
                    binding.zagPredracunKupac.setText(nazivPartneraIzKlijenta);
                }

                sObracunska = _obrJed;
                binding.zagPredracunObrjed.setText(_obrJedNaziv);
                fragmentViewModel.setProvjeraDugaPartnera(sKupac);
            }
        }
    }


    /**
     * Applies a pick from the list screen. Kind 2 is a buyer pick, and any other kind is handled
     * as a recipient pick. A buyer pick fills recipient and unit only if they are still empty. A
     * recipient pick always sets the recipient and the unit found, and fills the buyer only while
     * it is empty.
     */
    private void onOdabiraSifrarnikaPodesiKupPrimObr(PrenosSifrarnika sifrarnik){

        //podesi partnera i primaoca
        if (sifrarnik.getKogaPrenosim()==2){
            sKupac = sifrarnik.getSifraPartnerObrJed();
            sKupacTipPartnera = sifrarnik.getTipPartneraZbogPolitika();
            fragmentViewModel.setProvjeraDugaPartnera(sifrarnik.getSifraPartnerObrJed());

            // Worked example: picking buyer B with no recipient yet uses B's first recipient; if
            // none exists, B itself becomes the recipient.
            if (sPrimaoc.isEmpty()){//primaoca postavi samo ako jos nije izabran
                Partner p2 = DBHandler.DajPrvogPrimaocaPoSifri(SessionManager.getInstance().getFirma(),sifrarnik.getSifraPartnerObrJed());
                if (p2 != null) {
                    sPrimaoc = p2.getSifra();
                    binding.zagPredracunPrimalac.setText(p2.getNaziv());
                } else {
                    sPrimaoc = sifrarnik.getSifraPartnerObrJed();
                    binding.zagPredracunPrimalac.setText(sifrarnik.getNazivZaSve());
                }
            }
            if (sObracunska.isEmpty()){//obracunsku postavi samo ako jos nije izabrana

            // The partner's unit is subject to the same session override as in
            // postaviKupcaPrimaocaObracunsku. If the lookup finds no row, the unit stays empty for
            // validation to catch.
            String obrZaUse = sifrarnik.getObrJedZaPartnera();
            if (SessionManager.getInstance().getObracunskaZadanaUvijek()) {
                obrZaUse = SessionManager.getInstance().getObrJed();
            } else {//nijednu
                if ((SessionManager.getInstance().getPartneriRad() != 0) && (!SessionManager.getInstance().getObrJed().equals(""))) {
                    obrZaUse = SessionManager.getInstance().getObrJed();
                }
            }
            ObrJedinica oUse = DBHandler.DajObrJed(SessionManager.getInstance().getFirma(),obrZaUse);
            if (oUse != null) {
                sObracunska = oUse.getObrJed();
                binding.zagPredracunObrjed.setText(oUse.getObrJedNaziv());
            }
            }

        }else{
            // Unlike a buyer pick, the recipient is replaced even if one was already set.
            sPrimaoc = sifrarnik.getSifraPartnerObrJed();

            String obrZaUse = sifrarnik.getObrJedZaPartnera();
            if (SessionManager.getInstance().getObracunskaZadanaUvijek()) {
                obrZaUse = SessionManager.getInstance().getObrJed();
            } else {//nijednu
                if ((SessionManager.getInstance().getPartneriRad() != 0) && (!SessionManager.getInstance().getObrJed().equals(""))) {
                    obrZaUse = SessionManager.getInstance().getObrJed();
                }
            }

            //kupca postavi samo ako jos nije izabran
            if (sKupac.isEmpty()) {
                Partner p2;
                // The buyer is the recipient's central when that partner exists; otherwise the
                // recipient itself becomes the buyer, with its type and name from the pick.
                p2 = DBHandler.DajPartnera(SessionManager.getInstance().getFirma(),sifrarnik.getCentralaKupcaZaPartnera());
                String sifraKupca;
                if (p2 != null) {//ako postoji centrala kupca
                    sifraKupca = p2.getSifra();
                    sKupac = p2.getSifra();
                    sKupacTipPartnera = p2.getTipPartnera();
                    binding.zagPredracunKupac.setText(p2.getNaziv());
                } else{//nema uopste centrale kupca
                sifraKupca = sifrarnik.getSifraPartnerObrJed();
                sKupac = sifrarnik.getSifraPartnerObrJed();
                sKupacTipPartnera = sifrarnik.getTipPartneraZbogPolitika();
                binding.zagPredracunKupac.setText(sifrarnik.getNazivZaSve());
                }
                fragmentViewModel.setProvjeraDugaPartnera(sifraKupca);
            }
            // On a recipient pick the unit is overwritten whenever the lookup succeeds, even if
            // one was chosen earlier.
            ObrJedinica o = DBHandler.DajObrJed(SessionManager.getInstance().getFirma(),obrZaUse);
            if (o != null) {
                sObracunska = o.getObrJed();
                binding.zagPredracunObrjed.setText(o.getObrJedNaziv());
            }
        }




    }


    /**
     * Receives picks from the list screen. onSubscribe keeps the handle in disposable so the
     * view's teardown can cancel it.
     */
    private io.reactivex.Observer<PrenosSifrarnika> sifrarniciObserver()
    {
        return new io.reactivex.Observer<PrenosSifrarnika>() {
            @Override
            public void onSubscribe(Disposable d) {
                disposable =d;
            }

            @Override
            public void onNext(PrenosSifrarnika sf) {

                // Each case clears the matching field's error. Buyer and recipient picks first
                // show the picked name, and then let onOdabiraSifrarnikaPodesiKupPrimObr fill the
                // dependent fields. A kind outside 0 to 3 changes nothing but still hides the
                // spinner.
                switch (sf.getKogaPrenosim()){
                    case 0://skladista
                        binding.layoutSkladiste.setError(null);
                        skladisteID = sf.getIdZaSklad(); /* skladiste_id se prenosi samo u zaglavlje da bi se moglo definisati skladiste stavki  */
                        iVS = sf.getVsZaSklad();
                        binding.zagPredracunSkladiste.setText(sf.getNazivZaSve());
                        break;
                    case 1://obracunska
                        binding.layoutObracunska.setError(null);
                        sObracunska = sf.getSifraPartnerObrJed();
                        binding.zagPredracunObrjed.setText(sf.getNazivZaSve());
                        break;
                    case 2://kupci
                        binding.layoutKupac.setError(null);
                        binding.zagPredracunKupac.setText(sf.getNazivZaSve());
                        onOdabiraSifrarnikaPodesiKupPrimObr(sf);
                        break;
                    case 3://primaoci
                        binding.layoutPrimalac.setError(null);
                        binding.zagPredracunPrimalac.setText(sf.getNazivZaSve());
                        onOdabiraSifrarnikaPodesiKupPrimObr(sf);
                        break;
                }

                //dismiss loading animacija
                binding.loading.setVisibility(View.GONE);
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        };
    }

    /**
     * Receives dates from the picker through the shared integer bus. Each value is stored as the
     * header date exactly as received, in the same int form that DTUtills formats.
     */
    private io.reactivex.Observer<Integer> datumObserver()
    {
        return new io.reactivex.Observer<Integer>() {
            @Override
            public void onSubscribe(Disposable d) {
                disposableDatum =d;
            }

            @Override
            public void onNext(Integer d) {
                binding.layoutDatum.setError(null);
                datumZaBazu = d;
                // Showing the value right away keeps the text field in step with datumZaBazu,
                // which is what gets saved.
                binding.zagPredracunDatum.setText(DTUtills.formatDatumOdInt(d));
                //dismiss loading animacija
                binding.loading.setVisibility(View.GONE);
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        };
    }
}
