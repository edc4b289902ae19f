/*
 * Declares one Retrofit GET endpoint whose reply arrives as an RxJava Single.
 */
package ba.eline.android.ami.retrofitbaza.rxRetrofit;

import ba.eline.android.ami.retrofitklase.OdabirFirmiResponse;

import io.reactivex.Single;

import retrofit2.http.GET;
import retrofit2.http.Path;

public interface RetroApiService {

    /**
     * Retrofit percent-encodes username before substituting it for {user}.
     */
    @GET("RestApi.svc/Firme/{user}")
    Single<OdabirFirmiResponse> listaFirmi(@Path("user") String username);

}
