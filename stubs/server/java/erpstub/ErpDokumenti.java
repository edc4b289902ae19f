/*
 * Stands in for the firm's ERP server: sales documents (archive, history, realisation, daily report),
 * exit control and grouped picking with lots, supplier orders, document uploads (licence refusal) and
 * e-mails.
 */
package erpstub;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static erpstub.ErpStubServer.*;

class ErpDokumenti {

    static Odgovor obradi(Zahtjev z, JsonObject f) {
        String firmaid = f == null ? "" : z.p(0);
        switch (z.ime) {
            case "PredracuniArhivski": return ok(omot("zaglavlja", arhiva(f, firmaid, "P", z.p(1), z.pi(2))));
            case "NarudzbeKupacaArhivske": return ok(omot("zaglavlja", arhiva(f, firmaid, "N", z.p(1), z.pi(2))));
            case "IstorijaPredracunaStavke":
            case "StavkeFakture": return ok(omot("stavke", stavke(f, dokument(f, z.pi(1)), false)));
            case "RealizacijaStavke": return ok(omot("stavke", realizacija(f, z.pi(1))));
            case "IstorijaPredracuna": return ok(omot("zaglavlja", istorija(f, firmaid, z.p(1), z.pi(2))));
            case "IstorijaKupovineArtikala": return ok(omot("stavke", kupovina(f, z.p(1), z.pi(2), z.pi(3))));
            case "DnevniIzvjestaj": return ok(omot("racuni", dnevni(f, z.p(1), z.pi(2))));
            case "FaktureUObradi": return ok(omot("zaglavlja", uObradi(f, firmaid, z.pi(1), z.pi(2))));
            case "StavkeKontroleIzlazaExt": return ok(omot("stavke", stavke(f, dokument(f, z.pi(1)), z.pi(2) == 5)));
            case "StavkeFaktPredracun": return ok(omot("stavke", stavke(f, dokument(f, z.pi(2)), false)));
            case "SyncStatusFakture": return statusFakture(f, z.pi(1), z.pi(2));
            case "SyncKontrolaIzlaza": return kontrolaIzlaza(z);
            case "DokumentiKrajDana": return ok(omot("zaglavlja", krajDana(f, firmaid, z.pi(1), z.p(2), z.pi(3))));
            case "StavkeKontrolaSaRokovima": return ok(saRokovima(f, z.p(1), z.korisnikIme));
            case "OznaciPreuzimanjeZbirneKontrole": return oznaciZbirnu(f, z.p(1), z.korisnikIme);
            case "SyncRokoveZbirno":
            case "SyncPredracuniNarudzbe":
            case "SyncPomDoks": return licenca(z);
            case "posaljiEmailIsporuke":
            case "posaljiEmailKontroleKrajDana": return email(z);
            case "UlazneNarudzbe": return ok(omot("zaglavlja", ulazne(f, firmaid, z.p(1))));
            case "StavkeNarudzbe": return ok(omot("stavke", stavkeNarudzbe(f, z.p(1), z.pi(2))));
            case "PromjeniStatusNarudzbe": return statusNarudzbe(f, z.p(1), z.pi(2), z.pi(3));
            case "ResyncNarudzbeDobavljaca": return resyncNarudzbe(z);
            default: return null;
        }
    }

    static JsonObject dokument(JsonObject f, int id) { return nadji(f, "dokumenti", "id", String.valueOf(id)); }

    static JsonObject prazanZag(JsonObject f, String firmaid, int skladiste) {
        JsonObject sk = nadji(f, "skladista", "skl_id", String.valueOf(skladiste));
        return obj("rmzid", 0, "firmaid", firmaid, "skladiste", skladiste, "skladistenaziv", sk == null ? "" : s(sk, "skl_naziv"),
                "dok", "", "datumdok", 0, "kupac", "", "kupacnaziv", "", "primalac", "", "primalacnaziv", "", "podvd", "0",
                "vd", 0, "obrjed", "", "obrjednaziv", "", "napomena", "", "oznaka", "", "vpv", 0.0, "mpv", 0.0,
                "nacinplacanja", 0, "status", 0, "narudzbakupca", "", "internibroj", 0);
    }

    static String naziv(JsonObject f, String tabela, String kljuc, String vrijednost, String polje) {
        JsonObject o = nadji(f, tabela, kljuc, vrijednost);
        return o == null ? "" : s(o, polje);
    }

