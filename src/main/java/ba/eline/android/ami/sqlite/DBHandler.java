/*
 * Keeps the app's offline data in one SQLite file: code lists downloaded per firm, locally entered
 * quotes, orders and auxiliary documents, tasks, photos and location fixes, plus copies of server
 * document items. Apart from the helper callbacks, all methods are static and reach the database
 * through baza(), which opens the single helper on first use. The sync methods write server lists
 * page by page, and the read methods map cursor rows to model objects through the null-tolerant
 * readers s, d and n. The Sync... methods build JSON bodies of unsent rows; once the server
 * accepts a body, an ...Oznacavanje, osvjeziKljuceve... or obrisiPreneseneLokacije call marks or
 * removes those rows.
 */
package ba.eline.android.ami.sqlite;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import ba.eline.android.ami.AppControler;
import ba.eline.android.ami.klase.Artikal;
import ba.eline.android.ami.klase.Barkodovi;
import ba.eline.android.ami.klase.Cjenovnik;
import ba.eline.android.ami.klase.Grupa;
import ba.eline.android.ami.klase.KanaliProdaje;
import ba.eline.android.ami.klase.KljuceviParovi;
import ba.eline.android.ami.klase.NacinPlacanja;
import ba.eline.android.ami.klase.ObrJedinica;
import ba.eline.android.ami.klase.Partner;
import ba.eline.android.ami.klase.Politike;
import ba.eline.android.ami.klase.PomStavka;
import ba.eline.android.ami.klase.PomZaglavlje;
import ba.eline.android.ami.klase.Popusti;
import ba.eline.android.ami.klase.RokStavke;
import ba.eline.android.ami.klase.Ruta;
import ba.eline.android.ami.klase.Skladiste;
import ba.eline.android.ami.klase.Slike;
import ba.eline.android.ami.klase.Stavka;
import ba.eline.android.ami.klase.StavkaSaRokom;
import ba.eline.android.ami.klase.TipoviZadataka;
import ba.eline.android.ami.klase.Vitrina;
import ba.eline.android.ami.klase.Zadaci;
import ba.eline.android.ami.klase.ZadaciOdgovori;
import ba.eline.android.ami.klase.Zaglavlje;
import ba.eline.android.ami.klase.tblUR;
import ba.eline.android.ami.sistem.SessionManager;
import ba.eline.android.ami.utility.DTUtills;

/**
 * Lokalna SQLite baza. Otvara se lijeno preko AppControler.getInstance(); sve metode su staticke.
 * Sifarnici se cuvaju po firmi (kolona firmaid).
 */
public class DBHandler extends SQLiteOpenHelper {

    /**
     * Name of the database file; deleteDB removes this same file.
     */
    private static final String DATABASE_NAME = "lokalna.db";
    /**
     * onCreate runs only when the file is new, so a change to TABELE reaches an existing install
     * only after deleteDB removes the file.
     */
    private static final int DATABASE_VERSION = 1;
    /** Pocetna vrijednost internog brojaca zadataka; lokalni id-evi idu prema dolje od nje. */
    private static final int POCETNI_BROJAC_ZADATAKA = 1000000000;

    /**
     * The single helper, created lazily by baza() and cleared by deleteDB; both methods are
     * synchronized on the class, so they cannot interleave.
     */
    private static DBHandler instanca;

    /** Najveci id lokacije u zadnjem sastavljenom tijelu, po firmi i korisniku. */
    private static final Map<String, Long> posljednjaLokacijaUTijelu = new HashMap<>();

    /**
     * The statements run in array order when the file is first created, and each index follows its
     * table because CREATE INDEX needs the table to exist. Most code-list tables have only firmaid
     * and no key, so their rows stay unique only because each sync deletes the firm's rows before
     * inserting.
     */
    private static final String[] TABELE = {
            "CREATE TABLE artikli (firmaid TEXT, sifra TEXT, naziv TEXT, grupa INTEGER, grupanaziv TEXT, kataloski TEXT, jm TEXT, tarifa TEXT, porezpos REAL, danitrajanja INTEGER, pakovanje REAL, zamjenski TEXT, marka TEXT, brend TEXT, rang TEXT, orgbroj TEXT, instrukcije TEXT, proizvodjac TEXT)",
            "CREATE INDEX ix_artikli ON artikli(firmaid, sifra)",
            "CREATE TABLE barkodovi (firmaid TEXT, barkod TEXT, sifra TEXT, multiplikator INTEGER, popustpos REAL, opis TEXT)",
            "CREATE INDEX ix_barkodovi ON barkodovi(firmaid, barkod)",
            "CREATE TABLE cjenovnik (firmaid TEXT, skladiste INTEGER, sifra TEXT, naziv TEXT, vpc REAL, mpc REAL, stanje REAL, lokacija TEXT)",
            "CREATE INDEX ix_cjenovnik ON cjenovnik(firmaid, skladiste, sifra)",
            "CREATE TABLE grupe (firmaid TEXT, id INTEGER, naziv TEXT, kategorija TEXT, granicakolicine INTEGER)",
            "CREATE TABLE kanali (firmaid TEXT, kanal TEXT, primalac TEXT, sifra TEXT)",
            "CREATE TABLE nacini_placanja (firmaid TEXT, id INTEGER, naziv TEXT, tip INTEGER)",
            "CREATE TABLE obr_jedinice (firmaid TEXT, id TEXT, naziv TEXT)",
            "CREATE TABLE partneri (firmaid TEXT, sifra TEXT, naziv TEXT, telefon TEXT, grad TEXT, tippartnera TEXT, dogovorenidpo INTEGER, maksimalnidug REAL, upozorenje TEXT, saldo REAL, datumzadnjeuplate TEXT, dugdpo REAL, adresa TEXT, povrsina REAL, longitude REAL, latitude REAL, centralakupca TEXT, obrjed TEXT, obrjednaziv TEXT, kupacprimalac INTEGER, fax TEXT, mobitel TEXT, email TEXT, napomena TEXT, kontaktosoba TEXT, direktor TEXT)",
            "CREATE INDEX ix_partneri ON partneri(firmaid, sifra)",
            "CREATE TABLE partneri_razmjena (firmaid TEXT, sifra TEXT, telefon TEXT, povrsina REAL, latitude REAL, longitude REAL, poslan INTEGER, PRIMARY KEY(firmaid, sifra))",
            "CREATE TABLE politike (firmaid TEXT, id INTEGER, polnaziv TEXT, tippartnera TEXT, partner TEXT, proizvodjac TEXT, popvp REAL, popmp REAL, poppro REAL, prioritet INTEGER, marka TEXT, rang TEXT, superprioritet INTEGER, grupa TEXT, skladiste TEXT, sifra TEXT)",
            "CREATE TABLE rute (firmaid TEXT, rutaid INTEGER, rsid INTEGER, dan INTEGER, sedmica INTEGER, komercijalist TEXT, partner TEXT, redosljed INTEGER)",
            "CREATE TABLE skladista (firmaid TEXT, id INTEGER, naziv TEXT, vs INTEGER)",
            "CREATE TABLE vitrine (firmaid TEXT, id INTEGER, serbr TEXT, vrsta TEXT, tip TEXT, status TEXT, partner TEXT, napomena TEXT)",
            "CREATE TABLE tblur (firmaid TEXT, userid TEXT, username TEXT, ime TEXT, prezime TEXT)",
            "CREATE TABLE tipovi_zadataka (firmaid TEXT, tipid INTEGER, tipnaziv TEXT, vrid INTEGER, naziv TEXT)",
            "CREATE TABLE zadaci (id INTEGER PRIMARY KEY, firmaid TEXT, zadatak TEXT, status INTEGER, pregledan INTEGER, userid TEXT, odgovor TEXT, tipzadatka INTEGER, datum INTEGER, serbr TEXT, sifra TEXT, partner TEXT, otacid INTEGER, poslan INTEGER, zlat REAL, zlng REAL, interniid INTEGER, vrijeme TEXT, vrijemeod TEXT, vrijemedo TEXT)",
            "CREATE TABLE slike (id INTEGER PRIMARY KEY AUTOINCREMENT, firmaid TEXT, crmid INTEGER, naziv TEXT, partner TEXT, tip INTEGER, poslana INTEGER)",
            "CREATE TABLE lokacije (id INTEGER PRIMARY KEY AUTOINCREMENT, firmaid TEXT, username TEXT, latitude REAL, longitude REAL, vrijeme INTEGER, adresa TEXT)",
            "CREATE TABLE emailovi (email TEXT PRIMARY KEY)",
            "CREATE TABLE brojaci (naziv TEXT PRIMARY KEY, vrijednost INTEGER)",
            "CREATE TABLE templejt (firmaid TEXT, sifra TEXT, kolicina REAL)",
            "CREATE TABLE zaglavlja (id INTEGER PRIMARY KEY AUTOINCREMENT, firmaid TEXT, skladiste INTEGER, broj TEXT, datum INTEGER, kupac TEXT, primalac TEXT, podvd TEXT, vd INTEGER, obrjed TEXT, napomena TEXT, oznaka TEXT, nacinplacanja INTEGER, status INTEGER, narudzbakupca TEXT)",
            "CREATE TABLE stavke (rmsid INTEGER PRIMARY KEY AUTOINCREMENT, rmzid INTEGER, sifra TEXT, unesenibarkod TEXT, jm TEXT, izlaz REAL, vpc REAL, mpc REAL, popustpos REAL, porezpos REAL, tarifa TEXT, porez REAL, vpv REAL, mpv REAL, nazivartikla TEXT, popust1 REAL, popust2 REAL, popust3 REAL, popust4 REAL, katbr TEXT, dodatniopis TEXT, popustopis TEXT)",
            // kopije serverskih stavki (kontrola izlaza, narudzbe dobavljaca); porezpos nosi status zaglavlja
            "CREATE TABLE kontrola_stavke (firmaid TEXT, rmsid INTEGER, rmzid INTEGER, sifra TEXT, unesenibarkod TEXT, jm TEXT, izlaz REAL, vpc REAL, mpc REAL, popustpos REAL, porezpos REAL, tarifa TEXT, porez REAL, vpv REAL, mpv REAL, nazivartikla TEXT, popust1 REAL, popust2 REAL, popust3 REAL, popust4 REAL, katbr TEXT, dodatniopis TEXT, popustopis TEXT)",
            "CREATE TABLE zbirne_stavke (firmaid TEXT, kupac TEXT, brojdok INTEGER, id INTEGER, sifra TEXT, nazivartikla TEXT, izlaz REAL, lokacija TEXT, izdatakolicina REAL)",
            "CREATE TABLE zbirni_rokovi (firmaid TEXT, kupac TEXT, brojdok INTEGER, stavkasifra TEXT, sifra TEXT, lot TEXT, roktrajanja INTEGER, stanje REAL, preuzetakolicina REAL)",
            "CREATE TABLE pom_zaglavlja (id INTEGER PRIMARY KEY AUTOINCREMENT, firmaid TEXT, broj TEXT, datum INTEGER, partner TEXT, partnernaziv TEXT, napomena TEXT, naslov TEXT, status INTEGER)",
            "CREATE TABLE pom_stavke (id INTEGER PRIMARY KEY AUTOINCREMENT, pmzid INTEGER, sifra TEXT, nazivartikla TEXT, barkod TEXT, kolicina REAL, ean128 TEXT)"
    };

