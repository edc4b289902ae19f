/*
 * Backs the exit-control screens by holding header lists, the chosen warehouse and accounting
 * unit, the selected document package, its lines and expiry batches, and snackbar messages, all as
 * LiveData. Changing the warehouse, accounting unit or document type reruns the matching Retrofit
 * header query; the first two can skip the reload. Each header's picking status is computed from
 * lines kept in the local database. The two line loaders read the local database first and go to
 * the cloud only when nothing is stored, then save what they fetched. The closing methods send
 * local picks to the server and delete the local copy only on specific success replies.
 */
package ba.eline.android.ami.model;

import android.app.Application;
import android.util.SparseArray;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import ba.eline.android.ami.AppControler;
import ba.eline.android.ami.R;
import ba.eline.android.ami.klase.ObrJedinica;
import ba.eline.android.ami.klase.RokStavke;
import ba.eline.android.ami.klase.Skladiste;
import ba.eline.android.ami.klase.Stavka;
import ba.eline.android.ami.klase.StavkaSaRokom;
import ba.eline.android.ami.klase.Zaglavlje;
import ba.eline.android.ami.model.paketiklasa.KontrolaPaket;
import ba.eline.android.ami.model.paketiklasa.KontrolaStavka;
import ba.eline.android.ami.model.paketiklasa.KontrolaZbirnaRokovi;
import ba.eline.android.ami.model.paketiklasa.PartnerDugovanje;
import ba.eline.android.ami.model.paketiklasa.SnackPaket;
import ba.eline.android.ami.model.paketiklasa.StavkaSaRokomPaket;
import ba.eline.android.ami.retrofitbaza.RetroClient;
import ba.eline.android.ami.retrofitbaza.RetroInterface;
import ba.eline.android.ami.retrofitklase.KontrolaStaResponse;
import ba.eline.android.ami.retrofitklase.RobnoStaResponse;
import ba.eline.android.ami.retrofitklase.RobnoZagResponse;
import ba.eline.android.ami.sistem.SessionManager;
import ba.eline.android.ami.sqlite.DBHandler;
import ba.eline.android.ami.utility.UtilsHttp;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Every LiveData here starts with no value, so getValue returns null until its setter or loader
 * has run. The plain fields further down hold filter choices that the queries read when they are
 * built.
 */
public class KontrolaIzlazaViewModel extends AndroidViewModel {
    //liste koje na sebi nosi viewmodel
    private final MutableLiveData<List<Zaglavlje>> mutableListZaglavlja;//liste zaglavlja
    /**
     * Lines of the selected document, set by populateStavke from either the local database or a
     * cloud fetch.
     */
    private final MutableLiveData<List<Stavka>> mutableListStavke;//lista stavki
    /**
     * Lines with expiry batches for a grouped control, filled by populateStavkeSaRokovima from a
     * local copy or from the cloud.
     */
    private final MutableLiveData<List<StavkaSaRokom>> mutableListaStavkeSaRokom;
    //izabrani podaci trenutnog fragmenta (index fragmenta, naslov forme, skladiste i sl.)
    private final MutableLiveData<Integer> indexFragmenta;//za praćenje kad se rotira ekran na kojoj smo poziciji
    private final MutableLiveData<String> mutableNaslovForme;//naslov forme se prima iz fragmenta lista zaglavlja
    private final MutableLiveData<List<Skladiste>> mutableListSkladista;//čuvati sve raspoložive listom da se ne bi ponovo i ponovo otvarala baza
    private final MutableLiveData<KontrolaPaket> mutablePaket;//paket podataka zaglavlja za kontrolu izlaza
    private final MutableLiveData<Skladiste> mutableOdabranoSkladiste;//odabrano skladište
    private final MutableLiveData<SnackPaket> mutableObavjestenja;//obavještenja o grešci čitanja ili slanja
    private final MutableLiveData<KontrolaStavka> mutableStavka;//stavka za editor
    /**
     * Set to 1 by setPaketStavke whenever a new package is chosen, so a 0 seen by observers can
     * only come from a successful close in zakljuciDokumentNaCloud.
     */
    private final MutableLiveData<Integer> mutableStatusNekeRadnje;//status zaključenja dokumenta: 0 ako je OK, u suprotnom 1
    private final MutableLiveData<ObrJedinica> mutableOdabranaObrJed;
    /**
     * Accounting units read from the local database by populateObracunskeJedinice.
     */
    private final MutableLiveData<List<ObrJedinica>> mutableListObracunskih;
    /**
     * End-of-day header list, filled by populateListuKrajaDana using the warehouse, accounting
     * unit and document type fields.
     */
    private final MutableLiveData<List<Zaglavlje>> mutableListKrajaDana;
    /**
     * Holds the placeholder set at the start of setProvjeraDugaPartnera until a usable balance
     * reply replaces it.
     */
    MutableLiveData<PartnerDugovanje> mutableDugPartnera;
    private final MutableLiveData<List<RokStavke>> mutableRokoviStavke;//lista sa rokovima za neku stavku, koju koristi fragment editor
    /**
     * Published only through setPaketRokova; this class never reads it back.
     */
    private final MutableLiveData<KontrolaZbirnaRokovi> mutablePaketRokova;
    /**
     * Pairs a batch line with a batch number for an edit. A new pair is created on each
     * setPaketStavkeSaRokom call.
     */
    private final MutableLiveData<StavkaSaRokomPaket> mutablePaketSTavkeSaRokom;

    /**
     * Posted as false on a transport failure, on an unsuccessful reply, when a local copy already
     * exists, and when no package is set.
     */
    private final MutableLiveData<Boolean> mutableTrebamOznacitiDaSamUzeoZbirnoIzdvajanje; //true ako su stavke zbirne kontrole preuzete sa clouda

    //varijable fragmenta
    private Integer kopijaIndexa = 0; // kopija indeksa fragmenta
    /**
     * Warehouse id sent with both header queries. It is 1 until setSkladiste stores the chosen
     * warehouse's id.
     */
    private int spinerSkladista = 1;// kopija spinera skladišta za potrebe pregleda zaglavlja
    /**
     * Document type sent with both header queries. The value 2 also stops populateZaglavljaIzlaza
     * from reading local lines.
     */
    private int predracuni_fakture = 0; //tip dokumenata koji se prikazuju
    private double decKol = 0; //izabrana količina
    /**
     * Paired with decKol: setKolicina writes both, while resetujPostavioKolicinu clears only this
     * flag.
     */
    private boolean mijenjaoKol = false; //postavi true samo kad si uradio promjenu količine ili popusta
    /**
     * Accounting unit code for the end-of-day query. It stays "00" until setObrJedinica runs.
     */
    private String spinerObrJed = "00";

    /**
     * Initialised from the session in the constructor. Afterwards it changes only through
     * setPretragaPoBarkodovima.
     */
    private boolean pretragaPoBarkodovima;

    /**
     * Built once per view model with the session user name. The two e-mail methods create their
     * own client for each send instead.
     */
    private final RetroInterface apiServis;

