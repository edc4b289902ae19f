/*
 * Stands in for the login server (ba/RestApi.svc): Login and Firme, answered from the users and firms
 * of seed.json. Neither call carries credentials.
 */
package erpstub;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import static erpstub.ErpStubServer.*;

class ErpPrijava {

    static Odgovor obradi(Zahtjev z) {
        switch (z.ime) {
            case "Login": {
                String ime = z.p(0).trim(), lozinka = z.p(1);
                if (ime.isEmpty() || lozinka.isEmpty())
                    return ok(obj("broj", 0, "error_msg", "Unesite korisničko ime i lozinku.", "email", ""));
                JsonObject k = korisnik(ime);
                if (k == null || !s(k, "lozinka").equals(lozinka))
                    return ok(obj("broj", 0, "error_msg", "Pogrešno korisničko ime ili lozinka.", "email", ""));
                return ok(obj("broj", 1, "error_msg", "", "email", s(k, "email")));
            }
            case "Firme": {
                JsonObject k = korisnik(z.p(0).trim());
                if (k == null) return greska(404, "Korisnik " + z.p(0) + " nije pronađen.");
                JsonArray firme = new JsonArray();
                for (JsonObject pr : lista(k, "firme")) {
                    JsonObject f = firma(s(pr, "firmaid"));
                    JsonObject o = obj("firmaid", s(pr, "firmaid"), "firmanaziv", s(f, "firmanaziv"), "furi", s(f, "furi"));
                    for (String pravo : new String[]{"fgk", "fpredracuni", "frabat", "fnarudzbe", "fulazidobav", "finventure", "fplate", "fami"})
                        o.addProperty(pravo, i(pr, pravo));
                    firme.add(o);
                }
                JsonObject o = new JsonObject();
                o.add("firme", firme);
                return ok(o);
            }
            default:
                return greska(404, "Nepoznata metoda " + z.ime + ".");
        }
    }
}
