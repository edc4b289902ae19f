/*
 * Stands in for the firm's ERP server (bl/RestServisi.svc, bl/RestAndroidStrm.svc) and for the login
 * server (ba/RestApi.svc), which can't be had here. HTTPS on port 443 with the JDK's HttpsServer; every
 * answer is computed from stubs/server/resources/erpstub/seed.json, the path parameters and what the app
 * uploaded while it runs. Finance figures are in ErpKnjige.
 */
package erpstub;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.FileInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.BindException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class ErpStubServer {
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    /** The licence refusal SifrarniciViewModel and KontrolaIzlazaViewModel look for ("licenci za ..."). */
    static final String LICENCA = "Nemate dovoljan broj licenci za AMI.";
    static final String USPJESNO = "USPJESNA RAZMJENA";
    static final Object LOCK = new Object();

    static HttpsServer server;
    static JsonObject seed;
    static LocalDate danas;
    static int sljedeciId;

    // ------------------------------------------------------------------ start, stop, seed

    /** Starts the server once per JVM; if port 443 is already served (another process), uses that one. */
    public static synchronized void start() {
        if (server != null) return;
        reset();
        try {
            HttpsServer s = HttpsServer.create(new InetSocketAddress(java.net.InetAddress.getLoopbackAddress(), 443), 64);
            s.setHttpsConfigurator(new HttpsConfigurator(sslContext()));
            s.createContext("/", ErpStubServer::obradi);
            s.setExecutor(Executors.newFixedThreadPool(8));
            s.start();
            server = s;
        } catch (BindException e) {
            if (!portZauzet()) throw new IllegalStateException("port 443: " + e.getMessage(), e);
        } catch (Exception e) {
            throw new IllegalStateException("stub server: " + e.getMessage(), e);
        }
    }

    public static void main(String[] args) throws Exception {
        start();
        System.out.println(server != null ? "ERP stub server: https://erp.firma.example/ on port 443"
                : "Port 443 is already served by another process.");
        if (server != null) Thread.currentThread().join();
    }

    /** Reloads the seed and drops everything uploaded since. */
    public static void reset() {
        synchronized (LOCK) {
            danas = LocalDate.now();
            try (InputStream in = ErpStubServer.class.getResourceAsStream("/erpstub/seed.json")) {
                seed = (JsonObject) pretvoriDatume(new JsonParser().parse(new InputStreamReader(in, StandardCharsets.UTF_8)));
            } catch (Exception e) {
                throw new IllegalStateException("seed.json: " + e.getMessage(), e);
            }
            sljedeciId = 200000;
        }
    }

    static boolean portZauzet() {
        try (Socket s = new Socket("127.0.0.1", 443)) { return true; } catch (Exception e) { return false; }
    }

    static SSLContext sslContext() throws Exception {
        char[] lozinka = "stubserver".toCharArray();
        KeyStore ks = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(System.getProperty("erpstub.keystore", "target/stub-server.p12"))) {
            ks.load(in, lozinka);
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(ks, lozinka);
        SSLContext ctx = SSLContext.getInstance("TLS");
        ctx.init(kmf.getKeyManagers(), null, null);
        return ctx;
    }

    static final Pattern POMAK = Pattern.compile("d([+-]?\\d+)"), SEDMICA = Pattern.compile("w([+-]?\\d+)");

    /** Strings "d-3" (day offsets from today) become yyyyMMdd ints, "w0" (week offsets) the ISO week of the year. */
    static JsonElement pretvoriDatume(JsonElement e) {
        if (e.isJsonObject()) {
            for (Map.Entry<String, JsonElement> en : e.getAsJsonObject().entrySet()) en.setValue(pretvoriDatume(en.getValue()));
        } else if (e.isJsonArray()) {
            JsonArray a = e.getAsJsonArray();
            for (int i = 0; i < a.size(); i++) a.set(i, pretvoriDatume(a.get(i)));
        } else if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isString()) {
            Matcher m = POMAK.matcher(e.getAsString());
            if (m.matches()) return new JsonPrimitive(datum(Integer.parseInt(m.group(1))));
            m = SEDMICA.matcher(e.getAsString());
            if (m.matches()) return new JsonPrimitive(danas.plusWeeks(Integer.parseInt(m.group(1))).get(java.time.temporal.IsoFields.WEEK_OF_WEEK_BASED_YEAR));
        }
        return e;
    }

    // ------------------------------------------------------------------ dates and JSON helpers

    static int datum(int pomak) { return uInt(danas.plusDays(pomak)); }
    static int uInt(LocalDate d) { return d.getYear() * 10000 + d.getMonthValue() * 100 + d.getDayOfMonth(); }
    static LocalDate uDatum(int d) { return LocalDate.of(d / 10000, d / 100 % 100, d % 100); }
    static String prikaz(int d) { return d <= 0 ? "" : uDatum(d).format(DateTimeFormatter.ofPattern("dd.MM.yyyy")); }

    static String s(JsonObject o, String k) { JsonElement e = o.get(k); return e == null || e.isJsonNull() ? "" : e.getAsString(); }
    static double d(JsonObject o, String k) { JsonElement e = o.get(k); return e == null || e.isJsonNull() || e.getAsString().isEmpty() ? 0 : e.getAsDouble(); }
    static int i(JsonObject o, String k) { return (int) Math.round(d(o, k)); }
    static boolean b(JsonObject o, String k) { JsonElement e = o.get(k); return e != null && !e.isJsonNull() && e.getAsBoolean(); }
    static double r2(double v) { return Math.round(v * 100.0) / 100.0; }

    static List<JsonObject> lista(JsonObject o, String k) {
        List<JsonObject> l = new ArrayList<>();
        JsonElement e = o.get(k);
        if (e == null) { e = new JsonArray(); o.add(k, e); }
        for (JsonElement x : e.getAsJsonArray()) l.add(x.getAsJsonObject());
        return l;
    }

    static JsonArray niz(JsonObject o, String k) {
        if (!o.has(k)) o.add(k, new JsonArray());
        return o.getAsJsonArray(k);
    }

    static JsonObject nadji(JsonObject f, String tabela, String kljuc, String vrijednost) {
        for (JsonObject o : lista(f, tabela)) if (s(o, kljuc).equals(vrijednost)) return o;
        return null;
    }

    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int n = 0; n < kv.length; n += 2) {
            Object v = kv[n + 1];
            if (v instanceof JsonElement) o.add((String) kv[n], (JsonElement) v);
            else if (v instanceof Number) o.addProperty((String) kv[n], (Number) v);
            else if (v instanceof Boolean) o.addProperty((String) kv[n], (Boolean) v);
            else o.addProperty((String) kv[n], v == null ? "" : v.toString());
        }
        return o;
    }

    /** The app's list envelope: {"broj": rows, "error_msg": .., key: [rows]}. */
    static JsonObject omot(String kljuc, List<JsonObject> redovi) {
        JsonArray a = new JsonArray();
        for (JsonObject o : redovi) a.add(o);
        JsonObject o = obj("broj", a.size(), "error_msg", a.size() > 0 ? "" : "Nema podataka.");
        o.add(kljuc, a);
        return o;
    }

    static List<JsonObject> stranica(List<JsonObject> sve, Map<String, String> q) {
        int top = q.containsKey("top") ? Integer.parseInt(q.get("top")) : 0;
        int page = q.containsKey("page") ? Integer.parseInt(q.get("page")) : 0;
        if (top <= 0) return sve;
        int od = Math.max(page - 1, 0) * top;
        return new ArrayList<>(sve.subList(Math.min(od, sve.size()), Math.min(od + top, sve.size())));
    }

    // ------------------------------------------------------------------ HTTP

    static class Odgovor {
        final int kod; final JsonElement tijelo;
        Odgovor(int kod, JsonElement tijelo) { this.kod = kod; this.tijelo = tijelo; }
    }
    static Odgovor ok(JsonElement e) { return new Odgovor(200, e); }
    static Odgovor ok(String tekst) { return new Odgovor(200, new JsonPrimitive(tekst)); }
    static Odgovor ok(Number n) { return new Odgovor(200, new JsonPrimitive(n)); }
    static Odgovor greska(int kod, String poruka) { return new Odgovor(kod, obj("error", poruka)); }

    static class Zahtjev {
        String servis, ime, korisnikIme, lozinka, contentType;
        List<String> p = new ArrayList<>();
        Map<String, String> q = new HashMap<>();
        byte[] tijelo;
        JsonObject korisnik;
        String p(int n) { return n < p.size() ? p.get(n) : ""; }
        int pi(int n) { try { return Integer.parseInt(p(n)); } catch (NumberFormatException e) { return -1; } }
        JsonObject json() {
            JsonElement e = new JsonParser().parse(new String(tijelo, StandardCharsets.UTF_8));
            if (!e.isJsonObject()) throw new IllegalArgumentException("JSON object expected");
            return e.getAsJsonObject();
        }
    }

    static void obradi(HttpExchange ex) {
        Odgovor o;
        try {
            Zahtjev z = new Zahtjev();
            String[] dijelovi = ex.getRequestURI().getRawPath().split("/");
            int n = 0;
            while (n < dijelovi.length && !dijelovi[n].endsWith(".svc")) n++;
            if (n < dijelovi.length) {
                z.servis = dijelovi[n];
                n++;
                if (n < dijelovi.length && dijelovi[n].equals("json") && z.servis.equals("RestAndroidStrm.svc")) n++;
                if (n < dijelovi.length) z.ime = dijelovi[n++];
                for (; n < dijelovi.length; n++) z.p.add(URLDecoder.decode(dijelovi[n].replace("+", "%2B"), "UTF-8"));
            }
            String upit = ex.getRequestURI().getRawQuery();
            if (upit != null) for (String par : upit.split("&")) {
                int k = par.indexOf('=');
                if (k > 0) z.q.put(par.substring(0, k), URLDecoder.decode(par.substring(k + 1), "UTF-8"));
            }
            z.tijelo = ex.getRequestBody().readAllBytes();
            z.contentType = ex.getRequestHeaders().getFirst("Content-Type");
            String auth = ex.getRequestHeaders().getFirst("Authorization");
            if (auth != null && auth.startsWith("Basic ")) {
                String par = new String(Base64.getDecoder().decode(auth.substring(6).trim()), StandardCharsets.UTF_8);
                int k = par.indexOf(':');
                if (k >= 0) { z.korisnikIme = par.substring(0, k); z.lozinka = par.substring(k + 1); }
            }
            synchronized (LOCK) { o = z.ime == null ? greska(404, "Nepoznata adresa.") : usmjeri(z); }
        } catch (IllegalArgumentException | com.google.gson.JsonParseException e) {
            o = greska(400, "Neispravan zahtjev: " + e.getMessage());
        } catch (Exception e) {
            e.printStackTrace();
            o = greska(500, "Greška servera: " + e);
        }
        try {
            byte[] b = GSON.toJson(o.tijelo).getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            ex.sendResponseHeaders(o.kod, b.length);
            try (OutputStream out = ex.getResponseBody()) { out.write(b); }
        } catch (Exception e) {
            ex.close();
        }
    }

    static JsonObject korisnik(String ime) {
        for (JsonObject k : lista(seed, "korisnici")) if (s(k, "username").equalsIgnoreCase(ime)) return k;
        return null;
    }

    static JsonObject prava(JsonObject korisnik, String firmaid) {
        return nadji(korisnik, "firme", "firmaid", firmaid);
    }

    static JsonObject firma(String firmaid) {
        JsonObject sve = seed.getAsJsonObject("firme");
        return sve.has(firmaid) ? sve.getAsJsonObject(firmaid) : null;
    }

    /** Endpoints whose first path parameter is not the firm (the firm, if any, is in the body). */
    static final List<String> BEZ_FIRME = List.of("SyncLokacijePartnera", "SyncPredracuniNarudzbe", "SyncPomDoks",
            "SyncZadaci", "SyncLokacije", "SyncKontrolaIzlaza", "SyncRokoveZbirno", "posaljiEmailIsporuke",
            "posaljiEmailKontroleKrajDana", "IzmjeniTehnickiUradjen", "posaljiTehnickiIzuzimanje", "ResyncNarudzbeDobavljaca");

    static Odgovor usmjeri(Zahtjev z) {
        if (z.servis.equals("RestApi.svc")) return ErpPrijava.obradi(z);
        JsonObject f = null;
        if (!z.servis.equals("RestAndroidStrm.svc")) { // the photo upload carries no credentials
            z.korisnik = z.korisnikIme == null ? null : korisnik(z.korisnikIme);
            if (z.korisnik == null || !s(z.korisnik, "lozinka").equals(z.lozinka))
                return greska(401, "Pogrešno korisničko ime ili lozinka.");
        }
        if (!BEZ_FIRME.contains(z.ime)) {
            f = firma(z.p(0));
            if (f == null) return greska(404, "Nepoznata firma " + z.p(0) + ".");
            if (z.korisnik != null && prava(z.korisnik, z.p(0)) == null) return greska(403, "Korisnik nema pristup firmi.");
        }
        Odgovor o = ErpSifrarnici.obradi(z, f);
        if (o == null) o = ErpDokumenti.obradi(z, f);
        if (o == null) o = ErpKnjige.obradi(z, f);
        return o != null ? o : greska(404, "Nepoznata metoda " + z.ime + ".");
    }

    /** The firm named in an upload body (key firmaid anywhere at the top or one level down). */
    static JsonObject firmaIzTijela(Zahtjev z, JsonObject tijelo) {
        String id = nadjiKljuc(tijelo, "firmaid", 3);
        if (id == null) id = nadjiKljuc(tijelo, "firmaID", 3);
        if (id == null) id = nadjiKljuc(tijelo, "firma", 3);
        JsonObject f = id == null ? null : firma(id);
        if (f == null) throw new IllegalArgumentException("firmaid");
        if (z.korisnik != null && prava(z.korisnik, id) == null) throw new IllegalArgumentException("firmaid " + id);
        return f;
    }

    static String nadjiKljuc(JsonElement e, String kljuc, int dubina) {
        if (dubina < 0 || e == null) return null;
        if (e.isJsonObject()) {
            JsonObject o = e.getAsJsonObject();
            if (o.has(kljuc) && o.get(kljuc).isJsonPrimitive()) return o.get(kljuc).getAsString();
            for (Map.Entry<String, JsonElement> en : o.entrySet()) {
                String r = nadjiKljuc(en.getValue(), kljuc, dubina - 1);
                if (r != null) return r;
            }
        } else if (e.isJsonArray()) {
            for (JsonElement x : e.getAsJsonArray()) {
                String r = nadjiKljuc(x, kljuc, dubina - 1);
                if (r != null) return r;
            }
        }
        return null;
    }

    /** All objects in a body that carry the given key (rows of an upload, whatever their wrapper). */
    static List<JsonObject> redoviSa(JsonElement e, String kljuc) {
        List<JsonObject> l = new ArrayList<>();
        skupi(e, kljuc, l);
        return l;
    }

    private static void skupi(JsonElement e, String kljuc, List<JsonObject> l) {
        if (e == null) return;
        if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isString()) { // nested JSON sent as a string
            String t = e.getAsString().trim();
            if (t.startsWith("{") || t.startsWith("[")) {
                try { skupi(new JsonParser().parse(t), kljuc, l); } catch (Exception ignored) { }
            }
        } else if (e.isJsonObject()) {
            if (e.getAsJsonObject().has(kljuc)) l.add(e.getAsJsonObject());
            for (Map.Entry<String, JsonElement> en : e.getAsJsonObject().entrySet()) skupi(en.getValue(), kljuc, l);
        } else if (e.isJsonArray()) {
            for (JsonElement x : e.getAsJsonArray()) skupi(x, kljuc, l);
        }
    }

    static int noviId() { return ++sljedeciId; }

    static <T> List<T> sortiraj(List<T> l, Comparator<T> c) { l.sort(c); return l; }

    static Map<String, JsonObject> poKljucu(JsonObject f, String tabela, String kljuc) {
        Map<String, JsonObject> m = new LinkedHashMap<>();
        for (JsonObject o : lista(f, tabela)) m.put(s(o, kljuc), o);
        return m;
    }
}
