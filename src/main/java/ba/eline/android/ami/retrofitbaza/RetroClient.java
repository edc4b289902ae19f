/*
 * Builds Retrofit instances for the company server at the session's firm URL plus "bl/", and for
 * one fixed external site. Each factory pairs an OkHttp client, with its own timeouts and one
 * interceptor, with a Gson converter. The session's URL and credentials are read at call time.
 * Only getRetroClient keeps its instance for reuse. Only getBAClient attaches the disk cache from
 * getBACache.
 */
package ba.eline.android.ami.retrofitbaza;

import ba.eline.android.ami.AppControler;
import ba.eline.android.ami.sistem.SessionManager;
import ba.eline.android.ami.utility.UtilsHttp;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.ConnectionSpec;
import okhttp3.Credentials;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetroClient {

    /**
     * Built on the first getRetroClient call and reused after it, so later changes to the
     * session's firm URL do not reach it.
     */
    private static Retrofit retroClient = null;

    /**
     * Created lazily by getBACache and then shared.
     */
    private static Cache baCache = null;

    private RetroClient() {}

    public static Retrofit getRetroClient() {
        if (retroClient == null) {

            // Retrofit requires a base URL ending in "/", which the "bl/" suffix provides.
            String url = SessionManager.getInstance().getFirmaurl() + "bl/";

            // Only this client parses dates with this pattern; Z expects a numeric zone such as
            // +0100. The other factories use Gson's default date handling.
            Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd'T'HH:mm:ssZ").create();

            // Restricting the protocol list to HTTP/1.1 keeps OkHttp from negotiating HTTP/2.
            ArrayList<Protocol> al = new ArrayList<>();
            al.add(Protocol.HTTP_1_1);

            OkHttpClient client = new OkHttpClient.Builder()
                    .readTimeout(90, TimeUnit.SECONDS)
                    .connectTimeout(90, TimeUnit.SECONDS)
                    .protocols(al)
                    .connectionSpecs(Arrays.asList(ConnectionSpec.MODERN_TLS, ConnectionSpec.COMPATIBLE_TLS))
                    .addInterceptor(new CacheInterceptor())
                    .build();

            // Stored in the static field, so every later call returns this same instance.
            retroClient =
                    new Retrofit.Builder()
                            .baseUrl(url)
                            .addConverterFactory(GsonConverterFactory.create(gson))
                            .client(client)
                            .build();
        }
        return retroClient;
    }


    /**
     * Builds a new client on every call, with no disk cache, a 60-second connect timeout and the
     * TotalNoCacheInterceptor.
     */
    public static Retrofit getRetroNoCacheClient() {

        String url = SessionManager.getInstance().getFirmaurl() + "bl/";

        ArrayList<Protocol> al = new ArrayList<>();
        al.add(Protocol.HTTP_1_1);

        OkHttpClient client = new OkHttpClient.Builder()
                .readTimeout(90, TimeUnit.SECONDS)
                .connectTimeout(60, TimeUnit.SECONDS)
                .protocols(al)
                .connectionSpecs(Arrays.asList(ConnectionSpec.MODERN_TLS, ConnectionSpec.COMPATIBLE_TLS))
                .addInterceptor(new TotalNoCacheInterceptor())
                .build();

        return new Retrofit.Builder()
                .baseUrl(url)
                .addConverterFactory(GsonConverterFactory.create())
                .client(client)
                .build();

    }


    /**
     * Uses 240-second reads for slow authenticated calls, but fails fast with a 10-second connect
     * timeout.
     */
    public static Retrofit getAuthClient() {

        ArrayList<Protocol> al = new ArrayList<>();
        al.add(Protocol.HTTP_1_1);

        String url = SessionManager.getInstance().getFirmaurl() + "bl/";

        // Produces a "Basic " header value holding the base64 of "username:password" from the
        // session.
        String credentials = Credentials.basic(SessionManager.getInstance().getUsername(), SessionManager.getInstance().getPass());

        // The credentials reach each request through AuthInterceptor rather than through an OkHttp
        // authenticator.
        OkHttpClient client = new OkHttpClient.Builder()
                .readTimeout(240, TimeUnit.SECONDS)
                .connectTimeout(10, TimeUnit.SECONDS)
                .protocols(al)
                .connectionSpecs(Arrays.asList(ConnectionSpec.MODERN_TLS, ConnectionSpec.COMPATIBLE_TLS))
                .addInterceptor(new AuthInterceptor(credentials))

                .build();

        return new Retrofit.Builder()
                .baseUrl(url)
                .addConverterFactory(GsonConverterFactory.create())
                .client(client)
                .build();

    }

    /**
     * Same as the one-argument form with an empty user, so no KorisnikX header is sent.
     */
    public static Retrofit getAuthNoCacheClient() {

        return getAuthNoCacheClient("");

    }


    public static Retrofit getAuthNoCacheClient(String prosljedjeniKorisnik) {

        String baseUrl = SessionManager.getInstance().getFirmaurl() + "bl/";

        String credentials = Credentials.basic(SessionManager.getInstance().getUsername(), SessionManager.getInstance().getPass());

        // No protocol list is set here, so OkHttp's default protocols apply, unlike the other
        // factories.
        OkHttpClient client = new OkHttpClient.Builder()
                .readTimeout(240, TimeUnit.SECONDS)
                .connectTimeout(10, TimeUnit.SECONDS)
                .connectionSpecs(
                        Arrays.asList(ConnectionSpec.MODERN_TLS,
                                ConnectionSpec.COMPATIBLE_TLS))
                .addInterceptor(new AuthNoCacheInterceptor(credentials, prosljedjeniKorisnik))

                .build();

        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .client(client)
                .build();

    }

    /**
     * Targets a fixed external host instead of the session's firm URL.
     */
    public static Retrofit getBAClient() {

        String putanja = UtilsHttp.BLKombinujURL("www.eline.ba*ba*");

        // Lenient parsing lets this client accept JSON that strict Gson would reject.
        Gson gson = new GsonBuilder().setLenient().create();


        ArrayList<Protocol> al = new ArrayList<>();
        al.add(Protocol.HTTP_1_1);

        // 10 MB response cache
        OkHttpClient client = new OkHttpClient.Builder()
                .cache(getBACache())
                .readTimeout(120, TimeUnit.SECONDS)
                .connectTimeout(60, TimeUnit.SECONDS)
                .protocols(al)
                .connectionSpecs(
                        Arrays.asList(ConnectionSpec.MODERN_TLS,
                                ConnectionSpec.COMPATIBLE_TLS))
                .addInterceptor(new TotalNoCacheInterceptor())

                .build();

        return new Retrofit.Builder()
                .baseUrl(putanja)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .client(client)
                .build();

    }


    /** One disk cache for the cache directory, shared by every client built on it. */
    public static synchronized Cache getBACache() {
        // synchronized keeps two threads from each creating a Cache over the same directory.
        if (baCache == null) {
            // 10485760 bytes is 10 × 1024 × 1024, that is 10 MB.
            baCache = new Cache(AppControler.getInstance().getCacheDir(), 10485760L);
        }
        return baCache;
    }


    /**
     * Uses 240-second connect and read timeouts for long-running calls, and builds a new instance
     * on every call.
     */
    public static Retrofit getRetroDugiClient() {

        String url = SessionManager.getInstance().getFirmaurl() + "bl/";

        ArrayList<Protocol> al = new ArrayList<>();
        al.add(Protocol.HTTP_1_1);

        OkHttpClient client =new OkHttpClient.Builder()
                .readTimeout(240, TimeUnit.SECONDS)
                .connectTimeout(240, TimeUnit.SECONDS)
                .protocols(al)
                .connectionSpecs(Arrays.asList(ConnectionSpec.MODERN_TLS, ConnectionSpec.COMPATIBLE_TLS))
                .addInterceptor(new CacheInterceptor())
                .build();

        return new Retrofit.Builder()
                .baseUrl(url)
                .addConverterFactory(GsonConverterFactory.create())
                .client(client)
                .build();
    }

    /**
     * Same as getRetroClient's settings, except for a 60-second connect timeout and default Gson.
     * It builds a new instance on each call.
     */
    public static Retrofit getRetroCacheClient() {

        String url = SessionManager.getInstance().getFirmaurl() + "bl/";

        ArrayList<Protocol> al = new ArrayList<>();
        al.add(Protocol.HTTP_1_1);

        OkHttpClient client = new OkHttpClient.Builder()
                .readTimeout(90, TimeUnit.SECONDS)
                .connectTimeout(60, TimeUnit.SECONDS)
                .protocols(al)
                .connectionSpecs(Arrays.asList(ConnectionSpec.MODERN_TLS, ConnectionSpec.COMPATIBLE_TLS))
                .addInterceptor(new CacheInterceptor())

                .build();


        return new Retrofit.Builder()
                .baseUrl(url)
                .addConverterFactory(GsonConverterFactory.create())
                .client(client).build();

    }

}
