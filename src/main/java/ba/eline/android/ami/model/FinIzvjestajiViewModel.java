/*
 * Holds the state of the financial report screens and loads their lists from the server through
 * Retrofit. Each report follows the same path: a getter or setter starts an asynchronous request
 * for the current firm taken from SessionManager. The callback then copies the chosen fields of
 * each returned row into a new object and posts the finished list to the matching LiveData that
 * the screens observe. The caller id passed to setNaslov is also the selector sent with both
 * KUF/KIF requests, so setNaslov has to run before getKufKifLista or setKufKifMjesecGodina. The
 * fixed-asset and payroll detail reports append computed summary rows after the data rows.
 */
package ba.eline.android.ami.model;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import ba.eline.android.ami.klase.GKDetalji;
import ba.eline.android.ami.klase.GlavnaKnjiga;
import ba.eline.android.ami.klase.Plate;
import ba.eline.android.ami.retrofitbaza.RetroClient;
import ba.eline.android.ami.retrofitbaza.RetroInterface;
import ba.eline.android.ami.retrofitklase.GKDetaljiResponse;
import ba.eline.android.ami.retrofitklase.GKResponse;
import ba.eline.android.ami.retrofitklase.PlateResponse;
import ba.eline.android.ami.sistem.SessionManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Callbacks post with setValue, which relies on Retrofit delivering its callbacks on the Android
 * main thread. Some list getters start a new request on every call (KUF/KIF list, payroll months,
 * fixed assets). Others only return the holder and leave the request to a paired setter (KUF/KIF
 * detail, payroll detail, fixed-asset detail).
 */
public class FinIzvjestajiViewModel extends AndroidViewModel {
    /**
     * Each report has its own holder, and the public getters expose these holders as read-only
     * LiveData.
     */
    MutableLiveData<String> mutablenaslov = new MutableLiveData<>();
    MutableLiveData<Integer> mutableIndex = new MutableLiveData<>();
    MutableLiveData<String> mutableDDCdownload = new MutableLiveData<>();
    MutableLiveData<List<GlavnaKnjiga>> mutableListaStalnih = new MutableLiveData<>();
    MutableLiveData<List<GKDetalji>> mutableStalnoDetalji = new MutableLiveData<>();

    MutableLiveData<List<GlavnaKnjiga>> mutableListaPlata = new MutableLiveData<>();
    MutableLiveData<List<Plate>> mutablePlateDetalji = new MutableLiveData<>();

    MutableLiveData<List<GlavnaKnjiga>> mutableKufLista = new MutableLiveData<>();
    MutableLiveData<List<GKDetalji>> mutableKufDetaljiLista = new MutableLiveData<>();

    /**
     * Both myPozivalac and iKufKif get the same value from setNaslov. iKufKif is sent to the
     * server as the KUF/KIF selector, so 0 is sent if setNaslov was never called.
     */
    private int myPozivalac;
    /**
     * Starts true, so the first fixed-asset list shows every row until setPrikazSvihStalnih(false)
     * turns on filtering.
     */
    private boolean prikazSvihStalnih = true;
    private int iKufKif = 0;


    /**
     * The username is read from SessionManager once, when this ViewModel is created, and the
     * client is built from it.
     */
    private final RetroInterface retroApiService = RetroClient
            .getAuthNoCacheClient(SessionManager.getInstance().getUsername())
            .create(RetroInterface.class);


    public FinIzvjestajiViewModel(Application application) {
        super(application);
    }


    /**
     * The ids are stored before the title is posted. An observer of the title that loads KUF/KIF
     * data straight away therefore already uses the new selector.
     */
    public void setNaslov(String naslov, int pozivalac) {
        myPozivalac = pozivalac;
        iKufKif = pozivalac;
        mutablenaslov.setValue(naslov);
    }
    public LiveData<String> getNaslov(){
        return mutablenaslov;
    }


    public void setIndex(Integer index) {
        mutableIndex.setValue(index);
    }
    public LiveData<Integer> getIndex(){
        return mutableIndex;
    }

    /**
     * Returns the caller id last given to setNaslov, or 0 before the first call.
     */
    public int getPozivalac() {
        return myPozivalac;
    }

