/*
 * Data binding property index with only _all, the zero id meaning every property.
 */
package ba.eline.android.ami;

public class BR {
  public static final int _all = 0;
}
