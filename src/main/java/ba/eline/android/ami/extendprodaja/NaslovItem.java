package ba.eline.android.ami.extendprodaja;

/**
 * A TYPE_NASLOV row: the warehouse heading a group and the group's sum.
 */
public class NaslovItem extends ListItem {

    private String sklad;
    private double suma;

    public String getSklad() {
        return sklad;
    }

    public void setSklad(String sklad) {
        this.sklad = sklad;
    }

    public double getSuma() {
        return suma;
    }

    public void setSuma(double suma) {
        this.suma = suma;
    }

    @Override
    public int getType() {
        return TYPE_NASLOV;
    }
}
