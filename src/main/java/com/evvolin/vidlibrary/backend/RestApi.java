/*
 * Retrofit endpoints whose full path is passed per call through @Url and resolved against the
 * client's base URL. Only getStatus converts its body to EvvolinModel; the rest return the raw
 * ResponseBody.
 */
package com.evvolin.vidlibrary.backend;

import com.evvolin.vidlibrary.model.EvvolinModel;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Url;

public interface RestApi {

    @GET
    public Call<EvvolinModel> getStatus(@Url String url);

    @GET
    Call<ResponseBody> getStatusResponse(@Url String url);

    @GET
    Call<ResponseBody> liveTvAuthUrl(@Url String param);

    @GET
    Call<ResponseBody> pollRequestStatus(@Url String url);
    @GET
    Call<ResponseBody> downloadFile(@Url String fileUrl);
}