    /**
     * Every call sends a new request with the current iKufKif and returns the same LiveData, so
     * repeated calls refresh the list instead of creating new holders.
     */
    public LiveData<List<GlavnaKnjiga>> getKufKifLista() {
        populateKufKifLista(iKufKif);
        return mutableKufLista;
    }

    private void populateKufKifLista(int iKufKif) {
        retroApiService.listaKufKif(SessionManager.getInstance().getFirma(), iKufKif)
                .enqueue(new Callback<GKResponse>() {
                    @Override
                    public void onResponse(Call<GKResponse> call, Response<GKResponse> response) {
                        // A new list is posted on every response, so an unsuccessful response or a
                        // zero count clears what observers were showing. If copying throws, the
                        // rows copied up to that point are still posted.
                        ArrayList<GlavnaKnjiga> gkLista = new ArrayList<>();
                        try {
                            if (response.isSuccessful() && response.body() != null) {
                                // getBroj is the row count reported by the server. When it is 0,
                                // the list in the body is not read at all.
                                if (response.body().getBroj() > 0) {
                                    List<GlavnaKnjiga> lTemp = response.body().getGkLista();
                                    // Only the five fields below are copied into fresh
                                    // GlavnaKnjiga objects; any other field of the server row is
                                    // dropped.
                                    for (int i = 0; i < lTemp.size(); i++) {
                                        GlavnaKnjiga gk = new GlavnaKnjiga();
                                        gk.setKupacDobavljac(lTemp.get(i).getKupacDobavljac());
                                        gk.setSifra(lTemp.get(i).getSifra());
                                        gk.setNaziv(lTemp.get(i).getNaziv());
                                        gk.setIznos(lTemp.get(i).getIznos());
                                        gk.setDatumpromjene(lTemp.get(i).getDatumpromjene());
                                        gkLista.add(gk);
                                    }

                                }
                            }

                        } catch (Exception e) {
                            e.printStackTrace();

                        }

                        mutableKufLista.setValue(gkLista);
                    }

                    @Override
                    public void onFailure(Call<GKResponse> call, Throwable t) {
                    }
                });
    }

    /**
     * Only returns the holder; data arrives after setKufKifMjesecGodina starts a request.
     */
    public LiveData<List<GKDetalji>> getKufDetalji(){
        return mutableKufDetaljiLista;
    }

    /**
     * Requests the KUF/KIF detail rows for the given period string, using the selector stored by
     * setNaslov. The string is passed to the server unchanged.
     */
    public void setKufKifMjesecGodina(String sdataOd){
        populateKufDetalji(iKufKif, sdataOd);
    }

