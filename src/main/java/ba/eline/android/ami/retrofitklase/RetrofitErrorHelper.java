/*
 * Turns an HTTP status code into a localized message from string resources.
 */
package ba.eline.android.ami.retrofitklase;

import android.content.Context;

import ba.eline.android.ami.AppControler;
import ba.eline.android.ami.R;

public class RetrofitErrorHelper {

    /**
     * Code 404 picks generic_server_down and any other code, such as 500, picks generic_error,
     * resolved through the given Context.
     */
    public static String getMessage(String message, int code, Context context) {
        switch (code) {
            case 404:
                return context.getResources().getString(R.string.generic_server_down);
            default:
                return context.getResources().getString(R.string.generic_error);
        }
    }
    /**
     * Same mapping, but reads resources through AppControler.getInstance(), so no Context is
     * needed.
     */
    public static String getMessage(int code) {
        switch (code) {
            case 404:
                return AppControler.getInstance().getResources().getString(R.string.generic_server_down);
            default:
                return AppControler.getInstance().getResources().getString(R.string.generic_error);
        }
    }

}
