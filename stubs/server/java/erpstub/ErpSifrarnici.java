/*
 * Stands in for the firm's ERP server: code tables (partners, articles, prices, routes, ...), article
 * info and stocktakes, inspections and fiscal devices, tasks, visits, photos and locations.
 */
package erpstub;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

import static erpstub.ErpStubServer.*;

class ErpSifrarnici {

    static final String[] PARTNER_POLJA = {"sifra", "p_naziv", "telefon", "grad", "tippartnera", "dogovorenidpo",
            "maksimalnidug", "upozorenje", "adresa", "povrsina", "longitude", "latitude", "centralakupca", "obrjed",
            "fax", "mobitel", "email", "napomena", "kontaktosoba", "direktor"};

    static Odgovor obradi(Zahtjev z, JsonObject f) {
        String firmaid = f == null ? "" : z.p(0);
        switch (z.ime) {
            case "Partneri": return ok(omot("partneri", partneri(f, firmaid, z.p(1))));
            case "ObracunskeJedinice": return ok(omot("obracunske", saFirmom(lista(f, "obracunske"), firmaid)));
            case "PrebrojRuteStavke": return ok(lista(f, "rute").size());
            case "Rute": return ok(omot("rute", stranica(saFirmom(lista(f, "rute"), firmaid), z.q)));
            case "Vitrine": return ok(omot("vitrine", kopije(lista(f, "vitrine"))));
            case "KanaliProdaje": return ok(omot("kanali", kopije(lista(f, "kanali"))));
            case "TipoviZadataka": return ok(omot("tipovi", kopije(lista(f, "tipovi"))));
            case "GrupeArtikala": return ok(omot("grupe", saFirmom(lista(f, "grupe"), firmaid)));
            case "PrebrojArtikle": return ok(lista(f, "artikli").size());
            case "Artikli": return ok(omot("artikli", stranica(artikli(f, firmaid), z.q)));
            case "PrebrojBarkodove": return ok(lista(f, "barkodovi").size());
            case "Barkodovi": return ok(omot("barkodovi", stranica(saFirmom(lista(f, "barkodovi"), firmaid), z.q)));
            case "PrebrojCjenovnike": return ok(lista(f, "cjenovnik").size());
            case "Cjenovnik": return ok(omot("cjenovnici", stranica(cjenovnik(f, firmaid, z.pi(1) >= 5), z.q)));
            case "Skladista": return ok(omot("skladista", saFirmom(lista(f, "skladista"), firmaid)));
            case "NaciniPlacanja": return ok(omot("naciniplacanja", saFirmom(lista(f, "naciniplacanja"), firmaid)));
            case "PrebrojStavke": return ok(lista(f, "politike").size());
            case "Politike": return ok(omot("politike", stranica(saFirmom(lista(f, "politike"), firmaid), z.q)));
            case "ListaUR": return ok(omot("tblur", korisniciFirme(firmaid)));
            case "ArtikalInfo": return ok(artikalInfo(f, firmaid, z.p(1), z.pi(2)));
            case "ArtikalSlikaByte": return ok(slika(f, z.p(1)));
            case "Inventura": return ok(omot("zaglavlja", inventure(f, firmaid)));
            case "InventuraStavka": return ok(inventuraStavka(f, firmaid, z.pi(1), z.p(2), z.pi(3)));
            case "TehnickiPregledi": return ok(omot("tehnicki", tehnicki(f, "tehnicki")));
            case "FiskalniUredjaji": return ok(omot("tehnicki", tehnicki(f, "fiskalni")));
            case "IzmjeniTehnickiUradjen": return tehnickiUradjen(z);
            case "posaljiTehnickiIzuzimanje": return izuzimanje(z);
            case "ListaZadataka": return ok(omot("zadaci", zadaci(f, firmaid, z.korisnik, z.pi(1))));
            case "obiljeziPreuzimanje": return preuzeto(f, z.korisnik);
            case "SyncZadaci": return ErpZadaci.sync(z);
            case "UploadiSlika": return ErpZadaci.slika(z, f);
            case "SyncLokacije": return ErpZadaci.lokacije(z);
            case "SyncLokacijePartnera": return ErpZadaci.lokacijePartnera(z);
            default: return null;
        }
    }

