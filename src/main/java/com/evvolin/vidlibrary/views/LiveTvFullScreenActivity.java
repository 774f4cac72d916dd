/*
 * Hosts one LivePlayerView and forwards resume, pause, back and destroy to it from the activity
 * lifecycle. Banners are requested only after the player reports its first start through
 * OnLivePlayerListener, which builds the AdsManager. Orientation callbacks then hide the holders
 * in landscape and request them again in portrait. Each holder is filled from the network named by
 * its preference constant, and a failure there falls back to the other network once. comScore
 * foreground events follow resume and pause when enabled.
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
import com.evvolin.vidlibrary.R;
import com.evvolin.vidlibrary.ads.AdsManager;
import com.evvolin.vidlibrary.ads.OnAdsManagerListener;
import com.evvolin.vidlibrary.constants.EvvolinConstants;
import com.evvolin.vidlibrary.player.LivePlayerView;
import com.evvolin.vidlibrary.utils.AppUtils;
import com.evvolin.vidlibrary.utils.Connectivity;

/**
 * The live TV screen: one LivePlayerView on the whole screen, with the live TV top and bottom
 * banners around it in portrait. Extras: ChannelName, isLiveEventEnabled, isHidePause,
 * isHideFullScreen, block_rotation, is_from_notification and mIsVideoTittle; a missing boolean
 * reads as false.
 */
public class LiveTvFullScreenActivity extends YouTubeBaseActivity implements LivePlayerView.OnLivePlayerListener {

    private LivePlayerView mLivePlayerView = null;
    private RelativeLayout mRlTopBannerHolder;
    private RelativeLayout mRlBtmBannerHolder;
    /**
     * Stays null until onLiveTvStarted, which also tells onPortraitMode whether banners may be
     * requested yet.
     */
    private AdsManager mAdsManager = null;

