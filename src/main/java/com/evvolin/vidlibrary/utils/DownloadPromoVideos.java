/*
 * Downloads the promo video URLs one at a time into the app's cache directory and collects the
 * local file paths in URL order, through one shared instance. init must run first to set the
 * context, REST API and URL count. downloadPromoVideos enqueues the URL at mOffset. The callback
 * then writes the body to disk, appends the path or "" on a failed response, call or write,
 * advances the offset and calls downloadPromoVideos again. This chains until the offset passes the
 * count, when isPromoAvailable is set. stop cancels the pending call and sets a flag that halts
 * both the chain and the write loop.
 */
package com.evvolin.vidlibrary.utils;

import android.content.Context;

import com.evvolin.vidlibrary.backend.ApiClient;
import com.evvolin.vidlibrary.backend.RestApi;
import com.evvolin.vidlibrary.constants.EvvolinConstants;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * <b><font color="#800000">CLASS</font></b> : <em>DownloadPromoVideos</em>
 */
public class DownloadPromoVideos {

    /**
     * TAG.
     */
    private static final String TAG = "DownloadPromoVideos";

    /**
     * instance.
     */
    private static DownloadPromoVideos mThis = new DownloadPromoVideos();

    /**
     * getInstance().
     * @return DownloadPromoVideos
     */
    public static DownloadPromoVideos getThis() {
        // Returns the single instance created when the class loads; callers share its list and
        // offset.
        return mThis;
    }

    /**
     * Constructor : DownloadPromoVideos.
     */
    private DownloadPromoVideos() {

    }

    /**
     * <b><font color="#800000">METHOD</font></b> : <em>init</em>.
     * @param context, context
     */
    public void init(final Context context) {
        mContext = context;
        mRestApi = ApiClient.getApiClient().getApi();
        // The count comes from the PROMO_URL array length; if it is zero, downloadPromoVideos does
        // nothing and never sets isPromoAvailable.
        mVideoFileCount = EvvolinConstants.PROMO_URL.length;
    }

    /**
     * <b><font color="#800000">METHOD</font></b> : <em>downloadPromoVideos</em>.
     */
    public void downloadPromoVideos() {

        // Nothing in the class resets mIsStop to false, so once stop is called this instance does
        // not download again.
        if(mIsStop) {
            return;
        }

        if(mVideoFileCount != 0) {
            // With three URLs, offsets 0, 1 and 2 are fetched in turn, and offset 3 falls to the
            // else branch that ends the chain.
            if(mOffset < mVideoFileCount) {
                final String url = EvvolinConstants.PROMO_URL[mOffset];
                mResponse = mRestApi.downloadFile(url);
                // enqueue returns at once, and the callback continues the chain.
                mResponse.enqueue(mDownloadCallback);
                mIsRunning = true;
            } else {
                mIsRunning = false;
                EvvolinConstants.isPromoAvailable = true;
            }
        }
    }

    /**
     * writeResponseBodyToDisk.
     * @param body,responsebody
     * @param filename,name of the file.
     * @return, download status.
     */
    private boolean writeResponseBodyToDisk(final ResponseBody body, final File filename) {
        InputStream inputStream = null;
        OutputStream outputStream = null;

        try {

            final byte[] buffer = new byte[4096];

            inputStream = body.byteStream();
            outputStream = new FileOutputStream(filename);

            while (true) {
                // The stop flag is checked before each 4096-byte read, so stop ends a long write
                // between chunks.
                if(mIsStop) {
                    break;
                }

                final int read = inputStream.read(buffer);

                // A read of -1 marks the end of the stream.
                if (read == -1) {
                    break;
                }

                outputStream.write(buffer, 0, read);
            }

            outputStream.flush();

            return true;
        } catch (IOException e) {
            // Any IOException while reading or writing yields false, which the callback records as
            // "".
            return false;
        } finally {
            try {
                if (inputStream != null) {
                    inputStream.close();
                }

                if (outputStream != null) {
                    outputStream.close();
                }
            } catch (Exception e) {
                // A return in finally overrides the try's return, so a failed close gives false
                // even after a complete write.
                return false;
            }
        }
    }

