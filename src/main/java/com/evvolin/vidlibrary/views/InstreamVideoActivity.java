/*
 * Shows an in-stream video ad from the Facebook Audience Network SDK and then hands control back
 * to a live or on-demand player. onCreate reads the player type, ad type, ad placement id and
 * layout flag from the launching intent, picks a layout, and defers loadInstreamAd until the ad
 * container has been measured, because the ad size is taken from the container's pixel size. The
 * ad listener's error and completion callbacks route on player type and ad type to the static
 * LivePlayerView or VodPlayerView instance and then close this screen. For live mid-roll ads, a
 * Handler polls a status URL every two seconds until the returned marker matches, the user goes
 * back, or the activity is destroyed. In the custom layout, the portrait container height is saved
 * to a shared static field so that onConfigurationChanged can restore it after rotation.
 */
package com.evvolin.vidlibrary.views;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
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

import java.util.ArrayList;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Expects the intent extras "playerType", "adType", "fb_ad_id" and "customView". Any of them may
 * be absent, and each check below treats null as no match.
 */
public class InstreamVideoActivity extends Activity {

    private final String TAG = InstreamVideoActivity.class.getSimpleName();
    private InstreamVideoAdView adView;
    private SpotView mSpotView = null;
    /**
     * Compared case-insensitively against "LivePreRoll", "LiveMidRoll", "VodPreRoll" and
     * "VodMidRoll". Any other value, null included, matches no routing branch in the ad callbacks.
     */
    String AdType;
    /**
     * Only "LivePlayerView" selects the live branches. Every other value, null included, falls
     * through to the on-demand branches.
     */
    String PlayerType;
    private LinearLayout adContainer;
    Context context;
    Intent intent;
    /**
     * Placement id handed straight to the InstreamVideoAdView constructor.
     */
    String Fb_Id;
    /**
     * "Yes" in any letter case selects the custom layout with the list. Anything else, null
     * included, selects the plain layout.
     */
    String custom;
    private RecyclerView mRvList;
    private RecyclerView.Adapter mAdapter;
    /**
     * Set in onCreate only in the custom-layout branch, so it stays 0 in the plain layout until a
     * configuration change updates it.
     */
    int orientation;
    private InterstitialAd interstitial;
    private RestApi mRestApi;
    private Handler mHandler = new Handler();
    /**
     * Sends one request and then reschedules itself, so a poll goes out every 2000 ms without
     * waiting for the previous response. It keeps running until removeCallbacks is called in
     * onBackPressed or onDestroy.
     */
    private Runnable mPollRequestRunnable = new Runnable() {
        @Override
        public void run() {
            requestPollStatus();
            mHandler.postDelayed(mPollRequestRunnable, 2000);
        }
    };

    /**
     * Backing list for the adapter. It is filled only in the custom layout.
     */
    private ArrayList<CustomAdapter.DataModel> mList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        intent = getIntent();
        PlayerType = intent.getStringExtra("playerType");
        AdType = intent.getStringExtra("adType");

        Fb_Id = intent.getStringExtra("fb_ad_id");
        custom = intent.getStringExtra("customView");

