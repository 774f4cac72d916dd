/*
 * Loads and shows banner, interstitial and in-stream video ads from AdMob or Facebook, and reports
 * each outcome to an OnAdsManagerListener or ends the hosting Activity. Banners go into containers
 * the caller passes in. Interstitials are loaded first by the load and init methods and shown
 * later by the display methods, which showInterstitialAd and showbackInterstitialAd pick by the
 * preference string. The current AdsType decides what a dismissed or failed interstitial does:
 * BackInterstitial finishes the Activity, and PreInterstitial calls back to the listener.
 * setAdsInfo has to run before the interstitial loaders, because they read the stored unit ids and
 * preference.
 */
package com.evvolin.vidlibrary.ads;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSettings;
import com.facebook.ads.AdView;
import com.facebook.ads.InstreamVideoAdListener;
import com.facebook.ads.InstreamVideoAdView;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.InterstitialAd;
import com.evvolin.vidlibrary.constants.EvvolinConstants;
import com.evvolin.vidlibrary.player.LivePlayerView;
import com.evvolin.vidlibrary.player.VodPlayerView;
import com.evvolin.vidlibrary.utils.MyLog;

import java.util.ArrayList;
import java.util.List;

public class AdsManager {

    private static final String TAG = "AdsManager";
    /**
     * Cast to Activity wherever the screen is finished and in initFbAds, so those paths need an
     * Activity here.
     */
    private Context mContext = null;
    private OnAdsManagerListener mListener = null;

    /**
     * Only the exact values "admob" and "fb" pick a network in the show methods; null or any other
     * value makes them do nothing, not even finish the screen.
     */
    private String mAdsPref = null;

    /**
     * Read by the AdMob interstitial loaders when they build their request; banners take their
     * unit id as an argument instead.
     */
    private String mAdMobUnitId = null;
    private String mFbUnitId = null;

    /**
     * -1 means no AdMob banner failure has been reported yet; otherwise this holds the time in
     * milliseconds of the last reported failure, used to limit repeats.
     */
    private long mAdmobErrorTime = -1;
    private long mFbErrorTime = -1;
    /**
     * Five minutes in milliseconds: 1000 * 60 * 5 = 300000.
     */
    private static final long INTERVAL = 1000 * 60 * 5;

    /**
     * The container of the last reported banner failure, compared by view id to tell a new
     * container from a repeat.
     */
    private ViewGroup mAdMobContainer = null;
    private ViewGroup mFbAdsContainer = null;
    private LinearLayout adContainer;

    /**
     * Read inside the listeners when a callback arrives, not when the ad is requested, so changing
     * it between loading and dismissal changes what happens.
     */
    private AdsType mAdType = AdsType.BackInterstitial;

    /**
     * The front slot, filled by adMobInterstitialAd or FbErroradMobInterstitialAd and shown by
     * displayAdMobInterstitialAd; the back-press path keeps its own slot below.
     */
    private com.google.android.gms.ads.InterstitialAd mAdmobInterstitialAd=null;
    private com.google.android.gms.ads.InterstitialAd mAdmobbackInterstitialAd=null;
    /**
     * One Facebook interstitial serves both the front and back display paths; whichever init
     * method runs first creates it, and the other then reuses it.
     */
    public com.facebook.ads.InterstitialAd mFbInterstitialAd=null;
    /**
     * Created on the first showFbBanner call and never set back to null here, so later calls add
     * no further banner.
     */
    public AdView fbAdView = null;

    // In-Stream ads
    private InstreamVideoAdView instreamVideoAdView = null;

    /**
     * Registered with AdSettings as a test device in initFbAds.
     */
    private String mTestDevice = "4C68906A361C3E92008B7D1530AD6523";

    /**
     * While false, a BackInterstitial load failure returns without finishing, so a failed preload
     * does not close the screen before the user presses back.
     */
    private boolean mIsBackPressed = false;
    private boolean mIsChocolateInterstialLoaded = false;
    /**
     * Set on every initFbVidAds call; "LivePlayerView", in any case, resumes live TV after the
     * in-stream ad, and any other value resumes the on-demand player.
     */
    private String PlayerType = "";


    public enum AdsType {
        Banner, BackInterstitial, PreInterstitial,Rewardvideo,InStream
    }

    /**
     * Passed to the listener so it can tell which network produced a load, failure or click.
     */
    public enum AdsNetwork {
        AdMob, Fb
    }


