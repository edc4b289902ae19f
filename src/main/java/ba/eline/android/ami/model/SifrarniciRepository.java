/*
 * Loads lookup lists for the session's firm through DBHandler: warehouses filtered by mVS,
 * accounting units, and partners filtered by partner type and an optional head-office code.
 * Filters are set through the setters and read on each load, so a setter takes effect only on the
 * next get call. The two MutableLiveData getters re-query on every call and set the result on the
 * same held instance with setValue, which requires the main thread.
 */
package ba.eline.android.ami.model;

import androidx.lifecycle.MutableLiveData;

import ba.eline.android.ami.klase.ObrJedinica;
import ba.eline.android.ami.klase.Partner;
import ba.eline.android.ami.klase.Skladiste;
import ba.eline.android.ami.sistem.SessionManager;
import ba.eline.android.ami.sqlite.DBHandler;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SifrarniciRepository {

    private MutableLiveData<List<Skladiste>> mutableSkladista = new MutableLiveData<>();
    private MutableLiveData<List<ObrJedinica>> mutableObracunske = new MutableLiveData<>();
    MutableLiveData<List<Partner>> mutablePartneri = new MutableLiveData<>();

    /**
     * Null until setCentralaKupcaAkoJeIma runs; passed to the partner query as is.
     */
    private String centralaKupcaAkoJeIma;
    /**
     * Both shorts default to 0 until set.
     */
    private short mVS;
    private short tipPartneraZaTrazenje;

    public void setmVS(short vs) {
        this.mVS = vs;
    }

    public void setTipPartneraZaTrazenje(int tip) {
        // Narrowing to short wraps values outside its range; for example, 65537 becomes 1.
        this.tipPartneraZaTrazenje = (short) tip;
    }

    public void setCentralaKupcaAkoJeIma(String centrala) {
        centralaKupcaAkoJeIma = centrala;
    }


    public MutableLiveData<List<Skladiste>> getMutableSkladista() {
        List<Skladiste> skladista = new ArrayList<>();
        skladista = DBHandler.DajListuSkladista(SessionManager.getInstance().getFirma(), mVS);
        mutableSkladista.setValue(skladista);
        return mutableSkladista;
    }

    public MutableLiveData<List<ObrJedinica>> getMutableObracunske() {
        List<ObrJedinica> obrJed = new ArrayList<>();
        obrJed = DBHandler.DajListuObrJedinica(SessionManager.getInstance().getFirma());
        mutableObracunske.setValue(obrJed);
        return mutableObracunske;

    }


    public List<Partner> getPartneriLista( boolean smoSaUpozorenjem) {
        List<Partner> partneri = new ArrayList<>();
        partneri = DBHandler.DajListuPartnera(SessionManager.getInstance().getFirma(),
                tipPartneraZaTrazenje, centralaKupcaAkoJeIma);
        List<Partner> finalPartneri = Collections.synchronizedList(new ArrayList<Partner>());
        finalPartneri.clear();
        synchronized (finalPartneri) {

            // samo partneri čije upozorenje počinje zvjezdicom
            if (smoSaUpozorenjem) {
                for (Partner p : partneri) {
                    String upoz = p.getUpozorenje();
                    // getUpozorenje must not return null. Empty warnings are skipped, and for
                    // example "*dug" is kept while "dug*" is dropped.
                    if (!upoz.isEmpty()) {
                        if (upoz.startsWith("*")) {
                            finalPartneri.add(p);
                        }
                    }
                }
                // A new list is returned, holding only the matches, in the database order.
                return finalPartneri;
            } else {
                return partneri;
            }
        }
    }

}