        // equalsIgnoreCase is called on the constant-compared field only after the null check, so
        // a missing extra cannot throw here.
        if (custom != null && custom.equalsIgnoreCase("Yes")) {
            setContentView(R.layout.activity_instream_custom);
            adContainer = findViewById(R.id.banner_container);
            mRvList = findViewById(R.id.alRvList);
            // The list's size never changes after setup, which lets RecyclerView skip re-measuring
            // when items change.
            mRvList.setHasFixedSize(true);

            mRvList.setLayoutManager(getLayoutManager());
            mRvList.setItemAnimator(new DefaultItemAnimator());


            String noteToShow =
                    "Narendra Modi PM Modi to address world's largest hackathon on Saturday";

            // Twenty copies of the same item fill the list under the ad.
            for (int i = 0; i < 20; i++) {
                mList.add(new CustomAdapter.DataModel(noteToShow, "Politics Desk "));
            }

            mAdapter = new CustomAdapter(mList);
            mRvList.setAdapter(mAdapter);

            // Stores the default custom ad height in EvvolinConstants.customHeight
            convertDpToPixel(275, context);

            orientation = getResources().getConfiguration().orientation;

            // This runs before the first layout pass, so editing the params object in place is
            // enough. The container fills the screen when the activity starts in landscape.
            if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) adContainer.getLayoutParams();
                params.height = LinearLayout.LayoutParams.MATCH_PARENT;
                params.width = LinearLayout.LayoutParams.MATCH_PARENT;
            }


        } else {
            setContentView(R.layout.activity_instream);
            adContainer = findViewById(R.id.banner_container);
        }
        // Only shows an alert; the ad load below is still scheduled.
        if (!Connectivity.isConnected(InstreamVideoActivity.this)) {
            AppUtils.ErrorAlert("Problem Connecting to Network. Please retry after sometime", InstreamVideoActivity.this);
        }

        // The ad takes the container's size, so it loads once the container is laid out.
        adContainer.post(new Runnable() {
            @Override
            public void run() {
                loadInstreamAd();
            }
        });

    }

    /**
     * Truncates toward zero. For example, 1080 px at density 3.0 gives 360 dp, and 1081 px also
     * gives 360.
     */
    private int pxToDP(int px) {
        Resources resources = getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        return (int) (px / metrics.density);
    }


    private void loadInstreamAd() {
        // Read inside the posted Runnable, after layout, so these are the measured sizes rather
        // than 0.
        int adContainerHeight = adContainer.getHeight();

        int adContainerWidth = adContainer.getWidth();


        // AdSize takes dp, so the pixel size is converted first. A 1080×825 px container at
        // density 3.0 becomes 360×275 dp.
        adView = new InstreamVideoAdView(this, Fb_Id,
                new AdSize(pxToDP(adContainerWidth), pxToDP(adContainerHeight)));
        if (adView.isAdLoaded()) {
            adView.show();
        }
        InstreamVideoAdListener adListener = new InstreamVideoAdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {


                // Saves the real portrait container height before this screen closes, so the next
                // rotation restores that height instead of the default.
                if (custom != null && custom.equalsIgnoreCase("Yes")) {
                    if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                        EvvolinConstants.customHeight = adContainer.getHeight();
                    }
                }

                if (PlayerType != null && PlayerType.equalsIgnoreCase("LivePlayerView")) {
                    if (AdType != null && AdType.equalsIgnoreCase("LivePreRoll")) {
                        // Each branch calls finish() only when the player instance exists; if
                        // getThis() returns null, this screen stays open.
                        if (LivePlayerView.getThis() != null) {
                            LivePlayerView.getThis().isFbVidAdsError(true);
                            LivePlayerView.getThis().startLiveTv();
                            finish();
                        }
                    } else if (AdType != null && AdType.equalsIgnoreCase("LiveMidRoll")) {
                        // When the promo-end flag is set, the error flag is not passed to the
                        // player; only the mid-roll schedule is advanced.
                        if (EvvolinConstants.LIVE_TV_MID_ROLL_ADS_PROMO_END) {
                            if (LivePlayerView.getThis() != null) {
                                LivePlayerView.getThis().updateNextMidRollAds();
                                finish();
                            }

                        } else {
                            if (LivePlayerView.getThis() != null) {
                                LivePlayerView.getThis().isFbVidAdsError(true);
                                LivePlayerView.getThis().updateNextMidRollAds();
                                finish();
                            }

                        }
                    }
                } else {
                    // An ad type outside the four known values leaves the activity open after an
                    // error.
                    if (AdType != null && AdType.equalsIgnoreCase("VodPreRoll")) {
                        if (VodPlayerView.getThis() != null) {
                            VodPlayerView.getThis().isFbVidAdsError(true);
                            VodPlayerView.getThis().loadVodPlayer();
                            finish();
                        }
                    } else if (AdType != null && AdType.equalsIgnoreCase("VodMidRoll")) {
                        if (VodPlayerView.getThis() != null) {
                            VodPlayerView.getThis().resumeLiveTv();
                            finish();
                        }
                    }
                }

            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Polling starts as soon as a live mid-roll ad loads, before the loaded check
                // below, so it runs even if that check returns early.
                if (AdType != null && AdType.equalsIgnoreCase("LiveMidRoll")) {
                    mHandler.postDelayed(mPollRequestRunnable, 2000);
                }
                if (adView == null || !adView.isAdLoaded()) {
                    return;
                }
                if (custom != null && custom.equalsIgnoreCase("Yes")) {
                    if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                        EvvolinConstants.customHeight = adContainer.getHeight();
                    }
                }

                // Clears the container so it holds only the ad view before the ad is shown.
                adContainer.removeAllViews();
                adContainer.addView(adView);
                adView.show();
            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onAdVideoComplete(Ad ad) {

                if (custom != null && custom.equalsIgnoreCase("Yes")) {
                    if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                        EvvolinConstants.customHeight = adContainer.getHeight();
                    }
                }

                // Follows the same routing as onError. Pre-rolls pass false to isFbVidAdsError,
                // and a live mid-roll without promo end reports completion through
                // isFbVidAdsComplete(true) instead.
                if (PlayerType != null && PlayerType.equalsIgnoreCase("LivePlayerView")) {
                    if (AdType != null && AdType.equalsIgnoreCase("LivePreRoll")) {
                        if (LivePlayerView.getThis() != null) {
                            LivePlayerView.getThis().isFbVidAdsError(false);
                            LivePlayerView.getThis().startLiveTv();
                            finish();
                        }
                    } else if (AdType != null && AdType.equalsIgnoreCase("LiveMidRoll")) {
                        if (EvvolinConstants.LIVE_TV_MID_ROLL_ADS_PROMO_END) {
                            if (LivePlayerView.getThis() != null) {
                                LivePlayerView.getThis().updateNextMidRollAds();
                                finish();
                            }

                        } else {
                            if (LivePlayerView.getThis() != null) {
                                LivePlayerView.getThis().isFbVidAdsComplete(true);
                                LivePlayerView.getThis().updateNextMidRollAds();
                                finish();
                            }

                        }
                    }
                } else {
                    if (AdType != null && AdType.equalsIgnoreCase("VodPreRoll")) {
                        if (VodPlayerView.getThis() != null) {
                            VodPlayerView.getThis().isFbVidAdsError(false);
                            VodPlayerView.getThis().loadVodPlayer();
                            finish();
                        }
                    } else if (AdType != null && AdType.equalsIgnoreCase("VodMidRoll")) {
                        if (VodPlayerView.getThis() != null) {
                            VodPlayerView.getThis().resumeLiveTv();
                            finish();
                        }
                    }
                }

            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }
        };

        adView.setAdListener(adListener);
        adView.loadAd();
    }


    @Override
    public void onBackPressed() {

        // The flag is chosen by player type. In both preference branches, the interstitial is
        // requested when interstitial_on_livescreen_back (live) or interstitial_on_vod_back
        // (on-demand) is set, whatever the preference string is.
        if (PlayerType != null && PlayerType.equalsIgnoreCase("LivePlayerView")) {
            if (EvvolinConstants.live_interstitial_ads_pref != null && EvvolinConstants.live_interstitial_ads_pref.equalsIgnoreCase("admob")) {
                if (EvvolinConstants.interstitial_on_livescreen_back) {
                    displayInterstitial();
                }
            } else {
                if (EvvolinConstants.interstitial_on_livescreen_back) {
                    displayInterstitial();
                }
            }
        } else {
            if (EvvolinConstants.vod_interstitial_ads_pref != null && EvvolinConstants.vod_interstitial_ads_pref.equalsIgnoreCase("admob")) {
                if (EvvolinConstants.interstitial_on_vod_back) {
                    displayInterstitial();
                }
            } else {
                if (EvvolinConstants.interstitial_on_vod_back) {
                    displayInterstitial();
                }
            }
        }

        // Polling stops first, so no status request can finish this activity or advance the player
        // during the teardown below.
        mHandler.removeCallbacks(mPollRequestRunnable);
        adView.destroy();
        // Relaunches the app's launcher activity. With CLEAR_TOP plus SINGLE_TOP, an existing
        // instance in the task has the activities above it finished and receives the intent
        // through onNewIntent instead of being recreated.
        Intent intent = context.getPackageManager()
                .getLaunchIntentForPackage(context.getPackageName());
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
        finish();
    }


    @Override
    protected void onDestroy() {
        adView.destroy();
        super.onDestroy();
        // Removes any pending poll so that none runs after the activity is gone.
        mHandler.removeCallbacks(mPollRequestRunnable);
        // Dismisses the network alert that onCreate may have shown.
        AppUtils.CancelAlert();
    }

    // Polls the poll URL for the mid-roll ad status
    private void requestPollStatus() {
        // The API client is fetched again on every poll rather than kept from onCreate.
        mRestApi = ApiClient.getApiClient().getApi();
        mRestApi.pollRequestStatus(EvvolinConstants.poll_url).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    // The whole body is read as a string and checked. Read or parse errors are
                    // only logged, and polling continues on its schedule either way.
                    stopPollURL(response.body().string());
                } catch (Exception e) {
                    MyLog.e(TAG, "ERROR", e);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // A failed request is only logged; the next scheduled poll retries.
                MyLog.e(TAG, "ERROR", t);
            }
        });

    }

    /**
     * Only a body equal to "s=ad_e", ignoring case, ends the break; any other response is ignored.
     * finish() leads to onDestroy, which removes the poll callback, and nothing happens if the
     * live player instance is null.
     */
    public void stopPollURL(String result) {
        if (result.equalsIgnoreCase("s=ad_e")) {
            if (LivePlayerView.getThis() != null) {
                LivePlayerView.getThis().updateNextMidRollAds();
                // The raw response is passed on after the mid-roll schedule has been advanced.
                LivePlayerView.getThis().computeResponse(result);
                finish();
            }

        }
    }

    /**
     * Builds a new InterstitialAd on every call, using live_admob_interstitial_adunit_id. It shows
     * the ad asynchronously from onAdLoaded, only if the ad reports itself loaded at that moment.
     */
    public void displayInterstitial() {

        final AdRequest adRequest = new AdRequest.Builder().build();
        interstitial = new InterstitialAd(context);
        interstitial.setAdUnitId(EvvolinConstants.live_admob_interstitial_adunit_id);
        interstitial.loadAd(adRequest);
        interstitial.setAdListener(new AdListener() {
                                       public void onAdLoaded() {
                                           if (interstitial != null && interstitial.isLoaded()) {
                                               interstitial.show();
                                           }
                                       }
                                   }
        );
    }

    /**
     * Tablets get a two-column grid and phones a single column; the choice is made once, in
     * onCreate.
     */
    private RecyclerView.LayoutManager getLayoutManager() {
        RecyclerView.LayoutManager layoutManager;
        if (isTablet(this)) {
            layoutManager = new GridLayoutManager(this, 2);
        } else {
            layoutManager = new  LinearLayoutManager(this);
        }
        return layoutManager;
    }

    /**
     * Computes the physical diagonal from pixel counts and per-axis dpi. For example, 1080×1920 px
     * at 420 dpi gives 2.57 by 4.57 inches, a diagonal of about 5.24, which is below 6.5 and so
     * counts as a phone.
     */
    public boolean isTablet(Activity activity) {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        float heightInches = displayMetrics.heightPixels / displayMetrics.ydpi;
        float widthInches = displayMetrics.widthPixels / displayMetrics.xdpi;
        double diagonalInches = Math.sqrt(
                (widthInches * widthInches) + (heightInches * heightInches));
        if (diagonalInches >= 6.5) {
            return true;
        } else {
            return false;
        }
    }

    // This method is called when the phone is rotated
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Read by the ad callbacks, which save the container height only in portrait.
        orientation = newConfig.orientation;
        // Landscape always fills the parent. Portrait restores the saved customHeight in the
        // custom layout and fills the parent otherwise. That height is the 275 dp default from
        // onCreate, or the last portrait height recorded by an ad callback.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) adContainer.getLayoutParams();
            params.height = LinearLayout.LayoutParams.MATCH_PARENT;
            params.width = LinearLayout.LayoutParams.MATCH_PARENT;
        } else {
            if (custom != null && custom.equalsIgnoreCase("Yes")) {
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) adContainer.getLayoutParams();
                params.height = EvvolinConstants.customHeight;
                params.width = LinearLayout.LayoutParams.MATCH_PARENT;
            } else {
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) adContainer.getLayoutParams();
                params.height = LinearLayout.LayoutParams.MATCH_PARENT;
                params.width = LinearLayout.LayoutParams.MATCH_PARENT;
            }
        }

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Turns off the transition animation whenever the activity is paused.
        overridePendingTransition(0, 0);
    }

    /**
     * Also stores the result in EvvolinConstants.customHeight, truncated to int, as a side effect.
     */
    public static float convertDpToPixel(float dp, Context context) {

        Resources resources = context.getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        // Scales by densityDpi / 160. For example, 275 dp at 480 dpi gives 275 × 3 = 825 px.
        float px = dp * (metrics.densityDpi / (float) DisplayMetrics.DENSITY_DEFAULT);
        EvvolinConstants.customHeight = (int) px;
        return px;
    }
}