    /**
     * Only stores its arguments; nothing is requested until a show, load or init method is called.
     */
    public AdsManager(Context mContext, OnAdsManagerListener onAdsLister) {
        this.mContext = mContext;
        this.mListener = onAdsLister;
    }

    public void setAdsType(AdsType adsType) {
        this.mAdType = adsType;
    }


    /**
     * Stores the network preference and the AdMob and Facebook unit ids that the interstitial
     * loaders read.
     */
    public void setAdsInfo(String adsPreference, String admobUnitId, String fbUnitId, String mediationUnitId) {
        this.mAdsPref = adsPreference;
        this.mAdMobUnitId = admobUnitId;
        this.mFbUnitId = fbUnitId;
    }


    /**
     * Completion and error are handled the same way: the ad's views are cleared, then the chosen
     * player is restarted through its static instance, so playback resumes whether or not the ad
     * played.
     */
    private InstreamVideoAdListener instreamVideoAdListener  = new InstreamVideoAdListener() {
        @Override
        public void onAdVideoComplete(Ad ad) {
            if (instreamVideoAdView != null) {
                if(PlayerType!=null && PlayerType.equalsIgnoreCase("LivePlayerView")){
                    instreamVideoAdView.removeAllViews();
                    LivePlayerView.getThis().startLiveTv();
                }
                else {
                    instreamVideoAdView.removeAllViews();
                    VodPlayerView.getThis().loadVodPlayer();
                }


            }

        }

        @Override
        public void onError( Ad ad,  AdError adError) {
            if (instreamVideoAdView != null) {
                if(PlayerType!=null && PlayerType.equalsIgnoreCase("LivePlayerView")){
                    instreamVideoAdView.removeAllViews();
                    LivePlayerView.getThis().startLiveTv();
                }
                else {
                    instreamVideoAdView.removeAllViews();
                    VodPlayerView.getThis().loadVodPlayer();
                }

            }
        }

        @Override
        public void onAdLoaded(Ad ad) {
            // The in-stream ad is shown as soon as it has loaded, with no further display call
            // needed.
            instreamVideoAdView.show();

        }

        @Override
        public void onAdClicked(Ad ad) {
            // You can track in-stream video ad clicks (optionally)
        }

        @Override
        public void onLoggingImpression(Ad ad) {

        }
    };

    /**
     * Shared by the single Facebook interstitial, so the same dismissal and error rules apply to
     * front and back use.
     */
    private InterstitialAdListener mInterstitialAdListener = new InterstitialAdListener() {
        @Override
        public void onInterstitialDisplayed(Ad ad) {

        }

        @Override
        public void onInterstitialDismissed(Ad ad) {
            // Dismissing a back interstitial ends the screen. Otherwise the PreInterstitial path
            // is told to continue through onAdClick.
            if(mAdType==AdsType.BackInterstitial) {
                if(mContext!=null) {
                     ((Activity)mContext).finish();
                }
            }else {
                if(mListener != null) {
                    mListener.onAdClick(null, AdsNetwork.Fb, AdsType.PreInterstitial);
                }
            }

        }

        @Override
        public void onError(Ad ad, com.facebook.ads.AdError adError) {
            // Sets fbinterstitialcheck on the live player, when one exists, before any other
            // handling of the failure.
            if(LivePlayerView.getThis()!=null){
                LivePlayerView.getThis().fbinterstitialcheck=true;
            }


                // For a back interstitial the screen is finished here only when the preference is
                // not "fb" and back has already been pressed; with "fb" this callback does nothing
                // more, and the display methods finish the screen when they find the ad not
                // loaded.
                if (mAdType == AdsType.BackInterstitial) {
                    if (!mAdsPref.equals("fb")) {
                        if (!mIsBackPressed) {
                            return;
                        }
                        if (mContext != null) {
                            ((Activity) mContext).finish();
                        }
                    }

                }else {
                    if(mListener != null) {
                        mListener.onAdFailedToLoad(null, AdsNetwork.Fb, AdsType.PreInterstitial);
                    }
                }

        }

        @Override
        public void onAdLoaded(Ad ad) {
            // Ads loaded without a live player, for the back-press case, or after back was pressed,
            // are not shown here and wait for the display calls.
            if(LivePlayerView.getThis() != null && (LivePlayerView.getThis().adsType != AdsType.BackInterstitial) && !LivePlayerView.getThis().backpressed) {
                mFbInterstitialAd.show();
            }

        }

        @Override
        public void onAdClicked(Ad ad) {

        }

        @Override
        public void onLoggingImpression(Ad ad) {

        }
    };

