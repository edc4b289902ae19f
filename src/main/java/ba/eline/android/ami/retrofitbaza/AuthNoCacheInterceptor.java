/*
 * Adds the shared credential headers to every outgoing request, then sets a Cache-Control header
 * chosen by current connectivity. When a user name was passed in, it also adds that value as a
 * KorisnikX header before the request continues down the chain.
 */
package ba.eline.android.ami.retrofitbaza;

import ba.eline.android.ami.AppControler;
import ba.eline.android.ami.utility.ConnectionDetector;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class AuthNoCacheInterceptor implements Interceptor {

    private String authToken;
    /**
     * An empty value means no KorisnikX header is added; the one-argument constructor keeps it
     * empty.
     */
    private String prosljedjeniKorisnik = "";

    public AuthNoCacheInterceptor(String token) {
        this.authToken = token;
    }

    public AuthNoCacheInterceptor(String token, String korisnik) {
        this.authToken = token;
        this.prosljedjeniKorisnik = korisnik;
    }

    /** The credential headers, also for AuthInterceptor and NoCacheRxInterceptor. */
    public static Request.Builder sPrijavom(Request.Builder builder, String authToken) {
        // header() replaces any earlier value with the same name, so applying these headers twice
        // does not duplicate them.
        return builder
                .header("Authorization", authToken)
                .header("X-Sarajevo", "<X_SARAJEVO_VALUE>")
                .header("AuthorizationX", authToken);
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request.Builder builder = sPrijavom(chain.request().newBuilder(), authToken);

        ConnectionDetector connectionDetectorSA = new ConnectionDetector(AppControler.getInstance());
        // Any nonzero result from the detector counts as connected.
        boolean isInternetAvailable = connectionDetectorSA.isConnectedToInternet() != 0;

        if (!isInternetAvailable) {
            // Offline, the request asks only for a cached response, and accepts one up to 60
            // seconds stale.
            builder
                    .header("Cache-Control", "public, only-if-cached, max-stale=" + 60)
                    .build();
        } else {
            builder
                    .header("Cache-Control","no-cache")
                    .build();
        }

        // The user header is only sent when a non-empty user was given to the constructor.
        if (!prosljedjeniKorisnik.equals("")){
            builder.header("KorisnikX", prosljedjeniKorisnik);
        }

        return chain.proceed(builder.build());

    }
}
