/*
 * Loads an account card for the current firm from the server and turns it into report rows plus a
 * separate list of date/amount points for a chart. setSifra and setBrojDana only store the
 * parameters. getMutableKartica cancels any request still running, clears the chart list, starts a
 * new request with the stored values and returns the shared LiveData at once. The callback
 * discards responses from replaced calls, nets the first row, copies the rest and appends a totals
 * row before posting. The chart list is filled in place while the rows are copied.
 */
package ba.eline.android.ami.model;

import androidx.lifecycle.MutableLiveData;

import ba.eline.android.ami.klase.GKDetalji;
import ba.eline.android.ami.model.paketiklasa.KarticaGrafPaket;
import ba.eline.android.ami.retrofitbaza.RetroClient;
import ba.eline.android.ami.retrofitbaza.RetroInterface;
import ba.eline.android.ami.retrofitklase.GKDetaljiResponse;
import ba.eline.android.ami.sistem.SessionManager;
import ba.eline.android.ami.utility.DTUtills;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class KarticaKontaRepository {
    MutableLiveData<List<GKDetalji>> mutableKartica = new MutableLiveData<>();
    private final RetroInterface apiServis = RetroClient
            .getAuthNoCacheClient(SessionManager.getInstance().getUsername())
            .create(RetroInterface.class);
    private String mSifra;
    /**
     * Period length sent with the request; it is 30 until setBrojDana changes it.
     */
    private int mBrojDana = 30;
    /**
     * Returned by reference from getGrafListu and cleared and refilled on each request, so anyone
     * holding it sees its contents change.
     */
    private List<KarticaGrafPaket> tListaGraf = new ArrayList<>();
    /**
     * The latest request; the callback compares against it to drop late responses from calls it
     * replaced.
     */
    private Call<GKDetaljiResponse> tekuciPoziv;

    public KarticaKontaRepository() {

    }
    public void setSifra(String sifra){
        mSifra = sifra;
    }

    public void setBrojDana(int dana){
        mBrojDana = dana;
    }

    public List<KarticaGrafPaket> getGrafListu(){
       return tListaGraf;
    }

    MutableLiveData<List<GKDetalji>> getMutableKartica() {
        List<GKDetalji> sveKartice = new ArrayList<>();
        tListaGraf.clear();
        // The old call is cancelled and the field is then replaced. Any response that still
        // arrives for the old call fails the identity check below and returns before touching
        // tListaGraf or the LiveData.
        if (tekuciPoziv != null) tekuciPoziv.cancel();
        tekuciPoziv = apiServis.karticaKonta(SessionManager.getInstance().getFirma(), mSifra, mBrojDana);
        tekuciPoziv.enqueue(new Callback<GKDetaljiResponse>() {
                    @Override
                    public void onResponse(Call<GKDetaljiResponse> call, Response<GKDetaljiResponse> response) {
                        if (call != tekuciPoziv) return;
                        try {
                            if (response.isSuccessful() && response.body() != null) {
                                if (response.body().getBroj() > 0) {
                                    List<GKDetalji> lTemp = response.body().getListaDetalji();
                                    double dMD = 0.00, dMDDuguje = 0.00;
                                    for (int i = 0; i < lTemp.size(); i++) {
                                        GKDetalji jedan = new GKDetalji();
                                        jedan.setNalog(lTemp.get(i).getNalog());
                                        jedan.setDatumracuna(lTemp.get(i).getDatumracuna());
                                        jedan.setDatumdpo(lTemp.get(i).getDatumdpo());
                                        jedan.setObrjed(lTemp.get(i).getObrjed());
                                        jedan.setRacun(lTemp.get(i).getRacun());
                                        jedan.setPreostaliDug(lTemp.get(i).getPreostaliDug());
                                        jedan.setDugovanje(lTemp.get(i).getDugovanje());
                                        jedan.setIznos(lTemp.get(i).getIznos());
                                        jedan.setMaxDug(lTemp.get(i).getMaxDug());
                                        jedan.setKupac(lTemp.get(i).getKupac());
                                        double dDuguje = jedan.getDugovanje();
                                        double dMaxDug = jedan.getMaxDug();
                                        // Only the first row is netted, by reducing its dugovanje
                                        // and maxDug by the smaller of the two. For example, 500
                                        // and 200 become 300 and 0, and 200 and 500 become 0 and
                                        // 300; equal values are left unchanged.
                                        if (i == 0) {
                                            if (dDuguje > dMaxDug) {
                                                dDuguje -= dMaxDug;
                                                jedan.setDugovanje(dDuguje);
                                                jedan.setMaxDug(0.00);
                                                dMaxDug = 0.00;

                                            } else if (dDuguje < dMaxDug) {
                                                dMaxDug = dMaxDug - dDuguje;
                                                jedan.setDugovanje(0.00);
                                                jedan.setMaxDug(dMaxDug);
                                                dDuguje = 0.00;
                                            }
                                        }
                                        sveKartice.add(jedan);
                                        // dMD sums the netted dugovanje of all rows, and dMDDuguje
                                        // sums their netted maxDug.
                                        dMD += dDuguje;
                                        dMDDuguje += dMaxDug;

                                        // Each chart point takes the server row's datumracuna,
                                        // both as the int and converted with DTUtills.datumOdInt,
                                        // together with its iznos.
                                        KarticaGrafPaket grafPaket = new KarticaGrafPaket();
                                        grafPaket.setiDatum(lTemp.get(i).getDatumracuna());
                                        grafPaket.setdDatum(DTUtills.datumOdInt(lTemp.get(i).getDatumracuna()));
                                        grafPaket.setIznos(lTemp.get(i).getIznos());
                                        tListaGraf.add(grafPaket);
                                    }

                                    // Totals row: fixed negative date values, dugovanje and maxDug
                                    // set to the two sums, and iznos set to their difference. For
                                    // example, sums of 400 and 50 give iznos 350.
                                    GKDetalji jedan = new GKDetalji();
                                    jedan.setNalog("");
                                    jedan.setDatumracuna(-415416);
                                    jedan.setDatumdpo(-416417);
                                    jedan.setObrjed("");
                                    jedan.setRacun("");
                                    jedan.setPreostaliDug(0.00);
                                    jedan.setDugovanje(dMD);
                                    jedan.setIznos(dMD - dMDDuguje);
                                    jedan.setMaxDug(dMDDuguje);
                                    jedan.setKupac("");
                                    sveKartice.add(jedan);
                                    // Posted only when the server reports rows and no exception
                                    // occurs; otherwise the previous card stays in the LiveData.
                                    mutableKartica.setValue(sveKartice);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(Call<GKDetaljiResponse> call, Throwable t) {

                    }
                });
        // Returns before the response arrives, and returns the same instance on every call.
        return mutableKartica;
    }

}
