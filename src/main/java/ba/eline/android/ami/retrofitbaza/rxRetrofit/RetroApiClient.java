/*
 * Builds Retrofit clients with RxJava2 call adapters and Gson converters. getRXClientNoCache keeps
 * one shared client whose base URL and basic-auth credentials come from SessionManager and reach
 * NoCacheRxInterceptor through initOkHttp. getBARXClient builds a fresh client with lenient JSON
 * parsing on each call.
 */
package ba.eline.android.ami.retrofitbaza.rxRetrofit;

import ba.eline.android.ami.retrofitbaza.RetroClient;
import ba.eline.android.ami.retrofitbaza.TotalNoCacheInterceptor;
import ba.eline.android.ami.sistem.SessionManager;
import ba.eline.android.ami.utility.UtilsHttp;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import okhttp3.ConnectionSpec;
import okhttp3.Credentials;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetroApiClient {

    private static Retrofit retroRXClient = null;

    /**
     * Only the first call builds the client; later calls return it unchanged, so the URL_SERVISA
     * argument and the session values read on that first call stay in effect.
     */
    public static Retrofit getRXClientNoCache(String URL_SERVISA){
        // Retrofit requires a base URL ending in '/'; a Firmaurl value X gives X/bl/, under which
        // RetroApiService's relative paths resolve.
        String URL_BAZE = SessionManager.getInstance().getFirmaurl() + "bl/" ;
        if (retroRXClient==null) {
            retroRXClient = new Retrofit.Builder()
                    .baseUrl(URL_BAZE)
                    .client(initOkHttp(URL_SERVISA))
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
        }
        return retroRXClient;
    }

    /* BA */
    public static Retrofit getBARXClient() {
        String URL_BAZE = UtilsHttp.BLKombinujURL("www.vendor.example*ba*");

        // A new client is built on each call, sharing RetroClient's 10,485,760-byte cache.
        OkHttpClient okClient = new OkHttpClient.Builder()
                .cache(RetroClient.getBACache())
                .readTimeout(90, TimeUnit.SECONDS)
                .connectTimeout(10, TimeUnit.SECONDS)
                .writeTimeout(60, TimeUnit.SECONDS)
                .connectionSpecs(Arrays.asList(ConnectionSpec.MODERN_TLS, ConnectionSpec.COMPATIBLE_TLS))
                .addInterceptor(new TotalNoCacheInterceptor())
                .build();

        // Lenient parsing lets Gson accept JSON that strict mode rejects, such as unquoted names
        // or single-quoted strings.
        Gson gson = new GsonBuilder().setLenient().create();

        return new Retrofit.Builder()
                .baseUrl(URL_BAZE)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create(gson))
                .client(okClient)
                .build();
    }

    private static OkHttpClient initOkHttp(String URL_SERVISA){
        // Credentials.basic yields the value of a Basic Authorization header, built from the
        // session username and password.
        String credentials = Credentials.basic(SessionManager.getInstance().getUsername(),
                SessionManager.getInstance().getPass());

        // Only TLS connection specs are listed, so OkHttp refuses plain http base URLs.
        OkHttpClient client = new OkHttpClient.Builder()
                .readTimeout(90, TimeUnit.SECONDS)
                .writeTimeout(90, TimeUnit.SECONDS)
                .connectTimeout(10, TimeUnit.SECONDS)
                .connectionSpecs(Arrays.asList(ConnectionSpec.MODERN_TLS, ConnectionSpec.COMPATIBLE_TLS))
                .addInterceptor(new NoCacheRxInterceptor(credentials, URL_SERVISA))
                .build();

        return client;
    }
}
