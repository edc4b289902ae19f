/*
 * Declares the Retrofit service contract the app uses to talk to one HTTP backend: each method
 * maps to a relative URL under RestServisi.svc, RestApi.svc or RestAndroidStrm.svc. These are
 * resolved against the base URL given to the Retrofit builder, so that base URL must end with a
 * slash. Most calls are keyed by a firmaid path segment. The rest carry their data in a
 * RequestBody or, for the RestApi.svc login and company list, a user segment. Articles, barcodes,
 * price lists and routes each pair an Integer count request with a list paged by page and top.
 * Every method returns an unexecuted Call, which runs once via execute() or enqueue() and must be
 * cloned to repeat.
 */
package ba.eline.android.ami.retrofitbaza;

import ba.eline.android.ami.retrofitklase.ArtikalInfoResponse;
import ba.eline.android.ami.retrofitklase.ArtikalResponse;
import ba.eline.android.ami.retrofitklase.BarkodoviResponse;
import ba.eline.android.ami.retrofitklase.CjenovnikResponse;
import ba.eline.android.ami.retrofitklase.DownloadResponse;
import ba.eline.android.ami.retrofitklase.GKDetaljiResponse;
import ba.eline.android.ami.retrofitklase.GKResponse;
import ba.eline.android.ami.retrofitklase.GrupaResponse;
import ba.eline.android.ami.retrofitklase.KanaliResponse;
import ba.eline.android.ami.retrofitklase.KontrolaStaResponse;
import ba.eline.android.ami.retrofitklase.LoginResponse;
import ba.eline.android.ami.retrofitklase.NPResponse;
import ba.eline.android.ami.retrofitklase.ObrJedResponse;
import ba.eline.android.ami.retrofitklase.OdabirFirmiResponse;
import ba.eline.android.ami.retrofitklase.OtvorneStavkeResponse;
import ba.eline.android.ami.retrofitklase.PartnerResponse;
import ba.eline.android.ami.retrofitklase.PlateResponse;
import ba.eline.android.ami.retrofitklase.PolitikeResponse;
import ba.eline.android.ami.retrofitklase.RobnoStaResponse;
import ba.eline.android.ami.retrofitklase.RobnoZagResponse;
import ba.eline.android.ami.retrofitklase.RuteResponse;
import ba.eline.android.ami.retrofitklase.SkladistaResponse;
import ba.eline.android.ami.retrofitklase.TehnickiResponse;
import ba.eline.android.ami.retrofitklase.VitrineResponse;
import ba.eline.android.ami.retrofitklase.ZadaciKljuceviResponse;
import ba.eline.android.ami.retrofitklase.ZadaciResponse;
import ba.eline.android.ami.retrofitklase.ZadatResponse;
import ba.eline.android.ami.retrofitklase.tblURResponse;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * Retrofit builds an implementation of this interface at runtime from the annotations. Because no
 * path starts with a slash, each is appended to the base URL's path instead of replacing it.
 */
public interface RetroInterface {

    /**
     * Sinhronizacija podataka sa servera
     */
    @PUT("RestServisi.svc/obiljeziPreuzimanje/{firmaid}")
    Call<String> obiljeziPreuzimanje(@Path("firmaid") String firmaid);

    /**
     * Takes the same firmaid and nacin as listaArtikalaSync, so with matching arguments the count
     * can size the paging loop; for example, a count of 250 with top 100 means three pages.
     */
    @GET("RestServisi.svc/PrebrojArtikle/{firmaid}/{nacin}")
    Call<Integer> prebrojArtikle(@Path("firmaid") String firmaid, @Path("nacin") int nacin);

    /**
     * page and top are primitive int query parameters, so Retrofit always appends both and neither
     * can be left out. For example, firmaid "5", nacin 0, page 2 and top 100 give
     * Artikli/5/0?page=2&top=100.
     */
    @GET("RestServisi.svc/Artikli/{firmaid}/{nacin}")
    Call<ArtikalResponse> listaArtikalaSync(@Path("firmaid") String firmaid, @Path("nacin") int nacin, @Query("page") int page, @Query("top") int top);

    @GET("RestServisi.svc/PrebrojStavke/{firmaid}")
    Call<Integer> prebrojStavke(@Path("firmaid") String firmaid);

