package ba.eline.android.ami.retrofitbaza;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * No credentials; every request goes to the network and nothing is stored.
 */
public class TotalNoCacheInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request().newBuilder()
                .header("Cache-Control", "no-cache, no-store")
                .build();
        return chain.proceed(request);
    }
}
