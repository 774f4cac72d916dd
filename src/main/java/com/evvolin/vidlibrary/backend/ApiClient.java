/*
 * Keeps one process-wide Retrofit client and its RestApi proxy, built lazily by init. Responses
 * are parsed by Gson using the given date pattern, and callbacks run on the Android main thread.
 * getApi returns null until init has run, and later init calls reuse the first client.
 */
package com.evvolin.vidlibrary.backend;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.evvolin.vidlibrary.utils.MyLog;
import com.evvolin.vidlibrary.utils.Utils;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiClient {
    private static final String TAG = ApiClient.class.getSimpleName();
    /**
     * Created eagerly when the class loads; the private constructor stops other instances.
     */
    private static ApiClient mApiClient = new ApiClient();
    private RestApi mRestApi;
    private Retrofit mRetrofit;

    private ApiClient() {
        MyLog.d(TAG, " baseUrl : http://media.example/prod/channel/channel_app_multiple.status");
    }

    public static ApiClient getApiClient() {
        return mApiClient;
    }
    public void init() {
        if (mRetrofit == null) {
            Gson gson = new GsonBuilder()
                    .setDateFormat("yyyy-MM-dd'T'HH:mm:ssZ")
                    .create();

                mRetrofit = new Retrofit.Builder()
                        .baseUrl(Utils.hostUrl("http://media.example")).
                                addConverterFactory(GsonConverterFactory.create(gson))
                        .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                        .build();
            mRestApi = mRetrofit.create(RestApi.class);
        }
    }

    public RestApi getApi() {
        return mRestApi;
    }
}
