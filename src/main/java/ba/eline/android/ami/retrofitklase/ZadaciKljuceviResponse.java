/*
 * Gson maps a reply's broj, error_msg and parovi keys into this object, with parovi becoming a
 * list of KljuceviParovi.
 */
package ba.eline.android.ami.retrofitklase;

import ba.eline.android.ami.klase.KljuceviParovi;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ZadaciKljuceviResponse {
        @SerializedName("broj")
        private int broj ;
        @SerializedName("error_msg")
        private String greska ;
        /**
         * The annotation ties the field to key parovi; with the key absent, listaParova stays
         * null, and getListaParova returns that null to callers.
         */
        @SerializedName("parovi")
        private List<KljuceviParovi> listaParova ;

        public int getBroj() {
            return broj;
        }
        public void setBroj(int broj) {
            this.broj = broj;
        }

        public List<KljuceviParovi> getListaParova() {
            return listaParova;
        }
        public void setListaParova(List<KljuceviParovi> listaParova) {
            this.listaParova = listaParova;
        }

        public String getGreska() {
            return greska;
        }
        public void setGreska(String greska) {
            this.greska = greska;
        }
}