    /**
     * Shares DownloadResponse with downloadFajle, so one parser reads both the image fetched by
     * sifra and a general file.
     */
    @GET("RestServisi.svc/ArtikalSlikaByte/{firmaid}/{sifra}")
    Call<DownloadResponse> ArtikalSlikaByte(@Path("firmaid") String firmaid, @Path("sifra") String sifra);

    @GET("RestServisi.svc/DownloadFajla/{firmaid}/{folderfajl}")
    Call<DownloadResponse> downloadFajle(@Path("firmaid") String firmaid, @Path("folderfajl") String folderfajl);

    @GET("RestServisi.svc/PrebrojBarkodove/{firmaid}/{nacin}")
    Call<Integer> prebrojBarkodove(@Path("firmaid") String firmaid, @Path("nacin") int nacin);

    @GET("RestServisi.svc/Barkodovi/{firmaid}/{nacin}")
    Call<BarkodoviResponse> listaBarkodovaSync(@Path("firmaid") String firmaid, @Path("nacin") int nacin, @Query("page") int page, @Query("top") int top);

    @GET("RestServisi.svc/PrebrojCjenovnike/{firmaid}/{nacin}")
    Call<Integer> prebrojCjenovnike(@Path("firmaid") String firmaid, @Path("nacin") int nacin);

    @GET("RestServisi.svc/Cjenovnik/{firmaid}/{nacin}")
    Call<CjenovnikResponse> listaCjenovnikaSync(@Path("firmaid") String firmaid, @Path("nacin") int nacin, @Query("page") int page, @Query("top") int top);

    @GET("RestServisi.svc/Partneri/{firmaid}/{samoobrjed}")
    Call<PartnerResponse> listaPartneraSync(@Path("firmaid") String firmaid, @Path("samoobrjed") String samoobrjed);

    /**
     * Retrofit sends the RequestBody as is, with no converter involved, so the caller chooses both
     * the serialized content and its media type.
     */
    @POST("RestServisi.svc/SyncLokacijePartnera")
    Call<String> syncLokacijePartnera(@Body RequestBody object);

    @Multipart
    @POST("RestAndroidStrm.svc/json/UploadiSlika/{firmaid}/{noviid}")
    Call<String> UploadiSLika(@Path("firmaid") String firmaid, @Path("noviid") int id,@Part MultipartBody.Part file);

    /**
     * Paged by page and top, but the path has no nacin segment, unlike the article, barcode and
     * price-list lists.
     */
    @GET("RestServisi.svc/Politike/{firmaid}")
    Call<PolitikeResponse> politikeSync(@Path("firmaid") String firmaid, @Query("page") int page, @Query("top") int top);

    @GET("RestServisi.svc/Vitrine/{firmaid}")
    Call<VitrineResponse> listaVitrinaSync(@Path("firmaid") String firmaid);

    @GET("RestServisi.svc/Skladista/{firmaid}")
    Call<SkladistaResponse> listaSkladistaSync(@Path("firmaid") String firmaid);

    @GET("RestServisi.svc/NaciniPlacanja/{firmaid}")
    Call<NPResponse> listaNacinaPlacanjaSync(@Path("firmaid") String firmaid);

    @GET("RestServisi.svc/ObracunskeJedinice/{firmaid}")
    Call<ObrJedResponse> listaObracunskihSync(@Path("firmaid") String firmaid);

    @GET("RestServisi.svc/GrupeArtikala/{firmaid}/{nacin}")
    Call<GrupaResponse> listaGrupaSync(@Path("firmaid") String firmaid,@Path("nacin") int nacin);

    @GET("RestServisi.svc/KanaliProdaje/{firmaid}")
    Call<KanaliResponse> listaKanalaSync(@Path("firmaid") String firmaid);

    /**
     * The count takes only firmaid, like ruteSync, so it totals that company's routes; for
     * example, 45 rows at top 20 need three ruteSync requests.
     */
    @GET("RestServisi.svc/PrebrojRuteStavke/{firmaid}")
    Call<Integer> prebrojRuteStavke(@Path("firmaid") String firmaid);

    @GET("RestServisi.svc/Rute/{firmaid}")
    Call<RuteResponse> ruteSync(@Path("firmaid") String firmaid, @Query("page") int page, @Query("top") int top);

