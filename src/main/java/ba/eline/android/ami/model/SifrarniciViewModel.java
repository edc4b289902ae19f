/*
 * Backs the catalog and exchange screens: it holds selections those screens share as LiveData and
 * runs the data exchange with the server. startSync reads the company, picks a set of downloads
 * from the exchange kind, and sets the pending-task counter mBrojZadataka to the number of counted
 * tasks it starts; each counted task counts down when it ends, and the one that leaves zero posts
 * the finish line. Downloads either arrive in one enqueued reply or are counted first and then
 * paged on a new thread with blocking calls, and replies that hold rows are written locally
 * through DBHandler. Uploads of documents, partner and salesperson locations, CRM tasks and their
 * images are built from local rows and marked or deleted locally only after a successful reply.
 * Progress lines pile up newest first in one text, while errors and finish notices go to a
 * separate notice stream.
 */
package ba.eline.android.ami.model;

import android.app.Application;
import android.util.Log;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import ba.eline.android.ami.klase.KljuceviParovi;
import ba.eline.android.ami.klase.ObrJedinica;
import ba.eline.android.ami.klase.Partner;
import ba.eline.android.ami.klase.Skladiste;
import ba.eline.android.ami.klase.Slike;
import ba.eline.android.ami.model.paketiklasa.PrenosSifrarnika;
import ba.eline.android.ami.retrofitbaza.RetroClient;
import ba.eline.android.ami.retrofitbaza.RetroInterface;
import ba.eline.android.ami.retrofitklase.ArtikalResponse;
import ba.eline.android.ami.retrofitklase.BarkodoviResponse;
import ba.eline.android.ami.retrofitklase.CjenovnikResponse;
import ba.eline.android.ami.retrofitklase.GrupaResponse;
import ba.eline.android.ami.retrofitklase.KanaliResponse;
import ba.eline.android.ami.retrofitklase.NPResponse;
import ba.eline.android.ami.retrofitklase.ObrJedResponse;
import ba.eline.android.ami.retrofitklase.PartnerResponse;
import ba.eline.android.ami.retrofitklase.PolitikeResponse;
import ba.eline.android.ami.retrofitklase.RetrofitErrorHelper;
import ba.eline.android.ami.retrofitklase.RuteResponse;
import ba.eline.android.ami.retrofitklase.SkladistaResponse;
import ba.eline.android.ami.retrofitklase.VitrineResponse;
import ba.eline.android.ami.retrofitklase.ZadaciKljuceviResponse;
import ba.eline.android.ami.retrofitklase.ZadaciResponse;
import ba.eline.android.ami.retrofitklase.ZadatResponse;
import ba.eline.android.ami.retrofitklase.tblURResponse;
import ba.eline.android.ami.sistem.SessionManager;
import ba.eline.android.ami.sqlite.DBHandler;
import ba.eline.android.ami.utility.CameraUtiles;
import ba.eline.android.ami.utility.UtilsHttp;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The counter, the progress text and the company are instance fields, so every sync started on one
 * instance shares them.
 */
public class SifrarniciViewModel extends AndroidViewModel {

  /**
   * Customer head office handed to the repository on each getPartnere call; null until
   * setCentralaKupca runs.
   */
  private String centralaKupca;
  /**
   * Partner type handed to the repository in getPartnere; 0 until setTipPartnera runs.
   */
  private int tipPartnera;
  /**
   * Set with setValue, so setPozivalac must be called on the main thread; observers receive the
   * latest value.
   */
  private final MutableLiveData<Integer> mPozivalac = new MutableLiveData<>();

  /**
   * Catalog choice shared by the screens that use this view model; setOdabraniSifrarnik uses
   * setValue, so it needs the main thread.
   */
  private final MutableLiveData<PrenosSifrarnika> odabraniSifrarnik = new MutableLiveData<PrenosSifrarnika>();

  /**
   * Refilled synchronously from the repository by getPartnere and setSamoSaStanjem; each call
   * replaces the whole list.
   */
  private final MutableLiveData<List<Partner>> mutablePartneri = new MutableLiveData<List<Partner>>();
  /**
   * Package-private; within this class it is written only through postValue from the short-lived
   * thread in setSlajdovaniIndex.
   */
  MutableLiveData<Integer> slajdovaniIndex = new MutableLiveData<>();

  private final SifrarniciRepository repository;
  /**
   * Carries the whole accumulated progress text, not single lines, so an observer can show it as
   * is.
   */
  private final MutableLiveData<String> progresPublish = new MutableLiveData<>();
  /**
   * Notices for the user: per-catalog HTTP and network errors, licence refusals and finish
   * messages.
   */
  private final MutableLiveData<String> mutableObavjestenja = new MutableLiveData<>();


  /**
   * Published copy of mBrojZadataka; it is posted, so it can trail the field briefly, and several
   * posts before the main thread runs arrive as only the last one.
   */
  private final MutableLiveData<Integer> mutableBrojZadataka = new MutableLiveData<>();
  /**
   * Company read in startSync and used by the requests and DB writes of a run; callbacks read the
   * field when they run, so a later startSync changes what still-pending callbacks use.
   */
  private String mFirma;
  /**
   * Volatile so reads outside the lock, as in SyncProdaja and SyncZadatkeKomplet, see the latest
   * decrement; every change after startSync goes through jedanZadatakManje.
   */
  private volatile int mBrojZadataka;
  /**
   * Progress text so far, newest line first; it starts with this line and is never cleared, so it
   * keeps growing across runs on the same instance.
   */
  private String mtekstDoSada = "Razmjena pokrenuta...";

  /**
   * Passed to the repository with each partner query; false until setSamoSaStanjem changes it.
   */
  private boolean prikazSamoSaUpozorenjem=false;

  /**
   * Retrofit service built once in the constructor and used for every request here except image
   * uploads, which build their own client.
   */
  private final RetroInterface apiClientServis;
  /**
   * Builds the repository and the client once, with the session username current at construction.
   */
  public SifrarniciViewModel(Application application)  {
    super(application );

    repository = new SifrarniciRepository();
    apiClientServis = RetroClient.getAuthNoCacheClient(SessionManager.getInstance().getUsername()).create(RetroInterface.class);

  }

  public void setOdabraniSifrarnik (PrenosSifrarnika sifrarnik) {
    odabraniSifrarnik.setValue(sifrarnik);
  }

  public LiveData<PrenosSifrarnika> getOdabraniSifrarnik() {
    return odabraniSifrarnik;
  }

  /**
   * The int is narrowed to short before it reaches the repository, so values outside -32768..32767
   * wrap; it is set before the repository's LiveData is returned.
   */
  public LiveData<List<Skladiste>> getSkladista(int vrijednost) {
    repository.setmVS((short) vrijednost);
    return repository.getMutableSkladista();
  }

  public LiveData<List<ObrJedinica>> getObracunskeJedinice() {
    return repository.getMutableObracunske();
  }

  public void setPozivalac (int value) {
    mPozivalac.setValue(value);
  }
  public LiveData<Integer> getPozivalac() {
    return mPozivalac;
  }

  /**
   * Only stored; it takes effect on the next getPartnere call.
   */
  public void setTipPartnera(int tip) {
    tipPartnera=tip;
  }

  /**
   * Only stored; it takes effect on the next getPartnere call.
   */
  public void setCentralaKupca(String centrala) {
    centralaKupca = centrala;
  }


  /**
   * Pushes centralaKupca and tipPartnera to the repository, then loads the list synchronously on
   * the calling thread and sets it; setValue needs the main thread, so the query runs there too.
   * Each call returns the same LiveData instance.
   */
  public LiveData<List<Partner>> getPartnere() {
    repository.setCentralaKupcaAkoJeIma(centralaKupca);
    repository.setTipPartneraZaTrazenje(tipPartnera);
    mutablePartneri.setValue(repository.getPartneriLista(prikazSamoSaUpozorenjem));

    return mutablePartneri;
  }

  /**
   * Re-queries with the new flag but does not push centralaKupca or tipPartnera again, so the
   * repository keeps the values the last getPartnere set.
   */
  public void setSamoSaStanjem(boolean setujPrikazStanja) {
    prikazSamoSaUpozorenjem=setujPrikazStanja;
    mutablePartneri.setValue(repository.getPartneriLista(prikazSamoSaUpozorenjem));
  }



  /**
   * Posts the index from a new thread after about 100 ms rather than at once; quick repeated calls
   * each start their own thread, and posts that land before the main thread dispatches collapse
   * into the last one.
   */
  public void setSlajdovaniIndex(int index) {
    new Thread(new Runnable() {
      @Override
      public void run() {
        try {
          // An interrupt only cuts the wait short; the index is still posted.
          Thread.sleep(100);
        } catch (InterruptedException e) {
          e.printStackTrace();
        }
        slajdovaniIndex.postValue(index);
      }
    }).start();
  }
  public LiveData<Integer> getSlajdovaniIndex() {
    return slajdovaniIndex;
  }


