/*
 * Embeds a video-on-demand player in a RelativeLayout: it inflates its own controls, builds a
 * StreamPlayer for the current entry of a playlist and reacts to that player's state and ad
 * callbacks. Playback starts from the constructor once the SDK's settings are ready, in one of
 * four ways: directly, behind a poster screen, after an interstitial pre-roll or after a video-ad
 * fragment. When a video ends, a countdown can move on to the next entry. While content plays, a
 * one-second loop updates the seek bar and starts mid-roll ads at computed seconds, and a
 * five-second loop reports play time to analytics. Orientation, full-screen layout and landscape
 * banners are kept in step through the shared fields mOrientation, mWidth and mHeight. The host
 * drives it through onPause, onResume and the back-press hook, and window attach and detach bind
 * the views and tear everything down.
 */
package com.evvolin.vidlibrary.player;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.FragmentTransaction;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.OrientationEventListener;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.youtube.player.YouTubePlayerView;
import com.google.gson.Gson;
import com.squareup.picasso.Picasso;
import com.evvolin.vidlibrary.R;
import com.evvolin.vidlibrary.ads.AdsManager;
import com.evvolin.vidlibrary.ads.AdsPreRollManager;
import com.evvolin.vidlibrary.ads.OnAdsManagerListener;
import com.evvolin.vidlibrary.constants.EvvolinConstants;
import com.evvolin.vidlibrary.controller.AppApplication;
import com.evvolin.vidlibrary.controller.EvvolinSDK;
import com.evvolin.vidlibrary.controller.EvvolinSDK.StreamType;
import com.evvolin.vidlibrary.model.EvvolinModel;
import com.evvolin.vidlibrary.model.VodInfo;
import com.evvolin.vidlibrary.spotview.SpotView;
import com.evvolin.vidlibrary.utils.AppUtils;
import com.evvolin.vidlibrary.utils.Connectivity;
import com.evvolin.vidlibrary.utils.DonutProgress;
import com.evvolin.vidlibrary.utils.MyLog;
import com.evvolin.vidlibrary.utils.PortraitAdsAnimation;
import com.evvolin.vidlibrary.utils.Utils;
import com.evvolin.vidlibrary.views.InstreamVideo;

import java.util.ArrayList;
import java.util.Timer;

public class VodPlayerView extends RelativeLayout {
    /**
     * Set to PreInterstitial when the pre-roll preference is fb, and to BackInterstitial when the
     * back-press interstitial is configured; onBackPressedInterstitialAd shows an ad only for the
     * latter.
     */
    public AdsManager.AdsType adsType;
    /**
     * Set when a VAST pre-roll fails and the interstitial fallback is queued; the next ready state
     * clears it.
     */
    public boolean mIsAdError;
    public YouTubePlayerView youTubePlayerView;
    private static final String TAG = VodPlayerView.class.getSimpleName();
    /**
     * Used both as the length of the up-next countdown and as the period of the analytics loop, so
     * changing it changes both.
     */
    private static final long PROGRESS_DURATION = 5000;


    //=================================================================================================
    // PRIVATE ELEMENTS
    //=================================================================================================
    private static VodPlayerView mThis = null;
    private Context mContext;
    private RelativeLayout mPrlPlayerControlHolder, mPrlSubControlHolder;
    private TextView mTvTitle, mTvUpNext, mTvCurrentDuration, mTvTotalDuration, mTvCancel;
    private LinearLayout mLlSeekBarHolder;
    private FrameLayout mFlLiveTvContainer, fbAdContainer;
    private RelativeLayout mPrlReplayHolder, mPrlPlayHolder, mPrlCancelHolder;
    private RelativeLayout mPrlReplayContainer;
    private ImageView mIvPlay, mIvReplay, mIvFullScreen, mIvThumbnail, mIvPlayNext, mIvPlayPause;
    private ObjectAnimator mObjectAnimator;
    private DonutProgress mPbLoader;
    /**
     * Tells whether the StreamPlayer is currently in a pre-roll, a mid-roll or content;
     * play/pause, onPause, onResume and the ad callbacks all branch on it.
     */
    private StreamType mStreamType = StreamType.Vod;
    private SeekBar mSbProgressbar;
    private StreamPlayer mLiveTvPlayer;
    private boolean mIsAnimStop;

    /**
     * Portrait size of the player container, -1 until the first global layout records it;
     * returning from full screen and the orientation listener restore this size.
     */
    private int mWidth = -1, mHeight = -1;

    private SpotView mSpotView = null;
    /**
     * Handler for UI delays, the analytics loop and the custom banner loop; onDestroy clears all
     * of its pending work.
     */
    private Handler mHandler = new Handler();
    private OrientationEventListener mOrientationListener = null;
    /**
     * mIsFullScreenBtnClick and mIsReturnBtnClick are set by the full-screen button path and stop
     * the orientation listener from reversing that choice until the device is turned the other
     * way. mIsPause records a user or host pause, and several ready and ad callbacks pause again
     * while it is set.
     */
    private boolean mIsFullScreenBtnClick, mIsReturnBtnClick, mIsCenterInParent, mIsPause;
    /**
     * Time of the last orientation reading acted on; -1 until the first reading, which only
     * records the time.
     */
    private long mLastOrientationChange = -1;
    /**
     * Requested orientation as an ActivityInfo constant, -1 until a full-screen change, an
     * orientation change or updateConfig sets it; the ad end and skip callbacks return early while
     * it is -1.
     */
    private int mOrientation = -1;
    private AdsManager mAdsManager = null;
    private AdsManager mBackInterstitialAdsManager = null;
    private AdsPreRollManager mPreRollAdsManager = null;
    /**
     * Playlist and the index of the entry being played. startLiveTv wraps an index at or beyond
     * the size back to 0, so moveToNextVideo can simply increment it.
     */
    private ArrayList<VodInfo> mVideoList = new ArrayList<VodInfo>();
    private int mVideoOffset = 0;
    private boolean mIsLiveTvRunning;
    private RelativeLayout mPrlYoutubeHolder;
    private RelativeLayout mRlBtmHolder, mRlBtmBannerAdsContainer;
    /**
     * Set at construction; onBackPressedInterstitialAd measures time on screen from it.
     */
    private long mScreenEnteredTime = 0;
    /**
     * True when the current entry has a thumbnail, which makes playback wait for the play button
     * on a poster screen.
     */
    private boolean mHasInitialThumbnail = false;
    private boolean mIsFullScreen = false;
    /**
     * Set by the host; when true the custom bottom banner is not used.
     */
    private boolean mIsFullScreenLiveTv = false;
    /**
     * Guards sentGaEvent so the play-duration events go out once, until the first ready state or a
     * replay clears it.
     */
    private boolean mIsVideoComplete = false;
    /**
     * Adds the notification variants to the start and tried-playing events.
     */
    private boolean mIsFromNotification = false;
    private boolean isFBVid = false;
    private boolean isCustomView = false;
    public boolean isBackpressed = false;
    /**
     * AOP_PREFS, which holds settings per channel as JSON; read by setChannelName.
     */
    SharedPreferences mPrefs = null;
    private AlertDialog mAlertDialog = null;
    /**
     * Read when the views are bound on attach, so it must be set through blockOrientation before
     * attach to stop the orientation listener from being created; updateConfig reads it each time.
     */
    Boolean blockOrientation = false;
    private String mNotificationTittle = "";
    private TextView ErrormsgInfo;

    //=================================================================================================
    // LISTENER
    //=================================================================================================
    private OnVodPlayerListener mListener;
    /**
     * While true, the five-second loop stops reporting total play duration; set when a video ends
     * and cleared when the next one starts or is replayed.
     */
    private boolean mStopGaEventAfterPlaye = false;
    /**
     * Hides the sub-controls; the touch listener reposts it so they vanish 3 seconds after the
     * last tap.
     */
    private Runnable mPlayControlRunnable = new Runnable() {
        @Override
        public void run() {
            mPrlSubControlHolder.setVisibility(View.GONE);
        }
    };
    /**
     * Reposts itself every PROGRESS_DURATION ms from the first ready state until onDestroy clears
     * the handler; each tick reports play time unless paused.
     */
    private Runnable mGaEventRunnable = new Runnable() {
        @Override
        public void run() {
            if (!mIsPause) {
                sentGaEventTotalPlayDuration();
            }
            mHandler.postDelayed(mGaEventRunnable, PROGRESS_DURATION);


        }
    };
    private Runnable mGaNotificationEventRunnable = new Runnable() {
        @Override
        public void run() {
            sentGaEventStartNotification();
        }
    };

    /**
     * Banner failover: a failed AdMob banner retries with Facebook and a failure on any other
     * network retries with AdMob, each through showBannerAds(network).
     */
    private OnAdsManagerListener mAdsManagerListener = new OnAdsManagerListener() {
        @Override
        public void onAdClick(ViewGroup parentView, AdsManager.AdsNetwork adsNetwork, AdsManager.AdsType adsType) {

        }

        @Override
        public void onAdFailedToLoad(ViewGroup parentView, AdsManager.AdsNetwork adsNetwork, AdsManager.AdsType adsType) {
            switch (adsType) {
                case Banner:
                    if (adsNetwork == AdsManager.AdsNetwork.AdMob) {
                        showBannerAds(AdsManager.AdsNetwork.Fb);
                    } else {
                        showBannerAds(AdsManager.AdsNetwork.AdMob);
                    }
                    break;
            }
        }

        @Override
        public void onAdLoaded(ViewGroup parentView, AdsManager.AdsNetwork adsNetwork, AdsManager.AdsType adsType) {

        }
    };

    /**
     * Shows the interstitial pre-roll; loadVodPlayer and the VAST error path post it with a
     * one-second delay.
     */
    private Runnable mPreRollAdsRunnable = new Runnable() {
        @Override
        public void run() {
            showPreRollInterstitialAds();
        }

    };
    private boolean mIsInit = false;
    /**
     * Time of the last accepted ended event, -1 before the first one.
     */
    private long mLastEnd = -1;

