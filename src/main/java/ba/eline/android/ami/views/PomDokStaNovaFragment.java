/*
 * Provides a form for entering or editing one document item: the user types or scans a code or
 * barcode, and when the field loses focus the article is looked up in the local database. Plus and
 * minus buttons adjust the quantity, and the save menu item writes the item through DBHandler.
 * State is shared through a PomDokViewModel scoped to the activity: observers copy ids, the
 * new-item flag, the two input-mode switches and an item to edit into fields and views, and the
 * switch listeners write changes back. initView must run before the observers are registered,
 * because it builds the quantity format they use.
 */
package ba.eline.android.ami.views;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import ba.eline.android.ami.R;
import ba.eline.android.ami.databinding.FragmentPomDokStaNovaBinding;
import ba.eline.android.ami.klase.Artikal;
import ba.eline.android.ami.klase.PomStavka;
import ba.eline.android.ami.model.PomDokViewModel;
import ba.eline.android.ami.model.paketiklasa.StavkaPaket;
import ba.eline.android.ami.sistem.SessionManager;
import ba.eline.android.ami.sqlite.DBHandler;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;

public class PomDokStaNovaFragment extends Fragment implements View.OnClickListener, TextWatcher {

    /**
     * Mirrors the view model's no-check flag. When true, entered values go straight into the
     * labels without any database lookup.
     */
    private boolean mUnosBezProvjereLokalni = false;
    /**
     * Mirrors the view model's switch. When true, input is treated as a barcode and the barcode
     * hint is shown; when false, input is treated as an article code.
     */
    private boolean mUnosPoSifri_ili_BarkoduLokalni = true;
    /**
     * Id of the item being saved, taken from the item package or from the item loaded for editing;
     * passed to setId in snimiStavku.
     */
    private int mPsID;
    /**
     * Header id for the item, taken from the header LiveData or from the edited item; passed to
     * setPmzid.
     */
    private int mPzID;
    /**
     * Chooses between NewPomDokStavka and UpdatePomDokStavka on save, and decides whether the form
     * is cleared for another entry afterwards.
     */
    private boolean mJeLiNovaStavka;
    Context myContext;
    /**
     * Holds the field text before the latest edit, and also the last value that was looked up. The
     * focus listener compares izlazniString against it so that an unchanged value is not looked up
     * twice.
     */
    private String ulazniString ="";
    private String izlazniString ="";
    /**
     * Replaced in initView by the session's weighing prefix. pronadjiArtikal checks whether it
     * starts with "2", and its length sets where the article code begins inside a weighed barcode.
     */
    private String vaginPredznakLokalno ="-1";

    PomDokViewModel fragmentViewModel;

    FragmentPomDokStaNovaBinding binding;

    public static PomDokStaNovaFragment newInstance() {
        return new PomDokStaNovaFragment();
    }

    /**
     * Built in initView and used by the edit observer and the buttons, so it must exist before
     * onViewCreated registers the observers.
     */
    DecimalFormat df;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.myContext = context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Lagano itenziviraj layout za ovaj fragment
         binding = FragmentPomDokStaNovaBinding.inflate(inflater, container, false);
         // Runs here rather than in onViewCreated so that df and the listeners are ready before
         // any observer fires.
         initView();
         setHasOptionsMenu(true);
        return binding.getRoot();

    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The activity scope lets this fragment share state with anything else that obtains the
        // same view model from the activity.
        fragmentViewModel = new ViewModelProvider(requireActivity()).get(PomDokViewModel.class);
        // Session settings are copied into the view model only on the first creation. After a
        // recreation, the view model keeps whatever the user last chose.
        if(savedInstanceState==null){
            boolean isChecked = fragmentViewModel.getPaketniUnos();
            binding.chkPaketniUnos.setChecked(isChecked);
            fragmentViewModel.setUnosBezProvjere(SessionManager.getInstance().getUnosPomDok());
            fragmentViewModel.setUnosPoSifri_T_poBarkodu_F(SessionManager.getInstance().getUnosUlazIzlaz());

        }