    /**
     * Uses PUT, while the neighbouring posaljiTehnickiIzuzimanje uses POST, so the two requests
     * differ in HTTP method as well as path.
     */
    @PUT("RestServisi.svc/IzmjeniTehnickiUradjen")
    Call<String> IzmjeniTehnickiUradjen(@Body RequestBody object);

    @POST("RestServisi.svc/posaljiTehnickiIzuzimanje")
    Call<String> posaljiTehnickiIzuzimanje(@Body RequestBody object);

    @GET("RestServisi.svc/FiskalniUredjaji/{firmaid}")
    Call<TehnickiResponse> spisakFiskalnihUredjaja(@Path("firmaid") String firmaid);

    @GET("RestServisi.svc/TehnickiPregledi/{firmaid}")
    Call<TehnickiResponse> tehnickiPregledi(@Path("firmaid") String firmaid);

    @GET("RestServisi.svc/ListaUR/{firmaid}")
    Call<tblURResponse> tableURSync(@Path("firmaid") String firmaid);

    /**
     * fazid is a String path segment, so any text is sent unchanged apart from URL encoding.
     */
    @GET("RestServisi.svc/StavkeKontrolaSaRokovima/{firmaid}/{fazid}")
    Call<KontrolaStaResponse>listaKontrolaStavkeZbirnoSaRkovovima(@Path("firmaid") String firmaid, @Path("fazid") String fazid);

    /**
     * POST with no body parameter: all the data lives in the two path segments, and kombinovani is
     * a free string encoded as one segment.
     */
    @POST("RestServisi.svc/OznaciPreuzimanjeZbirneKontrole/{firmaid}/{kombinovani}")
    Call<String> OznaciDaSamPreuzeoZbirnuKontroluSaRokovima(@Path("firmaid") String firmaid, @Path("kombinovani") String kombinovani);

    /**
     * zagid and nacin are ints written as decimal text; for example, zagid 42 and nacin 1 give
     * StavkeKontroleIzlazaExt/{firmaid}/42/1.
     */
    @GET("RestServisi.svc/StavkeKontroleIzlazaExt/{firmaid}/{zagid}/{nacin}")
    Call<RobnoStaResponse> listaKontroaIzlazaExt(@Path("firmaid") String firmaid,@Path("zagid") int zagid,@Path("nacin") int nacin);

    @POST("RestServisi.svc/SyncKontrolaIzlaza")
    Call<String> syncKontrolaIzlazaPuna(@Body RequestBody object);

    @POST("RestServisi.svc/SyncRokoveZbirno")
    Call<String> syncRokoveZbirnogIzdvajanja(@Body RequestBody object);

    @GET("RestServisi.svc/InfoKontaZaSve/{firmaid}")
    Call<GKResponse> infoKontaZaSve(@Path("firmaid") String firmaid);

    @POST("RestServisi.svc/posaljiEmailKontroleKrajDana")
    Call<String> posaljiEmailKontroleKrajDana(@Body RequestBody object);

    /**
     * Slanje podataka na server
     */
    @POST("RestServisi.svc/SyncLokacije")
    Call<String> prenesiLokacijeNaServer(@Body RequestBody object);

    @POST("RestServisi.svc/SyncPredracuniNarudzbe")
    Call<String> syncPredracuniNarudzbe(@Body RequestBody object);

    @POST("RestServisi.svc/SyncPomDoks")
    Call<String> syncPomDoks(@Body RequestBody object);

    /**
     * The status change rides entirely in the URL with no body; for example, zagid 17 and status 2
     * post to SyncStatusFakture/{firmaid}/17/2.
     */
    @POST("RestServisi.svc/SyncStatusFakture/{firmaid}/{zagid}/{status}")
    Call<String> syncStatusFakture(@Path("firmaid") String firmaid, @Path("zagid") int zagid, @Path("status") int status);

    /**
     * The other upload calls here answer with a String, but this reply is parsed into
     * ZadaciKljuceviResponse, so structured data comes back to the caller.
     */
    @POST("RestServisi.svc/SyncZadaci")
    Call<ZadaciKljuceviResponse> syncZadatkeNaServer(@Body RequestBody object);

    @POST("RestServisi.svc/posaljiEmailIsporuke")
    Call<String> posaljiEmailIsporuke(@Body RequestBody object);

