/*
 * Keeps shared state for the screens of a helper document made of a header and line items. It
 * tracks the shown fragment, the selected header id and its loaded header, the header and item
 * lists read through DBHandler, and entry options such as code-versus-barcode input and a pending
 * quantity. setPaketZaglavlja must run before populateStavke, because the item query uses the
 * stored header id and falls back to -1 when none is set. Id -1 also marks a new header, which is
 * built in memory instead of being read. All values except the slid index are set with setValue,
 * so those calls belong on the main thread.
 */
package ba.eline.android.ami.model;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import ba.eline.android.ami.klase.PomStavka;
import ba.eline.android.ami.klase.PomZaglavlje;
import ba.eline.android.ami.model.paketiklasa.StavkaPaket;
import ba.eline.android.ami.sistem.SessionManager;
import ba.eline.android.ami.sqlite.DBHandler;

import java.util.ArrayList;
import java.util.List;

public class PomDokViewModel extends AndroidViewModel {
    MutableLiveData<Integer> indexFragmenta = new MutableLiveData<>();
    MutableLiveData<Integer> slajdovaniIndexZag = new MutableLiveData<>();
    MutableLiveData<Integer> paketZaglavlja = new MutableLiveData<>();
    MutableLiveData<PomZaglavlje> mutableZaglavlje = new MutableLiveData<>();
    MutableLiveData<List<PomZaglavlje>> mutableListZaglavlja = new MutableLiveData<>();
    MutableLiveData<List<PomStavka>> mutableListStavki = new MutableLiveData<>();
    MutableLiveData<StavkaPaket> paketStavke = new MutableLiveData<>();
    MutableLiveData<String> breadCrumbStavki = new MutableLiveData<>();
    MutableLiveData<Boolean> unosBezProvjere = new MutableLiveData<>();
    MutableLiveData<PomStavka> mutableJedanArtikal = new MutableLiveData<>();
    MutableLiveData<Boolean> unosPoSifri_T_poBarkodu_F = new MutableLiveData<>();

    /**
     * Plain copy of the last index given to setIndexFragmenta, readable without observing; 0
     * before any call.
     */
    private Integer kopijaIndexa = 0;
    private boolean paketniUnos = false;
    /**
     * Starts at 1 with mijenjaoKol false. setKolicina sets both, and resetujPostavioKolicinu
     * clears only the flag, so getKolicina still returns the last quantity after a reset.
     */
    private double decKol = 1;
    private boolean mijenjaoKol = false;

    public PomDokViewModel(Application application) {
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

    public void setSlajdovaniIndex(int novi) {
        // objavljuje novi indeks sa malim zakašnjenjem, iz pozadinske niti
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(100);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                // postValue is needed because this runs off the main thread, where setValue
                // throws. Observers see the value about 100 ms after the call, and an interrupt
                // only skips the wait.
                slajdovaniIndexZag.postValue(novi);
            }
        }).start();

    }

    public LiveData<Integer> getSlajdovaniIndex() {
        return this.slajdovaniIndexZag;
    }

    public void populateZaglavlja() {
        // The result is cast to ArrayList, so the handler's list must be of that class.
        ArrayList<PomZaglavlje> zag = (ArrayList<PomZaglavlje>) DBHandler.DajListuPomocnihDokumenata(SessionManager.getInstance().getFirma());
        mutableListZaglavlja.setValue(zag);
    }

    public LiveData<List<PomZaglavlje>> getListaZaglavlja() {
        return mutableListZaglavlja;
    }

    public void setPaketZaglavlja(Integer zagId) {
        // setValue notifies active observers at once, so observers of the id run before
        // getPostojeciDokument holds the matching header.
        paketZaglavlja.setValue(zagId);
        setMutableZaglavlje(zagId);
    }

    public LiveData<Integer> getPaketZaglavlja() {
        return paketZaglavlja;
    }

    private void setMutableZaglavlje(int id) { //prima Z[id] zaglavlja i smješta ga u mutable
        PomZaglavlje p = null;
        // Any id other than -1 is read from the database. For -1 a blank header is built with the
        // session's firm, id -1, status 0 and empty texts.
        if (id != -1)
            p = DBHandler.DajPomZaglavlje(id);
        else {
            p = new PomZaglavlje();
            p.setFirmaID(SessionManager.getInstance().getFirma());
            p.setId(-1);
            p.setBroj("00");
            p.setDatum(20200101);
            p.setNaslov("");
            p.setPartner("");
            p.setPartnernaziv("");
            p.setNapomena("");
            p.setStatus(0);
        }
        mutableZaglavlje.setValue(p);
    }

    public LiveData<PomZaglavlje> getPostojeciDokument() {
        return mutableZaglavlje;
    }

    public void setPaketStavke(StavkaPaket so) {
        paketStavke.setValue(so);
    }

    public LiveData<StavkaPaket> getPaketStavke() {
        return paketStavke;
    }

    public void setBreadCrumbStavki(String bc) {
        breadCrumbStavki.setValue(bc);
    }

    public LiveData<String> getBreadCrumbStavki() {
        return breadCrumbStavki;
    }

    public void populateStavke() {
        // With no header selected the query runs with -1, the same id used for a new, unsaved
        // header.
        int DokID = -1;
        if (paketZaglavlja.getValue() != null) {
            DokID = paketZaglavlja.getValue();
        }
        // This empty list is replaced at once by the query result.
        List<PomStavka> stv = new ArrayList<>();
        stv = (ArrayList<PomStavka>) DBHandler.DajListuStavkiPomDok(DokID);
        mutableListStavki.setValue(stv);
    }

    public LiveData<List<PomStavka>> getListaStavki() {
        return mutableListStavki;
    }

    public void setUnosBezProvjere(boolean trebaLiOgranicenje) {
        unosBezProvjere.setValue(trebaLiOgranicenje);
    }

    public LiveData<Boolean> getUnosBezProvjere() {
        return unosBezProvjere;
    }

    public void setUnosPoSifri_T_poBarkodu_F(boolean soAktivna) {
        unosPoSifri_T_poBarkodu_F.setValue(soAktivna);
    }

    public LiveData<Boolean> getUnosPoSifri_T_poBarkodu_F() {
        return unosPoSifri_T_poBarkodu_F;
    }

    public void setPaketniUnos(boolean t_F) {
        // A plain field, not LiveData, so a change is seen only when getPaketniUnos is next
        // called.
        paketniUnos = t_F;
    }

    public boolean getPaketniUnos() {
        return paketniUnos;
    }

    public void setJedanArtikal(PomStavka poms) {
        mutableJedanArtikal.setValue(poms);
    }

    public LiveData<PomStavka> getArtikalZaIzmjeni() {
        return mutableJedanArtikal;
    }


    public void resetujPostavioKolicinu(){
        mijenjaoKol = false;
    }

    public boolean jesamLiMijenjaoKol(){
        return mijenjaoKol;
    }

    public void setKolicina(double kol) {
        decKol = kol;
        mijenjaoKol = true;
    }

    public double getKolicina() {
        return decKol;
    }

}
