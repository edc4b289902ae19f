/*
 * Holds the state of a customer-visit flow across its fragments: the shown fragment, the visit
 * package with its customer code, the chosen task type, a photo path and index, a start time and
 * the visit text. The package given to setPosjetaPaket drives two database lookups, visit history
 * and the vitrine list, both keyed by its customer code. Without a package they publish null or an
 * empty string. The partners-on-route list is loaded on its own for the session's firm.
 * Non-LiveData values are plain fields that callers read directly, without observing.
 */
package ba.eline.android.ami.model;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import ba.eline.android.ami.AppControler;
import ba.eline.android.ami.klase.Partner;
import ba.eline.android.ami.klase.Zadaci;
import ba.eline.android.ami.model.paketiklasa.PosjetaPaket;
import ba.eline.android.ami.sistem.SessionManager;
import ba.eline.android.ami.sqlite.DBHandler;

import java.util.ArrayList;
import java.util.List;

public class PosjetaViewModel extends AndroidViewModel {

    MutableLiveData<Integer> indexFragmenta = new MutableLiveData<>();
    MutableLiveData<PosjetaPaket> mutablePosjetaPaket = new MutableLiveData<>();
    MutableLiveData<String> mutableObavjestenje = new MutableLiveData<>();
    MutableLiveData<List<Zadaci>> mutableIstorijaPosjeta = new MutableLiveData<>();
    MutableLiveData<List<Partner>> mutablePartneriNaRuti = new MutableLiveData<>();
    MutableLiveData<String> mutableVitrinePodsjetnik = new MutableLiveData<>();

    private Integer kopijaIndexa = 0;
    /**
     * -1 means no task type is chosen yet; setOdabranaVrstaID_i_index always updates this and the
     * index together.
     */
    private int odabranaVrstaID = -1;
    private int indexOdabraneVrsteZadatka = -1;
    private int posjetaID = 0;
    /**
     * Copy of the package's customer code, so it can be read synchronously; empty until a package
     * is set.
     */
    private String sifraKupca = "";
    private int odabraniIndexSlike = 0;
    private String mPhotoAbsolutePath = "";
    /**
     * Boxed Long with no default, so getStartTime returns null until setStartTime runs, and
     * unboxing it before then throws NullPointerException.
     */
    private Long startTime;
    private String tekstPosjete = "";



    public PosjetaViewModel(Application application) {
        super(application);
    }

    public void setIndexFragmenta(Integer broj) {
        kopijaIndexa = broj;
        indexFragmenta.setValue(broj);
    }

    public LiveData<Integer> getIndexFragmenta() {
        return this.indexFragmenta;
    }

    public int getKopijaIndexaFragmenta() {
        return kopijaIndexa;
    }



    public void setOdabranaVrstaID_i_index(int vrsta, int index) {
        odabranaVrstaID = vrsta;
        indexOdabraneVrsteZadatka = index;
    }

    public int getOdabranaVrstaID() {
        return odabranaVrstaID;
    }

    public int getIndexOdabraneVrsteZadatka() {
        return indexOdabraneVrsteZadatka;
    }


    public void setPosjetaID(int posjetaId) {
        posjetaID = posjetaId;
    }

    public int getPosjetaID() {
        return posjetaID;
    }


    public void setPosjetaPaket(PosjetaPaket pp) {
        // The code is copied before publishing, so observers that call getSifraKupcaKopija see the
        // new code; a null package throws here.
        sifraKupca = pp.getSifraKupca();
        mutablePosjetaPaket.setValue(pp);
    }

    public LiveData<PosjetaPaket> getPosjetaPaket() {
        return mutablePosjetaPaket;

    }

    public String getSifraKupcaKopija() {
        return sifraKupca;
    }

    public void setSnackbarObavjestenje(String text) {
        mutableObavjestenje.setValue(text);
    }

    public LiveData<String> getSnackbarObavjest() {
        return mutableObavjestenje;
    }


    public void setOdabraniIndexSlike(int slikaIndex) {
        odabraniIndexSlike = slikaIndex;
    }

    public int getOdabraniIndexSlike() {
        return odabraniIndexSlike;
    }

    public void setmPhotoAbsolutePath(String path) {
        mPhotoAbsolutePath = path;
    }

    public String getmPhotoAbsolutePath() {
        return mPhotoAbsolutePath;
    }


    public Long getStartTime() {
        return startTime;
    }

    public void setStartTime(Long start) {
        startTime = start;
    }

    public String getTekstPosjete() {
        return tekstPosjete;
    }

    public void setTekstPosjete(String s) {
        tekstPosjete = s;
    }

    public void populateIstorijuPosjeta() {
        // Stays null when no package is set, so observers then receive null rather than an empty
        // list.
        List<Zadaci> lz = null;
        if (mutablePosjetaPaket.getValue() != null)
            lz = DBHandler.dajListuIstorijaPosjeta(SessionManager.getInstance().getFirma(), mutablePosjetaPaket.getValue().getSifraKupca());
        mutableIstorijaPosjeta.setValue(lz);
    }

    public LiveData<List<Zadaci>> getIstorijuPosjeta() {
        return mutableIstorijaPosjeta;
    }


    public void populatePartnereNaRuti() {
        // This empty list is discarded when the query result is assigned.
        List<Partner> p_rute = new ArrayList<>();
        p_rute = DBHandler.dajListuPartneraNaRuti(AppControler.getInstance(), SessionManager.getInstance().getFirma());
        mutablePartneriNaRuti.setValue(p_rute);
    }
    public LiveData<List<Partner>> getPartneriNaRuti() {
        return mutablePartneriNaRuti;
    }

    public void populateVitrine() {
        // Observers receive this empty string when no visit package is set.
        String vitrine = "";
        if (mutablePosjetaPaket.getValue() != null)
            vitrine = DBHandler.dajVitrineMoguciSpisak(SessionManager.getInstance().getFirma(), mutablePosjetaPaket.getValue().getSifraKupca());
        mutableVitrinePodsjetnik.setValue(vitrine);
    }

    public LiveData<String> getMoguceVitrine() {
        return mutableVitrinePodsjetnik;
    }



}
