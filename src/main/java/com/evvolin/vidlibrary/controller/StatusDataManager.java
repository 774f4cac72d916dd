/*
 * Fetches a status model from a fixed path over Retrofit and reports the outcome to a listener.
 * The constructor initialises the shared ApiClient and takes its RestApi. requestStatus enqueues
 * an asynchronous call and keeps it in mResponse so stop can cancel it. The listener gets true
 * with the data when a body arrives, and false with null otherwise.
 */
package com.evvolin.vidlibrary.controller;

import com.evvolin.vidlibrary.backend.ApiClient;
import com.evvolin.vidlibrary.backend.RestApi;
import com.evvolin.vidlibrary.model.EvvolinModel;
import com.evvolin.vidlibrary.utils.MyLog;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class StatusDataManager {
    private static final String TAG = "StatusDataManager";
    private RestApi mRestApi = null;
    private Call<EvvolinModel> mResponse = null;
    private OnStatusListener mListener;

    public interface OnStatusListener {
        void onStatusResult(boolean status, EvvolinModel statusData);
    }

    public StatusDataManager(OnStatusListener listener) {
        mListener = listener;
        ApiClient apiClient = ApiClient.getApiClient();
        apiClient.init();
        mRestApi = apiClient.getApi();
    }

    public void requestStatus() {
        MyLog.d(TAG, " baseUrl : http://status.example/prod/channel/channel_app_multiple.status");
        // Each request replaces mResponse, so stop cancels only the latest call.
        mResponse = mRestApi.getStatus("/prod/channel/channel_app_multiple.status");
        mResponse.enqueue(new Callback<EvvolinModel>() {
            @Override
            public void onResponse(Call<EvvolinModel> call, Response<EvvolinModel> response) {
                // Retrofit gives a null body for non-2xx responses, so server errors are reported
                // as false.
                EvvolinModel data = response.body();
                if (data != null) {
                    MyLog.d(TAG, " status : " + data.toString());
                    if (null != mListener) {
                        mListener.onStatusResult(true, data);
                    }
                } else {
                    if (null != mListener) {
                        mListener.onStatusResult(false, null);
                    }
                }
            }

            @Override
            public void onFailure(Call<EvvolinModel> call, Throwable t) {
                // Retrofit also lands here after a cancel, so stop reports a false result to the
                // listener.
                MyLog.e(TAG, " onFailure : ", t);
                if (null != mListener) {
                    mListener.onStatusResult(false, null);
                }
            }
        });
    }

    /**
     * Valid only after requestStatus has set mResponse.
     */
    public void stop() {
        mResponse.cancel();
    }


}