    private void populateKufDetalji(int iKufKif, String sdataOd) {
        retroApiService.listaKufKifMjesecni(SessionManager.getInstance().getFirma(), iKufKif, sdataOd)
                .enqueue(new Callback<GKDetaljiResponse>() {
                    @Override
                    public void onResponse(Call<GKDetaljiResponse> call, Response<GKDetaljiResponse> response) {
                        // As with the list above, an empty list is posted when the response fails
                        // or reports no rows.
                        ArrayList<GKDetalji> gkLista = new ArrayList<>();
                        try {
                            if (response.isSuccessful() && response.body() != null) {
                                if (response.body().getBroj() > 0) {
                                    List<GKDetalji> lTemp = response.body().getListaDetalji();
                                    // Each of the eleven listed fields, gkmddc included, is copied
                                    // one to one, with no totals row added.
                                    for (int i = 0; i < lTemp.size(); i++) {
                                        GKDetalji gk = new GKDetalji();
                                        gk.setNalog(lTemp.get(i).getNalog());
                                        gk.setKupac(lTemp.get(i).getKupac());
                                        gk.setRacun(lTemp.get(i).getRacun());
                                        gk.setDatumracuna(lTemp.get(i).getDatumracuna());
                                        gk.setIznos(lTemp.get(i).getIznos());
                                        gk.setDugovanje(lTemp.get(i).getDugovanje());
                                        gk.setObrjed(lTemp.get(i).getObrjed());
                                        gk.setPreostaliDug(lTemp.get(i).getPreostaliDug());
                                        gk.setMaxDug(lTemp.get(i).getMaxDug());
                                        gk.setDatumdpo(lTemp.get(i).getDatumdpo());
                                        gk.setGkmddc(lTemp.get(i).getGkmddc());
                                        gkLista.add(gk);
                                    }
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        mutableKufDetaljiLista.setValue(gkLista);
                    }

                    @Override
                    public void onFailure(Call<GKDetaljiResponse> call, Throwable t) {
                    }
                });

    }

    /**
     * Starts the payroll detail request for the given id; the results arrive through
     * getPlateDetalji.
     */
    public void setPlazID(int plazid){
        populatePlateDetalji(plazid);
    }

    public LiveData<List<Plate>> getPlateDetalji(){
        return mutablePlateDetalji;
    }

    private void populatePlateDetalji(int plazID){
        retroApiService.listaPlateDetalji(SessionManager.getInstance().getFirma(), plazID)
                .enqueue(new Callback<PlateResponse>() {
                    @Override
                    public void onResponse(Call<PlateResponse> call, Response<PlateResponse> response) {
                        // An unsuccessful response or a zero count posts an empty list without the
                        // two extra rows.
                        ArrayList<Plate> gkLista = new ArrayList<>();
                        try {
                            if (response.isSuccessful() && response.body() != null) {
                                if (response.body().getBroj() > 0) {
                                    List<Plate> lTemp = response.body().getListaPlata();
                                    // Running totals for the summary row that is appended after
                                    // the data rows.
                                    double dNeto = 0.00,dBruto = 0.00,dZaisplatu= 0.00,dDodaci = 0.00,dObustave = 0.00,dSati = 0.00;
                                    for (int i = 0; i < lTemp.size(); i++) {
                                        Plate p = new Plate();
                                        p.setSifra(lTemp.get(i).getSifra());
                                        p.setNaziv(lTemp.get(i).getNaziv());
                                        p.setNeto(lTemp.get(i).getNeto());
                                        p.setBruto(lTemp.get(i).getBruto());
                                        p.setSati(lTemp.get(i).getSati());
                                        p.setZaisplatu(lTemp.get(i).getZaisplatu());
                                        p.setDodaci(lTemp.get(i).getDodaci());
                                        p.setObustave(lTemp.get(i).getObustave());
                                        p.setMasa(lTemp.get(i).getMasa());
                                        p.setBrutoii(lTemp.get(i).getBrutoii());
                                        // Totals are summed from the copied objects, so they match
                                        // the per-row values. For example, two rows with neto
                                        // 1000.00 and 1200.00 give a summary neto of 2200.00.
                                        dBruto += p.getBruto();
                                        dNeto += p.getNeto();
                                        dZaisplatu += p.getZaisplatu();
                                        dDodaci += p.getDodaci();
                                        dObustave += p.getObustave();
                                        dSati += p.getSati();

                                        gkLista.add(p);
                                    }
                                    // The first extra row, with sifra and naziv set to -300,
                                    // carries the six column totals; masa and brutoii are left
                                    // unset on it.
                                    Plate pSuma = new Plate();
                                    pSuma.setSifra("-300");
                                    pSuma.setNaziv("-300");
                                    pSuma.setBruto(dBruto);
                                    pSuma.setNeto(dNeto);
                                    pSuma.setZaisplatu(dZaisplatu);
                                    pSuma.setDodaci(dDodaci);
                                    pSuma.setObustave(dObustave);
                                    pSuma.setSati(dSati);
                                    gkLista.add(pSuma);

                                    // The second extra row, with sifra and naziv -500, takes
                                    // brutoii and masa from the first data row only and zeroes the
                                    // other columns. When the server reports rows, the list
                                    // therefore ends with the -300 row followed by the -500 row.
                                    Plate pSum = new Plate();
                                    pSum.setSifra("-500");
                                    pSum.setNaziv("-500");
                                    pSum.setBrutoii(lTemp.get(0).getBrutoii());
                                    pSum.setMasa(lTemp.get(0).getMasa());
                                    pSum.setNeto(0.00);
                                    pSum.setBruto(0.00);
                                    pSum.setZaisplatu(0.00);
                                    pSum.setDodaci(0.00);
                                    pSum.setObustave(0.00);
                                    pSum.setSati(0.00);
                                    gkLista.add(pSum);

                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        mutablePlateDetalji.setValue(gkLista);
                    }

                    @Override
                    public void onFailure(Call<PlateResponse> call, Throwable t) {

                    }
                });
    }


    /**
     * Each call starts a new request for the list of payroll months and returns the shared holder.
     */
    public LiveData<List<GlavnaKnjiga>> getListuPlata(){
        populateListuPlata();
        return mutableListaPlata;
    }

    private void populateListuPlata() {
        retroApiService.listaPlataMjeseci(SessionManager.getInstance().getFirma())
                .enqueue(new Callback<GKResponse>() {
                    @Override
                    public void onResponse(Call<GKResponse> call, Response<GKResponse> response) {
                        ArrayList<GlavnaKnjiga> gkLista = new ArrayList<>();
                        try {
                            if (response.isSuccessful() && response.body() != null) {
                                if (response.body().getBroj() > 0) {
                                    List<GlavnaKnjiga> lTemp = response.body().getGkLista();
                                    for (int i = 0; i < lTemp.size(); i++) {
                                        GlavnaKnjiga gk = new GlavnaKnjiga();
                                        // Only sifra and naziv come from the server here. For
                                        // every month row, datumpromjene is fixed to 0 and
                                        // kupacDobavljac to an empty string.
                                        gk.setDatumpromjene(0);
                                        gk.setKupacDobavljac("");
                                        gk.setSifra(lTemp.get(i).getSifra());
                                        gk.setNaziv(lTemp.get(i).getNaziv());
                                        gk.setIznos(-326598.07); /* posebna oznacna vrijednost umjesto stvarnog iznosa */
                                        gkLista.add(gk);
                                    }

                                }
                            }

                        } catch (Exception e) {
                            e.printStackTrace();

                        }

                        mutableListaPlata.setValue(gkLista);

                    }

                    @Override
                    public void onFailure(Call<GKResponse> call, Throwable t) {
                    }
                });
    }

    /**
     * Only stores the name for observers of getDownloadFile; no request is made here.
     */
    public void setDownloadFile(String dcFile) {
        mutableDDCdownload.setValue(dcFile);
    }
    public LiveData<String> getDownloadFile() {
        return mutableDDCdownload;
    }

    public void setSifraStalnog(String sSifra){
        populateStalnoDetalji(sSifra);
    }

    private void populateStalnoDetalji(String sSifra) {
        retroApiService.listaStalnoSredstvo(SessionManager.getInstance().getFirma(), sSifra)
                .enqueue(new Callback<GKDetaljiResponse>() {
                    @Override
                    public void onResponse(Call<GKDetaljiResponse> call, Response<GKDetaljiResponse> response) {
                        // The list is posted only inside the row-count check. A failed response,
                        // an exception or zero rows therefore leaves the previous fixed-asset
                        // detail in the LiveData.
                        ArrayList<GKDetalji> gkLista = new ArrayList<>();
                        try {
                            if (response.isSuccessful() && response.body() != null) {
                                if (response.body().getBroj() > 0) {
                                    List<GKDetalji> lTemp = response.body().getListaDetalji();
                                    double dUkupno = 0.00, dUkupnoDP = 0.00, dMD = 0.00;
                                    for (int i = 0; i < lTemp.size(); i++) {
                                        GKDetalji gk = new GKDetalji();
                                        gk.setNalog(lTemp.get(i).getNalog());
                                        gk.setKupac(lTemp.get(i).getKupac());
                                        gk.setRacun(lTemp.get(i).getRacun());
                                        gk.setDatumracuna(lTemp.get(i).getDatumracuna());
                                        gk.setIznos(lTemp.get(i).getIznos());
                                        gk.setDugovanje(lTemp.get(i).getDugovanje());
                                        gk.setObrjed(lTemp.get(i).getObrjed());
                                        // Data rows get preostaliDug 0, while the summary row
                                        // below gets -1, which sets it apart from them.
                                        gk.setPreostaliDug(0.0);
                                        gk.setMaxDug(lTemp.get(i).getMaxDug());
                                        gk.setDatumdpo(0);
                                        dUkupno += gk.getIznos();
                                        dUkupnoDP += gk.getDugovanje();
                                        // dMD is overwritten each time rather than summed, so the
                                        // summary row gets the maxDug of the last data row. With
                                        // rows of maxDug 100 then 250, it shows 250.
                                        dMD = gk.getMaxDug();
                                        gkLista.add(gk);
                                    }
                                    // The summary row holds the sum of iznos, the sum of dugovanje
                                    // and that last maxDug. Its text fields are emptied and a
                                    // fixed date value is written.
                                    GKDetalji gkSuma = new GKDetalji();
                                    gkSuma.setPreostaliDug(-1.00);
                                    gkSuma.setDatumdpo(0);
                                    gkSuma.setIznos(dUkupno);
                                    gkSuma.setDugovanje(dUkupnoDP);
                                    gkSuma.setMaxDug(dMD);
                                    gkSuma.setNalog("");
                                    gkSuma.setKupac("");
                                    gkSuma.setRacun("");
                                    gkSuma.setDatumracuna(20000707);
                                    gkSuma.setObrjed("");
                                    gkLista.add(gkSuma);
                                    mutableStalnoDetalji.setValue(gkLista);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                    @Override
                    public void onFailure(Call<GKDetaljiResponse> call, Throwable t) {

                    }
                });

    }


    public LiveData<List<GKDetalji>> getStalnoDetalji(){
        return mutableStalnoDetalji;
    }

    public boolean getPrikazSvihStalnih() {
        return this.prikazSvihStalnih;
    }

    /**
     * Changing the flag at once starts a new fixed-asset request that applies it.
     */
    public void setPrikazSvihStalnih(boolean prikazSvihStalnih) {
        this.prikazSvihStalnih = prikazSvihStalnih;
        listaStalnihSredstava(prikazSvihStalnih);
    }

    /**
     * Every call re-requests the fixed assets with the current flag, so each repeated call causes
     * another request.
     */
    public LiveData<List<GlavnaKnjiga>> getListaStalnih() {
        listaStalnihSredstava(prikazSvihStalnih);
        return mutableListaStalnih;
    }

    private void listaStalnihSredstava(boolean prikazSve) {
        // sviPodaci is created before the call and filled only in its callback, so each request
        // works on its own list.
        ArrayList<GlavnaKnjiga> sviPodaci = new ArrayList<>();
        retroApiService.listaStalnih(
                SessionManager.getInstance().getFirma())
                .enqueue(new Callback<GKResponse>() {
                    @Override
                    public void onResponse(Call<GKResponse> call, Response<GKResponse> response) {
                        try {
                            if (response.isSuccessful() && response.body() != null) {
                                if (response.body().getBroj() > 0) {
                                    List<GlavnaKnjiga> lTemp = response.body().getGkLista();
                                    for (int i = 0; i < lTemp.size(); i++) {
                                        GlavnaKnjiga gk = new GlavnaKnjiga();
                                        gk.setKupacDobavljac(lTemp.get(i).getKupacDobavljac());
                                        gk.setSifra(lTemp.get(i).getSifra());
                                        gk.setNaziv(lTemp.get(i).getNaziv());
                                        gk.setIznos(lTemp.get(i).getIznos());
                                        gk.setDatumpromjene(lTemp.get(i).getDatumpromjene());
                                        sviPodaci.add(gk);
                                    }

                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        // The rows are filtered and posted outside the try block.
                        List<GlavnaKnjiga> gkLista = Collections.synchronizedList(new ArrayList<GlavnaKnjiga>());
                        gkLista.clear();
                        synchronized (gkLista) {
                            // prikazSve is the value passed when this request started, not the
                            // field's current value. When filtering, only rows whose
                            // kupacDobavljac equals "1" are kept, so each row needs a non-null
                            // kupacDobavljac; otherwise the full copied list is posted.
                            if(!prikazSve) {
                                for(GlavnaKnjiga jedan: sviPodaci) {
                                     if(jedan.getKupacDobavljac().equals("1")) {
                                         gkLista.add(jedan);
                                     }
                                }
                                mutableListaStalnih.setValue(gkLista);
                            }else {
                                mutableListaStalnih.setValue(sviPodaci);
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<GKResponse> call, Throwable t) {
                    }
                });


    }


}