  /**
   * Synchronized because paging threads and callbacks call it side by side. Each call prepends one
   * line and posts the whole text: "B" onto "A\nRazmjena pokrenuta..." gives "B\nA\nRazmjena
   * pokrenuta...".
   */
  private synchronized void setProgresPublish(String message) {
    mtekstDoSada = message + "\n" + mtekstDoSada;
    progresPublish.postValue(mtekstDoSada);
  }
  public LiveData<String> getProgressPublish() {
    return progresPublish;
  }


  public LiveData<String> getObavjestenja() {
    return mutableObavjestenja;
  }

  /**
   * postValue lets this run from the paging threads as well as from the main thread.
   */
  private void setBrojZadataka(int value) {
    mutableBrojZadataka.postValue(value);
  }

  /**
   * One counted task is done. Paging threads and main-thread callbacks count down side by side:
   * counting down and publishing under one lock loses no count-down, and the value published last
   * is the count as it stands.
   */
  private synchronized void jedanZadatakManje() {
    setBrojZadataka(--mBrojZadataka);
  }
  /**
   * Counts one task down and tells, under the same lock, whether that left none pending, so only
   * one caller sees the count reach zero.
   */
  private synchronized boolean jedanZadatakManjeDoNule() {
    jedanZadatakManje();
    return mBrojZadataka == 0;
  }
  /** Counts one task down; the caller that leaves none pending reports the sync finished. */
  private void jedanZadatakManjeIKraj() {
    if (jedanZadatakManjeDoNule())
      setProgresPublish("Sinhronizacija završena");
  }
  public LiveData<Integer> getPreostaliBrojZadataka() {
    return mutableBrojZadataka;
  }



  /**
   * The cases combine as flags of iVrstaRazmjene: 1 brings obračunske, partners, routes,
   * showcases, task types and sales channels; 2 groups, articles, barcodes and sales channels; 4
   * prices and warehouses; 8 payment methods; 16 policies. 0 and 32 run only the document upload,
   * and 33 to 63 repeat 1 to 31 plus that upload. The number set in each case counts only tasks
   * that count down: showcases and task types do not, and sales channels count once even when both
   * groups ask for them.
   */
  public void startSync(int iVrstaRazmjene) {
    // Read once here; the requests below and their later callbacks take the company from this
    // field.
    mFirma = SessionManager.getInstance().getFirma();

    // A value matching no case starts no download and keeps whatever count the previous run left.
    switch(iVrstaRazmjene) {
      // Documents only: SyncProdaja is the one counted task.
      case 0:
      case 32:
        mBrojZadataka=1;
        SyncProdaja();
        break;
      case 1:
      case 33:
        // Obračunske, partners, routes and sales channels count; showcases and task types do not,
        // so 4.
        mBrojZadataka=4;
        SyncObracunske();
        SyncPartnere();
        SyncRute();
        SyncVitrine();

        SyncKanaliProdaje();
        SyncTipoveZadataka();
        break;
      case 2:
      case 34:
        // Groups, articles, barcodes and sales channels: 4.
        mBrojZadataka=4;
        SyncGrupe();
        SyncArtikle();
        SyncBarkodove();
        SyncKanaliProdaje();
        break;
      case 3:
      case 35:
        // Four partner-side tasks plus groups, articles and barcodes, with sales channels counted
        // once: 7.
        mBrojZadataka=7;
        SyncObracunske();
        SyncPartnere();
        SyncRute();
        SyncVitrine();
        SyncTipoveZadataka();

        SyncArtikle();
        SyncGrupe();
        SyncBarkodove();
        SyncKanaliProdaje();
        break;
      case 4:
      case 36:
        // Prices and warehouses: 2.
        mBrojZadataka=2;
        SyncCijene();
        SyncSkladista();
        break;
      case 5:
      case 37:
        // Four partner-side tasks plus prices and warehouses: 6.
        mBrojZadataka=6;
        SyncObracunske();
        SyncPartnere();
        SyncRute();
        SyncVitrine();
        SyncTipoveZadataka();

        SyncKanaliProdaje();
        SyncCijene();
        SyncSkladista();
        break;
      case 6:
      case 38:
        // Four article-side tasks plus prices and warehouses: 6.
        mBrojZadataka=6;
        SyncGrupe();
        SyncArtikle();
        SyncBarkodove();
        SyncKanaliProdaje();
        SyncCijene();
        SyncSkladista();
        break;
      case 7:
      case 39:
        // Both groups (7) plus prices and warehouses (2): 9.
        mBrojZadataka=9;
        SyncObracunske();
        SyncPartnere();
        SyncRute();
        SyncVitrine();
        SyncTipoveZadataka();

        SyncArtikle();
        SyncGrupe();
        SyncBarkodove();
        SyncKanaliProdaje();
        SyncCijene();
        SyncSkladista();
        break;
      case 8:
      case 40:
        // Payment methods alone: 1.
        mBrojZadataka=1;
        SyncNaciniPlacanja();
        break;
      case 9:
      case 41:
        // Payment methods plus the four partner-side tasks: 5.
        mBrojZadataka=5;
        SyncNaciniPlacanja();
        SyncPartnere();
        SyncRute();
        SyncVitrine();
        SyncObracunske();

        SyncKanaliProdaje();
        SyncTipoveZadataka();
        break;
      case 10:
      case 42:
        mBrojZadataka=5;
        SyncNaciniPlacanja();
        SyncArtikle();
        SyncGrupe();
        SyncBarkodove();
        SyncKanaliProdaje();
        break;
      case 11:
      case 43:
        mBrojZadataka=8;
        SyncNaciniPlacanja();
        SyncPartnere();
        SyncRute();
        SyncVitrine();
        SyncObracunske();
        SyncTipoveZadataka();

        SyncArtikle();
        SyncGrupe();
        SyncBarkodove();
        SyncKanaliProdaje();
        break;
      case 12:
      case 44:
        mBrojZadataka=3;
        SyncNaciniPlacanja();
        SyncCijene();
        SyncSkladista();
        break;
      case 13:
      case 45:
        mBrojZadataka=7;
        SyncNaciniPlacanja();
        SyncPartnere();
        SyncRute();
        SyncVitrine();
        SyncObracunske();
        SyncTipoveZadataka();

        SyncKanaliProdaje();
        SyncCijene();
        SyncSkladista();
        break;
      case 14:
      case 46:
        mBrojZadataka=7;
        SyncNaciniPlacanja();
        SyncArtikle();
        SyncGrupe();
        SyncBarkodove();
        SyncKanaliProdaje();
        SyncCijene();
        SyncSkladista();
        break;
      case 15:
      case 47:
        // Payment methods (1), both groups (7), prices and warehouses (2): 10.
        mBrojZadataka=10;
        SyncNaciniPlacanja();
        SyncPartnere();
        SyncRute();
        SyncVitrine();
        SyncObracunske();
        SyncTipoveZadataka();

        SyncArtikle();
        SyncGrupe();
        SyncBarkodove();
        SyncKanaliProdaje();
        SyncCijene();
        SyncSkladista();
        break;
      case 16:
      case 48:
        // Policies alone: 1.
        mBrojZadataka=1;
        SyncPolitike();
        break;
      case 17:
      case 49:
        mBrojZadataka=5;

        SyncPartnere();
        SyncRute();
        SyncVitrine();
        SyncObracunske();
        SyncTipoveZadataka();

        SyncKanaliProdaje();
        SyncPolitike();
        break;
      case 18:
      case 50:
        mBrojZadataka=5;

        SyncArtikle();
        SyncGrupe();
        SyncBarkodove();
        SyncKanaliProdaje();
        SyncPolitike();
        break;
      case 19:
      case 51:
        mBrojZadataka=8;
        SyncPartnere();
        SyncRute();
        SyncVitrine();
        SyncObracunske();
        SyncTipoveZadataka();

        SyncArtikle();
        SyncGrupe();
        SyncBarkodove();
        SyncKanaliProdaje();
        SyncPolitike();
        break;
      case 20:
      case 52:
        // Prices and warehouses plus policies: 3.
        mBrojZadataka=3;

        SyncCijene();
        SyncSkladista();
        SyncPolitike();
        break;
      case 21:
      case 53:
        mBrojZadataka=7;
        SyncPartnere();
        SyncRute();
        SyncVitrine();
        SyncObracunske();
        SyncTipoveZadataka();

        SyncKanaliProdaje();
        SyncCijene();
        SyncSkladista();
        SyncPolitike();
        break;
      case 22:
      case 54:
        mBrojZadataka=7;

        SyncArtikle();
        SyncGrupe();
        SyncBarkodove();
        SyncKanaliProdaje();
        SyncCijene();
        SyncSkladista();
        SyncPolitike();
        break;
      case 23:
      case 55:
        mBrojZadataka=10;
        SyncPartnere();
        SyncRute();
        SyncVitrine();
        SyncObracunske();
        SyncTipoveZadataka();

        SyncArtikle();
        SyncGrupe();
        SyncBarkodove();
        SyncKanaliProdaje();
        SyncCijene();
        SyncSkladista();
        SyncPolitike();
        break;
      case 24:
      case 56:
        // Policies and payment methods: 2.
        mBrojZadataka=2;

        SyncPolitike();
        SyncNaciniPlacanja();
        break;
      case 25:
      case 57:
        mBrojZadataka=6;
        SyncPartnere();
        SyncRute();
        SyncVitrine();
        SyncObracunske();
        SyncTipoveZadataka();

        SyncKanaliProdaje();
        SyncPolitike();
        SyncNaciniPlacanja();
        break;
      case 26:
      case 58:
        mBrojZadataka=6;

        SyncArtikle();
        SyncGrupe();
        SyncBarkodove();
        SyncKanaliProdaje();
        SyncPolitike();
        SyncNaciniPlacanja();
        break;
      case 27:
      case 59:
        mBrojZadataka=9;
        SyncPartnere();
        SyncRute();
        SyncVitrine();
        SyncObracunske();
        SyncTipoveZadataka();

        SyncArtikle();
        SyncGrupe();
        SyncBarkodove();
        SyncKanaliProdaje();
        SyncPolitike();
        SyncNaciniPlacanja();
        break;
      case 28:
      case 60:
        mBrojZadataka=4;

        SyncCijene();
        SyncSkladista();
        SyncPolitike();
        SyncNaciniPlacanja();
        break;
      case 29:
      case 61:
        mBrojZadataka=8;
        SyncPartnere();
        SyncRute();
        SyncVitrine();
        SyncObracunske();
        SyncTipoveZadataka();

        SyncKanaliProdaje();
        SyncCijene();
        SyncSkladista();
        SyncPolitike();
        SyncNaciniPlacanja();
        break;
      case 30:
      case 62:
        mBrojZadataka=8;

        SyncArtikle();
        SyncGrupe();
        SyncBarkodove();
        SyncKanaliProdaje();
        SyncCijene();
        SyncSkladista();
        SyncPolitike();
        SyncNaciniPlacanja();
        break;
      case 31:
      case 63:
        // Every group: 7 + 2 + 1 + 1 = 11.
        mBrojZadataka=11;
        SyncPartnere();
        SyncRute();
        SyncVitrine();
        SyncObracunske();
        SyncTipoveZadataka();

        SyncArtikle();
        SyncGrupe();
        SyncBarkodove();
        SyncKanaliProdaje();
        SyncCijene();
        SyncSkladista();
        SyncPolitike();
        SyncNaciniPlacanja();
        break;
    }
    // Runs for every exchange kind and is not counted, so the finish notice does not wait for it.
    SynctblUR();
    // Only above 32: 32 itself already ran the upload in its case.
    if(iVrstaRazmjene > 32) {
      ++mBrojZadataka; //dodaj i broj za predracun+narudzba
      SyncProdaja();
    }

    // SyncZadatkeKomplet takes two off the counter synchronously before it returns, one for CRM
    // and one for visits.
    // Offsets those two decrements. While asynchronous tasks are pending the two are added first,
    // so the counter cannot reach zero there. Example: for 35 the switch sets 7, the upload adds 1,
    // this adds 2 and CRM/visits subtract 2. The published value is 7, the asynchronous tasks still
    // pending. With nothing pending (0 and 32) they are added back afterwards.
    int iDodatak = (mBrojZadataka > 0) ? 2 : 0;
    mBrojZadataka += iDodatak;
    SyncZadatkeKomplet();
    // For 0 and 32, SyncProdaja has already brought the count to 0, so iDodatak is 0, CRM and
    // visits take it to -2, and this line returns it to 0.
    mBrojZadataka += 2 - iDodatak;
    // Publishes the starting count after the two synchronous decrements, following the
    // intermediate values those decrements posted.
    setBrojZadataka(mBrojZadataka);

  }

