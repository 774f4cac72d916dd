/*
 * Wraps one Retrofit client for GET requests whose caller supplies the whole URL. A public method
 * picks the Retrofit call by the expected body type, enqueues it, and hands the answer to a
 * ResponseCallback that carries the caller's listener and request code. Retrofit runs the request
 * on its own threads and delivers through MainThreadExecutor, so listeners may touch views. The
 * client, its Gson and the AppApi proxy are built once, when the class loads.
 */
package com.zalnevex.live.controller.api;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.zalnevex.live.model.SecondaryStream;
import com.zalnevex.live.model.VideoDetailsSubClass;

import java.util.ArrayList;
import java.util.concurrent.Executor;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.GET;
import retrofit2.http.Url;

/**
 * Makes the app's GET requests. Every request carries its full URL, and its answer goes to the
 * given callback on the main thread with the caller's request code: onSuccess with the parsed body
 * for a 2xx answer, onFailure for a network error, a non-2xx answer or a body that does not parse.
 */
public class APIRequestHandler {

    private static final String TAG = APIRequestHandler.class.getSimpleName();
    /**
     * Built eagerly at class load, so the Retrofit client exists before the first request.
     */
    private static APIRequestHandler mInstance = new APIRequestHandler();
    private Retrofit mRetrofit;
    private AppApi mAppApi;

    /**
     * Every method takes the full URL through @Url, so the base URL below is never requested.
     */
    interface AppApi {

        @GET
        Call<ResponseBody> getRawResponse(@Url String url);

        @GET
        Call<SecondaryStream> getSecondaryStream(@Url String url);

        @GET
        Call<ArrayList<VideoDetailsSubClass>> getVideoDetails(@Url String url);
    }

    private APIRequestHandler() {
        // Gson reads any Date field in the parsed models with this pattern, including a numeric
        // zone offset such as +0000.
        Gson gson = new GsonBuilder()
                .setDateFormat("yyyy-MM-dd'T'HH:mm:ssZ")
                .create();

        // Retrofit requires a base URL ending in a slash, even though the @Url methods replace it
        // entirely.
        mRetrofit = new Retrofit.Builder()
                .baseUrl("http://media.example/").
                        addConverterFactory(GsonConverterFactory.create(gson))
                .callbackExecutor(new MainThreadExecutor())
                .build();
        mAppApi = mRetrofit.create(AppApi.class);
    }

    public static APIRequestHandler getInstance() {
        return mInstance;
    }

    /**
     * Answers with the okhttp3.ResponseBody, already read into memory, for the caller to parse.
     */
    public void getRawResponseFromUrl(String url, ApiHandlerCallBack callBack, int requestType) {
        Log.d(TAG, "getRawResponseFromUrl: " + requestType + " " + url);
        // enqueue returns at once; the answer arrives later through ResponseCallback.
        mAppApi.getRawResponse(url).enqueue(new ResponseCallback<ResponseBody>(callBack, requestType));
    }

    /**
     * Answers with the live event answer parsed as a SecondaryStream.
     */
    public void getSecondaryStreamResponse(String url, ApiHandlerCallBack callBack, int requestType) {
        Log.d(TAG, "getSecondaryStreamResponse: " + requestType + " " + url);
        mAppApi.getSecondaryStream(url).enqueue(new ResponseCallback<SecondaryStream>(callBack, requestType));
    }

    /**
     * Answers with the JSON array of videos parsed as an ArrayList of VideoDetailsSubClass.
     */
    public void getVdeoDetailsResponse(String url, ApiHandlerCallBack callBack, int requestCode) {
        Log.d(TAG, "getVdeoDetailsResponse: " + requestCode + " " + url);
        // The same request code comes back in the callback, so a screen can route several lists
        // through one listener.
        mAppApi.getVideoDetails(url).enqueue(new ResponseCallback<ArrayList<VideoDetailsSubClass>>(callBack, requestCode));
    }

    /**
     * Runs the callbacks on the main thread. Retrofit picks its Android main-thread executor only
     * on a Dalvik VM, so it is named here to hold on every runtime.
     */
    private static class MainThreadExecutor implements Executor {

        /**
         * Bound to the main looper, so post queues the runnable behind whatever the main thread is
         * doing.
         */
        private final Handler mHandler = new Handler(Looper.getMainLooper());

        @Override
        public void execute(Runnable runnable) {
            mHandler.post(runnable);
        }
    }

    /**
     * Passes one Retrofit answer on to the app's callback. A null URL or one that cannot be parsed
     * also arrives here, through onFailure.
     */
    private static class ResponseCallback<T> implements Callback<T> {

        private final ApiHandlerCallBack mCallBack;
        private final int mRequestType;

        ResponseCallback(ApiHandlerCallBack callBack, int requestType) {
            mCallBack = callBack;
            mRequestType = requestType;
        }

        @Override
        public void onResponse(Call<T> call, Response<T> response) {
            // isSuccessful is true for codes 200 to 299. Retrofit gives a null body for 204 and
            // 205, so onSuccess can receive null.
            if (response.isSuccessful()) {
                mCallBack.onSuccess(response.body(), mRequestType);
            } else {
                Log.e(TAG, "onResponse: " + mRequestType + " HTTP " + response.code());
                // The error body is not read; the listener learns only that the request failed.
                mCallBack.onFailure(mRequestType);
            }
        }

        @Override
        public void onFailure(Call<T> call, Throwable t) {
            // Also reached when the converter throws while parsing a 2xx body.
            Log.e(TAG, "onFailure: " + mRequestType, t);
            mCallBack.onFailure(mRequestType);
        }
    }
}
