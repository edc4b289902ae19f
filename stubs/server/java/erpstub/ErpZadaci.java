/*
 * Stands in for the firm's ERP server: uploads of tasks and visits (server ids, copies for colleagues),
 * their photos (RestAndroidStrm.svc/json/UploadiSlika), sales reps' GPS track and partner locations.
 */
package erpstub;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static erpstub.ErpStubServer.*;

class ErpZadaci {
    static final String[] POLJA = {"zadatak", "status", "userid", "odgovor", "tipzadatka", "datum", "serbr", "sifra", "partner",
            "otacid", "zlat", "zlng", "vrijeme", "vrijemeod", "vrijemedo"};

    /**
     * Body {firmaid, username, zadaci: [Zadaci keys, interniid = local id]}. A row whose id is a server task id updates that task; any other row is new
     * and gets a server id (a resend of the same local task keeps its first server id). Each row gives one
     * pair {interniid: local id, bazaid: server id}; otacid pointing at a local id of this batch is mapped to
     * that task's server id (not for type 100, whose otacid is a local document id).
     */
    static Odgovor sync(Zahtjev z) {
        JsonObject tijelo = z.json();
        JsonObject f = firmaIzTijela(z, tijelo);
        List<JsonObject> redovi = redoviSa(tijelo, "zadatak");
        JsonObject mapa = f.has("_lokalniId") ? f.getAsJsonObject("_lokalniId") : new JsonObject();
        f.add("_lokalniId", mapa);
        Map<Integer, Integer> parovi = new HashMap<>();
        JsonArray izlaz = new JsonArray();
        for (JsonObject red : redovi) {
            int lokalni = red.has("interniid") && i(red, "interniid") > 0 ? i(red, "interniid") : i(red, "id");
            String kljuc = s(z.korisnik, "userid") + ":" + lokalni;
            JsonObject t = nadji(f, "zadaci", "id", s(red, "id"));
            if (t == null && mapa.has(kljuc)) t = nadji(f, "zadaci", "id", mapa.get(kljuc).getAsString());
            if (t == null) {
                t = obj("id", noviId(), "_autor", s(z.korisnik, "userid"));
                niz(f, "zadaci").add(t);
                mapa.addProperty(kljuc, i(t, "id"));
            }
            for (String p : POLJA) if (red.has(p) && !red.get(p).isJsonNull()) t.add(p, red.get(p));
            if (!t.has("userid") || s(t, "userid").isEmpty()) t.addProperty("userid", s(z.korisnik, "userid"));
            // a colleague gets it as new; the sender already has it
            t.addProperty("_preuzet", s(t, "userid").equals(s(z.korisnik, "userid")));
            parovi.put(lokalni, i(t, "id"));
            izlaz.add(obj("interniid", lokalni, "bazaid", i(t, "id")));
        }
        for (JsonObject t : lista(f, "zadaci"))
            if (i(t, "tipzadatka") != 100 && parovi.containsKey(i(t, "otacid")) && s(t, "_autor").equals(s(z.korisnik, "userid")))
                t.addProperty("otacid", parovi.get(i(t, "otacid")));
        JsonObject o = obj("broj", izlaz.size(), "error_msg", izlaz.size() > 0 ? "" : "Nema zadataka u zahtjevu.");
        o.add("parovi", izlaz);
        return ok(o);
    }

    /** A multipart photo (part "upload") kept under the task's server id; answers the picture's address. */
    static Odgovor slika(Zahtjev z, JsonObject f) {
        int id = z.pi(1);
        if (nadji(f, "zadaci", "id", String.valueOf(id)) == null) return greska(404, "Zadatak " + id + " nije pronađen.");
        String ct = z.contentType == null ? "" : z.contentType;
        int b = ct.indexOf("boundary=");
        if (b < 0) return greska(400, "Očekuje se multipart.");
        String granica = "--" + ct.substring(b + 9).replace("\"", "").trim();
        String tekst = new String(z.tijelo, StandardCharsets.ISO_8859_1);
        int dio = tekst.indexOf("name=\"upload\"");
        if (dio < 0) return greska(400, "Nedostaje dio upload.");
        int fn = tekst.indexOf("filename=\"", dio);
        String ime = fn < 0 ? "slika.jpg" : tekst.substring(fn + 10, tekst.indexOf('"', fn + 10));
        int pocetak = tekst.indexOf("\r\n\r\n", dio) + 4;
        int kraj = tekst.indexOf("\r\n" + granica, pocetak);
        if (pocetak < 4 || kraj < 0) return greska(400, "Neispravan multipart.");
        byte[] bajtovi = java.util.Arrays.copyOfRange(z.tijelo, pocetak, kraj);
        niz(f, "_slike").add(obj("zadatak", id, "naziv", ime, "velicina", bajtovi.length, "sadrzaj", ErpSifrarnici.base64(bajtovi)));
        return ok(s(f, "furi") + "bl/slike/" + z.p(0) + "/" + id + "/" + ime);
    }

    /** Body {firmaid, username, lokacije: [{latitude, longitude, vrijeme, adresa}]}: the rep's GPS points, kept per user. */
    static Odgovor lokacije(Zahtjev z) {
        JsonObject tijelo = z.json();
        JsonObject f = firmaIzTijela(z, tijelo);
        for (JsonObject red : redoviSa(tijelo, "latitude")) {
            JsonObject t = red.deepCopy();
            t.addProperty("_korisnik", z.korisnikIme);
            niz(f, "_lokacijeKomercijalista").add(t);
        }
        return ok(USPJESNO);
    }

    /** Body {firmaid, klijenti: [{sifra, telefon, povrsina, latitude, longitude}]}: written into the partners, read back by Partneri. */
    static Odgovor lokacijePartnera(Zahtjev z) {
        JsonObject tijelo = z.json();
        JsonObject f = firmaIzTijela(z, tijelo);
        int n = 0;
        for (JsonObject red : redoviSa(tijelo, "sifra")) {
            JsonObject p = nadji(f, "partneri", "sifra", s(red, "sifra"));
            if (p == null) continue;
            for (String k : new String[]{"latitude", "longitude", "telefon", "povrsina"})
                if (red.has(k) && !red.get(k).isJsonNull()) p.add(k, red.get(k));
            n++;
        }
        return n > 0 ? ok(USPJESNO) : ok("Nijedan partner nije pronađen.");
    }
}