    /**
     * Each call builds a new AdMob banner, replaces the container's children with it and requests
     * an ad; a load is reported through the listener, failures are reported at a limited rate, and
     * any exception is only logged.
     */
    public void showAdMobBanner(final ViewGroup parent, String adUnitId) {
        try {
            final com.google.android.gms.ads.AdView banner = new com.google.android.gms.ads.AdView(mContext);
            banner.setAdListener(new com.google.android.gms.ads.AdListener() {
                public void onAdLoaded() {
                    if (mListener != null) {
                        mListener.onAdLoaded(parent, AdsNetwork.AdMob, AdsType.Banner);
                    }
                }

                public void onAdFailedToLoad(int errCode) {
                    // The first failure is always reported, and it records the time and container
                    // that later failures are compared against.
                    if (mAdmobErrorTime == -1) {
                        mAdmobErrorTime = System.currentTimeMillis();
                        mAdMobContainer = parent;
                        if (mListener != null) {
                            mListener.onAdFailedToLoad(parent, AdsNetwork.AdMob, AdsType.Banner);
                        }

                    } else {
                        // A failure in a different container, compared by view id, always notifies
                        // and restarts the clock. A repeat in the same container notifies only
                        // once INTERVAL has passed since the recorded time, which then restarts.
                        // Example: failures at 0, 2, 6 and 8 minutes notify at 0 and 6.
                        if (mAdMobContainer != null && mAdMobContainer.getId() != parent.getId()) {
                            if (mListener != null) {
                                mListener.onAdFailedToLoad(parent, AdsNetwork.AdMob, AdsType.Banner);
                            }
                            mAdmobErrorTime = System.currentTimeMillis();
                            mAdMobContainer = parent;
                        } else if (System.currentTimeMillis() - mAdmobErrorTime > INTERVAL) {
                            if (mListener != null) {
                                mListener.onAdFailedToLoad(parent, AdsNetwork.AdMob, AdsType.Banner);
                            }
                            mAdmobErrorTime = System.currentTimeMillis();
                            mAdMobContainer = parent;
                        }
                    }
                }
            });
            banner.setAdSize(AdSize.BANNER);

            banner.setAdUnitId(adUnitId);
            // Clearing the container first means repeated calls leave a single banner in it.
            parent.removeAllViews();
            parent.addView(banner);
            com.google.android.gms.ads.AdRequest adRequest = new com.google.android.gms.ads.AdRequest.Builder().build();
            banner.loadAd(adRequest);

        } catch (Exception e) {
            MyLog.e(TAG, "ERROR", e);
        }
    }

    /**
     * Only the first call creates and loads a banner; later calls, even with another container or
     * placement id, do nothing while fbAdView is set.
     */
    public void showFbBanner(final ViewGroup parent, String fbPlacementId) {
        try {
            if (fbAdView == null) {
                fbAdView = new AdView(mContext, fbPlacementId, com.facebook.ads.AdSize.BANNER_320_50);
                parent.removeAllViews();
                parent.addView(fbAdView);
                final com.facebook.ads.AdListener adListener = new com.facebook.ads.AdListener() {
                    @Override
                    public void onError(Ad ad, AdError adError) {
                        adError.getErrorMessage();
                        // Same limiting as the AdMob banner, with its own fields: a failure in a
                        // new container, compared by view id, is reported at once, and a repeat in
                        // the same container is reported only after 300000 ms since the last
                        // report.
                        if (mFbErrorTime == -1) {
                            mFbErrorTime = System.currentTimeMillis();
                            mFbAdsContainer = parent;
                            if (mListener != null) {
                                mListener.onAdFailedToLoad(parent, AdsNetwork.Fb, AdsType.Banner);
                            }

                        } else {
                            if (mFbAdsContainer != null && mFbAdsContainer.getId() != parent.getId()) {
                                if (mListener != null) {
                                    mListener.onAdFailedToLoad(parent, AdsNetwork.Fb, AdsType.Banner);
                                }
                                mFbErrorTime = System.currentTimeMillis();
                                mFbAdsContainer = parent;
                            } else if (System.currentTimeMillis() - mFbErrorTime > INTERVAL) {
                                if (mListener != null) {
                                    mListener.onAdFailedToLoad(parent, AdsNetwork.Fb, AdsType.Banner);
                                }
                                mFbErrorTime = System.currentTimeMillis();
                                mFbAdsContainer = parent;
                            }
                        }
                    }

                    @Override
                    public void onAdLoaded(Ad ad) {
                        if (mListener != null) {
                            mListener.onAdLoaded(parent, AdsNetwork.Fb, AdsType.Banner);
                        }

                    }

                    @Override
                    public void onAdClicked(Ad ad) {
                        // Only the Facebook banner reports clicks to the listener.
                        if (mListener != null) {
                            mListener.onAdClick(parent, AdsNetwork.Fb, AdsType.Banner);
                        }
                    }

                    @Override
                    public void onLoggingImpression(Ad ad) {

                    }
                };

                fbAdView.setAdListener(adListener);
                fbAdView.loadAd();
            }

        } catch (Exception e) {
            MyLog.e(TAG, "ERROR", e);
        }
    }


