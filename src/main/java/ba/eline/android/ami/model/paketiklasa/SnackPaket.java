/*
 * Holds a String Poruka and an int DuzinaTrajanja as public fields. The constructor sets them, but
 * any code can overwrite them directly.
 */
package ba.eline.android.ami.model.paketiklasa;

public class SnackPaket {

    public SnackPaket(String poruka, int duzinaTrajanja) {
        Poruka = poruka;
        DuzinaTrajanja = duzinaTrajanja;
    }

    public String Poruka;
    public int DuzinaTrajanja;
}
