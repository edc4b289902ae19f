/*
 * Edits a document header (title, note, partner and an int-encoded date) for either a new document
 * or an existing one, sharing the activity-scoped PomDokViewModel with the list fragment. The
 * partner code and date live in fields rather than views, so they are written to the instance
 * state. They can be overwritten from the view model's existing-document LiveData, from the
 * partner bus fed by SifrarniciActivity, or from the date bus fed by DatePickerFragment. Saving
 * validates the title and date, then inserts the header when the view model's header id is -1 and
 * updates it otherwise. After that it reloads the header list and sets a fragment index on the
 * view model.
 */
package ba.eline.android.ami.views;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import ba.eline.android.ami.R;
import ba.eline.android.ami.databinding.FragmentPomDokZagNovoBinding;
import ba.eline.android.ami.klase.PomZaglavlje;
import ba.eline.android.ami.model.PomDokViewModel;
import ba.eline.android.ami.model.paketiklasa.PrenosSifrarnika;
import ba.eline.android.ami.model.paketiklasa.StavkaPaket;
import ba.eline.android.ami.sistem.RxBusInteger;
import ba.eline.android.ami.sistem.RxBusPrenosSifrarnika;
import ba.eline.android.ami.sistem.SessionManager;
import ba.eline.android.ami.sqlite.DBHandler;
import ba.eline.android.ami.utility.DTUtills;
import ba.eline.android.ami.utility.DatePickerFragment;

import io.reactivex.disposables.Disposable;

public class PomDokZagNovoFragment extends Fragment {

    /**
     * Subscriptions to the partner and date buses. They are stored by onSubscribe and released in
     * onDestroyView.
     */
    private Disposable disposable, disposableDatum;

    PomDokViewModel fragmentViewModel;
    Context myContext;
    FragmentPomDokZagNovoBinding binding;

    /**
     * Int-encoded date produced by DTUtills; a value of 0 counts as no date and blocks saving.
     */
    int datumZaBazu;
    /**
     * Partner code, not its display name. It is an empty string until a partner is chosen or an
     * existing document is loaded.
     */
    String sKupac;

    public PomDokZagNovoFragment() {}

    public static PomDokZagNovoFragment newInstance() {
        return new PomDokZagNovoFragment();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        myContext = context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // These values exist only in fields, so without this a recreated fragment would lose the
        // chosen partner and date.
        outState.putInt("datumZaBazu", datumZaBazu);
        outState.putString("sKupac", sKupac);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentPomDokZagNovoBinding.inflate(inflater, container, false);

        initView();

        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);


        fragmentViewModel = new ViewModelProvider(requireActivity()).get(PomDokViewModel.class);

        // A fresh form gets today's date, shown formatted. On recreation the fields come from the
        // bundle, where a missing date reads back as 0 and would fail the save check.
        if (savedInstanceState == null) {
            sKupac = "";
            datumZaBazu = DTUtills.datumUIntOdSada();
            binding.zagPomdokDatum.setText(DTUtills.formatDatumOdInt(datumZaBazu));
        } else {
            sKupac = savedInstanceState.getString("sKupac", "");
            datumZaBazu = savedInstanceState.getInt("datumZaBazu");
        }


        // An id of -1 leaves the form as it is. Otherwise the header's values replace the form
        // contents and both fields, including after recreation if the LiveData already holds a
        // header.
        fragmentViewModel.getPostojeciDokument().observe(getViewLifecycleOwner(), new Observer<PomZaglavlje>() {
            @Override
            public void onChanged(PomZaglavlje zaglavlje) {
                if (zaglavlje.getId() != -1) {
                    binding.zagPomdokKupac.setText(zaglavlje.getPartnernaziv());
                    binding.zagPomdokNaslov.setText(zaglavlje.getNaslov());
                    binding.zagPomdokNapomena.setText(zaglavlje.getNapomena());
                    binding.zagPomdokDatum.setText(DTUtills.formatDatumOdInt(zaglavlje.getDatum()));
                    sKupac = zaglavlje.getPartner();
                    datumZaBazu = zaglavlje.getDatum();
                }
            }
        });

