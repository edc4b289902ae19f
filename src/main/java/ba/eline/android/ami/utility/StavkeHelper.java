/*
 * Builds and saves document line items from an article code, quantity, prices, discounts and tax.
 * snimiStavku validates the input, fills missing tax and package data from the article through
 * DBHandler, computes rounded line totals by one of two pricing modes, and then inserts or updates
 * the item. preracunStavke repeats the same arithmetic for display without saving. isBroj parses
 * numeric text fields and falls back to a default value.
 */
package ba.eline.android.ami.utility;

import android.text.Editable;

import ba.eline.android.ami.klase.Artikal;
import ba.eline.android.ami.klase.Popusti;
import ba.eline.android.ami.klase.Povratna;
import ba.eline.android.ami.klase.Stavka;
import ba.eline.android.ami.sqlite.DBHandler;

public class StavkeHelper {

    /**
     * Returns an empty string on success. When the code is empty, the article is missing or the
     * quantity is zero, it returns the validation messages joined together, each starting with a
     * newline and a dash, and nothing is saved.
     */
    public static String snimiStavku(String _firma, String _sifra, double kolicina, double porez, String _tarifa, boolean imamPakKolicinu,
                                     int _nalogID, int _rmz, String nazivArt, String unesenBarkod, double zadVPC, double zadMPC, Popusti kompletniPopusti,
                                     int nacinObracuna, boolean imamPrimNovuStavku, String dodatniOpis) {
        double decMPV;
        double decVPV;
        double decPakovanje = 1;
        double porezStavke = -1;
        StringBuilder builderPoruka = new StringBuilder();
        if (_sifra.equals("")) {
            builderPoruka.append("\n - Unesite ili odaberite šifru artikla.");
        }
        // porez -1 znaci da podatke treba uzeti iz artikla
        if (porez == -1) {
            Artikal myArtikal = DBHandler.DajArtikalStaFaliZaStavku(_firma, _sifra);
            if (myArtikal == null) {
                // Skipping an empty code here keeps the same message from being added twice.
                if (!_sifra.equals("")) {
                    builderPoruka.append("\n - Unesite ili odaberite šifru artikla.");
                }
            }
            else {
                porezStavke = myArtikal.getPorezPos();
                _tarifa = myArtikal.getTarifa();
                decPakovanje = myArtikal.getPakovanje();
            }
        }
        else {
            porezStavke = porez;
        }

        double ldblPopustUk = kompletniPopusti.getUkupnoPopust();
        if (kolicina == 0) {
            builderPoruka.append("\n - Količina ne može biti nula (0).");
        }
        if(builderPoruka.length() > 0) {
            return builderPoruka.toString();
        }
        else {
            // With imamPakKolicinu, the entered quantity counts packages, so 3 packages of 12
            // become 36 units.
            if (imamPakKolicinu) {
                kolicina = decPakovanje * kolicina;
            }
            Stavka novaStavkaPresAkcije = new Stavka();;
            novaStavkaPresAkcije.setId(_nalogID);
            novaStavkaPresAkcije.setRmzid(_rmz);
            novaStavkaPresAkcije.setSifra(_sifra);
            novaStavkaPresAkcije.setNazivArtikla(nazivArt);
            novaStavkaPresAkcije.setUnesenibarkod(unesenBarkod);
            novaStavkaPresAkcije.setIzlaz(kolicina);
            novaStavkaPresAkcije.setVpc(zadVPC);
            novaStavkaPresAkcije.setMpc(zadMPC);
            novaStavkaPresAkcije.setTarifa(_tarifa);
            // Mode 2 starts from the tax-inclusive price. Example: 2 × 11.70 = 23.40, a 10 %
            // discount gives 21.06, the tax part at 17 % is 21.06·17/117 = 3.06, and the net total
            // is 18.00. Each total is rounded to two decimals at every step.
            if (nacinObracuna == 2) {
                double mpvBs = Math.round((zadMPC * kolicina) * 100.0) / 100.0;
                decMPV = Math.round((mpvBs - ((mpvBs * ldblPopustUk) / 100)) * 100.0) / 100.0;
                double vpvPdv =  ((porezStavke != 0) ? (decMPV * porezStavke) / (porezStavke + 100) : 0);
                decVPV = Math.round((decMPV - vpvPdv) * 100.0) / 100.0;
                vpvPdv = ((kolicina != 0) ? vpvPdv / kolicina : 0);
                // From here on, porezStavke holds the tax amount per unit rather than the rate
                // (3.06 / 2 = 1.53), and that is what setPorez stores.
                porezStavke = vpvPdv;
            }
            else {
                // Other modes start from the net price. Example: 2 × 10.00 = 20.00, minus the
                // discount amount of 2.00 rounded to cents, gives 18.00 net. Adding 17 % tax of
                // 3.06 gives 21.06 gross, and again 1.53 tax per unit.
                double porezBrojnik = ((zadVPC * kolicina ) - Math.round(((zadVPC*kolicina) * ldblPopustUk / 100.0) * 100.0)/100.0);
                //ovo je svakako VPV
                decVPV = Math.round((porezBrojnik) * 100.0) / 100.0;
                double vpvPdv =  ((porezStavke != 0) ? (decVPV*porezStavke)/100.0 : 0);
                //ovo je MPV
                decMPV = Math.round((vpvPdv + decVPV) * 100.0) / 100.0;
                vpvPdv =  ((kolicina != 0) ? vpvPdv / kolicina : 0);
                porezStavke = vpvPdv;
            }
            novaStavkaPresAkcije.setPopust1(kompletniPopusti.getPrvi());
            novaStavkaPresAkcije.setPopust2(kompletniPopusti.getDrugi());
            novaStavkaPresAkcije.setPopust3(kompletniPopusti.getTreci());
            novaStavkaPresAkcije.setPopust4(kompletniPopusti.getCetvrti());
            novaStavkaPresAkcije.setPopustpos(ldblPopustUk);
            novaStavkaPresAkcije.setPorez(porezStavke);
            novaStavkaPresAkcije.setVpv(decVPV);
            novaStavkaPresAkcije.setMpv(decMPV);
            novaStavkaPresAkcije.setDodatniOpis(dodatniOpis);
            // A new item takes the row id returned by the insert. Otherwise the item, whose id was
            // set to _nalogID, is passed to DBHandler.UpdateStavka.
            if (imamPrimNovuStavku) {
                long idStavke = DBHandler.NewStavka(novaStavkaPresAkcije);
                novaStavkaPresAkcije.setId((int) idStavke);
            }
            else {
                DBHandler.UpdateStavka(novaStavkaPresAkcije);
            }
            return "";
        }
    }


