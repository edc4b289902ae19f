/*
 * Declares a class that cannot be instantiated and has no members.
 */
package ba.eline.android.ami.retrofitbaza;

public class RetroGenerator {

    private RetroGenerator() {

    }

}