    static JsonObject kopija(JsonObject o) {
        JsonObject k = o.deepCopy();
        List<String> interni = new ArrayList<>();
        for (String kljuc : k.keySet()) if (kljuc.startsWith("_")) interni.add(kljuc);
        for (String kljuc : interni) k.remove(kljuc);
        return k;
    }

    static List<JsonObject> kopije(List<JsonObject> l) {
        List<JsonObject> r = new ArrayList<>();
        for (JsonObject o : l) r.add(kopija(o));
        return r;
    }

    static List<JsonObject> saFirmom(List<JsonObject> l, String firmaid) {
        List<JsonObject> r = kopije(l);
        for (JsonObject o : r) o.addProperty("firmaid", firmaid);
        return r;
    }

    static List<JsonObject> partneri(JsonObject f, String firmaid, String obrjed) {
        Map<String, JsonObject> oj = poKljucu(f, "obracunske", "oj_id");
        List<JsonObject> r = new ArrayList<>();
        List<JsonObject> knjizenja = ErpKnjige.knjizenja(f);
        for (JsonObject p : lista(f, "partneri")) {
            if (!obrjed.equals("-1") && !obrjed.isEmpty() && !s(p, "obrjed").equals(obrjed)) continue;
            JsonObject o = new JsonObject();
            o.addProperty("firmaid", firmaid);
            for (String k : PARTNER_POLJA) o.add(k, p.has(k) ? p.get(k) : new com.google.gson.JsonPrimitive(""));
            JsonObject j = oj.get(s(p, "obrjed"));
            o.addProperty("obrjednaziv", j == null ? "" : s(j, "oj_naziv"));
            o.addProperty("kupacprimalac", s(p, "centralakupca").isEmpty() ? 0 : 1);
            double[] st = ErpKnjige.stanjePartnera(knjizenja, s(p, "sifra"));
            o.addProperty("saldo", r2(st[0]));
            o.addProperty("dugdpo", r2(st[1]));
            o.addProperty("datumzadnjeuplate", prikaz((int) st[2]));
            r.add(o);
        }
        return r;
    }

    static List<JsonObject> artikli(JsonObject f, String firmaid) {
        Map<String, JsonObject> grupe = poKljucu(f, "grupe", "agp_id");
        List<JsonObject> r = saFirmom(lista(f, "artikli"), firmaid);
        for (JsonObject a : r) {
            a.remove("slika");
            JsonObject g = grupe.get(s(a, "art_grupa"));
            a.addProperty("grupanaziv", g == null ? "" : s(g, "agp_naziv"));
        }
        return r;
    }

    static List<JsonObject> cjenovnik(JsonObject f, String firmaid, boolean saStanjem) {
        Map<String, JsonObject> art = poKljucu(f, "artikli", "art_sifra");
        List<JsonObject> r = saFirmom(lista(f, "cjenovnik"), firmaid);
        for (JsonObject c : r) {
            JsonObject a = art.get(s(c, "skc_sifra"));
            c.addProperty("nazivartikla", a == null ? "" : s(a, "art_naziv"));
            if (!saStanjem) c.addProperty("stanje", 0);
        }
        return r;
    }

    static List<JsonObject> korisniciFirme(String firmaid) {
        List<JsonObject> r = new ArrayList<>();
        for (JsonObject k : lista(seed, "korisnici"))
            if (prava(k, firmaid) != null)
                r.add(obj("userid", s(k, "userid"), "username", s(k, "username"), "ime", s(k, "ime"), "prezime", s(k, "prezime")));
        return r;
    }

    /** Article code from a code (nacin 0) or a barcode (nacin 1); "" if unknown. */
    static String sifraArtikla(JsonObject f, String unos, int nacin) {
        if (nacin == 1) {
            JsonObject b = nadji(f, "barkodovi", "barkod", unos);
            return b == null ? "" : s(b, "bar_sifra");
        }
        // the ERP's database compares codes without regard to case (the app sends them as typed)
        JsonObject a = nadji(f, "artikli", "art_sifra", unos.toUpperCase());
        return a == null ? "" : s(a, "art_sifra");
    }

    /** Quantity of an article on documents still being picked in a warehouse (reserved stock). */
    static double rezervisano(JsonObject f, int skladiste, String sifra) {
        double k = 0;
        for (JsonObject dok : lista(f, "dokumenti"))
            if (i(dok, "obrada") == 1 && i(dok, "skladiste") == skladiste)
                for (JsonObject st : lista(dok, "stavke")) if (s(st, "sifra").equals(sifra)) k += d(st, "kolicina");
        return k;
    }

