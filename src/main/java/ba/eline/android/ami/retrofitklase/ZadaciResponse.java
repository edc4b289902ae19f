/*
 * Reply holder for broj, error_msg and tipovi, with Gson reading tipovi into a list of
 * TipoviZadataka.
 */
package ba.eline.android.ami.retrofitklase;

import ba.eline.android.ami.klase.TipoviZadataka;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ZadaciResponse {
        @SerializedName("broj")
        private int broj ;
        @SerializedName("error_msg")
        private String greska ;
        /**
         * Field and key share the name tipovi, yet the annotation keeps the key fixed if the field
         * is renamed; an absent key leaves it null.
         */
        @SerializedName("tipovi")
        private List<TipoviZadataka> tipovi;

        public int getBroj() {
                return broj;
        }

        public void setBroj(int broj) {
                this.broj = broj;
        }

        public String getGreska() {
                return greska;
        }

        public void setGreska(String greska) {
                this.greska = greska;
        }

        public List<TipoviZadataka> getTipovi() {
                return tipovi;
        }

        public void setTipovi(List<TipoviZadataka> tipovi) {
                this.tipovi = tipovi;
        }
}