    /**
     * Private, so every access goes through baza(); the cursor factory is null, which gives the
     * default cursors.
     */
    private DBHandler(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    /**
     * Called once, when the database file does not exist yet; it creates every table and index
     * listed in TABELE.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        for (String sql : TABELE)
            db.execSQL(sql);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * The first call builds the helper with the context that AppControler.getInstance() returns.
     * On later calls getWritableDatabase hands back the connection that is already open, so
     * callers never close what they receive.
     */
    private static synchronized SQLiteDatabase baza() {
        if (instanca == null)
            instanca = new DBHandler(AppControler.getInstance());
        return instanca.getWritableDatabase();
    }

    /** Brise cijelu lokalnu bazu; sljedeci poziv je pravi ponovo praznu. true ako baze vise nema. */
    public static synchronized boolean deleteDB() {
        // Closing the helper and setting it to null first means the next baza() builds a fresh
        // helper, whose onCreate recreates every table in the new empty file. The result comes
        // from checking the file system, so it is true even when there was nothing to delete.
        Context ctx = AppControler.getInstance();
        if (instanca != null) {
            instanca.close();
            instanca = null;
        }
        ctx.deleteDatabase(DATABASE_NAME);
        return !ctx.getDatabasePath(DATABASE_NAME).exists();
    }

    // ------------------------------------------------------------------ pomocne

    private static Cursor upit(String sql, Object... args) {
        // Every argument is bound as text through String.valueOf, so a null argument becomes the
        // text "null"; that is why callers wrap strings in nn(). A number bound as text still
        // matches INTEGER and REAL columns, because SQLite applies the column's numeric affinity
        // to the bound value when it compares them.
        String[] a = new String[args.length];
        for (int i = 0; i < args.length; i++)
            a[i] = String.valueOf(args[i]);
        return baza().rawQuery(sql, a);
    }

    /**
     * Lenient readers: a column that is absent from the result or holds NULL reads as "", 0 or 0,
     * so the model objects never receive null strings from the database.
     */
    private static String s(Cursor c, String kolona) {
        int i = c.getColumnIndex(kolona);
        return (i < 0 || c.isNull(i)) ? "" : c.getString(i);
    }

    private static double d(Cursor c, String kolona) {
        int i = c.getColumnIndex(kolona);
        return (i < 0 || c.isNull(i)) ? 0 : c.getDouble(i);
    }

    private static int n(Cursor c, String kolona) {
        int i = c.getColumnIndex(kolona);
        return (i < 0 || c.isNull(i)) ? 0 : c.getInt(i);
    }

    /**
     * nn and nd turn null model values into "" and 0 before those values are bound or written into
     * JSON.
     */
    private static String nn(String v) {
        return v == null ? "" : v;
    }

    private static double nd(Double v) {
        return v == null ? 0 : v;
    }

    /**
     * Returns the first column of the first row as text, or null when there is no row or that
     * value is NULL; callers treat null as not found.
     */
    private static String jedanString(String sql, Object... args) {
        try (Cursor c = upit(sql, args)) {
            return (c.moveToFirst() && !c.isNull(0)) ? c.getString(0) : null;
        }
    }

    /** Prva stranica (ili sifarnik bez stranica) brise tabelu firme, kasnije stranice dodaju. */
    private static void pocniStranicu(SQLiteDatabase db, String tabela, String firma, int stranica) {
        // Any page number of 1 or below wipes the firm's rows; higher pages only append. Pages
        // must therefore start at 1, or old rows remain alongside the new ones.
        if (stranica <= 1)
            db.delete(tabela, "firmaid = ?", new String[]{firma});
    }

    /**
     * Maps one model object to column values; upisiStranicu adds firmaid afterwards, so a mapper
     * does not need to set it.
     */
    private interface Punjac<T> {
        ContentValues cv(T t);
    }

    /**
     * Clearing and inserting share one transaction, so if anything in the block throws, for
     * example a mapper, the delete rolls back too and the firm keeps its previous rows. A null
     * list on page 1 only clears the firm's rows.
     */
    private static <T> void upisiStranicu(String tabela, List<T> lista, String firma, int stranica, Punjac<T> p) {
        SQLiteDatabase db = baza();
        db.beginTransaction();
        try {
            pocniStranicu(db, tabela, firma, stranica);
            if (lista != null) {
                for (T t : lista) {
                    ContentValues cv = p.cv(t);
                    // This overwrites any firmaid the mapper set, so the firmaid that partnerCV
                    // takes from the partner is replaced by the firma argument.
                    cv.put("firmaid", firma);
                    db.insert(tabela, null, cv);
                }
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    // ------------------------------------------------------------------ sinhronizacija sifarnika

    public static void syncArtikleLista(List<Artikal> lista, String firma, int stranica) {
        // Paged sync: for example, calling with pages 1 and 2 for firm F leaves exactly the
        // articles of those two pages, because page 1 cleared the firm's earlier rows.
        upisiStranicu("artikli", lista, firma, stranica, a -> {
            ContentValues cv = new ContentValues();
            cv.put("sifra", a.getSifra());
            cv.put("naziv", a.getNaziv());
            cv.put("grupa", a.getGrupa());
            cv.put("grupanaziv", a.getGrupaNaziv());
            cv.put("kataloski", a.getKataloski());
            cv.put("jm", a.getJm());
            cv.put("tarifa", a.getTarifa());
            cv.put("porezpos", a.getPorezPos());
            cv.put("danitrajanja", a.getDaniTrajanja());
            cv.put("pakovanje", a.getPakovanje());
            cv.put("zamjenski", a.getZamjenski());
            cv.put("marka", a.getMarka());
            cv.put("brend", a.getBrend());
            cv.put("rang", a.getRang());
            cv.put("orgbroj", a.getOriginalniBroj());
            cv.put("instrukcije", a.getInstrukcije());
            cv.put("proizvodjac", a.getProizvodjac());
            return cv;
        });
    }

    /**
     * Barcodes are paged like articles; dajSifruPoBarkodu and dajMultiplikatorBarkoda read these
     * rows.
     */
    public static void syncBarkodoveLista(List<Barkodovi> lista, String firma, int stranica) {
        upisiStranicu("barkodovi", lista, firma, stranica, b -> {
            ContentValues cv = new ContentValues();
            cv.put("barkod", b.getBarkod());
            cv.put("sifra", b.getSifra());
            cv.put("multiplikator", b.getMultiplikator());
            cv.put("popustpos", b.getPopustpos());
            cv.put("opis", b.getOpisBarkoda());
            return cv;
        });
    }

    /**
     * Page 1 clears the prices of every warehouse of the firm, not only the warehouses that appear
     * in that page.
     */
    public static void syncCjenovnikLista(List<Cjenovnik> lista, String firma, int stranica) {
        upisiStranicu("cjenovnik", lista, firma, stranica, c -> {
            ContentValues cv = new ContentValues();
            cv.put("skladiste", c.getSkladiste());
            cv.put("sifra", c.getSifra());
            cv.put("naziv", c.getArtikalNaziv());
            cv.put("vpc", c.getVpc());
            cv.put("mpc", c.getMpc());
            cv.put("stanje", c.getStanje());
            cv.put("lokacija", c.getLokacija());
            return cv;
        });
    }

    /**
     * Policies feed dajPopustPoPolitici; an empty text in a condition column means the policy
     * applies to any value of that field.
     */
    public static void syncPolitikeLista(List<Politike> lista, String firma, int stranica) {
        upisiStranicu("politike", lista, firma, stranica, p -> {
            ContentValues cv = new ContentValues();
            cv.put("id", p.getId());
            cv.put("polnaziv", p.getPolnaziv());
            cv.put("tippartnera", p.getTippartnera());
            cv.put("partner", p.getPartner());
            cv.put("proizvodjac", p.getProizvodjac());
            cv.put("popvp", p.getPopvp());
            cv.put("popmp", p.getPopmp());
            cv.put("poppro", p.getPoppro());
            cv.put("prioritet", p.getPrioritet());
            cv.put("marka", p.getMarka());
            cv.put("rang", p.getRang());
            cv.put("superprioritet", p.getSuperprioritet());
            cv.put("grupa", p.getGrupa());
            cv.put("skladiste", p.getSkladiste());
            cv.put("sifra", p.getSifra());
            return cv;
        });
    }

    /**
     * Route rows that dajListuPartneraNaRuti filters by dan, sedmica and komercijalist and sorts
     * by redosljed.
     */
    public static void syncRuteLista(List<Ruta> lista, String firma, int stranica) {
        upisiStranicu("rute", lista, firma, stranica, r -> {
            ContentValues cv = new ContentValues();
            cv.put("rutaid", r.getRutaID());
            cv.put("rsid", r.getRsID());
            cv.put("dan", r.getDanUSedmici());
            cv.put("sedmica", r.getSedmica());
            cv.put("komercijalist", r.getKomercijalistID());
            cv.put("partner", r.getPartnerID());
            cv.put("redosljed", r.getRedosljed());
            return cv;
        });
    }

    /**
     * The unpaged lists pass stranica 1, so each call replaces the firm's whole list with the one
     * given, and an empty list leaves the firm with none.
     */
    public static void syncGrupeLista(List<Grupa> lista, String firma) {
        upisiStranicu("grupe", lista, firma, 1, g -> {
            ContentValues cv = new ContentValues();
            cv.put("id", g.getId());
            cv.put("naziv", g.getNaziv());
            cv.put("kategorija", g.getKategorija());
            cv.put("granicakolicine", g.getGranicaKolicine());
            return cv;
        });
    }

    /**
     * dajListuPoKanalimaProdajeZaPrimaoca matches primalac in these rows to pick the articles it
     * lists.
     */
    public static void syncKanaliProdajeLista(List<KanaliProdaje> lista, String firma) {
        upisiStranicu("kanali", lista, firma, 1, k -> {
            ContentValues cv = new ContentValues();
            cv.put("kanal", k.getKanal());
            cv.put("primalac", k.getPrimalac());
            cv.put("sifra", k.getSifra());
            return cv;
        });
    }

    public static void syncNaciniPlacanjaLista(List<NacinPlacanja> lista, String firma) {
        upisiStranicu("nacini_placanja", lista, firma, 1, np -> {
            ContentValues cv = new ContentValues();
            cv.put("id", np.getId());
            cv.put("naziv", np.getNaziv());
            cv.put("tip", np.getTip());
            return cv;
        });
    }

    /**
     * The unit code goes into id, which is TEXT here, unlike the numeric id columns of the other
     * code lists.
     */
    public static void syncObrJedLista(List<ObrJedinica> lista, String firma) {
        upisiStranicu("obr_jedinice", lista, firma, 1, o -> {
            ContentValues cv = new ContentValues();
            cv.put("id", o.getObrJed());
            cv.put("naziv", o.getObrJedNaziv());
            return cv;
        });
    }

    /**
     * Reuses partnerCV, the same mapping that UpdatePartneraLokalno writes, so downloaded partners
     * and locally edited partners fill the same columns.
     */
    public static void syncPartnereLista(List<Partner> lista, String firma) {
        upisiStranicu("partneri", lista, firma, 1, DBHandler::partnerCV);
    }

    /**
     * vs is the warehouse kind that DajListuSkladista filters by.
     */
    public static void syncSkladistaLista(List<Skladiste> lista, String firma) {
        upisiStranicu("skladista", lista, firma, 1, sk -> {
            ContentValues cv = new ContentValues();
            cv.put("id", sk.getSkladID());
            cv.put("naziv", sk.getNaziv());
            cv.put("vs", sk.getVs());
            return cv;
        });
    }

    /**
     * Each row pairs a task kind (vrid) with its type; listaZadataka looks both names up here by
     * vrid.
     */
    public static void syncTipoveZadatakaLista(List<TipoviZadataka> lista, String firma) {
        upisiStranicu("tipovi_zadataka", lista, firma, 1, t -> {
            ContentValues cv = new ContentValues();
            cv.put("tipid", t.getTipId());
            cv.put("tipnaziv", t.getTipNaziv());
            cv.put("vrid", t.getVrid());
            cv.put("naziv", t.getNaziv());
            return cv;
        });
    }

    /**
     * dajVitrineMoguciSpisak lists these showcase rows per partner.
     */
    public static void syncVitrineLista(List<Vitrina> lista, String firma) {
        upisiStranicu("vitrine", lista, firma, 1, v -> {
            ContentValues cv = new ContentValues();
            cv.put("id", v.getId());
            cv.put("serbr", v.getSerBr());
            cv.put("vrsta", v.getVrsta());
            cv.put("tip", v.getTip());
            cv.put("status", v.getStatus());
            cv.put("partner", v.getPartner());
            cv.put("napomena", v.getNapomena());
            return cv;
        });
    }

    /**
     * Users read by dajSveLjudetblUR and dajMojUserIDZaUserName, and by the name lookup in
     * dajZadatakodgovore.
     */
    public static void synctblURLista(List<tblUR> lista, String firma) {
        upisiStranicu("tblur", lista, firma, 1, u -> {
            ContentValues cv = new ContentValues();
            cv.put("userid", u.getUserID());
            cv.put("username", u.getUserName());
            cv.put("ime", u.getIme());
            cv.put("prezime", u.getPrezime());
            return cv;
        });
    }

    // ------------------------------------------------------------------ artikli, barkodovi

    private static Artikal citajArtikal(Cursor c) {
        // Reads by column name, so it works for SELECT * and for any query that returns these
        // names; a column that is absent falls back to "" or 0.
        Artikal a = new Artikal(s(c, "firmaid"), s(c, "sifra"));
        a.setNaziv(s(c, "naziv"));
        a.setGrupa(n(c, "grupa"));
        a.setGrupaNaziv(s(c, "grupanaziv"));
        a.setKataloski(s(c, "kataloski"));
        a.setJm(s(c, "jm"));
        a.setTarifa(s(c, "tarifa"));
        a.setPorezPos(d(c, "porezpos"));
        a.setDaniTrajanja(n(c, "danitrajanja"));
        a.setPakovanje(d(c, "pakovanje"));
        a.setZamjenski(s(c, "zamjenski"));
        a.setMarka(s(c, "marka"));
        a.setBrend(s(c, "brend"));
        a.setRang(s(c, "rang"));
        a.setOriginalniBroj(s(c, "orgbroj"));
        a.setInstrukcije(s(c, "instrukcije"));
        a.setProizvodjac(s(c, "proizvodjac"));
        return a;
    }

    /**
     * Only the first row is mapped; when there is no row the result is null.
     */
    private static Artikal jedanArtikal(String sql, Object... args) {
        try (Cursor c = upit(sql, args)) {
            return c.moveToFirst() ? citajArtikal(c) : null;
        }
    }

    /** Artikal po sifri (bez obzira na velika/mala slova) ili null. */
    public static Artikal DajArtikal(String firma, String sifra) {
        // The match ignores letter case and uses the trimmed code, so " ab12 " finds AB12; a null
        // code searches for "".
        return jedanArtikal("SELECT * FROM artikli WHERE firmaid = ? AND UPPER(sifra) = UPPER(?) LIMIT 1", firma, nn(sifra).trim());
    }

    /**
     * Two lookups: barcode to code, then code to article. An unknown barcode yields "", so the
     * method returns null without running the second query.
     */
    public static Artikal DajArtikalPoBarKodu(String firma, String barkod) {
        String sifra = dajSifruPoBarkodu(firma, barkod);
        return sifra.isEmpty() ? null : DajArtikal(firma, sifra);
    }

    /**
     * Returns exactly what DajArtikalPoBarKodu returns.
     */
    public static Artikal DajArtikalKratkoPoBarKodu(String firma, String barkod) {
        return DajArtikalPoBarKodu(firma, barkod);
    }

    /**
     * The plain DajArtikal lookup by code.
     */
    public static Artikal DajArtikalStaFaliZaStavku(String firma, String sifra) {
        return DajArtikal(firma, sifra);
    }

    /** Artikal ciji kataloski broj nosi lokaciju artikla iz cjenovnika ("" ako je nema). */
    public static Artikal DajArtikalSaLokacijom(String firma, String sifra) {
        // The article's kataloski field is replaced by the first non-empty location of that code
        // in any warehouse of the firm, or by "" when there is none, so the returned object no
        // longer carries its catalogue number.
        Artikal a = DajArtikal(firma, sifra);
        if (a != null) {
            String lok = jedanString("SELECT lokacija FROM cjenovnik WHERE firmaid = ? AND sifra = ? AND IFNULL(lokacija,'') <> '' LIMIT 1", firma, a.getSifra());
            a.setKataloski(nn(lok));
        }
        return a;
    }

    /** Sifra artikla za barkod, "" ako barkod nije poznat. */
    public static String dajSifruPoBarkodu(String firma, String barkod) {
        // The barcode is trimmed before matching but compared with case; if a barcode occurs
        // twice, LIMIT 1 takes whichever row SQLite returns first.
        return nn(jedanString("SELECT sifra FROM barkodovi WHERE firmaid = ? AND barkod = ? LIMIT 1", firma, nn(barkod).trim()));
    }

    /** Multiplikator kolicine barkoda; 1 ako barkod nije poznat ili nema multiplikator. */
    public static int dajMultiplikatorBarkoda(String firma, String barkod) {
        // The value is read as text and parsed as a double, so "6" and "6.0" both give 6 and "6.5"
        // gives 6. A null, zero or negative multiplier becomes 1.
        String m = jedanString("SELECT multiplikator FROM barkodovi WHERE firmaid = ? AND barkod = ? LIMIT 1", firma, nn(barkod).trim());
        int mult = m == null ? 1 : (int) Double.parseDouble(m);
        return mult > 0 ? mult : 1;
    }

    // ------------------------------------------------------------------ cjenovnik

    private static final String CJENOVNIK_SELECT = "SELECT c.*, IFNULL(a.kataloski,'') AS kataloski, IFNULL(a.zamjenski,'') AS zamjenski, "
            + "IFNULL((SELECT g.granicakolicine FROM grupe g WHERE g.firmaid = c.firmaid AND g.id = a.grupa LIMIT 1),0) AS granicakolicine "
            + "FROM cjenovnik c LEFT JOIN artikli a ON a.firmaid = c.firmaid AND a.sifra = c.sifra ";

    /**
     * uslov is appended raw to the shared SELECT, so it must start with WHERE and use the aliases
     * c (cjenovnik) and a (artikli); the rows always come back sorted by name. Because of the LEFT
     * JOIN, a price row with no matching article still appears, with empty kataloski and zamjenski
     * and granicakolicine 0.
     */
    private static List<Cjenovnik> listaCjenovnika(String uslov, Object... args) {
        ArrayList<Cjenovnik> lista = new ArrayList<>();
        try (Cursor c = upit(CJENOVNIK_SELECT + uslov + " ORDER BY c.naziv", args)) {
            while (c.moveToNext()) {
                Cjenovnik cj = new Cjenovnik(s(c, "firmaid"), n(c, "skladiste"), s(c, "sifra"));
                cj.setArtikalNaziv(s(c, "naziv"));
                cj.setVpc(d(c, "vpc"));
                cj.setMpc(d(c, "mpc"));
                cj.setStanje(d(c, "stanje"));
                cj.setLokacija(s(c, "lokacija"));
                cj.setKataloskiBroj(s(c, "kataloski"));
                cj.setArtZamjenski(s(c, "zamjenski"));
                cj.setGranicaKolicine(n(c, "granicakolicine"));
                lista.add(cj);
            }
        }
        return lista;
    }

    /**
     * Returns the first row by name when several rows share the warehouse and code, and null when
     * there is none.
     */
    public static Cjenovnik DajCijenovnikArtikla(String firma, String sifra, int skladiste) {
        List<Cjenovnik> l = listaCjenovnika("WHERE c.firmaid = ? AND c.skladiste = ? AND c.sifra = ?", firma, skladiste, sifra);
        return l.isEmpty() ? null : l.get(0);
    }

    /** Sve cijene skladista. */
    public static List<Cjenovnik> DajListuArtikliCijeneSkladiste(String firma, int skladiste) {
        return listaCjenovnika("WHERE c.firmaid = ? AND c.skladiste = ?", firma, skladiste);
    }

    /**
     * Filtering on a.grupa drops price rows that have no matching article, because a.grupa is NULL
     * for them.
     */
    public static List<Cjenovnik> DajListuArtikliCijenePoGrupi(String firma, int skladiste, int grupa) {
        return listaCjenovnika("WHERE c.firmaid = ? AND c.skladiste = ? AND a.grupa = ?", firma, skladiste, grupa);
    }

    /** Asortiman: cijene skladista samo za artikle koji su preuzeti u sifarnik artikala. */
    public static List<Cjenovnik> DajListuArtikliCijeneAsortimanK(String firma, int skladiste) {
        // a.sifra IS NOT NULL keeps only the rows that the LEFT JOIN matched to an article.
        return listaCjenovnika("WHERE c.firmaid = ? AND c.skladiste = ? AND a.sifra IS NOT NULL", firma, skladiste);
    }

    /**
     * nn keeps a null maker from binding as the text "null"; an empty maker then matches only
     * articles whose maker is stored as empty text.
     */
    public static List<Cjenovnik> dajListuArtikalaPoProizvodjacu(String firma, String proizvodjac, int skladiste) {
        return listaCjenovnika("WHERE c.firmaid = ? AND c.skladiste = ? AND a.proizvodjac = ?", firma, skladiste, nn(proizvodjac));
    }

    /**
     * Same rule as the maker filter: a null brand becomes "" and matches only articles with an
     * empty stored brand.
     */
    public static List<Cjenovnik> dajListuArtikalaPoBrendu(String firma, String brend, int skladiste) {
        return listaCjenovnika("WHERE c.firmaid = ? AND c.skladiste = ? AND a.brend = ?", firma, skladiste, nn(brend));
    }

    /** Artikli kanala prodaje dodijeljenih primaocu. */
    public static List<Cjenovnik> dajListuPoKanalimaProdajeZaPrimaoca(String firma, String primalac, int skladiste) {
        // Article codes come from this recipient's kanali rows; a code listed under several
        // channels still appears once, because IN only tests membership.
        return listaCjenovnika("WHERE c.firmaid = ? AND c.skladiste = ? AND c.sifra IN (SELECT k.sifra FROM kanali k WHERE k.firmaid = c.firmaid AND k.primalac = ?)",
                firma, skladiste, nn(primalac));
    }

    /** Artikli iz tabele templejta; kolicina je kolicina iz templejta. */
    public static List<Cjenovnik> dajListuArtikalaSaTemplatea(String firma, int skladiste) {
        // Quantities are summed per code first, so two template lines for the same code with 2 and
        // 3 give a quantity of 5 on a single price row.
        Map<String, Double> kolicine = new HashMap<>();
        try (Cursor c = upit("SELECT sifra, SUM(kolicina) AS kolicina FROM templejt WHERE firmaid = ? GROUP BY sifra", firma)) {
            while (c.moveToNext())
                kolicine.put(s(c, "sifra"), d(c, "kolicina"));
        }
        List<Cjenovnik> lista = listaCjenovnika("WHERE c.firmaid = ? AND c.skladiste = ? AND c.sifra IN (SELECT t.sifra FROM templejt t WHERE t.firmaid = c.firmaid)", firma, skladiste);
        for (Cjenovnik cj : lista) {
            Double kol = kolicine.get(cj.getSifra());
            cj.setKolicina(kol == null ? 0 : kol);
        }
        return lista;
    }

    /**
     * Adds rows without clearing the table, trims codes and stores null quantities as 0. Because
     * reads sum per code, filling twice without truncateTablicuTemplejta in between doubles every
     * quantity.
     */
    public static void napuniTablicuTemplejta(List<Stavka> stavke, String firma) {
        SQLiteDatabase db = baza();
        db.beginTransaction();
        try {
            for (Stavka st : stavke) {
                ContentValues cv = new ContentValues();
                cv.put("firmaid", firma);
                cv.put("sifra", nn(st.getSifra()).trim());
                cv.put("kolicina", nd(st.getIzlaz()));
                db.insert("templejt", null, cv);
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /**
     * Deletes the template rows of every firm, not just one firm's rows.
     */
    public static void truncateTablicuTemplejta() {
        baza().delete("templejt", null, null);
    }

    // ------------------------------------------------------------------ grupe, kategorije, proizvodjaci, brendovi

    private static List<Grupa> listaGrupa(String sql, Object... args) {
        // Builds each Grupa with its five-argument constructor; the special queries below alias
        // their columns to these five names.
        ArrayList<Grupa> lista = new ArrayList<>();
        try (Cursor c = upit(sql, args)) {
            while (c.moveToNext())
                lista.add(new Grupa(s(c, "firmaid"), n(c, "id"), s(c, "naziv"), s(c, "kategorija"), n(c, "granicakolicine")));
        }
        return lista;
    }

    /** Kategorije: Grupa s kategorijom u poljima kategorija i naziv. */
    public static List<Grupa> DajListuKategorija(String firma) {
        // GROUP BY kategorija gives one row per distinct non-empty category, with id and
        // granicakolicine fixed at 0.
        return listaGrupa("SELECT firmaid, 0 AS id, kategorija AS naziv, kategorija, 0 AS granicakolicine FROM grupe "
                + "WHERE firmaid = ? AND IFNULL(kategorija,'') <> '' GROUP BY kategorija ORDER BY kategorija", firma);
    }

    /**
     * A null category is bound as "", so it finds only groups stored with an empty category.
     */
    public static List<Grupa> DajListuGrupaPoKategoriji(String firma, String kategorija) {
        return listaGrupa("SELECT * FROM grupe WHERE firmaid = ? AND kategorija = ? ORDER BY naziv", firma, nn(kategorija));
    }

    /** Proizvodjaci artikala: kljuc u polju kategorija (to salju ekrani dalje), isti tekst u nazivu. */
    public static List<Grupa> dajListuProizvodjaca(String firma) {
        // Distinct non-empty makers of the firm's articles, sorted. Passing a row's getKategorija
        // to dajListuArtikalaPoProizvodjacu lists that maker's articles.
        return listaGrupa("SELECT firmaid, 0 AS id, proizvodjac AS naziv, proizvodjac AS kategorija, 0 AS granicakolicine FROM artikli "
                + "WHERE firmaid = ? AND IFNULL(proizvodjac,'') <> '' GROUP BY proizvodjac ORDER BY proizvodjac", firma);
    }

    /**
     * Same shape as the maker list, for brands; the text in kategorija is the argument that
     * dajListuArtikalaPoBrendu expects.
     */
    public static List<Grupa> dajListuBrendova(String firma) {
        return listaGrupa("SELECT firmaid, 0 AS id, brend AS naziv, brend AS kategorija, 0 AS granicakolicine FROM artikli "
                + "WHERE firmaid = ? AND IFNULL(brend,'') <> '' GROUP BY brend ORDER BY brend", firma);
    }

    // ------------------------------------------------------------------ politike

    private static boolean odgovara(String uslovPolitike, String vrijednost) {
        // An empty or blank condition matches any value. Otherwise both sides are trimmed and
        // compared ignoring case, so a null query value, read as "", matches only empty
        // conditions.
        String u = nn(uslovPolitike).trim();
        return u.isEmpty() || u.equalsIgnoreCase(nn(vrijednost).trim());
    }

    /**
     * Popust po politikama. Politika vazi za stavku ako je svako njeno polje partner, tippartnera,
     * proizvodjac, grupa, marka, rang, skladiste i sifra prazno (vazi za sve) ili jednako
     * odgovarajucem polju upita. Od vazecih pobjeđuje ona s najvecim superprioritetom, pa s
     * najvecim prioritetom, pa ona s vise popunjenih polja (uza), pa ona s manjim id-om.
     * Pobjednik daje prvi popust: popmp kad je vrsta skladista 2 (maloprodaja), inace popvp;
     * poppro je treci popust (na ostatak). Opis je "naziv+++" u obliku "A+B+C+D" kao u dijalogu
     * popusta. Bez vazece politike svi popusti su 0.
     */
    public static Popusti dajPopustPoPolitici(String firma, Politike upit, int vrstaSkladista) {
        // Example with vrstaSkladista 1: policy 3 (prioritet 5, only partner filled, popvp 4) and
        // policy 7 (prioritet 5, partner and sifra filled, popvp 6, poppro 2) both match with
        // equal superprioritet. The priorities also tie, and policy 7 fills more fields (2 against
        // 1), so it wins and the result is 6, 0, 2, 0.
        Politike najbolja = null;
        int najboljaUza = -1;
        // Columns and query values are paired by position; a new condition must go into both
        // arrays at the same index.
        String[] polja = {"partner", "tippartnera", "proizvodjac", "grupa", "marka", "rang", "skladiste", "sifra"};
        String[] vrijednosti = {upit.getPartner(), upit.getTippartnera(), upit.getProizvodjac(), upit.getGrupa(),
                upit.getMarka(), upit.getRang(), upit.getSkladiste(), upit.getSifra()};
        // Ordering by id makes the first matching policy the current best, and bolja replaces it
        // only on a strict win, so a full tie keeps the smaller id.
        try (Cursor c = upit("SELECT * FROM politike WHERE firmaid = ? ORDER BY id", firma)) {
            while (c.moveToNext()) {
                boolean vazi = true;
                int uza = 0;
                // The loop stops at the first field that fails. uza counts filled condition
                // columns and is complete only for matching policies, which are the only ones that
                // use it.
                for (int i = 0; i < polja.length && vazi; i++) {
                    vazi = odgovara(s(c, polja[i]), vrijednosti[i]);
                    if (!s(c, polja[i]).trim().isEmpty()) uza++;
                }
                if (!vazi) continue;
                // Only the fields needed for the choice and for the result are copied into the
                // candidate.
                Politike p = new Politike();
                p.setId(n(c, "id"));
                p.setPolnaziv(s(c, "polnaziv"));
                p.setPopvp(d(c, "popvp"));
                p.setPopmp(d(c, "popmp"));
                p.setPoppro(d(c, "poppro"));
                p.setPrioritet(n(c, "prioritet"));
                p.setSuperprioritet(n(c, "superprioritet"));
                if (najbolja == null || bolja(p, uza, najbolja, najboljaUza)) {
                    najbolja = p;
                    najboljaUza = uza;
                }
            }
        }
        // With no matching policy, all four discounts are 0 and the description is empty.
        if (najbolja == null)
            return new Popusti(0, 0, 0, 0, "");
        double prvi = vrstaSkladista == 2 ? najbolja.getPopmp() : najbolja.getPopvp();
        double treci = najbolja.getPoppro();
        String naziv = najbolja.getPolnaziv();
        // For a policy named AK: popvp 5 with poppro 2 gives "AK++AK+", popvp 5 alone gives
        // "AK+++", and poppro 2 alone gives "++AK+". The second and fourth discounts are always 0
        // here.
        String opis = (prvi != 0 || treci != 0) ? (prvi != 0 ? naziv : "") + "++" + (treci != 0 ? naziv : "") + "+" : "";
        return new Popusti(prvi, 0, treci, 0, opis);
    }

    /**
     * A higher superprioritet decides first, then a higher prioritet, then more filled condition
     * fields; an exact tie returns false, which keeps the current best.
     */
    private static boolean bolja(Politike p, int uza, Politike q, int quza) {
        if (p.getSuperprioritet() != q.getSuperprioritet()) return p.getSuperprioritet() > q.getSuperprioritet();
        if (p.getPrioritet() != q.getPrioritet()) return p.getPrioritet() > q.getPrioritet();
        return uza > quza;
    }

    // ------------------------------------------------------------------ partneri

    private static ContentValues partnerCV(Partner p) {
        // Writes every partner column, including firmaid taken from the object;
        // UpdatePartneraLokalno uses it to overwrite a whole row.
        ContentValues cv = new ContentValues();
        cv.put("firmaid", p.getFirma());
        cv.put("sifra", p.getSifra());
        cv.put("naziv", p.getNaziv());
        cv.put("telefon", p.getTelefon());
        cv.put("grad", p.getGrad());
        cv.put("tippartnera", p.getTipPartnera());
        cv.put("dogovorenidpo", p.getDogovoreniDpo());
        cv.put("maksimalnidug", p.getMaksimalniDug());
        cv.put("upozorenje", p.getUpozorenje());
        cv.put("saldo", p.getSaldo());
        cv.put("datumzadnjeuplate", p.getDatumZadnjeUplate());
        cv.put("dugdpo", p.getDugDpo());
        cv.put("adresa", p.getAdresa());
        cv.put("povrsina", p.getPovrsina());
        cv.put("longitude", p.getLongitude());
        cv.put("latitude", p.getLatitude());
        cv.put("centralakupca", p.getCentralaKupca());
        cv.put("obrjed", p.getObrJed());
        cv.put("obrjednaziv", p.getObrJedNaziv());
        cv.put("kupacprimalac", p.getKupacPrimalac());
        cv.put("fax", p.getFax());
        cv.put("mobitel", p.getMobitel());
        cv.put("email", p.getEmail());
        cv.put("napomena", p.getNapomena());
        cv.put("kontaktosoba", p.getKontaktOsoba());
        cv.put("direktor", p.getDirektor());
        return cv;
    }

    private static Partner citajPartnera(Cursor c) {
        Partner p = new Partner(s(c, "firmaid"), s(c, "sifra"));
        p.setNaziv(s(c, "naziv"));
        p.setTelefon(s(c, "telefon"));
        p.setGrad(s(c, "grad"));
        p.setTipPartnera(s(c, "tippartnera"));
        p.setDogovoreniDpo(n(c, "dogovorenidpo"));
        p.setMaksimalniDug(d(c, "maksimalnidug"));
        p.setUpozorenje(s(c, "upozorenje"));
        p.setSaldo(d(c, "saldo"));
        p.setDatumZadnjeUplate(s(c, "datumzadnjeuplate"));
        p.setDugDpo(d(c, "dugdpo"));
        p.setAdresa(s(c, "adresa"));
        p.setPovrsina(d(c, "povrsina"));
        p.setLongitude(d(c, "longitude"));
        p.setLatitude(d(c, "latitude"));
        p.setCentralaKupca(s(c, "centralakupca"));
        p.setObrJed(s(c, "obrjed"));
        p.setObrJedNaziv(s(c, "obrjednaziv"));
        p.setKupacPrimalac(n(c, "kupacprimalac"));
        p.setFax(s(c, "fax"));
        p.setMobitel(s(c, "mobitel"));
        p.setEmail(s(c, "email"));
        p.setNapomena(s(c, "napomena"));
        p.setKontaktOsoba(s(c, "kontaktosoba"));
        p.setDirektor(s(c, "direktor"));
        return p;
    }

    private static List<Partner> listaPartnera(String sql, Object... args) {
        ArrayList<Partner> lista = new ArrayList<>();
        try (Cursor c = upit(sql, args)) {
            while (c.moveToNext())
                lista.add(citajPartnera(c));
        }
        return lista;
    }

    /**
     * Partneri za odabir. tip 2: samo kupci (nisu primaoci); tip 3: samo primaoci; tip 1: primaoci
     * kupca centrala (i sam kupac), a bez centrale svi; ostali tipovi: svi partneri.
     */
    public static List<Partner> DajListuPartnera(String firma, int tip, String centrala) {
        // The order of the tests matters: tip 2 and tip 3 ignore centrala, and tip 1 with an empty
        // or null centrala falls through to all partners. For example, tip 1 with centrala K10
        // returns K10 itself plus every partner whose centralakupca is K10.
        String c = nn(centrala);
        if (tip == 2)
            return listaPartnera("SELECT * FROM partneri WHERE firmaid = ? AND kupacprimalac = 0 ORDER BY naziv", firma);
        if (tip == 3)
            return listaPartnera("SELECT * FROM partneri WHERE firmaid = ? AND kupacprimalac = 1 ORDER BY naziv", firma);
        if (tip == 1 && !c.isEmpty())
            return listaPartnera("SELECT * FROM partneri WHERE firmaid = ? AND (centralakupca = ? OR sifra = ?) ORDER BY naziv", firma, c, c);
        return listaPartnera("SELECT * FROM partneri WHERE firmaid = ? ORDER BY naziv", firma);
    }

    /**
     * The code must match exactly, unlike the case-insensitive article lookup; a null code
     * searches for "".
     */
    public static Partner DajPartnera(String firma, String sifra) {
        List<Partner> l = listaPartnera("SELECT * FROM partneri WHERE firmaid = ? AND sifra = ? LIMIT 1", firma, nn(sifra));
        return l.isEmpty() ? null : l.get(0);
    }

    /** Prvi (po sifri) primalac ciji je centrala kupac sifra, ili null. */
    public static Partner DajPrvogPrimaocaPoSifri(String firma, String sifra) {
        // sifra <> ? leaves out the customer itself, so a head office stored as its own centrala
        // is not returned as its own recipient.
        List<Partner> l = listaPartnera("SELECT * FROM partneri WHERE firmaid = ? AND centralakupca = ? AND sifra <> ? ORDER BY sifra LIMIT 1", firma, nn(sifra), nn(sifra));
        return l.isEmpty() ? null : l.get(0);
    }

    /**
     * A partner needs both coordinates non-zero; a NULL or 0 in either one leaves it out.
     */
    public static List<Partner> dajListuPartneraSaLokacijom(String firma) {
        return listaPartnera("SELECT * FROM partneri WHERE firmaid = ? AND IFNULL(latitude,0) <> 0 AND IFNULL(longitude,0) <> 0 ORDER BY naziv", firma);
    }

    /**
     * Partneri danasnje rute, po redosljedu. Ruta vazi danas kad je dan = DTUtills.danZaRutu(danas)
     * (nedjelja: dan izvan 1..6) i sedmica = DTUtills.sedmicaUGodiniZaRutu(danas), za
     * komercijalistu prijavljenog korisnika (ili bez komercijaliste / kad korisnik nije u tblUR).
     */
    public static List<Partner> dajListuPartneraNaRuti(Context context, String firma) {
        // The day and week come from the device clock at the moment of the call.
        Date danas = Calendar.getInstance().getTime();
        int dan = DTUtills.danZaRutu(danas);
        int sedmica = DTUtills.sedmicaUGodiniZaRutu(danas);
        // An empty ja, meaning the user is not in tblUR, switches the komercijalist condition off
        // through ? = ''. Otherwise only rows with no komercijalist or with this user's id
        // qualify.
        String ja = dajMojUserIDZaUserName(firma, SessionManager.getInstance().getUsername());
        // When dan is 7 the condition also accepts route days outside 1..6, such as 0 or 7; the
        // bound value stays 7.
        String uslovDana = dan == 7 ? "(r.dan < 1 OR r.dan > 6 OR r.dan = ?)" : "r.dan = ?";
        ArrayList<Partner> lista = new ArrayList<>();
        Set<String> vec = new HashSet<>();
        try (Cursor c = upit("SELECT p.* FROM rute r JOIN partneri p ON p.firmaid = r.firmaid AND p.sifra = r.partner "
                + "WHERE r.firmaid = ? AND " + uslovDana + " AND r.sedmica = ? AND (? = '' OR IFNULL(r.komercijalist,'') IN ('', ?)) "
                + "ORDER BY r.redosljed", firma, dan, sedmica, ja, ja)) {
            // Rows arrive in route order, and a partner on several matching route rows is kept
            // only at its first, lowest redosljed, because vec.add returns false for a code
            // already seen.
            while (c.moveToNext()) {
                Partner p = citajPartnera(c);
                if (vec.add(p.getSifra()))
                    lista.add(p);
            }
        }
        return lista;
    }

    /**
     * Overwrites the whole local row, firmaid included, matched on the partner's own firm and
     * code; a partner missing from the table is not inserted.
     */
    public static void UpdatePartneraLokalno(Partner p) {
        ContentValues cv = partnerCV(p);
        baza().update("partneri", cv, "firmaid = ? AND sifra = ?", new String[]{nn(p.getFirma()), nn(p.getSifra())});
    }

    /** Zapisuje telefon, povrsinu i lokaciju partnera za slanje na server. */
    public static void UpdatePartneraZaRazmjenu(Partner p) {
        // The primary key is firmaid plus sifra, so CONFLICT_REPLACE keeps one pending row per
        // partner: a second edit replaces the first and resets poslan to 0.
        ContentValues cv = new ContentValues();
        cv.put("firmaid", p.getFirma());
        cv.put("sifra", p.getSifra());
        cv.put("telefon", p.getTelefon());
        cv.put("povrsina", p.getPovrsina());
        cv.put("latitude", p.getLatitude());
        cv.put("longitude", p.getLongitude());
        cv.put("poslan", 0);
        baza().insertWithOnConflict("partneri_razmjena", null, cv, SQLiteDatabase.CONFLICT_REPLACE);
    }

    /** Tijelo: {"firmaid": f, "klijenti": [{sifra, telefon, povrsina, latitude, longitude, firmaid}]}; prazno kad nema. */
    public static JSONObject SyncLokacijePartnera(String firma) {
        // Only rows with poslan 0 are read; with none, tijelo stays an empty object, which callers
        // can test before sending. A JSONException, for example from a NaN coordinate, turns the
        // whole result into an empty object.
        JSONObject tijelo = new JSONObject();
        JSONArray niz = new JSONArray();
        try (Cursor c = upit("SELECT * FROM partneri_razmjena WHERE firmaid = ? AND poslan = 0", firma)) {
            while (c.moveToNext()) {
                JSONObject o = new JSONObject();
                o.put("sifra", s(c, "sifra"));
                o.put("telefon", s(c, "telefon"));
                o.put("povrsina", d(c, "povrsina"));
                o.put("latitude", d(c, "latitude"));
                o.put("longitude", d(c, "longitude"));
                o.put("firmaid", firma);
                niz.put(o);
            }
            if (niz.length() > 0) {
                tijelo.put("firmaid", firma);
                tijelo.put("klijenti", niz);
            }
        } catch (JSONException e) {
            return new JSONObject();
        }
        return tijelo;
    }

    /** Oznacava poslanim izmjene partnera firme iz sesije, cije je lokacije server primio. */
    public static void SyncPartneriLokacijeOznacavanje() {
        // The firm comes from SessionManager, not from an argument, and every row of that firm
        // still at poslan 0 when the call runs is flagged.
        ContentValues cv = new ContentValues();
        cv.put("poslan", 1);
        baza().update("partneri_razmjena", cv, "firmaid = ? AND poslan = 0", new String[]{SessionManager.getInstance().getFirma()});
    }

    /**
     * Example: two showcases give "S1 Frizider Mali (aktivna)\nS2 Frizider Veliki", one line each
     * in id order; the part in brackets appears only when status is not empty.
     */
    public static String dajVitrineMoguciSpisak(String firma, String kupac) {
        StringBuilder sb = new StringBuilder();
        try (Cursor c = upit("SELECT * FROM vitrine WHERE firmaid = ? AND partner = ? ORDER BY id", firma, nn(kupac))) {
            while (c.moveToNext()) {
                if (sb.length() > 0) sb.append("\n");
                sb.append(s(c, "serbr")).append(" ").append(s(c, "vrsta")).append(" ").append(s(c, "tip"));
                if (!s(c, "status").isEmpty()) sb.append(" (").append(s(c, "status")).append(")");
            }
        }
        return sb.toString().trim();
    }

    // ------------------------------------------------------------------ skladista, obracunske, nacini placanja

    private static List<Skladiste> listaSkladista(String sql, Object... args) {
        ArrayList<Skladiste> lista = new ArrayList<>();
        try (Cursor c = upit(sql, args)) {
            while (c.moveToNext()) {
                Skladiste sk = new Skladiste(n(c, "id"), s(c, "firmaid"));
                sk.setNaziv(s(c, "naziv"));
                sk.setVs(n(c, "vs"));
                lista.add(sk);
            }
        }
        return lista;
    }

    /** Skladista firme; vs 0 daje sva, inace samo ona te vrste. */
    public static List<Skladiste> DajListuSkladista(String firma, int vs) {
        // vs 0 is the only value that turns the kind filter off.
        if (vs == 0)
            return listaSkladista("SELECT * FROM skladista WHERE firmaid = ? ORDER BY id", firma);
        return listaSkladista("SELECT * FROM skladista WHERE firmaid = ? AND vs = ? ORDER BY id", firma, vs);
    }

    public static Skladiste DajSkladiste(String firma, int id) {
        List<Skladiste> l = listaSkladista("SELECT * FROM skladista WHERE firmaid = ? AND id = ? LIMIT 1", firma, id);
        return l.isEmpty() ? null : l.get(0);
    }

    private static List<ObrJedinica> listaObrJed(String sql, Object... args) {
        ArrayList<ObrJedinica> lista = new ArrayList<>();
        try (Cursor c = upit(sql, args)) {
            while (c.moveToNext()) {
                ObrJedinica o = new ObrJedinica(s(c, "firmaid"), s(c, "id"));
                o.setObrJedNaziv(s(c, "naziv"));
                lista.add(o);
            }
        }
        return lista;
    }

    /**
     * id is TEXT, so the order is by text and "10" sorts before "9".
     */
    public static List<ObrJedinica> DajListuObrJedinica(String firma) {
        return listaObrJed("SELECT * FROM obr_jedinice WHERE firmaid = ? ORDER BY id", firma);
    }

    public static ObrJedinica DajObrJed(String firma, String obrjed) {
        List<ObrJedinica> l = listaObrJed("SELECT * FROM obr_jedinice WHERE firmaid = ? AND id = ? LIMIT 1", firma, nn(obrjed));
        return l.isEmpty() ? null : l.get(0);
    }

    /**
     * tip is narrowed to short, as NacinPlacanja stores it.
     */
    public static List<NacinPlacanja> DajNacinePlacanja(String firma) {
        ArrayList<NacinPlacanja> lista = new ArrayList<>();
        try (Cursor c = upit("SELECT * FROM nacini_placanja WHERE firmaid = ? ORDER BY id", firma)) {
            while (c.moveToNext()) {
                NacinPlacanja np = new NacinPlacanja(s(c, "firmaid"), n(c, "id"));
                np.setNaziv(s(c, "naziv"));
                np.setTip((short) n(c, "tip"));
                lista.add(np);
            }
        }
        return lista;
    }

    /**
     * Returns "" for an unknown id.
     */
    public static String DajNacinPlacanjaNaziv(String firma, int id) {
        return nn(jedanString("SELECT naziv FROM nacini_placanja WHERE firmaid = ? AND id = ? LIMIT 1", firma, id));
    }

    // ------------------------------------------------------------------ predracuni i narudzbe (zaglavlja, stavke)

    private static final String ZAGLAVLJE_SELECT = "SELECT z.*, "
            + "IFNULL((SELECT naziv FROM skladista WHERE firmaid = z.firmaid AND id = z.skladiste LIMIT 1),'') AS skladistenaziv, "
            + "IFNULL((SELECT naziv FROM partneri WHERE firmaid = z.firmaid AND sifra = z.kupac LIMIT 1),'') AS kupacnaziv, "
            + "IFNULL((SELECT naziv FROM partneri WHERE firmaid = z.firmaid AND sifra = z.primalac LIMIT 1),'') AS primalacnaziv, "
            + "IFNULL((SELECT naziv FROM obr_jedinice WHERE firmaid = z.firmaid AND id = z.obrjed LIMIT 1),'') AS obrjednaziv, "
            + "IFNULL((SELECT SUM(vpv) FROM stavke WHERE rmzid = z.id),0) AS vpv, "
            + "IFNULL((SELECT SUM(mpv) FROM stavke WHERE rmzid = z.id),0) AS mpv FROM zaglavlja z ";

    /** Zaglavlja s nazivima iz sifarnika i iznosima zbrojenim iz stavki; vd je onaj iz baze. */
    private static List<Zaglavlje> listaZaglavlja(String uslov, Object... args) {
        // Each name comes from a correlated subquery, so a header whose warehouse, partner or unit
        // is missing from the code lists still appears, with "" for that name. uslov is appended
        // raw and must refer to the header through the alias z.
        ArrayList<Zaglavlje> lista = new ArrayList<>();
        try (Cursor c = upit(ZAGLAVLJE_SELECT + uslov, args)) {
            while (c.moveToNext()) {
                Zaglavlje z = new Zaglavlje(n(c, "id"));
                z.setFirmaID(s(c, "firmaid"));
                z.setSkladiste(n(c, "skladiste"));
                z.setSkladistenaziv(s(c, "skladistenaziv"));
                z.setBroj(s(c, "broj"));
                z.setDatum(n(c, "datum"));
                z.setKupac(s(c, "kupac"));
                z.setKupacnaziv(s(c, "kupacnaziv"));
                z.setPrimalac(s(c, "primalac"));
                z.setPrimalacnaziv(s(c, "primalacnaziv"));
                z.setPodvd(s(c, "podvd"));
                z.setVd(n(c, "vd"));
                z.setObrjed(s(c, "obrjed"));
                z.setObrjednaziv(s(c, "obrjednaziv"));
                z.setNapomena(s(c, "napomena"));
                z.setOznaka(s(c, "oznaka"));
                z.setVpv(d(c, "vpv"));
                z.setMpv(d(c, "mpv"));
                z.setNacinplacanja(n(c, "nacinplacanja"));
                z.setStatus(n(c, "status"));
                z.setNarudzbakupca(s(c, "narudzbakupca"));
                // The internal number is simply the local row id.
                z.setInterniBroj(n(c, "id"));
                lista.add(z);
            }
        }
        return lista;
    }

    /**
     * Carries no id, so the same values serve an insert, where AUTOINCREMENT picks the id, and an
     * update, where the id goes in the WHERE clause.
     */
    private static ContentValues zaglavljeCV(Zaglavlje z) {
        ContentValues cv = new ContentValues();
        cv.put("firmaid", z.getFirmaID());
        cv.put("skladiste", z.getSkladiste());
        cv.put("broj", z.getBroj());
        cv.put("datum", z.getDatum());
        cv.put("kupac", z.getKupac());
        cv.put("primalac", z.getPrimalac());
        cv.put("podvd", z.getPodvd());
        cv.put("vd", z.getVd());
        cv.put("obrjed", z.getObrjed());
        cv.put("napomena", z.getNapomena());
        cv.put("oznaka", z.getOznaka());
        cv.put("nacinplacanja", z.getNacinplacanja());
        cv.put("status", z.getStatus());
        cv.put("narudzbakupca", z.getNarudzbakupca());
        return cv;
    }

    /** Novo lokalno zaglavlje (vd = 30 + vs predracun, 11 + vs narudzba); vraca njegov id. */
    public static long NewZaglavlje(Zaglavlje z) {
        // Returns the new row id, or -1 when the insert fails.
        return baza().insert("zaglavlja", null, zaglavljeCV(z));
    }

    public static void UpdateZaglavlje(Zaglavlje z) {
        baza().update("zaglavlja", zaglavljeCV(z), "id = ?", new String[]{String.valueOf(z.getId())});
    }

    /** Zaglavlje za uredjivanje; vd se vraca kao vrsta skladista (vd iz baze minus 30 ili 11). */
    public static Zaglavlje DajZaglavlje(int id) {
        // Decoding examples: a stored vd of 32 returns 2, a stored 12 returns 1, and a header
        // saved with vd 30 or 11 comes back as 0.
        List<Zaglavlje> l = listaZaglavlja("WHERE z.id = ?", id);
        if (l.isEmpty()) return null;
        Zaglavlje z = l.get(0);
        z.setVd(z.getVd() >= 30 ? z.getVd() - 30 : z.getVd() - 11);
        return z;
    }

    /** Lokalni predracuni (vd >= 30) sa statusom; vd se vraca kao vrsta dokumenta 0. */
    public static List<Zaglavlje> DajListuPredracuna(String firma, int status) {
        // vd 30 and above counts as a quote, and anything lower, including 11 plus the kind,
        // counts as an order.
        List<Zaglavlje> l = listaZaglavlja("WHERE z.firmaid = ? AND z.vd >= 30 AND z.status = ? ORDER BY z.id", firma, status);
        for (Zaglavlje z : l) z.setVd(0);
        return l;
    }

    /** Lokalne narudzbe (vd < 30) sa statusom; vd se vraca kao vrsta dokumenta 1. */
    public static List<Zaglavlje> DajListuNarudzbi(String firma, int status) {
        List<Zaglavlje> l = listaZaglavlja("WHERE z.firmaid = ? AND z.vd < 30 AND z.status = ? ORDER BY z.id", firma, status);
        for (Zaglavlje z : l) z.setVd(1);
        return l;
    }

    /**
     * Deletes the items first, then the header; returns true only when the header row existed.
     */
    public static boolean BrisiPredracunNarudzbu(int id) {
        baza().delete("stavke", "rmzid = ?", new String[]{String.valueOf(id)});
        return baza().delete("zaglavlja", "id = ?", new String[]{String.valueOf(id)}) > 0;
    }

    /**
     * No rmsid is set: an insert into stavke lets AUTOINCREMENT choose it, while the copy table
     * has it put explicitly.
     */
    private static ContentValues stavkaCV(Stavka st) {
        ContentValues cv = new ContentValues();
        cv.put("rmzid", st.getRmzid());
        cv.put("sifra", st.getSifra());
        cv.put("unesenibarkod", st.getUnesenibarkod());
        cv.put("jm", st.getJm());
        cv.put("izlaz", st.getIzlaz());
        cv.put("vpc", st.getVpc());
        cv.put("mpc", st.getMpc());
        cv.put("popustpos", st.getPopustpos());
        cv.put("porezpos", st.getPorezpos());
        cv.put("tarifa", st.getTarifa());
        cv.put("porez", st.getPorez());
        cv.put("vpv", st.getVpv());
        cv.put("mpv", st.getMpv());
        cv.put("nazivartikla", st.getNazivArtikla());
        cv.put("popust1", st.getPopust1());
        cv.put("popust2", st.getPopust2());
        cv.put("popust3", st.getPopust3());
        cv.put("popust4", st.getPopust4());
        cv.put("katbr", st.getKataloski());
        cv.put("dodatniopis", st.getDodatniOpis());
        cv.put("popustopis", st.getPopustOpis());
        return cv;
    }

    /**
     * Shared by stavke and kontrola_stavke, which have the same item columns.
     */
    private static List<Stavka> listaStavki(String sql, Object... args) {
        ArrayList<Stavka> lista = new ArrayList<>();
        try (Cursor c = upit(sql, args)) {
            while (c.moveToNext()) {
                Stavka st = new Stavka(n(c, "rmsid"));
                st.setRmzid(n(c, "rmzid"));
                st.setSifra(s(c, "sifra"));
                st.setUnesenibarkod(s(c, "unesenibarkod"));
                st.setJm(s(c, "jm"));
                st.setIzlaz(d(c, "izlaz"));
                st.setVpc(d(c, "vpc"));
                st.setMpc(d(c, "mpc"));
                st.setPopustpos(d(c, "popustpos"));
                st.setPorezpos(d(c, "porezpos"));
                st.setTarifa(s(c, "tarifa"));
                st.setPorez(d(c, "porez"));
                st.setVpv(d(c, "vpv"));
                st.setMpv(d(c, "mpv"));
                st.setNazivArtikla(s(c, "nazivartikla"));
                st.setPopust1(d(c, "popust1"));
                st.setPopust2(d(c, "popust2"));
                st.setPopust3(d(c, "popust3"));
                st.setPopust4(d(c, "popust4"));
                st.setKataloski(s(c, "katbr"));
                st.setDodatniOpis(s(c, "dodatniopis"));
                st.setPopustOpis(s(c, "popustopis"));
                lista.add(st);
            }
        }
        return lista;
    }

    public static long NewStavka(Stavka st) {
        return baza().insert("stavke", null, stavkaCV(st));
    }

    /**
     * Matches on rmsid, which Stavka exposes through getId.
     */
    public static void UpdateStavka(Stavka st) {
        baza().update("stavke", stavkaCV(st), "rmsid = ?", new String[]{String.valueOf(st.getId())});
    }

    /**
     * The items of one header, in the order they were inserted.
     */
    public static List<Stavka> DajListuStavki(int rmzid) {
        return listaStavki("SELECT * FROM stavke WHERE rmzid = ? ORDER BY rmsid", rmzid);
    }

    public static Stavka DajStavkuPredracuna_Narudzbe(int id) {
        List<Stavka> l = listaStavki("SELECT * FROM stavke WHERE rmsid = ?", id);
        return l.isEmpty() ? null : l.get(0);
    }

    public static boolean BrisiStavku(int id) {
        return baza().delete("stavke", "rmsid = ?", new String[]{String.valueOf(id)}) > 0;
    }

    /**
     * popust1 is sent under the key popust1unesenakolicina, and every other key equals its column
     * name; nulls become "" or 0, so every key is always present.
     */
    private static JSONObject stavkaJSON(Stavka st) throws JSONException {
        JSONObject o = new JSONObject();
        o.put("rmsid", st.getId());
        o.put("rmzid", st.getRmzid());
        o.put("sifra", nn(st.getSifra()));
        o.put("unesenibarkod", nn(st.getUnesenibarkod()));
        o.put("jm", nn(st.getJm()));
        o.put("izlaz", nd(st.getIzlaz()));
        o.put("vpc", nd(st.getVpc()));
        o.put("mpc", nd(st.getMpc()));
        o.put("popustpos", nd(st.getPopustpos()));
        o.put("porezpos", nd(st.getPorezpos()));
        o.put("tarifa", nn(st.getTarifa()));
        o.put("porez", nd(st.getPorez()));
        o.put("vpv", nd(st.getVpv()));
        o.put("mpv", nd(st.getMpv()));
        o.put("nazivartikla", nn(st.getNazivArtikla()));
        o.put("popust1unesenakolicina", nd(st.getPopust1()));
        o.put("popust2", nd(st.getPopust2()));
        o.put("popust3", nd(st.getPopust3()));
        o.put("popust4", nd(st.getPopust4()));
        o.put("katbr", nn(st.getKataloski()));
        o.put("dodatniopis", nn(st.getDodatniOpis()));
        o.put("popustopis", nn(st.getPopustOpis()));
        return o;
    }

    /**
     * Tijelo: {"firmaid": f, "vrsta": 30|10, "zaglavlja": [{rmzid, firmaid, skladiste, skladistenaziv, dok,
     * datumdok, kupac, kupacnaziv, primalac, primalacnaziv, podvd, vd, obrjed, obrjednaziv, napomena, oznaka,
     * vpv, mpv, nacinplacanja, status, narudzbakupca, internibroj, "stavke": [Stavka kljucevi]}]}; neposlani
     * (status 0) predracuni za vrsta 30, narudzbe za 10; prazno kad nema.
     */
    public static JSONObject SyncDokumente(String firma, int vrsta) {
        // vrsta 30 selects quotes and any other value selects orders. vd is sent as stored (30 or
        // 11 plus the kind), because listaZaglavlja does not decode it, and each header's items
        // are read with one more query.
        List<Zaglavlje> l = listaZaglavlja("WHERE z.firmaid = ? AND z.status = 0 AND " + (vrsta == 30 ? "z.vd >= 30" : "z.vd < 30") + " ORDER BY z.id", firma);
        JSONObject tijelo = new JSONObject();
        if (l.isEmpty()) return tijelo;
        try {
            JSONArray niz = new JSONArray();
            for (Zaglavlje z : l) {
                JSONObject o = new JSONObject();
                o.put("rmzid", z.getId());
                o.put("firmaid", nn(z.getFirmaID()));
                o.put("skladiste", z.getSkladiste());
                o.put("skladistenaziv", nn(z.getSkladistenaziv()));
                o.put("dok", nn(z.getBroj()));
                o.put("datumdok", z.getDatum());
                o.put("kupac", nn(z.getKupac()));
                o.put("kupacnaziv", nn(z.getKupacnaziv()));
                o.put("primalac", nn(z.getPrimalac()));
                o.put("primalacnaziv", nn(z.getPrimalacnaziv()));
                o.put("podvd", nn(z.getPodvd()));
                o.put("vd", z.getVd());
                o.put("obrjed", nn(z.getObrjed()));
                o.put("obrjednaziv", nn(z.getObrjednaziv()));
                o.put("napomena", nn(z.getNapomena()));
                o.put("oznaka", nn(z.getOznaka()));
                o.put("vpv", nd(z.getVpv()));
                o.put("mpv", nd(z.getMpv()));
                o.put("nacinplacanja", z.getNacinplacanja());
                o.put("status", z.getStatus());
                o.put("narudzbakupca", nn(z.getNarudzbakupca()));
                o.put("internibroj", z.getInterniBroj());
                o.put("stavke", stavkeJSON(DajListuStavki(z.getId())));
                niz.put(o);
            }
            tijelo.put("firmaid", firma);
            tijelo.put("vrsta", vrsta);
            tijelo.put("zaglavlja", niz);
        } catch (JSONException e) {
            return new JSONObject();
        }
        return tijelo;
    }

    /** Oznacava poslanim (status 1) zaglavlja iz tijela koje je server primio. */
    public static void SyncDokumenteLokalnoOznacavanje(JSONObject tijelo) {
        // Expects the body that SyncDokumente built, and reads the ids from each header's rmzid.
        oznaciPoslane(tijelo, "zaglavlja", "zaglavlja", "rmzid");
    }

    /** Status 1 redovima tabele ciji su id-evi (kljuc idKljuc) u nizu tijela. */
    private static void oznaciPoslane(JSONObject tijelo, String nizKljuc, String tabela, String idKljuc) {
        // A body without the array changes nothing. optInt returns 0 for a missing key, and
        // AUTOINCREMENT ids start at 1, so such an entry updates no row.
        JSONArray niz = tijelo.optJSONArray(nizKljuc);
        if (niz == null) return;
        ContentValues cv = new ContentValues();
        cv.put("status", 1);
        for (int i = 0; i < niz.length(); i++) {
            JSONObject o = niz.optJSONObject(i);
            if (o != null)
                baza().update(tabela, cv, "id = ?", new String[]{String.valueOf(o.optInt(idKljuc))});
        }
    }

    // ------------------------------------------------------------------ kopije serverskih stavki (kontrola izlaza, narudzbe dobavljaca)

    /** Snima kopije stavki dokumenta; status zaglavlja se cuva u porezpos (tu ga citaju ekrani). */
    public static void snimiStavkeNarudzbeLokalno(List<Stavka> stavke, String firma, int status) {
        // Deleting before inserting each item replaces an earlier copy with the same firm, header
        // and item id, so saving a document twice does not duplicate it; all items commit
        // together.
        SQLiteDatabase db = baza();
        db.beginTransaction();
        try {
            for (Stavka st : stavke) {
                db.delete("kontrola_stavke", "firmaid = ? AND rmzid = ? AND rmsid = ?",
                        new String[]{firma, String.valueOf(st.getRmzid()), String.valueOf(st.getId())});
                ContentValues cv = stavkaCV(st);
                cv.put("firmaid", firma);
                // stavkaCV has no rmsid, so the server's item id is put here explicitly.
                cv.put("rmsid", st.getId());
                // This overwrites the item's tax percentage with the header status.
                cv.put("porezpos", status);
                db.insert("kontrola_stavke", null, cv);
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /**
     * Changes only quantity, discounts, the scanned barcode and prices of copies that already
     * exist, matched by firm and item id; an item without a copy is not inserted.
     */
    public static void snimiStavkeNarudzbeLokalnoUpdate(List<Stavka> stavke, String firma) {
        for (Stavka st : stavke) {
            ContentValues cv = new ContentValues();
            cv.put("izlaz", st.getIzlaz());
            cv.put("popustpos", st.getPopustpos());
            cv.put("popust1", st.getPopust1());
            cv.put("unesenibarkod", st.getUnesenibarkod());
            cv.put("vpc", st.getVpc());
            cv.put("mpc", st.getMpc());
            baza().update("kontrola_stavke", cv, "firmaid = ? AND rmsid = ?", new String[]{firma, String.valueOf(st.getId())});
        }
    }

    /** Potvrdjena kolicina (izlaz) stavke narudzbe dobavljaca. */
    public static void updateStavkuNarudzbeLokalno(Stavka st) {
        // Matches on item id and header id across all firms.
        ContentValues cv = new ContentValues();
        cv.put("izlaz", st.getIzlaz());
        baza().update("kontrola_stavke", cv, "rmsid = ? AND rmzid = ?", new String[]{String.valueOf(st.getId()), String.valueOf(st.getRmzid())});
    }

    /** Izdvojena kolicina (popust1) i izlaz stavke kontrole izlaza, po id-u stavke. */
    public static void updateStavkuKontroleIzlazaLokalno(Stavka st) {
        // Matches on the item id alone, in any firm or header.
        ContentValues cv = new ContentValues();
        cv.put("izlaz", st.getIzlaz());
        cv.put("popust1", st.getPopust1());
        baza().update("kontrola_stavke", cv, "rmsid = ?", new String[]{String.valueOf(st.getId())});
    }

    /**
     * rowid follows the order in which snimiStavkeNarudzbeLokalno inserted the items, so an item
     * saved again moves to the end.
     */
    public static List<Stavka> dajStavkeZaKontroluIzlaza(String firma, int zagId) {
        return listaStavki("SELECT * FROM kontrola_stavke WHERE firmaid = ? AND rmzid = ? ORDER BY rowid", firma, zagId);
    }

    /**
     * Same table and query as the exit check: supplier orders and exit checks share
     * kontrola_stavke and differ only in the header id.
     */
    public static List<Stavka> dajStavkeNarudzbe(String firma, int narId) {
        return dajStavkeZaKontroluIzlaza(firma, narId);
    }

    private static JSONArray stavkeJSON(List<Stavka> stavke) throws JSONException {
        JSONArray niz = new JSONArray();
        for (Stavka st : stavke)
            niz.put(stavkaJSON(st));
        return niz;
    }

    /** Niz stavki dokumenta (Stavka kljucevi) za e-mail isporuke. */
    public static JSONArray dajStavkeZaKontroluIzlazJSON(String firma, int zagId) {
        // A JSON error returns an empty array instead of throwing.
        try {
            return stavkeJSON(dajStavkeZaKontroluIzlaza(firma, zagId));
        } catch (JSONException e) {
            return new JSONArray();
        }
    }

    /** Tijelo: {"firmaid": f, "rmzid": id, "stavke": [Stavka kljucevi]}; prazno kad nema stavki. */
    public static JSONObject dajStavkeKontroleIzlazaZaRazmjenu(String firma, int rmzId) {
        // Builds from the stored copies, whereas syncNaruzdbeDobavljaca takes its items from the
        // caller.
        return tijeloStavki(dajStavkeZaKontroluIzlaza(firma, rmzId), firma, "rmzid", rmzId);
    }

    /** Tijelo: {"firmaid": f, "narid": id, "stavke": [Stavka kljucevi]}; prazno kad nema stavki. */
    public static JSONObject syncNaruzdbeDobavljaca(List<Stavka> stavke, int narId, String firma) {
        return tijeloStavki(stavke, firma, "narid", narId);
    }

    /**
     * A null or empty list gives an empty object, meaning there is nothing to send; idKljuc names
     * the id key, either rmzid or narid.
     */
    private static JSONObject tijeloStavki(List<Stavka> stavke, String firma, String idKljuc, int id) {
        JSONObject tijelo = new JSONObject();
        if (stavke == null || stavke.isEmpty()) return tijelo;
        try {
            tijelo.put("firmaid", firma);
            tijelo.put(idKljuc, id);
            tijelo.put("stavke", stavkeJSON(stavke));
        } catch (JSONException e) {
            return new JSONObject();
        }
        return tijelo;
    }

    /**
     * Deletes every copied item of one header for the firm.
     */
    public static void brisiNarudzbuStavkeLokalno(int rmzId, String firma) {
        baza().delete("kontrola_stavke", "firmaid = ? AND rmzid = ?", new String[]{firma, String.valueOf(rmzId)});
    }

    public static void brisiNarudzbuStavkeLokalnoLista(List<Stavka> stavke, String firma) {
        for (Stavka st : stavke)
            baza().delete("kontrola_stavke", "firmaid = ? AND rmsid = ? AND rmzid = ?",
                    new String[]{firma, String.valueOf(st.getId()), String.valueOf(st.getRmzid())});
    }

    /** Novi lokalni id stavke: za jedan manji od najmanjeg postojeceg, uvijek negativan. */
    public static int dajNoviNajmanjiIDStavke(String firma) {
        // Examples: with no copies MIN is NULL and the result is -1; with ids 5 and 9 it is also
        // -1; with a lowest id of -3 it is -4. Local ids therefore stay below zero and below every
        // earlier local id.
        String min = jedanString("SELECT MIN(rmsid) FROM kontrola_stavke WHERE firmaid = ?", firma);
        int m = min == null ? 0 : Integer.parseInt(min);
        return Math.min(m, 0) - 1;
    }

    // ------------------------------------------------------------------ zbirna kontrola s rokovima

    public static void SnimiStavkeZbirneNaruzbeSaRokovimaLokalno(List<StavkaSaRokom> stavke, String firma, String kupac, int brojDok) {
        // Replaces the whole local copy of one customer document: the items and lots for this key
        // are deleted and rewritten in a single transaction.
        SQLiteDatabase db = baza();
        db.beginTransaction();
        try {
            String[] kljuc = {firma, nn(kupac), String.valueOf(brojDok)};
            db.delete("zbirne_stavke", "firmaid = ? AND kupac = ? AND brojdok = ?", kljuc);
            db.delete("zbirni_rokovi", "firmaid = ? AND kupac = ? AND brojdok = ?", kljuc);
            for (StavkaSaRokom st : stavke) {
                ContentValues cv = new ContentValues();
                cv.put("firmaid", firma);
                cv.put("kupac", nn(kupac));
                cv.put("brojdok", brojDok);
                cv.put("id", st.getId());
                cv.put("sifra", st.getSifra());
                cv.put("nazivartikla", st.getNazivArtikla());
                cv.put("izlaz", st.getIzlaz());
                cv.put("lokacija", st.getLokacija());
                cv.put("izdatakolicina", st.getIzdataKolicina());
                db.insert("zbirne_stavke", null, cv);
                // Lots are tied to their item by the item's article code (stavkasifra), not by its
                // id.
                if (st.getListaRokova() == null) continue;
                for (RokStavke r : st.getListaRokova()) {
                    ContentValues cr = new ContentValues();
                    cr.put("firmaid", firma);
                    cr.put("kupac", nn(kupac));
                    cr.put("brojdok", brojDok);
                    cr.put("stavkasifra", st.getSifra());
                    cr.put("sifra", r.getSifra());
                    cr.put("lot", r.getLot());
                    cr.put("roktrajanja", r.getRoktrajanja());
                    cr.put("stanje", r.getStanje());
                    cr.put("preuzetakolicina", r.getPreuzetaKolicina());
                    db.insert("zbirni_rokovi", null, cr);
                }
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /**
     * Each item runs its own lot query, matching stavkasifra to the item's code; rowid keeps the
     * order in which they were saved.
     */
    public static List<StavkaSaRokom> dajStavkeSaRokovimaZaZbirnuKontrolu(String firma, String kupac, int brojDok) {
        ArrayList<StavkaSaRokom> lista = new ArrayList<>();
        try (Cursor c = upit("SELECT * FROM zbirne_stavke WHERE firmaid = ? AND kupac = ? AND brojdok = ? ORDER BY rowid", firma, nn(kupac), brojDok)) {
            while (c.moveToNext()) {
                StavkaSaRokom st = new StavkaSaRokom(n(c, "id"));
                st.setSifra(s(c, "sifra"));
                st.setNazivArtikla(s(c, "nazivartikla"));
                st.setIzlaz(d(c, "izlaz"));
                st.setLokacija(s(c, "lokacija"));
                st.setIzdataKolicina(d(c, "izdatakolicina"));
                List<RokStavke> rokovi = new ArrayList<>();
                try (Cursor r = upit("SELECT * FROM zbirni_rokovi WHERE firmaid = ? AND kupac = ? AND brojdok = ? AND stavkasifra = ? ORDER BY rowid",
                        firma, nn(kupac), brojDok, st.getSifra())) {
                    while (r.moveToNext()) {
                        RokStavke rs = new RokStavke();
                        rs.setSifra(s(r, "sifra"));
                        rs.setLot(s(r, "lot"));
                        rs.setRoktrajanja(n(r, "roktrajanja"));
                        rs.setStanje(d(r, "stanje"));
                        rs.setPreuzetaKolicina(d(r, "preuzetakolicina"));
                        rokovi.add(rs);
                    }
                }
                st.setListaRokova(rokovi);
                lista.add(st);
            }
        }
        return lista;
    }

    /** Snima preuzete kolicine po lotovima jedne stavke i njihov zbir kao izdatu kolicinu stavke. */
    public static void updateStavkeRokovaZbirneKontrole(String firma, String kupac, int brojDok, String sifraArtikla, List<RokStavke> rokovi) {
        // BigDecimal.valueOf adds the decimal forms, so 0.1 and 0.2 sum to exactly 0.3 before the
        // single conversion to double. Lots are matched by lot text, and a lot with no stored row
        // updates nothing but still counts in the sum.
        BigDecimal zbir = BigDecimal.ZERO;
        for (RokStavke r : rokovi) {
            ContentValues cv = new ContentValues();
            cv.put("preuzetakolicina", r.getPreuzetaKolicina());
            baza().update("zbirni_rokovi", cv, "firmaid = ? AND kupac = ? AND brojdok = ? AND stavkasifra = ? AND lot = ?",
                    new String[]{firma, nn(kupac), String.valueOf(brojDok), nn(sifraArtikla), nn(r.getLot())});
            zbir = zbir.add(BigDecimal.valueOf(r.getPreuzetaKolicina()));
        }
        ContentValues cv = new ContentValues();
        cv.put("izdatakolicina", zbir.doubleValue());
        baza().update("zbirne_stavke", cv, "firmaid = ? AND kupac = ? AND brojdok = ? AND sifra = ?",
                new String[]{firma, nn(kupac), String.valueOf(brojDok), nn(sifraArtikla)});
    }

    /**
     * Tijelo: {"firmaid": f, "kljuc": kupac_brojdok, "rokovi": [{sifra, lot, roktrajanja, stanje, brojisporuke,
     * oznaka, kolicina}]} (kljucevi RokStavkeZaSlanje; samo lotovi s kolicinom > 0, oznaka = kupac,
     * brojisporuke = broj dokumenta); prazno kad nema lokalne kopije.
     */
    public static JSONObject SyncRokoveZbirneKontrole(String firma, String kupac, int brojDok) {
        // With no header copy for this key the result is an empty object; with a copy but no
        // picked lots, the body still holds an empty rokovi array.
        JSONObject tijelo = new JSONObject();
        if (jedanString("SELECT 1 FROM zbirne_stavke WHERE firmaid = ? AND kupac = ? AND brojdok = ? LIMIT 1", firma, nn(kupac), brojDok) == null)
            return tijelo;
        try {
            JSONArray niz = new JSONArray();
            try (Cursor r = upit("SELECT * FROM zbirni_rokovi WHERE firmaid = ? AND kupac = ? AND brojdok = ? AND preuzetakolicina > 0 ORDER BY rowid",
                    firma, nn(kupac), brojDok)) {
                while (r.moveToNext()) {
                    JSONObject o = new JSONObject();
                    // A lot row with an empty code falls back to its item's code.
                    o.put("sifra", s(r, "sifra").isEmpty() ? s(r, "stavkasifra") : s(r, "sifra"));
                    o.put("lot", s(r, "lot"));
                    o.put("roktrajanja", n(r, "roktrajanja"));
                    o.put("stanje", d(r, "stanje"));
                    o.put("brojisporuke", brojDok);
                    o.put("oznaka", nn(kupac));
                    o.put("kolicina", d(r, "preuzetakolicina"));
                    niz.put(o);
                }
            }
            tijelo.put("firmaid", firma);
            // Key example: kupac K7 and document 120 give "K7_120".
            tijelo.put("kljuc", nn(kupac) + "_" + brojDok);
            tijelo.put("rokovi", niz);
        } catch (JSONException e) {
            return new JSONObject();
        }
        return tijelo;
    }

    /**
     * Deletes the summary copies of every firm, customer and document.
     */
    public static void DeleteLokalnuVerzijuZbirnogPreuzimanja() {
        baza().delete("zbirne_stavke", null, null);
        baza().delete("zbirni_rokovi", null, null);
    }

    // ------------------------------------------------------------------ pomocni dokumenti

    private static ContentValues pomZaglavljeCV(PomZaglavlje z) {
        // Has no id column, so the same values serve both insert and update.
        ContentValues cv = new ContentValues();
        cv.put("firmaid", z.getFirmaID());
        cv.put("broj", z.getBroj());
        cv.put("datum", z.getDatum());
        cv.put("partner", z.getPartner());
        cv.put("partnernaziv", z.getPartnernaziv());
        cv.put("napomena", z.getNapomena());
        cv.put("naslov", z.getNaslov());
        cv.put("status", z.getStatus());
        return cv;
    }

    /**
     * Reads by column name. The queries built on POM_ZAG_SELECT return partnernaziv already
     * resolved: NULLIF turns a stored "" into NULL, so IFNULL falls back to the partner lookup,
     * while a non-empty stored name is kept.
     */
    private static List<PomZaglavlje> listaPomZaglavlja(String sql, Object... args) {
        ArrayList<PomZaglavlje> lista = new ArrayList<>();
        try (Cursor c = upit(sql, args)) {
            while (c.moveToNext()) {
                PomZaglavlje z = new PomZaglavlje();
                z.setId(n(c, "id"));
                z.setFirmaID(s(c, "firmaid"));
                z.setBroj(s(c, "broj"));
                z.setDatum(n(c, "datum"));
                z.setPartner(s(c, "partner"));
                z.setPartnernaziv(s(c, "partnernaziv"));
                z.setNapomena(s(c, "napomena"));
                z.setNaslov(s(c, "naslov"));
                z.setStatus(n(c, "status"));
                lista.add(z);
            }
        }
        return lista;
    }

    /** Zaglavlje s nazivom partnera iz sifrarnika kad ga zaglavlje samo nema (PomDokZagNovoFragment snima ""). */
    private static final String POM_ZAG_SELECT = "SELECT id, firmaid, broj, datum, partner, IFNULL(NULLIF(partnernaziv, ''), "
            + "IFNULL((SELECT p.naziv FROM partneri p WHERE p.firmaid = z.firmaid AND p.sifra = z.partner LIMIT 1), '')) AS partnernaziv, "
            + "napomena, naslov, status FROM pom_zaglavlja z ";

    /** Neposlani (status 0) pomocni dokumenti firme. */
    public static List<PomZaglavlje> DajListuPomocnihDokumenata(String firma) {
        // Only status 0 is listed, so documents that SyncPomDoksLokalnoOznacavanje marked as sent
        // drop out of this list and of SyncPomDokumente.
        return listaPomZaglavlja(POM_ZAG_SELECT + "WHERE firmaid = ? AND status = 0 ORDER BY id", firma);
    }

    /**
     * Finds a document whatever its firm or status.
     */
    public static PomZaglavlje DajPomZaglavlje(int id) {
        List<PomZaglavlje> l = listaPomZaglavlja(POM_ZAG_SELECT + "WHERE id = ?", id);
        return l.isEmpty() ? null : l.get(0);
    }

    public static long NewPomDokZaglavlje(PomZaglavlje z) {
        return baza().insert("pom_zaglavlja", null, pomZaglavljeCV(z));
    }

    public static void UpdatePomDokZaglavlje(PomZaglavlje z) {
        baza().update("pom_zaglavlja", pomZaglavljeCV(z), "id = ?", new String[]{String.valueOf(z.getId())});
    }

    /**
     * Deletes the items first, then the header; returns true only when the header existed.
     */
    public static boolean BrisiPomDokZaglavlje(int id) {
        baza().delete("pom_stavke", "pmzid = ?", new String[]{String.valueOf(id)});
        return baza().delete("pom_zaglavlja", "id = ?", new String[]{String.valueOf(id)}) > 0;
    }

    private static ContentValues pomStavkaCV(PomStavka st) {
        ContentValues cv = new ContentValues();
        cv.put("pmzid", st.getPmzid());
        cv.put("sifra", st.getSifra());
        cv.put("nazivartikla", st.getNazivArtikla());
        cv.put("barkod", st.getBarkod());
        cv.put("kolicina", st.getKolicina());
        cv.put("ean128", st.getEan128());
        return cv;
    }

    public static List<PomStavka> DajListuStavkiPomDok(int zagId) {
        ArrayList<PomStavka> lista = new ArrayList<>();
        try (Cursor c = upit("SELECT * FROM pom_stavke WHERE pmzid = ? ORDER BY id", zagId)) {
            while (c.moveToNext()) {
                PomStavka st = new PomStavka();
                st.setId(n(c, "id"));
                st.setPmzid(n(c, "pmzid"));
                st.setSifra(s(c, "sifra"));
                st.setNazivArtikla(s(c, "nazivartikla"));
                st.setBarkod(s(c, "barkod"));
                st.setKolicina(d(c, "kolicina"));
                st.setEan128(s(c, "ean128"));
                lista.add(st);
            }
        }
        return lista;
    }

    public static long NewPomDokStavka(PomStavka st) {
        return baza().insert("pom_stavke", null, pomStavkaCV(st));
    }

    public static void UpdatePomDokStavka(PomStavka st) {
        baza().update("pom_stavke", pomStavkaCV(st), "id = ?", new String[]{String.valueOf(st.getId())});
    }

    public static boolean BrisiPomDokStavka(int id) {
        return baza().delete("pom_stavke", "id = ?", new String[]{String.valueOf(id)}) > 0;
    }

    /**
     * Tijelo: {"firmaid": f, "pomdokumenti": [{id, firmaID, broj, datum, partner, partnernaziv, napomena, naslov,
     * status, "stavke": [{id, pmzid, sifra, nazivArtikla, barkod, kolicina, ean128}]}]} (imena polja klasa
     * PomZaglavlje/PomStavka); neposlani dokumenti, prazno kad nema.
     */
    public static JSONObject SyncPomDokumente(String firma) {
        // Built on DajListuPomocnihDokumenata, so only status 0 documents are sent; the keys
        // firmaID and nazivArtikla are camelCase, unlike the column names.
        JSONObject tijelo = new JSONObject();
        List<PomZaglavlje> l = DajListuPomocnihDokumenata(firma);
        if (l.isEmpty()) return tijelo;
        try {
            JSONArray niz = new JSONArray();
            for (PomZaglavlje z : l) {
                JSONObject o = new JSONObject();
                o.put("id", z.getId());
                o.put("firmaID", nn(z.getFirmaID()));
                o.put("broj", nn(z.getBroj()));
                o.put("datum", z.getDatum());
                o.put("partner", nn(z.getPartner()));
                o.put("partnernaziv", nn(z.getPartnernaziv()));
                o.put("napomena", nn(z.getNapomena()));
                o.put("naslov", nn(z.getNaslov()));
                o.put("status", z.getStatus());
                JSONArray stavke = new JSONArray();
                for (PomStavka st : DajListuStavkiPomDok(z.getId())) {
                    JSONObject so = new JSONObject();
                    so.put("id", st.getId());
                    so.put("pmzid", st.getPmzid());
                    so.put("sifra", nn(st.getSifra()));
                    so.put("nazivArtikla", nn(st.getNazivArtikla()));
                    so.put("barkod", nn(st.getBarkod()));
                    so.put("kolicina", nd(st.getKolicina()));
                    so.put("ean128", nn(st.getEan128()));
                    stavke.put(so);
                }
                o.put("stavke", stavke);
                niz.put(o);
            }
            tijelo.put("firmaid", firma);
            tijelo.put("pomdokumenti", niz);
        } catch (JSONException e) {
            return new JSONObject();
        }
        return tijelo;
    }

    /** Oznacava poslanim (status 1) pomocne dokumente iz tijela koje je server primio. */
    public static void SyncPomDoksLokalnoOznacavanje(JSONObject tijelo) {
        // Reads each document's id key, the same key that SyncPomDokumente wrote.
        oznaciPoslane(tijelo, "pomdokumenti", "pom_zaglavlja", "id");
    }

    // ------------------------------------------------------------------ zadaci i posjete

    private static ContentValues zadatakCV(Zadaci z) {
        // Includes id, so NewZadatak can store either a local or a server id, and UpdateZadataka
        // writes back the same id it matches on.
        ContentValues cv = new ContentValues();
        cv.put("id", z.getId());
        cv.put("firmaid", z.getFirmaID());
        cv.put("zadatak", z.getZadatak());
        cv.put("status", z.getStatus());
        cv.put("pregledan", z.getPregledan());
        cv.put("userid", z.getUserID());
        cv.put("odgovor", z.getOdgovor());
        cv.put("tipzadatka", z.getTip());
        cv.put("datum", z.getDatum());
        cv.put("serbr", z.getSerBr());
        cv.put("sifra", z.getSifrA());
        cv.put("partner", z.getPartneR());
        cv.put("otacid", z.getOtacID());
        cv.put("poslan", z.getPoslan());
        cv.put("zlat", z.getzLat());
        cv.put("zlng", z.getzLng());
        cv.put("interniid", z.getInterniID());
        cv.put("vrijeme", z.getVrijeme());
        cv.put("vrijemeod", z.getVrijemeOd());
        cv.put("vrijemedo", z.getVrijemeDo());
        return cv;
    }

    /**
     * Both names are looked up by vrid: tipnaziv receives the kind's naziv and tipzadatkanaziv
     * receives the type's tipnaziv, the reverse of the column names in tipovi_zadataka. uslov is
     * appended raw and uses the alias z.
     */
    private static List<Zadaci> listaZadataka(String uslov, Object... args) {
        ArrayList<Zadaci> lista = new ArrayList<>();
        try (Cursor c = upit("SELECT z.*, "
                + "IFNULL((SELECT naziv FROM partneri WHERE firmaid = z.firmaid AND sifra = z.partner LIMIT 1),'') AS partnernaziv, "
                + "IFNULL((SELECT naziv FROM tipovi_zadataka WHERE firmaid = z.firmaid AND vrid = z.tipzadatka LIMIT 1),'') AS tipnaziv, "
                + "IFNULL((SELECT tipnaziv FROM tipovi_zadataka WHERE firmaid = z.firmaid AND vrid = z.tipzadatka LIMIT 1),'') AS tipzadatkanaziv "
                + "FROM zadaci z " + uslov, args)) {
            while (c.moveToNext()) {
                Zadaci z = new Zadaci();
                z.setId(n(c, "id"));
                z.setFirmaID(s(c, "firmaid"));
                z.setZadatak(s(c, "zadatak"));
                z.setStatus(n(c, "status"));
                z.setPregledan(n(c, "pregledan"));
                z.setUserID(s(c, "userid"));
                z.setOdgovor(s(c, "odgovor"));
                z.setTip(n(c, "tipzadatka"));
                z.setDatum(n(c, "datum"));
                z.setSerBr(s(c, "serbr"));
                z.setSifrA(s(c, "sifra"));
                z.setPartneR(s(c, "partner"));
                z.setOtacID(n(c, "otacid"));
                z.setPoslan(n(c, "poslan"));
                z.setzLat(d(c, "zlat"));
                z.setzLng(d(c, "zlng"));
                z.setInterniID(n(c, "interniid"));
                z.setVrijeme(s(c, "vrijeme"));
                z.setVrijemeOd(s(c, "vrijemeod"));
                z.setVrijemeDo(s(c, "vrijemedo"));
                z.setPartnerNaziv(s(c, "partnernaziv"));
                z.setTipNaziv(s(c, "tipnaziv"));
                z.setTipZadatkaNaziv(s(c, "tipzadatkanaziv"));
                lista.add(z);
            }
        }
        return lista;
    }

    /**
     * CONFLICT_REPLACE on the id primary key: an existing task with the same id is deleted and
     * replaced whole, pregledan and poslan included.
     */
    public static void NewZadatak(Zadaci z) {
        baza().insertWithOnConflict("zadaci", null, zadatakCV(z), SQLiteDatabase.CONFLICT_REPLACE);
    }

    public static void UpdateZadataka(Zadaci z) {
        baza().update("zadaci", zadatakCV(z), "id = ?", new String[]{String.valueOf(z.getId())});
    }

    /**
     * The same full-row update as UpdateZadataka.
     */
    public static void UpdateZadatkaPosjete(Zadaci z) {
        UpdateZadataka(z);
    }

    public static Zadaci dajZadatak(int id) {
        List<Zadaci> l = listaZadataka("WHERE z.id = ?", id);
        return l.isEmpty() ? null : l.get(0);
    }

    /** Svi lokalni zadaci firme, po id-u silazno. */
    public static List<Zadaci> dajListuZadataka(String firma) {
        return listaZadataka("WHERE z.firmaid = ? ORDER BY z.id DESC", firma);
    }

    /** Posjete i zadaci vezani za kupca, najnoviji prvi. */
    public static List<Zadaci> dajListuIstorijaPosjeta(String firma, String kupac) {
        // Within one date, vrijemeod is compared as text.
        return listaZadataka("WHERE z.firmaid = ? AND z.partner = ? ORDER BY z.datum DESC, z.vrijemeod DESC", firma, nn(kupac));
    }

    /** Odgovori ostalih korisnika na isti zadatak: glavni zadatak i njegove kopije, bez zadatka zadId. */
    public static List<ZadaciOdgovori> dajZadatakodgovore(String firma, int zadId, int otacId, String user) {
        // A copy's otacId points at the main task, so the main task and all its copies form one
        // group. Example: task 12 with otacId 10 reads task 10 and every task with otacid 10,
        // except 12. Rows whose user name equals user, ignoring case, are skipped; a user missing
        // from tblUR reads as "", which is skipped only when user is null or empty.
        int glavni = otacId > 0 ? otacId : zadId;
        ArrayList<ZadaciOdgovori> lista = new ArrayList<>();
        try (Cursor c = upit("SELECT z.id, z.userid, z.odgovor, u.username, u.ime, u.prezime FROM zadaci z "
                + "LEFT JOIN tblur u ON u.firmaid = z.firmaid AND u.userid = z.userid "
                + "WHERE z.firmaid = ? AND (z.id = ? OR z.otacid = ?) AND z.id <> ? ORDER BY z.id DESC", firma, glavni, glavni, zadId)) {
            while (c.moveToNext()) {
                if (s(c, "username").equalsIgnoreCase(nn(user))) continue;
                ZadaciOdgovori o = new ZadaciOdgovori();
                o.setZadID(n(c, "id"));
                o.setUserID(s(c, "userid"));
                o.setUsername(s(c, "username"));
                o.setOdgovor(s(c, "odgovor"));
                o.setUserImePrezime((s(c, "ime") + " " + s(c, "prezime")).trim());
                lista.add(o);
            }
        }
        return lista;
    }

    /** Novi status glavnom zadatku i svim kopijama (osim zadId, vec snimljenog); idu na slanje. */
    public static void promjeniStatusZadacima(String firma, int zadId, int otacId, int status, long millis) {
        // Uses the same group rule as dajZadatakodgovore; poslan 0 queues every changed row for
        // dajListuZadatakaZaSlanje.
        int glavni = otacId > 0 ? otacId : zadId;
        ContentValues cv = new ContentValues();
        cv.put("status", status);
        cv.put("poslan", 0);
        baza().update("zadaci", cv, "firmaid = ? AND (id = ? OR otacid = ?) AND id <> ?",
                new String[]{firma, String.valueOf(glavni), String.valueOf(glavni), String.valueOf(zadId)});
    }

    /**
     * Marks only the row zadId as seen; syncListuZadatakaSaClouda keeps this pregledan value when
     * it refreshes the task from the server.
     */
    public static void obiljeziZadatakKaoVidjen(String firma, int zadId, int otacId) {
        ContentValues cv = new ContentValues();
        cv.put("pregledan", 1);
        baza().update("zadaci", cv, "id = ?", new String[]{String.valueOf(zadId)});
    }

    /**
     * Sljedeci lokalni id zadatka: za jedan manji od internog brojaca (brojac ide prema dolje od
     * 1000000000; kopije zadataka uzimaju id-eve ispod glavnog), preskacuci zauzete.
     */
    public static int dajNoviZadatakIDInterni() {
        // The counter is only read here; updateInterniBrojacZadataka must store the id once the
        // task is saved, or the next call returns the same id. Example: with no counter the result
        // is 999999999; a stored 999999990 gives 999999989, or 999999988 if that id is taken.
        String b = brojacZadataka();
        int id = (b == null ? POCETNI_BROJAC_ZADATAKA : Integer.parseInt(b)) - 1;
        while (jedanString("SELECT id FROM zadaci WHERE id = ?", id) != null)
            id--;
        return id;
    }

    /**
     * Text of the single brojaci row named zadaci, or null before the first update.
     */
    private static String brojacZadataka() {
        return jedanString("SELECT vrijednost FROM brojaci WHERE naziv = 'zadaci'");
    }

    /** Pamti najmanji iskoristeni lokalni id zadatka. */
    public static void updateInterniBrojacZadataka(int id) {
        // Keeps the minimum: with 999999990 stored, id 999999995 leaves it unchanged and id
        // 999999985 replaces it. CONFLICT_REPLACE on the naziv key keeps a single row.
        String b = brojacZadataka();
        if (b != null && Integer.parseInt(b) <= id) return;
        ContentValues cv = new ContentValues();
        cv.put("naziv", "zadaci");
        cv.put("vrijednost", id);
        baza().insertWithOnConflict("brojaci", null, cv, SQLiteDatabase.CONFLICT_REPLACE);
    }

    /**
     * Tijelo: {"firmaid": f, "username": u, "zadaci": [{id, zadatak, status, userid, odgovor, tipzadatka, datum,
     * serbr, sifra, partner, otacid, zlat, zlng, interniid, vrijeme, vrijemeod, vrijemedo, firmaid}]}
     * (kljucevi Zadaci; interniid = lokalni id); zadaci firme koji cekaju slanje (poslan 0), prazno kad nema.
     */
    public static JSONObject dajListuZadatakaZaSlanje(String firma, String user) {
        // interniid carries the current local id, read from id rather than from the interniid
        // column, so osvjeziKljuceveNakonSlanjaZadataka can map it back; higher ids come first.
        JSONObject tijelo = new JSONObject();
        List<Zadaci> l = listaZadataka("WHERE z.firmaid = ? AND z.poslan = 0 ORDER BY z.id DESC", firma);
        if (l.isEmpty()) return tijelo;
        try {
            JSONArray niz = new JSONArray();
            for (Zadaci z : l) {
                JSONObject o = new JSONObject();
                o.put("id", z.getId());
                o.put("zadatak", z.getZadatak());
                o.put("status", z.getStatus());
                o.put("userid", z.getUserID());
                o.put("odgovor", z.getOdgovor());
                o.put("tipzadatka", z.getTip());
                o.put("datum", z.getDatum());
                o.put("serbr", z.getSerBr());
                o.put("sifra", z.getSifrA());
                o.put("partner", z.getPartneR());
                o.put("otacid", z.getOtacID());
                o.put("zlat", z.getzLat());
                o.put("zlng", z.getzLng());
                o.put("interniid", z.getId());
                o.put("vrijeme", z.getVrijeme());
                o.put("vrijemeod", z.getVrijemeOd());
                o.put("vrijemedo", z.getVrijemeDo());
                o.put("firmaid", firma);
                niz.put(o);
            }
            tijelo.put("firmaid", firma);
            tijelo.put("username", nn(user));
            tijelo.put("zadaci", niz);
        } catch (JSONException e) {
            return new JSONObject();
        }
        return tijelo;
    }

    /** Lokalni id (interniid) postaje serverski (bazaid) u zadacima, kopijama i slikama; zadatak je poslan. */
    public static void osvjeziKljuceveNakonSlanjaZadataka(List<KljuceviParovi> parovi) {
        // Example pair 999999999 to 5123: any row already holding 5123 is deleted first, because
        // id is the primary key and the rename would otherwise clash. The local row then takes id
        // 5123 and poslan 1, and its copies' otacid and its photos' crmid move to 5123. When the
        // two ids are equal the row is only flagged as sent; all pairs commit together.
        SQLiteDatabase db = baza();
        db.beginTransaction();
        try {
            for (KljuceviParovi p : parovi) {
                String stari = String.valueOf(p.getInterniID());
                String novi = String.valueOf(p.getNoviID());
                if (!stari.equals(novi))
                    db.delete("zadaci", "id = ?", new String[]{novi});
                ContentValues cv = new ContentValues();
                cv.put("id", p.getNoviID());
                cv.put("poslan", 1);
                db.update("zadaci", cv, "id = ?", new String[]{stari});
                ContentValues co = new ContentValues();
                co.put("otacid", p.getNoviID());
                db.update("zadaci", co, "otacid = ?", new String[]{stari});
                ContentValues cs = new ContentValues();
                cs.put("crmid", p.getNoviID());
                db.update("slike", cs, "crmid = ?", new String[]{stari});
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /** Zadaci preuzeti sa servera (poslani, nepregledani); lokalno izmijenjen a neposlan zadatak ostaje. */
    public static void syncListuZadatakaSaClouda(String firma, List<Zadaci> lista) {
        // A null list changes nothing. A local row still waiting to be sent (poslan 0) is left
        // alone, so unsent edits survive; every other row is replaced whole, marked as sent, and
        // keeps its local pregledan flag, which is 0 for a new task.
        if (lista == null) return;
        for (Zadaci z : lista) {
            Zadaci postojeci = dajZadatak(z.getId());
            if (postojeci != null && postojeci.getPoslan() == 0) continue;
            z.setFirmaID(firma);
            z.setPoslan(1);
            z.setPregledan(postojeci == null ? 0 : postojeci.getPregledan());
            NewZadatak(z);
        }
    }

    private static List<TipoviZadataka> listaTipova(String sql, Object... args) {
        ArrayList<TipoviZadataka> lista = new ArrayList<>();
        try (Cursor c = upit(sql, args)) {
            while (c.moveToNext()) {
                TipoviZadataka t = new TipoviZadataka();
                t.setTipId(n(c, "tipid"));
                t.setTipNaziv(s(c, "tipnaziv"));
                t.setVrid(n(c, "vrid"));
                t.setNaziv(s(c, "naziv"));
                lista.add(t);
            }
        }
        return lista;
    }

    /** Tipovi zadataka (po jedan red za svaki tipid). */
    public static List<TipoviZadataka> dajTipoveZadatakaPunaLista(String firma) {
        // MIN(vrid) and MIN(naziv) are taken separately, so the naziv returned need not belong to
        // the vrid returned.
        return listaTipova("SELECT tipid, tipnaziv, MIN(vrid) AS vrid, MIN(naziv) AS naziv FROM tipovi_zadataka WHERE firmaid = ? GROUP BY tipid, tipnaziv ORDER BY tipid", firma);
    }

    /** Sve vrste zadataka (vrid) sa svojim tipom. */
    public static List<TipoviZadataka> dajVrsteZadatakaPunaLista(String firma) {
        return listaTipova("SELECT * FROM tipovi_zadataka WHERE firmaid = ? ORDER BY tipid, vrid", firma);
    }

    /** Svi korisnici firme osim prijavljenog. */
    public static List<tblUR> dajSveLjudetblUR(String firma, String user) {
        ArrayList<tblUR> lista = new ArrayList<>();
        // A missing user name counts as "", so a null or empty user leaves out only the users who
        // have no name.
        try (Cursor c = upit("SELECT * FROM tblur WHERE firmaid = ? AND LOWER(IFNULL(username,'')) <> LOWER(?) ORDER BY prezime, ime", firma, nn(user))) {
            while (c.moveToNext()) {
                tblUR u = new tblUR();
                u.setUserID(s(c, "userid"));
                u.setUserName(s(c, "username"));
                u.setIme(s(c, "ime"));
                u.setPrezime(s(c, "prezime"));
                lista.add(u);
            }
        }
        return lista;
    }

    /** userid prijavljenog korisnika iz tblUR, "" ako ga nema. */
    public static String dajMojUserIDZaUserName(String firma, String user) {
        // The user name match ignores case; dajListuPartneraNaRuti treats a "" result as no
        // komercijalist filter.
        return nn(jedanString("SELECT userid FROM tblur WHERE firmaid = ? AND LOWER(username) = LOWER(?) LIMIT 1", firma, nn(user)));
    }

    // ------------------------------------------------------------------ slike

    public static void addSliku(Slike sl) {
        // A photo links to its task through crmid, which osvjeziKljuceveNakonSlanjaZadataka
        // rewrites from the local id to the server id.
        ContentValues cv = new ContentValues();
        cv.put("firmaid", sl.getFirmaID());
        cv.put("crmid", sl.getCrmID());
        cv.put("naziv", sl.getNaziv());
        cv.put("partner", sl.getPartner());
        cv.put("tip", sl.getTip());
        cv.put("poslana", sl.getPoslana());
        baza().insert("slike", null, cv);
    }

    /**
     * interniId is the task id the photos were saved under, whether still local or already
     * renumbered.
     */
    public static List<Slike> dajListuNeposlanihSlika(String firma, int interniId) {
        ArrayList<Slike> lista = new ArrayList<>();
        try (Cursor c = upit("SELECT * FROM slike WHERE firmaid = ? AND crmid = ? AND poslana = 0 ORDER BY id", firma, interniId)) {
            while (c.moveToNext()) {
                Slike sl = new Slike();
                sl.setID(n(c, "id"));
                sl.setFirmaID(s(c, "firmaid"));
                sl.setCrmID(n(c, "crmid"));
                sl.setNaziv(s(c, "naziv"));
                sl.setPartner(s(c, "partner"));
                sl.setTip(n(c, "tip"));
                sl.setPoslana(n(c, "poslana"));
                lista.add(sl);
            }
        }
        return lista;
    }

    public static void obiljeziPoslanuSliku(int slikaId, String firma) {
        ContentValues cv = new ContentValues();
        cv.put("poslana", 1);
        baza().update("slike", cv, "id = ? AND firmaid = ?", new String[]{String.valueOf(slikaId), firma});
    }

    // ------------------------------------------------------------------ lokacije komercijalista

    public static void osvjeziLokaciju(String firma, String user, double lat, double lng, long millis, String adresa) {
        // Every fix adds a row, and the rows stay until obrisiPreneseneLokacije removes those
        // already sent.
        ContentValues cv = new ContentValues();
        cv.put("firmaid", firma);
        cv.put("username", user);
        cv.put("latitude", lat);
        cv.put("longitude", lng);
        cv.put("vrijeme", millis);
        cv.put("adresa", adresa);
        baza().insert("lokacije", null, cv);
    }

    /** Tijelo: {"firmaid": f, "username": u, "lokacije": [{latitude, longitude, vrijeme (ms UTC), adresa}]}; prazno kad nema. */
    public static JSONObject syncLokacijeKomercijalista(String firma, String user) {
        // The largest row id placed in a non-empty body is remembered per firm and user, so the
        // later delete removes only rows that were sent and keeps fixes recorded during the
        // request. Rows are read in time order, not id order, which is why a running maximum is
        // kept; a second call before the delete replaces the remembered id.
        JSONObject tijelo = new JSONObject();
        JSONArray niz = new JSONArray();
        long maxId = 0;
        try (Cursor c = upit("SELECT * FROM lokacije WHERE firmaid = ? AND username = ? ORDER BY vrijeme", firma, nn(user))) {
            while (c.moveToNext()) {
                maxId = Math.max(maxId, c.getLong(c.getColumnIndex("id")));
                JSONObject o = new JSONObject();
                o.put("latitude", d(c, "latitude"));
                o.put("longitude", d(c, "longitude"));
                o.put("vrijeme", c.getLong(c.getColumnIndex("vrijeme")));
                o.put("adresa", s(c, "adresa"));
                niz.put(o);
            }
            if (niz.length() > 0) {
                tijelo.put("firmaid", firma);
                tijelo.put("username", nn(user));
                tijelo.put("lokacije", niz);
                synchronized (posljednjaLokacijaUTijelu) {
                    posljednjaLokacijaUTijelu.put(firma + "|" + nn(user), maxId);
                }
            }
        } catch (JSONException e) {
            return new JSONObject();
        }
        return tijelo;
    }

    /**
     * The remembered id is removed as it is read, so a second call with no new body does nothing.
     * Example: a remembered 40 deletes rows up to id 40 for that firm and user, while row 41,
     * added in the meantime, stays.
     */
    public static void obrisiPreneseneLokacije(String firma, String user) {
        Long maxId;
        synchronized (posljednjaLokacijaUTijelu) {
            maxId = posljednjaLokacijaUTijelu.remove(firma + "|" + nn(user));
        }
        if (maxId == null) return;
        baza().delete("lokacije", "firmaid = ? AND username = ? AND id <= ?", new String[]{firma, nn(user), String.valueOf(maxId)});
    }

    // ------------------------------------------------------------------ e-mail adrese

    public static void snimiNoviEmail(String email) {
        // Null or blank input is ignored. The trimmed address is the primary key and
        // CONFLICT_IGNORE drops an exact repeat, but text that differs only in letter case is
        // stored again.
        if (nn(email).trim().isEmpty()) return;
        ContentValues cv = new ContentValues();
        cv.put("email", email.trim());
        baza().insertWithOnConflict("emailovi", null, cv, SQLiteDatabase.CONFLICT_IGNORE);
    }

    /**
     * All saved addresses sorted by text; the table has no firm column, so every firm shares one
     * list.
     */
    public static List<String> dajListuSlanihEmailova() {
        ArrayList<String> lista = new ArrayList<>();
        try (Cursor c = upit("SELECT email FROM emailovi ORDER BY email")) {
            while (c.moveToNext())
                lista.add(c.getString(0));
        }
        return lista;
    }
}
