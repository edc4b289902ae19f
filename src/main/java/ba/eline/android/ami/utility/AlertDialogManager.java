package ba.eline.android.ami.utility;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;

import ba.eline.android.ami.R;

/**
 * Shows a simple dialog with one OK button. The icon is picked from the flags below. Every call
 * builds and shows a new dialog.
 */
public class AlertDialogManager {
    //flagovi za vrstu ikone
    //ovim flagom o dnosi se na neutralne poruke
    public static final int NEUTRAL = 0; // default

    //ovim flagom o dnosi se na uspjesne poruke
    public static final int SUCCESS = 1;

    //ovim flagom o dnosi se na neuspjesne poruke
    public static final int FAILED = 2;

    //ovim flagom o dnosi se na poruke upozorenja
    public static final int WARNING = 3;

    @SuppressWarnings("deprecation")
    public void showAlertDialog(Context context, String title, String message,
                                int flagIkone) {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(context);

        // Setting Dialog Title
        alertDialog.setTitle(title);

        //omogucavamo pozadinu
        alertDialog.setCancelable(true);

        // Setting Dialog Message
        alertDialog.setMessage(message);

        // Odredjujemo ikonu prikaza shodno flagu ikone koji
        // smo mu proslijedili iz ekrana sa koga ovdje dolazimo
        switch (flagIkone) {
            // NEUTRAL and WARNING share the exclamation icon. Any value outside 0 to 3 falls to
            // default and gets a separate warning icon.
            case SUCCESS:
                // Setting alert dialog icon
                alertDialog.setIcon(R.drawable.ic_check_black_24dp);
                break;
            case FAILED:
                // Setting alert dialog icon
                alertDialog.setIcon(R.drawable.ic_otkazi);
                break;
            case WARNING:
                // Setting alert dialog icon
                alertDialog.setIcon(R.drawable.ic_exclamation);
                break;
            case NEUTRAL:
                // Setting alert dialog icon
                alertDialog.setIcon(R.drawable.ic_exclamation);
                break;

            default:
                // Setting alert dialog icon
                alertDialog.setIcon(R.drawable.ic_warning_black_24dp);
                break;
        }

        // With a null listener, OK only dismisses the dialog.
        alertDialog.setNeutralButton("OK", null);
        alertDialog.show();
    }

    public void showAlertDialog(Context context, String message,
                                int flagIkone) {
        // The app name from resources is used as the title.
        showAlertDialog(context, context.getResources().getString(R.string.app_name), message, flagIkone);
    }

    public void showAlertDialog(Context context, String message) {
        // NEUTRAL shows the exclamation icon, with the app name as the title.
        showAlertDialog(context, context.getResources().getString(R.string.app_name), message, NEUTRAL);
    }

    /**
     * The listener keeps the given context and uses it to start the system location settings
     * screen. Cancelling only closes the dialog.
     */
    public static void showAlertZaSettings(final Context context){
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(context);

        alertDialog.setTitle("GPS postavke");
        alertDialog.setMessage("GPS nije upaljen. Da li " +
                "želite uključiti GPS?");
        // On pressing Settings button
        alertDialog.setPositiveButton(R.string.btn_postavke,
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog,int which) {
                        Intent intent = new Intent(
                                Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                        context.startActivity(intent);
                    }
                });
        // On pressing cancel button
        alertDialog.setNegativeButton(R.string.btn_otkazi,
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                });
        // Showing Alert Message
        alertDialog.show();
    }
}
