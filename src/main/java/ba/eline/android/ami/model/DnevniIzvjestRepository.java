/*
 * Fetches report rows for four periods from a Retrofit service, copies each row, appends a totals
 * row and publishes the list through one LiveData per period. The constructor builds an
 * authenticated, no-cache client for the session username and picks the unit code (sObrJed) that
 * every request sends. Each getter enqueues an asynchronous call and returns its LiveData at once.
 * The list is set later, when the callback runs. The four getters share the same body and differ
 * only in the period code passed to dnevniIzvjestaj and the LiveData they fill.
 */
package ba.eline.android.ami.model;

import androidx.lifecycle.MutableLiveData;

import ba.eline.android.ami.klase.OtvoreneStavke;
import ba.eline.android.ami.retrofitbaza.RetroClient;
import ba.eline.android.ami.retrofitbaza.RetroInterface;
import ba.eline.android.ami.retrofitklase.OtvorneStavkeResponse;
import ba.eline.android.ami.sistem.SessionManager;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DnevniIzvjestRepository {

    private final RetroInterface retroApiService;
    /**
     * Each LiveData is created once per repository and reused, so every call to the matching
     * getter posts into the same object and observers attached after an earlier call also receive
     * later results.
     */
    private MutableLiveData<List<OtvoreneStavke>> izvjestajDanas = new MutableLiveData<>();
    private MutableLiveData<List<OtvoreneStavke>> izvjestajJucer = new MutableLiveData<>();
    private MutableLiveData<List<OtvoreneStavke>> izvjestajSedmice = new MutableLiveData<>();
    private MutableLiveData<List<OtvoreneStavke>> izvjestajPrekjucer = new MutableLiveData<>();

    /**
     * Unit code sent when the session does not supply one; the constructor replaces it only when
     * both session conditions below hold.
     */
    private String sObrJed = "-42";

    public DnevniIzvjestRepository() {

        // The client is bound to the username read here, so a later change of session user reaches
        // requests only through a new repository.
        retroApiService = RetroClient.getAuthNoCacheClient(SessionManager.getInstance().getUsername()).create(RetroInterface.class);

        // The session value is used only when getPartneriRad() is non-zero and getObrJed() is
        // non-empty; if either check fails the default "-42" stays.
        if (SessionManager.getInstance().getPartneriRad()!=0 && !SessionManager.getInstance().getObrJed().equals("")){
            this.sObrJed = SessionManager.getInstance().getObrJed();
        }
    }

    /**
     * Sends period code 0 and returns izvjestajDanas before the server answers, so a first-time
     * observer sees no value until onResponse sets it; calling again issues a new request into the
     * same LiveData.
     */
    public MutableLiveData<List<OtvoreneStavke>> getIzvjestajDanas() {
        // A fresh list per call keeps rows from an earlier request out of this result.
        List<OtvoreneStavke> listaIzvjestaja= new ArrayList<OtvoreneStavke>();
        retroApiService.dnevniIzvjestaj(SessionManager.getInstance().getFirma(), sObrJed, 0).enqueue(new Callback<OtvorneStavkeResponse>() {
            @Override
            public void onResponse(Call<OtvorneStavkeResponse> call, Response<OtvorneStavkeResponse> response) {
                try {
                    // setValue must run on the main thread, which holds here because Retrofit on
                    // Android delivers callbacks there.
                    if (response.isSuccessful() && response.body() != null) {
                        // When broj is zero or negative nothing is posted, and observers keep
                        // whatever value the LiveData already held.
                        if (response.body().getBroj()>0){

                            // Running totals for the summary row, accumulated in the same pass
                            // that copies the rows.
                            Double totalIznos=0.0;
                            Double totalDugovanje =0.0;
                            List<OtvoreneStavke> listaRacuna = response.body().getListaRacuna();

                            int totalDatumracuna=0;
                            // Each server row is copied into a new OtvoreneStavke with maxDug and
                            // preostaliDug forced to 0.0, leaving the response objects untouched.
                            for (int i = 0; i < listaRacuna.size(); i++) {
                                OtvoreneStavke o = new OtvoreneStavke();
                                o.setKupac(listaRacuna.get(i).getKupac());
                                o.setRacun(listaRacuna.get(i).getRacun());
                                o.setDatumracuna(listaRacuna.get(i).getDatumracuna());
                                o.setDatumdpo(listaRacuna.get(i).getDatumdpo());
                                o.setIznos(listaRacuna.get(i).getIznos());
                                o.setDugovanje(listaRacuna.get(i).getDugovanje());
                                o.setMaxDug(0.0);
                                o.setPreostaliDug(0.0);

                                // Example: two rows with iznos 10.5 and 4.5, dugovanje 2.0 and 3.0
                                // and datumracuna 3 and 4 give totals of 15.0, 5.0 and 7.
                                totalDatumracuna = totalDatumracuna + listaRacuna.get(i).getDatumracuna();
                                totalIznos = totalIznos + listaRacuna.get(i).getIznos();
                                totalDugovanje = totalDugovanje + listaRacuna.get(i).getDugovanje();
                                listaIzvjestaja.add(o);
                            }

                            // summary row with the totals
                            OtvoreneStavke o = new OtvoreneStavke();
                                // The totals row always goes last, marked by kupac "UKUPNO", racun
                                // "0" and datumdpo 1; if broj is positive but the list is empty,
                                // the result is this single row with all totals at zero.
                                o.setKupac("UKUPNO");
                                o.setRacun("0");
                                o.setDatumracuna(totalDatumracuna);
                                o.setDatumdpo(1);
                                o.setIznos(totalIznos);
                                o.setDugovanje(totalDugovanje);
                                o.setMaxDug(0.0);
                                o.setPreostaliDug(0.0);
                                listaIzvjestaja.add(o);
                            // Posting happens only after the totals row is appended, so observers
                            // never receive a list without it.
                            izvjestajDanas.setValue(listaIzvjestaja);
                        }
                    }
                } catch (Exception e) {
                    // Any exception in the block, such as a null list from getListaRacuna, is
                    // logged here and the LiveData is left unchanged, because setValue comes after
                    // every step that can throw.
                    e.printStackTrace();
                }
            }

            // A failed call leaves the LiveData unchanged.
            @Override
            public void onFailure(Call<OtvorneStavkeResponse> call, Throwable t) {

            }
        });
        return izvjestajDanas;
    }

    /**
     * Same flow as getIzvjestajDanas, sending period code 1 and filling izvjestajJucer.
     */
    public MutableLiveData<List<OtvoreneStavke>> getIzvjestajJucer() {
        List<OtvoreneStavke> listaIzvjestaja= new ArrayList<OtvoreneStavke>();
        retroApiService.dnevniIzvjestaj(SessionManager.getInstance().getFirma(), sObrJed , 1).enqueue(new Callback<OtvorneStavkeResponse>() {
            @Override
            public void onResponse(Call<OtvorneStavkeResponse> call, Response<OtvorneStavkeResponse> response) {
                try {
                    if (response.isSuccessful() && response.body() != null) {
                        // Same rule as the first getter: no value is posted unless broj is
                        // positive.
                        if (response.body().getBroj()>0){

                            Double totalIznos=0.0;
                            Double totalDugovanje =0.0;
                            List<OtvoreneStavke> listaRacuna = response.body().getListaRacuna();

                            int totalDatumracuna=0;
                            for (int i = 0; i < listaRacuna.size(); i++) {
                                OtvoreneStavke o = new OtvoreneStavke();
                                o.setKupac(listaRacuna.get(i).getKupac());
                                o.setRacun(listaRacuna.get(i).getRacun());
                                o.setDatumracuna(listaRacuna.get(i).getDatumracuna());
                                o.setDatumdpo(listaRacuna.get(i).getDatumdpo());
                                o.setIznos(listaRacuna.get(i).getIznos());
                                o.setDugovanje(listaRacuna.get(i).getDugovanje());
                                o.setMaxDug(0.0);
                                o.setPreostaliDug(0.0);

                                // Totals are summed exactly as in getIzvjestajDanas.
                                totalDatumracuna = totalDatumracuna + listaRacuna.get(i).getDatumracuna();
                                totalIznos = totalIznos + listaRacuna.get(i).getIznos();
                                totalDugovanje = totalDugovanje + listaRacuna.get(i).getDugovanje();
                                listaIzvjestaja.add(o);
                            }

                            // summary row with the totals
                            OtvoreneStavke o = new OtvoreneStavke();
                            o.setKupac("UKUPNO");
                            o.setRacun("0");
                            o.setDatumracuna(totalDatumracuna);
                            o.setDatumdpo(1);
                            o.setIznos(totalIznos);
                            o.setDugovanje(totalDugovanje);
                            o.setMaxDug(0.0);
                            o.setPreostaliDug(0.0);
                            listaIzvjestaja.add(o);
                            // The list with its totals row is set only after the loop completes
                            // without error.
                            izvjestajJucer.setValue(listaIzvjestaja);
                        }

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // A failed call leaves izvjestajJucer unchanged.
            @Override
            public void onFailure(Call<OtvorneStavkeResponse> call, Throwable t) {

            }
        });
        return izvjestajJucer;
    }



    /**
     * Same flow as getIzvjestajDanas, sending period code 3, not 2, and filling
     * izvjestajPrekjucer; codes do not follow the order of the getters.
     */
    public MutableLiveData<List<OtvoreneStavke>> getIzvjestajPrekjucer() {
        List<OtvoreneStavke> listaIzvjestaja= new ArrayList<OtvoreneStavke>();
        retroApiService.dnevniIzvjestaj(SessionManager.getInstance().getFirma(), sObrJed , 3).enqueue(new Callback<OtvorneStavkeResponse>() {
            @Override
            public void onResponse(Call<OtvorneStavkeResponse> call, Response<OtvorneStavkeResponse> response) {
                try {
                    if (response.isSuccessful() && response.body() != null) {
                        if (response.body().getBroj()>0){

                            Double totalIznos=0.0;
                            Double totalDugovanje =0.0;
                            List<OtvoreneStavke> listaRacuna = response.body().getListaRacuna();

                            int totalDatumracuna=0;
                            for (int i = 0; i < listaRacuna.size(); i++) {
                                OtvoreneStavke o = new OtvoreneStavke();
                                o.setKupac(listaRacuna.get(i).getKupac());
                                o.setRacun(listaRacuna.get(i).getRacun());
                                o.setDatumracuna(listaRacuna.get(i).getDatumracuna());
                                o.setDatumdpo(listaRacuna.get(i).getDatumdpo());
                                o.setIznos(listaRacuna.get(i).getIznos());
                                o.setDugovanje(listaRacuna.get(i).getDugovanje());
                                o.setMaxDug(0.0);
                                o.setPreostaliDug(0.0);

                                // Same summation as the other getters; the last element of the
                                // posted list carries these sums.
                                totalDatumracuna = totalDatumracuna + listaRacuna.get(i).getDatumracuna();
                                totalIznos = totalIznos + listaRacuna.get(i).getIznos();
                                totalDugovanje = totalDugovanje + listaRacuna.get(i).getDugovanje();
                                listaIzvjestaja.add(o);
                            }

                            // summary row with the totals
                            OtvoreneStavke o = new OtvoreneStavke();
                            o.setKupac("UKUPNO");
                            o.setRacun("0");
                            o.setDatumracuna(totalDatumracuna);
                            o.setDatumdpo(1);
                            o.setIznos(totalIznos);
                            o.setDugovanje(totalDugovanje);
                            o.setMaxDug(0.0);
                            o.setPreostaliDug(0.0);
                            listaIzvjestaja.add(o);
                            // Posted only when broj is positive and no step above threw.
                            izvjestajPrekjucer.setValue(listaIzvjestaja);
                        }

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // A failed call leaves izvjestajPrekjucer unchanged.
            @Override
            public void onFailure(Call<OtvorneStavkeResponse> call, Throwable t) {

            }
        });
        return izvjestajPrekjucer;
    }

    /**
     * Same flow as getIzvjestajDanas, sending period code 2 and filling izvjestajSedmice.
     */
    public MutableLiveData<List<OtvoreneStavke>> getIzvjestajSedmice() {
        List<OtvoreneStavke> listaIzvjestaja= new ArrayList<OtvoreneStavke>();
        retroApiService.dnevniIzvjestaj(SessionManager.getInstance().getFirma(), sObrJed , 2).enqueue(new Callback<OtvorneStavkeResponse>() {
            @Override
            public void onResponse(Call<OtvorneStavkeResponse> call, Response<OtvorneStavkeResponse> response) {
                try {
                    if (response.isSuccessful() && response.body() != null) {
                        if (response.body().getBroj()>0){

                            Double totalIznos=0.0;
                            Double totalDugovanje =0.0;
                            List<OtvoreneStavke> listaRacuna = response.body().getListaRacuna();

                            int totalDatumracuna=0;
                            for (int i = 0; i < listaRacuna.size(); i++) {
                                OtvoreneStavke o = new OtvoreneStavke();
                                o.setKupac(listaRacuna.get(i).getKupac());
                                o.setRacun(listaRacuna.get(i).getRacun());
                                o.setDatumracuna(listaRacuna.get(i).getDatumracuna());
                                o.setDatumdpo(listaRacuna.get(i).getDatumdpo());
                                o.setIznos(listaRacuna.get(i).getIznos());
                                o.setDugovanje(listaRacuna.get(i).getDugovanje());
                                o.setMaxDug(0.0);
                                o.setPreostaliDug(0.0);

                                // Totals are accumulated exactly as in the other getters.
                                totalDatumracuna = totalDatumracuna + listaRacuna.get(i).getDatumracuna();
                                totalIznos = totalIznos + listaRacuna.get(i).getIznos();
                                totalDugovanje = totalDugovanje + listaRacuna.get(i).getDugovanje();
                                listaIzvjestaja.add(o);
                            }

                            // summary row with the totals
                            OtvoreneStavke o = new OtvoreneStavke();
                            o.setKupac("UKUPNO");
                            o.setRacun("0");
                            o.setDatumracuna(totalDatumracuna);
                            o.setDatumdpo(1);
                            o.setIznos(totalIznos);
                            o.setDugovanje(totalDugovanje);
                            o.setMaxDug(0.0);
                            o.setPreostaliDug(0.0);
                            listaIzvjestaja.add(o);
                            // Posted only after the totals row is in place.
                            izvjestajSedmice.setValue(listaIzvjestaja);
                        }

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<OtvorneStavkeResponse> call, Throwable t) {

            }
        });
        // Returned at once, before the request completes.
        return izvjestajSedmice;
    }
}
