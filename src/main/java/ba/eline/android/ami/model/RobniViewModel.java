/*
 * Keeps the state shared by the screens that list, open and edit Zaglavlje and Stavka records, and
 * exposes most of it as LiveData for observers. Data comes from two sources. DBHandler static
 * calls read the local database synchronously on the calling thread. A Retrofit service, built
 * once per instance with the session username, runs asynchronous server calls that publish into
 * the same LiveData when they return. Plain fields set through setters (warehouse, document kind,
 * selected article, quantity, discount) are read later by the list and article builders, so they
 * must be set before the matching getter or populate method runs.
 */
package ba.eline.android.ami.model;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import ba.eline.android.ami.klase.Artikal;
import ba.eline.android.ami.klase.Cjenovnik;
import ba.eline.android.ami.klase.Grupa;
import ba.eline.android.ami.klase.NacinPlacanja;
import ba.eline.android.ami.klase.Politike;
import ba.eline.android.ami.klase.Popusti;
import ba.eline.android.ami.klase.Stavka;
import ba.eline.android.ami.klase.Zaglavlje;
import ba.eline.android.ami.model.paketiklasa.PartneriPosjetaPaket;
import ba.eline.android.ami.model.paketiklasa.RealizacijaPaket;
import ba.eline.android.ami.model.paketiklasa.StavkaPaket;
import ba.eline.android.ami.model.paketiklasa.ZaglavljePaket;
import ba.eline.android.ami.retrofitbaza.RetroClient;
import ba.eline.android.ami.retrofitbaza.RetroInterface;
import ba.eline.android.ami.retrofitklase.RobnoStaResponse;
import ba.eline.android.ami.retrofitklase.RobnoZagResponse;
import ba.eline.android.ami.sistem.SessionManager;
import ba.eline.android.ami.sqlite.DBHandler;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Most LiveData fields are package-visible and are changed only through the setters below.
 * setValue asserts that it runs on the main thread, so callers on other threads must use the
 * methods that call postValue.
 */
public class RobniViewModel extends AndroidViewModel {
    /**
     * Mirrored by kopijaIndexa, so the last index can be read directly without observing.
     */
    MutableLiveData<Integer> indexFragmenta = new MutableLiveData<>();
    MutableLiveData<PartneriPosjetaPaket> zagProsljedjeniPartner = new MutableLiveData<>();
    MutableLiveData<Double> mutableDugPartnera = new MutableLiveData<>();
    MutableLiveData<List<Zaglavlje>> mutableListZaglavlja = new MutableLiveData<>();
    MutableLiveData<List<Zaglavlje>> mutableArhivaZaglavlja = new MutableLiveData<>();
    MutableLiveData<List<Stavka>> mutableListStavki = new MutableLiveData<>();
    /**
     * Filled only by setSlajdovaniIndex, which posts from a background thread after a short pause.
     */
    MutableLiveData<Integer> slajdovaniIndexZag = new MutableLiveData<>();
    MutableLiveData<ZaglavljePaket> paketZaglavlja = new MutableLiveData<>();
    MutableLiveData<StavkaPaket> paketStavke = new MutableLiveData<>();
    MutableLiveData<String> breadCrumbStavki = new MutableLiveData<>();
    MutableLiveData<Zaglavlje> mutableZaglavlje = new MutableLiveData<>();

    /**
     * Holds the seven moments built by populateComboArhiveZaglavlja, newest first.
     */
    MutableLiveData<List<Date>> mutableListaDatumaArhive = new MutableLiveData<>();

    MutableLiveData<String> odabranaKategorija = new MutableLiveData<>();
    MutableLiveData<Integer> odabranaGrupa = new MutableLiveData<>();
    MutableLiveData<String> odabraniProizvodjac = new MutableLiveData<>();
    MutableLiveData<String> odabraniBrend = new MutableLiveData<>();
    /**
     * Each of these four lists is reloaded from DBHandler every time its getter is called, so
     * observers see fresh data whenever a getter runs again.
     */
    private final MutableLiveData<List<Grupa>> mutableKategorije = new MutableLiveData<>();
    private final MutableLiveData<List<Grupa>> mutableGrupe = new MutableLiveData<>();
    private final MutableLiveData<List<Grupa>> mutableProizvodjaci = new MutableLiveData<>();
    private final MutableLiveData<List<Grupa>> mutableBrendovi = new MutableLiveData<>();

    MutableLiveData<String> breadCrumbArtikla = new MutableLiveData<>();
    MutableLiveData<List<Cjenovnik>> mutableListaArtikala = new MutableLiveData<>();

    private final MutableLiveData<Stavka> mutableArtikalJedan = new MutableLiveData<>();
    private final MutableLiveData<List<Stavka>> mutableRealizacijaList = new MutableLiveData<>();
  private final MutableLiveData<RealizacijaPaket> mutableRealizacijaPaket = new MutableLiveData<>();


    /*setovane varijable*/
    private boolean prikazSamoSaStanjem = false;
    /**
     * decKol and decPopustPos are only written by setKolicina and setPopustPos. Those setters also
     * raise mijenjaoKol_i_popust, which only resetujPostavioKolicinu lowers.
     */
    private double decPopustPos = 0;
    private String sifraArtikla;
    private String uneseniBarkod;
    private int stavkaID;
    /**
     * getArtikal branches on this value: 0 builds a new Stavka from sifraArtikla, and any other
     * value loads the stored Stavka with stavkaID.
     */
    private int nacinKakoSamDosaoDoStavke;
    private double decKol;
    private boolean mijenjaoKol_i_popust = false;
    /**
     * Passed to every article query in getArtikliLista and to the price lookup in getArtikal. It
     * stays 0 until setSkladisteDokumenta is called.
     */
    int iSkladiste;
    String primalacZaKanaleProdaje;
    int vrstaDokumenta = 0; //0 predracun,1 narudzba
    /**
     * An Integer, so it can hold the same boxed value given to setIndexFragmenta. It starts at 0,
     * so getKopijaIndexaFragmenta returns 0 before any index is set.
     */
    private Integer kopijaIndexa = 0;
    boolean poTemplateDok;
    /**
     * Sent as the period selector to the archive endpoints and compared inside their callbacks, so
     * only the answer for the latest selection is published.
     */
    int spinerIndexZaArhivu = 0;
    /* END setovane varijable*/