    @Override
    protected void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_tv_full_screen);

        mLivePlayerView = findViewById(R.id.altfsLpvLivePlayerView);
        // The player fills this screen, so its own sliding portrait banner stays off and this
        // screen shows the portrait banners.
        mLivePlayerView.setIsFullScreenLiveTv(true);
        mLivePlayerView.setIsFromNotification(getBooleanExtra("is_from_notification"));
        // The title is set only when the extra exists and is not null; getExtras is non-null
        // whenever hasExtra is true.
        if (getIntent().hasExtra("mIsVideoTittle") && getIntent().getExtras().getString("mIsVideoTittle") != null) {
            mLivePlayerView.setnotificationTittle(getIntent().getExtras().getString("mIsVideoTittle"));
        }
        mLivePlayerView.setEnableLiveEvent(getBooleanExtra("isLiveEventEnabled"));

        // Null when the extra is missing; it is passed to the player as is.
        final String channelName = getIntent().getStringExtra("ChannelName");
        mLivePlayerView.setChannelName(channelName);
        mLivePlayerView.hideControls(getBooleanExtra("isHidePause"), getBooleanExtra("isHideFullScreen"));
        mLivePlayerView.blockOrientation(getBooleanExtra("block_rotation"));

        // These holder ids are also what onAdFailedToLoad matches on to pick the top or bottom
        // fallback unit.
        mRlTopBannerHolder = findViewById(R.id.altfsRlTopBanner);
        mRlBtmBannerHolder = findViewById(R.id.altfsRlBtmBanner);

        // When offline, the player is torn down right away and an alert is shown. The activity
        // itself stays open.
        if (!Connectivity.isConnected(this)) {
            if (mLivePlayerView != null) {
                mLivePlayerView.onDestroy();
            }
            // The alert uses this activity as its context, and onDestroy closes it through
            // CancelAlert.
            AppUtils.ErrorAlert("Problem Connecting to Network. Please retry after sometime", this);
        }
    }

    /**
     * The banner manager is built on the first start only, so later starts (after an ad break)
     * request no new banners.
     */
    @Override
    public void onLiveTvStarted() {
        if (mAdsManager == null) {
            // The anonymous listener reads mAdsManager itself. The field is assigned before any ad
            // is requested, because the requests come only in the calls after this assignment.
            mAdsManager = new AdsManager(this, new OnAdsManagerListener() {
                @Override
                public void onAdLoaded(ViewGroup rldAdsHolder, AdsManager.AdsNetwork adsNetwork, AdsManager.AdsType adsType) {
                }

                @Override
                public void onAdFailedToLoad(ViewGroup rldAdsHolder, AdsManager.AdsNetwork adsNetwork, AdsManager.AdsType adsType) {
                    // Fall back to the other ad network when the preferred one fails
                    if (adsType == AdsManager.AdsType.Banner && rldAdsHolder != null) {
                        // Fallback runs only when the failed network was the preferred one for
                        // that holder, so requests cannot loop between networks. Example: the top
                        // preference is admob and AdMob fails, so the Fb top unit is requested. If
                        // that fails too, the preference is not fb, and nothing more happens.
                        if (adsNetwork == AdsManager.AdsNetwork.AdMob) {
                            if (rldAdsHolder.getId() == R.id.altfsRlTopBanner) {
                                if (EvvolinConstants.LIVE_TV_TOP_BANNER_PREFERENCE.equalsIgnoreCase("admob"))
                                    mAdsManager.showFbBanner(rldAdsHolder, EvvolinConstants.FB_live_tv_adunit_id_top);
                            } else if (rldAdsHolder.getId() == R.id.altfsRlBtmBanner) {
                                if (EvvolinConstants.LIVE_TV_BOTTOM_BANNER_PREFERENCE.equalsIgnoreCase("admob"))
                                    mAdsManager.showFbBanner(rldAdsHolder, EvvolinConstants.FB_live_tv_adunit_id_bottom);
                            }
                        } else if (adsNetwork == AdsManager.AdsNetwork.Fb) {
                            if (rldAdsHolder.getId() == R.id.altfsRlTopBanner) {
                                if (EvvolinConstants.LIVE_TV_TOP_BANNER_PREFERENCE.equalsIgnoreCase("fb"))
                                    mAdsManager.showAdMobBanner(rldAdsHolder, EvvolinConstants.DFP_live_tv_adunit_id_top);
                            } else if (rldAdsHolder.getId() == R.id.altfsRlBtmBanner) {
                                if (EvvolinConstants.LIVE_TV_BOTTOM_BANNER_PREFERENCE.equalsIgnoreCase("fb"))
                                    mAdsManager.showAdMobBanner(rldAdsHolder, EvvolinConstants.DFP_Live_tv_adunit_id_bottom);
                            }
                        }
                    }
                }

                @Override
                public void onAdClick(ViewGroup rldAdsHolder, AdsManager.AdsNetwork adsNetwork, AdsManager.AdsType adsType) {
                }
            });
            showTopBannerAds();
            showBtmBannerAds();
        }
    }

    @Override
    public void onLiveTvResume() { }

    @Override
    public void onLiveTvPaused() { }

    /**
     * Back in portrait the banner holders show again; banners are requested once the manager
     * exists.
     */
    @Override
    public void onPortraitMode() {
        if (mAdsManager != null) {
            showTopBannerAds();
            showBtmBannerAds();
        }
    }

    /**
     * The player covers the screen in landscape and shows its own landscape banner.
     */
    @Override
    public void onLandscapeMode() {
        // The holders are only hidden. Their banner views stay inside, and onPortraitMode requests
        // banners again through the show methods.
        mRlTopBannerHolder.setVisibility(View.GONE);
        mRlBtmBannerHolder.setVisibility(View.GONE);
    }

    @Override
    public void onLiveTvError(final String error) { }

    /**
     * Missing keys read as false.
     */
    public boolean getBooleanExtra(final String key) {
        return getIntent().getBooleanExtra(key, false);
    }

    private void showTopBannerAds() {
        // With the flag off, the holder keeps its current visibility and nothing is requested. A
        // preference other than admob or fb makes the holder visible but leaves it empty.
        if (EvvolinConstants.banner_on_livescreen_top) {
            mRlTopBannerHolder.setVisibility(View.VISIBLE);
            // equalsIgnoreCase is called on the constant, so the preference must not be null.
            if (EvvolinConstants.LIVE_TV_TOP_BANNER_PREFERENCE.equalsIgnoreCase("admob")) {
                mAdsManager.showAdMobBanner(mRlTopBannerHolder, EvvolinConstants.DFP_live_tv_adunit_id_top);
            } else if (EvvolinConstants.LIVE_TV_TOP_BANNER_PREFERENCE.equalsIgnoreCase("fb")) {
                mAdsManager.showFbBanner(mRlTopBannerHolder, EvvolinConstants.FB_live_tv_adunit_id_top);
            }
        }
    }

    private void showBtmBannerAds() {
        if (EvvolinConstants.banner_on_livescreen_bottom) {
            mRlBtmBannerHolder.setVisibility(View.VISIBLE);
            if (EvvolinConstants.LIVE_TV_BOTTOM_BANNER_PREFERENCE.equalsIgnoreCase("admob")) {
                mAdsManager.showAdMobBanner(mRlBtmBannerHolder, EvvolinConstants.DFP_Live_tv_adunit_id_bottom);
            } else if (EvvolinConstants.LIVE_TV_BOTTOM_BANNER_PREFERENCE.equalsIgnoreCase("fb")) {
                mAdsManager.showFbBanner(mRlBtmBannerHolder, EvvolinConstants.FB_live_tv_adunit_id_bottom);
            }
        }
    }

    /**
     * The player shows its back interstitial only while backpressed is set, so the flag is set
     * before the player is told.
     */
    @Override
    public void onBackPressed() {
        if (mLivePlayerView != null) {
            mLivePlayerView.backpressed = true;
            mLivePlayerView.onBackPressedInterstitialAd();
        }
        // super.onBackPressed finishes the activity, so the player handles back first.
        super.onBackPressed();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mLivePlayerView != null) {
            mLivePlayerView.onResume();
        }
        // comScore foreground and background notifications pair with onResume and onPause, and are
        // sent only while mIsComScoreEnabled is set.
        if (EvvolinConstants.mIsComScoreEnabled) {
            Analytics.notifyEnterForeground();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mLivePlayerView != null) {
            mLivePlayerView.onPause();
        }
        if (EvvolinConstants.mIsComScoreEnabled) {
            Analytics.notifyExitForeground();
        }
    }

    @Override
    protected void onDestroy() {
        // Facebook banner views are destroyed while still attached.
        destroyFbBanners(mRlTopBannerHolder);
        destroyFbBanners(mRlBtmBannerHolder);
        if (mLivePlayerView != null) {
            mLivePlayerView.onDestroy();
        }
        // The alert is closed before super.onDestroy, so it does not outlive the activity window.
        AppUtils.CancelAlert();
        super.onDestroy();
    }

    private void destroyFbBanners(ViewGroup holder) {
        // Null if onCreate did not get as far as looking up the holders.
        if (holder == null) {
            return;
        }
        for (int i = 0; i < holder.getChildCount(); i++) {
            // Only direct children are checked; other views in the holder, such as AdMob banners,
            // are left alone.
            if (holder.getChildAt(i) instanceof AdView) {
                ((AdView) holder.getChildAt(i)).destroy();
            }
        }
    }
}
