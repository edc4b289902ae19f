/*
 * Reads the price catalogue and the warehouse list from the local SQLite database through
 * DBHandler and publishes them through LiveData. Both getters query synchronously on the calling
 * thread and then call setValue, so they must run on the main thread. The catalogue query uses the
 * warehouse set by setiSkladiste, which is 0 until it is set.
 */
package ba.eline.android.ami.model;

import androidx.lifecycle.MutableLiveData;

import ba.eline.android.ami.klase.Cjenovnik;
import ba.eline.android.ami.klase.Skladiste;
import ba.eline.android.ami.sistem.SessionManager;
import ba.eline.android.ami.sqlite.DBHandler;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class KatalogRepository {
    private final MutableLiveData<List<Cjenovnik>> mutableKatalog = new MutableLiveData<>();
    private final MutableLiveData<List<Skladiste>> mutableSkladista = new MutableLiveData<>();

    private int iSkladiste ;

    public void setiSkladiste(int skladiste) {
        this.iSkladiste = skladiste;
    }

    public MutableLiveData<List<Skladiste>> getMutableSkladista() {
        List<Skladiste> tempSkl = new ArrayList<>();

        tempSkl = DBHandler.DajListuSkladista(SessionManager.getInstance().getFirma(),0);

        mutableSkladista.setValue(tempSkl);

        return mutableSkladista;
    }

    /**
     * The DBHandler result is cast to ArrayList, so any other List implementation would throw
     * ClassCastException. With samoNaStanju, only items with stanje above 0 are kept: stanje
     * values of 5, 0 and -2 leave one item. Otherwise the full list is posted unchanged.
     */
    public MutableLiveData<List<Cjenovnik>> getMutableKatalog(boolean samoNaStanju) {
        ArrayList<Cjenovnik> lTemp = (ArrayList<Cjenovnik>) DBHandler.DajListuArtikliCijeneSkladiste(
                SessionManager.getInstance().getFirma(), iSkladiste);
        List<Cjenovnik> konacna = lTemp;
        List<Cjenovnik> lConcurent = Collections.synchronizedList(new ArrayList<Cjenovnik>());
        lConcurent.clear();
        synchronized (lConcurent) {
            if (samoNaStanju) {
                for (Cjenovnik jedan:lTemp) {
                    if (jedan.getStanje() > 0)
                        lConcurent.add(jedan);
                }
                konacna = lConcurent;
            }

        }


        mutableKatalog.setValue(konacna);


        return mutableKatalog;
    }
}
