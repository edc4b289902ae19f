/*
 * Application subclass that, at process start, stores itself in a static field and then prepares
 * the session singleton and its starting theme, so other components reach it through getInstance.
 */
package ba.eline.android.ami;

import androidx.multidex.MultiDexApplication;

import ba.eline.android.ami.sistem.SessionManager;

public class AppControler extends MultiDexApplication {

    public static final String TAG = "AMITago";

    private static volatile AppControler mInstance;

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned before the setup below runs, so getInstance already returns this object while
        // the session and theme are being prepared.
        mInstance = this;
        inicijalizirajSingltone();
    }

    private void inicijalizirajSingltone(){
        // The session singleton is initialized first and only then fetched through getInstance to
        // apply the starting theme.
        SessionManager.inicijaliziraj();
        SessionManager.getInstance().pocetnoPostavljanjeTeme();
    }

    public static AppControler getInstance() {
        if (mInstance == null) {
            synchronized (AppControler.class) {
                if (mInstance == null) {
                    mInstance = new AppControler();
                }
            }
        }
        return mInstance;
    }
}