    /**
     * <b><font color="#800000">METHOD</font></b> : <em>stop</em>.
     */
    public void stop() {

        if(mResponse != null) {
            mResponse.cancel();
        }

        mIsStop = true;
    }

    /**
     * <b><font color="#800000">METHOD</font></b> : <em>getPromoVideoList</em>.
     * @return, the promo video list
     */
    public ArrayList< String > getPromoVideoList() {
        return mPromoVideoList;
    }

    /**
     * <b><font color="#800000">METHOD</font></b> : <em>clearPromoVideos</em>.
     */
    @SuppressWarnings("unused")
    public void clearPromoVideos() {
        // An empty list is left untouched; otherwise setting the count to 0 makes
        // downloadPromoVideos do nothing until init runs again.
        if(mPromoVideoList != null && mPromoVideoList.size() > 0) {
            mPromoVideoList.clear();
            mVideoFileCount = 0;
            mOffset = 0;
        }
    }

    /**
     * <b><font color="#800000">METHOD</font></b> : <em>isRunning</em>.
     * @return boolean true/false.
     */
    public boolean isRunning() {
        return mIsRunning;
    }

    public boolean isAllPromoEmpty(){
        boolean status = false;
        int emptySize = 0;
        // An empty list also gives true, since 0 equals 0; ["", "/cache/1.mp4"] gives 1 empty of
        // 2, so false.
        for(int i=0; i<mPromoVideoList.size(); i++){
            if(mPromoVideoList.get(i).isEmpty()) {
                emptySize++;
            }
        }

        if(mPromoVideoList.size() == emptySize){
            status = true;
        }

        return status;
    }

    /**
     * mRestApi.
     */
    private RestApi mRestApi = null;

    /**
     * mVideoFileCount.
     */
    private int mVideoFileCount = 0;

    /**
     * mOffset.
     */
    private int mOffset = 0;

    /**
     * mContext.
     */
    private Context mContext;

    /**
     * isRunning.
     */
    private boolean mIsRunning;

    /**
     * mIsStop.
     */
    private boolean mIsStop;

    /**
     * mResponse.
     */
    private Call< ResponseBody > mResponse;

    /**
     * mPromoVideoList.
     */
    private ArrayList< String > mPromoVideoList = new ArrayList< String > ();

    private Callback< ResponseBody > mDownloadCallback = new Callback< ResponseBody > () {

        @Override
        public void onResponse(Call< ResponseBody > call, Response< ResponseBody > response) {
            try {
                if (response.isSuccessful()) {

                    if(mIsStop) {
                        return;
                    }

                    // The name comes from the offset, so offset 2 writes "2.mp4", and the file
                    // name, the list index and the URL index all match.
                    final String fileName = mOffset + ".mp4";

                    final File promoFile = new File(mContext.getCacheDir(), fileName);

                    // Any file from an earlier run at this offset is deleted before the new one is
                    // written.
                    if(promoFile.exists()) {
                        promoFile.delete();
                    }

                    // A failed write is recorded empty, like a failed download, keeping list index
                    // equal to URL index.
                    mPromoVideoList.add(writeResponseBodyToDisk(response.body(), promoFile)
                            ? promoFile.getAbsolutePath() : "");

                    mOffset++;

                    downloadPromoVideos();

                } else {
                    // A response with an unsuccessful status still records "" and moves to the
                    // next URL, so one bad URL does not end the chain.
                    mPromoVideoList.add("");
                    mOffset++;
                    downloadPromoVideos();
                }
            } catch (Exception error) {
                // The exception goes only to MyLog.e, whose body is empty, and downloadPromoVideos
                // is not called from this catch.
                MyLog.e(TAG, " error exception : ", error);
            }
        }

        @Override
        public void onFailure(Call< ResponseBody > call, Throwable t) {
            // A failed call is treated like an unsuccessful status: "" is recorded and the next
            // URL follows.
            MyLog.e(TAG, " error :  failure ", t);
            mPromoVideoList.add("");
            mOffset++;
            downloadPromoVideos();
        }
    };
}
