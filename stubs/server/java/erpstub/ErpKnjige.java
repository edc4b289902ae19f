/*
 * Stands in for the firm's ERP server: finance. Every figure is computed from the ledger rows of the
 * seed plus the postings of the invoices (KIF) and purchase invoices (KUF): balances, cards with running
 * balance, open and overdue items, VAT by month, sales and top lists, payroll, fixed assets.
 */
package erpstub;

import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static erpstub.ErpStubServer.*;

class ErpKnjige {
    static final String KUPCI = "2110", DOBAVLJACI = "4320";

    static Odgovor obradi(Zahtjev z, JsonObject f) {
        int dani = z.q.containsKey("dani") ? Integer.parseInt(z.q.get("dani")) : 30;
        switch (z.ime) {
            case "KupciDobavljaciGK": return ok(omot("gk", stranica(salda(f, z.pi(1)), z.q)));
            case "KupciDobavljaciDospjelo": return ok(omot("gk", dospjelo(f, z.pi(1))));
            case "KupciDobavljaciDospjeloSumarno": return ok(omot("gk", dospjeloSumarno(f)));
            case "KupciDobavljaciKartica": return ok(omot("gkdetalji", kartica(f, konto(z.pi(1)), z.p(2), dani)));
            case "InfoKontaZaSve":
            case "InfoKonta": return ok(omot("gk", konta(f)));
            case "KarticaKonta": return ok(omot("gkdetalji", kartica(f, z.p(1), null, dani)));
            case "InfoPDVZaSve": return ok(omot("gk", pdv(f)));
            case "ProdajaPregledi": return ok(omot("gk", prodaja(f, z.pi(1), z.pi(2))));
            case "TopPregledi": return ok(omot("gk", top(f, z.pi(1), z.pi(2))));
            case "KufKifPregled": return ok(omot("gk", kufKifPeriodi(f, z.pi(1))));
            case "KufKifMjesecni": return ok(omot("gkdetalji", kufKifMjesec(f, z.pi(1), z.p(2))));
            case "DownloadFajla": return ok(fajl(f, z.p(1)));
            case "PlateMjesecniPregled": return ok(omot("gk", plateMjeseci(f)));
            case "PlateMjesecniPregledDetalji": return ok(omot("plate", plate(f, z.pi(1))));
            case "StalnaPregledStanja": return ok(omot("gk", stalna(f)));
            case "StalnoSredstvoDetalji": return ok(omot("gkdetalji", stalnoSredstvo(f, z.p(1))));
            case "OtvoreniRacuniPartnera": return ok(omot("racuni", otvoreniRacuni(f, z.p(1), z.pi(2))));
            case "PartnerOtvorenoStanjePoDPO": return ok(preostaloDoLimita(f, z.p(1)));
            default: return null;
        }
    }

    static String konto(int tip) { return tip == 1 ? DOBAVLJACI : KUPCI; }
    static int znak(String konto) { return konto.equals(DOBAVLJACI) ? -1 : 1; }
    static int plus(int datum, int dana) { return uInt(uDatum(datum).plusDays(dana)); }

    static JsonObject knjizenje(String konto, String partner, String primalac, int datum, int dpo, String nalog, String racun,
                                double duguje, double potrazuje, String obrjed, String opis) {
        return obj("konto", konto, "partner", partner, "primalac", primalac, "datum", datum, "dpo", dpo, "nalog", nalog,
                "racun", racun, "duguje", r2(duguje), "potrazuje", r2(potrazuje), "obrjed", obrjed, "opis", opis);
    }

