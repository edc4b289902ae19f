package ba.eline.android.ami.retrofitbaza;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * Sends the credential as Authorization and AuthorizationX, like AuthNoCacheInterceptor, without
 * KorisnikX and without touching the cache policy.
 */
public class AuthInterceptor implements Interceptor {

    private String authToken;

    public AuthInterceptor(String token) {
        this.authToken = token;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        return chain.proceed(AuthNoCacheInterceptor.sPrijavom(chain.request().newBuilder(), authToken).build());
    }
}