  /**
   * Uploads the locally saved partner locations. They are marked as sent only when the reply is
   * exactly "USPJESNA RAZMJENA". Any other reply or a failure leaves them for the next exchange.
   * poslije runs once the server has answered (or the call failed).
   */
  private void PojedinacnoSlanjeLokacijaPartnera(JSONObject objektSaPartnerima, Runnable poslije) {
    // The JSON is turned into the POST body text and sent as UTF-8 JSON.
    String sParametri = UtilsHttp.buildPostParameters(objektSaPartnerima);
    RequestBody parametri =  RequestBody.create(MediaType.parse("application/json; charset=utf-8"), sParametri);

    apiClientServis.syncLokacijePartnera(parametri).enqueue(new Callback<String>() {
      @Override
      public void onResponse(Call<String> call, Response<String> response) {
        String odgovor;
        try {
          if (response.isSuccessful())
            odgovor = response.body();
          else {
            // An error reply becomes the HTTP code followed by the error text, e.g. 500 and its
            // body, which can never equal the success text.
            odgovor = response.raw().code()
                    + response.errorBody().string();
          }
        } catch (Exception e) {
          // A failure while reading the reply is turned into text too, so the callback still goes
          // on to poslije.
          odgovor = "EXC: " + e.getMessage();
        }

        if (odgovor != null) {
          if (odgovor.equals("USPJESNA RAZMJENA")) {
            DBHandler.SyncPartneriLokacijeOznacavanje();
            setProgresPublish("Lokacije partnera razmjenjene");
          }
        }
        // Runs the follow-up whatever the reply, so an unaccepted upload still lets the partner
        // download start.
        poslije.run();
      }
      @Override
      public void onFailure(Call<String> call, Throwable t) {
        poslije.run();
      }
    });
  }
  /**
   * Saved locations go first: the partner download starts once the server has answered the
   * upload, so the partners it brings back already carry the edited phone, area and location.
   */
  private void SyncPartnere() {
    //ali prije syncat spasene lokacije
    JSONObject lokacije = DBHandler.SyncLokacijePartnera(mFirma);
    // An empty object means nothing to upload, so the download starts at once.
    if(lokacije.length() > 0)
      PojedinacnoSlanjeLokacijaPartnera(lokacije, this::PreuzmiPartnere);
    else
      PreuzmiPartnere();
  }