        // Calling setChecked here also fires the switch listener from initView whenever the state
        // actually changes, so the hint and label are set on both paths.
        fragmentViewModel.getUnosPoSifri_T_poBarkodu_F().observe(getViewLifecycleOwner(), new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean novaStanja) {
                mUnosPoSifri_ili_BarkoduLokalni= novaStanja;
                binding.switchSifraBarkod.setChecked(novaStanja);
                if(novaStanja){
                    binding.layoutUnos.setHint(getString(R.string.unos_barkoda_hint));
                    binding.switchSifraBarkod.setText(R.string.stavkeUnosPoBarkodu);
                } else {
                    binding.layoutUnos.setHint(getString(R.string.unos_artikla_sifra_hint));
                    binding.switchSifraBarkod.setText(R.string.stavkeUnosPoSifri);
                }
            }
        });
        fragmentViewModel.getUnosBezProvjere().observe(getViewLifecycleOwner(), new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean novaStanja) {
                mUnosBezProvjereLokalni = novaStanja;
                binding.chkNacinUnosaStavke.setChecked(novaStanja);
            }
        });
        fragmentViewModel.getPaketStavke().observe(getViewLifecycleOwner(), new Observer<StavkaPaket>() {
            @Override
            public void onChanged(StavkaPaket stavkaPaket) {
                // A new package sets the item id and the new/edit flag. The flag must be set
                // before the edit observer runs, because that observer fills the form only when
                // the flag is false.
                mPsID = stavkaPaket.getRmsId();
                mJeLiNovaStavka = stavkaPaket.isNovaStavka();
           }
        });
        fragmentViewModel.getPaketZaglavlja().observe(getViewLifecycleOwner(), new Observer<Integer>() {
            @Override
            public void onChanged(Integer pmzid) {
                mPzID = pmzid;
            }
        });
        fragmentViewModel.getArtikalZaIzmjeni().observe(getViewLifecycleOwner(), new Observer<PomStavka>() {
            @Override
            public void onChanged(PomStavka stavka) {
                // A new item (StavkaPaket novaStavka) leaves the form as it is.
                if (!mJeLiNovaStavka) {
                    mPsID = stavka.getId();
                    mPzID = stavka.getPmzid();
                    binding.lblSifraArtiklaUnos.setText(stavka.getSifra());
                    binding.lblNazivArtiklaUnos.setText(stavka.getNazivArtikla());
                    binding.lblUneseniBarKod.setText(stavka.getBarkod());
                    binding.ceKolicina.setText(df.format(stavka.getKolicina()));
                    // The input field shows the barcode when the item has one and falls back to
                    // the code otherwise. Setting the text also passes through the TextWatcher.
                    if (stavka.getBarkod().isEmpty()) {
                        binding.txtSifraArtiklaUnos.setText(stavka.getSifra());
                    } else {
                        binding.txtSifraArtiklaUnos.setText(stavka.getBarkod());
                    }
                    // A quantity changed with the plus or minus buttons and stored in the view
                    // model overrides the item's saved quantity, so it survives recreation of the
                    // view.
                    if (fragmentViewModel.jesamLiMijenjaoKol()) {
                        binding.ceKolicina.setText(df.format(fragmentViewModel.getKolicina()));
                    }
                }
            }
        });
        // Applies the field's current value, which is false unless an observer has already set it.
        // The no-check observer applies the view model's value afterwards.
        binding.chkNacinUnosaStavke.setChecked(mUnosBezProvjereLokalni);

    }

    private void initView() {
        // Fixed symbols keep the quantity format independent of the device locale. 2.5 becomes
        // "2.500" and 1234.5 becomes "1234.500", rounding half up at three decimals.
        DecimalFormatSymbols dfs = new DecimalFormatSymbols();
        dfs.setDecimalSeparator('.');
        dfs.setGroupingSeparator(',');
        df =  new DecimalFormat("#,###,###,##0.000",dfs);
        df.setGroupingUsed(false);
        df.setRoundingMode(RoundingMode.HALF_UP);

        binding.lblSifraArtiklaUnos.setText("");
        binding.lblNazivArtiklaUnos.setText("");
        binding.lblUneseniBarKod.setText("");
        binding.txtSifraArtiklaUnos.setText("");
        // The form starts with a quantity of 1.000.
        binding.ceKolicina.setText(df.format(1.0));

        binding.btnPomDokMinusJedan.setOnClickListener(this);
        binding.btnPomDokPlusJedan.setOnClickListener(this);
        binding.txtSifraArtiklaUnos.addTextChangedListener(this);
        // Article lookup happens on focus loss, not on each keystroke, using the strings recorded
        // by the TextWatcher methods below.
        binding.txtSifraArtiklaUnos.setOnFocusChangeListener(unosFocusChanged);

        binding.chkNacinUnosaStavke.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                fragmentViewModel.setUnosBezProvjere(b);

                mUnosBezProvjereLokalni=b;
            }
        });
        binding.switchSifraBarkod.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                fragmentViewModel.setUnosPoSifri_T_poBarkodu_F(b);
                mUnosPoSifri_ili_BarkoduLokalni=b;
                if(mUnosPoSifri_ili_BarkoduLokalni) {
                    binding.switchSifraBarkod.setText(R.string.stavkeUnosPoBarkodu);
                    binding.layoutUnos.setHint(getString(R.string.unos_barkoda_hint));
                } else {
                    binding.switchSifraBarkod.setText(R.string.stavkeUnosPoSifri);
                    binding.layoutUnos.setHint(getString(R.string.unos_artikla_sifra_hint));
                }
            }
        });

        // The prefix is read once per view creation, so a change to the session setting takes
        // effect only when the view is rebuilt.
        vaginPredznakLokalno = String.valueOf(SessionManager.getInstance().getVaginPredznak());
    }

    View.OnFocusChangeListener unosFocusChanged = new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View view, boolean b) {
            // For example, typing "12" into an empty field leaves ulazniString as "1" and
            // izlazniString as "12". Leaving the field looks up "12" and records it, so leaving
            // again without editing does nothing.
            if (!b) {
                if (!izlazniString.equals(ulazniString)) {
                    //promijenilo se
                    binding.layoutUnos.setError("");
                    pronadjiArtikal(izlazniString);
                    ulazniString = izlazniString;
                }
            }
        }
    };

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Views are released with the view while the fragment may live on. The observers are bound
        // to getViewLifecycleOwner, so they stop before binding becomes null.
        binding=null;
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.menu_samo_snimi,menu);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.action_snimiPostavke) {
            // An empty string means the item was written. Otherwise the message is already shown
            // on the field, and the form stays as it is.
            String poruka = snimiStavku();
            if(poruka.isEmpty()){

                // After a new item is saved, the package is reset to a new one (id -1) and the
                // form is cleared with focus back on the input, ready for the next entry. An
                // edited item instead sets fragment index 2 in the view model.
                if(mJeLiNovaStavka) {
                    StavkaPaket ps = new StavkaPaket(-1,-1,true,0);
                    fragmentViewModel.setPaketStavke(ps);
                    binding.txtSifraArtiklaUnos.setText("");
                    binding.lblSifraArtiklaUnos.setText("");
                    binding.lblUneseniBarKod.setText("");
                    binding.lblNazivArtiklaUnos.setText("");
                    binding.ceKolicina.setText(df.format(1.0));
                    binding.txtSifraArtiklaUnos.requestFocus();
                } else {
                    fragmentViewModel.setIndexFragmenta(2);
                }
            }
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        // Records the text before every change, whether it comes from typing or from setText.
        ulazniString = charSequence.toString();
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // izlazniString changes only when the text really differs, so it always holds the latest
        // real change.
        if (!ulazniString.equals(editable.toString())) {
            //promijenilo se
            izlazniString = editable.toString();
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();

        // A missing, empty or unparseable quantity counts as 1.0, so "-" followed by minus gives
        // 0.000.
        double kol = 1.0;
        if(binding.ceKolicina.getText()!=null){
            try {
                kol = Double.parseDouble(binding.ceKolicina.getText().toString());
            } catch (NumberFormatException ex) {
                // neispravan ili prazan unos, kreni od 1
                kol = 1.0;
            }
        }

        if (id == R.id.btn_PomDokMinusJedan) {
            kol--;
            binding.layoutKolicina.setError("");
            // The quantity is stored in the view model so that the edit observer can restore it
            // through jesamLiMijenjaoKol.
            fragmentViewModel.setKolicina(kol);
            binding.ceKolicina.setText(df.format(kol));
            return;
        }
        if (id == R.id.btn_PomDokPlusJedan) {
            binding.layoutKolicina.setError("");
            kol++;
            fragmentViewModel.setKolicina(kol);
            binding.ceKolicina.setText(df.format(kol));
            return; }
    }

    /**
     * Validates the form, builds a PomStavka from the labels and writes it. Returns an empty
     * string on success, or the error text that is also set on the matching field.
     */
    private String snimiStavku() {

        binding.layoutUnos.setError("");
        binding.layoutKolicina.setError("");

        PomStavka stavka=new PomStavka();
        double kol;

        String kolicinaString = "1";
        if(binding.ceKolicina.getText()!=null) {
            kolicinaString = binding.ceKolicina.getText().toString();
        }

        // Counts characters, not value. "123456.500" has 10 characters and is rejected, while
        // "1234.500" passes.
        if (kolicinaString.length() > 9) {
            binding.layoutKolicina.setError("Količina je prevelika!");
            return "Količina je prevelika!";
        }
        try {
            kol = Double.parseDouble(binding.ceKolicina.getText().toString());
        } catch (NumberFormatException ex) {
            ex.printStackTrace();
            binding.layoutKolicina.setError("Neispravna količina!");
            return "Neispravna količina!";
        }

        stavka.setId(mPsID);
        stavka.setEan128("");
        stavka.setPmzid(mPzID);

        // Bit sum: 1 means a code label is present and 2 means a barcode label is present. Any
        // nonzero value may be saved.
        int ispravanUnos=0;
        if (binding.lblSifraArtiklaUnos.getText().equals("")) {
            stavka.setSifra("");
        } else {
            ispravanUnos++;
            stavka.setSifra(binding.lblSifraArtiklaUnos.getText().toString());
        }

        if (binding.lblNazivArtiklaUnos.getText().equals("")) {
            stavka.setNazivArtikla("");
        } else {
            stavka.setNazivArtikla(binding.lblNazivArtiklaUnos.getText().toString());
        }
        if(binding.lblUneseniBarKod.getText().equals("")) {
            stavka.setBarkod("");
        } else {
            ispravanUnos+=2;
            stavka.setBarkod(binding.lblUneseniBarKod.getText().toString());
        }
        //0 nema niceg
        //1 sifra, 2 barkod, 3 sifra i barkod
        if(ispravanUnos==0){
            binding.layoutUnos.setError("Unesite šifru ili skenirajte barkod");
            return "Unesite šifru ili skenirajte barkod da bi snimili stavku!";
        }
        // In package entry the quantity is counted in packs. For example, 3 packs of an article
        // with a packaging of 12 gives 36. If the article is not found, the packaging stays at 1.
        if(binding.chkPaketniUnos.isChecked()){
            double pakiranje = 1.00;
            Artikal art;
            // When a code is present (1 or 3), the code is used. With only a barcode (2), the code
            // is first resolved from the barcode.
            if(ispravanUnos== 1 || ispravanUnos==3){
                art=DBHandler.DajArtikalStaFaliZaStavku(SessionManager.getInstance().getFirma(),
                        binding.lblSifraArtiklaUnos.getText().toString());
                if (art != null) {
                    pakiranje = art.getPakovanje();
                }
            } else {
                //unos je samo po barkodu, moramo pronaci odgovarajucu sifru da bi dali pakiranje
                String novaSifra = DBHandler.dajSifruPoBarkodu(SessionManager.getInstance().getFirma(),
                        binding.lblUneseniBarKod.getText().toString());
                if(!novaSifra.equals("")){
                    art = DBHandler.DajArtikalStaFaliZaStavku(SessionManager.getInstance().getFirma(), novaSifra);
                    if (art != null) {
                        pakiranje = art.getPakovanje();
                    }
                }
            }
            kol = kol * pakiranje;
        }
        stavka.setKolicina(kol);
        if(mJeLiNovaStavka) {
            DBHandler.NewPomDokStavka(stavka);
        } else {
            DBHandler.UpdatePomDokStavka(stavka);
        }
        return "";
    }

    private void pronadjiArtikal(String novi) {
        if (novi.equals("")) {
            return;
        }
        // A new lookup resets the quantity to "1.0". This uses String.valueOf, not the
        // three-decimal format.
        binding.ceKolicina.setText(String.valueOf(1.0));
        // With checking off, the value only goes into the label chosen by the switch. With
        // checking on and a prefix starting with "2", weighed barcodes are tried first.
        if (!mUnosBezProvjereLokalni) {
            if (vaginPredznakLokalno.startsWith("2")) {
                pronadjiArtikalVaganeRobe(novi);
            } else {
                Artikal art;
                if (mUnosPoSifri_ili_BarkoduLokalni) {
                    art = DBHandler.DajArtikalPoBarKodu(SessionManager.getInstance().getFirma(), novi);
                    binding.lblUneseniBarKod.setText(novi);
                } else {
                    art = DBHandler.DajArtikal(SessionManager.getInstance().getFirma(), novi);
                    binding.lblSifraArtiklaUnos.setText(novi);
                }
                // When the article is found, both labels are filled; the barcode label receives
                // the typed value even in code mode. When it is not found, the name is cleared,
                // along with the label that the lookup did not use.
                if (art != null) {
                    binding.lblNazivArtiklaUnos.setText(art.getNaziv());
                    binding.lblSifraArtiklaUnos.setText(art.getSifra());
                    binding.lblUneseniBarKod.setText(novi);
                } else {
                    binding.lblNazivArtiklaUnos.setText("");
                    if (mUnosPoSifri_ili_BarkoduLokalni) {
                        binding.lblSifraArtiklaUnos.setText("");
                    } else {
                        binding.lblUneseniBarKod.setText("");
                    }
                }
            }
        } else {
            if (mUnosPoSifri_ili_BarkoduLokalni) {
                binding.lblUneseniBarKod.setText(novi);
            } else {
                binding.lblSifraArtiklaUnos.setText(novi);
            }
        }
    }
    private void pronadjiArtikalVaganeRobe(String novi) {
        // Only a 13-character value starting with "2" is split. Anything else is looked up whole
        // in the else branch.
        if (novi.length() == 13 && novi.startsWith("2")) {	// vagana roba
            double kol = 1.0;
            String sifra;
            double divider = 1000.00;
            try {
                novi.substring(7, 12);
                // Characters 7 to 11 hold the weight in thousandths, so "00250" becomes 250 and,
                // after the division, 0.25.
                kol = Integer.parseInt(novi.substring(7, 12)) / divider;
            } catch (Exception e) {
                e.printStackTrace();
                e.getLocalizedMessage();
                kol = 1.0;
            }
            // The code runs from the prefix length up to index 7. With prefix "2", "2123456002501"
            // gives code "123456" and weight "00250", which is 0.25.
            sifra = novi.substring(vaginPredznakLokalno.length(), 7);
            Artikal a;
            a = DBHandler.DajArtikal(SessionManager.getInstance().getFirma(), sifra);
            //ako nista ne vrati, za tezinske probaj skinut to provjeru zadnje cifre

            if (a == null) {
                // Retries without the last character, so "123456" becomes "12345".
                String novaSifra = sifra.substring(0, sifra.length()-1);
                a = DBHandler.DajArtikal(SessionManager.getInstance().getFirma(), novaSifra);
                if(a!=null) {
                    //uspjeh
                    binding.lblNazivArtiklaUnos.setText(a.getNaziv());
                    binding.lblSifraArtiklaUnos.setText(a.getSifra());
                    // On a weighed match the barcode label is cleared and only the code is kept;
                    // the quantity becomes the weight, for example "0.25".
                    binding.lblUneseniBarKod.setText("");
                    binding.ceKolicina.setText(String.valueOf(kol));
                } else {
                    binding.lblNazivArtiklaUnos.setText("");
                    binding.lblSifraArtiklaUnos.setText("");
                    binding.lblUneseniBarKod.setText("");
                }
            } else {
                //uspjeh drugi dio
                binding.lblNazivArtiklaUnos.setText(a.getNaziv());
                binding.lblSifraArtiklaUnos.setText(a.getSifra());
                binding.lblUneseniBarKod.setText("");
                binding.ceKolicina.setText(String.valueOf(kol));
            }
        } else{
            Artikal art;
            // Here too the lookup follows the on-screen code/barcode switch.
            if(mUnosPoSifri_ili_BarkoduLokalni){
                art = DBHandler.DajArtikalPoBarKodu(SessionManager.getInstance().getFirma(), novi);
            } else {
                art = DBHandler.DajArtikal(SessionManager.getInstance().getFirma(), novi);
            }
            // The typed value is written to the barcode label whether or not an article is found;
            // an unknown code stays as the code instead.
            binding.lblUneseniBarKod.setText(novi);
            if(art!=null){
                binding.lblNazivArtiklaUnos.setText(art.getNaziv());
                binding.lblSifraArtiklaUnos.setText(art.getSifra());
                binding.lblUneseniBarKod.setText(novi);
            } else {
                binding.lblNazivArtiklaUnos.setText("");
                // In barcode mode an unknown value leaves the code label empty and the barcode
                // label holding the value. In code mode it is the other way round.
                binding.lblSifraArtiklaUnos.setText(mUnosPoSifri_ili_BarkoduLokalni ? "" : novi);
                if (!mUnosPoSifri_ili_BarkoduLokalni) binding.lblUneseniBarKod.setText("");
            }
    }
    }

}
