/*
 * OkHttp interceptor that adds Cache-Control: no-cache to every request. When the request URL
 * starts with urlServisa, it also lets AuthNoCacheInterceptor.sPrijavom add credentials to the
 * same builder before the request proceeds.
 */
package ba.eline.android.ami.retrofitbaza.rxRetrofit;

import ba.eline.android.ami.retrofitbaza.AuthNoCacheInterceptor;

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
        // A null service URL sends credentials nowhere. The prefix test keeps the token off
        // requests whose URL does not begin with the service URL.
        if (urlServisa != null && chain.request().url().toString().startsWith(urlServisa))
            AuthNoCacheInterceptor.sPrijavom(builder, authToken);
        return chain.proceed(builder.build());
    }
}