  private void PreuzmiPartnere() {
    // Sends -1 in place of the unit when getPartneriRad() is 0 or the session unit is empty;
    // otherwise the session's obračunska jedinica goes with the request.
    String obracunska = (SessionManager.getInstance().getPartneriRad() == 0 || SessionManager.getInstance().getObrJed().equals(""))? "-1" : SessionManager.getInstance().getObrJed();

    setProgresPublish("Prenos partnera...");
    apiClientServis.listaPartneraSync(mFirma, obracunska).enqueue(new Callback<PartnerResponse>() {
      @Override
      public void onResponse(Call<PartnerResponse> call, Response<PartnerResponse> response) {
        try {
          if (response.isSuccessful()) {
            // An empty reply writes nothing locally; only HTTP errors reach the notices.
            if (response.body() != null && response.body().getBroj() > 0)
              DBHandler.syncPartnereLista(response.body().getPartneri(), mFirma);
          } else {
            String sErrorMessage = RetrofitErrorHelper.getMessage(response.raw().code());
            mutableObavjestenja.postValue("Partneri: " + sErrorMessage);
          }
        } catch (SecurityException se) {
          mutableObavjestenja.postValue("Partneri: " + se.getMessage());
        }
        // Counts down and learns under one lock whether this was the last task, then posts its OK
        // line; only the caller that reached zero posts the finish line and notice. The other
        // single-request downloads follow the same steps.
        boolean zavrseno = jedanZadatakManjeDoNule();
        setProgresPublish("Partneri...OK");
        if (zavrseno) {
          setProgresPublish("Sinhronizacija završena");
          mutableObavjestenja.postValue("Sa partnerima smo završili razmjenu.");
        }
      }

      @Override
      public void onFailure(Call<PartnerResponse> call, Throwable t) {
        mutableObavjestenja.postValue("Partneri: " + t.toString());
        jedanZadatakManjeIKraj();
      }
    });
  }
  /**
   * Uncounted download: it never touches mBrojZadataka, so the finish notice can come before it
   * ends. An HTTP error goes to the notices and an empty reply writes nothing.
   */
  private void SyncVitrine() {
    apiClientServis.listaVitrinaSync(mFirma).enqueue(new Callback<VitrineResponse>() {
      @Override
      public void onResponse(Call<VitrineResponse> call, Response<VitrineResponse> response) {
        try {
          if (!response.isSuccessful()) {
            String sErrorMessage = RetrofitErrorHelper.getMessage(response.raw().code());
            mutableObavjestenja.postValue("Vitrine: " + sErrorMessage);
            return;
          }

          if (response.body() == null || response.body().getBroj() < 1)
            return;

          DBHandler.syncVitrineLista(response.body().getVitrineLista(), mFirma);
        }  catch (SecurityException se) {
          mutableObavjestenja.postValue("Vitrine: " + se.getMessage());
        }
      }

      @Override
      public void onFailure(Call<VitrineResponse> call, Throwable t) {
        mutableObavjestenja.postValue("Vitrine: " + t.toString());
      }
    });
  }
  /**
   * Uncounted download of task types, handled like showcases: errors go to the notices, an empty
   * reply writes nothing, and the counter is left alone.
   */
  private void SyncTipoveZadataka() {
    apiClientServis.listaTipovaZadatakaSync(mFirma).enqueue(new Callback<ZadaciResponse>() {
      @Override
      public void onResponse(Call<ZadaciResponse> call, Response<ZadaciResponse> response) {
        try {
          if (!response.isSuccessful()) {
            String sErrorMessage = RetrofitErrorHelper.getMessage(response.raw().code());
            mutableObavjestenja.postValue("Tipovi zadataka: " + sErrorMessage);
            return;
          }

          if (response.body() == null || response.body().getBroj() < 1)
            return;

          DBHandler.syncTipoveZadatakaLista(response.body().getTipovi(), mFirma);
        } catch (SecurityException se) {
          mutableObavjestenja.postValue("Tipovi zadataka: " + se.getMessage());
        }
      }

      @Override
      public void onFailure(Call<ZadaciResponse> call, Throwable t) {
        mutableObavjestenja.postValue("Tipovi zadataka: " + t.toString());
      }
    });
  }
  /**
   * Counted task. It decrements after success, an HTTP error reply or a failed request.
   */
  private void SyncObracunske() {
    setProgresPublish("Prenos Obračunskih jedinica...");
    // The progress line is posted before the request is enqueued, so it shows even if the request
    // fails at once.
    apiClientServis.listaObracunskihSync(mFirma).enqueue(new Callback<ObrJedResponse>() {
      @Override
      public void onResponse(Call<ObrJedResponse> call, Response<ObrJedResponse> response) {
        try {
          if (response.isSuccessful()) {
            if (response.body() != null && response.body().getBroj() > 0) {
              ObrJedResponse responseObrJed = response.body();
              DBHandler.syncObrJedLista(responseObrJed.getObracunskeLista(),mFirma);
            }
          } else {
            String sErrorMessage = RetrofitErrorHelper.getMessage(response.raw().code());
            mutableObavjestenja.postValue("Obračunske: " + sErrorMessage);
          }
        } catch (SecurityException se) {
          mutableObavjestenja.postValue("Obračunske: " + se.getMessage());
        }

          boolean zavrseno = jedanZadatakManjeDoNule();
          setProgresPublish("Obračunske jedinice...OK");
          if (zavrseno) {
            setProgresPublish("Sinhronizacija završena");
            mutableObavjestenja.postValue("Sa obračunskim smo završili razmjenu");
          }
      }

      @Override
      public void onFailure(Call<ObrJedResponse> call, Throwable t) {
        mutableObavjestenja.postValue("Obračunske: " + t.toString());
        jedanZadatakManjeIKraj();
      }
    });
  }
  /**
   * Counted task in two stages: an enqueued count request, then a new thread that pages through
   * the rows with blocking calls. The count sits in a one-element array because the anonymous
   * classes can only capture effectively final locals. An HTTP error or a failure of the count
   * request counts the task down here; otherwise the paging method counts it down when it
   * finishes.
   */
  private void SyncArtikle() {
    // 1 when getUnosStavki() is above 2, else 0; the paging method recomputes it the same way, so
    // count and pages agree unless the setting changes in between.
    int iSVFS = (SessionManager.getInstance().getUnosStavki() > 2) ? 1 : 0;
    final int[] ukupanBrojRekorda = {0}; //prvo pozovi metodu za ukupan broj rekorda

    apiClientServis.prebrojArtikle(mFirma, iSVFS).enqueue(new Callback<Integer>() {
      @Override
      public void onResponse(Call<Integer> call, Response<Integer> response) {
        try {
          if (response.isSuccessful()) {
            if (response.body() != null) {
              ukupanBrojRekorda[0] = response.body();
              setProgresPublish("Artikli...total:" + ukupanBrojRekorda[0]);
              // The pages are fetched with execute(), which blocks, so they run on their own
              // thread rather than in this callback.
              new Thread(new Runnable() {
                @Override
                public void run() {
                  try {
                    SyncArtikleSaIspravnimBrojemRekorda(ukupanBrojRekorda[0]);
                    Thread.sleep(10);
                  } catch (InterruptedException e) {
                    e.printStackTrace();
                  }
                }
              }).start();
            }
          } else {
            String sErrorMessage = RetrofitErrorHelper.getMessage(response.raw().code());
            mutableObavjestenja.postValue("Artikli brojanje: " + sErrorMessage);
            jedanZadatakManjeIKraj();
          }
        } catch (SecurityException se) {
          se.printStackTrace();
        }
      }

      @Override
      public void onFailure(Call<Integer> call, Throwable t) {
        mutableObavjestenja.postValue("Brojanje artikala:" + t.getMessage());
        jedanZadatakManjeIKraj();
      }
    });


  }

  /**
   * Runs on the thread started by SyncArtikle. A count of zero or less sends no page request and
   * only counts the task down.
   */
  private void SyncArtikleSaIspravnimBrojemRekorda(final int ukupanBrojRekorda) {
    int iSVFS = (SessionManager.getInstance().getUnosStavki() > 2) ? 1 : 0;
    if (ukupanBrojRekorda > 0) {
      int totalPages;
      // totalPages appears only in progress text: 14999 gives 1, 15000 gives (int)1.0 + 1 = 2, and
      // 20000 gives (int)1.33 + 1 = 2.
      if(ukupanBrojRekorda < 15000)
        totalPages = 1;
      else
        totalPages = (int)(ukupanBrojRekorda/15000.0f) + 1;

      // The start value is the page size the loop condition compares against; the do-while sends
      // the first request whatever it holds.
      int iPreuzeto=15000;
      int iStranica=0;
      // The loop keeps requesting the next page while the last reply held a full 15000, and stops
      // on the first shorter one. With 30000 records that makes a third request that returns 0. A
      // failed request ends the loop and is reported in the notices.
      do {
        // Pages are numbered from 1, and the page number is also handed to the DB write.
        ++iStranica;
        final Call<ArtikalResponse> call = apiClientServis.listaArtikalaSync(mFirma, iSVFS, iStranica, 15000);
        try {
          Response<ArtikalResponse> response = call.execute();
          if (response.isSuccessful()) {
            if(response.body() != null){
              iPreuzeto = response.body().getBroj();
              if(iPreuzeto > 0) {
                setProgresPublish("Artikli..." + iStranica + "/" + totalPages);
                // Each page is written as it arrives, so a failure later in the loop leaves the
                // earlier pages in the database.
                DBHandler.syncArtikleLista(response.body().getArtikalList(), mFirma, iStranica);
              }
            }
          } else {
            String sErrorMessage = RetrofitErrorHelper.getMessage(response.raw().code());
            mutableObavjestenja.postValue("Artikli: " + sErrorMessage);
            iPreuzeto = 0;
          }
        } catch (IOException e) {
          e.printStackTrace();
          mutableObavjestenja.postValue("Artikli: " + e.getMessage());
          iPreuzeto = 0;
        } catch (SecurityException se) {
          se.printStackTrace();
        }

      } while (iPreuzeto >= 15000);

      // Reached however the loop ended, so paging errors still count the task down.
      boolean zavrseno = jedanZadatakManjeDoNule();
      setProgresPublish("Artikli...OK");
      if (zavrseno) {
        setProgresPublish("Sinhronizacija završena");
        mutableObavjestenja.postValue("Sa artiklima smo završili razmjenu");
      }
    }
    else {
      // With nothing to fetch the task still counts down, so the run can reach zero.
      boolean zavrseno = jedanZadatakManjeDoNule();
      setProgresPublish("Artikli...OK");
      if (zavrseno) {
        setProgresPublish("Sinhronizacija završena");
        mutableObavjestenja.postValue("Sa artiklima smo završili razmjenu");
      }
    }

  }


  /**
   * Counted single-request download: success, an HTTP error and a SecurityException count down in
   * onResponse, a failed request through jedanZadatakManjeIKraj.
   */
  private void SyncGrupe() {
    int iSVFS = (SessionManager.getInstance().getUnosStavki() > 2) ? 1 : 0;
    setProgresPublish("Prenos Grupa...");
    apiClientServis.listaGrupaSync(mFirma, iSVFS).enqueue(new Callback<GrupaResponse>() {
      @Override
      public void onResponse(Call<GrupaResponse> call, Response<GrupaResponse> response) {
        try {
          if (response.isSuccessful()) {
            if (response.body() != null && response.body().getBroj() > 0) {
              GrupaResponse responseGrupe = response.body();
              DBHandler.syncGrupeLista(responseGrupe.getGrupe(),mFirma);
            }
          } else {
            String sErrorMessage = RetrofitErrorHelper.getMessage(response.raw().code());
            mutableObavjestenja.postValue("Grupe: " + sErrorMessage);
          }
        }  catch (SecurityException se) {
          mutableObavjestenja.postValue("Grupe: " + se.getMessage());
        }
        boolean zavrseno = jedanZadatakManjeDoNule();
        setProgresPublish("Grupe...OK");
        if (zavrseno) {
          setProgresPublish("Sinhronizacija završena");
          mutableObavjestenja.postValue("Sa grupama smo završili razmjenu");
        }
      }

      @Override
      public void onFailure(Call<GrupaResponse> call, Throwable t) {
        mutableObavjestenja.postValue("Grupe: " + t.toString());
        jedanZadatakManjeIKraj();
      }
    });


  }