    /** A document header with its totals computed from its lines. */
    static JsonObject zag(JsonObject f, String firmaid, JsonObject dok) {
        int skl = i(dok, "skladiste");
        JsonObject z = prazanZag(f, firmaid, skl);
        JsonObject sk = nadji(f, "skladista", "skl_id", String.valueOf(skl));
        int vs = sk == null ? 1 : i(sk, "vs");
        String vrsta = s(dok, "vrsta");
        z.addProperty("rmzid", i(dok, "id"));
        if (b(dok, "b2b")) z.addProperty("skladistenaziv", "B2B");
        z.addProperty("dok", s(dok, "dok"));
        z.addProperty("datumdok", i(dok, "datum"));
        z.addProperty("kupac", s(dok, "kupac"));
        z.addProperty("kupacnaziv", vrsta.startsWith("Z") ? s(dok, "grupa") : naziv(f, "partneri", "sifra", s(dok, "kupac"), "p_naziv"));
        z.addProperty("primalac", s(dok, "primalac"));
        z.addProperty("primalacnaziv", naziv(f, "partneri", "sifra", s(dok, "primalac"), "p_naziv"));
        z.addProperty("vd", vrsta.equals("N") ? 11 + vs : vrsta.equals("F") ? 20 + vs : 30 + vs);
        z.addProperty("obrjed", s(dok, "obrjed"));
        z.addProperty("obrjednaziv", naziv(f, "obracunske", "oj_id", s(dok, "obrjed"), "oj_naziv"));
        z.addProperty("napomena", s(dok, "napomena"));
        z.addProperty("oznaka", s(dok, "oznaka"));
        double[] v = vrijednost(f, dok);
        z.addProperty("vpv", r2(v[0]));
        z.addProperty("mpv", r2(v[1]));
        z.addProperty("nacinplacanja", i(dok, "nacinplacanja"));
        z.addProperty("status", i(dok, "status"));
        z.addProperty("narudzbakupca", s(dok, "narudzbakupca"));
        return z;
    }

    static JsonObject cijena(JsonObject f, int skl, String sifra) {
        JsonObject bilo = null;
        for (JsonObject c : lista(f, "cjenovnik")) {
            if (!s(c, "skc_sifra").equals(sifra)) continue;
            if (i(c, "skc_skladiste") == skl) return c;
            if (bilo == null) bilo = c;
        }
        return bilo == null ? new JsonObject() : bilo;
    }

    /** {vpv, mpv} of one line: quantity x price less the line discount. */
    static double[] vrijednost(JsonObject f, JsonObject dok, JsonObject st) {
        JsonObject c = cijena(f, i(dok, "skladiste"), s(st, "sifra"));
        double k = d(st, "kolicina") * (1 - d(st, "popust") / 100);
        return new double[]{k * d(c, "vpc"), k * d(c, "mpc")};
    }

    static double[] vrijednost(JsonObject f, JsonObject dok) {
        double[] v = new double[2];
        for (JsonObject st : lista(dok, "stavke")) {
            double[] x = vrijednost(f, dok, st);
            v[0] += x[0];
            v[1] += x[1];
        }
        return v;
    }

    static String barkod(JsonObject f, String sifra) {
        for (JsonObject b : lista(f, "barkodovi")) if (s(b, "bar_sifra").equals(sifra) && i(b, "multiplikator") <= 1) return s(b, "barkod");
        return "";
    }

    static JsonObject stavka(JsonObject f, JsonObject dok, JsonObject st, boolean saStanjem) {
        String sifra = s(st, "sifra");
        JsonObject a = nadji(f, "artikli", "art_sifra", sifra);
        if (a == null) a = new JsonObject();
        JsonObject c = cijena(f, i(dok, "skladiste"), sifra);
        double[] v = vrijednost(f, dok, st);
        return obj("rmsid", i(st, "rmsid"), "rmzid", i(dok, "id"), "sifra", sifra, "unesenibarkod", barkod(f, sifra),
                "jm", s(a, "jm"), "izlaz", d(st, "kolicina"), "vpc", d(c, "vpc"), "mpc", d(c, "mpc"), "popustpos", d(st, "popust"),
                "porezpos", d(a, "porezpos"), "tarifa", s(a, "tarifa"), "porez", r2(v[1] - v[0]), "vpv", r2(v[0]), "mpv", r2(v[1]),
                "nazivartikla", s(a, "art_naziv"), "popust1unesenakolicina", d(st, "izdvojeno"), "popust2", 0, "popust3", 0,
                "popust4", 0, "katbr", s(c, "lokacija"), "dodatniopis", saStanjem ? "Stanje: " + d(c, "stanje") : "",
                "popustopis", d(st, "popust") > 0 ? "Rabat " + d(st, "popust") + "%" : "");
    }