    private final RetroInterface apiServis = RetroClient.getAuthNoCacheClient(SessionManager.getInstance().getUsername()).create(RetroInterface.class);
    /**
     * Starts as an empty Popusti and is replaced by every getArtikal call and by setTekuciPopusti.
     */
    private Popusti tekuciPopusti = new Popusti();
    public RobniViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * The copy is written first so it already matches when observers react to setValue. Because of
     * setValue, this must run on the main thread.
     */
    public void setIndexFragmenta(Integer index){
        kopijaIndexa = index;
        indexFragmenta.setValue(index);
    }
    public LiveData<Integer> getIndexFragmenta(){
        return indexFragmenta;
    }
    public int getKopijaIndexaFragmenta(){
        return kopijaIndexa;
    }
    /**
     * Read by populateZaglavlja and populateArhivuZaglavlja. Any value other than 0 takes the
     * second branch in both.
     */
    public void setVrstaDokumenta(int vrsta){
        vrstaDokumenta = vrsta;
    }
    public int getVrstaDokumenta(){return vrstaDokumenta;}
    public void setPoTemplateDok(boolean temp){
       poTemplateDok = temp;
    }
    public boolean getPoTemplate(){
        return poTemplateDok;
    }

    public void  setZagProsljedjeniPartner(PartneriPosjetaPaket partner){
        zagProsljedjeniPartner.setValue(partner);
    }
    public LiveData<PartneriPosjetaPaket> getZagProsljedjeniPartner(){
        return zagProsljedjeniPartner;
    }
    /**
     * The request uses the firm from SessionManager together with kupacSifra. Its result is only
     * seen by observing getProvjeraDugaPartnera, which holds null until a usable answer arrives.
     */
    public void setProvjeraDugaPartnera(String kupacSifra){
        // The last partner's debt is cleared first, so it is never shown for this partner.
        mutableDugPartnera.setValue(null);
        Call<Double> call = apiServis.partnerPreostaliSaldoPoDPO(SessionManager.getInstance().getFirma(), kupacSifra);
        call.enqueue(new Callback<Double>() {
            @Override
            public void onResponse(Call<Double> call, Response<Double> response) {
                try {
                    if (!response.isSuccessful() || response.body() == null)
                        return;
                    Double provjera = response.body();
                    // A body of -42 is never posted. Failures and unsuccessful responses also post
                    // nothing, so observers keep the cleared value. postValue is used because it
                    // may be called from any thread.
                    if(provjera != -42)
                        mutableDugPartnera.postValue(provjera);
                }catch(Exception e){
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<Double> call, Throwable t) {

            }
        });
    }
    public LiveData<Double> getProvjeraDugaPartnera(){

        return mutableDugPartnera;
    }

    /**
     * Reads the headers from the local database synchronously and publishes them at once.
     * DajListuPredracuna is used when vrstaDokumenta is 0, and DajListuNarudzbi for any other
     * value, both with the session firm.
     */
    public void populateZaglavlja() {
        ArrayList<Zaglavlje> tmpLista;
        if(vrstaDokumenta == 0)
            tmpLista = (ArrayList<Zaglavlje>) DBHandler.DajListuPredracuna(SessionManager.getInstance().getFirma(),0);//jos nije zaklj
        else
            tmpLista = (ArrayList<Zaglavlje>) DBHandler.DajListuNarudzbi(SessionManager.getInstance().getFirma(), 0);//jos nije zaklj
        mutableListZaglavlja.setValue(tmpLista);
    }
    public LiveData<List<Zaglavlje>> getListaZaglavlja(){

        return mutableListZaglavlja;
    }
    /**
     * The index is stored before the fetch starts, because the archive callbacks compare their
     * captured index with this field to tell whether a newer selection has replaced theirs.
     */
    public void setSpinerIndex(int index){
        spinerIndexZaArhivu = index;
        populateArhivuZaglavlja();
    }
    /**
     * Offsets 0 to -6 give the current moment and each of the six previous days at the same time
     * of day. For example, a call at 10:00 produces 10:00 today, 10:00 yesterday, and so on back
     * six days.
     */
    public void populateComboArhiveZaglavlja() {
        ArrayList<Date> arhivaList = new ArrayList<>();
        arhivaList.add(datumGenerisi(0));//trenutni
        arhivaList.add(datumGenerisi(-1));
        arhivaList.add(datumGenerisi(-2));
        arhivaList.add(datumGenerisi(-3));
        arhivaList.add(datumGenerisi(-4));
        arhivaList.add(datumGenerisi(-5));
        arhivaList.add(datumGenerisi(-6));

        mutableListaDatumaArhive.setValue(arhivaList);
    }
    /**
     * The offset is multiplied by 24 and added as hours, so the shift is counted in whole days: -3
     * gives the moment 72 hours before now, and 0 returns the current time unchanged. Because the
     * shift is in hours, a daylight-saving change inside the span moves the wall-clock time by one
     * hour.
     */
    private  Date datumGenerisi(int iBroMjeseci){
        Calendar date1 = Calendar.getInstance();
        Date myDate1 = new Date();
        date1.setTime(myDate1);
        if(iBroMjeseci != 0)
            date1.add(Calendar.HOUR,iBroMjeseci * 24);
        return date1.getTime();
    }
    public LiveData<List<Date>> getListuDatumaArhive(){
        return mutableListaDatumaArhive;
    }
   /**
    * Builds the partner filter from the session, picks the endpoint by vrstaDokumenta, and sends
    * spinerIndexZaArhivu as the period. The two callbacks process the answer in the same way and
    * differ only in the endpoint they follow.
    */
   private void populateArhivuZaglavlja( ) {
       String query = "";
       // The string "-42" is sent when getPartneriRad is 0 or getObrJed is empty. Otherwise the
       // session's obrJed value itself becomes the filter.
       if(SessionManager.getInstance().getPartneriRad() ==0 || SessionManager.getInstance().getObrJed().equals("") )//svi partneri
               query ="-42";
            else//samo za moje partnere
                    query = SessionManager.getInstance().getObrJed();
     // One list per call, captured by the callback. Each request therefore publishes its own list
     // and never adds rows to an earlier answer.
     List<Zaglavlje> tLista = new ArrayList<>();
     // Snapshot of the selection at request time. Example: the user picks 2 and then 5 before the
     // first answer arrives. The answer for 2 then finds spinerIndexZaArhivu equal to 5 and is
     // dropped, so only the answer for 5 is shown.
     final int zahtjevIndex = spinerIndexZaArhivu;

       if( vrstaDokumenta ==0) {
           Call<RobnoZagResponse> call = apiServis.predracuniArhivski(SessionManager.getInstance().getFirma(), query, spinerIndexZaArhivu);
           call.enqueue(new Callback<RobnoZagResponse>() {
               @Override
               public void onResponse(Call<RobnoZagResponse> call, Response<RobnoZagResponse> response) {
                   try {
                       // An unsuccessful response, an empty body or a network failure publishes
                       // nothing, so observers keep the previous archive list.
                       if (!response.isSuccessful() || response.body() == null)
                           return;
                       if (zahtjevIndex != spinerIndexZaArhivu)
                           return;
                       // When the count is zero, the empty list is published without a total row.
                       // When there are rows, the total row is always added last.
                       if (response.body().getBroj() > 0) {
                           Double dukpol = 0.0;
                           int datum = 0;
                           List<Zaglavlje> tempZagList = response.body().getListaZag();
                           // Each header is copied into a new Zaglavlje with the session firm and
                           // a status of 0. Fields not set here, such as narudzbakupca, keep
                           // whatever a new Zaglavlje holds.
                           for(int i=0;i<tempZagList.size();i++){
                               Zaglavlje zagNovi = new Zaglavlje();
                               zagNovi.setFirmaID(SessionManager.getInstance().getFirma());
                               zagNovi.setId(tempZagList.get(i).getId());
                               zagNovi.setSkladiste(tempZagList.get(i).getSkladiste());
                               zagNovi.setSkladistenaziv(tempZagList.get(i).getSkladistenaziv());
                               zagNovi.setBroj(tempZagList.get(i).getBroj());
                               zagNovi.setDatum(tempZagList.get(i).getDatum());
                               zagNovi.setKupac(tempZagList.get(i).getKupac());
                               zagNovi.setPrimalac(tempZagList.get(i).getPrimalac());
                               zagNovi.setKupacnaziv(tempZagList.get(i).getKupacnaziv());
                               zagNovi.setPrimalacnaziv(tempZagList.get(i).getPrimalacnaziv());
                               zagNovi.setVd(tempZagList.get(i).getVd());
                               zagNovi.setPodvd(tempZagList.get(i).getPodvd());
                               zagNovi.setObrjed(tempZagList.get(i).getObrjed());
                               zagNovi.setObrjednaziv(tempZagList.get(i).getObrjednaziv());
                               zagNovi.setNapomena(tempZagList.get(i).getNapomena());
                               zagNovi.setOznaka(tempZagList.get(i).getOznaka());
                               zagNovi.setVpv(tempZagList.get(i).getVpv());
                               zagNovi.setMpv(tempZagList.get(i).getMpv());
                               zagNovi.setNacinplacanja(tempZagList.get(i).getNacinplacanja());
                               zagNovi.setStatus(0);
                               // After the loop, datum holds the last row's date and dukpol holds
                               // the sum of all mpv values. For example, mpv values of 10.5, 20.0
                               // and 4.5 give 35.0 in the total row.
                               datum = tempZagList.get(i).getDatum();
                               dukpol += tempZagList.get(i).getMpv();
                               tLista.add(zagNovi);
                           }
                           //ukupno
                           Zaglavlje zagUkupno = new Zaglavlje();
                          zagUkupno.setFirmaID( SessionManager.getInstance().getFirma());
                           zagUkupno.setId(-458701); //posebni id oznacava total red
                           zagUkupno.setSkladiste( 1);
                           zagUkupno.setSkladistenaziv( "");
                           zagUkupno.setBroj("42");
                           zagUkupno.setDatum(datum);
                           zagUkupno.setKupac( "uk");
                           zagUkupno.setPrimalac("ukp");
                           zagUkupno.setKupacnaziv("Ukupno:");//Ukupno
                           zagUkupno.setPrimalacnaziv("");
                           zagUkupno.setVd(31);//31 --ozn za total red prepisu u nekim adapterima
                           zagUkupno.setPodvd("");
                           zagUkupno.setObrjed("");
                           zagUkupno.setObrjednaziv("");
                           zagUkupno.setNapomena( "");
                           zagUkupno.setOznaka("");
                           zagUkupno.setVpv(0.00);
                           zagUkupno.setMpv(dukpol);
                           zagUkupno.setNacinplacanja( -1);
                           zagUkupno.setStatus( 0);

                           // Appending the total after the copied rows keeps it at the bottom,
                           // which places the row with the special id and vd after every real
                           // header.
                           tLista.add(zagUkupno);
                       }
                       // setValue is allowed here because Retrofit on Android delivers enqueue
                       // callbacks on the main thread.
                       mutableArhivaZaglavlja.setValue(tLista);
                   } catch (Exception e) {
                       e.printStackTrace();
                   }
               }

               @Override
               public void onFailure(Call<RobnoZagResponse> call, Throwable t) {
               }
           });
       }else{
           // Same flow as the branch above, with the same stale-answer check and total row, but
           // using the second archive endpoint.
           Call<RobnoZagResponse> call = apiServis.narudzbeKupacaArhivske(SessionManager.getInstance().getFirma(), query, spinerIndexZaArhivu);
           call.enqueue(new Callback<RobnoZagResponse>() {
               @Override
               public void onResponse(Call<RobnoZagResponse> call, Response<RobnoZagResponse> response) {
                   try {
                       if (!response.isSuccessful() || response.body() == null)
                           return;
                       if (zahtjevIndex != spinerIndexZaArhivu)
                           return;
                       // When the count is zero, an empty list is published. When there are rows,
                       // a total row summing their mpv is appended last.
                       if (response.body().getBroj() > 0) {
                           Double dukpol = 0.0;
                           int datum = 0;
                           List<Zaglavlje> tempZagList = response.body().getListaZag();
                           for(int i=0;i<tempZagList.size();i++){
                               Zaglavlje zagNovi = new Zaglavlje();
                             zagNovi.setFirmaID(  SessionManager.getInstance().getFirma());
                               zagNovi.setId(tempZagList.get(i).getId());
                               zagNovi.setSkladiste( tempZagList.get(i).getSkladiste());
                               zagNovi.setSkladistenaziv( tempZagList.get(i).getSkladistenaziv());
                               zagNovi.setBroj(tempZagList.get(i).getBroj());
                               zagNovi.setDatum(tempZagList.get(i).getDatum());
                               zagNovi.setKupac( tempZagList.get(i).getKupac());
                               zagNovi.setPrimalac(tempZagList.get(i).getPrimalac());
                               zagNovi.setKupacnaziv(tempZagList.get(i).getKupacnaziv());
                               zagNovi.setPrimalacnaziv( tempZagList.get(i).getPrimalacnaziv());
                               zagNovi.setVd( tempZagList.get(i).getVd());
                               zagNovi.setPodvd(tempZagList.get(i).getPodvd());
                               zagNovi.setObrjed( tempZagList.get(i).getObrjed());
                               zagNovi.setObrjednaziv(tempZagList.get(i).getObrjednaziv());
                               zagNovi.setNapomena( tempZagList.get(i).getNapomena());
                               zagNovi.setOznaka( tempZagList.get(i).getOznaka());
                               zagNovi.setVpv(tempZagList.get(i).getVpv());
                               zagNovi.setMpv(tempZagList.get(i).getMpv());
                               zagNovi.setNacinplacanja( tempZagList.get(i).getNacinplacanja());
                               zagNovi.setStatus(0);
                               datum = tempZagList.get(i).getDatum();
                               dukpol += tempZagList.get(i).getMpv();
                               tLista.add(zagNovi);

                           }
                           //ukupno
                           Zaglavlje zagUkupno = new Zaglavlje();
                         zagUkupno.setFirmaID(  SessionManager.getInstance().getFirma());
                           zagUkupno.setId(-458701); //posebni id oznacava total red
                           zagUkupno.setSkladiste( 1);
                           zagUkupno.setSkladistenaziv( "");
                           zagUkupno.setBroj("42");
                           zagUkupno.setDatum(datum);
                           zagUkupno.setKupac( "uk");
                           zagUkupno.setPrimalac("ukp");
                           zagUkupno.setKupacnaziv("Ukupno:");//Ukupno
                           zagUkupno.setPrimalacnaziv("");
                           zagUkupno.setVd(31);//31 --ozn za total red prepisu u nekim adapterima
                           zagUkupno.setPodvd("");
                           zagUkupno.setObrjed("");
                           zagUkupno.setObrjednaziv("");
                           zagUkupno.setNapomena( "");
                           zagUkupno.setOznaka("");
                           zagUkupno.setVpv(0.00);
                           zagUkupno.setMpv(dukpol);
                           zagUkupno.setNacinplacanja( -1);
                           zagUkupno.setStatus( 0);

                           tLista.add(zagUkupno);
                       }
                       // Published only if this answer still matches the current spinner
                       // selection.
                       mutableArhivaZaglavlja.setValue(tLista);
                   } catch (Exception e) {
                       e.printStackTrace();
                   }
               }

               @Override
               public void onFailure(Call<RobnoZagResponse> call, Throwable t) {
               }
           });
       }
    }
    public LiveData<List<Zaglavlje>> getListuArhivskihZaglavlja(){
        return mutableArhivaZaglavlja;
    }
    /**
     * Requires setPaketZaglavlja to have been called first, because the package is read and used
     * without a null check. Local documents are loaded synchronously, while archived ones are
     * fetched from the server and appear later.
     */
    public void populateStavke() {
        ZaglavljePaket zaglavljePaket = paketZaglavlja.getValue();
        int rmzID = zaglavljePaket.getRmzId();
        if(!zaglavljePaket.isArhivskiPrikaz()) {
            List<Stavka> tmpLista = new ArrayList<>();
            // The empty list created just above is replaced by the database result, which is
            // published as returned.
            tmpLista = DBHandler.DajListuStavki(rmzID);
            mutableListStavki.setValue(tmpLista);
        }else{//arhivski

            // The rmzID of the package identifies the document on the server, together with the
            // session firm.
            Call<RobnoStaResponse> call =apiServis.stavkePredracunaIstorijaSaWeba(SessionManager.getInstance().getFirma(),rmzID);
            List<Stavka> tmpLista = new ArrayList<>();
            call.enqueue(new Callback<RobnoStaResponse>() {
                @Override
                public void onResponse(Call<RobnoStaResponse> call, Response<RobnoStaResponse> response) {
                    if (response.isSuccessful() && response.body() != null) {

                        // A zero count replaces the list with an empty one. A failure leaves the
                        // previous items in place.
                        if (response.body().getBroj() > 0) {

                            List<Stavka> tmp = response.body().getListaSta();
                            for(Stavka st : tmp){
                                // The four partial discounts are set to zero on each received
                                // item, while popustpos keeps the value the server sent.
                                st.setPopust1(0.00d);
                                st.setPopust2(0.00d);
                                st.setPopust3(0.00d);
                                st.setPopust4(0.00d);


                                tmpLista.add(st);
                            }


                        }
                        // Published with setValue, which is allowed because the callback runs on
                        // the main thread.
                        mutableListStavki.setValue(tmpLista);
                    }
                }
                @Override
                public void onFailure(Call<RobnoStaResponse> call, Throwable t) {
                }
            });
        }
    }
    public LiveData<List<Stavka>> getListaStavki(){
        return mutableListStavki;
    }

    /**
     * Each call starts its own thread, which sleeps about 100 ms and then posts the index, so
     * observers receive it after the calling code has finished. When calls come in quick
     * succession, the threads may post in either order, and postValue delivers only the last value
     * set before the main thread dispatches.
     */
    public void setSlajdovaniIndex(int index) {
        //indeks se postavlja s kratkim odgadjanjem iz pozadinske niti
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(100);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                slajdovaniIndexZag.postValue(index);
            }
        }).start();
    }
    public LiveData<Integer> getSlajdovaniIndex(){
        return slajdovaniIndexZag;
    }
    /**
     * The package is published first and then its rmzId loads the matching header. As a result,
     * observers of both values receive consistent data in that order.
     */
    public void setPaketZaglavlja(ZaglavljePaket packet){
        paketZaglavlja.setValue(packet);
        setMutableZaglavlje(packet.getRmzId());
    }
    public LiveData<ZaglavljePaket> getPaketZaglavlja(){
        return paketZaglavlja;
    }
    /**
     * An rmzID of -1 produces a blank header with id -1, empty text fields and zero amounts, so a
     * new document can be shown without a database row. Any other id is read from the local
     * database.
     */
    private void setMutableZaglavlje(int rmzID){
        // The debt checked for another document's partner is not shown with this one.
        mutableDugPartnera.setValue(null);
        Zaglavlje postojeciDokument;
        if(rmzID != -1){
            postojeciDokument = DBHandler.DajZaglavlje(rmzID);
        }else{
            postojeciDokument = new Zaglavlje();

            postojeciDokument.setFirmaID(SessionManager.getInstance().getFirma());
            postojeciDokument.setId(-1);
            postojeciDokument.setBroj("00");
            postojeciDokument.setDatum(20200101);
            postojeciDokument.setSkladiste(0);

            postojeciDokument.setSkladistenaziv("");
            postojeciDokument.setKupac("");
            postojeciDokument.setKupacnaziv("");
            postojeciDokument.setPrimalac("");
            postojeciDokument.setPrimalacnaziv("");

            postojeciDokument.setObrjed("");
            postojeciDokument.setObrjednaziv("");
            postojeciDokument.setNapomena("");
            postojeciDokument.setVd(0);
            postojeciDokument.setPodvd("");
            postojeciDokument.setOznaka("");
            postojeciDokument.setNacinplacanja(0);
            postojeciDokument.setStatus(0);
            postojeciDokument.setNarudzbakupca("");
            postojeciDokument.setVpv(0.0);
            postojeciDokument.setMpv(0.0);
        }
        mutableZaglavlje.setValue(postojeciDokument);
    }
    public LiveData<Zaglavlje> getPostojeciDokument(){

        return mutableZaglavlje;
    }
    /**
     * Reads the payment methods for the session firm synchronously on each call, without caching.
     */
    public List<NacinPlacanja> getNacinePlacanjaLista(){
        List<NacinPlacanja> listaNacina = DBHandler.DajNacinePlacanja(SessionManager.getInstance().getFirma());
        return  listaNacina;
    }

    public void setPaketStavke(StavkaPaket paketStavki){
        paketStavke.setValue(paketStavki);
    }
    public LiveData<StavkaPaket> getPaketStavke(){
        return paketStavke;
    }
    public void  setBreadCrumbStavki(String breadCrumbText){
        breadCrumbStavki.setValue(breadCrumbText);
    }
    public LiveData<String> getBreadCrumbStavki(){
        return breadCrumbStavki;
    }
    /**
     * Must be set before article lists or an article are requested, because both read it.
     */
    public void setSkladisteDokumenta(int skladiste){
        iSkladiste = skladiste;
    }
    /**
     * Used only by getArtikliLista when the item package's nacinUnosa is not 0 to 4 and the header
     * package is not in template mode.
     */
    public void setPrimalacZaKanaleProdaje(String primalac){
        primalacZaKanaleProdaje = primalac;
    }
    /**
     * getGrupe reads this value as its filter, so it must be set before the groups are loaded.
     */
    public void setKategorija(String kategorijaID) {
        odabranaKategorija.setValue(kategorijaID);
    }
    /**
     * Reloads the list on every call and returns the same LiveData instance each time. Repeated
     * calls therefore refresh existing observers instead of creating new streams.
     */
    public LiveData<List<Grupa>> getKategorije(){
        ArrayList<Grupa> kategorijeList = (ArrayList<Grupa>)DBHandler.DajListuKategorija(SessionManager.getInstance().getFirma());
        mutableKategorije.setValue(kategorijeList);
        return mutableKategorije;
    }
    public void setProizvodjac(String prid) {
        odabraniProizvodjac.setValue(prid);
    }
    public LiveData<List<Grupa>> getProizvodjaci(){
        ArrayList<Grupa> proizvodjaciList = (ArrayList<Grupa>)DBHandler.dajListuProizvodjaca(SessionManager.getInstance().getFirma());
       mutableProizvodjaci.setValue(proizvodjaciList);
        return mutableProizvodjaci;
    }
    public void setBrend(String brid) {
        odabraniBrend.setValue(brid);
    }
    public LiveData<List<Grupa>> getBrendovi(){
        ArrayList<Grupa> brendoviList = (ArrayList<Grupa>)DBHandler.dajListuBrendova(SessionManager.getInstance().getFirma());
       mutableBrendovi.setValue(brendoviList);
        return mutableBrendovi;
    }
    public void  setBreadCrumbArtiklu(String breadCrumbText){
        breadCrumbArtikla.setValue(breadCrumbText);
    }
    public LiveData<String> getBreadCrumbArtikla(){
        return breadCrumbArtikla;
    }
    /**
     * Read by getArtikliLista when nacinUnosa is 0. While unset, group 0 is used.
     */
    public void setGrupa(Integer grupaID){
        odabranaGrupa.setValue(grupaID);
    }
    /**
     * Filters by the current odabranaKategorija value, which is still null if setKategorija was
     * never called.
     */
    public LiveData<List<Grupa>> getGrupe(){
        ArrayList<Grupa> grupeList = (ArrayList<Grupa>)DBHandler.DajListuGrupaPoKategoriji(SessionManager.getInstance().getFirma(),odabranaKategorija.getValue());
        mutableGrupe.setValue(grupeList);
        return mutableGrupe;
    }
    /**
     * Recomputes the list from the current filters and the prikazSamoSaStanjem flag, and publishes
     * it before returning the LiveData.
     */
    public LiveData<List<Cjenovnik>> getArtikli(){
        List<Cjenovnik> artiklList = getArtikliLista(prikazSamoSaStanjem);
        mutableListaArtikala.setValue(artiklList);
        return  mutableListaArtikala;
    }
    /**
     * The barcode is mapped to an article code through the local database and then matched
     * case-insensitively against the list currently loaded. The method returns null when no list
     * is loaded, when no code is found, or when the article is outside the current filter. For
     * example, a valid barcode for an article from another group is not found while a group is
     * selected.
     */
    public Cjenovnik dajSkeniraniArtikal(CharSequence barkodString) {
        List<Cjenovnik> tmpArtiklList = mutableListaArtikala.getValue();
        if (tmpArtiklList != null) {
            String oCitano = barkodString.toString();
            String upitnaSifra = DBHandler.dajSifruPoBarkodu(SessionManager.getInstance().getFirma(), oCitano);
            if (!upitnaSifra.isEmpty()) {
                for (Cjenovnik artikal : tmpArtiklList) {
                    if (upitnaSifra.compareToIgnoreCase(artikal.getSifra()) == 0) {
                        return artikal;
                    }
                }
            }
        }
        return null;
    }
    /**
     * The new flag takes effect at once: the list is rebuilt and published, so observers do not
     * need to call getArtikli again.
     */
    public void setSamoSaStanjem(boolean value) {
        prikazSamoSaStanjem = value;
        List<Cjenovnik> artiklList = getArtikliLista(prikazSamoSaStanjem);
        mutableListaArtikala.setValue(artiklList);
    }
    public boolean getPrikazSamoSaStanjem() {
        return prikazSamoSaStanjem;
    }
    /**
     * The source list is chosen in this order. A header package in template mode wins. Otherwise
     * the item package's nacinUnosa selects the query: 0 by group, 1 by warehouse, 2 by producer,
     * 3 DajListuArtikliCijeneAsortimanK, 4 by brand, and any other value by
     * primalacZaKanaleProdaje. Outside template mode, paketStavke must be set, because its value
     * is used without a null check.
     */
    public List<Cjenovnik> getArtikliLista(boolean soloSTanjeSamoPozitivno){
        List<Cjenovnik> artiklList = new ArrayList<>();
        List<Cjenovnik> ListaArtikala = new ArrayList<>();
        StavkaPaket paket = paketStavke.getValue();
        // Unset producer and brand filters fall back to empty strings, and an unset group falls
        // back to 0, so the queries never receive null for these three.
        String proiz = "";
        String brend = "";
        if (odabraniProizvodjac.getValue() != null)
            proiz = odabraniProizvodjac.getValue();
        if (odabraniBrend.getValue() != null)
            brend = odabraniBrend.getValue();
        int  grupaID = 0;
        if(odabranaGrupa.getValue() != null)
            grupaID = odabranaGrupa.getValue();
        boolean poTemplateSam = false;
        if(paketZaglavlja.getValue() != null) {
            poTemplateSam = paketZaglavlja.getValue().isPoTamplate();
        }
        if(poTemplateSam)
            artiklList = DBHandler.dajListuArtikalaSaTemplatea(SessionManager.getInstance().getFirma(),iSkladiste );
        else {
            if (paket.getNacinUnosa() == 0) {
                artiklList = DBHandler.DajListuArtikliCijenePoGrupi(SessionManager.getInstance().getFirma(),iSkladiste, grupaID);
            } else if (paket.getNacinUnosa() == 1) {
                artiklList = DBHandler.DajListuArtikliCijeneSkladiste(SessionManager.getInstance().getFirma(),iSkladiste);
            } else if (paket.getNacinUnosa() == 2) {
                artiklList = DBHandler.dajListuArtikalaPoProizvodjacu(SessionManager.getInstance().getFirma(),proiz,iSkladiste);
            } else if (paket.getNacinUnosa() == 3) {
                artiklList = DBHandler.DajListuArtikliCijeneAsortimanK(SessionManager.getInstance().getFirma(),iSkladiste);
            } else if (paket.getNacinUnosa() == 4) {
                artiklList = DBHandler.dajListuArtikalaPoBrendu(SessionManager.getInstance().getFirma(),brend,iSkladiste);
            }
            else {
                artiklList = DBHandler.dajListuPoKanalimaProdajeZaPrimaoca(SessionManager.getInstance().getFirma(), primalacZaKanaleProdaje,iSkladiste);
            }
        }
        // When filtering is on, only articles with stanje above zero are kept. For example, stanje
        // values of 3, 0 and -1 leave just the first article. When filtering is off, the database
        // list is returned as is.
        boolean poStanju = soloSTanjeSamoPozitivno;
        // The filtered articles go into a new list, so the list returned by the database query is
        // not modified.
        ListaArtikala = Collections.synchronizedList(new ArrayList<>());
        synchronized (ListaArtikala){
            ListaArtikala.clear();
            if(poStanju){
                for(Cjenovnik artikl : artiklList)
                    if(artikl.getStanje()>0)
                        ListaArtikala.add(artikl);

                return ListaArtikala;
            }else{
                return artiklList;
            }
        }

    }
    /**
     * Clears the flag raised by setKolicina and setPopustPos, so the next check reports only
     * changes made after this call.
     */
    public void resetujPostavioKolicinu(){
        mijenjaoKol_i_popust = false;
    }
    public boolean jesamLiMijenjaoKol_i_popust(){
        return mijenjaoKol_i_popust;
    }
    public void setKolicina(double kol){
        decKol = kol;
        mijenjaoKol_i_popust = true;
    }
    public void setPopustPos(double popustPos){
        decPopustPos = popustPos;
        mijenjaoKol_i_popust = true;
    }
    public double getKolicina(){
        return decKol;
    }
    public double getPopustPos(){
        return decPopustPos;
    }
    /**
     * Stores the values that getArtikal reads, so this must be called before getArtikal is
     * requested for a new selection.
     */
    public void setStvariZaArtikal(int nacinPosazipeStavke, int stavkaId, String zLoadedCijenID, String zLoadedBarkod){
        nacinKakoSamDosaoDoStavke = nacinPosazipeStavke;//0- novi artikal; 1-postojeci stavka
        stavkaID = stavkaId;
        sifraArtikla = zLoadedCijenID;
        uneseniBarkod = zLoadedBarkod;
    }

    /**
     * Builds one Stavka and publishes it through the same LiveData on every call. It also replaces
     * tekuciPopusti with the discount that applies to that Stavka.
     */
    public LiveData<Stavka> getArtikal(){
        Stavka stvarka = new Stavka();

        if(nacinKakoSamDosaoDoStavke == 0){//novi artikal
            // The price record is used below without a null check, while a missing Artikal only
            // leaves producer, group, marka and rang as empty strings.
            Cjenovnik artiklCjenovnik = DBHandler.DajCijenovnikArtikla(SessionManager.getInstance().getFirma(),sifraArtikla,iSkladiste);
            Artikal artikalFull = DBHandler.DajArtikal(SessionManager.getInstance().getFirma(),sifraArtikla);
            String artiklProizvodjasc = "";
            String artGrupa = "";
            String artMarka = "";
            String artRang = "";



            if(artikalFull != null){
                artiklProizvodjasc = artikalFull.getProizvodjac();
                artGrupa = String.valueOf(artikalFull.getGrupa());
                artMarka = artikalFull.getMarka();
                artRang = artikalFull.getRang();
            }
            stvarka.setId(-1);//id=-1 ukazuje novu
            stvarka.setRmzid(-1);
            stvarka.setSifra(artiklCjenovnik.getSifra());
            stvarka.setNazivArtikla(artiklCjenovnik.getArtikalNaziv());
            Popusti popust;
            //pronadji popust
            Politike politika = new Politike();
            // The header package supplies the partner, the partner type and pkTipPartnera. Without
            // a package, the partner fields stay unset and pkTipPartnera stays 1.
            ZaglavljePaket paketZag = paketZaglavlja.getValue();//partner i vrsta skladista iz zaglavlja
            int pkTipPartnera = 1;
            if(paketZag != null) {
                politika.setPartner(paketZag.getKupacSifra());
                politika.setTippartnera(paketZag.getKupacTipPartnera());
                pkTipPartnera = paketZag.getVrstaSkladista();
            }


            StavkaPaket PaketStv = paketStavke.getValue();
            if(PaketStv != null) {
                // Only the item package supplies the warehouse for the discount rule. Without it,
                // that field of the Politike stays unset.
                politika.setSkladiste(String.valueOf(PaketStv.getSkladID()));//svoje skladiste
            }
            politika.setSifra(sifraArtikla);
            politika.setGrupa(artGrupa);
            politika.setProizvodjac(artiklProizvodjasc);
            politika.setMarka(artMarka);
            politika.setRang(artRang);

            // The result becomes tekuciPopusti even when its total is zero, so later edits start
            // from the rule that was actually found.
            popust = DBHandler.dajPopustPoPolitici(SessionManager.getInstance().getFirma(), politika, pkTipPartnera);
            this.tekuciPopusti = popust;
            // A non-zero total copies the four parts, the total and the description. A zero total
            // writes zeros and an empty description, so nothing from an earlier article carries
            // over.
            if (popust.getUkupnoPopust() != 0) {
                stvarka.setPopust1(popust.getPrvi());
                stvarka.setPopust2(popust.getDrugi());
                stvarka.setPopust3(popust.getTreci());
                stvarka.setPopust4(popust.getCetvrti());
                stvarka.setPopustpos(popust.getUkupnoPopust());
                stvarka.setPopustOpis(popust.getPopustOpis());
            }else{
                stvarka.setPopust1(0.0);
                stvarka.setPopust2(0.0);
                stvarka.setPopust3(0.0);
                stvarka.setPopust4(0.0);
                stvarka.setPopustpos(0.0);
                stvarka.setPopustOpis("");
            }
            // The quantity starts at 1, so each value equals its unit price. For example, an mpc
            // of 12.40 gives an mpv of 12.40. Tax 17.0 and tarifa "E" are fixed here for every new
            // item.
            stvarka.setIzlaz(1.0);
           stvarka.setJm("");
            stvarka.setKataloski(artiklCjenovnik.getKataloskiBroj());
            stvarka.setMpc(artiklCjenovnik.getMpc());
            stvarka.setMpv(artiklCjenovnik.getMpc());
            stvarka.setPorez(17.0);
            stvarka.setTarifa("E");
            stvarka.setUnesenibarkod(uneseniBarkod);
            stvarka.setVpc(artiklCjenovnik.getVpc());
            stvarka.setVpv(artiklCjenovnik.getVpc());


        }else{//postojeca stavka
            // An existing item keeps its stored discounts, which are copied into a new Popusti so
            // that tekuciPopusti matches what the item already holds.
            stvarka = DBHandler.DajStavkuPredracuna_Narudzbe(stavkaID);
            //zato mogu da dohvatim popusti u cistom obliku sa stavke
            Popusti popust = new Popusti();
            popust.setPrvi(stvarka.getPopust1() );
            popust.setDrugi(stvarka.getPopust2());
            popust.setTreci(stvarka.getPopust3());
            popust.setCetvrti(stvarka.getPopust4());
            popust.setUkupnoPopust(stvarka.getPopustpos());
            popust.setPopustOpis(stvarka.getPopustOpis());
            this.tekuciPopusti = popust;
        }
        mutableArtikalJedan.setValue(stvarka);

        return mutableArtikalJedan;
    }

    /**
     * Does nothing until setRealizacijaPaket has been called. The server query uses the package's
     * rmzID and vrstaDokumenta with the session firm.
     */
    public void populateRealizacija() {
        RealizacijaPaket realizacijaPaket = mutableRealizacijaPaket.getValue();
        if(realizacijaPaket != null){
            List<Stavka> tmpLista = new ArrayList<>();

            Call<RobnoStaResponse> call =apiServis.stavkeRealizacija(SessionManager.getInstance().getFirma(),realizacijaPaket.getRmzID(),realizacijaPaket.getVrstaDokumenta());
            call.enqueue(new Callback<RobnoStaResponse>() {
                @Override
                public void onResponse(Call<RobnoStaResponse> call, Response<RobnoStaResponse> response) {
                    try {
                        if (!response.isSuccessful() || response.body() == null)
                            return;
                        // A zero count posts an empty list. An unsuccessful response, an empty
                        // body or a network failure posts nothing, so the previous list stays.
                        if (response.body().getBroj() > 0) {
                            List<Stavka> stavkeTemp =  response.body().getListaSta();
                            for(int i=0;i<stavkeTemp.size();i++){
                                // Only the listed fields are copied. The four partial discounts
                                // are set to zero, while popustpos, tax and values come from the
                                // server.
                                Stavka stavkaNova = new Stavka();
                                stavkaNova.setId(stavkeTemp.get(i).getId());
                                stavkaNova.setRmzid(stavkeTemp.get(i).getRmzid());
                                stavkaNova.setSifra(stavkeTemp.get(i).getSifra());
                                stavkaNova.setKataloski(stavkeTemp.get(i).getKataloski());
                                stavkaNova.setNazivArtikla(stavkeTemp.get(i).getNazivArtikla());
                                stavkaNova.setUnesenibarkod(stavkeTemp.get(i).getUnesenibarkod());
                                stavkaNova.setJm(stavkeTemp.get(i).getJm());
                                stavkaNova.setIzlaz(stavkeTemp.get(i).getIzlaz());
                                stavkaNova.setVpc(stavkeTemp.get(i).getVpc());
                                stavkaNova.setMpc(stavkeTemp.get(i).getMpc());
                                stavkaNova.setPopustpos(stavkeTemp.get(i).getPopustpos());
                                stavkaNova.setPopust1(0d);
                                stavkaNova.setPopust2(0d);
                                stavkaNova.setPopust3(0d);
                                stavkaNova.setPopust4(0d);
                                stavkaNova.setTarifa(stavkeTemp.get(i).getTarifa());
                                stavkaNova.setPorezpos(stavkeTemp.get(i).getPorezpos());
                                stavkaNova.setPorez(stavkeTemp.get(i).getPorez());
                                stavkaNova.setVpv(stavkeTemp.get(i).getVpv());
                                stavkaNova.setMpv(stavkeTemp.get(i).getMpv());
                                tmpLista.add(stavkaNova);
                            }
                        }
                        // postValue is used here, although this callback also runs on the main
                        // thread. The list reaches observers on the next main-thread dispatch.
                        mutableRealizacijaList.postValue(tmpLista);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(Call<RobnoStaResponse> call, Throwable t) {
                }
            });

        }

    }
    public LiveData<List<Stavka>> getRealizacijaLista(){
        return mutableRealizacijaList;
    }
    public void setRealizacijaPaket(RealizacijaPaket paket){
        mutableRealizacijaPaket.setValue(paket);
    }
    public LiveData<RealizacijaPaket> getRealizacijaPaket(){
        return mutableRealizacijaPaket;
    }

   /**
    * Replaces the working discount until the next getArtikal call overwrites it.
    */
   public void setTekuciPopusti( Popusti modifikovanPopust){
        this.tekuciPopusti = modifikovanPopust;
   }
   /**
    * Returns the object itself, not a copy, so changes made by the caller are visible to every
    * later reader.
    */
   public Popusti getTekuciPopusti(){
        return  tekuciPopusti;
   }
}