  /**
   * Same two-stage shape as SyncArtikle: a count request with the same item-entry flag, then
   * paging on a new thread in pages of 15000.
   */
  private void SyncBarkodove() {
    int iSVFS = (SessionManager.getInstance().getUnosStavki() > 2) ? 1 : 0;
    setProgresPublish("Prenos Barkodova...");
    final int[] ukupanBrojRekorda = {0}; //prvo pozovi metodu za ukupan broj rekorda
    apiClientServis.prebrojBarkodove(mFirma, iSVFS).enqueue(new Callback<Integer>() {
      @Override
      public void onResponse(Call<Integer> call, Response<Integer> response) {
        try {
          if (response.isSuccessful()) {
            if (response.body() != null) {
              ukupanBrojRekorda[0] = response.body();
              setProgresPublish("Barkodovi...total:" + ukupanBrojRekorda[0]);
              new Thread(new Runnable() {
                @Override
                public void run() {
                  try {
                    SyncBarkodoveSaIspravnimBrojemRekorda(ukupanBrojRekorda[0]);
                    Thread.sleep(10);
                  } catch (InterruptedException e) {
                    e.printStackTrace();
                  }
                }
              }).start();
            }
          } else {
            String sErrorMessage = RetrofitErrorHelper.getMessage(response.raw().code());
            mutableObavjestenja.postValue("Barkodovi brojanje: " + sErrorMessage);
            jedanZadatakManjeIKraj();
          }
        } catch (SecurityException se) {
          se.printStackTrace();
        }
      }

      @Override
      public void onFailure(Call<Integer> call, Throwable t) {
        mutableObavjestenja.postValue("Brojanje barkodova:" + t.getMessage());
        jedanZadatakManjeIKraj();
      }
    });

  }

  /**
   * Barcodes use the same page size, page arithmetic and stop rule as articles; e.g. 45000 rows
   * take four requests, the fourth returning 0 and ending the loop.
   */
  private void SyncBarkodoveSaIspravnimBrojemRekorda(final int ukupanBrojRekorda) {
    int iSVFS = (SessionManager.getInstance().getUnosStavki() > 2) ? 1 : 0;

    if (ukupanBrojRekorda > 0) {
      int totalPages;
      if(ukupanBrojRekorda < 15000)
        totalPages = 1;
      else
        totalPages = (int)(ukupanBrojRekorda/15000.0f) + 1;

      int iPreuzeto=15000;
      int iStranica=0;
      do {
        ++iStranica;
        final Call<BarkodoviResponse> call = apiClientServis.listaBarkodovaSync(mFirma, iSVFS, iStranica, 15000);
        try {
          Response<BarkodoviResponse> response = call.execute();
          if (response.isSuccessful()) {
            if(response.body() != null){
              iPreuzeto = response.body().getBroj();
              if(iPreuzeto > 0) {
                setProgresPublish("Barkodovi..." + iStranica + "/" + totalPages);
                BarkodoviResponse responseBarkodovi = response.body();
                DBHandler.syncBarkodoveLista(responseBarkodovi.getBarkodovi(),mFirma, iStranica);
              }
            }
          } else {
            String sErrorMessage = RetrofitErrorHelper.getMessage(response.raw().code());
            mutableObavjestenja.postValue("Barkodovi: " + sErrorMessage);
            iPreuzeto = 0;
          }
        } catch (IOException e) {
          e.printStackTrace();
          mutableObavjestenja.postValue("Barkodovi: " + e.getMessage());
          iPreuzeto = 0;
        } catch (SecurityException se) {
          se.printStackTrace();
        }

      } while (iPreuzeto >= 15000);

      boolean zavrseno = jedanZadatakManjeDoNule();
      setProgresPublish("Barkodovi...OK");
      if (zavrseno) {
        setProgresPublish("Sinhronizacija završena");
        mutableObavjestenja.postValue("Sa barkodovima smo završili razmjenu");
      }
    }
    else {
      boolean zavrseno = jedanZadatakManjeDoNule();
      setProgresPublish("Barkodovi...OK");
      if (zavrseno) {
        setProgresPublish("Sinhronizacija završena");
        mutableObavjestenja.postValue("Sa barkodovima smo završili razmjenu");
      }
    }

  }

  /**
   * Counted; startSync calls it at most once per run, even when both the partner and the article
   * groups are chosen.
   */
  private void SyncKanaliProdaje() {
    setProgresPublish("Prenos Kanala prodaje...");
    apiClientServis.listaKanalaSync(mFirma).enqueue(new Callback<KanaliResponse>() {
      @Override
      public void onResponse(Call<KanaliResponse> call, Response<KanaliResponse> response) {
        try {
          if (response.isSuccessful()) {
            if (response.body() != null && response.body().getBroj() > 0) {
              DBHandler.syncKanaliProdajeLista(response.body().getKanali(), mFirma);
            }
          } else {
            String sErrorMessage = RetrofitErrorHelper.getMessage(response.raw().code());
            mutableObavjestenja.postValue("Kanali: " + sErrorMessage);
          }
        }  catch (SecurityException se) {
          mutableObavjestenja.postValue("Kanali: " + se.getMessage());
        }
        boolean zavrseno = jedanZadatakManjeDoNule();
        setProgresPublish("Kanali prodaje...OK");
        if (zavrseno) {
          setProgresPublish("Sinhronizacija završena");
          mutableObavjestenja.postValue("Sa kanalima smo završili razmjenu");
        }
      }

      @Override
      public void onFailure(Call<KanaliResponse> call, Throwable t) {
        mutableObavjestenja.postValue("Kanali: " + t.toString());
        jedanZadatakManjeIKraj();
      }
    });

  }

  /**
   * offsetTipa is 0 or 5 by getPrikazStanja(), plus 1 when getUnosStavki() is above 2, so it is 0,
   * 1, 5 or 6; e.g. stock shown and unosStavki 3 give 6. The count request and every page request
   * send this value.
   */
  private void SyncCijene() {
    int offsetTipa = (SessionManager.getInstance().getPrikazStanja()) ? 5 : 0; //zbog prenosa cijena sa ili bez stanja
    if(SessionManager.getInstance().getUnosStavki() > 2) offsetTipa++;

    setProgresPublish("Prenos Cjenovnika...");
    final int[] ukupanBrojRekorda = {0}; //prvo pozovi metodu za ukupan broj rekorda
    apiClientServis.prebrojCjenovnike(mFirma, offsetTipa).enqueue(new Callback<Integer>() {
      @Override
      public void onResponse(Call<Integer> call, Response<Integer> response) {
        try {
          if (response.isSuccessful()) {
            if (response.body() != null) {
              ukupanBrojRekorda[0] = response.body();
              setProgresPublish("Cjenovnici...total:" + ukupanBrojRekorda[0]);
              new Thread(new Runnable() {
                @Override
                public void run() {
                  try {
                    SyncCjenovnikeSaIspravnimBrojemRekorda(ukupanBrojRekorda[0]);
                    Thread.sleep(10);
                  } catch (InterruptedException e) {
                    e.printStackTrace();
                  }
                }
              }).start();
            }
          } else {
            String sErrorMessage = RetrofitErrorHelper.getMessage(response.raw().code());
            mutableObavjestenja.postValue("Cjenovnici brojanje: " + sErrorMessage);
            jedanZadatakManjeIKraj();
          }
        } catch (SecurityException se) {
          se.printStackTrace();
        }
      }

      @Override
      public void onFailure(Call<Integer> call, Throwable t) {
        mutableObavjestenja.postValue("Brojanje cjena:" + t.getMessage());
        jedanZadatakManjeIKraj();
      }
    });

  }