    static List<JsonObject> stavke(JsonObject f, JsonObject dok, boolean saStanjem) {
        List<JsonObject> r = new ArrayList<>();
        if (dok != null) for (JsonObject st : lista(dok, "stavke")) r.add(stavka(f, dok, st, saStanjem));
        return r;
    }

    static List<JsonObject> dokumenti(JsonObject f, String vrsta) {
        List<JsonObject> r = new ArrayList<>();
        for (JsonObject d : lista(f, "dokumenti")) if (s(d, "vrsta").equals(vrsta)) r.add(d);
        return r;
    }

    static boolean ojOk(JsonObject dok, String obrjed) {
        return obrjed.equals("-42") || obrjed.equals("00") || obrjed.isEmpty() || s(dok, "obrjed").equals(obrjed);
    }

    static List<JsonObject> arhiva(JsonObject f, String firmaid, String vrsta, String obrjed, int dani) {
        List<JsonObject> r = new ArrayList<>();
        for (JsonObject d : dokumenti(f, vrsta))
            if (i(d, "datum") == datum(dani) && ojOk(d, obrjed)) r.add(zag(f, firmaid, d));
        return r;
    }

    static List<JsonObject> realizacija(JsonObject f, int dokid) {
        List<JsonObject> r = new ArrayList<>();
        for (JsonObject d : dokumenti(f, "F")) if (i(d, "izvor") == dokid) r.addAll(stavke(f, d, false));
        return r;
    }

    static boolean partnerDok(JsonObject dok, String partner, int kupPrim) {
        return s(dok, kupPrim == 1 ? "primalac" : "kupac").equals(partner);
    }

    static List<JsonObject> istorija(JsonObject f, String firmaid, String partner, int kupPrim) {
        List<JsonObject> r = new ArrayList<>();
        for (JsonObject d : lista(f, "dokumenti"))
            if (!s(d, "vrsta").startsWith("Z") && partnerDok(d, partner, kupPrim)) r.add(zag(f, firmaid, d));
        r.sort(Comparator.comparingInt((JsonObject o) -> i(o, "datumdok")).reversed());
        return r;
    }

    /** Articles the partner bought (invoices) in the last 7 days (dani 0), 30 days (1) or ever (2), one row per article. */
    static List<JsonObject> kupovina(JsonObject f, String partner, int kupPrim, int dani) {
        int od = dani == 0 ? datum(-7) : dani == 1 ? datum(-30) : 0;
        Map<String, JsonObject> po = new LinkedHashMap<>();
        List<JsonObject> fakture = dokumenti(f, "F");
        fakture.sort(Comparator.comparingInt((JsonObject o) -> i(o, "datum")).reversed());
        for (JsonObject d : fakture) {
            if (i(d, "datum") < od || !partnerDok(d, partner, kupPrim)) continue;
            for (JsonObject st : lista(d, "stavke")) {
                JsonObject red = stavka(f, d, st, false);
                JsonObject bio = po.get(s(st, "sifra"));
                if (bio == null) { po.put(s(st, "sifra"), red); continue; }
                for (String k : new String[]{"izlaz", "vpv", "mpv", "porez"}) bio.addProperty(k, r2(d(bio, k) + d(red, k)));
            }
        }
        return new ArrayList<>(po.values());
    }