    /**
     * Session values are read once here. A later change of the session user or of the barcode
     * setting does not reach an existing instance.
     */
    public KontrolaIzlazaViewModel(@NonNull Application application) {
        super(application);

        mutableStavka = new MutableLiveData<>();
        mutableObavjestenja = new MutableLiveData<>();
        mutablePaket = new MutableLiveData<>();
        mutableOdabranoSkladiste = new MutableLiveData<>();
        mutableListStavke = new MutableLiveData<>();
        mutableListSkladista = new MutableLiveData<>();
        mutableNaslovForme = new MutableLiveData<>();
        mutableListZaglavlja = new MutableLiveData<>();
        indexFragmenta = new MutableLiveData<>();
        mutableListaStavkeSaRokom = new MutableLiveData<>();
        mutableStatusNekeRadnje = new MutableLiveData<>();
        mutableOdabranaObrJed = new MutableLiveData<>();
        mutableListObracunskih = new MutableLiveData<>();
        mutableListKrajaDana = new MutableLiveData<>();
        mutableDugPartnera = new MutableLiveData<>();
        mutableRokoviStavke = new MutableLiveData<>();
        mutablePaketRokova = new MutableLiveData<>();
        mutablePaketSTavkeSaRokom = new MutableLiveData<>();
        mutableTrebamOznacitiDaSamUzeoZbirnoIzdvajanje = new MutableLiveData<>();
        SessionManager session = SessionManager.getInstance();
        apiServis = RetroClient.getAuthNoCacheClient(session.getUsername()).create(RetroInterface.class); //definiši pozive web servisu
        pretragaPoBarkodovima = session.getUnosUlazIzlaz();
    }

    /**
     * Keeps a plain copy beside the LiveData, so getKopijaIndexaFragmenta returns 0 before the
     * first call while the LiveData still holds null. setValue means this must run on the main
     * thread.
     */
    public void setIndexFragmenta(Integer vrijednost){
        kopijaIndexa = vrijednost;
        indexFragmenta.setValue(vrijednost);
    }

    /**
     * Each call publishes a new StavkaSaRokomPaket, which observers of
     * getPaketStavkeSaRokomZbogIzmjene receive.
     */
    public void setPaketStavkeSaRokom(StavkaSaRokom rokom, Integer brojRoka){
        mutablePaketSTavkeSaRokom.setValue(new StavkaSaRokomPaket(rokom, brojRoka));
    }

    public LiveData<StavkaSaRokomPaket> getPaketStavkeSaRokomZbogIzmjene(){
        return mutablePaketSTavkeSaRokom;
    }

    /**
     * populateRokoveJedneStavke must run first; otherwise the batch list is null and
     * requireNonNull throws. The batch is located with indexOf, that is through RokStavke.equals.
     * Its taken quantity is then overwritten with zaRazliku in place. setValue is not called, so
     * observers of getRokoveJedneStavke receive no new event.
     */
    public void IzmjeniRok(RokStavke rok, int pozicija, double zaRazliku){
        int indexRokaZaIzmjenu = Objects.requireNonNull(mutableRokoviStavke.getValue()).indexOf(rok);
        if (indexRokaZaIzmjenu != -1) { //uradi samo ako je rok pronađen
            Objects.requireNonNull(mutableRokoviStavke.getValue()).get(indexRokaZaIzmjenu).setPreuzetaKolicina(zaRazliku);
        }
    }

    /**
     * Returns the current list object directly, which is null before populateRokoveJedneStavke.
     * Changes made by IzmjeniRok show through it.
     */
    public List<RokStavke> DajSveRokoveJedneStavke(){
        return mutableRokoviStavke.getValue();
    }

    public void populateRokoveJedneStavke(StavkaSaRokom stavkaSaRokom){
        mutableRokoviStavke.setValue(stavkaSaRokom.getListaRokova()); //rokovi stavke izabrane na listi stavki sa rokovima
    }

    public LiveData<List<RokStavke>> getRokoveJedneStavke(){
        return mutableRokoviStavke;
    }


    public int getKopijaIndexaFragmenta(){
        return kopijaIndexa;
    }


    public LiveData<Integer> getIndexFragmenta(){
        return indexFragmenta;
    }


    public void setNaslov(String klucfirme){
        mutableNaslovForme.setValue(klucfirme);
    }

    public LiveData<String> getNaslov(){
        return mutableNaslovForme;
    }

    /**
     * Observers receive true only after populateStavkeSaRokovima has processed a cloud reply with
     * a non-zero count.
     */
    public LiveData<Boolean> getTrebamOznacitiSvojePreuzimanje(){
        return mutableTrebamOznacitiDaSamUzeoZbirnoIzdvajanje;
    }

    /**
     * Reads the session company's warehouses from the local database on the calling thread. They
     * are published with setValue, so call this from the main thread.
     */
    public void populateSkladista(){
        // ucitaj listu
        List<Skladiste> listaSkladista = DBHandler.DajListuSkladista(SessionManager.getInstance().getFirma(), 0);
        mutableListSkladista.setValue(listaSkladista);
    }

    public LiveData<List<Skladiste>> getListuSkladista(){
        return mutableListSkladista;
    }


    /**
     * skladiste must not be null, because its id is read at once. The id is stored before the
     * reload, so populateZaglavljaIzlaza sends the new warehouse. Pass bezRefresha true to change
     * the selection without reloading the headers.
     */
    public void setSkladiste(Skladiste skladiste, boolean bezRefresha){
        mutableOdabranoSkladiste.setValue(skladiste);
        spinerSkladista = skladiste.getSkladID();
        if (!bezRefresha){
            populateZaglavljaIzlaza();
        }
    }


    public LiveData<Skladiste> getOdabranoSkladiste(){
        return mutableOdabranoSkladiste;
    }

    /**
     * The type is stored first so that the reload that follows sends it. Unlike the warehouse
     * setter, there is no way to skip the reload.
     */
    public void setFakturePredracuni(int vrsta){
        predracuni_fakture = vrsta;
        populateZaglavljaIzlaza();//kada god mijenjaš tip liste osvježi zaglavlja
    }


    public int getFakturePredracuni(){
        return predracuni_fakture;
    }

