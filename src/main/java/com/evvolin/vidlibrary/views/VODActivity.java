/*
 * Full-screen video-on-demand screen that reads a JSON list of videos and display options from its
 * launching intent, hands them to a VodPlayerView, and places banner ads above and below the
 * player. The player calls back into this activity. The first start callback builds the AdsManager
 * and requests both banners. A failed banner on one network is retried on the other network when
 * that slot's preference named the network that failed. Lifecycle calls are forwarded to the
 * player and to comScore foreground tracking, and onDestroy destroys Facebook AdView children and
 * the Facebook interstitial.
 */
package com.evvolin.vidlibrary.views;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.comscore.Analytics;
import com.facebook.ads.AdView;
import com.google.android.youtube.player.YouTubeBaseActivity;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.evvolin.vidlibrary.R;
import com.evvolin.vidlibrary.ads.AdsManager;
import com.evvolin.vidlibrary.ads.OnAdsManagerListener;
import com.evvolin.vidlibrary.constants.EvvolinConstants;
import com.evvolin.vidlibrary.model.VodInfo;
import com.evvolin.vidlibrary.player.VodPlayerView;
import com.evvolin.vidlibrary.utils.AppUtils;
import com.evvolin.vidlibrary.utils.Connectivity;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class VODActivity extends YouTubeBaseActivity implements VodPlayerView.OnVodPlayerListener {
    private static final String TAG = "VODActivity";

    private VodPlayerView mVodPlayerView;
    /**
     * Videos decoded from the intent; this same list instance is passed to the player, and
     * getVodList clears and refills it in place.
     */
    private ArrayList<VodInfo> mList = new ArrayList<VodInfo>();
    private RelativeLayout mRlTopBannerHolder;
    private RelativeLayout mRlBtmBannerHolder;
    /**
     * Stays null until the first onVodStarted, so the banner show methods must not run before
     * then; the null check there creates one manager and one set of banner requests however often
     * the start callback fires.
     */
    private AdsManager mAdsManager=null;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.vod_activity);
        mVodPlayerView = findViewById(R.id.vaPrlVodPlayerView);
        mVodPlayerView.setIsFullScreenLiveTv(true);
        // Expected to be a JSON array of VodInfo; when the extra is absent the player gets no
        // video list.
        String vodUrlList = getIntent().getStringExtra("vod_url_list");
        boolean isFromNotification = getIntent().getBooleanExtra("is_from_notification",false);
        mVodPlayerView.isFromNotification(isFromNotification);
        String channelName = getIntent().getStringExtra("ChannelName");
        mVodPlayerView.setChannelName(channelName);
        if (vodUrlList != null) {
            getVodList(vodUrlList);
            mVodPlayerView.setVideoList(mList);
        }
        mVodPlayerView.blockOrientation(getBooleanExtra("block_rotation"));
        // hasExtra alone would accept an extra stored with a null value, so the string itself is
        // also checked before being passed on.
        if(getIntent().hasExtra("mIsVideoTittle") && getIntent().getExtras().getString("mIsVideoTittle")!=null)
            mVodPlayerView.setnotificationTittle(getIntent().getExtras().getString("mIsVideoTittle"));

        mRlTopBannerHolder=findViewById(R.id.header_ad);
        mRlBtmBannerHolder=findViewById(R.id.footer_ad);
        //Stop the player and show an error alert when there is no network
        if(!Connectivity.isConnected(this)) {
            if(mVodPlayerView!=null)
                mVodPlayerView.onDestroy();
            AppUtils.ErrorAlert("Problem Connecting to Network. Please retry after sometime", this);
        }

    }

    /**
     * Absent keys read as false, so a missing block_rotation extra passes false to
     * blockOrientation.
     */
    public boolean getBooleanExtra(String key) {
        return getIntent().getBooleanExtra(key, false);
    }

    private void getVodList(String vodUrlList) {
        Gson gson = new Gson();
        // The anonymous TypeToken subclass keeps the generic List<VodInfo> type, so Gson builds
        // VodInfo objects rather than generic maps.
        Type type = new TypeToken<List<VodInfo>>() {
        }.getType();
        mList.clear();
        // Malformed JSON makes Gson throw here, and the exception propagates out of onCreate.
        mList.addAll(gson.fromJson(vodUrlList, type));
    }

    @Override
    public void onVodStarted() {
        if(mAdsManager==null) {
            mAdsManager=new AdsManager(this, new OnAdsManagerListener() {
                @Override
                public void onAdLoaded(ViewGroup rldAdsHolder, AdsManager.AdsNetwork adsNetwork, AdsManager.AdsType adsType) {
                }

                @Override
                public void onAdFailedToLoad(ViewGroup rldAdsHolder, AdsManager.AdsNetwork adsNetwork, AdsManager.AdsType adsType) {
                    // Fall back to the other ad network when the preferred one fails
                    switch (adsType) {
                        case Banner:
                            // Example: with the top preference "admob", a failed AdMob top banner
                            // requests the Facebook top unit; if that also fails, the preference
                            // is not "fb", so no further retry happens and the two networks never
                            // alternate endlessly.
                            if (adsNetwork == AdsManager.AdsNetwork.AdMob) {
                                if (rldAdsHolder.getId() == R.id.header_ad) {
                                    if (EvvolinConstants.VOD_TOP_BANNER_PREFERENCE.equalsIgnoreCase("admob"))
                                        mAdsManager.showFbBanner(rldAdsHolder, EvvolinConstants.FB_vod_adunit_id_top);

                                } else if(rldAdsHolder.getId() == R.id.footer_ad) {
                                    if (EvvolinConstants.VOD_BOTTOM_BANNER_PREFERENCE.equalsIgnoreCase("admob"))
                                        mAdsManager.showFbBanner(rldAdsHolder, EvvolinConstants.FB_vod_adunit_id_bottom);
                                }
                            } else if (adsNetwork == AdsManager.AdsNetwork.Fb) {
                                if (rldAdsHolder.getId() == R.id.header_ad) {
                                    if (EvvolinConstants.VOD_TOP_BANNER_PREFERENCE.equalsIgnoreCase("fb"))
                                        mAdsManager.showAdMobBanner(rldAdsHolder, EvvolinConstants.DFP_vod_adunit_id_top);
                                } else if(rldAdsHolder.getId() == R.id.footer_ad) {
                                    if (EvvolinConstants.VOD_BOTTOM_BANNER_PREFERENCE.equalsIgnoreCase("fb"))
                                        mAdsManager.showAdMobBanner(rldAdsHolder, EvvolinConstants.DFP_vod_adunit_id_bottom);
                                }
                            }
                            break;

                    }
                }

                @Override
                public void onAdClick(ViewGroup rldAdsHolder, AdsManager.AdsNetwork adsNetwork, AdsManager.AdsType adsType) {
                }
            });
            // Both slots are requested only here and from portrait mode, never from onVodResume.
            showTopBannerAds();
            showBtmBannerAds();
        }

    }


    @Override
    public void onVodPaused() {

    }

    @Override
    public void onVodResume() {
        // Only restores holder visibility; no new ad request is made.
        updateBannerAds(true);
    }

    @Override
    public void onVodInLandscapeMode() {

    }

    @Override
    public void onVodInPortraitMode() {
        // Portrait with live TV running shows the holders and requests both banners again; before
        // the first start mAdsManager is null, so only visibility changes.
        if(mVodPlayerView.isLiveTvRunning()) {
            updateBannerAds(true);
            if(mAdsManager!=null) {
                showTopBannerAds();
                showBtmBannerAds();
            }
        }
    }

    @Override
    public void onNextVideo(VodInfo info) {

    }

    private void showTopBannerAds() {
        // When the flag is false the holder keeps its current visibility and no request is made; a
        // preference other than admob or fb (matched case-insensitively) shows the holder but
        // requests nothing.
        if(EvvolinConstants.banner_on_vod_top) {
            mRlTopBannerHolder.setVisibility(View.VISIBLE);
            if (EvvolinConstants.VOD_TOP_BANNER_PREFERENCE.equalsIgnoreCase("admob"))
                mAdsManager.showAdMobBanner(mRlTopBannerHolder, EvvolinConstants.DFP_vod_adunit_id_top);
                else if (EvvolinConstants.VOD_TOP_BANNER_PREFERENCE.equalsIgnoreCase("fb")) {
                    mAdsManager.showFbBanner(mRlTopBannerHolder, EvvolinConstants.FB_vod_adunit_id_top);
                }
        }
    }

    /**
     * Mirrors showTopBannerAds for the bottom slot, using the bottom flag, preference and unit
     * ids.
     */
    private void showBtmBannerAds() {
        if(EvvolinConstants.banner_on_vod_bottom) {
            mRlBtmBannerHolder.setVisibility(View.VISIBLE);
            if (EvvolinConstants.VOD_BOTTOM_BANNER_PREFERENCE.equalsIgnoreCase("admob"))
                mAdsManager.showAdMobBanner(mRlBtmBannerHolder, EvvolinConstants.DFP_vod_adunit_id_bottom);
                else if (EvvolinConstants.VOD_BOTTOM_BANNER_PREFERENCE.equalsIgnoreCase("fb")) {
                    mAdsManager.showFbBanner(mRlBtmBannerHolder, EvvolinConstants.FB_vod_adunit_id_bottom);
                }
        }
    }

    /**
     * Every call in this class passes true, so the GONE branch is not reached from here.
     */
    private void updateBannerAds(boolean visible) {
        if (visible) {
            mRlTopBannerHolder.setVisibility(View.VISIBLE);
            mRlBtmBannerHolder.setVisibility(View.VISIBLE);
        } else {
            mRlTopBannerHolder.setVisibility(View.GONE);
            mRlBtmBannerHolder.setVisibility(View.GONE);
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mVodPlayerView != null) {
            mVodPlayerView.onResume();
        }
        // Paired with notifyExitForeground in onPause so comScore sees matching foreground
        // transitions.
        if (EvvolinConstants.mIsComScoreEnabled) {
            Analytics.notifyEnterForeground();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mVodPlayerView != null) {
            mVodPlayerView.onPause();
        }
        if (EvvolinConstants.mIsComScoreEnabled) {
            Analytics.notifyExitForeground();
        }
    }

    @Override
    public void onBackPressed() {

        // The activity's default back handling runs first; the player is then told to handle its
        // interstitial and marked as backed out.
        super.onBackPressed();
        if (mVodPlayerView != null) {
            mVodPlayerView.onBackPressedInterstitialAd();
            mVodPlayerView.isBackpressed=true;
        }
    }

    @Override
    protected void onDestroy() {

        if (mRlTopBannerHolder != null) {
            int i;
            AdView adView;
            for (i = 0; i < mRlTopBannerHolder.getChildCount(); i++) {
                // The instanceof check skips any child that is not a Facebook AdView, such as
                // AdMob banners, which are not destroyed here.
                if (mRlTopBannerHolder.getChildAt(i) instanceof AdView) {
                    adView = (AdView) mRlTopBannerHolder.getChildAt(i);
                    if (adView != null) {
                        adView.destroy();
                    }
                }
            }
            // The bottom holder gets the same Facebook AdView cleanup as the top one.
            for (i = 0; i < mRlBtmBannerHolder.getChildCount(); i++) {
                if (mRlBtmBannerHolder.getChildAt(i) instanceof AdView) {
                    adView = (AdView) mRlBtmBannerHolder.getChildAt(i);
                    if (adView != null) {
                        adView.destroy();
                    }
                }
            }
            // The interstitial belongs to the manager and exists only once ads were set up, hence
            // both null checks.
            if(mAdsManager!=null && mAdsManager.mFbInterstitialAd!=null)
                mAdsManager.mFbInterstitialAd.destroy();
        }
        // Runs before super.onDestroy, while the activity still exists, so the alert from the
        // no-network path can be cancelled.
        AppUtils.CancelAlert();
        super.onDestroy();
    }

}