    /** Invoices per partner: kupac = name, datumracuna = number of invoices, iznos = VPV, dugovanje = MPV. */
    static List<JsonObject> dnevni(JsonObject f, String obrjed, int tip) {
        int od = tip == 0 ? datum(0) : tip == 1 ? datum(-1) : tip == 3 ? datum(-2) : datum(-6);
        int doo = tip == 0 || tip == 2 ? datum(0) : od;
        Map<String, JsonObject> po = new LinkedHashMap<>();
        for (JsonObject d : dokumenti(f, "F")) {
            if (i(d, "datum") < od || i(d, "datum") > doo || !ojOk(d, obrjed)) continue;
            String p = s(d, "kupac");
            JsonObject red = po.computeIfAbsent(p, k -> obj("datumdpo", 0, "datumracuna", 0, "dugovanje", 0.0, "iznos", 0.0,
                    "kupac", naziv(f, "partneri", "sifra", k, "p_naziv"), "maxdug", 0.0, "preostalidug", 0.0, "racun", k));
            double[] v = vrijednost(f, d);
            red.addProperty("datumracuna", i(red, "datumracuna") + 1);
            red.addProperty("iznos", r2(d(red, "iznos") + v[0]));
            red.addProperty("dugovanje", r2(d(red, "dugovanje") + v[1]));
        }
        return new ArrayList<>(po.values());
    }

    static String vrstaZaTip(int tip) { return tip == 0 ? "P" : tip == 1 ? "F" : tip == 2 ? "ZP" : "ZO"; }

    static List<JsonObject> uObradi(JsonObject f, String firmaid, int skl, int tip) {
        List<JsonObject> r = new ArrayList<>();
        for (JsonObject d : dokumenti(f, vrstaZaTip(tip)))
            if (i(d, "obrada") == 1 && i(d, "skladiste") == skl) r.add(zag(f, firmaid, d));
        return r;
    }

    static Odgovor statusFakture(JsonObject f, int zagid, int status) {
        JsonObject d = dokument(f, zagid);
        if (d == null) return ok("Dokument " + zagid + " nije pronađen.");
        d.addProperty("status", status);
        if (status >= 3) {
            d.addProperty("obrada", 0);
            d.addProperty("_zavrseno", datum(0));
            for (JsonObject st : lista(d, "stavke")) st.addProperty("izdvojeno", d(st, "kolicina"));
        }
        return ok("Promjenjen status fakture na Cloud-u!");
    }

    /**
     * Body {firmaid, rmzid, stavke}: picked quantity of each line (by rmsid) in popust1unesenakolicina;
     * a line the document lacks (added on the device) is added with its article, quantity and discount.
     */
    static Odgovor kontrolaIzlaza(Zahtjev z) {
        JsonObject tijelo = z.json();
        JsonObject f = firmaIzTijela(z, tijelo);
        JsonObject dok = dokument(f, i(tijelo, "rmzid"));
        if (dok == null) return ok("Dokument " + s(tijelo, "rmzid") + " nije pronađen.");
        for (JsonObject red : redoviSa(tijelo, "rmsid")) {
            JsonObject nadjena = null;
            int najveci = 0;
            for (JsonObject st : lista(dok, "stavke")) {
                if (i(st, "rmsid") == i(red, "rmsid")) nadjena = st;
                najveci = Math.max(najveci, i(st, "rmsid"));
            }
            if (nadjena == null) {
                nadjena = obj("rmsid", najveci + 1, "sifra", s(red, "sifra"), "kolicina", d(red, "izlaz"), "popust", d(red, "popustpos"));
                dok.getAsJsonArray("stavke").add(nadjena);
            }
            nadjena.addProperty("izdvojeno", d(red, "popust1unesenakolicina"));
        }
        return ok(USPJESNO);
    }

    static List<JsonObject> krajDana(JsonObject f, String firmaid, int skl, String obrjed, int tip) {
        List<JsonObject> r = new ArrayList<>();
        for (JsonObject d : dokumenti(f, vrstaZaTip(tip)))
            if (i(d, "skladiste") == skl && ojOk(d, obrjed) && (i(d, "datum") == datum(0) || i(d, "_zavrseno") == datum(0)))
                r.add(zag(f, firmaid, d));
        return r;
    }

    static JsonObject zbirna(JsonObject f, String kljuc) {
        for (JsonObject d : lista(f, "dokumenti"))
            if (s(d, "vrsta").startsWith("Z") && (s(d, "grupa") + "_" + s(d, "dok")).equals(kljuc)) return d;
        return null;
    }