    /**
     * Asks the server for the open documents of the session company, current warehouse and
     * document type. A fresh result list is built on each call and published only for a successful
     * reply with a body. A count of zero or less publishes an empty list, while a failure or a
     * caught exception leaves the previous list in place.
     */
    public void populateZaglavljaIzlaza(){
        List<Zaglavlje> listaTemp = new ArrayList<>();
        // Both filter fields are read here, when the request is built. The session company is
        // looked up again on every call.
        Call<RobnoZagResponse> call = apiServis.listaFakturaUObradi(SessionManager.getInstance().getFirma(), spinerSkladista, predracuni_fakture);//firma i id skladista
        call.enqueue(new Callback<>() {
            @Override
            public void onResponse(@NonNull Call<RobnoZagResponse> call, @NonNull Response<RobnoZagResponse> response) {
                try{
                    if (response.isSuccessful() && response.body() != null){
                        if (response.body().getBroj()>0){
                            for (Zaglavlje zaglavlje : response.body().getListaZag()){
                                List<Stavka> listaStavki = new ArrayList<>();
                                // As a result, every header of type 2 ends up with status 0. The
                                // field is read when the reply arrives, not when the request was
                                // sent.
                                if (predracuni_fakture != 2) { //za tip 2 se lokalne stavke ne čitaju
                                    listaStavki = DBHandler.dajStavkeZaKontroluIzlaza(SessionManager.getInstance().getFirma(), zaglavlje.getId());
                                }
                                // Fields that this list does not show are blanked or zeroed before
                                // the header is added.
                                zaglavlje.setSkladistenaziv("");
                                zaglavlje.setPrimalac("");
                                zaglavlje.setVd(0);
                                zaglavlje.setPodvd("");
                                zaglavlje.setNapomena("");
                                zaglavlje.setNacinplacanja(0);
                                if (listaStavki.isEmpty()){ //status: 0 ništa izdvojeno, 1 djelimično izdvojeno, 2 sve stavke izdvojene u punoj količini
                                    zaglavlje.setStatus(0);
                                }else{
                                    // Walks the lines in order, comparing popust1 with izlaz. A
                                    // zero line keeps 0 unless a full line came first; a full line
                                    // keeps 2 unless a zero line came first; any other case ends
                                    // at 1 and stops. For example, [5 of 5, 3 of 3] gives 2, [0,
                                    // 0] gives 0, [0, 5 of 5] gives 1, and [2 of 5] gives 1.
                                    int tempStanje = -1;
                                    for (Stavka mojaStavka : listaStavki) {
                                        if (mojaStavka.getPopust1().equals(0.0)) {
                                            if (tempStanje != 2) {
                                                tempStanje = 0;
                                            } else {
                                                tempStanje = 1;
                                                break;
                                            }
                                        } else {
                                            if (mojaStavka.getPopust1().equals(mojaStavka.getIzlaz()) && tempStanje != 0) {
                                                tempStanje = 2;
                                            } else {
                                                tempStanje = 1;
                                                break;
                                            }
                                        }
                                    }
                                    zaglavlje.setStatus(tempStanje);
                                }
                                listaStavki.clear();
                                listaTemp.add(zaglavlje);//jednu po jednu dodaj u listu za prikaz
                            }
                        }
                        // setValue works here because Retrofit delivers enqueue callbacks on the
                        // Android main thread.
                        mutableListZaglavlja.setValue(listaTemp);
                    }
                }catch (Exception exception){
                    exception.printStackTrace();
                }
            }

            @Override
            public void onFailure(@NonNull Call<RobnoZagResponse> call, @NonNull Throwable t) {}
        });
    }

    public LiveData<List<Zaglavlje>> getListuZaglavlja(){
        return mutableListZaglavlja;
    }

    /**
     * Each new package also resets the closing status to 1, so observers treat the document as
     * open until zakljuciDokumentNaCloud reports success.
     */
    public void setPaketStavke(KontrolaPaket odabraniPaketStavki){
        mutablePaket.setValue(odabraniPaketStavki);
        mutableStatusNekeRadnje.setValue(1);
    }

    public LiveData<KontrolaPaket> getPaketStavke(){
        return mutablePaket;
    }

    public void setPaketRokova(KontrolaZbirnaRokovi pomocniPaket){
        mutablePaketRokova.setValue(pomocniPaket);
    }

    public LiveData<KontrolaZbirnaRokovi> getPaketRokova (){
        return mutablePaketRokova;
    }