    static JsonObject artikalInfo(JsonObject f, String firmaid, String unos, int nacin) {
        String sifra = sifraArtikla(f, unos, nacin);
        List<JsonObject> r = new ArrayList<>();
        if (!sifra.isEmpty()) {
            JsonObject a = nadji(f, "artikli", "art_sifra", sifra);
            Map<String, JsonObject> skl = poKljucu(f, "skladista", "skl_id");
            for (JsonObject c : lista(f, "cjenovnik")) {
                if (!s(c, "skc_sifra").equals(sifra)) continue;
                JsonObject sk = skl.get(s(c, "skc_skladiste"));
                double stanje = d(c, "stanje");
                r.add(obj("firmaid", firmaid, "skladistenaziv", sk == null ? "" : s(sk, "skl_naziv"), "sifra", sifra,
                        "artikalnaziv", s(a, "art_naziv"), "vpc", d(c, "vpc"), "mpc", d(c, "mpc"), "stanje", stanje,
                        "raspolozivo", stanje - rezervisano(f, i(c, "skc_skladiste"), sifra), "kataloskibroj", s(a, "kataloski"),
                        "zamjenskagrupa", s(a, "zamjenski"), "trenutnostanje", stanje, "lokacija", s(c, "lokacija")));
            }
        }
        JsonObject o = omot("artikalinfo", r);
        if (r.isEmpty()) o.addProperty("error_msg", "Artikal " + unos + " nije pronađen.");
        return o;
    }

    /** A small picture drawn for articles marked "slika" in the seed (bytes as a JSON number array). */
    static JsonObject slika(JsonObject f, String sifra) {
        JsonObject a = nadji(f, "artikli", "art_sifra", sifra);
        if (a == null || !b(a, "slika")) return obj("broj", 0, "tipfajla", 0, "fajla", new JsonArray(), "error_msg", "Artikal nema sliku.");
        try {
            BufferedImage img = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
            Graphics2D g = img.createGraphics();
            g.setColor(new Color(Math.abs(sifra.hashCode()) % 0xFFFFFF));
            g.fillRect(0, 0, 64, 64);
            g.setColor(Color.WHITE);
            g.drawString(sifra, 8, 36);
            g.dispose();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(img, "png", out);
            return bajtovi(out.toByteArray(), 1);
        } catch (Exception e) {
            return obj("broj", 0, "tipfajla", 0, "fajla", new JsonArray(), "error_msg", e.getMessage());
        }
    }

    static JsonObject bajtovi(byte[] b, int tip) {
        JsonArray a = new JsonArray();
        for (byte x : b) a.add(x & 0xFF);
        return obj("broj", b.length, "tipfajla", tip, "fajla", a, "error_msg", "");
    }

    static List<JsonObject> inventure(JsonObject f, String firmaid) {
        List<JsonObject> r = new ArrayList<>();
        for (JsonObject inv : lista(f, "inventure")) {
            JsonObject z = ErpDokumenti.prazanZag(f, firmaid, i(inv, "skladiste"));
            z.addProperty("rmzid", i(inv, "id"));
            z.addProperty("dok", s(inv, "dok"));
            z.addProperty("datumdok", i(inv, "datum"));
            r.add(z);
        }
        return r;
    }

    /** vpc = book quantity, mpc = counted, stanje = turnover since, raspolozivo = counted + turnover, trenutnostanje = stock now. */
    static JsonObject inventuraStavka(JsonObject f, String firmaid, int zagid, String unos, int nacin) {
        JsonObject inv = nadji(f, "inventure", "id", String.valueOf(zagid));
        String sifra = sifraArtikla(f, unos, nacin);
        List<JsonObject> r = new ArrayList<>();
        if (inv != null && !sifra.isEmpty()) {
            for (JsonObject st : lista(inv, "stavke")) {
                if (!s(st, "sifra").equals(sifra)) continue;
                JsonObject a = nadji(f, "artikli", "art_sifra", sifra);
                double sada = 0;
                String lok = "";
                for (JsonObject c : lista(f, "cjenovnik"))
                    if (s(c, "skc_sifra").equals(sifra) && i(c, "skc_skladiste") == i(inv, "skladiste")) { sada = d(c, "stanje"); lok = s(c, "lokacija"); }
                JsonObject sk = nadji(f, "skladista", "skl_id", s(inv, "skladiste"));
                double promet = sada - d(st, "knjizno");
                r.add(obj("firmaid", firmaid, "skladistenaziv", sk == null ? "" : s(sk, "skl_naziv"), "sifra", sifra,
                        "artikalnaziv", s(a, "art_naziv"), "vpc", d(st, "knjizno"), "mpc", d(st, "popisano"), "stanje", promet,
                        "raspolozivo", d(st, "popisano") + promet, "kataloskibroj", s(a, "kataloski"),
                        "zamjenskagrupa", s(a, "zamjenski"), "trenutnostanje", sada, "lokacija", lok));
            }
        }
        JsonObject o = omot("artikalinfo", r);
        if (r.isEmpty()) o.addProperty("error_msg", inv == null ? "Inventura nije pronađena." : "Artikal " + unos + " nije na inventuri.");
        return o;
    }