    /** Lines of a grouped document with the lots in its warehouse, earliest expiry first; -42 if another user took it. */
    static JsonObject saRokovima(JsonObject f, String kljuc, String korisnik) {
        JsonObject d = zbirna(f, kljuc);
        if (d != null && !s(d, "_preuzeo").isEmpty() && !s(d, "_preuzeo").equalsIgnoreCase(korisnik)) {
            JsonObject o = omot("stavke", new ArrayList<>());
            o.addProperty("broj", -42);
            o.addProperty("error_msg", "Dokument je već preuzeo korisnik " + s(d, "_preuzeo") + ".");
            return o;
        }
        List<JsonObject> r = new ArrayList<>();
        if (d != null && i(d, "obrada") == 1) {
            for (JsonObject st : lista(d, "stavke")) {
                JsonObject red = new JsonObject();
                String sifra = s(st, "sifra");
                red.addProperty("id", i(st, "rmsid"));
                red.addProperty("sifra", sifra);
                red.addProperty("nazivartikla", naziv(f, "artikli", "art_sifra", sifra, "art_naziv"));
                red.addProperty("izlaz", d(st, "kolicina"));
                red.addProperty("lokacija", s(cijena(f, i(d, "skladiste"), sifra), "lokacija"));
                List<JsonObject> lotovi = new ArrayList<>();
                for (JsonObject l : lista(f, "lotovi"))
                    if (s(l, "sifra").equals(sifra) && i(l, "skladiste") == i(d, "skladiste") && d(l, "stanje") > 0)
                        lotovi.add(obj("sifra", sifra, "lot", s(l, "lot"), "roktrajanja", i(l, "roktrajanja"), "stanje", d(l, "stanje")));
                lotovi.sort(Comparator.comparingInt(o -> i(o, "roktrajanja")));
                com.google.gson.JsonArray a = new com.google.gson.JsonArray();
                lotovi.forEach(a::add);
                red.add("listarokova", a);
                r.add(red);
            }
        }
        return omot("stavke", r);
    }

    static Odgovor oznaciZbirnu(JsonObject f, String kljuc, String korisnik) {
        JsonObject d = zbirna(f, kljuc);
        if (d == null) return ok("Dokument " + kljuc + " nije pronađen.");
        if (!s(d, "_preuzeo").isEmpty() && !s(d, "_preuzeo").equalsIgnoreCase(korisnik))
            return ok("Dokument je već preuzeo korisnik " + s(d, "_preuzeo") + ".");
        d.addProperty("_preuzeo", korisnik);
        return ok("Dokument " + kljuc + " je preuzet.");
    }

    /**
     * SyncPredracuniNarudzbe {firmaid, vrsta, zaglavlja}, SyncPomDoks {firmaid, pomdokumenti} and SyncRokoveZbirno
     * {firmaid, kljuc, rokovi}: the body is read and checked (the user's firm, rows present, known buyers, a known
     * grouped document), then the answer is the licence refusal, always.
     */
    static Odgovor licenca(Zahtjev z) {
        JsonObject tijelo = z.json();
        JsonObject f = firmaIzTijela(z, tijelo);
        String kljuc = z.ime.equals("SyncPomDoks") ? "pomdokumenti" : z.ime.equals("SyncRokoveZbirno") ? "rokovi" : "zaglavlja";
        if (!tijelo.has(kljuc) || !tijelo.get(kljuc).isJsonArray() || tijelo.getAsJsonArray(kljuc).size() == 0)
            return greska(400, "Nedostaje " + kljuc + ".");
        for (JsonObject red : lista(tijelo, kljuc)) {
            String p = s(red, "kupac");
            if (!p.isEmpty() && nadji(f, "partneri", "sifra", p) == null) return greska(400, "Nepoznat kupac " + p + ".");
        }
        if (z.ime.equals("SyncRokoveZbirno") && zbirna(f, s(tijelo, "kljuc")) == null)
            return greska(400, "Nepoznat dokument " + s(tijelo, "kljuc") + ".");
        return ok(LICENCA);
    }

    static Odgovor email(Zahtjev z) {
        JsonObject tijelo = z.json();
        JsonObject e = tijelo.getAsJsonObject("email");
        if (e == null) return greska(400, "Nedostaje email.");
        JsonObject f = firmaIzTijela(z, e);
        if (!s(e, "naemail").contains("@")) return ok("Neispravna e-mail adresa.");
        niz(f, "_emailovi").add(e);
        return ok("E-mail je poslan na " + s(e, "naemail") + ".");
    }