    /**
     * Same arithmetic and rounding as snimiStavku, but with no validation and no saving. Only the
     * line totals are returned. A missing article while stopaPoreza is -1 gives 0.0 for both
     * totals.
     */
    public static Povratna preracunStavke(String _firma, String _sifra, double stopaPoreza, boolean imamPakKolicinu, int nacinObracuna,
                                        double zadVPC, double zadMPC, double kolicina, double popustUk) {
        Povratna povratna = new Povratna();
        double decMPV = 0;
        double decVPV = 0;
        double decPakovanje = 1;
        if (stopaPoreza == -1) {
            Artikal myArtikal = DBHandler.DajArtikalStaFaliZaStavku(_firma, _sifra);
            if(myArtikal == null) {
                povratna.decMPV = 0.0;
                povratna.decVPV = 0.0;
                return povratna;
            }
            stopaPoreza = myArtikal.getPorezPos();
            decPakovanje = myArtikal.getPakovanje();
        }
        if (imamPakKolicinu) {
            kolicina = decPakovanje * kolicina;
        }
        // Unlike snimiStavku, this derives no per-unit tax and reads no tariff; it fills only the
        // two totals.
        if (nacinObracuna == 2) {
            //mpc
            double mpvBs = Math.round((kolicina * zadMPC) * 100.0) / 100.0;
            decMPV = Math.round((mpvBs - ((mpvBs * popustUk) / 100)) * 100.0) / 100.0;
            double vpvPdv =  ((stopaPoreza != 0) ? (decMPV * stopaPoreza) / (stopaPoreza + 100) : 0);
            decVPV = Math.round((decMPV - vpvPdv) * 100.0) / 100.0;
        }
        else {
            double porezBrojnik = ((zadVPC * kolicina)-Math.round(((zadVPC* kolicina) * popustUk / 100.0)*100.0)/100.0);
            //ovo je svakako VPV
            decVPV = Math.round(porezBrojnik * 100.0) / 100.0;
            double vpvPdv =  ((stopaPoreza != 0) ? (decVPV * stopaPoreza) / 100.0 : 0);
            decMPV = vpvPdv + decVPV;
            try {
                decMPV = Math.round(100.0 * decMPV )/100.0;
            }
            catch (Exception exc) {
                exc.printStackTrace();
            }
        }
        povratna.decMPV = decMPV;
        povratna.decVPV = decVPV;
        return povratna;
    }

    /**
     * Returns the parsed number, or _zadano when the text is null, empty or not a valid number;
     * "abc" with a default of 1 gives 1.0.
     */
    public static double isBroj(Editable s, int _zadano) {
        double vracam = _zadano;
        if (s != null) {
            try {
                vracam = Double.parseDouble(s.toString());
            } catch (NumberFormatException nfe) {
                //ostavlja zadanu vrijednost
            }
        }
        return vracam;
    }

}