  /**
   * Recomputes offsetTipa exactly as SyncCijene did, so the count and the pages ask for the same
   * price list unless the settings change in between.
   */
  private void SyncCjenovnikeSaIspravnimBrojemRekorda(final int ukupanBrojRekorda) {
    int offsetTipa = (SessionManager.getInstance().getPrikazStanja()) ? 5 : 0; //zbog prenosa cijena sa ili bez stanja
    if(SessionManager.getInstance().getUnosStavki() > 2) offsetTipa++;

    if (ukupanBrojRekorda > 0) {
      int totalPages;
      if(ukupanBrojRekorda < 15000)
        totalPages = 1;
      else
        totalPages = (int)(ukupanBrojRekorda/15000.0f) + 1;

      int iPreuzeto=15000;
      int iStranica=0;
      do {
        ++iStranica;
        final Call<CjenovnikResponse> call = apiClientServis.listaCjenovnikaSync(mFirma, offsetTipa, iStranica, 15000);
        try {
          Response<CjenovnikResponse> response = call.execute();
          if (response.isSuccessful()) {
            if(response.body() != null){
              iPreuzeto = response.body().getBroj();
              if(iPreuzeto > 0) {
                setProgresPublish("Cjenovnici..." + iStranica + "/" + totalPages);
                CjenovnikResponse responseCjenovnici = response.body();
                DBHandler.syncCjenovnikLista(responseCjenovnici.getCjenovnici(),mFirma, iStranica);
              }
            }
          } else {
            String sErrorMessage = RetrofitErrorHelper.getMessage(response.raw().code());
            mutableObavjestenja.postValue("Cjenovnici: " + sErrorMessage);
            iPreuzeto = 0;
          }
        } catch (IOException e) {
          e.printStackTrace();
          mutableObavjestenja.postValue("Cjenovnici: " + e.getMessage());
          iPreuzeto = 0;
        } catch (SecurityException se) {
          se.printStackTrace();
        }

      } while (iPreuzeto >= 15000);

      boolean zavrseno = jedanZadatakManjeDoNule();
      setProgresPublish("Cjenovnici...OK");
      if (zavrseno) {
        setProgresPublish("Sinhronizacija završena");
        mutableObavjestenja.postValue("Sa cjenovnicima smo završili razmjenu");
      }
    }
    else {
      boolean zavrseno = jedanZadatakManjeDoNule();
      setProgresPublish("Cjenovnici...OK");
      if (zavrseno) {
        setProgresPublish("Sinhronizacija završena");
        mutableObavjestenja.postValue("Sa cjenovnicima smo završili razmjenu");
      }
    }

  }

  /**
   * Counted single-request download of warehouses, with the same count-down steps as groups.
   */
  private void SyncSkladista() {
    setProgresPublish("Prenos Skladišta...");
    apiClientServis.listaSkladistaSync(mFirma).enqueue(new Callback<SkladistaResponse>() {
      @Override
      public void onResponse(Call<SkladistaResponse> call, Response<SkladistaResponse> response) {
        try {
          if (response.isSuccessful()) {
            if (response.body() != null && response.body().getBroj() > 0) {
              SkladistaResponse responseSklad = response.body();
              DBHandler.syncSkladistaLista(responseSklad.getSkladista(),mFirma);
            }
          } else {
            String sErrorMessage = RetrofitErrorHelper.getMessage(response.raw().code());
            mutableObavjestenja.postValue("Skladišta: " + sErrorMessage);
          }
        }  catch (SecurityException se) {
          mutableObavjestenja.postValue("Skladišta: " + se.getMessage());
        }
        boolean zavrseno = jedanZadatakManjeDoNule();
        setProgresPublish("Skladišta...OK");
        if (zavrseno) {
          setProgresPublish("Sinhronizacija završena");
          mutableObavjestenja.postValue("Sa skladištima smo završili razmjenu");
        }
      }

      @Override
      public void onFailure(Call<SkladistaResponse> call, Throwable t) {
        mutableObavjestenja.postValue("Skladišta: " + t.toString());
        jedanZadatakManjeIKraj();
      }
    });
  }



  /**
   * Two-stage like SyncArtikle, but the route count request takes no item-entry flag and the pages
   * hold 7000 rows.
   */
  private void SyncRute() {
    final int[] ukupanBrojRekorda = {0}; //prvo pozovi metodu za ukupan broj rekorda

    apiClientServis.prebrojRuteStavke(mFirma).enqueue(new Callback<Integer>() {
      @Override
      public void onResponse(Call<Integer> call, Response<Integer> response) {
        try {
          if (response.isSuccessful()) {
            if (response.body() != null) {
              ukupanBrojRekorda[0] = response.body();
              setProgresPublish("Rute komercijalista...total:" + ukupanBrojRekorda[0]);
              new Thread(new Runnable() {
                @Override
                public void run() {
                  try {
                    SyncRuteSaIspravnimBrojemRekorda(ukupanBrojRekorda[0]);
                    Thread.sleep(10);
                  } catch (InterruptedException e) {
                    e.printStackTrace();
                  }
                }
              }).start();
            }
          } else {
            String sErrorMessage = RetrofitErrorHelper.getMessage(response.raw().code());
            mutableObavjestenja.postValue("Rute brojanje: " + sErrorMessage);
            jedanZadatakManjeIKraj();
          }
        } catch (SecurityException se) {
          se.printStackTrace();
        }
      }

      @Override
      public void onFailure(Call<Integer> call, Throwable t) {
        mutableObavjestenja.postValue("Brojanje ruta:" + t.getMessage());
        jedanZadatakManjeIKraj();
      }
    });
  }

  /**
   * Page size 7000: 7000 rows give totalPages 2 and two requests, the second returning 0; 6999
   * rows give a single request.
   */
  private void SyncRuteSaIspravnimBrojemRekorda(final int ukupanBrojRekorda) {

    if (ukupanBrojRekorda > 0) {
      int totalPages;
      if(ukupanBrojRekorda < 7000)
        totalPages = 1;
      else
        totalPages = (int)(ukupanBrojRekorda/7000.0f) + 1;

      int iPreuzeto=7000;
      int iStranica=0;
      do {
        ++iStranica;
        final Call<RuteResponse> call = apiClientServis.ruteSync(mFirma, iStranica, 7000);

        try {
          Response<RuteResponse> response = call.execute();
          if (response.isSuccessful()) {
            if(response.body() != null){
              iPreuzeto = response.body().getBroj();
              if(iPreuzeto > 0) {
                setProgresPublish("Rute komercijalisti..." + iStranica + "/" + totalPages);
                DBHandler.syncRuteLista(response.body().getRute(), mFirma, iStranica);
              }
            }
          } else {
            String sErrorMessage = RetrofitErrorHelper.getMessage(response.raw().code());
            mutableObavjestenja.postValue("Rute: " + sErrorMessage);
            iPreuzeto = 0;
          }
        } catch (IOException e) {
          e.printStackTrace();
          mutableObavjestenja.postValue("Rute: " + e.getMessage());
          iPreuzeto = 0;
        } catch (SecurityException se) {
          se.printStackTrace();
        }

      } while (iPreuzeto >= 7000);

      // On this path no OK line is posted, only the finish line and notice when this was the last
      // task.
      if (jedanZadatakManjeDoNule()) {
        setProgresPublish("Sinhronizacija završena");
        mutableObavjestenja.postValue("Sa rutama smo završili razmjenu");
      }
    }
    else {
      boolean zavrseno = jedanZadatakManjeDoNule();
      setProgresPublish("Rute komercijalista...OK");
      if (zavrseno) {
        setProgresPublish("Sinhronizacija završena");
        mutableObavjestenja.postValue("Sa rutama smo završili razmjenu");
      }
    }

  }



  /**
   * Two-stage download of politike, built like SyncRute, with a count request and then 7000-row
   * pages on a new thread.
   */
  private void SyncPolitike() {
    final int[] ukupanBrojRekorda = {0}; //prvo pozovi metodu za ukupan broj rekorda
    apiClientServis.prebrojStavke(mFirma).enqueue(new Callback<Integer>() {
      @Override
      public void onResponse(Call<Integer> call, Response<Integer> response) {
        try {
          if (response.isSuccessful()) {
            if (response.body() != null) {
              ukupanBrojRekorda[0] = response.body();
              setProgresPublish("Politike kupaca...total:" + ukupanBrojRekorda[0]);
              new Thread(new Runnable() {
                @Override
                public void run() {
                  try {
                    SyncPolitikeSaIspravnimBrojemRekorda(ukupanBrojRekorda[0]);
                    Thread.sleep(10);
                  } catch (InterruptedException e) {
                    e.printStackTrace();
                  }
                }
              }).start();
            }
          } else {
            String sErrorMessage = RetrofitErrorHelper.getMessage(response.raw().code());
            mutableObavjestenja.postValue("Politike brojanje: " + sErrorMessage);
            jedanZadatakManjeIKraj();
          }
        } catch (SecurityException se) {
          se.printStackTrace();
        }
      }

      @Override
      public void onFailure(Call<Integer> call, Throwable t) {
        mutableObavjestenja.postValue("Brojanje politika:" + t.getMessage());
        jedanZadatakManjeIKraj();
      }
    });
  }