    static List<JsonObject> ulazne(JsonObject f, String firmaid, String korisnik) {
        List<JsonObject> r = new ArrayList<>();
        for (JsonObject n : lista(f, "narudzbedobavljaca")) {
            if (!s(n, "username").equalsIgnoreCase(korisnik) || i(n, "status") >= 3) continue;
            JsonObject z = prazanZag(f, firmaid, i(n, "skladiste"));
            z.addProperty("rmzid", i(n, "id"));
            z.addProperty("dok", s(n, "dok"));
            z.addProperty("datumdok", i(n, "datum"));
            z.addProperty("kupac", s(n, "dobavljac"));
            z.addProperty("kupacnaziv", naziv(f, "partneri", "sifra", s(n, "dobavljac"), "p_naziv"));
            z.addProperty("oznaka", s(n, "oznaka"));
            z.addProperty("status", i(n, "status"));
            double vpv = 0, mpv = 0;
            for (JsonObject st : lista(n, "stavke")) {
                JsonObject c = cijena(f, i(n, "skladiste"), s(st, "sifra"));
                vpv += d(st, "naruceno") * d(c, "vpc");
                mpv += d(st, "naruceno") * d(c, "mpc");
            }
            z.addProperty("vpv", r2(vpv));
            z.addProperty("mpv", r2(mpv));
            r.add(z);
        }
        return r;
    }

    static JsonObject narudzba(JsonObject f, String korisnik, int narid) {
        JsonObject n = nadji(f, "narudzbedobavljaca", "id", String.valueOf(narid));
        return n != null && s(n, "username").equalsIgnoreCase(korisnik) ? n : null;
    }

    /** popustpos = ordered, izlaz = confirmed quantity. */
    static List<JsonObject> stavkeNarudzbe(JsonObject f, String korisnik, int narid) {
        List<JsonObject> r = new ArrayList<>();
        JsonObject n = narudzba(f, korisnik, narid);
        if (n == null) return r;
        for (JsonObject st : lista(n, "stavke")) {
            String sifra = s(st, "sifra");
            JsonObject a = nadji(f, "artikli", "art_sifra", sifra);
            if (a == null) a = new JsonObject();
            JsonObject c = cijena(f, i(n, "skladiste"), sifra);
            // a line ordered by a package's barcode ("barkod") carries it; otherwise the article's unit barcode
            r.add(obj("rmsid", i(st, "rmsid"), "rmzid", narid, "sifra", sifra, "unesenibarkod", st.has("barkod") ? s(st, "barkod") : barkod(f, sifra), "jm", s(a, "jm"),
                    "izlaz", d(st, "potvrdjeno"), "vpc", d(c, "vpc"), "mpc", d(c, "mpc"), "popustpos", d(st, "naruceno"),
                    "porezpos", d(a, "porezpos"), "tarifa", s(a, "tarifa"), "porez", 0, "vpv", r2(d(st, "naruceno") * d(c, "vpc")),
                    "mpv", r2(d(st, "naruceno") * d(c, "mpc")), "nazivartikla", s(a, "art_naziv"), "popust1unesenakolicina", 0,
                    "popust2", 0, "popust3", 0, "popust4", 0, "katbr", s(a, "kataloski"), "dodatniopis", "", "popustopis", ""));
        }
        return r;
    }

    static Odgovor statusNarudzbe(JsonObject f, String korisnik, int narid, int status) {
        JsonObject n = narudzba(f, korisnik, narid);
        if (n == null) return ok("Narudžba " + narid + " nije pronađena.");
        n.addProperty("status", status);
        return ok("Status narudžbe " + s(n, "dok") + " je promijenjen.");
    }

    /** Body {firmaid, narid, stavke}: confirmed quantity of each line (by rmsid) in izlaz; the order is then closed. */
    static Odgovor resyncNarudzbe(Zahtjev z) {
        JsonObject tijelo = z.json();
        JsonObject f = firmaIzTijela(z, tijelo);
        JsonObject narudzba = nadji(f, "narudzbedobavljaca", "id", s(tijelo, "narid"));
        if (narudzba == null) return ok("Narudžba " + s(tijelo, "narid") + " nije pronađena.");
        for (JsonObject red : redoviSa(tijelo, "rmsid"))
            for (JsonObject st : lista(narudzba, "stavke"))
                if (i(st, "rmsid") == i(red, "rmsid")) st.addProperty("potvrdjeno", d(red, "izlaz"));
        narudzba.addProperty("status", 3);
        return ok(USPJESNO);
    }
}