    /**
     * Posted one second after the first ready state when the view was opened from a notification.
     */
    private Runnable msentStartNotification = new Runnable() {
        @Override
        public void run() {
            sentGaEventStartNotification();
        }

    };
    /**
     * Set on the ended state and cleared on ready; while it is set, updateProgressBar stops
     * rescheduling itself.
     */
    private boolean mIsPromoVideoStop = false;
    /**
     * Seconds at which a mid-roll has already fired for the current video. Its size also counts
     * how many have fired and feeds the schedule formula; moveToNextVideo empties it.
     */
    private ArrayList<Integer> mMidRollList = new ArrayList<Integer>();
    /**
     * Playback position in whole seconds, refreshed each progress tick and sent as the
     * play-duration value.
     */
    private float mCurrentPositionVod = 0;
    /**
     * A separate handler for the one-second progress loop, so updateProgressBar can clear its own
     * pending tick without dropping other posted work.
     */
    private Handler mProgressHandler = new Handler();
    private boolean mIsPreAdsHit = false;
    /**
     * Callbacks for ads played inside the StreamPlayer. mStreamType tells whether the ad is a
     * pre-roll or a mid-roll, and each ending path returns it to Vod.
     */
    private StreamPlayer.OnAdsListener mOnAdsListener = new StreamPlayer.OnAdsListener() {
        @Override
        public void onAdError() {
            mIsPreAdsHit = true;
            switch (mStreamType) {
                // With the interstitial pre-roll enabled, the failed video ad is replaced by an
                // interstitial one second later while the content stays hidden; otherwise the ads
                // are released and the content resumes at once.
                case PreAds:
                    mSpotView.showSpotView();
                    if (EvvolinConstants.mIsVodPreRollEnabled) {
                        if (mLiveTvPlayer != null) {
                            mLiveTvPlayer.hideContentPlayer();
                        }
                        mHandler.postDelayed(mPreRollAdsRunnable, 1000 /*Delay*/);
                        mIsAdError = true;
                        mStreamType = StreamType.Vod;
                        break;
                    } else {
                        mStreamType = StreamType.Vod;
                        if (mLiveTvPlayer != null) {
                            mLiveTvPlayer.releaseAds();
                            mLiveTvPlayer.resumeShowPlayer();

                        }
                    }
                    break;
                case MidAds:
                    // A failed mid-roll just drops the ad and resumes the content.
                    onAdErrorVodUpdate();
                    break;
            }
        }

        @Override
        public void onAdLoaded() {
            MyLog.d(TAG, " inside onAdLoaded : " + mStreamType);
            // Only a mid-roll needs the swap: the seek bar is hidden, the content player is paused
            // and hidden, and the ad surface is shown.
            if (mStreamType == StreamType.MidAds) {
                if (mLlSeekBarHolder != null) {
                    mLlSeekBarHolder.setVisibility(View.INVISIBLE);
                }
                mLiveTvPlayer.updatePlayerContainer(true);
                mLiveTvPlayer.pauseHidePlayer();
                mLiveTvPlayer.showAdsContentPlayer();
            }
        }

        @Override
        public void onAdSkipped() {
            if (mStreamType == StreamType.MidAds || mStreamType == StreamType.PreAds) {
                mStreamType = StreamType.Vod;
                mIsLiveTvRunning = true;
                if (mListener != null) {
                    mListener.onVodResume();
                }
            }

            // -1 means no orientation has been chosen yet, so the layout is left as it is.
            if (mOrientation == -1) {
                return;
            }

            // updateConfig resets mOrientation from the current configuration (unless orientation
            // is blocked), so the branch below follows the screen as it is now rather than as it
            // was when the ad began.
            updateConfig();

            if (ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT == mOrientation) {
                AppUtils.scanForActivity(mContext).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);

                if (mListener != null) {
                    mListener.onVodInPortraitMode();
                }

                // Portrait restores the size saved on first layout; landscape fills the parent and
                // may show the landscape banner.
                updateView(false, Utils.getLayoutParamsBasedOnParent(VodPlayerView.this, mWidth, mHeight));

                hideBtmBanner();


            } else {
                AppUtils.scanForActivity(mContext).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);

                if (mListener != null) {
                    mListener.onVodInLandscapeMode();
                }

                updateView(false, Utils.getLayoutParamsBasedOnParent(VodPlayerView.this, ViewGroup.LayoutParams.MATCH_PARENT
                        , ViewGroup.LayoutParams.MATCH_PARENT));

                mOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE;
                showBannerAds();

            }
        }

        @Override
        public void onAdStart() {
            // If the host paused while the ad was loading, the ad is paused as soon as it starts.
            if (mIsPause && mLiveTvPlayer != null) {
                mLiveTvPlayer.pauseAds();
            }
            // The seek bar and spinner go away during the ad and the host is told playback is
            // paused; onAdEnd or onAdSkipped reports the resume.
            mLlSeekBarHolder.setVisibility(View.GONE);
            mSpotView.stopSpotView();
            mIsLiveTvRunning = false;
            if (mListener != null) {

                mListener.onVodPaused();
            }
        }


        @Override
        public void onAdEnd() {

            // Unlike onAdSkipped, this path sets Vod for every stream type. Its portrait branch
            // also hides the whole bottom holder.
            mLlSeekBarHolder.setVisibility(View.VISIBLE);
            if (mStreamType == StreamType.MidAds) {
                mStreamType = StreamType.Vod;
                mIsLiveTvRunning = true;

                if (mListener != null) {
                    mListener.onVodResume();


                }
            }
            mStreamType = StreamType.Vod;

            if (mOrientation == -1) {
                return;
            }

            updateConfig();

            if (ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT == mOrientation) {

                AppUtils.scanForActivity(mContext).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);

                if (mListener != null) {
                    mListener.onVodInPortraitMode();
                }
                updateView(true, Utils.getLayoutParamsBasedOnParent(VodPlayerView.this, mWidth, mHeight));
                hideBtmBanner();
                mRlBtmHolder.setVisibility(GONE);
            } else {
                AppUtils.scanForActivity(mContext).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);

                if (mListener != null) {
                    mListener.onVodInLandscapeMode();
                }

                updateView(false, Utils.getLayoutParamsBasedOnParent(VodPlayerView.this, ViewGroup.LayoutParams.MATCH_PARENT
                        , ViewGroup.LayoutParams.MATCH_PARENT));

                mOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE;
                showBannerAds();

            }
            MyLog.d(TAG, "onAdEnd===>");
        }

        @Override
        public void onAdFirstQuartile() {

        }

        @Override
        public void onVideoStateChanged(int state) {

        }

        @Override
        public void adPlayerError() {

        }
    };
    private String mAdVideoUrl = null;
    Timer timer = new Timer();
    private final Runnable mPromoRunnable = new Runnable() {
        @Override
        public void run() {
            updateProgressBar();
        }
    };
    private PortraitAdsAnimation mPortraitAnim = null;
    private Timer mTimer = new Timer();
    private int mBtmBannerOffset = 0;

    private Activity mActivity;
    private StreamPlayer.OnLiveStreamListener mLiveTvListener = new StreamPlayer.OnLiveStreamListener() {
        @Override
        public void onVideoStateChanged(boolean playWhenReady, int state) {
            // Drives the view from the content player's state: ended starts the replay or up-next
            // screen, buffering marks content as running, and ready finishes start-up and restarts
            // the progress loop.
            switch (state) {

                case SimpleExoPlayer.STATE_ENDED:
                    // ignore a repeated end event within 500 ms
                    if (mLastEnd == -1) {
                        mLastEnd = System.currentTimeMillis();
                    } else {
                        if (System.currentTimeMillis() - mLastEnd < 500) {
                            return;
                        }

                        mLastEnd = System.currentTimeMillis();
                    }

                    // Stops the one-second loop, and stops and releases ad play so no ad follows
                    // the end.
                    mIsPromoVideoStop = true;
                    MyLog.d(TAG, " Vod is completed");
                    if (mLiveTvPlayer != null) {
                        mLiveTvPlayer.setAdStop(true);
                        mLiveTvPlayer.releaseAds();
                    }

                    // Picks the next entry, wrapping at the end: with 3 videos and offset 2 the
                    // next is 0. The list must be non-empty here, since get(0) on an empty list
                    // throws.
                    int nextOffset = mVideoOffset + 1;
                    if (nextOffset >= mVideoList.size()) {
                        nextOffset = 0;
                    }

                    VodInfo info = mVideoList.get(nextOffset);
                    String thumb_url = info.getThumbnailUrl();
                    // Without a thumbnail there is no up-next screen: a single video shows the
                    // replay screen, and a longer list moves on at once without the countdown.
                    if (thumb_url == null || thumb_url.isEmpty()) {
                        mTvTitle.setText("");

                        mTvUpNext.setVisibility(View.GONE);
                        if (mVideoList.size() == 1) {
                            mStopGaEventAfterPlaye = true;
                            mPrlReplayContainer.setVisibility(View.VISIBLE);
                            mPrlReplayHolder.setVisibility(View.VISIBLE);
                            mPrlPlayHolder.setVisibility(View.GONE);
                            mPbLoader.setVisibility(View.VISIBLE);
                            mTvTitle.setVisibility(View.VISIBLE);
                            mTvUpNext.setVisibility(View.GONE);
                            mIvPlayNext.setVisibility(View.GONE);
                            mPrlCancelHolder.setVisibility(View.GONE);
                            mIvReplay.setVisibility(View.VISIBLE);
                        } else {
                            moveToNextVideo();
                        }
                        return;
                    }

                    mTvTitle.setText(info.getTitle());

                    mStopGaEventAfterPlaye = true;
                    Picasso.with(mContext).load(thumb_url).placeholder(R.drawable.vod_new_paceholder).fit().into(mIvThumbnail);
                    // With one video the replay button is offered. With more, the next title and
                    // thumbnail show with play-next and cancel buttons while the countdown runs.
                    if (mVideoList.size() == 1) {


                        mPrlReplayContainer.setVisibility(View.VISIBLE);
                        mPrlReplayHolder.setVisibility(View.VISIBLE);
                        mPrlPlayHolder.setVisibility(View.GONE);
                        mPbLoader.setVisibility(View.VISIBLE);
                        mTvTitle.setVisibility(View.VISIBLE);
                        mTvUpNext.setVisibility(View.GONE);
                        mIvPlayNext.setVisibility(View.GONE);
                        mPrlCancelHolder.setVisibility(View.GONE);
                        mIvReplay.setVisibility(View.VISIBLE);

                    } else {
                        mPrlReplayContainer.setVisibility(View.VISIBLE);
                        mPrlReplayHolder.setVisibility(View.VISIBLE);
                        mPrlPlayHolder.setVisibility(View.GONE);
                        mPbLoader.setVisibility(View.VISIBLE);
                        mTvTitle.setVisibility(View.VISIBLE);
                        mTvUpNext.setVisibility(View.VISIBLE);
                        mIvPlayNext.setVisibility(View.VISIBLE);
                        mPrlCancelHolder.setVisibility(View.VISIBLE);
                        startProgressAnimation();
                    }
                    break;

                case SimpleExoPlayer.STATE_BUFFERING:
                    // Only content buffering counts. Clearing the shared pre-roll URL means later
                    // startLiveTv calls load without a VAST pre-roll until something sets it
                    // again.
                    if (mStreamType == StreamType.Vod) {
                        mIsLiveTvRunning = true;
                        EvvolinConstants.vod_pre_roll = null;

                        mStreamType = StreamType.Vod;
                        MyLog.d(TAG, " vod start playing " + mIsLiveTvRunning);
                        // Applies a pause made while the stream was still loading.
                        if (mIsPause) {
                            mLiveTvPlayer.pause();
                        }
                    }
                    break;

                case SimpleExoPlayer.STATE_READY:
                    mIsPromoVideoStop = false;
                    // A ready report can arrive after the user paused, so playback is paused
                    // again; for content the seek bar is also made visible.
                    if (mIsPause) {
                        switch (mStreamType) {
                            case PreAds:
                                mLiveTvPlayer.pause();
                                break;
                            case Vod:
                                mLiveTvPlayer.pause();
                                mLlSeekBarHolder.setVisibility(View.VISIBLE);
                                break;
                        }
                    }
                    mIsAdError = false;
                    if (mStreamType == StreamType.Vod) {

                        MyLog.d(TAG, " onVodStarted");
                        // One-time start work guarded by mIsInit. Once the flag is set, later
                        // ready reports skip the banner, the start events and the duration
                        // timer.
                        if (!mIsInit) {


                            mLlSeekBarHolder.setVisibility(View.VISIBLE);
                            showBannerAds();
                            /** Custom Banner */
                            if (EvvolinConstants.mIsCustomVodPortraitBannerEnabled && !mIsFullScreenLiveTv) {
                                // The custom bottom banner alternates on a self-reposting
                                // runnable. It first fires after mCustomVodBannerDelay ms, then
                                // waits mCustomVodBannerInterval, then the delay again, and so on;
                                // each run slides the banner in or out. With a delay of 10000 and
                                // an interval of 30000, the banner toggles at 10 s, 40 s, 50 s and
                                // 80 s. The runnable lives on mHandler, so onDestroy stops it.
                                mBtmBannerOffset = (int) getResources().getDimension(R.dimen.banner_ads_height);
                                final int[] time = {EvvolinConstants.mCustomVodBannerDelay};
                                final boolean[] isCInterval = {true};
                                mHandler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        adsCustomVODBottomBanner();
                                        if (isCInterval[0]) {
                                            time[0] = EvvolinConstants.mCustomVodBannerInterval;
                                            isCInterval[0] = false;
                                        } else {
                                            time[0] = EvvolinConstants.mCustomVodBannerDelay;
                                            isCInterval[0] = true;
                                        }
                                        mHandler.postDelayed(this, time[0]);
                                    }
                                }, time[0]);
                            }
                            if (mListener != null) {
                                MyLog.d(TAG, " onVodStarted");


                                mListener.onVodStarted();
                            }

                            mIsVideoComplete = false;
                            // Start events carry the title and the id of the current entry, or
                            // empty strings when the offset is past the list.
                            AppApplication.getThis().sendGAEvent("Video", "start", getVideoTitle(), 0);
                            AppApplication.getThis().sendGAEvent("Video", "idstart", getVideoID(), 0);
                            if (mIsFromNotification) {
                                // The notification start events follow one second later.
                                mHandler.postDelayed(msentStartNotification, 1000);
                            }

                            mStopGaEventAfterPlaye = false;
                            // The total-play-duration loop starts here; its first tick comes
                            // PROGRESS_DURATION ms after the first ready state.
                            mHandler.postDelayed(mGaEventRunnable, PROGRESS_DURATION);
                            mIsInit = true;
                        }

                        // Each ready report for content hides the loading indicator, including
                        // after later buffering.
                        stopSpotView();
                    }

                    // Below KitKat neither seek-bar updates nor mid-rolls run, since
                    // updateProgressBar is reached only from here and from its own repost.
                    if (!AppUtils.isBelowKitkat()) {
                        updateProgressBar();
                    }
                    break;
            }
        }

        @Override
        public void liveStarted() {

        }

        @Override
        public void contentPlayerError() {
            // The message depends on whether the device is online, and it is shown only while no
            // dialog is held.
            boolean isConnected = Connectivity.isConnected(mContext);
            String error = isConnected ? EvvolinConstants.mLiveStreamErrorMsg : EvvolinConstants.mLiveNetworkErrorMsg;
            if (mContext != null && mAlertDialog == null) {
                showError(error, true);
            }
        }

        @Override
        public void contentVideoSizeChanged(int width, int height) {
            // A size report means video is arriving: online it clears the error banner, offline it
            // shows the network message.
            if (Connectivity.isConnected(mContext)) {
                showError("", false);
            } else if (!Connectivity.isConnected(mContext)) {
                showError(EvvolinConstants.mLiveNetworkErrorMsg, true);
            } else {
                showError("", false);
            }
        }
    };
    /**
     * Passed to the video-ad fragment as "Yes" or "No"; onDestroy resets it to false.
     */
    public void isCustomView(boolean isCustomView) {
        this.isCustomView = isCustomView;
    }
    /**
     * The context must be an Activity, since it is cast to one; if it implements
     * OnVodPlayerListener it also receives the player callbacks. Views are bound later, in
     * onAttachedToWindow. Playback starts 500 ms after construction when SDK data is already
     * present, or when the SDK reports a successful update.
     */
    public VodPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Static flags shared with the rest of the SDK are reset for each new player.
        EvvolinConstants.mIsPauseHide = false;
        EvvolinConstants.mIsFullScreenDisabled = false;
        mScreenEnteredTime = System.currentTimeMillis();

        mThis = this;
        mContext = context;
        mActivity = (Activity) context;
        mPrefs = mContext.getApplicationContext().getSharedPreferences("AOP_PREFS", Context.MODE_PRIVATE);


        if (context instanceof OnVodPlayerListener) {
            mListener = (OnVodPlayerListener) context;
        }
        // center_in_parent from XML makes updateView add CENTER_IN_PARENT to every new layout.
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.LivePlayerView, 0, 0);
        mIsCenterInParent = array.getBoolean(R.styleable.LivePlayerView_center_in_parent, false);
        array.recycle();
        EvvolinConstants.mLiveTvStretchedMode = false;


        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.live_stream_player, this, true);
        spotViewInit(mContext);
        EvvolinSDK.init(mContext);
        final EvvolinSDK evvolinSDK = EvvolinSDK.getThis();
        // With settings already loaded, the start is deferred 500 ms. The settings are then
        // applied again, and either the video-ad pre-roll fragment or the normal load path runs.
        if (EvvolinConstants.isDataAdded && EvvolinSDK.mEvvolinModel != null) {

            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    MyLog.d(TAG, "333 VodPlayerView: first ");
                    evvolinSDK.updateStatusDataArray(EvvolinSDK.mEvvolinModel);
                    // The video-ad fragment takes the pre-roll slot inside fbAdContainer;
                    // closeInstreamVideoFragment removes it again.
                    if (EvvolinConstants.mIsVodPreRollFBVidAdEnabled) {
                        InstreamVideo instreamVideo = new InstreamVideo();
                        Bundle arguments = new Bundle();
                        arguments.putString("playerType", "VodPlayerView");
                        arguments.putString("fb_ad_id", EvvolinConstants.mVodPreRollFBVidAdId);
                        arguments.putString("adType", "VodPreRoll");
                        arguments.putBoolean("block_orientation", blockOrientation);
                        if (isCustomView) {
                            arguments.putString("customView", "Yes");
                        } else {
                            arguments.putString("customView", "No");
                        }
                        instreamVideo.setArguments(arguments);
                        fbAdContainer.setVisibility(View.VISIBLE);
                        FragmentTransaction fragmentTransaction = mActivity.getFragmentManager().beginTransaction();
                        fragmentTransaction.replace(R.id.fbAdContainer, instreamVideo);
                        fragmentTransaction.commit();
                    } else {
                        loadVodPlayer();
                    }
                }
            }, 500);
        } else {
            MyLog.d(TAG, "333 VodPlayerView: >>> ");
        }
        // A successful SDK update makes the same start choice with no delay; a failed one starts
        // nothing.
        evvolinSDK.setListener(new EvvolinSDK.OnEvvolinSdkListener() {
            @Override
            public void onUpdate(boolean success) {
                if (success) {
                    if (EvvolinConstants.mIsVodPreRollFBVidAdEnabled) {
                        InstreamVideo instreamVideo = new InstreamVideo();
                        Bundle arguments = new Bundle();
                        arguments.putString("playerType", "VodPlayerView");
                        arguments.putString("fb_ad_id", EvvolinConstants.mVodPreRollFBVidAdId);
                        arguments.putString("adType", "VodPreRoll");
                        arguments.putBoolean("block_orientation", blockOrientation);
                        if (isCustomView) {
                            arguments.putString("customView", "Yes");
                        } else {
                            arguments.putString("customView", "No");
                        }
                        instreamVideo.setArguments(arguments);
                        fbAdContainer.setVisibility(View.VISIBLE);
                        FragmentTransaction fragmentTransaction = mActivity.getFragmentManager().beginTransaction();
                        fragmentTransaction.replace(R.id.fbAdContainer, instreamVideo);
                        fragmentTransaction.commit();
                    } else {
                        loadVodPlayer();
                    }
                }
            }
        });

        // Records the portrait container size once, on the first layout pass where both values are
        // still -1; later passes do nothing, although the listener stays registered.
        getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (mWidth == -1 && mHeight == -1) {
                    int orientation = mContext.getResources().getConfiguration().orientation;

                    // When the view starts in landscape, the portrait size is derived. The
                    // container's height is taken as a whole percentage of getScreenHeight and
                    // applied to getScreenWidth. A 540-pixel container with getScreenHeight 1080
                    // gives 50; with getScreenWidth 1920 the stored height is 960 and the stored
                    // width is 1080.
                    if (orientation == Configuration.ORIENTATION_LANDSCAPE) {

                        AppUtils.scanForActivity(mContext).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);

                        if (mListener != null) {
                            mListener.onVodInLandscapeMode();
                        }

                        updateView(false, Utils.getLayoutParamsBasedOnParent(VodPlayerView.this, ViewGroup.LayoutParams.MATCH_PARENT
                                , ViewGroup.LayoutParams.MATCH_PARENT));


                        showBannerAds();
                        int hWRatio = (mFlLiveTvContainer.getHeight() * 100) / AppUtils.getScreenHeight(mContext);

                        mWidth = AppUtils.getScreenHeight(mContext);
                        mHeight = (AppUtils.getScreenWidth(mContext) * hWRatio) / 100;

                        MyLog.d(TAG, " w*h " + mWidth + "*" + mHeight);
                    } else {
                        mWidth = mFlLiveTvContainer.getWidth();
                        mHeight = mFlLiveTvContainer.getHeight();
                        MyLog.d(TAG, " w*h " + mWidth + "*" + mHeight);

                    }
                }
            }
        });
    }


    /**
     * Shows the text when showerror is true and otherwise makes the banner INVISIBLE, so it keeps
     * its space. Before onCreateView binds the text view the call throws, and the catch only logs
     * it.
     */
    private void showError(String message, Boolean showerror) {
        try {
            if (mContext != null) {
                if (showerror) {
                    ErrormsgInfo.setVisibility(VISIBLE);
                    ErrormsgInfo.setText(message);
                } else {
                    ErrormsgInfo.setVisibility(INVISIBLE);
                }
            }
        } catch (Exception ex) {
            MyLog.e(TAG, "ERROR", ex);
        }
    }


    /**
     * Views are bound on attach rather than in the constructor, so the control fields stay null
     * until the view joins a window.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        MyLog.d(TAG, "onCreateView====>");
        onCreateView();


    }

    @Override
    protected void onVisibilityChanged(@NonNull View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        if (visibility == View.VISIBLE) {
            MyLog.d(TAG, "onResume====>");
        } else {
            MyLog.d(TAG, "onPause====>");
        }
    }

    /**
     * Detach ends the player for good: onDestroy releases it and clears all handler work.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        MyLog.d(TAG, "onDestroy====>");
        onDestroy();
    }

    /**
     * Returns the most recently constructed view, or null if none exists.
     */
    public static VodPlayerView getThis() {
        return mThis;
    }

    /**
     * Entry point once the settings are known. It sets up the ad managers and treats an empty
     * pre-roll URL as none. Then it plays, waits on an interstitial or shows a poster, depending
     * on whether the current entry has a thumbnail. With an empty playlist only the loading
     * indicator and the ad managers are set up.
     */
    public void loadVodPlayer() {
        try {
            MyLog.d(TAG, "isSuccess====>");
            mSpotView.showSpotView();
            initAdsController();
            if (EvvolinConstants.vod_pre_roll != null && EvvolinConstants.vod_pre_roll.isEmpty()) {
                EvvolinConstants.vod_pre_roll = null;
            }

            if (!mVideoList.isEmpty()) {
                String thumb_url = mVideoList.get(mVideoOffset).getThumbnailUrl();
                if (thumb_url == null || thumb_url.isEmpty()) {
                    mHasInitialThumbnail = false;
                    // The interstitial pre-roll is used only when no VAST pre-roll URL exists; its
                    // click or failure callbacks start the content.
                    if (EvvolinConstants.mIsVodPreRollEnabled && EvvolinConstants.vod_pre_roll == null) {
                        mHandler.postDelayed(mPreRollAdsRunnable, 1000 /*Delay*/);
                    } else {
                        startLiveTv();

                    }
                } else {
                    // updateInitialThumbnail keys the poster screen on it.
                    mHasInitialThumbnail = true;
                    updateInitialThumbnail();
                }
            }
        } catch (Exception e) {
            // Any exception is logged and swallowed, and the player is not started.
            e.printStackTrace();
            MyLog.d("youtube exception", e.getMessage());
        }


    }


    public void setIsFullScreenLiveTv(boolean isTrue) {
        this.mIsFullScreenLiveTv = isTrue;
    }

    /**
     * Binds the controls and wires their listeners. It ends by starting the orientation listener
     * and showing the poster, which covers the case where loadVodPlayer ran before attach.
     */
    private void setView() {
        mPrlPlayerControlHolder = findViewById(R.id.pcPrlPlayerControlHolder);
        mLlSeekBarHolder = findViewById(R.id.pclLlSeekBarHolder);
        mPrlSubControlHolder = findViewById(R.id.pcPrlSubControlHolder);

        mPrlReplayContainer = findViewById(R.id.vaPrlVodReplayHolder);
        mPrlReplayHolder = findViewById(R.id.vaRlReplayHolder);
        mPrlPlayHolder = findViewById(R.id.vaRlPlayHolder);
        mPrlCancelHolder = findViewById(R.id.vaPrlHolderCancel);
        mTvCancel = findViewById(R.id.vaTvCancel);
        mTvTitle = findViewById(R.id.vaPrlTvTitle);
        mTvUpNext = findViewById(R.id.vaPrlTvUpNext);
        mIvPlay = findViewById(R.id.vaIvPlay);
        mIvPlayNext = findViewById(R.id.vaIvPlayNext);

        mTvCurrentDuration = findViewById(R.id.time_current);
        mTvTotalDuration = findViewById(R.id.time_duration);
        mSbProgressbar = findViewById(R.id.mediacontroller_progress);
        mPbLoader = findViewById(R.id.vaPrlPbLoader);
        mPbLoader.setShowText(false);
        mPbLoader.setFinishedStrokeColor(Color.parseColor("#ffffff"));
        mIvThumbnail = findViewById(R.id.vaThumbnail);

        mIvReplay = findViewById(R.id.vaIvReplay);
        mIvPlayPause = findViewById(R.id.amIBtnPlayPause);
        mIvFullScreen = findViewById(R.id.amIvFullScreen);
        // Replay reports the previous run's duration and re-sends the start events itself, since
        // the ready path sends them only once per view. It then reloads the current entry from the
        // beginning.
        mIvReplay.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mStopGaEventAfterPlaye = false;
                mIsVideoComplete = false;
                sentGaEvent();
                AppApplication.getThis().sendGAEvent("Video", "start", getVideoTitle(), 0);
                AppApplication.getThis().sendGAEvent("Video", "idstart", getVideoID(), 0);
                showLiveTv();
            }
        });
        // Makes the same choice loadVodPlayer makes without a thumbnail, but at once.
        mIvPlay.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mPrlReplayContainer.setVisibility(View.GONE);
                mPrlReplayHolder.setVisibility(View.GONE);
                mPrlPlayHolder.setVisibility(View.GONE);
                mSpotView.showSpotView();
                if (EvvolinConstants.mIsVodPreRollEnabled && EvvolinConstants.vod_pre_roll == null) {
                    showPreRollInterstitialAds();
                } else {
                    startLiveTv();
                }
            }
        });

        // mIsAnimStop is set before cancel because ObjectAnimator.cancel also delivers
        // onAnimationEnd, which would otherwise advance a second time.
        mIvPlayNext.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mIsAnimStop = true;
                mObjectAnimator.cancel();
                moveToNextVideo();
            }
        });

        // Stops the countdown without advancing and leaves a replay screen for the video that just
        // ended, with its thumbnail if it has one.
        mTvCancel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mIsAnimStop = true;
                mObjectAnimator.cancel();
                mPrlReplayHolder.setVisibility(View.VISIBLE);
                mPrlPlayHolder.setVisibility(View.GONE);
                mPbLoader.setVisibility(View.GONE);
                mTvTitle.setText("");
                mTvTitle.setVisibility(View.GONE);
                mTvUpNext.setVisibility(View.GONE);
                mIvPlayNext.setVisibility(View.GONE);
                mPrlCancelHolder.setVisibility(View.GONE);
                mIvReplay.setVisibility(View.VISIBLE);
                String thumb_url = mVideoList.get(mVideoOffset).getThumbnailUrl();
                if (thumb_url != null && !thumb_url.isEmpty()) {
                    Picasso.with(mContext).load(thumb_url).placeholder(R.drawable.vod_new_paceholder).fit().into(mIvThumbnail);
                }
                mTvTitle.setText("");
            }
        });


        // The full-screen icon starts out matching the current configuration.
        int orientation = mContext.getResources().getConfiguration().orientation;
        if (orientation != Configuration.ORIENTATION_LANDSCAPE) {
            mIsFullScreen = false;
            mIvFullScreen.setImageResource(R.drawable.ic_action_full_screen);

        } else {
            mIsFullScreen = true;
            mIvFullScreen.setImageResource(R.drawable.ic_action_return_from_full_screen);
        }

        // Each tap-up shows the sub-controls and restarts the 3-second hide timer; returning true
        // consumes every touch on the holder.
        mPrlPlayerControlHolder.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (mPrlSubControlHolder.getVisibility() == View.GONE) {
                        mPrlSubControlHolder.setVisibility(View.VISIBLE);
                        mHandler.removeCallbacks(mPlayControlRunnable);
                        mHandler.postDelayed(mPlayControlRunnable, 3000);
                    } else {
                        mHandler.removeCallbacks(mPlayControlRunnable);
                        mHandler.postDelayed(mPlayControlRunnable, 3000);
                    }
                }
                return true;
            }
        });
        // Toggles the system UI flags and the requested orientation. mIsFullScreen is also updated
        // by the orientation listener, so the icon and the next click agree after a rotation.
        mIvFullScreen.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mIsFullScreen) {
                    AppUtils.scanForActivity(mContext).getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
                    mIvFullScreen.setImageResource(R.drawable.ic_action_full_screen);
                    mIsFullScreen = false;
                    onReturnFromFullscreen();
                } else {

                    AppUtils.scanForActivity(mContext).getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
                    AppUtils.scanForActivity(mContext).getWindow().getDecorView().setOnSystemUiVisibilityChangeListener(new View.OnSystemUiVisibilityChangeListener() {
                        @Override
                        public void onSystemUiVisibilityChange(int i) {
                        }
                    });
                    mIvFullScreen.setImageResource(R.drawable.ic_action_return_from_full_screen);
                    mIsFullScreen = true;
                    onGoToFullscreen();
                }
            }
        });


        // Acts on the ad player while an ad type is current and on the content otherwise. Only the
        // content branch records mIsPause, which the ready and ad-start callbacks read.
        mIvPlayPause.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                MyLog.d(TAG, "mStreamType ::  " + mStreamType);
                switch (mStreamType) {
                    case PreAds:
                    case MidAds:
                        if (mLiveTvPlayer != null) {
                            if (mLiveTvPlayer.isAdsPlaying()) {
                                mLiveTvPlayer.pauseAds();
                                mIvPlayPause.setImageResource(R.drawable.ic_action_play_large);
                            } else {
                                mLiveTvPlayer.playAds();
                                mIvPlayPause.setImageResource(R.drawable.ic_action_pause_large);
                            }
                        }
                        break;
                    case Vod:
                        if (mLiveTvPlayer != null) {
                            if (mLiveTvPlayer.isPlaying()) {
                                mIsPause = true;
                                mLiveTvPlayer.pause();
                                mIvPlayPause.setImageResource(R.drawable.ic_action_play_large);
                            } else {
                                mIsPause = false;
                                mLiveTvPlayer.resumeShowPlayer();
                                mIvPlayPause.setImageResource(R.drawable.ic_action_pause_large);
                            }
                        }
                        break;
                }
            }
        });

        // Progress is kept in thousandths: dragging to 500 on a 200000 ms video seeks to 100000
        // ms. The fromuser check ignores programmatic updates, so updateProgress never triggers a
        // seek.
        mSbProgressbar.setMax(1000);
        mSbProgressbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromuser) {
                if (!fromuser) {
                    return;
                }

                long newposition = mLiveTvPlayer.getDuration() * progress / 1000L;
                mLiveTvPlayer.seekTo(newposition);
                if (mTvCurrentDuration != null) {
                    mTvCurrentDuration.setText(AppUtils.stringForTime((int) newposition));
                }
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });

        // The orientation listener is created here, so blockOrientation must be set before attach
        // to keep it from being created.
        setmOrientationListener(mContext);
        updateInitialThumbnail();
    }

    /**
     * Copies the player's position and duration into the seek bar and the time labels, and returns
     * the position in ms. With 30000 of 120000 ms the bar is at 250, and a 40 percent buffer sets
     * the secondary bar to 400. A duration of 0 or less leaves the primary bar unchanged.
     * mLiveTvPlayer must be non-null.
     */
    public int updateProgress() {
        int position = (int) mLiveTvPlayer.getCurrentPosition();
        int duration = (int) mLiveTvPlayer.getDuration();
        if (mSbProgressbar != null) {
            // Position and duration are cast to int. The long product below stays valid past
            // 2147483 ms (about 35.8 minutes), where 1000 * position in int would overflow.
            if (duration > 0) {
                // use long to avoid overflow
                long pos = 1000L * position / duration;
                mSbProgressbar.setProgress((int) pos);
            }
            int percent = mLiveTvPlayer.getBufferPercentage();
            mSbProgressbar.setSecondaryProgress(percent * 10);
        }

        if (mTvTotalDuration != null) {
            mTvTotalDuration.setText(AppUtils.stringForTime(duration));
        }
        if (mTvCurrentDuration != null) {
            mTvCurrentDuration.setText(AppUtils.stringForTime(position));
        }
        return position;

    }

    /**
     * Shows the poster with the play button and the current entry's thumbnail, and stops the
     * loading indicator. It does this only when the entry has a thumbnail and the views are bound.
     */
    private void updateInitialThumbnail() {
        if (mHasInitialThumbnail && mPrlReplayContainer != null) {
            stopSpotView();
            mPrlReplayContainer.setVisibility(View.VISIBLE);
            mPrlReplayHolder.setVisibility(View.GONE);
            mPrlPlayHolder.setVisibility(View.VISIBLE);
            String thumb_url = mVideoList.get(mVideoOffset).getThumbnailUrl();
            if (thumb_url != null && !thumb_url.isEmpty()) {
                Picasso.with(mContext).load(thumb_url).placeholder(R.drawable.vod_new_paceholder).fit().into(mIvThumbnail);
            }
        }
    }

    /**
     * Hides the replay screen and restarts the current entry.
     */
    private void showLiveTv() {
        mIvReplay.setVisibility(View.GONE);

        mPrlReplayContainer.setVisibility(View.GONE);
        mSpotView.showSpotView();
        startLiveTv();
    }

    /**
     * Plays the given video now. An entry whose URL equals an existing one is reused and the index
     * moves to it; otherwise the entry is appended. Any countdown is stopped and the pre-roll URL
     * is cleared, so this start has no VAST pre-roll. Stored entries must have a non-null URL for
     * the equals check.
     */
    public void addVideo(VodInfo info) {
        if (info == null) {
            return;
        }


        boolean isExist = false;
        for (int i = 0; i < mVideoList.size(); i++) {
            if (mVideoList.get(i).getUrl().equals(info.getUrl())) {
                isExist = true;
                mVideoOffset = i;
                break;
            }
        }

        if (!isExist) {
            mVideoList.add(info);
            mVideoOffset = mVideoList.size() - 1;
        }


        mIsAnimStop = true;
        if (mObjectAnimator != null) {
            mObjectAnimator.cancel();
        }
        EvvolinConstants.vod_pre_roll = null;

        showLiveTv();
    }

    /**
     * Throws when the playlist is empty or the index is out of range.
     */
    public VodInfo getCurrentVodInfo() {
        return mVideoList.get(mVideoOffset);
    }


    /**
     * Replaces the playlist with the given list's elements; null leaves it as it is. The index is
     * kept, and startLiveTv wraps it if it is too large.
     */
    public void setVideoList(ArrayList<VodInfo> list) {
        if (list != null) {
            mVideoList.clear();
            mVideoList.addAll(list);
        }
    }

    public void isFromNotification(boolean isFromNotification) {
        this.mIsFromNotification = isFromNotification;
    }


    /**
     * Binds the containers used by ads and errors, then the controls.
     */
    public void onCreateView() {
        mFlLiveTvContainer = findViewById(R.id.lspFlLiveTvContainer);
        fbAdContainer = findViewById(R.id.fbAdContainer);
        mPrlYoutubeHolder = findViewById(R.id.lspYoutubeHolder);
        ErrormsgInfo = findViewById(R.id.TextView_Errorbanner);
        mRlBtmHolder = findViewById(R.id.lspRlBtmHolder);
        mRlBtmBannerAdsContainer = findViewById(R.id.footer_ad);
        setView();
    }


    /**
     * Creates a fresh StreamPlayer for the current entry after releasing the old one, so only one
     * plays into the container. The stream type starts as PreAds when a pre-roll URL is set, so
     * the ad callbacks and play/pause go to the ad player first.
     */
    public void startLiveTv() {
        mSpotView.showSpotView();
        stopLiveTv();
        if (mLlSeekBarHolder != null) {
            mLlSeekBarHolder.setVisibility(View.VISIBLE);
        }

        // A stale index, left by moveToNextVideo or a shorter setVideoList, wraps to the first
        // entry.
        if (mVideoOffset >= mVideoList.size()) {
            mVideoOffset = 0;
        }
        // Tried-playing is sent on every start; notification starts also send the notification
        // variant.
        if (mIsFromNotification) {
            sentGaEventTriedPlaying();
            sentGaEventTriedPlayingNotification();
        }
        if (!mIsFromNotification) {
            sentGaEventTriedPlaying();
        }
        Connectivity.getStreamUrl(mContext, "Video");
        String url = mVideoList.get(mVideoOffset).getUrl();

        // Below KitKat no pre-roll is played.
        if (EvvolinConstants.vod_pre_roll != null && AppUtils.isBelowKitkat()) {
            EvvolinConstants.vod_pre_roll = null;
        }
        mLiveTvPlayer = new StreamPlayer(mContext, mFlLiveTvContainer);
        mLiveTvPlayer.setLiveStreamListener(mLiveTvListener);
        mLiveTvPlayer.setOnAdListener(mOnAdsListener);


        if (EvvolinConstants.vod_pre_roll != null) {
            mStreamType = StreamType.PreAds;
        } else {
            mStreamType = StreamType.Vod;
        }
        // isFBVid is one-shot: after a video-ad fragment error, the VAST pre-roll is used if a URL
        // exists. Otherwise, with the video-ad pre-roll enabled, the VAST pre-roll is off, because
        // the fragment takes that slot.
        if (isFBVid) {
            isFBVid = false;
            if (EvvolinConstants.vod_pre_roll != null) {
                mLiveTvPlayer.setPreRollAds(true);
            } else {
                mLiveTvPlayer.setPreRollAds(false);
            }
        } else if (EvvolinConstants.mIsVodPreRollFBVidAdEnabled) {
            mLiveTvPlayer.setPreRollAds(false);
        } else {

            if (EvvolinConstants.vod_pre_roll != null) {
                mLiveTvPlayer.setPreRollAds(true);
            } else {
                mLiveTvPlayer.setPreRollAds(false);
            }
        }
        // The pre-roll URL goes through AppUtils.uniqueAdsUrl, and the video type is derived from
        // the content URL.
        mLiveTvPlayer.load(url, AppUtils.uniqueAdsUrl(EvvolinConstants.vod_pre_roll), AppUtils.getVideoType(url));
        if (mListener != null) {
            mListener.onNextVideo(mVideoList.get(mVideoOffset));
        }
    }

    /**
     * True from content buffering or from an ad's end or skip; false while an ad plays.
     */
    public boolean isLiveTvRunning() {
        return mIsLiveTvRunning;
    }

    private void pauseLiveTv() {
        if (mLiveTvPlayer != null) {
            mLiveTvPlayer.pause();
        }
    }

    private void restartLiveTv() {
        if (mLiveTvPlayer != null) {
            mLiveTvPlayer.showContentPlayerLive();
            mStreamType = StreamType.Vod;
        }

    }

    public void blockOrientation(boolean blockOrientation) {
        this.blockOrientation = blockOrientation;
    }

    /**
     * Forces content mode and clears the pause on both this view and the player before resuming.
     */
    public void resumeLiveTv() {
        mStreamType = StreamType.Vod;
        mIsPause = false;
        if (mLiveTvPlayer != null) {
            mLiveTvPlayer.setIsPause(false);
            mLiveTvPlayer.resumeShowPlayer();
        }

    }

    /**
     * Nulling the field makes the null checks elsewhere skip player calls until startLiveTv builds
     * a new player.
     */
    public void stopLiveTv() {
        if (mLiveTvPlayer != null) {
            mLiveTvPlayer.release();
        }
        mLiveTvPlayer = null;
    }

    private void stopSpotView() {
        if (mSpotView != null) {
            mSpotView.stopSpotView();
        }
    }

    /**
     * Runs once per second while content plays. It refreshes the seek bar and decides whether a
     * mid-roll is due at the current whole second. A mid-roll needs more than 4 seconds left,
     * never fires at second 0, and fires at most once per second value per video, through
     * mMidRollList. vod_midroll_adschedule must parse as an integer, or parseInt throws.
     */
    private void updateProgressBar() {
        // Drops any pending tick first, so repeated calls when ready never leave two one-second
        // loops running.
        mProgressHandler.removeCallbacksAndMessages(null);
        if (mLiveTvPlayer == null) {
            return;
        }
        updateProgress();

        MyLog.d(TAG, " VOD midroll schedule : " + EvvolinConstants.vod_midroll_adschedule);
        // VAST mid-roll path: the due second comes from a formula on the schedule S and on the
        // count n of mid-rolls so far, and the current second must match it exactly.
        if (EvvolinConstants.vod_mid_roll != null && !EvvolinConstants.vod_mid_roll.isEmpty() && !EvvolinConstants.mIsVodMidRollFBVidAdEnabled) {

            long totalDuration = mLiveTvPlayer.getDuration();
            long currentPosition = mLiveTvPlayer.getCurrentPosition();
            mCurrentPositionVod = currentPosition / 1000;
            int secTimeline = (int) mCurrentPositionVod;
            int adsLimit = ((int) (totalDuration / 1000)) - 4;
            // second at which the next mid-roll is due, based on how many have already played
            int midroll;
            // For n up to 2 the due second is (n + 1) * S - 2 - 4n; above that it is (n + 1) * S -
            // 2 - n. With S = 60 this gives 58, 114 and 170, then 235 for n = 3.
            if (mMidRollList.size() <= 2) {
                midroll = ((mMidRollList.size() * Integer.parseInt(EvvolinConstants.vod_midroll_adschedule)) - (2 + 4 * mMidRollList.size())) + Integer.parseInt(EvvolinConstants.vod_midroll_adschedule);
            } else {
                int complete = Integer.parseInt(EvvolinConstants.vod_midroll_adschedule);
                midroll = (mMidRollList.size() * Integer.parseInt(EvvolinConstants.vod_midroll_adschedule)) - (2 + (mMidRollList.size() * 2 - mMidRollList.size())) + complete;
            }

            MyLog.d(TAG, " inside createPromoVideo total duration : " + totalDuration + ", "
                    + "Minute : " + currentPosition / 60 + ", Minute : " + currentPosition + ", sec : "
                    + secTimeline + ", ads-limit :" + adsLimit + ", midroll " + midroll);
            if (secTimeline < adsLimit && secTimeline != 0 && secTimeline == midroll) {
                if (!mMidRollList.contains(secTimeline)) {
                    mAdVideoUrl = EvvolinConstants.vod_mid_roll;
                    mMidRollList.add(secTimeline);
                    MyLog.d(TAG, " inside start MidRoll secTimeline : " + secTimeline);
                    // The ad is requested in the running player; because the type is set to
                    // MidAds, onAdLoaded then swaps the surfaces.
                    mLiveTvPlayer.setPreRollAds(true);
                    if (mAdVideoUrl != null) {
                        mLiveTvPlayer.requestAds(mAdVideoUrl);
                    }
                    mStreamType = StreamType.MidAds;
                }
            }
        } else {
            // This path is taken when no VAST mid-roll URL is set or the video-ad mid-roll is
            // enabled; a mid-roll is due at every multiple of S. With S = 60 and a 300-second
            // video, seconds 60, 120, 180 and 240 qualify, since the limit is 296. S must not be
            // 0, because the modulo would throw.
            long totalDuration = mLiveTvPlayer.getDuration();
            long currentPosition = mLiveTvPlayer.getCurrentPosition();
            mCurrentPositionVod = currentPosition / 1000;
            int secTimeline = (int) mCurrentPositionVod;
            int adsLimit = ((int) (totalDuration / 1000)) - 4;
            int midroll = Integer.parseInt(EvvolinConstants.vod_midroll_adschedule);

            MyLog.d(TAG, " createPromoVideo total duration : " + totalDuration + ", current : "
                    + currentPosition + ", sec : " + secTimeline + ", ads-limit :" + adsLimit
                    + ", midroll " + midroll);

            boolean isCompleteMidroll = secTimeline % midroll == 0;
            if (secTimeline < adsLimit && secTimeline != 0 && isCompleteMidroll) {
                if (!mMidRollList.contains(secTimeline)) {
                    mAdVideoUrl = EvvolinConstants.vod_mid_roll;
                    mMidRollList.add(secTimeline);
                    MyLog.d(TAG, " start MidRoll secTimeline : " + secTimeline);
                    // Only the video-ad flag starts an ad here: the content is paused, and
                    // mIsPause is set so ready reports keep it paused; the fragment then goes into
                    // fbAdContainer. Without the flag the second is only recorded.
                    if (EvvolinConstants.mIsVodMidRollFBVidAdEnabled) {
                        mStreamType = StreamType.Vod;
                        mIsPause = true;
                        pauseLiveTv();
                        InstreamVideo instreamVideo = new InstreamVideo();
                        Bundle arguments = new Bundle();
                        arguments.putString("playerType", "VodPlayerView");
                        arguments.putString("fb_ad_id", EvvolinConstants.mVodMidRollFBVidAdId);
                        arguments.putString("adType", "VodMidRoll");
                        arguments.putBoolean("block_orientation", blockOrientation);
                        if (isCustomView) {
                            arguments.putString("customView", "Yes");
                        } else {
                            arguments.putString("customView", "No");
                        }
                        instreamVideo.setArguments(arguments);
                        fbAdContainer.setVisibility(View.VISIBLE);
                        FragmentTransaction fragmentTransaction = mActivity.getFragmentManager().beginTransaction();
                        fragmentTransaction.replace(R.id.fbAdContainer, instreamVideo);
                        fragmentTransaction.commit();
                    }
                } else {
                    MyLog.d(TAG, " already midroll played " + secTimeline);
                }
            }
        }

        // The loop reschedules itself every second until the ended branch sets
        // mIsPromoVideoStop. A later ready state clears that flag again.
        if (!mIsPromoVideoStop) {
            mProgressHandler.postDelayed(mPromoRunnable, 1000);
        }
    }

    /**
     * Hides the ad container, removes whatever fragment holds it and drops any leftover child
     * views.
     */
    public void closeInstreamVideoFragment() {
        fbAdContainer.setVisibility(GONE);
        android.app.Fragment instreamVideo = mActivity.getFragmentManager().findFragmentById(R.id.fbAdContainer);
        if (instreamVideo != null) {
            mActivity.getFragmentManager().beginTransaction().remove(instreamVideo).commit();
        }
        fbAdContainer.removeAllViews();

    }


    /**
     * Up-next countdown: the donut fills from 0 to 100 linearly over PROGRESS_DURATION ms and then
     * advances, unless mIsAnimStop was set first.
     */
    private void startProgressAnimation() {
        mPrlReplayContainer.setVisibility(View.VISIBLE);
        mIsAnimStop = false;
        mPbLoader.setProgress(0);
        mObjectAnimator = ObjectAnimator.ofFloat(mPbLoader, "progress", 0, 100);
        mObjectAnimator.setDuration(PROGRESS_DURATION);
        mObjectAnimator.setInterpolator(new LinearInterpolator());
        mObjectAnimator.setRepeatCount(0);
        mObjectAnimator.start();
        mObjectAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (mIsAnimStop) {
                    return;
                }
                moveToNextVideo();
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
    }

    /**
     * Reports the finished video's duration, advances the index (which startLiveTv wraps), forgets
     * that video's mid-rolls and starts the next entry.
     */
    private void moveToNextVideo() {
        mStopGaEventAfterPlaye = false;
        sentGaEvent();
        mVideoOffset++;
        mMidRollList.clear();
        mPrlReplayContainer.setVisibility(View.GONE);
        mSpotView.showSpotView();
        startLiveTv();
    }

    /**
     * Leaves ad mode, discards the ad and resumes the content.
     */
    private void onAdErrorVodUpdate() {
        mStreamType = StreamType.Vod;
        if (mLiveTvPlayer != null) {
            mLiveTvPlayer.releaseAds();
            mLiveTvPlayer.resumeShowPlayer();
        }
    }

    /**
     * Returns an empty string when the index is past the list.
     */
    private String getVideoTitle() {
        String title = "";
        if (mVideoOffset < mVideoList.size()) {
            VodInfo vodInfo = mVideoList.get(mVideoOffset);
            title = vodInfo.getTitle();
        }
        return title;
    }

    private String getVideoID() {
        String id = "";
        if (mVideoOffset < mVideoList.size()) {
            VodInfo vodInfo = mVideoList.get(mVideoOffset);
            id = vodInfo.getVideoId();
        }
        return id;
    }

    private void startPromoPlayer() {
        MyLog.d(TAG, "startPromoPlayer===>" + mAdVideoUrl);
    }

    /**
     * Host pause: marks the view paused and pauses the ad or the content player according to the
     * stream type. The flag makes later ready and ad-start callbacks pause again.
     */
    public void onPause() {
        mIsPause = true;
        if (mIvPlayPause != null) {
            mIvPlayPause.setImageResource(R.drawable.ic_action_play_large);
        }
        switch (mStreamType) {
            case PreAds:
            case MidAds:
                if (mLiveTvPlayer != null) {
                    mLiveTvPlayer.setIsPause(true);
                }
                mLiveTvPlayer.pauseHideAds();
                break;
            case Vod:
                if (mLiveTvPlayer != null) {
                    mLiveTvPlayer.setIsPause(true);
                }
                pauseLiveTv();
                break;
        }
    }

    /**
     * Replaces the banner ads manager; on a banner failure the new one retries with AdMob only
     * when the landscape banner preference is fb. A current ad resumes at once. Content resumes,
     * and the banner is re-evaluated, only if it was paused. mIsPause ends cleared in every case.
     */
    public void onResume() {
        mAdsManager = new AdsManager(mContext, new OnAdsManagerListener() {
            @Override
            public void onAdClick(ViewGroup parentView, AdsManager.AdsNetwork adsNetwork, AdsManager.AdsType adsType) {

            }

            @Override
            public void onAdFailedToLoad(ViewGroup parentView, AdsManager.AdsNetwork adsNetwork, AdsManager.AdsType adsType) {
                MyLog.d(TAG, "onAdFailedToLoad: " + adsNetwork);
                switch (adsType) {
                    case Banner:
                        if (EvvolinConstants.VOD_LANDSCAPE_BANNER_PREFERENCE != null && EvvolinConstants.VOD_LANDSCAPE_BANNER_PREFERENCE.equalsIgnoreCase("fb")) {
                            showBannerAds(AdsManager.AdsNetwork.AdMob);
                        }
                        break;
                }
            }

            @Override
            public void onAdLoaded(ViewGroup parentView, AdsManager.AdsNetwork adsNetwork, AdsManager.AdsType adsType) {

            }
        });

        if (mIvPlayPause != null) {
            mIvPlayPause.setImageResource(R.drawable.ic_action_pause_large);
        }
        switch (mStreamType) {
            case PreAds:

            case MidAds:
                if (mLiveTvPlayer != null) {
                    mLiveTvPlayer.setIsPause(false);
                }
                mLiveTvPlayer.playAds();
                break;
            case Vod:
                if (mIsPause) {
                    mIsPause = false;
                    resumeLiveTv();
                    showBannerAds();
                }
                break;
        }
        mIsPause = false;
    }

    /**
     * Runs on detach. It reports play duration, stops the countdown, drops every posted runnable
     * on both handlers (including the self-reposting loops), releases the player and stops the
     * orientation listener and the timers.
     */
    public void onDestroy() {
        mIsAnimStop = true;
        isCustomView = false;
        sentGaEvent();

        if (mObjectAnimator != null) {
            mObjectAnimator.cancel();
        }
        mHandler.removeCallbacksAndMessages(null);
        mProgressHandler.removeCallbacksAndMessages(null);
        stopLiveTv();
        if (mOrientationListener != null) {
            mOrientationListener.disable();
        }
        timer.cancel();
        mTimer.cancel();
        // The analytics tracker is torn down last, after the final duration events.
        AppApplication.getThis().destroyTracker();
    }

    /**
     * Reports mCurrentPositionVod seconds as play duration, by title and by id. It does this once,
     * until mIsVideoComplete is cleared again. Exceptions, such as an index past the list, are
     * only logged.
     */
    private void sentGaEvent() {
        try {
            if (!mVideoList.isEmpty()) {
                VodInfo model = mVideoList.get(mVideoOffset);

                if (!mIsVideoComplete) {
                    mIsVideoComplete = true;
                    AppApplication.getThis().sendGAEvent("Video", "play duration", model.getTitle(), (long) mCurrentPositionVod);
                    AppApplication.getThis().sendGAEvent("Video", "id play duration", model.getVideoId(), (long) mCurrentPositionVod);
                }
            }
        } catch (Exception e) {
            MyLog.e(TAG, "ERROR", e);
        }
    }

    /**
     * One tick of the five-second loop: reports 5 per tick unless the video has ended.
     */
    private void sentGaEventTotalPlayDuration() {
        try {
            if (!mVideoList.isEmpty()) {
                VodInfo model = mVideoList.get(mVideoOffset);

                if (!mStopGaEventAfterPlaye) {
                    AppApplication.getThis().sendGAEvent("Video", "id total play duration", model.getVideoId(), 5);
                    AppApplication.getThis().sendGAEvent("Video", "total play duration", model.getTitle(), 5);
                }

            }
        } catch (Exception e) {
            MyLog.e(TAG, "ERROR", e);
        }
    }

    public void setnotificationTittle(String tittle) {
        this.mNotificationTittle = tittle;
    }

    /**
     * Notification start events carry the video id and the title set through
     * setnotificationTittle.
     */
    private void sentGaEventStartNotification() {
        try {
            MyLog.d(TAG, "sentGaEventStartNotification: ");
            if (!mVideoList.isEmpty()) {
                VodInfo model = mVideoList.get(mVideoOffset);
                AppApplication.getThis().sendGAEvent("Video", "idstart notification", model.getVideoId(), 0);
                AppApplication.getThis().sendGAEvent("Video", "start notification", mNotificationTittle, 0);
            }
        } catch (Exception e) {
            MyLog.e(TAG, "ERROR", e);
        }
    }

    private void sentGaEventTriedPlaying() {
        try {

            MyLog.d(TAG, "sentGaEventTriedPlaying: ");
            if (!mVideoList.isEmpty()) {
                VodInfo model = mVideoList.get(mVideoOffset);
                AppApplication.getThis().sendGAEvent("Video", "tried playing", model.getTitle(), 0);
                AppApplication.getThis().sendGAEvent("Video", "id tried playing", model.getVideoId(), 0);

            }

        } catch (Exception e) {
            MyLog.e(TAG, "ERROR", e);
        }
    }

    private void sentGaEventTriedPlayingNotification() {
        try {
            if (!mVideoList.isEmpty()) {
                VodInfo model = mVideoList.get(mVideoOffset);
                AppApplication.getThis().sendGAEvent("Video", "id tried playing notification", model.getVideoId(), 0);
                AppApplication.getThis().sendGAEvent("Video", "tried playing notification", mNotificationTittle, 0);


            }

        } catch (Exception e) {
            MyLog.e(TAG, "ERROR", e);
        }
    }

    /**
     * Acts only when the back interstitial manager exists and adsType is BackInterstitial. The ad
     * shows only after the configured time on screen, compared against milliseconds since
     * construction: if getDurationLong returns 30000 and the view has been up 20 seconds, no ad
     * shows. Any dialog is dismissed either way.
     */
    public void onBackPressedInterstitialAd() {
        if (mBackInterstitialAdsManager != null && adsType == AdsManager.AdsType.BackInterstitial) {
            MyLog.d("backInterstitialad", "backpressinside");
            mBackInterstitialAdsManager.setBackPressed(true);
            long duration = AppUtils.getDurationLong(EvvolinConstants.mInterstitialDuration);
            if (System.currentTimeMillis() - mScreenEnteredTime > duration
                    && EvvolinConstants.interstitial_on_vod_back && mBackInterstitialAdsManager != null) {
                mBackInterstitialAdsManager.showbackInterstitialAd();
            }
        }
        if (mAlertDialog != null) {
            mAlertDialog.dismiss();
        }
    }


    //=================================================================================================
    // Ads
    //=================================================================================================
    private void initAdsController() {
        // Creates the banner manager and, when the interstitial pre-roll is enabled, its manager.
        // Both the click and failure callbacks end with content playing and the back-press
        // interstitial being prepared. A failed Facebook load with Facebook preferred first falls
        // back to AdMob, shown after one second. mVodPreRollPref must be non-null, since equals is
        // called on it.
        mAdsManager = new AdsManager(mContext, mAdsManagerListener);
        if (EvvolinConstants.mIsVodPreRollEnabled) {

            mPreRollAdsManager = new AdsPreRollManager(mContext, new OnAdsManagerListener() {
                @Override
                public void onAdClick(ViewGroup parentView, AdsManager.AdsNetwork adsNetwork, AdsManager.AdsType adsType) {
                    EvvolinConstants.vod_pre_roll = null;
                    if (mLlSeekBarHolder != null) {
                        mLlSeekBarHolder.setVisibility(View.VISIBLE);
                    }

                    if (mListener != null) {
                        mListener.onVodStarted();
                    }

                    if (mLiveTvPlayer != null) {
                        mLiveTvPlayer.showContentPlayer();
                        mLiveTvPlayer.resumeShowPlayer();

                    } else {
                        startLiveTv();
                    }
                    backInterstitialadcontroller();

                }

                @Override
                public void onAdFailedToLoad(ViewGroup parentView, AdsManager.AdsNetwork adsNetwork, AdsManager.AdsType adsType) {
                    EvvolinConstants.vod_pre_roll = null;
                    MyLog.d(TAG, "onAdFailedToLoad: adsNetwork: " + adsNetwork);
                    if (adsNetwork == AdsManager.AdsNetwork.Fb && EvvolinConstants.mVodPreRollPref.equals("fb")) {
                        mPreRollAdsManager.adMobInterstitialAd();
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                mPreRollAdsManager.displayAdMobInterstitialAd();
                            }
                        }, 1000);
                    } else {
                        if (mSpotView != null) {
                            mSpotView.stopSpotView();
                        }
                        if (mLiveTvPlayer != null) {
                            mLiveTvPlayer.showContentPlayer();
                            mLiveTvPlayer.resumeShowPlayer();
                        } else {
                            startLiveTv();
                        }
                        backInterstitialadcontroller();
                    }
                }

                @Override
                public void onAdLoaded(ViewGroup parentView, AdsManager.AdsNetwork adsNetwork, AdsManager.AdsType adsType) {

                }
            });
            // The pre-roll is loaded ahead of time: from Facebook with the fb preference, from
            // AdMob otherwise.
            mPreRollAdsManager.setAdsType(AdsManager.AdsType.PreInterstitial);
            mPreRollAdsManager.setAdsInfo(EvvolinConstants.mVodPreRollPref, EvvolinConstants.mVodPreRollAdmobId
                    , EvvolinConstants.mVodPreRollFbId, EvvolinConstants.VodPrerollInterstitialIdMediation, EvvolinConstants.chocolateSdkAdUnitId);
            if (EvvolinConstants.mVodPreRollPref.equals("fb")) {
                adsType = AdsManager.AdsType.PreInterstitial;
                mPreRollAdsManager.initFbAds();
            } else {
                mPreRollAdsManager.adMobInterstitialAd();
            }
        }
    }

    /**
     * Prepares the back-press interstitial. adsType becomes BackInterstitial only when this ad is
     * enabled, and onBackPressedInterstitialAd checks exactly that.
     */
    public void backInterstitialadcontroller() {

        MyLog.d("backInterstitial", "load");

        mBackInterstitialAdsManager = new AdsManager(mContext, new OnAdsManagerListener() {
            @Override
            public void onAdClick(ViewGroup parentView, AdsManager.AdsNetwork adsNetwork, AdsManager.AdsType adsType) {

            }

            @Override
            public void onAdFailedToLoad(ViewGroup parentView, AdsManager.AdsNetwork adsNetwork, AdsManager.AdsType adsType) {
                MyLog.d(TAG, "onAdFailedToLoad: " + adsNetwork);
            }

            @Override
            public void onAdLoaded(ViewGroup parentView, AdsManager.AdsNetwork adsNetwork, AdsManager.AdsType adsType) {
                MyLog.d(TAG, "onLoaded: ad loaded sucessfully");
            }
        });

        if (EvvolinConstants.interstitial_on_vod_back) {
            adsType = AdsManager.AdsType.BackInterstitial;
            mBackInterstitialAdsManager.setAdsType(AdsManager.AdsType.BackInterstitial);
            mBackInterstitialAdsManager.setAdsInfo(EvvolinConstants.vod_interstitial_ads_pref, EvvolinConstants.vod_admob_interstitial_adunit_id
                    , EvvolinConstants.vod_fb_interstitial_adunit_id, EvvolinConstants.VodInterstitialIdMediation);
            if (EvvolinConstants.vod_interstitial_ads_pref.equals("fb")) {
                mBackInterstitialAdsManager.initFbAds();
            } else {
                mBackInterstitialAdsManager.adMobbackInterstitialAd();
            }

        }
    }

    /**
     * Does nothing when the pre-roll is disabled or its manager was never created.
     */
    private void showPreRollInterstitialAds() {
        if (EvvolinConstants.mIsVodPreRollEnabled && mPreRollAdsManager != null) {
            mPreRollAdsManager.showInterstitialAd();
        }
    }

    /**
     * SpotView is a shared instance; this view initialises it with its root view and then shows
     * and stops it around loading.
     */
    private void spotViewInit(Context context) {
        mSpotView = SpotView.getThis();
        mSpotView.init(context, getRootView());
    }


    /**
     * true hides the error banner, and false shows it with whatever text it has.
     */
    public void networkcheck(boolean isfail) {
        if (isfail) {
            ErrormsgInfo.setVisibility(INVISIBLE);
        } else {
            ErrormsgInfo.setVisibility(VISIBLE);
        }
    }

    /**
     * Requests sensor landscape, fills the parent and shows the landscape banner.
     * mIsFullScreenBtnClick keeps the orientation listener from turning back to portrait until the
     * device has been held sideways once.
     */
    public void onGoToFullscreen() {
        if (mListener != null) {
            mListener.onVodInLandscapeMode();
        }

        AppUtils.scanForActivity(mContext).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        mOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE;
        MyLog.d(TAG, "onGoToFullscreen====>" + mOrientation);
        mIsFullScreenBtnClick = true;
        updateView(false, Utils.getLayoutParamsBasedOnParent(VodPlayerView.this, ViewGroup.LayoutParams.MATCH_PARENT
                , ViewGroup.LayoutParams.MATCH_PARENT));
        showBannerAds();
    }

    /**
     * Requests sensor portrait and restores the size saved on first layout. mIsReturnBtnClick
     * likewise holds off the listener's switch to landscape until an upright reading arrives.
     */
    public void onReturnFromFullscreen() {
        if (mListener != null) {
            mListener.onVodInPortraitMode();
        }
        AppUtils.scanForActivity(mContext).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
        mOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT;
        MyLog.d(TAG, "onReturnFromFullscreen====>" + mOrientation);
        mIsReturnBtnClick = true;
        updateView(true, Utils.getLayoutParamsBasedOnParent(VodPlayerView.this,
                mWidth, mHeight));

        hideBtmBanner();
    }

    //    ==========================================================================================
    //    UI
    //    ==========================================================================================

    public void setmOrientationListener(final Context context) {
        // Does nothing when orientation is blocked. Otherwise a sensor listener follows device
        // rotation while system auto-rotate is on, and acts on at most one reading per 500 ms.
        Log.d("blockOrientation", String.valueOf(blockOrientation));
        if (!blockOrientation) {
            mOrientationListener = new OrientationEventListener(context, SensorManager.SENSOR_DELAY_UI) {
                @Override
                public void onOrientationChanged(int orientation) {
                    if (Settings.System.getInt(
                            context.getContentResolver(),
                            Settings.System.ACCELEROMETER_ROTATION, 0) != 1)
                        return;
                    if (mLastOrientationChange == -1) {
                        mLastOrientationChange = System.currentTimeMillis();
                        return;
                    }

                    // ignore changes less than 500 ms apart
                    if (System.currentTimeMillis() - mLastOrientationChange < 500) {
                        return;
                    }

                    mLastOrientationChange = System.currentTimeMillis();

                    // Readings from 0 to 80 degrees or from 320 up count as upright, and the rest
                    // as sideways. The -1 that OrientationEventListener sends when the device lies
                    // flat also falls into the sideways branch.
                    if ((orientation >= 0 && orientation <= 80) || (orientation >= 320)) {

                        // Upright: switches to portrait unless the full-screen button was used or
                        // the screen is already portrait, and clears the return-button hold.
                        if ((!mIsFullScreenBtnClick) && mContext.getResources().getConfiguration().orientation != Configuration.ORIENTATION_PORTRAIT) {
                            mIsFullScreen = false;
                            mIvFullScreen.setImageResource(R.drawable.ic_action_full_screen);

                            AppUtils.scanForActivity(mContext)
                                    .setRequestedOrientation(
                                            ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);

                            if (mListener != null) {
                                mListener.onVodInPortraitMode();
                            }
                            updateView(true, Utils.getLayoutParamsBasedOnParent(VodPlayerView.this, mWidth, mHeight));

                            hideBtmBanner();
                            MyLog.d(TAG, "onOrientationChanged====>SCREEN_ORIENTATION_PORTRAIT");
                            mOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
                        }

                        if (mIsReturnBtnClick) {
                            mIsReturnBtnClick = false;
                        }

                    } else {

                        // Sideways: switches to landscape unless the return button was used or the
                        // screen is already landscape or undefined, and clears the full-screen
                        // hold.
                        if ((!mIsReturnBtnClick) && getResources().getConfiguration().orientation != Configuration.ORIENTATION_UNDEFINED && getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE) {

                            mIsFullScreen = true;
                            mIvFullScreen.setImageResource(R.drawable.ic_action_return_from_full_screen);

                            AppUtils.scanForActivity(mContext)
                                    .setRequestedOrientation(
                                            ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
                            mOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE;
                            if (mListener != null) {
                                mListener.onVodInLandscapeMode();
                            }

                            updateView(false, Utils.getLayoutParamsBasedOnParent(VodPlayerView.this, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

                            showBannerAds();

                            MyLog.d(TAG, "onOrientationChanged====>SCREEN_ORIENTATION_LANDSCAPE");
                        }

                        if (mIsFullScreenBtnClick) {

                            mIsFullScreenBtnClick = false;
                        }

                    }
                }
            };
            if (mOrientationListener.canDetectOrientation()) {
                mOrientationListener.enable();
            }
        }
    }

    /**
     * Syncs mOrientation with the current configuration and requests the matching sensor
     * orientation; with orientation blocked, both stay as they are.
     */
    private void updateConfig() {
        if (!blockOrientation) {
            if (mContext.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                mOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT;
                AppUtils.scanForActivity(mContext).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
            } else {
                mOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE;
                AppUtils.scanForActivity(mContext).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);


            }
        }
    }


    /**
     * The centre rule is added only when center_in_parent was set and the params are
     * RelativeLayout params.
     */
    private void updateView(boolean isPortrait, ViewGroup.LayoutParams params) {
        if (mIsCenterInParent) {
            if (params instanceof RelativeLayout.LayoutParams) {
                ((RelativeLayout.LayoutParams) params).addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
            }
        }
        setLayoutParams(params);
        requestLayout();
    }


    private void updateToolbar(boolean isshow) {
        if (isshow) {
            if (mContext instanceof AppCompatActivity) {
                try {
                    ActionBar actionBar = ((AppCompatActivity) mContext).getSupportActionBar();
                    if (actionBar != null) {
                        actionBar.show();
                    }
                } catch (Exception e) {
                    MyLog.e(TAG, "ERROR", e);
                }
            } else if (mContext instanceof Activity) {
                try {

                    android.app.ActionBar actionBar = AppUtils.scanForActivity(mContext).getActionBar();
                    if (actionBar != null) {
                        actionBar.show();
                    }
                } catch (Exception e) {
                    MyLog.e(TAG, "ERROR", e);
                }
            }
        } else {
            if (mContext instanceof AppCompatActivity) {
                try {
                    ActionBar actionBar = ((AppCompatActivity) mContext).getSupportActionBar();
                    if (actionBar != null) {
                        actionBar.hide();
                    }
                } catch (Exception e) {
                    MyLog.e(TAG, "ERROR", e);
                }
            } else if (mContext instanceof Activity) {
                try {

                    android.app.ActionBar actionBar = AppUtils.scanForActivity(mContext).getActionBar();
                    if (actionBar != null) {
                        actionBar.hide();
                    }
                } catch (Exception e) {
                    MyLog.e(TAG, "ERROR", e);
                }
            }
        }
    }

    /**
     * In landscape the bottom banner shows when banner_on_vod_landscape is set; any other
     * orientation hides it. Nothing happens before an ads manager exists.
     */
    private void showBannerAds() {

        if (mAdsManager == null) {
            return;
        }

        if (ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE == mOrientation) {
            if (EvvolinConstants.banner_on_vod_landscape) {
                updateBtmBannerAds();
            }
        } else {

            hideBtmBanner();
        }
    }

    /**
     * Shows the holder and asks the preferred network, matched case-insensitively as admob or fb,
     * for the landscape unit. With any other value the holder is shown without a request.
     */
    private void updateBtmBannerAds() {
        showBtmBanner();
        if (EvvolinConstants.VOD_LANDSCAPE_BANNER_PREFERENCE != null && EvvolinConstants.VOD_LANDSCAPE_BANNER_PREFERENCE.equalsIgnoreCase("admob")) {
            if (mAdsManager != null && mRlBtmBannerAdsContainer != null) {
                mAdsManager.showAdMobBanner(mRlBtmBannerAdsContainer, EvvolinConstants.DFP_vod_adunit_id_landscape_bottom);
            }
        } else if ("fb".equalsIgnoreCase(EvvolinConstants.VOD_LANDSCAPE_BANNER_PREFERENCE)) {

            if (mAdsManager != null && mRlBtmBannerAdsContainer != null) {
                mAdsManager.showFbBanner(mRlBtmBannerAdsContainer, EvvolinConstants.FB_vod_adunit_id_landscape_bottom);
            }
        }
    }

    /**
     * Used by banner failover to force a network. With the custom bottom banner active, its slide
     * is stopped first and the holder is pinned at full banner height.
     */
    private void showBannerAds(AdsManager.AdsNetwork adsNetwork) {

        if (mAdsManager == null) {
            return;
        }

        if (EvvolinConstants.banner_on_vod_landscape) {
            if (EvvolinConstants.mIsCustomVodPortraitBannerEnabled && !mIsFullScreenLiveTv) {
                if (mPortraitAnim != null) {
                    mPortraitAnim.stop();
                }

                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mRlBtmHolder.getLayoutParams();
                params.height = getResources().getDimensionPixelOffset(R.dimen.banner_ads_height);
                mRlBtmHolder.requestLayout();
            }
            updateBannerAds(adsNetwork);
        } else {
            hideBtmBanner();
        }
    }

    private void updateBannerAds(AdsManager.AdsNetwork adsNetwork) {
        showBtmBanner();
        if (adsNetwork == AdsManager.AdsNetwork.AdMob) {
            if (mAdsManager != null && mRlBtmBannerAdsContainer != null) {
                mAdsManager.showAdMobBanner(mRlBtmBannerAdsContainer, EvvolinConstants.DFP_vod_adunit_id_landscape_bottom);
            }
        } else if (adsNetwork == AdsManager.AdsNetwork.Fb) {
            if (mAdsManager != null && mRlBtmBannerAdsContainer != null) {
                mAdsManager.showFbBanner(mRlBtmBannerAdsContainer, EvvolinConstants.FB_vod_adunit_id_landscape_bottom);
            }
        }
    }

    private void showBtmBanner() {
        mRlBtmHolder.setVisibility(View.VISIBLE);
        mRlBtmBannerAdsContainer.setVisibility(View.VISIBLE);
    }

    private void hideBtmBanner() {
        mRlBtmHolder.setVisibility(View.GONE);
        mRlBtmBannerAdsContainer.setVisibility(View.GONE);
    }

    /**
     * Sets the holder height to the animator's current value, which must be an Integer.
     */
    @NonNull
    private void updateAdsHeight(ValueAnimator animation) {
        Integer animatedValue = (Integer) animation.getAnimatedValue();
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mRlBtmHolder.getLayoutParams();
        params.height = animatedValue;
        mRlBtmHolder.requestLayout();
    }

    /**
     * The next startLiveTv consumes this flag and then decides the VAST pre-roll from the URL
     * alone.
     */
    public void isFbVidAdsError(boolean isfbvid) {

        this.isFBVid = isfbvid;
    }

    /**
     * Toggles the custom bottom banner. Hidden, it slides from 0 to full height over 1000 ms and
     * loads a banner when done. Shown, it clears the container and slides back to 0, then hides.
     */
    private void adsCustomVODBottomBanner() {
        if (mRlBtmHolder.getVisibility() == View.GONE) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    mPortraitAnim = new PortraitAdsAnimation(new PortraitAdsAnimation.OnAnimationListener() {
                        @Override
                        public void start() {
                            mRlBtmBannerAdsContainer.removeAllViews();
                            mRlBtmHolder.setVisibility(View.VISIBLE);
                        }

                        @Override
                        public void completed() {
                            updateBtmBannerAds();
                        }

                        @Override
                        public void onUpdate(ValueAnimator animation) {
                            updateAdsHeight(animation);
                        }
                    });
                    mPortraitAnim.init(0, mBtmBannerOffset);
                    mPortraitAnim.start(1000);
                }
            });
        } else {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    mPortraitAnim = new PortraitAdsAnimation(new PortraitAdsAnimation.OnAnimationListener() {
                        @Override
                        public void start() {
                        }

                        @Override
                        public void completed() {
                            mRlBtmBannerAdsContainer.removeAllViews();
                            mRlBtmHolder.setVisibility(View.GONE);
                        }

                        @Override
                        public void onUpdate(ValueAnimator animation) {
                            updateAdsHeight(animation);
                        }
                    });
                    mPortraitAnim.init(mBtmBannerOffset, 0);
                    mPortraitAnim.start(1000);
                }
            });

        }
    }

    /**
     * Loads the settings stored for a channel and applies them: analytics id, analytics init and
     * the SDK's status data. The parsed model is stored in EvvolinSDK.mEvvolinModel even when it
     * is null, which replaces any earlier model.
     */
    public void setChannelName(String channelName) {
        Gson gson = new Gson();
        String json = null;
        if (mPrefs != null) {

            // Expects a EvvolinModel stored as JSON under the channel name in AOP_PREFS, with an
            // empty string as the default. Without one the model is null and the settings in use
            // stay.
            json = mPrefs.getString(channelName, "");

        } else {
            mContext.getApplicationContext().getSharedPreferences("AOP_PREFS", Context.MODE_PRIVATE);


        }

        EvvolinModel evvolinModel = gson.fromJson(json, EvvolinModel.class);
        EvvolinSDK.mEvvolinModel = evvolinModel;
        if (evvolinModel == null) {
            return;
        }
        EvvolinConstants.ANALYTICS_ID = evvolinModel.getM_amtGaAnalyticId();
        AppApplication.getThis().initAnalytics();
        EvvolinSDK.getThis().updateStatusDataArray(evvolinModel);

    }

    /**
     * Callbacks for the host; they reach it only when the context passed to the constructor
     * implements this interface.
     */
    public interface OnVodPlayerListener {
        void onVodPaused();

        void onVodResume();

        void onVodStarted();

        void onVodInPortraitMode();

        void onVodInLandscapeMode();

        /**
         * Sent after each startLiveTv with the entry being loaded.
         */
        void onNextVideo(VodInfo model);
    }


}
