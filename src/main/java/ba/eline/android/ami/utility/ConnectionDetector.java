package ba.eline.android.ami.utility;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class ConnectionDetector {
    private final Context _context;

    public ConnectionDetector(Context context){
        this._context = context;
    }

    //Provjera da li je uređaj priključen na internet
    public int isConnectedToInternet() {
        int EndString = 0; // Ako je 0 onda nema nikakve konekcije, 1 ako ima klasičan internet, 2 ako ima wi-fi
        ConnectivityManager connectivityManager = (ConnectivityManager) _context.getSystemService(Context.CONNECTIVITY_SERVICE );
        // Any active network other than Wi-Fi or mobile, such as ethernet, is reported as 0, the
        // same as no connection.
        try {
            NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
            if (activeNetworkInfo != null) {
                // Provjerimo da li je aktivna mreža wi-fi ili mreža preko operatera
                if ( activeNetworkInfo.getType()== ConnectivityManager.TYPE_WIFI ) {
                    EndString = 2;
                } else if ( activeNetworkInfo.getType()== ConnectivityManager.TYPE_MOBILE ) {
                    EndString = 1;
                }
            }
        }catch (NullPointerException e){
            e.printStackTrace();
        }
        return EndString;
    }
}