    /**
     * Kupci i dobavljaci
     */
    @GET("RestServisi.svc/KupciDobavljaciGK/{firmaid}/{tip}")
    Call<GKResponse> listaKupacaDobavljaca(@Path("firmaid") String firmaid, @Path("tip") int tip, @Query("page") int page, @Query("top") int top);

    /**
     * Takes the same tip segment as listaKupacaDobavljaca but no page or top query, so the whole
     * result arrives in one response.
     */
    @GET("RestServisi.svc/KupciDobavljaciDospjelo/{firmaid}/{tip}")
    Call<GKResponse> listaKupacaDobavljacaDospjelo(@Path("firmaid") String firmaid, @Path("tip") int tip);

    @GET("RestServisi.svc/KupciDobavljaciDospjeloSumarno/{firmaid}")
    Call<GKResponse> listaDospjelo(@Path("firmaid") String firmaid);

    /**
     * provjereno is an int path segment; infoKontaZaSve has no such segment.
     */
    @GET("RestServisi.svc/InfoKonta/{firmaid}/{provjereno}")
    Call<GKResponse> infoKonta(@Path("firmaid") String firmaid, @Path("provjereno") int provjereno);

    /**
     * dani is a query parameter, not a path segment, and being an int it is always sent, as in
     * KarticaKonta/{firmaid}/{konto}?dani=30.
     */
    @GET("RestServisi.svc/KarticaKonta/{firmaid}/{konto}")
    Call<GKDetaljiResponse> karticaKonta(@Path("firmaid") String firmaid, @Path("konto") String konto,@Query("dani") int dani);

    /**
     * Extends the karticaKonta pattern with an int tip and a String kupdob. Characters such as
     * spaces in kupdob are percent-encoded within one segment.
     */
    @GET("RestServisi.svc/KupciDobavljaciKartica/{firmaid}/{tip}/{kupdob}")
    Call<GKDetaljiResponse> karticaKupcaDobavljaca(@Path("firmaid") String firmaid, @Path("tip") int tip, @Path("kupdob") String kupdob,@Query("dani") int dani);

    /**
     * Returns RobnoStaResponse, the item-list type shared with the invoice, control and pro-forma
     * item calls, so one parser serves them all.
     */
    @GET("RestServisi.svc/StavkeNarudzbe/{firmaid}/{zakorisnika}/{narid}")
    Call<RobnoStaResponse> narudzbaDobavljacaStavke(@Path("firmaid") String firmaid, @Path("zakorisnika") String zakorisnika, @Path("narid") int narid);

    @GET("RestServisi.svc/UlazneNarudzbe/{firmaid}/{zaKorisnika}")
    Call<RobnoZagResponse> narudzbeDobavljacaZaglavlja(@Path("firmaid") String firmaid, @Path("zaKorisnika") String zaKorisnika);

    /**
     * PUT whose whole request lives in the caller-built RequestBody, since the path has no
     * segments.
     */
    @PUT("RestServisi.svc/ResyncNarudzbeDobavljaca")
    Call<String> resyncNarudzbeDobavljaca(@Body RequestBody object);

    /**
     * Path order is firmaid, zakorisnika, narid, status; for example, narid 8 and status 3 give
     * PromjeniStatusNarudzbe/{firmaid}/{zakorisnika}/8/3.
     */
    @PUT("RestServisi.svc/PromjeniStatusNarudzbe/{firmaid}/{zakorisnika}/{narid}/{status}")
    Call<String> promjenaStatusNarudzbeDobavljaca(@Path("firmaid") String firmaid, @Path("zakorisnika") String zakorisnika, @Path("narid") int narid,@Path("status") int status);

    @GET("RestServisi.svc/InfoPDVZaSve/{firmaid}")
    Call<GKResponse> PDVPrijavePoMjesecima(@Path("firmaid") String firmaid);

    /** Zadaci */
    @GET("RestServisi.svc/TipoviZadataka/{firmaid}")
    Call<ZadaciResponse> listaTipovaZadatakaSync(@Path("firmaid") String firmaid);

    /**
     * sve is an int segment, so the caller passes a number rather than a boolean.
     */
    @GET("RestServisi.svc/ListaZadataka/{firmaid}/{sve}")
    Call<ZadatResponse> listaZadataka(@Path("firmaid") String firmaid, @Path("sve") int sve);