    /** Inspections still due (not marked done), or fiscal devices; firmaid carries the partner code for devices. */
    static List<JsonObject> tehnicki(JsonObject f, String tabela) {
        List<JsonObject> r = new ArrayList<>();
        List<JsonObject> knjizenja = ErpKnjige.knjizenja(f);
        for (JsonObject t : lista(f, tabela)) {
            if (t.has("_uradjen")) continue;
            JsonObject p = nadji(f, "partneri", "sifra", s(t, "partner"));
            if (p == null) p = new JsonObject();
            r.add(obj("crmid", i(t, "crmid"), "datum", i(t, "datum"), "firmaid", s(t, "partner"), "fisid", i(t, "fisid"),
                    "partnernaziv", s(p, "p_naziv"), "ibfu", s(t, "ibfu"), "status", s(t, "status"), "telefon", s(p, "telefon"),
                    "mobitel", s(p, "mobitel"), "adresa", s(p, "adresa") + ", " + s(p, "grad"),
                    "mjestoinstalacije", s(t, "mjestoinstalacije"), "iznosdospjelo", r2(ErpKnjige.stanjePartnera(knjizenja, s(t, "partner"))[1])));
        }
        return r;
    }

    static Odgovor tehnickiUradjen(Zahtjev z) {
        JsonObject teh = z.json().getAsJsonObject("teh");
        if (teh == null) return greska(400, "Nedostaje teh.");
        JsonObject f = firmaIzTijela(z, teh);
        JsonObject t = nadji(f, "tehnicki", "crmid", s(teh, "crmid"));
        if (t == null) return ok("Tehnički pregled " + s(teh, "crmid") + " nije pronađen.");
        t.addProperty("_uradjen", i(teh, "datum"));
        return ok("Tehnički pregled je evidentiran kao urađen " + prikaz(i(teh, "datum")) + ".");
    }

    static Odgovor izuzimanje(Zahtjev z) {
        JsonObject fisk = z.json().getAsJsonObject("fisk");
        if (fisk == null) return greska(400, "Nedostaje fisk.");
        JsonObject f = firmaIzTijela(z, fisk);
        if (nadji(f, "fiskalni", "crmid", s(fisk, "fisid")) == null) return ok("Fiskalni uređaj nije pronađen.");
        if (!s(fisk, "toemail").contains("@")) return ok("Neispravna e-mail adresa.");
        niz(f, "_emailovi").add(fisk);
        return ok("OK");
    }

    static List<JsonObject> zadaci(JsonObject f, String firmaid, JsonObject korisnik, int sve) {
        List<JsonObject> r = new ArrayList<>();
        for (JsonObject t : lista(f, "zadaci")) {
            if (!s(t, "userid").equals(s(korisnik, "userid"))) continue;
            if (sve == 0 && b(t, "_preuzet")) continue;
            JsonObject o = kopija(t);
            o.addProperty("firmaid", firmaid);
            o.addProperty("interniid", 0);
            r.add(o);
        }
        return r;
    }

    static Odgovor preuzeto(JsonObject f, JsonObject korisnik) {
        int n = 0;
        for (JsonObject t : lista(f, "zadaci"))
            if (s(t, "userid").equals(s(korisnik, "userid")) && !b(t, "_preuzet")) { t.addProperty("_preuzet", true); n++; }
        return ok("Preuzeto zadataka: " + n);
    }

    static String base64(byte[] b) { return Base64.getEncoder().encodeToString(b); }
}