        // Each observer's onSubscribe stores its Disposable, so onDestroyView can end these
        // subscriptions before the binding is nulled.
        RxBusPrenosSifrarnika.getInstance().listen().subscribe(sifrarniciObserver());
        RxBusInteger.getInstance().listen().subscribe(datumObserver());


    }



    private void initView() {
        binding.fab.setOnClickListener(fabSnimiPomDok);
        binding.zagPomdokKupac.setOnClickListener(partnerKlik);
        binding.zagPomdokDatum.setOnClickListener(datumKlik);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        if (disposableDatum != null && !disposableDatum.isDisposed()) {
            disposableDatum.dispose();
        }
        binding = null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        if (disposableDatum != null && !disposableDatum.isDisposed()) {
            disposableDatum.dispose();
        }


    }

    View.OnClickListener datumKlik = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Any earlier dialog with the datePicker tag is removed first so two pickers are not
            // stacked. Adding the transaction to the back stack lets Back dismiss the picker.
            FragmentTransaction ft = requireActivity().getSupportFragmentManager().beginTransaction();
            DialogFragment newFragment = new DatePickerFragment();
            Fragment prev = requireActivity().getSupportFragmentManager().findFragmentByTag("datePicker");
            if (prev != null) {
                ft.remove(prev);
            }
            ft.addToBackStack(null);
            newFragment.show(ft, "datePicker");
        }
    };

    View.OnClickListener partnerKlik = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // The chosen partner does not come back as an activity result; it arrives through
            // RxBusPrenosSifrarnika and is handled in sifrarniciObserver.
            Intent intPartneri = new Intent(myContext, SifrarniciActivity.class);
            intPartneri.putExtra("pozivalac", 2);
            intPartneri.putExtra("tip", 2);
            startActivity(intPartneri);
            requireActivity().overridePendingTransition(R.anim.fadein_short, R.anim.fadeout_short);
        }
    };

    View.OnClickListener fabSnimiPomDok = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

           // Both checks always run, so title and date errors can be shown together before
           // returning.
           int brojGresaka = 0;

            // provjera da li ima unesenog naziva
            if (binding.zagPomdokNaslov.getText() != null) {
                if (binding.zagPomdokNaslov.getText().toString().isEmpty()) {
                    binding.layoutNaslov.setError("Upišite naslov dokumenta");
                    brojGresaka++;
                }
            }
            else {
                brojGresaka++;
            }

            // provjera da postoji datum
            if (datumZaBazu == 0) {
                binding.layoutDatum.setError(getString(R.string.error_datum));
                brojGresaka++;
            }

            if (brojGresaka > 0)
                return;

            // brojGresaka = 0, nastavi dalje

            Integer iIDSaFragmenta = fragmentViewModel.getPaketZaglavlja().getValue();

            // A view-model id of -1 means a new header; any other value is the id of the header
            // being edited.
            PomZaglavlje zaglavljeDok = new PomZaglavlje();
            zaglavljeDok.setFirmaID(SessionManager.getInstance().getFirma());
            zaglavljeDok.setId(iIDSaFragmenta);
            // Number, status and partner name are always saved as the fixed values "00", 0 and "".
            zaglavljeDok.setBroj("00");
            zaglavljeDok.setDatum(datumZaBazu);
            zaglavljeDok.setPartner(sKupac);
            zaglavljeDok.setNapomena(binding.zagPomdokNapomena.getText().toString());
            zaglavljeDok.setNaslov(binding.zagPomdokNaslov.getText().toString());
            zaglavljeDok.setStatus(0);
            zaglavljeDok.setPartnernaziv("");


            // Stays -1 on the update path; only an insert assigns the new row id returned by
            // DBHandler.
            long dok_ID = -1;

            if (iIDSaFragmenta == -1) {
                dok_ID = DBHandler.NewPomDokZaglavlje(zaglavljeDok);
            } else {
                DBHandler.UpdatePomDokZaglavlje(zaglavljeDok);
            }

            if (iIDSaFragmenta == -1) {
                // pokrenem glavu i stavke, ako je novi pomDok
                fragmentViewModel.setPaketZaglavlja( (int) dok_ID);
                // The long row id is cast to int for the view model. The new items package passes
                // true and 0, where a row tap in the list passes false and the session's
                // item-entry setting.
                fragmentViewModel.setPaketStavke(new StavkaPaket(-1,
                        1,
                        true,
                        0));

                // The list is reloaded so the new header is present in the view model's list, and
                // the breadcrumb is built from the title and formatted date just saved.
                fragmentViewModel.populateZaglavlja();
                fragmentViewModel.setBreadCrumbStavki(String.format(getString(R.string.dva_stringa_sa_zagradama), binding.zagPomdokNaslov.getText().toString(), DTUtills.formatDatumOdInt(datumZaBazu)));

                fragmentViewModel.resetujPostavioKolicinu();

                fragmentViewModel.setIndexFragmenta(6);

            } else {
                // After an update the list is reloaded so it shows the edited values, and the
                // index is set to 0.
                fragmentViewModel.populateZaglavlja();
                fragmentViewModel.setIndexFragmenta(0);

            }




        }
    };



    private io.reactivex.Observer<PrenosSifrarnika> sifrarniciObserver() {
        return new io.reactivex.Observer<PrenosSifrarnika>() {
            @Override
            public void onSubscribe(Disposable d) {
                disposable = d;
            }

            @Override
            public void onNext(PrenosSifrarnika paketSifrarnika) {

                // The bus is shared. Only transfers whose kogaPrenosim is 2 change this form; any
                // other value is ignored.
                switch (paketSifrarnika.getKogaPrenosim()) {
                    case 2:
                        binding.zagPomdokKupac.setText(paketSifrarnika.getNazivZaSve());
                        // The display name goes into the view, and only the partner code is kept
                        // for saving.
                        sKupac = paketSifrarnika.getSifraPartnerObrJed();
                        break;
                }
            }

            // Errors and completion from either bus leave the form unchanged.
            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onComplete() {
            }
        };
    }

    private io.reactivex.Observer<Integer> datumObserver() {
        return new io.reactivex.Observer<Integer>() {
            @Override
            public void onSubscribe(Disposable d) {
                disposableDatum = d;
            }

            @Override
            public void onNext(Integer iDat) {

                // A date has now arrived, so any date error from an earlier save attempt is
                // cleared.
                binding.layoutDatum.setError(null);
                datumZaBazu = iDat;
                binding.zagPomdokDatum.setText(DTUtills.formatDatumOdInt(iDat));
                // lblPrimjer shows the number that DTUtills.sedmicaUGodiniZaRutu returns for the
                // chosen date.
                binding.lblPrimjer.setText(String.valueOf(DTUtills.sedmicaUGodiniZaRutu(DTUtills.datumOdInt(iDat))));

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