    /** Prodaja Gk */
    @GET("RestServisi.svc/ProdajaPregledi/{firmaid}/{topvrsta}/{topperiod}")
    Call<GKResponse> listaProdaje(@Path("firmaid") String firmaid, @Path("topvrsta") int topvrsta, @Path("topperiod") int topperiod);

    /** TopPregled Gk */
    @GET("RestServisi.svc/TopPregledi/{firmaid}/{topvrsta}/{topgodina}")
    Call<GKResponse> listaTopPregleda(@Path("firmaid") String firmaid, @Path("topvrsta") int topvrsta, @Path("topgodina") int topgodina);

    /** KufKif */
    @GET("RestServisi.svc/KufKifPregled/{firmaid}/{vrsta}")
    Call<GKResponse> listaKufKif(@Path("firmaid") String firmaid, @Path("vrsta") int vrsta);

    /**
     * period is a String segment holding whatever text the caller formats, while the listaProdaje
     * and listaTopPregleda periods are ints.
     */
    @GET("RestServisi.svc/KufKifMjesecni/{firmaid}/{vrsta}/{period}")
    Call<GKDetaljiResponse> listaKufKifMjesecni(@Path("firmaid") String firmaid, @Path("vrsta") int vrsta, @Path("period") String period);

    /**  Plate */
    @GET("RestServisi.svc/PlateMjesecniPregled/{firmaid}")
    Call<GKResponse> listaPlataMjeseci(@Path("firmaid") String firmaid);

    /**
     * iid is an int segment, and the detail comes back as PlateResponse rather than the GKResponse
     * of the monthly list.
     */
    @GET("RestServisi.svc/PlateMjesecniPregledDetalji/{firmaid}/{iid}")
    Call<PlateResponse> listaPlateDetalji(@Path("firmaid") String firmaid, @Path("iid") int iid);

    /**  Stalna */
    @GET("RestServisi.svc/StalnaPregledStanja/{firmaid}")
    Call<GKResponse> listaStalnih(@Path("firmaid") String firmaid);

    /**
     * sifra is a String, so it is encoded as one segment even if it contains a slash.
     */
    @GET("RestServisi.svc/StalnoSredstvoDetalji/{firmaid}/{sifra}")
    Call<GKDetaljiResponse> listaStalnoSredstvo(@Path("firmaid") String firmaid, @Path("sifra") String sifra);

    /**  Robno poslovanje */
    @GET("RestServisi.svc/DokumentiKrajDana/{firmaid}/{skladiste}/{obrjed}/{tip}")
    Call<RobnoZagResponse> listaDokumenataKrajDana(@Path("firmaid") String firmaid, @Path("skladiste") int skladiste, @Path("obrjed") String obrjed, @Path("tip") int tip);

    /**
     * Takes an int skladiste and an int tip, without the String obrjed that
     * listaDokumenataKrajDana takes.
     */
    @GET("RestServisi.svc/FaktureUObradi/{firmaid}/{skladiste}/{tip}")
    Call<RobnoZagResponse> listaFakturaUObradi(@Path("firmaid") String firmaid, @Path("skladiste") int skladiste,@Path("tip") int tip);

    @GET("RestServisi.svc/Inventura/{firmaid}")
    Call<RobnoZagResponse> listaInventura(@Path("firmaid") String firmaid);

    /**
     * Shares ArtikalInfoResponse and the sifra_barkod and inacin pair with artikalInfo, adding the
     * int zagid of the inventory header.
     */
    @GET("RestServisi.svc/InventuraStavka/{firmaid}/{zagid}/{sifra_barkod}/{inacin}")
    Call<ArtikalInfoResponse> inventuraStavka(@Path("firmaid") String firmaid, @Path("zagid") int zagid, @Path("sifra_barkod") String sifra_barkod,  @Path("inacin") int inacin);

    @GET("RestServisi.svc/ArtikalInfo/{firmaid}/{sifra_barkod}/{inacin}")
    Call<ArtikalInfoResponse> artikalInfo(@Path("firmaid") String firmaid, @Path("sifra_barkod") String sifra_barkod, @Path("inacin") int inacin);

    /**
     * ord is an int query parameter, always appended, as in StavkeFakture/{firmaid}/42?ord=1.
     */
    @GET("RestServisi.svc/StavkeFakture/{firmaid}/{zagid}")
    Call<RobnoStaResponse> listaStavkiFakture(@Path("firmaid") String firmaid, @Path("zagid") int zagid,@Query("ord") int ord);

