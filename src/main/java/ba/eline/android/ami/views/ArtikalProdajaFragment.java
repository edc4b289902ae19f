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

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import ba.eline.android.ami.R;
import ba.eline.android.ami.databinding.FragmentAartikalProdajaBinding;
import ba.eline.android.ami.klase.Popusti;
import ba.eline.android.ami.klase.Povratna;
import ba.eline.android.ami.klase.Stavka;
import ba.eline.android.ami.model.RobniViewModel;
import ba.eline.android.ami.model.paketiklasa.StavkaPaket;
import ba.eline.android.ami.model.paketiklasa.ZaglavljePaket;
import ba.eline.android.ami.sistem.RxBusPopusti;
import ba.eline.android.ami.sistem.SessionManager;
import ba.eline.android.ami.utility.StavkeHelper;
import ba.eline.android.ami.viewsd.BottomshPopustiDialog;

import io.reactivex.disposables.Disposable;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class ArtikalProdajaFragment extends Fragment implements View.OnClickListener, TextWatcher {
    private Context cont;
    private boolean jeLiNovaStavka;
    private int mVS, mRmsID, mRmzID;
    /**
     * Starts true and is set again in onCreate, so text changes made before the first article
     * arrives never trigger a recalculation.
     */
    private boolean okrecemSe = true;
    /**
     * The same fixed value is passed to both the save and the recalculation.
     */
    private final Double mPorezPos = -1.0;
    private Double dVPC = 0.0, dMPC = 0.0;
    DecimalFormat df;
    private Disposable disposable;
    RobniViewModel fragmentViewModel;
    FragmentAartikalProdajaBinding binding;

    public static ArtikalProdajaFragment newInstance() {
        return new ArtikalProdajaFragment();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        cont = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        okrecemSe = true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        binding = FragmentAartikalProdajaBinding.inflate(inflater, container, false);

        initView();
        setHasOptionsMenu(true);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        //inicijalizacija viewModela - zajednickog za sve fragmente je ovaj u main activityu
        fragmentViewModel = new ViewModelProvider(requireActivity()).get(RobniViewModel.class);

        //postavljam observera na trenutnu stavku da mi promjenu proslijedi unutar fragmenta
        fragmentViewModel.getPaketStavke().observe(getViewLifecycleOwner(), new Observer<StavkaPaket>() {
            @Override
            public void onChanged(StavkaPaket stavka) {
                //proslijedjujem vrijednosti stavke koje koristim za snimanje
                mRmsID = stavka.getRmsId();
                // Decides which fragment is opened after a successful save.
                jeLiNovaStavka = stavka.isNovaStavka();
            }
        });
        //postavljam observera na trenutno zaglavlje da mi promjenu proslijedi unutar fragmenta
        fragmentViewModel.getPaketZaglavlja().observe(getViewLifecycleOwner(), new Observer<ZaglavljePaket>() {
            @Override
            public void onChanged(ZaglavljePaket zaglavlje) {
                //proslijedjujem vrijednosti zaglavlja koje koristim za snimanje
                mRmzID = zaglavlje.getRmzId();
                mVS = zaglavlje.getVrstaSkladista();
            }
        });
        //postavljam observera na trenutno vraceni artikal
        fragmentViewModel.getArtikal().observe(getViewLifecycleOwner(), new Observer<Stavka>() {
            @Override
            public void onChanged(Stavka st) {
                // Raised before the fields are filled from the article, so the TextWatcher does
                // not recalculate on each setText. It is lowered only after the single
                // preracunStavke call, once all values are in place.
                okrecemSe = true;
                if (st.getId() == -1){
                    binding.lblNazivArtiklaUnos.setText(st.getNazivArtikla());
                    binding.lblSifraArtiklaUnos.setText(st.getSifra());
                    binding.lblUneseniBarKod.setText(st.getUnesenibarkod());
                    binding.ceKolicina.setText(df.format(st.getIzlaz()));
                    binding.cePopustPos.setText(df.format(st.getPopust4()));
                    //postavljam popust po politikama za prikaz
                    binding.txtPopustPoPolitikama.setText(df.format(st.getPopustpos()));
                } else {
                    binding.lblNazivArtiklaUnos.setText(st.getNazivArtikla());
                    binding.lblSifraArtiklaUnos.setText(st.getSifra());
                    binding.lblUneseniBarKod.setText(st.getUnesenibarkod());
                    binding.ceKolicina.setText(df.format(st.getIzlaz()));
                    binding.cePopustPos.setText(df.format(st.getPopust4()));
                    //postavljam popust po politikama za prikaz
                    binding.txtPopustPoPolitikama.setText(df.format(st.getPopustpos()));
                }

                dVPC = st.getVpc();
                dMPC = st.getMpc();

                //ako se mijenjala kolicina ili popust, mijenjam polja jer je u vmu spasena vrijednost promjene
                if (fragmentViewModel.jesamLiMijenjaoKol_i_popust()) {
                    binding.ceKolicina.setText(df.format(fragmentViewModel.getKolicina()));
                    binding.cePopustPos.setText(df.format(fragmentViewModel.getPopustPos()));
                }
                preracunStavke();
                okrecemSe = false;
            }
        });

        //podesavam observera za prijem promijenjenog popusta
        RxBusPopusti.getInstance().listen().subscribe(dialogPopustaObserver());
    }

    /**
     * funkcija za podesavanje dogadjaja nad elementima forme unosa stavki
     * postavljanje vrijednosti UI elemenata
     */
    private void initView() {
        binding.lblUneseniBarKod.setText("");
        binding.lblSifraArtiklaUnos.setText("");
        binding.lblNazivArtiklaUnos.setText("");
        binding.txtDodatniOpis.setText("");
        DecimalFormatSymbols decimalFormatSymbol = new DecimalFormatSymbols();
        decimalFormatSymbol.setDecimalSeparator('.');
        decimalFormatSymbol.setGroupingSeparator(',');
        // The separators are fixed, so output does not depend on the device locale. There are
        // always two decimals, e.g. 1234.5 gives "1234.50", and with HALF_UP 0.125 gives "0.13".
        // No grouping: the fields are read back with StavkeHelper.isBroj.
        df = new DecimalFormat("#,###,###,##0.00", decimalFormatSymbol);
        df.setRoundingMode(RoundingMode.HALF_UP);
        df.setGroupingUsed(false);

        binding.ceKolicina.setText(df.format(1));
        binding.cePopustPos.setText(df.format(0));
        binding.txtPopustPoPolitikama.setText(df.format(0));
        // The underline marks the label as clickable; it opens the discount dialog.
        binding.lbnPopustPoPolitikama.getPaint().setUnderlineText(true);

        binding.lblNazivArtiklaUnos.setOnClickListener(this);
        binding.btnMinusJedan.setOnClickListener(this);
        binding.btnPlusJedan.setOnClickListener(this);
        binding.ceKolicina.addTextChangedListener(this);
        binding.lbnPopustPoPolitikama.setOnClickListener(this);

        // With rabat 0 no listeners are attached to the discount field or its buttons, so its
        // value never triggers a recalculation. The fields are disabled below.
        if (SessionManager.getInstance().getRabat() != 0) {//samo ako je editanje popusta odblokirano
            binding.btnMinusJedanPop.setOnClickListener(this);
            binding.btnPlusJedanPop.setOnClickListener(this);
            binding.cePopustPos.addTextChangedListener(this);
        }

        if (SessionManager.getInstance().getRabat() == 0) {
            //a ako je zabranjeno onemogucavam polja za popust
            binding.btnMinusJedanPop.setEnabled(false);
            binding.btnPlusJedanPop.setEnabled(false);
            binding.btnMinusJedanPop.setClickable(false);
            binding.btnPlusJedanPop.setClickable(false);
            binding.cePopustPos.setEnabled(false);
            binding.cePopustPos.setClickable(false);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropped so the destroyed view is not retained. Observers are tied to the view lifecycle
        // and stop with it.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        binding = null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.menu_samo_snimi, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_snimiPostavke) {
            String nesto = SnimiStavku();
            // An empty string from SnimiStavku means the save succeeded. Any other text is the
            // reason it failed, and it is shown in the dialog below.
            if (nesto.equals("")) {
                fragmentViewModel.resetujPostavioKolicinu();

                //ako je jeLiNovaStavka true onda je unesena nova stavka
                if (jeLiNovaStavka) {
                    fragmentViewModel.populateStavke();
                    fragmentViewModel.setIndexFragmenta(5);
                } else {
                    fragmentViewModel.populateStavke();
                    fragmentViewModel.setIndexFragmenta(2);
                }
            } else {
                new AlertDialog.Builder(cont)
                        .setIcon(R.drawable.ic_exclamation)
                        .setTitle(R.string.snimanje_artikla_naslov)
                        .setMessage(String.format(getResources().getString(R.string.snimanje_artikla_tekst), nesto))
                        .setPositiveButton(R.string.snimanje_artikla_dugme, null)
                        .show();
            }
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onClick(View v) {
        double dKol = StavkeHelper.isBroj(binding.ceKolicina.getText(), 1);
        double dPW = StavkeHelper.isBroj(binding.cePopustPos.getText(), 0);
        int id = v.getId();
        if (id == R.id.btn_MinusJedan) {
            dKol = dKol - 1;
            // Stored in the view model before the field changes, so the observer can restore this
            // quantity if the view is rebuilt.
            fragmentViewModel.setKolicina(dKol);
            binding.ceKolicina.setText(df.format(dKol));
        } else if (id == R.id.btn_PlusJedan) {
            dKol = dKol + 1;
            fragmentViewModel.setKolicina(dKol);
            binding.ceKolicina.setText(df.format(dKol));
        } else if (id == R.id.btn_MinusJedanPop) {
            dPW = dPW - 1;
            fragmentViewModel.setPopustPos(dPW);//ovde ide vrijednost iz edit boxa za popust
            binding.cePopustPos.setText(df.format(dPW));
        } else if (id == R.id.btn_PlusJedanPop) {
            dPW = dPW + 1;
            fragmentViewModel.setPopustPos(dPW);//ovde ide vrijednost iz edit boxa za popust
            binding.cePopustPos.setText(df.format(dPW));
        } else if (id == R.id.lblNazivArtiklaUnos) {
            // DialogFragment.show() will take care of adding the fragment
            // in a transaction.  We also want to remove any currently showing
            // dialog, so make our own transaction and take care of that here.
            FragmentTransaction ft = requireActivity().getSupportFragmentManager().beginTransaction();

            // Create and show the dialog.
            ArtikalInfoFragment newFragment = ArtikalInfoFragment.newInstance(
                    String.valueOf(binding.lblSifraArtiklaUnos.getText()), 0);
            // Remove any fragment with the "ArtikalInfo" tag.
            Fragment f = requireActivity().getSupportFragmentManager().findFragmentByTag("ArtikalInfo");
            if (f != null) {
                ft.remove(f);
            }
            ft.addToBackStack(null);
            newFragment.show(ft, "ArtikalInfo");
        } else if (id == R.id.lbnPopustPoPolitikama) {
            // The dialog opens on the current discounts. Changes made there come back over
            // RxBusPopusti and are handled in onNext.
            Popusti popusti = fragmentViewModel.getTekuciPopusti();
            BottomshPopustiDialog popustDialog = BottomshPopustiDialog.newInstance(
                    popusti.getPrvi(), popusti.getDrugi(), popusti.getTreci(),
                    popusti.getCetvrti(), popusti.getPopustOpis());
            popustDialog.show(requireActivity().getSupportFragmentManager(), "BottomshPopusti");
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        //ovdje nam ne treba nista jer kad se edit box mijenja nece da mjenja druge edit boxove
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        //ovdje nam ne treba nista jer kad se edit box mijenja nece da mjenja druge edit boxove
    }

    /**
     * Fires for the quantity field and, when discount editing is allowed, for the discount field.
     * This includes programmatic setText from the +/- buttons, so each step recalculates the line
     * unless okrecemSe is set.
     */
    @Override
    public void afterTextChanged(Editable s) {
        //ukoliko okrecemSe true onda ignorisi promjenu
        if (okrecemSe) return;

        //ako se promjenila jedna vrijednost u jednom od edita vrsi se preracun stavke sa novom vrijednoscu
        preracunStavke();
    }

// ---------------------------------------CRUD operacije nad fragmentom -------------------------------------------------------------

    private String SnimiStavku() {
        String nesto;

        //prvo u finalni trazim ako je u parametar kolicina upisana validna numericka vrijednost
        double dKol = StavkeHelper.isBroj(binding.ceKolicina.getText(), 1);
        //preuzimam objekat tekucih popusta
        Popusti popusti = fragmentViewModel.getTekuciPopusti();

        // Sent as the last argument of the save, or empty when the field has no text.
        String finMPV = (binding.txtDodatniOpis.getText() != null) ? binding.txtDodatniOpis.getText().toString() : "";

        //pozivam metodu snimi stavku
        nesto = StavkeHelper.snimiStavku(
                SessionManager.getInstance().getFirma(),
                binding.lblSifraArtiklaUnos.getText().toString().trim(),
                dKol,
                this.mPorezPos,
                "",
                binding.chkPaketniUnos.isChecked(),
                this.mRmsID,
                this.mRmzID,
                binding.lblNazivArtiklaUnos.getText().toString().trim(),
                binding.lblUneseniBarKod.getText().toString().trim(),
                this.dVPC,
                this.dMPC,
                popusti,
                this.mVS,
                this.jeLiNovaStavka,
                finMPV);

        return nesto;
    }

    /**
     * Metoda za preracun stavke u zavisnosti od promjene u nekom od polja forme
     */
    private void preracunStavke() {
        //ako artikal jos nije postavljen nema sta da se preracunava
        if (binding.lblSifraArtiklaUnos.getText().equals(""))
            return;

        //i sad racunam konacnu cijenu u zavisnosti od istih parametara
        double popProcenat = StavkeHelper.isBroj(binding.cePopustPos.getText(), 0);//samo ako je upisano nesto u polje za popust

        Popusti popusti = fragmentViewModel.getTekuciPopusti();

        //uzimam ukupni popust
        double ukupniPopusti = popusti.getUkupnoPopust();

        //ako je unesena vrijednost kao popust ona treba da bude i cetvrti popust
        if (popProcenat != popusti.getCetvrti()) {
            popusti.setCetvrti(popProcenat);
            ukupniPopusti = popusti.postavi_i_vratiUkupniPopust();
            fragmentViewModel.setTekuciPopusti(popusti);
        }

        //uzimam vrijednost parametra kolicina za izracunavanje finalne cijene
        double kolicina = StavkeHelper.isBroj(binding.ceKolicina.getText(), 1);

        //metoda za preracun ukupne cijene
        Povratna povratna = StavkeHelper.preracunStavke(
                SessionManager.getInstance().getFirma(),
                binding.lblSifraArtiklaUnos.getText().toString().trim(),
                this.mPorezPos,
                binding.chkPaketniUnos.isChecked(),
                this.mVS,
                this.dVPC,
                this.dMPC,
                kolicina,
                ukupniPopusti);

        //postavljam vrijednosti labela za ispis trenutne cijene
        binding.txtVPV.setText(String.format(Locale.getDefault(), "%.02f", povratna.decVPV));
        binding.txtMPV.setText(String.format(Locale.getDefault(), "%.02f", povratna.decMPV));
    }

    /**
     * Metoda za uzimanje promjene popusta ako je to odradjeno u fragmentu dijaloga
     */
    private io.reactivex.Observer<Popusti> dialogPopustaObserver() {
        return new io.reactivex.Observer<Popusti>() {
            @Override
            public void onSubscribe(Disposable d) {
                // Kept so onDestroyView can end the bus subscription made in onViewCreated.
                disposable = d;
            }

            // The view model is updated before preracunStavke, so the recalculation reads the
            // discounts chosen in the dialog.
            @Override
            public void onNext(Popusti popusti) {
                //popusti su promjenjeni u fragmentu dijaloga i ovdje se prihvataju promjene
                binding.cePopustPos.setText(df.format(popusti.getCetvrti()));
                binding.txtPopustPoPolitikama.setText(df.format(popusti.getUkupnoPopust()));

                //mijenjam i u VMu vrijednosti popusta
                fragmentViewModel.setTekuciPopusti(popusti);

                //vrsim preracun stavke cije su mi se vrijednosti popusta samo promjenile
                preracunStavke();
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