    /**
     * Shows the front interstitial of the preferred network; it only shows what an earlier load or
     * init call prepared.
     */
    public void showInterstitialAd() {
        if (mAdsPref != null && mAdsPref.equals("admob")) {
            displayAdMobInterstitialAd();
        } else if (mAdsPref != null && mAdsPref.equals("fb")) {
            displayFbInterstitialAds();
        }
    }

    /**
     * Same routing as showInterstitialAd, but through the back-press display methods.
     */
    public void showbackInterstitialAd() {
        if (mAdsPref != null && mAdsPref.equals("admob")) {
            displayAdMobbackInterstitialAd();
        } else if (mAdsPref != null && mAdsPref.equals("fb")) {
            displayFbbackInterstitialAds();
        }
    }

           /*Admob Interstitial Ads load on Background*/
    public void adMobInterstitialAd() {
        // Replaces any earlier front AdMob interstitial with a fresh request; the ad is kept until
        // displayAdMobInterstitialAd shows it.
        AdRequest admobAdRequest = new AdRequest.Builder().build();
        mAdmobInterstitialAd = new InterstitialAd(mContext);

        mAdmobInterstitialAd.setAdUnitId(mAdMobUnitId);

        mAdmobInterstitialAd.loadAd(admobAdRequest );
        mAdmobInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();
                // For a back interstitial, closing it ends the screen; otherwise the close is
                // passed on as a PreInterstitial click with no container, which the listener
                // treats as the signal to continue.
                if (mAdType == AdsType.BackInterstitial) {
                    if(mContext!=null) {
                        ((Activity) mContext).finish();
                    }
                } else {
                    if(mListener != null) {
                        mListener.onAdClick(null, AdsNetwork.AdMob, AdsType.PreInterstitial);
                    }
                }
            }

