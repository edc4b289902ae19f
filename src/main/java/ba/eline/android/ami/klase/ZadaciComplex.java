/*
 * Pairs an int count, broj, with a list of TipoviZadataka. The setter stores the given list
 * reference and the getter returns that same reference.
 */
package ba.eline.android.ami.klase;

import java.util.List;

public class ZadaciComplex {

    private int broj;

    private List<TipoviZadataka> listaTipova;

    public int getBroj() {
        return broj;
    }

    public void setBroj(int broj) {
        this.broj = broj;
    }

    public List<TipoviZadataka> getListaTipova() {
        return listaTipova;
    }

    public void setListaTipova(List<TipoviZadataka> listaTipova) {
        this.listaTipova = listaTipova;
    }
}
