/*
 * Base for list entries whose getType value selects their row layout.
 */
package ba.eline.android.ami.extendprodaja;

public abstract class ListItem {

    public static final int TYPE_NASLOV =0;
    public static final int TYPE_GENERAL =1;

    abstract public int getType();
}
