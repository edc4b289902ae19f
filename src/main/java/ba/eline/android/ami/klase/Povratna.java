/*
 * Carries two nullable Double values, decMPV and decVPV, as public fields with no behaviour.
 */
package ba.eline.android.ami.klase;

public class Povratna {
	public Double decMPV;
	public Double decVPV;
}
