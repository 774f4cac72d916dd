/*
 * Loads and shows a full-screen pre-roll interstitial from AdMob or the Facebook network, picked
 * by the preference string given to setAdsInfo, and reports outcomes to an OnAdsManagerListener
 * tagged PreInterstitial. Callers set ids with setAdsInfo, prepare an ad object with
 * adMobInterstitialAd or initFbAds, then call showInterstitialAd. An existing AdMob ad is shown at
 * once. With no AdMob ad and the player's mIsAdError set, a fresh ad is requested and
 * mShowWhenLoaded makes its load callback show it. The Facebook ad loads on each display and shows
 * from its listener.
 */
package com.evvolin.vidlibrary.ads;

import android.content.Context;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSettings;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.evvolin.vidlibrary.player.VodPlayerView;

/**
 * This class is for handling initial ads.
 */

public class AdsPreRollManager  {

    private static final String TAG = AdsPreRollManager.class.getSimpleName();
    private InterstitialAd mAdmobInterstitialAd, mAdmmobMeditionInterstitialAd;
    /**
     * Only PreInterstitial makes an unloaded AdMob ad be reported as a failure; the default type
     * gets no such callback.
     */
    private AdsManager.AdsType mAdType = AdsManager.AdsType.BackInterstitial;
    private Context mContext = null;
    private OnAdsManagerListener mListener = null;
    /**
     * Must be set by setAdsInfo before showInterstitialAd, which calls equals on it.
     */
    private String mAdsPref = null, mAdMobUnitId;
    private String mFbUnitId = null, mMediationUnitId = null, mChocolateUnitId = null;
    private boolean mIsChocolateInterstialLoaded = false;
    /**
     * One-shot flag: set when display had to request a new AdMob ad, cleared in onAdLoaded before
     * showing so later loads don't auto-show.
     */
    private boolean mShowWhenLoaded = false;
    private String mTestDevice = "4C68906A361C3E92008B7D1530AD6523";
    private com.facebook.ads.InterstitialAd mFbInterstitialAd;

    public AdsPreRollManager(Context context, OnAdsManagerListener listener) {
        this.mContext = context;
        this.mListener = listener;
    }

    public void setAdsType(AdsManager.AdsType type) {
        this.mAdType = type;
    }

    /**
     * Only stores values; adMobInterstitialAd and initFbAds read the ids when they run, so this
     * must come first.
     */
    public void setAdsInfo(String adsPref, String admobUnitId, String fbUnitId, String mediationUnitId, String chocolateUnitId) {
        this.mAdsPref = adsPref;
        this.mAdMobUnitId = admobUnitId;
        this.mFbUnitId = fbUnitId;
        this.mMediationUnitId = mediationUnitId;
        this.mChocolateUnitId = chocolateUnitId;
    }

    // Check for interstitial ads.
    public void showInterstitialAd() {
        // Any value other than "admob" or "fb" does nothing and sends no callback.
        if (mAdsPref.equals("admob")) {
            displayAdMobInterstitialAd();

        } else if (mAdsPref.equals("fb")) {
            displayFbInterstitialAds();
        }
    }
    /**
     * Each call builds a new AdMob ad, replacing the previous one, and starts loading it.
     */
    public void adMobInterstitialAd() {
        mAdmobInterstitialAd = new InterstitialAd(mContext);
        mAdmobInterstitialAd.setAdUnitId(mAdMobUnitId);
        AdRequest request = new AdRequest.Builder()
                .build();
        mAdmobInterstitialAd.loadAd(request);
        mAdmobInterstitialAd.setAdListener(new AdListener() {

            @Override

            public void onAdClosed() {
                super.onAdClosed();
                if (mListener != null) {
                    // Closing the ad is reported through onAdClick with a null container.
                    mListener.onAdClick(null, AdsManager.AdsNetwork.AdMob, AdsManager.AdsType.PreInterstitial);
                }
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                super.onAdFailedToLoad(errorCode);
                if (mListener != null) {
                    mListener.onAdFailedToLoad(null, AdsManager.AdsNetwork.AdMob, AdsManager.AdsType.PreInterstitial);
                }
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                if (mShowWhenLoaded) {
                    mShowWhenLoaded = false;
                    mAdmobInterstitialAd.show();
                }
            }
        });
    }

    // Display Initial ads
    public void displayAdMobInterstitialAd() {
        // With no ad object and the error flag clear, nothing happens and the listener hears
        // nothing.
        if(mAdmobInterstitialAd==null && VodPlayerView.getThis().mIsAdError)
                 {
            adMobInterstitialAd();
            // The new ad shows once it has loaded.
            mShowWhenLoaded = true;
            // Consumes the player's flag; later calls take the else branch, because the ad object
            // now exists.
            VodPlayerView.getThis().mIsAdError=false;
        }else if (mAdmobInterstitialAd!=null){
            // Read before show, which uses the ad up.
            boolean isLoaded = mAdmobInterstitialAd.isLoaded();
            mAdmobInterstitialAd.show();
            if (mAdType == AdsManager.AdsType.PreInterstitial) {
                // For example, a pre-roll shown while still loading sends onAdFailedToLoad.
                if (!isLoaded) {
                    if (mListener != null)
                        mListener.onAdFailedToLoad(null, AdsManager.AdsNetwork.AdMob, AdsManager.AdsType.PreInterstitial);
                }
            }
        }
    }
    // fb ads
    public void initFbAds() {
        // Creates the ad object and listener once, reading mFbUnitId at that moment; later calls
        // change nothing.
        if (mFbInterstitialAd == null) {
            mFbInterstitialAd = new com.facebook.ads.InterstitialAd(mContext, mFbUnitId);
            mFbInterstitialAd.setAdListener(mInterstitialAdListener);
            AdSettings.addTestDevice(mTestDevice);

        }
    }
    public void displayFbInterstitialAds() {
       // Without a prior initFbAds call this does nothing.
       if (mFbInterstitialAd != null) {
            // The ad shows when it has loaded; a failed load reports through onError.
            mFbInterstitialAd.loadAd();
        }
    }
    /**
     * Shared by the one Facebook ad: a load shows it, an error or dismissal goes to mListener,
     * other events are ignored.
     */
    private InterstitialAdListener mInterstitialAdListener = new InterstitialAdListener() {
        @Override
        public void onError(Ad ad, AdError adError) {
            if (mListener != null) {
                mListener.onAdFailedToLoad(null, AdsManager.AdsNetwork.Fb, AdsManager.AdsType.PreInterstitial);
            }
        }
        @Override
        public void onAdLoaded(Ad ad) {
            mFbInterstitialAd.show();
        }

        @Override
        public void onAdClicked(Ad ad) {
        }

        @Override
        public void onLoggingImpression(Ad ad) {
        }

        @Override
        public void onInterstitialDisplayed(Ad ad) {

        }

        @Override
        public void onInterstitialDismissed(Ad ad) {
            {
                if (mListener != null) {
                    mListener.onAdClick(null, AdsManager.AdsNetwork.Fb, AdsManager.AdsType.PreInterstitial);
                }
            }
        }
    };

}