            @Override
            public void onAdFailedToLoad(int i) {
                super.onAdFailedToLoad(i);
                MyLog.d(TAG, "admob BackInterstitial : " + i+mAdsPref);
                // A back interstitial failure before back is pressed is ignored; a PreInterstitial
                // failure goes to the listener so the caller can go on without the ad.
                if (mAdType == AdsType.BackInterstitial) {

                    if (!mIsBackPressed) {
                        return;
                    }
                    if(mContext!=null) {
                        ((Activity) mContext).finish();
                    }
                }  else {
                    if(mListener != null) {
                        mListener.onAdFailedToLoad(null, AdsNetwork.AdMob, AdsType.PreInterstitial);
                    }
                }
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                MyLog.d("AdLoaded","Loaded successfully");
            }
        });
    }

    /**
     * Same requests and close and failure handling as adMobInterstitialAd, and it writes the same
     * field, but the ad is shown as soon as it loads rather than waiting for a display call.
     */
    public void FbErroradMobInterstitialAd() {
        AdRequest admobAdRequest = new AdRequest.Builder().build();
        mAdmobInterstitialAd = new InterstitialAd(mContext);

        mAdmobInterstitialAd.setAdUnitId(mAdMobUnitId);

        mAdmobInterstitialAd.loadAd(admobAdRequest );
        mAdmobInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();
                if (mAdType == AdsType.BackInterstitial) {
                    if(mContext!=null) {
                        ((Activity) mContext).finish();
                    }
                } else {
                    if(mListener != null) {
                        mListener.onAdClick(null, AdsNetwork.AdMob, AdsType.PreInterstitial);
                    }
                }
            }

            @Override
            public void onAdFailedToLoad(int i) {
                super.onAdFailedToLoad(i);
                MyLog.d(TAG, "admob BackInterstitial : " + i+mAdsPref);
                if (mAdType == AdsType.BackInterstitial) {

                    if (!mIsBackPressed) {
                        return;
                    }
                    if(mContext!=null) {
                        ((Activity) mContext).finish();
                    }
                }  else {
                    if(mListener != null) {
                        mListener.onAdFailedToLoad(null, AdsNetwork.AdMob, AdsType.PreInterstitial);
                    }
                }
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                    // Shows right away, with no check of the ad type or back-press state.
                    mAdmobInterstitialAd.show();
            }
        });
    }
    /**
     * Back-press variant with its own slot; close and failure act only while the type is
     * BackInterstitial and do nothing for any other type.
     */
    public void adMobbackInterstitialAd() {
        AdRequest admobAdRequest = new AdRequest.Builder().build();
        mAdmobbackInterstitialAd = new InterstitialAd(mContext);

        mAdmobbackInterstitialAd.setAdUnitId(mAdMobUnitId);

        mAdmobbackInterstitialAd.loadAd(admobAdRequest );
        mAdmobbackInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();
                if (mAdType == AdsType.BackInterstitial) {
                    if(mContext!=null) {
                        ((Activity) mContext).finish();
                    }
                }
            }

            @Override
            public void onAdFailedToLoad(int i) {
                super.onAdFailedToLoad(i);

                // The failure finishes the screen only once back has been pressed; earlier
                // failures leave the user on the page.
                if (mAdType == AdsType.BackInterstitial) {
                    if (!mIsBackPressed) {
                        return;
                    }
                    if(mContext!=null) {
                        ((Activity) mContext).finish();
                    }

                }
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
            }
        });
    }

    /*Admob Interstitial Ads Display After Loaded */
    public void displayAdMobInterstitialAd(){

       // With no ad or an unloaded back ad the screen is finished; with an unloaded pre-roll ad
       // the pre-roll is marked done and the failure is reported, so the caller moves on to the
       // content.
       if (mAdmobInterstitialAd != null) {
           //check the Admob Interstitial Ads Avilable or Not //Loaded or Not
            // Read before show, which uses the ad up.
            boolean isLoaded = mAdmobInterstitialAd.isLoaded();
            // show is still called after finish for an unloaded ad, since only the PreInterstitial
            // branch below depends on what happens next.
            if (mAdType == AdsType.BackInterstitial && !isLoaded) {
                if (mContext != null) {
                    ((Activity) mContext).finish();
                }
            }
            mAdmobInterstitialAd.show();
            if (mAdType == AdsType.PreInterstitial && !isLoaded) {
                // Marking the pre-roll as completed lets the content start even though no ad was
                // shown.
                EvvolinConstants.youtubePrerolladCompleted = true;
                if (mListener != null) {
                    mListener.onAdFailedToLoad(null, AdsNetwork.AdMob, AdsType.PreInterstitial);
                }
            }
        }else {
           // Without an ad only the back path finishes the screen; a pre-roll with no ad gets no
           // callback here.
           if (mAdType == AdsType.BackInterstitial) {
               if (mContext != null) {
                   ((Activity) mContext).finish();
               }
           }
       }
    }

    public void displayAdMobbackInterstitialAd(){

        // The back slot is filled only by adMobbackInterstitialAd; if that never ran, the screen
        // is simply finished when the type is BackInterstitial.
        if (mAdmobbackInterstitialAd == null) {
            if (mAdType== AdsType.BackInterstitial) {
                if (mContext != null) {
                    ((Activity) mContext).finish();
                }
            }

        }else {
            if (mAdType== AdsType.BackInterstitial) {
                if (!mAdmobbackInterstitialAd.isLoaded()) {
                    if (mContext != null) {
                        ((Activity) mContext).finish();
                    }
                }
            }
                mAdmobbackInterstitialAd.show();
        }
    }
    public void displayFbInterstitialAds(){

        if (mFbInterstitialAd != null) {
            // Read before show, which uses the ad up.
            boolean isLoaded = mFbInterstitialAd.isAdLoaded();
            mFbInterstitialAd.show();
            // An unloaded back interstitial ends the screen at once; a loaded one ends it later in
            // onInterstitialDismissed.
            if (mAdType == AdsType.BackInterstitial) {
                if(!isLoaded) {
                    if(mContext!=null) {
                        ((Activity) mContext).finish();
                    }
                }
            }
            // An unloaded pre-roll is marked completed and reported as failed, the same as the
            // AdMob path.
            if (mAdType == AdsType.PreInterstitial) {
                if (!isLoaded) {
                    EvvolinConstants.youtubePrerolladCompleted = true;
                    if (mListener != null) {
                        mListener.onAdFailedToLoad(null, AdsNetwork.Fb, AdsType.PreInterstitial);
                    }
                }
            }
        }else{
            if(mAdType==AdsType.BackInterstitial){
                if(mContext!=null) {
                    ((Activity) mContext).finish();
                }
            }

        }
    }

    public void displayFbbackInterstitialAds(){

        // Shares mFbInterstitialAd with the front path and handles only the back case; other types
        // just call show.
        if (mFbInterstitialAd != null) {
            boolean isLoaded = mFbInterstitialAd.isAdLoaded();
            mFbInterstitialAd.show();
            if (mAdType == AdsType.BackInterstitial) {
                if(!isLoaded) {
                    if(mContext!=null) {
                        ((Activity) mContext).finish();
                    }
                }
            }
        }else{
            if(mAdType==AdsType.BackInterstitial){
                if(mContext!=null) {
                    ((Activity) mContext).finish();
                }
            }

        }
    }

    public void initFbAds(){
        // Creates the shared Facebook interstitial once and locks the screen orientation. It loads
        // the ad only when a live player exists with adErrorcheck set, then clears that flag, so a
        // second reload needs the flag set again. Without the flag the ad is created but never
        // loaded, and the display methods treat it as not loaded.
        if (mFbInterstitialAd == null) {
                    ((Activity)mContext).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LOCKED);
                    mFbInterstitialAd = new com.facebook.ads.InterstitialAd(mContext, mFbUnitId);
                    mFbInterstitialAd.setAdListener(mInterstitialAdListener);
                    AdSettings.addTestDevice(mTestDevice);
                    if(LivePlayerView.getThis() != null && LivePlayerView.getThis().adErrorcheck){
                        mFbInterstitialAd.loadAd();
                        LivePlayerView.getThis().adErrorcheck =false;
                    }

        }
    }

    public void initFbBackAds(){
        // Unlike initFbAds, this loads immediately and does not touch orientation; if the shared
        // ad already exists, the call does nothing.
        if(mFbInterstitialAd==null) {
            mFbInterstitialAd = new com.facebook.ads.InterstitialAd(mContext, mFbUnitId);
            mFbInterstitialAd.setAdListener(mInterstitialAdListener);
            AdSettings.addTestDevice("0038F82CB8784C38556F318EB3642C37");
            mFbInterstitialAd.loadAd();

        }
    }

    /**
     * Set once the user presses back, so that later back-interstitial failures finish the screen.
     */
    public void setBackPressed(boolean val) {
        this.mIsBackPressed = val;
    }

    /**
     * The player type is updated on every call, but the 256 by 144 in-stream view is created and
     * loaded only on the first one; loading shows it through the listener when it arrives.
     */
    public void initFbVidAds(Context context, String fbUnitId,String PlayerCheck){
        PlayerType = PlayerCheck;
        if(instreamVideoAdView==null) {
            com.facebook.ads.AdSize adSize = new com.facebook.ads.AdSize(256, 144);
            instreamVideoAdView= new InstreamVideoAdView(
                            context,
                            fbUnitId,
                            adSize);



            instreamVideoAdView.setAdListener(instreamVideoAdListener);
            List<String> testDevices = new ArrayList<>();
            testDevices.add("E2A966BBA36E0AA70E916FFD5B1836FD");
            testDevices.add("27F44EB0AB44F925B8CCDA4438A6A1A6");

            AdSettings.addTestDevices(testDevices);

            instreamVideoAdView.loadAd();
        }
    }

    /**
     * Releases the Facebook banner, interstitial and in-stream view, if they were created.
     */
    public void onDestroy() {
        // The fields are not set to null afterwards, so the show and init methods still see
        // objects and will not create new ones after this call.
        if (fbAdView != null) {
            fbAdView.destroy();
        }

        if (mFbInterstitialAd != null) {
            mFbInterstitialAd.destroy();
        }

        if (instreamVideoAdView != null) {
            instreamVideoAdView.destroy();
        }
    }


}
