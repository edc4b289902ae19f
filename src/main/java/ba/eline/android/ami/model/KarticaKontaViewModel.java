/*
 * Connects the account-card screen to KarticaKontaRepository. Setting the account code or the
 * period stores it in the repository, posts it to this ViewModel's own LiveData and reruns the
 * repository request. Because those setters replace mutableIzvjestaj with the repository's
 * LiveData, getKarticaIzvjestaj returns the loaded data only when called after one of them.
 */
package ba.eline.android.ami.model;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import ba.eline.android.ami.klase.GKDetalji;
import ba.eline.android.ami.model.paketiklasa.KarticaGrafPaket;

import java.util.List;

public class KarticaKontaViewModel extends AndroidViewModel {
   MutableLiveData<String> odabranaSifra = new MutableLiveData<>();
   MutableLiveData<Integer> odabraniBrojDana = new MutableLiveData<>();
   MutableLiveData<List<GKDetalji>> mutableIzvjestaj = new MutableLiveData<>();
   MutableLiveData<List<KarticaGrafPaket>> mutableGrafData = new MutableLiveData<>();
   /**
    * One repository per ViewModel, so the stored code and period persist between setter calls.
    */
   KarticaKontaRepository repository = new KarticaKontaRepository();

    public KarticaKontaViewModel(Application application) {
        super(application);
    }

    public LiveData<List<GKDetalji>> getKarticaIzvjestaj(){
        return mutableIzvjestaj;
    }

    /**
     * Posts the repository's chart list object as it is at this moment. That list is filled when
     * the card response arrives, so calling this earlier posts an empty or partial list.
     */
    public void setGrafListu(){
        mutableGrafData.setValue(repository.getGrafListu());
    }

    public LiveData<List<KarticaGrafPaket>> getGrafDataList(){
        return mutableGrafData;
    }


    public void setBrojDana(int brojDana){
        repository.setBrojDana(brojDana);
        odabraniBrojDana.setValue(brojDana);
        mutableIzvjestaj = repository.getMutableKartica(); //refreshanje liste u repositoriju
    }

    public LiveData<Integer> getBrojDana(){
        return odabraniBrojDana;
    }

    public void setSifra(String sifra){
        repository.setSifra(sifra);
        odabranaSifra.setValue(sifra);
        mutableIzvjestaj = repository.getMutableKartica(); //refreshanje liste u repositoriju
    }




}
