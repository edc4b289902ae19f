package ba.eline.android.ami.retrofitbaza.rxRetrofit;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Credentials as in AuthNoCacheInterceptor, sent only to the service's own URL, and no-cache on
 * every request.
 */
public class NoCacheRxInterceptor implements Interceptor {

    private String authToken;
    private String urlServisa;

    public NoCacheRxInterceptor(String token, String url) {
        this.authToken = token;
        this.urlServisa = url;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request.Builder builder = chain.request().newBuilder()
                .header("Cache-Control", "no-cache");
        if (urlServisa != null && chain.request().url().toString().startsWith(urlServisa)) {
            builder.header("Authorization", authToken)
                    .header("X-Sarajevo", "<X_SARAJEVO_VALUE>")
                    .header("AuthorizationX", authToken);
        }
        return chain.proceed(builder.build());
    }
}