    /** KIF rows: one per invoice, osnovica = VPV, pdv = MPV - VPV. */
    static List<JsonObject> kif(JsonObject f) {
        List<JsonObject> r = new ArrayList<>();
        for (JsonObject d : ErpDokumenti.dokumenti(f, "F")) {
            double[] v = ErpDokumenti.vrijednost(f, d);
            r.add(obj("datum", i(d, "datum"), "partner", s(d, "kupac"), "primalac", s(d, "primalac"), "racun", s(d, "dok"),
                    "osnovica", r2(v[0]), "pdv", r2(v[1] - v[0]), "bezpdv", 0, "gkmddc", "", "obrjed", s(d, "obrjed")));
        }
        return r;
    }

    static List<JsonObject> kufKif(JsonObject f, int vrsta) { return vrsta == 3 ? kif(f) : lista(f, "kuf"); }
    static double ukupno(JsonObject k) { return r2(d(k, "osnovica") + d(k, "pdv") + d(k, "bezpdv")); }
    static int dpoPartnera(JsonObject f, String partner) {
        JsonObject p = nadji(f, "partneri", "sifra", partner);
        return p == null ? 0 : i(p, "dogovorenidpo");
    }

    /** The whole ledger: seed rows plus the postings of KIF and KUF, by date. */
    static List<JsonObject> knjizenja(JsonObject f) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject g : lista(f, "gk")) { JsonObject k = g.deepCopy(); if (!k.has("primalac")) k.addProperty("primalac", ""); l.add(k); }
        for (JsonObject k : kif(f)) {
            int dat = i(k, "datum");
            String nalog = "KIF-" + s(k, "racun"), oj = s(k, "obrjed"), opis = "Faktura " + s(k, "racun");
            l.add(knjizenje(KUPCI, s(k, "partner"), s(k, "primalac"), dat, plus(dat, dpoPartnera(f, s(k, "partner"))), nalog, s(k, "racun"), ukupno(k), 0, oj, opis));
            l.add(knjizenje("6000", s(k, "partner"), "", dat, dat, nalog, s(k, "racun"), 0, d(k, "osnovica"), oj, opis));
            l.add(knjizenje("4700", s(k, "partner"), "", dat, dat, nalog, s(k, "racun"), 0, d(k, "pdv"), oj, opis));
        }
        for (JsonObject k : lista(f, "kuf")) {
            int dat = i(k, "datum");
            String nalog = "KUF-" + s(k, "racun"), opis = "Ulazna faktura " + s(k, "racun");
            l.add(knjizenje(DOBAVLJACI, s(k, "partner"), "", dat, plus(dat, dpoPartnera(f, s(k, "partner"))), nalog, s(k, "racun"), 0, ukupno(k), "01", opis));
            l.add(knjizenje("2700", s(k, "partner"), "", dat, dat, nalog, s(k, "racun"), d(k, "pdv"), 0, "01", opis));
            l.add(knjizenje("1300", s(k, "partner"), "", dat, dat, nalog, s(k, "racun"), d(k, "osnovica") + d(k, "bezpdv"), 0, "01", opis));
        }
        l.sort(Comparator.comparingInt(o -> i(o, "datum")));
        return l;
    }

    static String nazivPartnera(JsonObject f, String sifra) { return ErpDokumenti.naziv(f, "partneri", "sifra", sifra, "p_naziv"); }

    static JsonObject gk(String kd, String sifra, String naziv, double iznos, int datum) {
        return obj("kupacdobavljac", kd, "sifra", sifra, "naziv", naziv, "iznos", r2(iznos), "datumpromjene", datum);
    }

    static JsonObject gkd(int datum, int dpo, double duguje, double potrazuje, double iznos, String kupac, double preostalo,
                          String racun, String gkmddc, String nalog, String obrjed) {
        return obj("datumdpo", dpo, "datumracuna", datum, "dugovanje", r2(duguje), "iznos", r2(iznos), "kupac", kupac,
                "maxdug", r2(potrazuje), "preostalidug", r2(preostalo), "racun", racun, "gkmddc", gkmddc, "nalog", nalog, "obrjed", obrjed);
    }

    /** Balance per partner on the customers' (tip 0, debit - credit) or suppliers' account (tip 1, credit - debit), largest first. */
    static List<JsonObject> salda(JsonObject f, int tip) {
        String konto = konto(tip);
        Map<String, double[]> po = new LinkedHashMap<>();
        for (JsonObject k : knjizenja(f)) {
            if (!s(k, "konto").equals(konto)) continue;
            double[] x = po.computeIfAbsent(s(k, "partner"), p -> new double[2]);
            x[0] += znak(konto) * (d(k, "duguje") - d(k, "potrazuje"));
            x[1] = i(k, "datum");
        }
        List<JsonObject> r = new ArrayList<>();
        po.forEach((p, x) -> r.add(gk(String.valueOf(tip), p, nazivPartnera(f, p), x[0], (int) x[1])));
        r.sort(Comparator.comparingDouble((JsonObject o) -> d(o, "iznos")).reversed());
        return r;
    }

    /** Open items of an account in the ledger: per invoice number, the amount less what was paid against it. */
    static List<JsonObject> otvorene(List<JsonObject> knjizenja, String konto, String partner, int kupPrim) {
        Map<String, JsonObject> po = new LinkedHashMap<>();
        for (JsonObject k : knjizenja) {
            if (!s(k, "konto").equals(konto)) continue;
            String kljuc = s(k, "partner") + "|" + s(k, "racun");
            if (partner != null && !s(k, kupPrim == 1 ? "primalac" : "partner").equals(partner) && (kupPrim != 1 || !po.containsKey(kljuc)))
                continue;
            double povecanje = znak(konto) > 0 ? d(k, "duguje") : d(k, "potrazuje");
            double smanjenje = znak(konto) > 0 ? d(k, "potrazuje") : d(k, "duguje");
            JsonObject o = po.get(kljuc);
            if (o == null) {
                o = obj("partner", s(k, "partner"), "racun", s(k, "racun"), "datum", i(k, "datum"), "dpo", i(k, "dpo"), "iznos", 0.0, "placeno", 0.0);
                po.put(kljuc, o);
            }
            if (povecanje > 0) { o.addProperty("datum", i(k, "datum")); o.addProperty("dpo", i(k, "dpo")); }
            o.addProperty("iznos", d(o, "iznos") + povecanje);
            o.addProperty("placeno", d(o, "placeno") + smanjenje);
        }
        List<JsonObject> r = new ArrayList<>();
        for (JsonObject o : po.values()) {
            double ostalo = r2(d(o, "iznos") - d(o, "placeno"));
            if (ostalo > 0.004) { o.addProperty("preostalo", ostalo); r.add(o); }
        }
        return r;
    }

    /** {balance, overdue, last payment date} of a partner in the ledger: customer account, or supplier account for suppliers. */
    static double[] stanjePartnera(List<JsonObject> l, String partner) {
        String konto = l.stream().anyMatch(k -> s(k, "konto").equals(KUPCI) && s(k, "partner").equals(partner)) ? KUPCI : DOBAVLJACI;
        double saldo = 0, uplata = 0, dospjelo = 0;
        for (JsonObject k : l) {
            if (!s(k, "konto").equals(konto) || !s(k, "partner").equals(partner)) continue;
            saldo += znak(konto) * (d(k, "duguje") - d(k, "potrazuje"));
            if ((znak(konto) > 0 ? d(k, "potrazuje") : d(k, "duguje")) > 0) uplata = i(k, "datum");
        }
        for (JsonObject o : otvorene(l, konto, partner, 0)) if (i(o, "dpo") < datum(0)) dospjelo += d(o, "preostalo");
        return new double[]{saldo, dospjelo, uplata};
    }

    static List<JsonObject> dospjelo(JsonObject f, int tip) {
        List<JsonObject> otv = otvorene(knjizenja(f), konto(tip), null, 0);
        Map<String, Double> po = new LinkedHashMap<>();
        for (JsonObject o : otv) if (i(o, "dpo") < datum(0)) po.merge(s(o, "partner"), d(o, "preostalo"), Double::sum);
        List<JsonObject> r = new ArrayList<>();
        po.forEach((p, x) -> r.add(gk(String.valueOf(tip), p, nazivPartnera(f, p), x, datum(0))));
        r.sort(Comparator.comparingDouble((JsonObject o) -> d(o, "iznos")).reversed());
        return r;
    }

    static List<JsonObject> dospjeloSumarno(JsonObject f) {
        List<JsonObject> r = new ArrayList<>();
        String[] nazivi = {"Dospjela potraživanja od kupaca", "Dospjele obaveze prema dobavljačima"};
        for (int tip = 0; tip < 2; tip++) {
            double s = 0;
            for (JsonObject o : dospjelo(f, tip)) s += d(o, "iznos");
            r.add(gk(String.valueOf(tip), String.valueOf(tip), nazivi[tip], s, datum(0)));
        }
        return r;
    }

    /** A card over the last `dani` days: row 0 the opening balance, then each posting with the running balance. */
    static List<JsonObject> kartica(JsonObject f, String konto, String partner, int dani) {
        int od = datum(-Math.max(dani, 0));
        int z = 1; // debit - credit for suppliers too: the app totals every card (UKUPNO) that way
        double pd = 0, pp = 0;
        List<JsonObject> r = new ArrayList<>();
        List<JsonObject> promet = new ArrayList<>();
        for (JsonObject k : knjizenja(f)) {
            if (!s(k, "konto").equals(konto) || (partner != null && !s(k, "partner").equals(partner))) continue;
            if (i(k, "datum") < od) { pd += d(k, "duguje"); pp += d(k, "potrazuje"); } else promet.add(k);
        }
        double saldo = z * (pd - pp);
        r.add(gkd(od, od, pd, pp, saldo, "Početno stanje", 0, "", "", "PS", ""));
        for (JsonObject k : promet) {
            saldo += z * (d(k, "duguje") - d(k, "potrazuje"));
            String opis = partner == null && !s(k, "partner").isEmpty() ? nazivPartnera(f, s(k, "partner")) : s(k, "opis");
            r.add(gkd(i(k, "datum"), i(k, "dpo"), d(k, "duguje"), d(k, "potrazuje"), saldo, opis, 0, s(k, "racun"), "", s(k, "nalog"), s(k, "obrjed")));
        }
        return r;
    }

    static List<JsonObject> konta(JsonObject f) {
        Map<String, double[]> po = new LinkedHashMap<>();
        for (JsonObject k : knjizenja(f)) {
            double[] x = po.computeIfAbsent(s(k, "konto"), p -> new double[2]);
            x[0] += d(k, "duguje") - d(k, "potrazuje");
            x[1] = i(k, "datum");
        }
        List<JsonObject> r = new ArrayList<>();
        new java.util.TreeMap<>(po).forEach((konto, x) ->
                r.add(gk("0", konto, ErpDokumenti.naziv(f, "konta", "sifra", konto, "naziv"), x[0], (int) x[1])));
        return r;
    }

    static String mjesec(int datum) { return String.format("%04d_%02d", datum / 10000, datum / 100 % 100); }

    /** VAT per month: output VAT of the invoices less input VAT of the purchase invoices. */
    static List<JsonObject> pdv(JsonObject f) {
        Map<String, double[]> po = new java.util.TreeMap<>(Comparator.reverseOrder());
        for (int vrsta = 2; vrsta <= 3; vrsta++)
            for (JsonObject k : kufKif(f, vrsta)) {
                double[] x = po.computeIfAbsent(mjesec(i(k, "datum")), p -> new double[2]);
                x[0] += (vrsta == 3 ? 1 : -1) * d(k, "pdv");
                x[1] = Math.max(x[1], i(k, "datum"));
            }
        List<JsonObject> r = new ArrayList<>();
        po.forEach((m, x) -> r.add(gk("0", m.replace('_', '-'), "PDV za " + m.substring(5) + "/" + m.substring(0, 4), x[0], (int) x[1])));
        return r;
    }

    /** Sales (MPV of invoices) by warehouse and payment method: daily (8) or monthly (9); period 1 current, 2 previous, 0 the one before. */
    static List<JsonObject> prodaja(JsonObject f, int vrsta, int period) {
        int unazad = period == 1 ? 0 : period == 2 ? 1 : 2;
        LocalDate od, doo;
        if (vrsta == 9) { od = danas.withDayOfMonth(1).minusMonths(unazad); doo = od.plusMonths(1).minusDays(1); }
        else { od = danas.minusDays(unazad); doo = od; }
        Map<String, JsonObject> po = new LinkedHashMap<>();
        for (JsonObject d : ErpDokumenti.dokumenti(f, "F")) {
            int dat = i(d, "datum");
            if (dat < uInt(od) || dat > uInt(doo)) continue;
            String skl = ErpDokumenti.naziv(f, "skladista", "skl_id", s(d, "skladiste"), "skl_naziv");
            String np = ErpDokumenti.naziv(f, "naciniplacanja", "np_id", s(d, "nacinplacanja"), "np_naziv");
            JsonObject red = po.computeIfAbsent(skl + "|" + np, k -> gk(s(d, "skladiste"), skl, np, 0, dat));
            red.addProperty("iznos", r2(d(red, "iznos") + ErpDokumenti.vrijednost(f, d)[1]));
            red.addProperty("datumpromjene", Math.max(dat, i(red, "datumpromjene")));
        }
        List<JsonObject> r = new ArrayList<>(po.values());
        r.sort(Comparator.comparing((JsonObject o) -> s(o, "sifra")).thenComparing(o -> -d(o, "iznos")));
        return r;
    }

    /** Top customers (3), suppliers (4), articles (5), groups (6), categories (7) by net value; godina 1 this year, 2 last, 0 the one before. */
    static List<JsonObject> top(JsonObject f, int vrsta, int godina) {
        int god = danas.getYear() - (godina == 1 ? 0 : godina == 2 ? 1 : 2);
        Map<String, String[]> nazivi = new LinkedHashMap<>();
        Map<String, Double> po = new LinkedHashMap<>();
        if (vrsta == 4) {
            for (JsonObject k : lista(f, "kuf"))
                if (i(k, "datum") / 10000 == god) {
                    po.merge(s(k, "partner"), d(k, "osnovica") + d(k, "bezpdv"), Double::sum);
                    nazivi.put(s(k, "partner"), new String[]{nazivPartnera(f, s(k, "partner"))});
                }
        } else {
            Map<String, JsonObject> art = poKljucu(f, "artikli", "art_sifra"), gr = poKljucu(f, "grupe", "agp_id");
            for (JsonObject d : ErpDokumenti.dokumenti(f, "F")) {
                if (i(d, "datum") / 10000 != god) continue;
                for (JsonObject st : lista(d, "stavke")) {
                    double vpv = ErpDokumenti.vrijednost(f, d, st)[0];
                    JsonObject a = art.getOrDefault(s(st, "sifra"), new JsonObject());
                    JsonObject g = gr.getOrDefault(s(a, "art_grupa"), new JsonObject());
                    String kljuc, naziv;
                    if (vrsta == 3) { kljuc = s(d, "kupac"); naziv = nazivPartnera(f, kljuc); }
                    else if (vrsta == 5) { kljuc = s(st, "sifra"); naziv = s(a, "art_naziv"); }
                    else if (vrsta == 6) { kljuc = s(a, "art_grupa"); naziv = s(g, "agp_naziv"); }
                    else { kljuc = s(g, "kategorija"); naziv = kljuc; }
                    po.merge(kljuc, vpv, Double::sum);
                    nazivi.put(kljuc, new String[]{naziv});
                }
            }
        }
        List<JsonObject> r = new ArrayList<>();
        po.forEach((k, v) -> r.add(gk(String.valueOf(vrsta), k, nazivi.get(k)[0], v, 0)));
        r.sort(Comparator.comparingDouble((JsonObject o) -> d(o, "iznos")).reversed());
        return r;
    }

    /** KUF (2) / KIF (3) periods: sifra = year, naziv = month, so that sifra + "_" + naziv is the period key. */
    static List<JsonObject> kufKifPeriodi(JsonObject f, int vrsta) {
        Map<String, double[]> po = new java.util.TreeMap<>(Comparator.reverseOrder());
        for (JsonObject k : kufKif(f, vrsta)) {
            double[] x = po.computeIfAbsent(mjesec(i(k, "datum")), p -> new double[2]);
            x[0] += ukupno(k);
            x[1] = Math.max(x[1], i(k, "datum"));
        }
        List<JsonObject> r = new ArrayList<>();
        po.forEach((m, x) -> r.add(gk(String.valueOf(vrsta), m.substring(0, 4), m.substring(5), x[0], (int) x[1])));
        return r;
    }

    /** Entries of a period: iznos = total, dugovanje = base, maxdug = VAT, preostalidug = amount without VAT. */
    static List<JsonObject> kufKifMjesec(JsonObject f, int vrsta, String period) {
        List<JsonObject> r = new ArrayList<>();
        for (JsonObject k : kufKif(f, vrsta)) {
            int dat = i(k, "datum");
            if (!mjesec(dat).equals(period)) continue;
            r.add(gkd(dat, plus(dat, dpoPartnera(f, s(k, "partner"))), d(k, "osnovica"), d(k, "pdv"), ukupno(k),
                    nazivPartnera(f, s(k, "partner")), d(k, "bezpdv"), s(k, "racun"), s(k, "gkmddc"),
                    (vrsta == 3 ? "KIF-" : "KUF-") + s(k, "racun"), s(k, "obrjed").isEmpty() ? "01" : s(k, "obrjed")));
        }
        r.sort(Comparator.comparingInt(o -> i(o, "datumracuna")));
        return r;
    }

    /** A document file by its path with '/' written as '_'. */
    static JsonObject fajl(JsonObject f, String putanja) {
        JsonObject fajlovi = f.has("fajlovi") ? f.getAsJsonObject("fajlovi") : new JsonObject();
        for (String k : fajlovi.keySet())
            if (k.replace('/', '_').equals(putanja) || k.equals(putanja))
                return ErpSifrarnici.bajtovi(fajlovi.get(k).getAsString().getBytes(StandardCharsets.UTF_8), 2);
        return obj("broj", 0, "tipfajla", 0, "fajla", new com.google.gson.JsonArray(), "error_msg", "Dokument nije pronađen.");
    }

    static double zaIsplatu(JsonObject rad) { return d(rad, "neto") + d(rad, "dodaci") - d(rad, "obustave"); }

    static List<JsonObject> plateMjeseci(JsonObject f) {
        List<JsonObject> r = new ArrayList<>();
        for (JsonObject p : lista(f, "plate")) {
            double s = 0;
            for (JsonObject rad : lista(p, "radnici")) s += zaIsplatu(rad);
            r.add(gk("0", s(p, "iid"), s(p, "mjesec"), s, 0));
        }
        r.sort(Comparator.comparingInt((JsonObject o) -> i(o, "sifra")).reversed());
        return r;
    }

    /** Per employee; brutoii (bruto x 1.105 summed) and masa (bruto summed) are payroll-wide, on every row. */
    static List<JsonObject> plate(JsonObject f, int iid) {
        List<JsonObject> r = new ArrayList<>();
        JsonObject p = nadji(f, "plate", "iid", String.valueOf(iid));
        if (p == null) return r;
        double masa = 0;
        for (JsonObject rad : lista(p, "radnici")) masa += d(rad, "bruto");
        for (JsonObject rad : lista(p, "radnici"))
            r.add(obj("sifra", s(rad, "sifra"), "naziv", s(rad, "naziv"), "neto", d(rad, "neto"), "brutoii", r2(masa * 1.105),
                    "bruto", d(rad, "bruto"), "zaisplatu", r2(zaIsplatu(rad)), "dodaci", d(rad, "dodaci"), "obustave", d(rad, "obustave"),
                    "sati", d(rad, "sati"), "masa", r2(masa)));
        return r;
    }

    static List<JsonObject> stalna(JsonObject f) {
        List<JsonObject> r = new ArrayList<>();
        for (JsonObject os : lista(f, "stalna")) {
            double s = 0;
            int dat = 0; // acquisition: the earliest change
            for (JsonObject p : lista(os, "promjene")) { s += d(p, "duguje") - d(p, "potrazuje"); dat = dat == 0 ? i(p, "datum") : Math.min(dat, i(p, "datum")); }
            r.add(gk(b(os, "aktivno") ? "1" : "0", s(os, "sifra"), s(os, "naziv"), s, dat));
        }
        return r;
    }

    static List<JsonObject> stalnoSredstvo(JsonObject f, String sifra) {
        List<JsonObject> r = new ArrayList<>();
        JsonObject os = nadji(f, "stalna", "sifra", sifra);
        if (os == null) return r;
        double saldo = 0;
        for (JsonObject p : sortiraj(lista(os, "promjene"), Comparator.comparingInt(o -> i(o, "datum")))) {
            saldo += d(p, "duguje") - d(p, "potrazuje");
            // the asset card reads iznos as debit, dugovanje as credit and maxdug as balance
            r.add(gkd(i(p, "datum"), i(p, "datum"), d(p, "potrazuje"), saldo, d(p, "duguje"), s(p, "opis"), 0, s(os, "sifra"), "", s(p, "nalog"), s(p, "obrjed")));
        }
        return r;
    }

    static double limit(JsonObject f, String partner) {
        JsonObject p = nadji(f, "partneri", "sifra", partner);
        if (p == null) return 0;
        if (!s(p, "centralakupca").isEmpty()) return limit(f, s(p, "centralakupca"));
        return d(p, "maksimalnidug");
    }

    /** Open invoices of a buyer (kupPrim 0) or of a recipient (1); maxdug = the credit limit (the buyer's, for a recipient). */
    static List<JsonObject> otvoreniRacuni(JsonObject f, String partner, int kupPrim) {
        List<JsonObject> r = new ArrayList<>();
        double lim = limit(f, partner);
        for (JsonObject o : otvorene(knjizenja(f), KUPCI, partner, kupPrim))
            r.add(obj("datumdpo", i(o, "dpo"), "datumracuna", i(o, "datum"), "dugovanje", r2(d(o, "preostalo")), "iznos", r2(d(o, "iznos")),
                    "kupac", nazivPartnera(f, s(o, "partner")), "maxdug", lim, "preostalidug", r2(d(o, "preostalo")), "racun", s(o, "racun")));
        r.sort(Comparator.comparingInt(o -> i(o, "datumracuna")));
        return r;
    }

    /** Credit left: the limit less everything open; -42 when the partner is unknown or has no limit. */
    static Number preostaloDoLimita(JsonObject f, String partner) {
        JsonObject p = nadji(f, "partneri", "sifra", partner);
        String platilac = p == null ? partner : s(p, "centralakupca").isEmpty() ? partner : s(p, "centralakupca");
        double lim = limit(f, partner);
        if (p == null || lim <= 0) return -42.0;
        double otvoreno = 0;
        for (JsonObject o : otvorene(knjizenja(f), KUPCI, platilac, 0)) otvoreno += d(o, "preostalo");
        return r2(lim - otvoreno);
    }
}
