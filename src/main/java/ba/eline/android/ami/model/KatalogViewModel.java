/*
 * Holds the catalogue screen's state and hands out warehouse and catalogue lists from a
 * KatalogRepository it creates itself. Changing the warehouse or the "only with stock" flag first
 * updates the repository and then fetches the catalogue again with the current flag. The field is
 * rebound to whatever the repository returns, so a caller holding LiveData from an earlier
 * getKatalog keeps that earlier reference.
 */
package ba.eline.android.ami.model;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import ba.eline.android.ami.klase.Cjenovnik;
import ba.eline.android.ami.klase.Skladiste;

import java.util.List;

public class KatalogViewModel extends AndroidViewModel {
    private KatalogRepository katalogRepository;
    private MutableLiveData<Integer> odabranoSkladiste = new MutableLiveData<>();
    private MutableLiveData<List<Cjenovnik>> mutableKatalog = new MutableLiveData<>();
    /**
     * Passed to the repository on every catalogue fetch; false until setSamoSaStanjem changes it.
     */
    private boolean prikazSamoSaStanjem = false;

    public KatalogViewModel(Application application) {
        super(application);
        katalogRepository = new KatalogRepository();
    }

    public LiveData<List<Skladiste>> getSkladista() {

        return katalogRepository.getMutableSkladista();
    }

    public LiveData<List<Cjenovnik>> getKatalog() {

        mutableKatalog = katalogRepository.getMutableKatalog( prikazSamoSaStanjem);
        return mutableKatalog;
    }

    public void setSkladiste(int skladId) {

        katalogRepository.setiSkladiste( skladId);
        odabranoSkladiste.setValue( skladId);
        //treba popuniti mutableKatalog koji je odraz katalogRepository mutableKatalog
        mutableKatalog = katalogRepository.getMutableKatalog( prikazSamoSaStanjem);

    }

    public void setKatalog( List<Cjenovnik> katalog)
    {
        // Writes into whichever LiveData the last fetch stored in the field.
        mutableKatalog.setValue( katalog);
    }

    public void setSamoSaStanjem( boolean prikazSamoSaStanjem)
    {
        this.prikazSamoSaStanjem = prikazSamoSaStanjem;
        mutableKatalog = katalogRepository.getMutableKatalog( prikazSamoSaStanjem);
    }

}
