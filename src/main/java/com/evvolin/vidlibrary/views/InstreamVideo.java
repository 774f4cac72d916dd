/*
 * Shows a Facebook instream video ad that is sized to its container, then hands control back to
 * the live or on-demand player named in the fragment arguments. onCreateView reads the arguments,
 * inflates one of two layouts and posts loadInstreamAd. The ad listener then calls the static
 * player instances on error or on completion, and picks the next step from the player type and the
 * ad type. When a live mid-roll ad loads, a two-second server poll starts, and an "s=ad_e" reply
 * ends the ad. The back key may show an AdMob interstitial and relaunches the app's launch
 * activity; both back handling and onDestroyView stop the poll and destroy the ad view.
 */
package com.evvolin.vidlibrary.views;

import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSize;
import com.facebook.ads.InstreamVideoAdListener;
import com.facebook.ads.InstreamVideoAdView;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.evvolin.vidlibrary.R;
import com.evvolin.vidlibrary.backend.ApiClient;
import com.evvolin.vidlibrary.backend.RestApi;
import com.evvolin.vidlibrary.constants.EvvolinConstants;
import com.evvolin.vidlibrary.player.LivePlayerView;
import com.evvolin.vidlibrary.player.VodPlayerView;
import com.evvolin.vidlibrary.spotview.SpotView;
import com.evvolin.vidlibrary.utils.AppUtils;
import com.evvolin.vidlibrary.utils.Connectivity;
import com.evvolin.vidlibrary.utils.MyLog;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class InstreamVideo extends Fragment {

    private final String TAG = InstreamVideo.class.getSimpleName();


    /**
     * Set from the arguments and matched case-insensitively against "LivePlayerView",
     * "LivePreRoll", "LiveMidRoll", "VodPreRoll" and "VodMidRoll"; any player type other than
     * "LivePlayerView" takes the on-demand branches.
     */
    String PlayerType,AdType;
    /**
     * Created in loadInstreamAd; both onBackPressedListeners and onDestroyView call destroy on it.
     */
    private InstreamVideoAdView adView;
    private LinearLayout adContainer;
    private SpotView mSpotView = null;
    /**
     * Handler for requesting Poll again and again.
     */
    private Handler mHandler = new Handler();
    /**
     * Kept in a field so the load listener can check that this same instance has loaded before
     * showing it.
     */
    private InterstitialAd interstitial;
    Context context;
    private RestApi mRestApi;
    /**
     * Fb_Id is the placement id given to InstreamVideoAdView; a custom value of "Yes" selects the
     * custom layout and the saved-height behaviour.
     */
    String Fb_Id,custom;
    /**
     * When true, onConfigurationChanged leaves the container size alone; orientation holds the
     * last known orientation.
     */
    private Boolean block_orientation = false;
    int orientation;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        context = getActivity();

        // getArguments must not be null; a missing string key gives null and a missing boolean
        // gives false.
        PlayerType = getArguments().getString("playerType");
        AdType = getArguments().getString("adType");
        Fb_Id = getArguments().getString("fb_ad_id");
        custom = getArguments().getString("customView");
        block_orientation = getArguments().getBoolean("block_orientation");

        View rootview;
        if (custom != null && custom.equalsIgnoreCase("Yes")) {
            rootview = inflater.inflate(R.layout.fragment_instream_custom, container, false);
            adContainer = rootview.findViewById(R.id.banner_container);
            // Stores the default custom height as a side effect
            InstreamVideo.convertDpToPixel(275, context);
            // In landscape the custom container fills its parent instead of keeping the layout's
            // height.
            orientation  = this.getResources().getConfiguration().orientation;
            if(orientation == Configuration.ORIENTATION_LANDSCAPE) {
                // The cast depends on the container's parent being a LinearLayout; the existing
                // params object is changed in place.
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) adContainer.getLayoutParams();
                params.height = ViewGroup.LayoutParams.MATCH_PARENT;
                params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            }
        }
        else {
            rootview = inflater.inflate(R.layout.activity_instream, container, false);
            adContainer = rootview.findViewById(R.id.banner_container);
        }

        // Being offline only shows an alert, and the ad load is still posted below.
        if(!Connectivity.isConnected(getActivity())){
            AppUtils.ErrorAlert("Problem Connecting to Network. Please retry after sometime",getActivity());
        }
        // The ad takes the container's size, so it loads once the container is laid out.
        adContainer.post(new Runnable() {
            @Override
            public void run() {
                loadInstreamAd();
            }
        });
        return rootview;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The root view must be focusable and focused, or the key listener below never receives
        // the back key.
        getView().setFocusableInTouchMode(true);
        getView().requestFocus();
        getView().setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int keyCode, KeyEvent event) {
                // Only the key-down of back is consumed; every other event, including back's
                // key-up, returns false.
                if(event.getAction() == KeyEvent.ACTION_DOWN) {
                    switch( keyCode )
                    {
                        case KeyEvent.KEYCODE_BACK:
                            onBackPressedListeners();
                            return true;
                    }
                }
                return false;
            }
        });
    }

    /**
     * Divides by the density and truncates, e.g. 1080 px at density 3.0 gives 360 dp.
     */
    private int pxToDP(int px) {
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        return (int) (px / displayMetrics.density);
    }

    private void loadInstreamAd() {
        // The container is measured in pixels, but AdSize takes dp, so both dimensions go through
        // pxToDP.
        int height = adContainer.getHeight();
        int width = adContainer.getWidth();
        adView = new InstreamVideoAdView(getActivity(),Fb_Id, new AdSize(pxToDP(width), pxToDP(height)));
        if(adView.isAdLoaded()) {
            adView.show();
        }

        // onError and onAdVideoComplete route on the same player-type and ad-type values, so a
        // change to one routing usually needs the same change in the other.
        InstreamVideoAdListener adListener = new InstreamVideoAdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                // Ad error callback
                if (custom != null && custom.equalsIgnoreCase("Yes") && orientation == Configuration.ORIENTATION_PORTRAIT ) {
                    EvvolinConstants.customHeight = adContainer.getHeight();
                }
                // Live pre-roll failure marks the error and starts live TV. Live mid-roll failure
                // either schedules the next mid-roll when the promo-end flag is set, or else marks
                // the error and moves to the promo.
                if (PlayerType != null && PlayerType.equalsIgnoreCase("LivePlayerView")) {
                    if (AdType != null && AdType.equalsIgnoreCase("LivePreRoll")) {
                        if (LivePlayerView.getThis() != null) {
                            LivePlayerView.getThis().closeInstreamVideoFragment("onError -> if -> LivePreRoll");
                            LivePlayerView.getThis().isFbVidAdsError(true);
                            LivePlayerView.getThis().startLiveTv();
                        }
                    }
                    else if (AdType != null && AdType.equalsIgnoreCase("LiveMidRoll")){
                        if(EvvolinConstants.LIVE_TV_MID_ROLL_ADS_PROMO_END){
                            if (LivePlayerView.getThis() != null) {
                                LivePlayerView.getThis().closeInstreamVideoFragment("onError -> else if -> LiveMidRoll");
                                LivePlayerView.getThis().updateNextMidRollAds();
                            }
                        }
                        else {
                            if (LivePlayerView.getThis() != null) {
                                LivePlayerView.getThis().closeInstreamVideoFragment("onError -> else -> No LivePreRoll, No LiveMidRoll");
                                LivePlayerView.getThis().isFbVidAdsError(true);
                                LivePlayerView.getThis().movefromfbtoPromo();
                            }
                        }
                    }
                } else {
                    // On-demand pre-roll failure marks the error and loads the VOD player;
                    // on-demand mid-roll failure resumes playback.
                    if (AdType != null && AdType.equalsIgnoreCase("VodPreRoll")) {
                        if(VodPlayerView.getThis()!=null) {
                            VodPlayerView.getThis().closeInstreamVideoFragment();
                            VodPlayerView.getThis().isFbVidAdsError(true);
                            VodPlayerView.getThis().loadVodPlayer();
                        }
                    }
                    else if (AdType != null && AdType.equalsIgnoreCase("VodMidRoll")){
                        if(VodPlayerView.getThis()!=null) {
                            VodPlayerView.getThis().closeInstreamVideoFragment();
                            VodPlayerView.getThis().resumeLiveTv();
                        }
                    }
                }
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Ad loaded callback
                if(AdType != null && AdType.equalsIgnoreCase("LiveMidRoll")) {
                    // The poll starts as soon as a live mid-roll load is reported, before the
                    // loaded check below, and repeats every 2000 ms through mPollRequestRunnable.
                    mHandler.postDelayed(mPollRequestRunnable, 2000);
                }
                if (adView == null || !adView.isAdLoaded()) {
                    return;
                }

                if (custom != null && custom.equalsIgnoreCase("Yes") && orientation == Configuration.ORIENTATION_PORTRAIT) {
                    EvvolinConstants.customHeight = adContainer.getHeight();
                }
                // Add the ad view to your activity layout
                adContainer.removeAllViews();
                adContainer.addView(adView);
                adView.show();
            }


            @Override
            public void onAdVideoComplete(Ad ad) {
                if (custom != null && custom.equalsIgnoreCase("Yes") && orientation == Configuration.ORIENTATION_PORTRAIT) {
                    EvvolinConstants.customHeight = adContainer.getHeight();
                }
                // Mirrors onError with success flags: live pre-roll clears the error flag and
                // starts TV before closing, and a live mid-roll without promo end marks completion
                // before moving to the promo.
                if (PlayerType != null && PlayerType.equalsIgnoreCase("LivePlayerView")) {
                    if(AdType !=null && AdType.equalsIgnoreCase("LivePreRoll")){
                        if(LivePlayerView.getThis()!=null) {
                            LivePlayerView.getThis().isFbVidAdsError(false);
                            LivePlayerView.getThis().startLiveTv();
                            LivePlayerView.getThis().closeInstreamVideoFragment("onAdVideoComplete -> if -> LivePreRoll");
                        }
                    }
                    else if (AdType != null && AdType.equalsIgnoreCase("LiveMidRoll")) {
                        if(EvvolinConstants.LIVE_TV_MID_ROLL_ADS_PROMO_END){
                            if (LivePlayerView.getThis() != null) {
                                LivePlayerView.getThis().updateNextMidRollAds();
                                LivePlayerView.getThis().closeInstreamVideoFragment("onAdVideoComplete -> if -> LiveMidRoll");
                            }
                        }
                        else {
                            if (LivePlayerView.getThis() != null) {
                                LivePlayerView.getThis().isFbVidAdsComplete(true);
                                LivePlayerView.getThis().movefromfbtoPromo();
                                LivePlayerView.getThis().closeInstreamVideoFragment("onAdVideoComplete -> if -> No LivePreRoll, No LiveMidRoll");
                            }
                        }
                    }
                } else {
                    if (AdType != null && AdType.equalsIgnoreCase("VodPreRoll")) {
                        if(VodPlayerView.getThis()!=null) {
                            VodPlayerView.getThis().closeInstreamVideoFragment();
                            VodPlayerView.getThis().isFbVidAdsError(false);
                            VodPlayerView.getThis().loadVodPlayer();
                        }
                    } else if (AdType != null && AdType.equalsIgnoreCase("VodMidRoll")) {
                        if(VodPlayerView.getThis() != null) {
                            VodPlayerView.getThis().closeInstreamVideoFragment();
                            VodPlayerView.getThis().resumeLiveTv();
                        }
                    }
                }
            }

            @Override
            public void onAdClicked(Ad ad) {
                // Ad clicked callback
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Ad impression logged callback
            }
        };

        adView.setAdListener(adListener);
        adView.loadAd();
    }

    /**
     * For each player type the interstitial is requested when that type's back flag is set; both
     * values of the ad preference lead to the same call.
     */
    public void onBackPressedListeners() {
        if(PlayerType !=null && PlayerType.equalsIgnoreCase("LivePlayerView")){
            if (EvvolinConstants.live_interstitial_ads_pref != null && EvvolinConstants.live_interstitial_ads_pref.equalsIgnoreCase("admob")) {
                if (EvvolinConstants.interstitial_on_livescreen_back) {
                    displayInterstitial();
                }
            }
            else {
                if (EvvolinConstants.interstitial_on_livescreen_back) {
                    displayInterstitial();
                }
            }
        }
        else {
            if (EvvolinConstants.vod_interstitial_ads_pref != null && EvvolinConstants.vod_interstitial_ads_pref.equalsIgnoreCase("admob")) {
                if (EvvolinConstants.interstitial_on_vod_back) {
                    displayInterstitial();
                }
            }
            else {
                if (EvvolinConstants.interstitial_on_vod_back) {
                    displayInterstitial();
                }
            }
        }
        // Polling and the ad are torn down before the relaunch, so no poll keeps running after the
        // fragment leaves.
        mHandler.removeCallbacks(mPollRequestRunnable);
        adView.destroy();
        // The launch intent of the app's own package, with CLEAR_TOP and SINGLE_TOP, brings the
        // existing launch activity forward and clears the activities above it.
        Intent launchIntent = getActivity().getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        launchIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(launchIntent);

    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Without removing the callbacks, the self-reposting runnable would keep polling after the
        // view is gone.
        mHandler.removeCallbacks(mPollRequestRunnable);
        adView.destroy();
        AppUtils.CancelAlert();
    }

    /**
     * Each run sends one poll and then posts itself again after 2000 ms, so polling goes on until
     * removeCallbacks is called.
     */
    private Runnable mPollRequestRunnable = new Runnable() {
        @Override
        public void run() {
            requestPollStatus();
            mHandler.postDelayed(mPollRequestRunnable, 2000);
        }
    };

    private void requestPollStatus() {

        // The Retrofit call is enqueued and runs asynchronously; its result arrives only through
        // the callback.
        mRestApi = ApiClient.getApiClient().getApi();
        mRestApi.pollRequestStatus(EvvolinConstants.poll_url).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    // Any exception, including from a null body, is swallowed, so a bad reply just
                    // leaves the next scheduled poll to try again.
                    stopPollURL(response.body().string());
                } catch (Exception exp) {
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {

                MyLog.e(TAG , "ERROR", t);

            }
        });
    }


    public void stopPollURL(String res){
        // Only a reply equal to "s=ad_e", ignoring case, acts: it closes the ad, schedules the
        // next mid-roll and passes the reply to the live player.
        if(res.equalsIgnoreCase("s=ad_e")){
            if (LivePlayerView.getThis() != null) {
                LivePlayerView.getThis().closeInstreamVideoFragment("stopPollURL -> s=ad_e");
                LivePlayerView.getThis().updateNextMidRollAds();
                LivePlayerView.getThis().computeResponse(res);
            }
        }
    }

    /**
     * Builds a new interstitial on each call and shows it once it loads; the live ad unit id is
     * used for both player types.
     */
    public void displayInterstitial() {
        AdRequest adRequest = new AdRequest.Builder().build();
        interstitial = new InterstitialAd(context);
        interstitial.setAdUnitId(EvvolinConstants.live_admob_interstitial_adunit_id);
        interstitial.loadAd(adRequest);
        interstitial.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                if (interstitial != null && interstitial.isLoaded()) {
                    interstitial.show();
                }
            }
        });
    }


    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Read by the ad callbacks, which save the container height only in portrait.
        orientation = newConfig.orientation;
        // When orientation is blocked, the stored orientation still updates above, but the
        // container size is left unchanged.
        if(!block_orientation) {
            if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) adContainer.getLayoutParams();
                params.height = ViewGroup.LayoutParams.MATCH_PARENT;
                params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            } else {
                if (custom != null && custom.equalsIgnoreCase("Yes")) {
                    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) adContainer.getLayoutParams();
                    // Restores the portrait height saved by the ad callbacks or by
                    // convertDpToPixel.
                    params.height = EvvolinConstants.customHeight;
                    params.width = ViewGroup.LayoutParams.MATCH_PARENT;
                } else {
                    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) adContainer.getLayoutParams();
                    params.height = ViewGroup.LayoutParams.MATCH_PARENT;
                    params.width = ViewGroup.LayoutParams.MATCH_PARENT;
                }
            }
        }
    }

    /**
     * Scales by densityDpi over 160, e.g. 275 dp at 480 dpi gives 275 × 3 = 825 px. The truncated
     * result is also written to the shared customHeight.
     */
    public static float convertDpToPixel(float dp, Context context){
        Resources resources = context.getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        float px = dp * (metrics.densityDpi / (float) DisplayMetrics.DENSITY_DEFAULT);
        EvvolinConstants.customHeight = (int)px;
        return px;
    }
}