    /** Prijava na sistem */
    @GET("RestApi.svc/Login/{user}/{pass}")
    Call<LoginResponse> loginUsera(@Path("user") String user, @Path("pass") String pass);

    /**
     * Needs no firmaid, only the user segment, and returns OdabirFirmiResponse.
     */
    @GET("RestApi.svc/Firme/{user}")
    Call<OdabirFirmiResponse> listaFirmi(@Path("user") String user);

    /** Predracuni */
    @GET("RestServisi.svc/IstorijaKupovineArtikala/{firmaid}/{zapartnera}/{kupPrim}/{dani}")
    Call<RobnoStaResponse>listaArtikalaIstorija(@Path("firmaid") String firmaid, @Path("zapartnera") String zapartnera, @Path("kupPrim") int kupPrim, @Path("dani") int dani);

    /**
     * dani is an int path segment, not a query, so it is always part of the route.
     */
    @GET("RestServisi.svc/PredracuniArhivski/{firmaid}/{obrjed}/{dani}")
    Call<RobnoZagResponse> predracuniArhivski(@Path("firmaid") String firmaid, @Path("obrjed") String obrjed,@Path("dani") int dani);

    @GET("RestServisi.svc/NarudzbeKupacaArhivske/{firmaid}/{obrjed}/{dani}")
    Call<RobnoZagResponse> narudzbeKupacaArhivske(@Path("firmaid") String firmaid, @Path("obrjed") String obrjed, @Path("dani") int dani);

    @GET("RestServisi.svc/StavkeFaktPredracun/{firmaid}/{zakorisnika}/{narid}")
    Call<RobnoStaResponse> fakturePredracuniOsvjeziStavke(@Path("firmaid") String firmaid, @Path("zakorisnika") String zakorisnika, @Path("narid") int narid);

    /**
     * dokid and jepredracun are both int segments, so the same route serves either value of
     * jepredracun.
     */
    @GET("RestServisi.svc/RealizacijaStavke/{firmaid}/{dokid}/{jepredracun}")
    Call<RobnoStaResponse> stavkeRealizacija(@Path("firmaid") String firmaid, @Path("dokid") int dokid, @Path("jepredracun") int jepredracun);

    @GET("RestServisi.svc/IstorijaPredracunaStavke/{firmaid}/{dokid}")
    Call<RobnoStaResponse> stavkePredracunaIstorijaSaWeba(@Path("firmaid") String firmaid, @Path("dokid") int dokid);

    /**
     * Takes the same String partner and int kupPrim pair as listaArtikalaIstorija, without its
     * dani segment.
     */
    @GET("RestServisi.svc/IstorijaPredracuna/{firmaid}/{zaPartnera}/{kupPrim}")
    Call<RobnoZagResponse> listaIstorijaPredracuna(@Path("firmaid") String firmaid, @Path("zaPartnera") String zaPartnera, @Path("kupPrim") int kupPrim);



    /** Otvoreni racuni partnera */
    @GET("RestServisi.svc/OtvoreniRacuniPartnera/{firmaid}/{partnerid}/{kupPrim}/{centralaKupca}")
    Call<OtvorneStavkeResponse> partnerOtvoreniRacuni(@Path("firmaid") String firmaid, @Path("partnerid") String partnerid, @Path("kupPrim") int kupPrim,@Path("centralaKupca") String centralaKupca);

    /**
     * Returns a bare Double, so the registered converter must turn the body into a number. On a
     * non-2xx response, Retrofit's body() is null and the content is in errorBody().
     */
    @GET("RestServisi.svc/PartnerOtvorenoStanjePoDPO/{firmaid}/{partnerid}")
    Call<Double> partnerPreostaliSaldoPoDPO(@Path("firmaid") String firmaid, @Path("partnerid") String partnerid);

    /**
     * Shares OtvorneStavkeResponse with partnerOtvoreniRacuni, keyed here by a String obrjed and
     * an int tip instead of a partner.
     */
    @GET("RestServisi.svc/DnevniIzvjestaj/{firmaid}/{obrjed}/{tip}")
    Call<OtvorneStavkeResponse> dnevniIzvjestaj(@Path("firmaid") String firmaid, @Path("obrjed") String obrjed, @Path("tip") int tip);
}