    /**
     * A negative header id means the user cancelled: a type 0 message containing the id is shown,
     * for example -1 gives "Odustao korisnik: -1", and nothing is sent. Otherwise the method
     * builds a root object with one key, email. Its value holds the company, user, address, header
     * id, document type and the header's locally stored lines. The server's reply or the error is
     * then shown as a snackbar message.
     */
    public void posaljiEmailObavjestenja(int idZaglavlja, String poljeSaMailom, int iden) {
        if (idZaglavlja < 0) {
            String poruka = "Odustao korisnik: " + idZaglavlja;
            mutableObavjestenja.setValue(new SnackPaket(poruka, 0));
            return;
        }

        JSONObject finalniJSON = new JSONObject();
        JSONObject jsonObjekat = new JSONObject();

        Callback<String> callback = new Callback<String>() {
            @Override
            public void onResponse(@NonNull retrofit2.Call<String> call, @NonNull retrofit2.Response<String> response) {
                // Ovo se izvršava na glavnoj niti, pa je bezbedno setovati LiveData
                String finalniOdgovor;
                try {
                    if (response.isSuccessful()) {
                        finalniOdgovor = response.body();
                    } else {
                        // An unsuccessful reply is shown as the HTTP code joined to the error
                        // body, for example 500 and "error" become "500error". Any exception here,
                        // including a missing error body, is shown as "EXC: " followed by its
                        // message.
                        finalniOdgovor = response.raw().code() + response.errorBody().string();
                    }
                } catch (Exception e) {
                    finalniOdgovor = "EXC: " + e.getMessage();
                }
                // Server replies, including HTTP errors, use type 0. Only the transport failure
                // below uses type 1.
                mutableObavjestenja.setValue(new SnackPaket(finalniOdgovor, 0));
            }

            @Override
            public void onFailure(@NonNull retrofit2.Call<String> call, @NonNull Throwable t) {
                // Ovo se izvršava na glavnoj niti, pa je bezbedno setovati LiveData
                String povratnaPorukaGreske = (String.format(AppControler.getInstance().getResources().getString(R.string.email_greska_slanja), t.getMessage()));
                mutableObavjestenja.setValue(new SnackPaket(povratnaPorukaGreske, 1));
            }
        };

        try{
            jsonObjekat.put("firmaid", SessionManager.getInstance().getFirma());
            jsonObjekat.put("username", SessionManager.getInstance().getUsername());
            jsonObjekat.put("naemail", poljeSaMailom);
            jsonObjekat.put("zagid", idZaglavlja);
            jsonObjekat.put("predracunfaktura", iden);
            // lista stavki dokumenta iz lokalne baze
            jsonObjekat.put("stavke", DBHandler.dajStavkeZaKontroluIzlazJSON(SessionManager.getInstance().getFirma(), idZaglavlja));

            // Dodaj objekat "jsonObjekat" u korijenski objekat "finalniJSON" pod ključem "email"
            finalniJSON.put("email", jsonObjekat);

            // Serijalizuj samo korijenski JSON objekat
            String jsonStringZaSlanje = UtilsHttp.buildPostParameters(finalniJSON);

            RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonStringZaSlanje);
            // The request is sent asynchronously, and its result arrives only through the callback
            // above.
            RetroClient.getAuthNoCacheClient().create(RetroInterface.class).posaljiEmailIsporuke(body).enqueue(callback);

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Follows the same flow as posaljiEmailObavjestenja but without the cancel check. The given
     * text goes under textemaila, and no document lines are attached.
     */
    public void posaljiEmailKrajDana(String adresaPrimaoca, String sadrzajML){

        JSONObject finalniJSON = new JSONObject();
        JSONObject jsonObjekat = new JSONObject();

        Callback<String> callback = new Callback<String>() {
            @Override
            public void onResponse(@NonNull retrofit2.Call<String> call, @NonNull retrofit2.Response<String> response) {
                // Ovo se izvršava na glavnoj niti, pa je bezbedno setovati LiveData
                String finalniOdgovor;
                try {
                    if (response.isSuccessful()) {
                        finalniOdgovor = response.body();
                    } else {
                        // Same reply handling as the delivery e-mail: either the HTTP code plus
                        // the error body, or "EXC: " plus the exception message.
                        finalniOdgovor = response.raw().code() + response.errorBody().string();
                    }
                } catch (Exception e) {
                    finalniOdgovor = "EXC: " + e.getMessage();
                }
                mutableObavjestenja.setValue(new SnackPaket(finalniOdgovor, 0));
            }

            @Override
            public void onFailure(@NonNull retrofit2.Call<String> call, @NonNull Throwable t) {
                // Ovo se izvršava na glavnoj niti, pa je bezbedno setovati LiveData
                String povratnaPorukaGreske = (String.format(AppControler.getInstance().getResources().getString(R.string.email_greska_slanja), t.getMessage()));
                mutableObavjestenja.setValue(new SnackPaket(povratnaPorukaGreske, 1));
            }
        };

        try{
            jsonObjekat.put("firmaid", SessionManager.getInstance().getFirma());
            jsonObjekat.put("username", SessionManager.getInstance().getUsername());
            jsonObjekat.put("naemail", adresaPrimaoca);
            jsonObjekat.put("textemaila", sadrzajML);

            // Dodaj objekat "jsonObjekat" u korijenski objekat "finalniJSON" pod ključem "email"
            finalniJSON.put("email", jsonObjekat);

            // Serijalizuj samo korijenski JSON objekat
            String jsonStringZaSlanje = UtilsHttp.buildPostParameters(finalniJSON);

            RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonStringZaSlanje);
            RetroClient.getAuthNoCacheClient().create(RetroInterface.class).posaljiEmailKontroleKrajDana(body).enqueue(callback);

        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * This is the single channel for user messages in this class. The int in SnackPaket is 0 for
     * server texts and notices, 1 for transport failures and 2 for the one count case in
     * populateStavkeSaRokovima. setObavjestONeslaganjuIzdvojenihKolicina is the exception: it
     * passes its caller's type.
     */
    public LiveData<SnackPaket> getObavjestZaSnackbar(){
        return mutableObavjestenja;
    }

    /**
     * Uses postValue, unlike the setValue-based setters, so it may be called from a worker thread.
     * The message reaches observers on a later main-thread pass.
     */
    public void setObavjestONeslaganjuIzdvojenihKolicina(String rezultat, int tip ){
        mutableObavjestenja.postValue(new SnackPaket(rezultat, tip));
    }

    public void setPretragaPoBarkodovima(boolean vrijednost){
        pretragaPoBarkodovima = vrijednost;
    }

    public boolean getPretragaPoBarkodovima(){
        return pretragaPoBarkodovima;
    }

    public void setStavku(KontrolaStavka odabranaStavka){
        mutableStavka.setValue(odabranaStavka);
    }

    public LiveData<KontrolaStavka> getStavku(){
        return mutableStavka;
    }

    /**
     * Loads the batch lines of a grouped control, keyed by customer and numeric document number.
     * getBrojDokumenta must parse as an int, or Integer.parseInt throws. A stored local copy is
     * used first. Otherwise the cloud is asked with the key customer_number; for example, customer
     * K7 and document 15 give K7_15.
     */
    public void populateStavkeSaRokovima(){
        KontrolaPaket kontrolaPaket = mutablePaket.getValue();
        List<StavkaSaRokom> localnaBaza;
        // Stays false. It is posted for the paths that do not fetch from the cloud.
        Boolean trebamOznaciti = false;
        if (kontrolaPaket != null) {
            localnaBaza = DBHandler.dajStavkeSaRokovimaZaZbirnuKontrolu(SessionManager.getInstance().getFirma(), kontrolaPaket.getKupac(), Integer.parseInt(kontrolaPaket.getBrojDokumenta()));
            if (localnaBaza.isEmpty()){ //nema lokalne kopije, stavke se traže sa clouda
                String kljucDokumenta = kontrolaPaket.getKupac() + "_" + kontrolaPaket.getBrojDokumenta();
                Call<KontrolaStaResponse> callWS = apiServis.listaKontrolaStavkeZbirnoSaRkovovima(SessionManager.getInstance().getFirma(), kljucDokumenta);
                callWS.enqueue(new Callback<KontrolaStaResponse>() {
                    @Override
                    public void onResponse(@NonNull Call<KontrolaStaResponse> call, @NonNull Response<KontrolaStaResponse> response) {
                        List<StavkaSaRokom> pomocnaLista = new ArrayList<>();
                        try {
                            if (response.isSuccessful()) {
                                if (response.body() != null) {
                                    int broj = response.body().getBroj();
                                    if (broj != 0) {
                                        List<StavkaSaRokom> listaCloud = response.body().getListaSta();
                                        for (int brojac = 0; brojac < listaCloud.size(); brojac++) {
                                            StavkaSaRokom novaStavka = new StavkaSaRokom();
                                            novaStavka.setId(listaCloud.get(brojac).getId());
                                            novaStavka.setSifra(listaCloud.get(brojac).getSifra());
                                            novaStavka.setNazivArtikla(listaCloud.get(brojac).getNazivArtikla());
                                            novaStavka.setIzlaz(listaCloud.get(brojac).getIzlaz());
                                            // Each fetched line starts with nothing issued,
                                            // whatever the server sent for that field.
                                            novaStavka.setIzdataKolicina(0.0);
                                            novaStavka.setLokacija(listaCloud.get(brojac).getLokacija());
                                            novaStavka.setListaRokova(listaCloud.get(brojac).getListaRokova());
                                            pomocnaLista.add(novaStavka);
                                        }
                                        // Lines are saved locally before they are published, so a
                                        // later call finds the local copy and does not fetch
                                        // again.
                                        DBHandler.SnimiStavkeZbirneNaruzbeSaRokovimaLokalno(pomocnaLista, SessionManager.getInstance().getFirma(), kontrolaPaket.getKupac(), Integer.parseInt(kontrolaPaket.getBrojDokumenta()));
                                        // The list goes out with setValue at once, while the flag
                                        // and the message use postValue. List observers therefore
                                        // run before the flag observers.
                                        mutableListaStavkeSaRokom.setValue(pomocnaLista);
                                        mutableTrebamOznacitiDaSamUzeoZbirnoIzdvajanje.postValue(true);
                                        mutableObavjestenja.postValue(new SnackPaket("Stavke sa Cloud-a", 0)); //obavjesti korisnika da su stavke uzete sa cloud-a
                                    }
                                    // A count of -42 shows the resource message with type 2. This
                                    // if is separate from the non-zero test above.
                                    if(broj == -42){
                                        mutableObavjestenja.postValue(new SnackPaket(AppControler.getInstance().getResources().getString(R.string.obavjest_stavke_kontrole_vec_preuzete), 2));
                                    }
                                }
                            } else {
                                mutableTrebamOznacitiDaSamUzeoZbirnoIzdvajanje.postValue(false);
                            }
                        }catch (SecurityException exception){
                            mutableTrebamOznacitiDaSamUzeoZbirnoIzdvajanje.postValue(false);
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<KontrolaStaResponse> call, @NonNull Throwable t) {
                        mutableTrebamOznacitiDaSamUzeoZbirnoIzdvajanje.postValue(false);
                        mutableObavjestenja.setValue(new SnackPaket(t.getMessage(), 1));
                    }
                });
            }else{
                mutableTrebamOznacitiDaSamUzeoZbirnoIzdvajanje.postValue(trebamOznaciti); //lokalna kopija
                mutableListaStavkeSaRokom.setValue(localnaBaza);
            }
        }else{
            mutableTrebamOznacitiDaSamUzeoZbirnoIzdvajanje.postValue(trebamOznaciti);
        }
    }

    /**
     * Loads the selected document's lines by its rmzID. Local rows are used when any exist.
     * Otherwise the lines are fetched from the cloud, saved locally and shown. When the reply is
     * unsuccessful or has a count of zero or less, nothing is published.
     */
    public void populateStavke(){
        KontrolaPaket kontrolaPaket = mutablePaket.getValue();
        if (kontrolaPaket != null){
            List<Stavka> listaLokalna = DBHandler.dajStavkeZaKontroluIzlaza(SessionManager.getInstance().getFirma(), kontrolaPaket.getRmzID());
            if (listaLokalna.size() == 0){ //nema lokalnih stavki, uzmi ih sa clouda
                int tipStanja = 0;
                // tipStanja is 0, or 5 when the session's stock display setting is on. The server
                // receives the value unchanged.
                if (SessionManager.getInstance().getPrikazStanja()){
                    tipStanja = 5;
                }
                retrofit2.Call<RobnoStaResponse> call = apiServis.listaKontroaIzlazaExt(SessionManager.getInstance().getFirma(), kontrolaPaket.getRmzID(), tipStanja);
                call.enqueue(new Callback<>() {
                    @Override
                    public void onResponse(@NonNull retrofit2.Call<RobnoStaResponse> call, @NonNull Response<RobnoStaResponse> response) {
                        List<Stavka> pomocnaLista = new ArrayList<>();
                        try{
                            if (response.isSuccessful() && response.body() != null){
                                if (response.body().getBroj()>0){
                                    List<Stavka> listaCloud = response.body().getListaSta();
                                    for (int brojac = 0; brojac < listaCloud.size(); brojac++) {
                                        Stavka novaStavka = new Stavka();
                                        novaStavka.setId(listaCloud.get(brojac).getId());
                                        novaStavka.setRmzid(listaCloud.get(brojac).getRmzid());
                                        // Code and name are trimmed. Fields the server does not
                                        // fill get fixed defaults before saving: tarifa E,
                                        // porezpos 17 and zero for the other amounts.
                                        novaStavka.setSifra(listaCloud.get(brojac).getSifra().trim());
                                        novaStavka.setKataloski(listaCloud.get(brojac).getKataloski());
                                        novaStavka.setNazivArtikla(listaCloud.get(brojac).getNazivArtikla().trim());
                                        novaStavka.setUnesenibarkod(listaCloud.get(brojac).getUnesenibarkod());
                                        novaStavka.setJm("");
                                        novaStavka.setIzlaz(listaCloud.get(brojac).getIzlaz());
                                        novaStavka.setVpc(listaCloud.get(brojac).getVpc());
                                        novaStavka.setMpc(listaCloud.get(brojac).getMpc());
                                        novaStavka.setPopustpos(listaCloud.get(brojac).getPopustpos());
                                        novaStavka.setPopust1(listaCloud.get(brojac).getPopust1());
                                        novaStavka.setPopust2(0D);
                                        novaStavka.setPopust3(0D);
                                        novaStavka.setPopust4(0D);
                                        novaStavka.setTarifa("E");
                                        novaStavka.setPorezpos(17D);
                                        novaStavka.setPorez(0D);
                                        novaStavka.setVpv(0D);
                                        novaStavka.setMpv(0D);
                                        pomocnaLista.add(novaStavka);
                                    }
                                    // The package's current header status is passed to the save
                                    // call together with the lines.
                                    DBHandler.snimiStavkeNarudzbeLokalno(pomocnaLista, SessionManager.getInstance().getFirma(), kontrolaPaket.getStatusZaglavlja());
                                    mutableListStavke.setValue(pomocnaLista);
                                    mutableObavjestenja.postValue(new SnackPaket("Stavke sa Cloud-a", 0));
                                }
                            }
                        }catch(SecurityException exception){
                            //greška se ignoriše
                        }
                    }

                    @Override
                    public void onFailure(@NonNull retrofit2.Call<RobnoStaResponse> call, @NonNull Throwable t) {
                        mutableObavjestenja.setValue(new SnackPaket(t.getMessage(), 1));//obavještenje o pogrešnom učitavanju stavki
                    }
                });
            }else{
                // The header status is read back from the first stored line's porezpos and
                // truncated to int, so 2.0 gives 2. This branch runs only when the list has at
                // least one line, so get(0) always finds one.
                kontrolaPaket.setStatusZaglavlja(listaLokalna.get(0).getPorezpos().intValue());
                mutableListStavke.setValue(listaLokalna);
            }
        }
    }

    /**
     * Tells the server that this device took the grouped control's lines. It uses the same
     * customer_number key as populateStavkeSaRokovima. Only a transport failure reaches the
     * snackbar, as a type 1 message.
     */
    public void posaljiSvimaDaSamPreuzeoStavkeZbirnogIzdvajanja(){
        //formiraj šifru preuzimanja
        KontrolaPaket odabraniPaket = mutablePaket.getValue();
        if (odabraniPaket != null){
            String kljucDokumenta = odabraniPaket.getKupac() + "_" + odabraniPaket.getBrojDokumenta();
            retrofit2.Call<String> callWS = apiServis.OznaciDaSamPreuzeoZbirnuKontroluSaRokovima(SessionManager.getInstance().getFirma(), kljucDokumenta);
            callWS.enqueue(new Callback<>() {
                @Override
                public void onResponse(@NonNull retrofit2.Call<String> call, @NonNull Response<String> response) {
                    String rezultat;
                    try {
                        if (response.isSuccessful()) {
                            rezultat = response.body();
                        } else {
                            rezultat = response.raw().code() + response.errorBody().string();
                        }
                    } catch (Exception exception) {
                        rezultat = exception.getMessage();
                    }
                }

                @Override
                public void onFailure(@NonNull retrofit2.Call<String> call, @NonNull Throwable t) {
                    mutableObavjestenja.setValue(new SnackPaket(t.getMessage(), 1));
                }
            });
        }
    }

    /**
     * Runs the local delete and then confirms with a type 0 message through setValue, so call it
     * from the main thread.
     */
    public void ponistiLokalnuKopijuStavkiZbirneKontroleSaRokovima(String brojDokumenta, int broadBroj){
        DBHandler.DeleteLokalnuVerzijuZbirnogPreuzimanja();
        mutableObavjestenja.setValue(new SnackPaket("Poništene sve prethodne verzije stavki!", 0));
    }

    public LiveData<List<StavkaSaRokom>> getStavkeSaRokomLista(){
        return mutableListaStavkeSaRokom;
    }

    public LiveData<List<Stavka>> getStavkeLista(){
        return mutableListStavke;
    }

    /**
     * Collects the batch picks for the given key and rmzid from the local database. An empty JSON
     * object means nothing is sent. Local rows are deleted only when the reply is exactly USPJESNA
     * RAZMJENA. A reply containing the licence phrase gets its own message. Any other reply, a
     * null body or a transport failure leaves the local rows and shows nothing.
     */
    public void zakljuciZbirnoIzdvajanjeNaCloudu(String kljucPreuzimanja, int rmzid){
        //pošalji rokove zbirne kontrole sa uređaja na cloud
        JSONObject temp=DBHandler.SyncRokoveZbirneKontrole(SessionManager.getInstance().getFirma(), kljucPreuzimanja, rmzid);
        // The database read above runs synchronously on the calling thread, before any request is
        // made.
        if (temp.length() > 0) {
            String parametriZaSlanje = UtilsHttp.buildPostParameters(temp);
            RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), parametriZaSlanje);
            Call<String> callSta = apiServis.syncRokoveZbirnogIzdvajanja(body);
            callSta.enqueue(new Callback<>() {
                @Override
                public void onResponse(@NonNull retrofit2.Call<String> call, @NonNull Response<String> response) {
                    String finalniOdgovor;
                    try {
                        if (response.isSuccessful()) {
                            finalniOdgovor = response.body();
                        } else {
                            finalniOdgovor = response.raw().code() + response.errorBody().string();
                        }
                    } catch (Exception exception) {
                        finalniOdgovor = "EXC: " + exception.getMessage();
                    }
                    if (finalniOdgovor != null){
                        if (finalniOdgovor.equals("USPJESNA RAZMJENA")) {
                            DBHandler.DeleteLokalnuVerzijuZbirnogPreuzimanja();
                            mutableObavjestenja.postValue(new SnackPaket("Uspješno ste razmjenili dokument.", 0));
                        }else{
                            if (finalniOdgovor.contains("licenci za AMI")){
                                mutableObavjestenja.postValue(new SnackPaket("Nemate dovoljan broj licenci za AMI. Razmjena nije moguća!", 0));
                            }
                        }
                    }
                }

                @Override
                public void onFailure(@NonNull retrofit2.Call<String> call, @NonNull Throwable t) {
                }
            });
        }
    }
    /**
     * Sends the full control's local picks for the selected document. Only a reply body starting
     * with USPJESNA deletes the local lines, and no message or status is published on any path.
     * The package read before the request decides which lines are deleted, even if another package
     * is selected in the meantime.
     */
    public void zakljuciStavkeNaCloudPunaKontrola(){
        KontrolaPaket kontrolaPaket = mutablePaket.getValue();
        if (kontrolaPaket != null){
            JSONObject temp = DBHandler.dajStavkeKontroleIzlazaZaRazmjenu(SessionManager.getInstance().getFirma(), kontrolaPaket.getRmzID());
            if (temp.length() > 0) {
                String parametriZaSlanje = UtilsHttp.buildPostParameters(temp);
                RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), parametriZaSlanje);
                Call<String> callSta = apiServis.syncKontrolaIzlazaPuna(body);
                callSta.enqueue(new Callback<>() {
                    @Override
                    public void onResponse(@NonNull retrofit2.Call<String> call, @NonNull Response<String> response) {
                        try {
                            if (response.isSuccessful() && response.body() != null) {
                                if(response.body().startsWith("USPJESNA")){
                                    DBHandler.brisiNarudzbuStavkeLokalno(kontrolaPaket.getRmzID(), SessionManager.getInstance().getFirma());
                                }
                            }
                        } catch (Exception exception) {
                            exception.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(@NonNull retrofit2.Call<String> call, @NonNull Throwable t) {
                    }
                });
            }
        }
    }

    /**
     * Closes the document on the server with the given status, but only when every local line is
     * fully picked. It uses the same status walk as the header lists. With no stored lines the
     * value stays 0 and the method takes the not-fully-picked branch. For example, three lines
     * whose popust1 equals izlaz give 2, and the request is sent.
     */
    public void zakljuciDokumentNaCloud(int status){
        KontrolaPaket kontrolaPaket = mutablePaket.getValue();
        if (kontrolaPaket != null){
            int potpunaDostava = 0;
            List<Stavka> listaStavki = DBHandler.dajStavkeZaKontroluIzlaza(SessionManager.getInstance().getFirma(), kontrolaPaket.getRmzID());//proveri stavke
            if (listaStavki.size() != 0){ //0 ništa izdvojeno, 1 djelimično izdvojeno, 2 sve stavke izdvojene u punoj količini
                int tempStanje = -1;
                for (Stavka mojaStavka : listaStavki) {
                    if (mojaStavka.getPopust1().equals(0.0)) {
                        if (tempStanje != 2) {
                            tempStanje = 0;
                        } else {
                            tempStanje = 1;
                            break;
                        }
                    } else {
                        if (mojaStavka.getPopust1().equals(mojaStavka.getIzlaz()) && tempStanje != 0) {
                            tempStanje = 2;
                        } else {
                            tempStanje = 1;
                            break;
                        }
                    }
                }
                potpunaDostava = tempStanje;
            }
            if (potpunaDostava == 2) {//uradi samo ako su sve stavke u potpunosti izdvojene
                // status is sent unchanged, together with the session company and the package's
                // rmzID.
                Call<String> callIzbrisi = apiServis.syncStatusFakture(SessionManager.getInstance().getFirma(), kontrolaPaket.getRmzID(), status);
                callIzbrisi.enqueue(new Callback<>() {
                    @Override
                    public void onResponse(@NonNull Call<String> call, @NonNull Response<String> response) {
                        String finalniOdgovor;
                        try {
                            if (response.isSuccessful()) {
                                finalniOdgovor = response.body();
                            } else {
                                finalniOdgovor = response.raw().code() + response.errorBody().string();
                            }
                        } catch (Exception exception) {
                            finalniOdgovor = "EXC: " + exception.getMessage();
                        }
                        // Local lines are deleted only on this exact server text. Any other reply
                        // sets 1 and shows the reply text. A transport failure also sets 1.
                        if (finalniOdgovor.equals("Promjenjen status fakture na Cloud-u!")) {
                            DBHandler.brisiNarudzbuStavkeLokalno(kontrolaPaket.getRmzID(), SessionManager.getInstance().getFirma());//obriši ovo zaglavlje sa stavkama
                            mutableStatusNekeRadnje.postValue(0);
                        } else {
                            mutableStatusNekeRadnje.postValue(1);
                            mutableObavjestenja.postValue(new SnackPaket(finalniOdgovor, 0));
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<String> call, @NonNull Throwable t) {
                        mutableStatusNekeRadnje.postValue(1);
                    }
                });
            } else {
                // The message and status 1 are both set synchronously, so observers see them
                // before this method returns.
                mutableObavjestenja.setValue(new SnackPaket(AppControler.getInstance().getResources().getString(R.string.oznacanje_fakture_predrn_neispravno), 0));
                mutableStatusNekeRadnje.setValue(1);
            }
        }
    }

    /**
     * Each call starts its own thread, so two quick saves of the same line run in no guaranteed
     * order. A database failure is rethrown as RuntimeException on that thread, and nothing in
     * this class catches it.
     */
    public void snimiStavku(Stavka novaStavka){ //ažuriranje stavke u lokalnoj bazi na posebnoj niti
        Thread t = new Thread(() -> {
            try {
                DBHandler.updateStavkuKontroleIzlazaLokalno(novaStavka);
            } catch (Exception ex){
                throw new RuntimeException(ex);
            }
        });
        t.start();
    }

    public LiveData<Integer> getStatusZakljucenjaDokumenta(){
        return mutableStatusNekeRadnje;
    }

    /**
     * Merges lines the server now lists into the caller's list by id. Server lines whose id is
     * missing from staraListaStavki are copied with the same defaults as in populateStavke,
     * appended to that same list and saved locally. The caller's list must therefore be mutable,
     * and it changes in place; mutableListStavke is not set. Example: old ids 10 and 11 with
     * server ids 10, 11 and 12 give one addition and the message "Dodao 1 novih artikala!".
     */
    public void osvjeziDokument(List<Stavka> staraListaStavki){
        KontrolaPaket kontrolaPaket = mutablePaket.getValue();
        if (kontrolaPaket != null){
            Call<RobnoStaResponse> callSta = apiServis.fakturePredracuniOsvjeziStavke(SessionManager.getInstance().getFirma(), SessionManager.getInstance().getUsername(),  kontrolaPaket.getRmzID());
            callSta.enqueue(new Callback<>() {
                @Override
                public void onResponse(@NonNull retrofit2.Call<RobnoStaResponse> call, @NonNull Response<RobnoStaResponse> response) {
                    try{
                        if (response.isSuccessful() && response.body() != null){
                            if (response.body().getBroj()>0){
                                List<Stavka> listaStavki = response.body().getListaSta();

                                //postojeće stavke po id-u
                                SparseArray<Stavka> prethodneStavkeSA = new SparseArray<>();

                                for (Stavka prethodnaStavka : staraListaStavki){
                                    prethodneStavkeSA.append(prethodnaStavka.getId(), prethodnaStavka);
                                }

                                int brojacNovihDodatnih = 0;
                                List<Stavka> listaNovihStavki = new ArrayList<>();
                                if(listaStavki.size()>0){
                                    for (Stavka novaStavka : listaStavki) {
                                        // get with a null default returns null for an unknown id,
                                        // which marks the server line as new.
                                        Stavka nadjena = prethodneStavkeSA.get(novaStavka.getId(), null);
                                        if (nadjena == null) { //stavka nije nađena, dodaj je
                                            Stavka novaStavkaLokalna = new Stavka();
                                            novaStavkaLokalna.setId(novaStavka.getId());
                                            novaStavkaLokalna.setRmzid(novaStavka.getRmzid());
                                            novaStavkaLokalna.setSifra(novaStavka.getSifra());
                                            novaStavkaLokalna.setKataloski(novaStavka.getKataloski());
                                            novaStavkaLokalna.setNazivArtikla(novaStavka.getNazivArtikla());
                                            novaStavkaLokalna.setUnesenibarkod(novaStavka.getUnesenibarkod());
                                            novaStavkaLokalna.setJm("");
                                            novaStavkaLokalna.setIzlaz(novaStavka.getIzlaz());
                                            novaStavkaLokalna.setVpc(novaStavka.getVpc());
                                            novaStavkaLokalna.setMpc(novaStavka.getMpc());
                                            novaStavkaLokalna.setPopustpos(novaStavka.getPopustpos());
                                            novaStavkaLokalna.setPopust1(novaStavka.getPopust1());
                                            novaStavkaLokalna.setPopust2(0D);
                                            novaStavkaLokalna.setPopust3(0D);
                                            novaStavkaLokalna.setPopust4(0D);
                                            novaStavkaLokalna.setTarifa("E");
                                            novaStavkaLokalna.setPorezpos(17D);
                                            novaStavkaLokalna.setPorez(0D);
                                            novaStavkaLokalna.setVpv(0D);
                                            novaStavkaLokalna.setMpv(0D);
                                            // Added to both lists: to the caller's list for
                                            // display, and to the new-only list for the local
                                            // save.
                                            staraListaStavki.add(novaStavkaLokalna);
                                            listaNovihStavki.add(novaStavkaLokalna);
                                            brojacNovihDodatnih++;
                                        }
                                    }
                                    //nove stavke snimi i u lokalnu bazu
                                    DBHandler.snimiStavkeNarudzbeLokalno(listaNovihStavki, SessionManager.getInstance().getFirma(), kontrolaPaket.getStatusZaglavlja());
                                }

                                // The message reports only the count of lines added. Existing
                                // lines are never updated here.
                                if (brojacNovihDodatnih == 0) {
                                    mutableObavjestenja.setValue(new SnackPaket("Nema novih artikala!", 0));
                                } else {
                                    mutableObavjestenja.setValue(new SnackPaket("Dodao " + brojacNovihDodatnih + " novih artikala!", 0));
                                }
                            }
                        }
                    }catch(SecurityException exception){
                        exception.printStackTrace();
                    }
                }

                @Override
                public void onFailure(@NonNull retrofit2.Call<RobnoStaResponse> call, @NonNull Throwable t) {
                    mutableObavjestenja.setValue(new SnackPaket(t.getMessage(), 1));
                }
            });
        }
    }

    /**
     * Clears only the flag. decKol keeps its last value until setKolicina runs again.
     */
    public void resetujPostavioKolicinu(){ mijenjaoKol = false; }
    public boolean jesamLiMijenjaoKol_i_popust(){ return  mijenjaoKol; }
    public void setKolicina(double novaKolicina){ decKol = novaKolicina; mijenjaoKol = true; } //pri postavljanju količine označi da je mijenjana
    public double getKolicina(){return decKol;}

    /**
     * Reads the session company's accounting units synchronously from the local database and
     * publishes them with setValue.
     */
    public void populateObracunskeJedinice(){
        List<ObrJedinica> listaJedinica = DBHandler.DajListuObrJedinica(SessionManager.getInstance().getFirma());
        mutableListObracunskih.setValue(listaJedinica);
    }

    public LiveData<List<ObrJedinica>> getListuObracunskih(){ return mutableListObracunskih; }
    /**
     * Works like setSkladiste: the code is stored before the optional reload so that
     * populateListuKrajaDana sends it. obracunskaJednica must not be null.
     */
    public void setObrJedinica(ObrJedinica obracunskaJednica, boolean bezRefresha){
        mutableOdabranaObrJed.setValue(obracunskaJednica);
        spinerObrJed = obracunskaJednica.getObrJed();
        if (!bezRefresha){
            populateListuKrajaDana();
        }
    }
    public LiveData<ObrJedinica> getOdabranuObrJed(){ return mutableOdabranaObrJed;}

    /**
     * Queries end-of-day documents for the current warehouse, accounting unit and document type.
     * It copies the shown fields into fresh headers and gives each a picking status from its local
     * lines. Unlike the open-document list, local lines are read for every document type. A
     * successful reply with a body posts a new list, empty when the count is zero or less; a
     * failure leaves the last list.
     */
    private void populateListuKrajaDana(){
        List<Zaglavlje> listaTemp = new ArrayList<>();
        Call<RobnoZagResponse> call = apiServis.listaDokumenataKrajDana(SessionManager.getInstance().getFirma(), spinerSkladista, spinerObrJed, predracuni_fakture);
        call.enqueue(new Callback<>() {
            @Override
            public void onResponse(@NonNull Call<RobnoZagResponse> call, @NonNull Response<RobnoZagResponse> response) {
                try{
                    if (response.isSuccessful() && response.body() != null){
                        if (response.body().getBroj()>0){
                            List<Zaglavlje> listaZag = response.body().getListaZag();
                            for (int uzmiZaglavlje = 0; uzmiZaglavlje < listaZag.size(); uzmiZaglavlje++){ //učitaj svako zaglavlje
                                List<Stavka> listaStavki = DBHandler.dajStavkeZaKontroluIzlaza(SessionManager.getInstance().getFirma(), listaZag.get(uzmiZaglavlje).getId());
                                // A new header is built rather than reusing the server object.
                                // Only the fields below are copied, and the rest are blanked or
                                // zeroed.
                                Zaglavlje zaglavlje = new Zaglavlje();
                                zaglavlje.setFirmaID(SessionManager.getInstance().getFirma());
                                zaglavlje.setId(listaZag.get(uzmiZaglavlje).getId());
                                zaglavlje.setSkladiste(listaZag.get(uzmiZaglavlje).getSkladiste());
                                zaglavlje.setSkladistenaziv("");
                                zaglavlje.setBroj(listaZag.get(uzmiZaglavlje).getBroj());
                                zaglavlje.setDatum(listaZag.get(uzmiZaglavlje).getDatum());
                                zaglavlje.setKupac(listaZag.get(uzmiZaglavlje).getKupac());
                                zaglavlje.setPrimalac("");
                                zaglavlje.setKupacnaziv(listaZag.get(uzmiZaglavlje).getKupacnaziv());
                                zaglavlje.setPrimalacnaziv(listaZag.get(uzmiZaglavlje).getPrimalacnaziv());
                                zaglavlje.setVd(0);
                                zaglavlje.setPodvd("");
                                zaglavlje.setObrjed(listaZag.get(uzmiZaglavlje).getObrjed());
                                zaglavlje.setObrjednaziv(listaZag.get(uzmiZaglavlje).getObrjednaziv());
                                zaglavlje.setNapomena("");
                                zaglavlje.setOznaka(listaZag.get(uzmiZaglavlje).getOznaka());
                                zaglavlje.setVpv(listaZag.get(uzmiZaglavlje).getVpv());
                                zaglavlje.setMpv(listaZag.get(uzmiZaglavlje).getMpv());
                                zaglavlje.setNacinplacanja(0);
                                if (listaStavki.size() == 0){ //status: 0 ništa izdvojeno, 1 djelimično izdvojeno, 2 sve stavke izdvojene u punoj količini
                                    zaglavlje.setStatus(0);
                                }else{
                                    // Same status rule as the exit-control list: popust1 is the
                                    // picked quantity. For example, [popust1 5, izlaz 5] gives 2,
                                    // [0, 0] gives 0, and [5 of 5, 0] gives 1.
                                    int tempStanje = -1;
                                    for(Stavka mojaStavka : listaStavki){
                                        if (mojaStavka.getPopust1().equals(0.0)){
                                            if (tempStanje != 2){
                                                tempStanje = 0;
                                            }else{
                                                tempStanje = 1;
                                                break;
                                            }
                                        }else{
                                            if (mojaStavka.getPopust1().equals(mojaStavka.getIzlaz()) && tempStanje != 0){
                                                tempStanje = 2;
                                            }else{
                                                tempStanje = 1;
                                                break;
                                            }
                                        }
                                    }
                                    zaglavlje.setStatus(tempStanje);
                                }
                                listaStavki.clear();
                                listaTemp.add(zaglavlje);//jednu po jednu dodaj u listu za prikaz
                            }
                        }
                        // Uses postValue, so observers get the list on a later main-thread pass
                        // rather than inside this callback.
                        mutableListKrajaDana.postValue(listaTemp);
                    }
                }catch (SecurityException exception){
                    exception.printStackTrace();
                }
            }

            @Override
            public void onFailure(@NonNull Call<RobnoZagResponse> call, @NonNull Throwable t) {

            }
        });
    }

    public LiveData<List<Zaglavlje>> getListuKrajaDana(){
        return mutableListKrajaDana;
    }

    /**
     * First publishes a placeholder with code -42 and both amounts -42.0, replacing any earlier
     * result, then asks the server for the partner's remaining balance. The placeholder stays when
     * the request fails, when the reply has no body, or when the reply equals -42.0.
     */
    public void setProvjeraDugaPartnera(String sifraPartnera, double ukupniPredracun)
    {
        mutableDugPartnera.setValue(new PartnerDugovanje("-42", -42.0, -42.0));
        Call<Double> callPartnerSaldo = apiServis.partnerPreostaliSaldoPoDPO(SessionManager.getInstance().getFirma(), sifraPartnera);
        callPartnerSaldo.enqueue(new Callback<>() {
            @Override
            public void onResponse(@NonNull Call<Double> call, @NonNull Response<Double> response) {
                try{
                    if (response.isSuccessful() && response.body() != null){
                        Double ukupanSaldo = response.body();
                        if (!ukupanSaldo.equals(-42D)) {
                            // For example, a balance of 150.5 with ukupniPredracun 80 posts
                            // PartnerDugovanje(sifraPartnera, 150.5, 80.0).
                            PartnerDugovanje tempDug = new PartnerDugovanje(sifraPartnera, ukupanSaldo, ukupniPredracun);
                            mutableDugPartnera.postValue(tempDug);
                        }
                    }
                }catch (Exception exception){
                    exception.printStackTrace();
                }
            }

            @Override
            public void onFailure(@NonNull Call<Double> call, @NonNull Throwable t) {
            }
        });
    }

    public LiveData<PartnerDugovanje> getProvjeraDugaPartnera(){
        return mutableDugPartnera;
    }
}
