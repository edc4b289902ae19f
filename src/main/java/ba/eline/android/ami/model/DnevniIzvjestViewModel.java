/*
 * Hands the repository's four report streams to the UI as read-only LiveData, using one repository
 * created per ViewModel instance.
 */
package ba.eline.android.ami.model;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import ba.eline.android.ami.klase.OtvoreneStavke;

import java.util.List;

public class DnevniIzvjestViewModel extends AndroidViewModel {
    private DnevniIzvjestRepository repository;

    public DnevniIzvjestViewModel(Application application) {
        super(application);
        this.repository = new DnevniIzvjestRepository();
    }

    /**
     * Each call starts a new network request while returning the same LiveData, so calling it
     * again refetches rather than reusing a cached result.
     */
    public LiveData<List<OtvoreneStavke>> getIzvjestajDanas(){
        return repository.getIzvjestajDanas();
    }

    public LiveData<List<OtvoreneStavke>> getIzvjestajJucer(){
        return repository.getIzvjestajJucer();
    }

    public LiveData<List<OtvoreneStavke>> getIzvjestajPrekjucer(){
        return repository.getIzvjestajPrekjucer();
    }

    public LiveData<List<OtvoreneStavke>> getIzvjestajSedmice(){
        return repository.getIzvjestajSedmice();
    }

}