  /**
   * Counts the task down once after the loop, whatever the pages returned.
   */
  private void SyncPolitikeSaIspravnimBrojemRekorda(final int ukupanBrojRekorda) {
    if (ukupanBrojRekorda > 0) {
      int totalPages;
      if(ukupanBrojRekorda < 7000)
        totalPages = 1;
      else
        totalPages = (int)(ukupanBrojRekorda/7000.0f) + 1;

      int iPreuzeto=7000;
      int iStranica=0;
      do {
        ++iStranica;
        final Call<PolitikeResponse> call = apiClientServis.politikeSync(mFirma, iStranica, 7000);

        try {
          Response<PolitikeResponse> response = call.execute();
          if (response.isSuccessful()) {
            if(response.body() != null){
              iPreuzeto = response.body().getBroj();
              if(iPreuzeto > 0) {
                setProgresPublish("Politike kupaca..." + iStranica + "/" + totalPages);
                DBHandler.syncPolitikeLista(response.body().getListaPolitika(),mFirma, iStranica);
              }
            }
          } else {
            String sErrorMessage = RetrofitErrorHelper.getMessage(response.raw().code());
            mutableObavjestenja.postValue("Politike: " + sErrorMessage);
            iPreuzeto = 0;
          }
        } catch (IOException e) {
          e.printStackTrace();
          mutableObavjestenja.postValue("Politike: " + e.getMessage());
          iPreuzeto = 0;
        } catch (SecurityException se) {
          se.printStackTrace();
        }

      } while (iPreuzeto >= 7000);

      if (jedanZadatakManjeDoNule()) {
        setProgresPublish("Sinhronizacija završena");
        mutableObavjestenja.postValue("Sa politikama smo završili razmjenu");
      }
    }
    else {
      boolean zavrseno = jedanZadatakManjeDoNule();
      setProgresPublish("Politike...OK");
      if (zavrseno) {
        setProgresPublish("Sinhronizacija završena");
        mutableObavjestenja.postValue("Sa politikama smo završili razmjenu");
      }
    }

  }


  /**
   * Counted task for payment methods. It decrements after success, an HTTP error or a failed request.
   */
  private void SyncNaciniPlacanja() {
    setProgresPublish("Prenos Načina plaćanja...");
    apiClientServis.listaNacinaPlacanjaSync(mFirma).enqueue(new Callback<NPResponse>() {
      @Override
      public void onResponse(Call<NPResponse> call, Response<NPResponse> response) {
        try {
          if (response.isSuccessful()) {
            if (response.body() != null && response.body().getBroj() > 0) {
              NPResponse responseNP = response.body();
              DBHandler.syncNaciniPlacanjaLista(responseNP.getNpList(),mFirma);
            }
          } else {
            String sErrorMessage = RetrofitErrorHelper.getMessage(response.raw().code());
            mutableObavjestenja.postValue("NP: " + sErrorMessage);
          }
        } catch (SecurityException se) {
          mutableObavjestenja.postValue("NP: " + se.getMessage());
        }
        boolean zavrseno = jedanZadatakManjeDoNule();
        setProgresPublish("Načini plaćanja...OK");
        if (zavrseno) {
          setProgresPublish("Sinhronizacija završena");
          mutableObavjestenja.postValue("Sa načinima plaćanja smo završili razmjenu");
        }
      }

      @Override
      public void onFailure(Call<NPResponse> call, Throwable t) {
        mutableObavjestenja.postValue("NP: " + t.toString());
        jedanZadatakManjeIKraj();
      }
    });

  }

  /**
   * Uncounted download of the UR table; errors go to the notices and an empty reply writes
   * nothing.
   */
  private void SynctblUR() {

    apiClientServis.tableURSync(mFirma).enqueue(new Callback<tblURResponse>() {
      @Override
      public void onResponse(Call<tblURResponse> call, Response<tblURResponse> response) {
        try {
          if (!response.isSuccessful()) {
            String sErrorMessage = RetrofitErrorHelper.getMessage(response.raw().code());
            mutableObavjestenja.postValue("UR: " + sErrorMessage);
            return;
          }

          if (response.body() == null || response.body().getBroj() < 1)
            return;

          DBHandler.synctblURLista(response.body().getListaUR(), mFirma);
        }  catch (SecurityException se) {
          mutableObavjestenja.postValue("UR: " + se.getMessage());
        }
      }

      @Override
      public void onFailure(Call<tblURResponse> call, Throwable t) {
        mutableObavjestenja.postValue("UR: " + t.toString());
      }
    });

  }




  /**
   * Sends one document batch as JSON and marks exactly those documents locally when the reply is
   * "USPJESNA RAZMJENA". iVrsta only picks the progress line: 0 for predračuni, anything else for
   * narudžbe. Not counted: SyncProdaja counts down right after enqueueing, so the count does not
   * wait for this reply.
   */
  private void PojedinacnaSync(JSONObject jedinicniJSON, int iVrsta) {
    String sParametri = UtilsHttp.buildPostParameters(jedinicniJSON);
    RequestBody parametri =  RequestBody.create(MediaType.parse("application/json; charset=utf-8"), sParametri);

    apiClientServis.syncPredracuniNarudzbe(parametri).enqueue(new Callback<String>() {
      @Override
      public void onResponse(Call<String> call, Response<String> response) {
        String odgovor;
        try {
          if (response.isSuccessful())
            odgovor = response.body();
          else {
            // An error reply becomes the HTTP code plus the error text and is then matched like
            // any other reply below.
            odgovor = response.raw().code()
                    + response.errorBody().string();
          }
        } catch (Exception e) {
          odgovor = "EXC: " + e.getMessage();
        }

        if (odgovor != null) {
          if (odgovor.equals("USPJESNA RAZMJENA")) {
            DBHandler.SyncDokumenteLokalnoOznacavanje(jedinicniJSON);
            if(iVrsta==0)
              setProgresPublish("Predračuni razmjenjeni");
            else
              setProgresPublish("Narudžbe razmjenjene");
          }
          else if(odgovor.contains("licenci za AMI")) {
            setProgresPublish("Nemate dovoljan broj licenci za AMI !");
            mutableObavjestenja.postValue("Nemate dovoljan broj licenci za AMI. Razmjena nije moguća!");
          }
          else {
            // Any other reply, including error codes and EXC texts, is shown only as a progress
            // line, and the documents stay unmarked for the next run.
            setProgresPublish(odgovor);
          }
        }
      }
      @Override
      public void onFailure(Call<String> call, Throwable t) {
        // A failed request only posts its message; the documents stay unmarked.
        setProgresPublish(t.getMessage());
      }
    });

  }




  /**
   * Uploads the auxiliary documents with the same reply handling as PojedinacnaSync, marking them
   * through SyncPomDoksLokalnoOznacavanje on success.
   */
  private void PojedinacniSyncPomDok(JSONObject Objekat) {
    String sParametri = UtilsHttp.buildPostParameters(Objekat);
    RequestBody parametri =  RequestBody.create(MediaType.parse("application/json; charset=utf-8"), sParametri);

    apiClientServis.syncPomDoks(parametri).enqueue(new Callback<String>() {
      @Override
      public void onResponse(Call<String> call, Response<String> response) {
        String odgovor;
        try {
          if (response.isSuccessful())
            odgovor = response.body();
          else {
            odgovor = response.raw().code()
                    + response.errorBody().string();
          }
        } catch (Exception e) {
          odgovor = "EXC: " + e.getMessage();
        }

        if (odgovor != null) {

          if (odgovor.equals("USPJESNA RAZMJENA")) {
            DBHandler.SyncPomDoksLokalnoOznacavanje(Objekat);
            setProgresPublish("Pomoćni dokumenti razmjenjeni");
          }
          else if(odgovor.contains("licenci za AMI")) {
            setProgresPublish("Nemate dovoljan broj licenci za AMI !");
            mutableObavjestenja.postValue("Nemate dovoljan broj licenci za AMI. Razmjena nije moguća!");
          }
          else {
            setProgresPublish(odgovor);
          }
        }
      }
      @Override
      public void onFailure(Call<String> call, Throwable t) {
        setProgresPublish(t.getMessage());
      }
    });
  }

  /**
   * Reads two document batches and the auxiliary documents from the database and starts one upload
   * for each that is not empty, then counts its one task down at once without waiting for the
   * replies. It uses setValue, so startSync must be called on the main thread.
   */
  private void SyncProdaja() {
    // The two batches differ only by the number passed to DBHandler; each goes out on its own
    // call.
    JSONObject jedinicni = DBHandler.SyncDokumente(mFirma, 30);
    if (jedinicni.length() > 0)
      PojedinacnaSync(jedinicni, 0);
    else
      setProgresPublish("Nema predračuna za razmjenu");

    jedinicni = DBHandler.SyncDokumente(mFirma, 10);
    if (jedinicni.length() > 0)
      PojedinacnaSync(jedinicni, 1);
    else
      setProgresPublish("Nema narudžbi za razmjenu");

    jedinicni = DBHandler.SyncPomDokumente(mFirma);
    if (jedinicni.length() > 0)
      PojedinacniSyncPomDok(jedinicni);
    else
      setProgresPublish("Nema pomoćnih dok za razmjenu");

    // For kinds 0 and 32 this is the only counted task, so this decrement reaches 0 and posts the
    // finish line before CRM and visits run.
    jedanZadatakManje();
    if (mBrojZadataka == 0) {
      setProgresPublish("Sinhronizacija završena");
      mutableObavjestenja.setValue("Završeni dokumenti");
    }
  }

  //-END------------END----------END-----ROBNA RAZMJENA---------END------END-------END------
  //-START---------START-------START-------------- CRM + POSJETE ---------START-----START------

  private void SyncZadatkeKomplet() {
    // Starts the task download, uploads local CRM tasks and the salesperson's locations, all
    // enqueued, and counts two tasks down before returning, one after the CRM part and one after
    // visits. Neither decrement waits for a reply, which is why startSync offsets them.
    setProgresPublish("Razmjena CRM i posjete...");
    // The download and the upload below run side by side; nothing orders their replies.
    PreuzmiZadatkeSaClouda();
    // Tasks waiting to be sent for this company and the session user; an empty object sends
    // nothing.
    JSONObject zadaci = DBHandler.dajListuZadatakaZaSlanje(mFirma,SessionManager.getInstance().getUsername());

    if(zadaci.length() > 0) {

      String sParametri = UtilsHttp.buildPostParameters(zadaci);
      RequestBody parametri =  RequestBody.create(MediaType.parse("application/json; charset=utf-8"), sParametri);

      apiClientServis.syncZadatkeNaServer(parametri).enqueue(new Callback<ZadaciKljuceviResponse>() {
        @Override
        public void onResponse(Call<ZadaciKljuceviResponse> call, Response<ZadaciKljuceviResponse> response) {
          try {
            if (!response.isSuccessful() || response.body() == null )
              return;

            // Each pair links a local task ID to the ID the server gave it; images are uploaded
            // pair by pair, and then the local keys are refreshed with the whole list.
            if(response.body().getBroj() > 0) {
              List<KljuceviParovi> parovi = response.body().getListaParova();
              for (int i=0; i <parovi.size(); i++)
                SlanjeSlikaUzZadatke(parovi.get(i).getInterniID(), parovi.get(i).getNoviID());

              DBHandler.osvjeziKljuceveNakonSlanjaZadataka(parovi);
            } else
              response.body().getGreska(); //ova se vrijednost za sada ne koristi

          } catch (Exception e) {
            // Any exception in this handling, including from preparing the image uploads, becomes
            // one CRM notice; pairs after the failing one are not handled and the keys are not
            // refreshed.
            mutableObavjestenja.postValue("CRM:" + e.getMessage());
          }

        }
        @Override
        public void onFailure(Call<ZadaciKljuceviResponse> call, Throwable t) {
          mutableObavjestenja.postValue("CRM:" + t.toString());
        }
      });
    }
    // CRM counts down here, before the upload has answered.
    jedanZadatakManje();
    setProgresPublish("CRM...OK");


    //-----------------ASINHRONO ------ SLANJE LOKACIJA KOMERCIJALISTA------------------------------------------
    JSONObject lokacije = new JSONObject();
    // Salesperson locations for this company and user; they are uploaded only when there are any.
    lokacije = DBHandler.syncLokacijeKomercijalista(mFirma, SessionManager.getInstance().getUsername());

    if(lokacije.length() > 0) {
      String sParametri = UtilsHttp.buildPostParameters(lokacije);
      RequestBody parametri =  RequestBody.create(MediaType.parse("application/json; charset=utf-8"), sParametri);

      apiClientServis.prenesiLokacijeNaServer(parametri).enqueue(new Callback<String>() {
        @Override
        public void onResponse(Call<String> call, Response<String> response) {
          String odgovor;
          try {
            if (response.isSuccessful()) {
              odgovor = response.body();
              // Deletes the sent locations on any successful reply, whatever its body says.
              DBHandler.obrisiPreneseneLokacije(mFirma, SessionManager.getInstance().getUsername());
            }
            else {
              odgovor = response.raw().code() + response.errorBody().string();
              mutableObavjestenja.postValue("Posjete:" + odgovor);
            }
          } catch (Exception e) {
            mutableObavjestenja.postValue("Posjete:" + e.getMessage());
          }
        }
        @Override
        public void onFailure(Call<String> call, Throwable t) {
          mutableObavjestenja.postValue("Posjete:" + t.toString());
        }
      });
    }

    // Visits step. Together with the CRM step above, these are the two steps that startSync offsets.
    jedanZadatakManje();
    setProgresPublish("Posjete...OK");
    if (mBrojZadataka == 0) {
      setProgresPublish("Sinhronizacija završena");
      mutableObavjestenja.postValue("Sa posjetama smo završili razmjenu");
    }
  }


  /**
   * Uploads each unsent image of one task under the server's task ID, one enqueued multipart
   * request per image, and marks an image sent only on a successful reply; the rest stay unsent
   * for a later run. It runs inside the CRM reply callback, so the image preparation below happens
   * there.
   */
  private void SlanjeSlikaUzZadatke(int iInterniID, int iNoviID) {

    List<Slike> slike = new ArrayList<>();
    slike = DBHandler.dajListuNeposlanihSlika(mFirma, iInterniID);

    if(slike !=null) {
      for (int i=0; i<slike.size(); i++) {
        // Kept as finals for the callback, which needs the image ID after the loop has moved on.
        final int slika_id = slike.get(i).getID();
        final String absolutePathOfImage= slike.get(i).getNaziv();

        File fileLokacijaSlike = new File(absolutePathOfImage);

        String sTip = String.valueOf(slike.get(i).getTip());
        String sPutanja = fileLokacijaSlike.getName();

        // The upload name is the type, an underscore and the file name; e.g. type 2 and
        // /x/IMG_1.jpg give 2_IMG_1.jpg.
        sPutanja = sTip + "_" + sPutanja;

        // Built per image from a different RetroClient factory than apiClientServis.
        final RetroInterface apiClientUpload = RetroClient.getRetroNoCacheClient().create(RetroInterface.class);

        // The bytes sent are those CameraUtiles.decodeSliku produces, not the file read as it is
        // stored.
        byte[] bajtoviSlike = CameraUtiles.decodeSliku(absolutePathOfImage, 6, 75).toByteArray();

        MultipartBody.Part body =
                MultipartBody.Part.createFormData("upload", sPutanja, RequestBody.create(MediaType.parse("image/*"), bajtoviSlike));

        apiClientUpload.UploadiSLika(mFirma, iNoviID, body).enqueue(new Callback<String>() {
          @Override
          public void onResponse(Call<String> call, Response<String> response) {
            String message="";
            try {
              if (response.isSuccessful()) {

                // Only a successful HTTP reply marks the image; its body is not checked.
                DBHandler.obiljeziPoslanuSliku(slika_id, mFirma);
                String imgURL = response.body();

              } else {
                String error =
                        response.raw().code()
                                + response.errorBody().string();
              }
            } catch (Exception e) {
              message=e.getMessage();
              e.printStackTrace();
            }

          }
          @Override
          public void onFailure(Call<String> call, Throwable t) {
            t.printStackTrace();
          }
        });
      }
    }
  }


  /**
   * Downloads tasks for the company and, only after writing a non-empty list locally, tells the
   * server through ObiljeziPreuzimanjeZadataka. Errors go to the log, not to the notices, and this
   * download is not counted.
   */
  private void PreuzmiZadatkeSaClouda() {

    apiClientServis.listaZadataka(mFirma, 0).enqueue(new Callback<ZadatResponse>() {
      @Override
      public void onResponse(Call<ZadatResponse> call, Response<ZadatResponse> response) {
        try {
          if (!response.isSuccessful() || response.body() == null || response.body().getBroj() < 1)
            return;

          DBHandler.syncListuZadatakaSaClouda(mFirma, response.body().getListaZadataka());
          ObiljeziPreuzimanjeZadataka();

        } catch (SecurityException se) {
          Log.e("PomFunk3", se.getMessage());
        }

      }
      @Override
      public void onFailure(Call<ZadatResponse> call, Throwable t) {
        Log.e("PomFunk4", t.toString());
      }
    });


  }

  /**
   * Tells the server the tasks were taken; the reply is read and not acted on, and a failed
   * request is ignored.
   */
  private void ObiljeziPreuzimanjeZadataka() {

    apiClientServis.obiljeziPreuzimanje(mFirma).enqueue(new Callback<String>() {
      @Override
      public void onResponse(Call<String> call, Response<String> response) {
        String odgovor;
        try {
          if (response.isSuccessful()) {
            odgovor = response.body();
          }
          else {
            odgovor = response.raw().code() + response.errorBody().string();
          }
        } catch (Exception e) {
          e.getMessage();
        }
      }
      @Override
      public void onFailure(Call<String> call, Throwable t) {
      }
    });



  }






  //-END--------------END--------------END----------CRM + POSJETE ---------END------END---------



}
