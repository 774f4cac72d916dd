/*
 * Embeds a live TV player in a RelativeLayout. It plays an HLS channel or live event through a
 * StreamPlayer, or a YouTube video when YouTube is configured, when the 2G/3G fallback applies, or
 * when the stream fails and the YouTube fallback is on. Around it, it runs pre-roll ads, landscape
 * and portrait banners and a back-press interstitial. Once the stream shows its first frame and
 * ads are enabled, a handler polls a server URL every three seconds: the reply s=ad_s starts a
 * break in which downloaded promo videos play in a second StreamPlayer over the paused live
 * stream, with a one-second progress loop starting mid-roll ads at configured seconds, and any
 * other reply ends the break. The current phase lives in mStreamType (PreAds, Live, Promo,
 * MidAds), which the play/pause button, onPause, onResume and the shared ad listener all switch
 * on; the host forwards onPause and onResume, attaching the view binds its controls, and detaching
 * it calls onDestroy.
 */
package com.evvolin.vidlibrary.player;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.FragmentManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.hardware.SensorManager;
import android.media.MediaPlayer;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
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
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.ads.interactivemedia.v3.api.player.VideoAdPlayer;
import com.google.ads.interactivemedia.v3.api.player.VideoProgressUpdate;
import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.source.TrackGroup;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.FixedTrackSelection;
import com.google.android.exoplayer2.trackselection.MappingTrackSelector;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerView;
import com.google.gson.Gson;
import com.squareup.picasso.Picasso;
import com.evvolin.vidlibrary.Fragment.VideoFragment;
import com.evvolin.vidlibrary.R;
import com.evvolin.vidlibrary.ads.AdsManager;
import com.evvolin.vidlibrary.ads.OnAdsManagerListener;
import com.evvolin.vidlibrary.backend.ApiClient;
import com.evvolin.vidlibrary.backend.RestApi;
import com.evvolin.vidlibrary.constants.EvvolinConstants;
import com.evvolin.vidlibrary.controller.AppApplication;
import com.evvolin.vidlibrary.controller.EvvolinSDK;
import com.evvolin.vidlibrary.model.EvvolinModel;
import com.evvolin.vidlibrary.spotview.SpotView;
import com.evvolin.vidlibrary.utils.AppUtils;
import com.evvolin.vidlibrary.utils.Connectivity;
import com.evvolin.vidlibrary.utils.DownloadPromoVideos;
import com.evvolin.vidlibrary.utils.MyLog;
import com.evvolin.vidlibrary.utils.PortraitAdsAnimation;
import com.evvolin.vidlibrary.utils.Utils;
import com.evvolin.vidlibrary.views.InstreamVideo;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Timer;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Most settings are read from static EvvolinConstants fields shared with the rest of the SDK, so
 * setters such as hideControls, setStretchedMode, setChannelName and setLiveEventTittle change
 * global state, not only this view. The constructor stores each new instance in the static mThis,
 * which getThis returns, so only the most recently built view is reachable that way.
 */
public class LivePlayerView extends RelativeLayout {

    private static final String TAG = LivePlayerView.class.getSimpleName();

    /**
     * Milliseconds from startPolling to the first poll; after that each poll reposts itself every
     * POLL_REQUEST_INTERVAL, 3 s. PROMO_DOWNLOAD_TIME delays the promo download from the same
     * moment, so both begin about 20 s after the stream starts.
     */
    private static final int POLL_START_INTERVAL = 20000;
    private static final int POLL_REQUEST_INTERVAL = 3000;
    private static final int PROMO_DOWNLOAD_TIME = 20000;

    /**
     * Overwritten by every constructor call; getThis hands out whichever instance was built last.
     */
    private static LivePlayerView mThis;
    private OnLivePlayerListener mListener;

    /**
     * Phase that the play/pause button, onPause, onResume and the ad callbacks switch on. PreAds
     * means a pre-roll is playing in mLiveTvPlayer, Live means the channel itself, Promo means a
     * break video in mPromoPlayer, and MidAds means an ad inside that promo. Transitions happen in
     * startLiveTv, startMidRoll, updateProgressBar, updateNextMidRollAds and computeResponse.
     */
    public EvvolinSDK.StreamType mStreamType = EvvolinSDK.StreamType.Live;
    private Context mContext;
    private FrameLayout mFlLiveTvContainer;
    private FrameLayout mFlPromoContainer;
    private FrameLayout fbAdContainer;
    private RelativeLayout mRlBtmHolder;
    private RelativeLayout mRlBtmBannerAdsContainer;
    private RelativeLayout mRlBreakInfoHolder;
    private ImageView mIvStartLive;
    private TextView mTvAdBreakInfo;
    private TextView ErrormsgInfo;
    /**
     * Set by onPause, the pause button and YouTube pause events; cleared by onResume. Buffering,
     * ready and ad-start callbacks read it to re-pause anything that starts while the host is
     * paused, and mSentGAEventRegular skips its event while it is true.
     */
    private boolean mIsPause;
    /**
     * Captured from mLiveTvPlayer.isPlaying when a break starts, so the live stream comes back
     * paused at the end of the break if the user had paused it before.
     */
    private boolean mIsLiveTvPauseState;
    private boolean mIsContentPlayerError;
    /**
     * Set in onDestroy and never reset here; startMidRoll returns early on it, so no promo break
     * can begin on a destroyed view.
     */
    private boolean mIsDestroy;
    /**
     * Portrait size of the view in pixels, -1 until the first global layout fills both. The sensor
     * portrait branch, onReturnFromFullscreen and onAdEnd rebuild the layout from these two
     * numbers.
     */
    private int mWidth = -1;
    private int mHeight = -1;
    /**
     * From the center_in_parent XML attribute; when true, updateView adds CENTER_IN_PARENT to
     * every layout it applies.
     */
    private boolean mIsCenterInParent;
    /**
     * -1 until an orientation is first chosen, then one of SCREEN_ORIENTATION_PORTRAIT,
     * SENSOR_PORTRAIT or SENSOR_LANDSCAPE. Banners load only while it equals SENSOR_LANDSCAPE, and
     * onAdEnd and onAdSkipped skip their re-layout while it is still -1.
     */
    private int mOrientation = -1;
    /**
     * Set when the user taps fullscreen (this one) or return (the next one). While set, the sensor
     * listener ignores readings for the opposite orientation; the flag clears once the device
     * physically reaches the orientation the user chose.
     */
    private boolean mIsFullScreenBtnClick;
    private boolean mIsReturnBtnClick;
    /**
     * Time of the last handled sensor event, -1 before the first one. Events closer than 500 ms to
     * it are dropped so a device hovering near a boundary doesn't flip the layout repeatedly.
     */
    private long mLastOrientationChange = -1;
    /**
     * Shared SpotView: shown while the stream or a pre-roll loads, and stopped once content or an
     * ad starts.
     */
    private SpotView mSpotView = null;
    /**
     * Handler on the thread that built the view. It carries the poll, analytics, pre-roll, banner
     * and control-hiding runnables, and onDestroy clears all of them.
     */
    private Handler mHandler = new Handler();
    /**
     * Banner manager; onResume replaces it with a fresh instance each time. mPreRollAdsManager
     * holds the interstitial shown before the stream, and mBackInterstitialAdsManager the one
     * shown on back press.
     */
    public AdsManager mAdsManager = null;
    public AdsManager mPreRollAdsManager = null;
    public AdsManager mBackInterstitialAdsManager = null;
    /**
     * Stamped each time startLiveTv loads a stream. contentPlayerError acts only on errors more
     * than 5 s after it, and onBackPressedInterstitialAd compares the time since it against the
     * interstitial duration.
     */
    private long mScreenEnteredTime = 0;
    /**
     * Last ads type configured: PreInterstitial from initAdsController, or BackInterstitial once
     * backInterstitialadcontroller runs with the back interstitial enabled. BackInterstitial
     * blocks showPreRollInterstitialAds and is required by onBackPressedInterstitialAd.
     */
    public AdsManager.AdsType adsType;
    public boolean Alertinfocheck = false;
    /**
     * Switches the URL, pre-roll and analytics label to the live event. Polling and promo breaks
     * are off while it is true, and generateLiveUrl resets it to false when no event URL is
     * configured.
     */
    private boolean mIsLiveEventEnabled = false;
    private boolean mIsFullScreen = false;
    /**
     * When true, the custom portrait banner loop is never scheduled and showBannerAds doesn't
     * resize the bottom holder.
     */
    private boolean mIsFullScreenLiveTv = false;
    /**
     * When true, initLive shows a thumbnail and waits for a tap on the start button instead of
     * starting playback; ad callbacks also leave startLiveTv to that tap.
     */
    private boolean mIsAutoPlay = false;
    private String mThumbnailUrl = null;
    /**
     * Drawable resource for the thumbnail, -1 when unset; initLive prefers it over mThumbnailUrl.
     */
    private Integer mImgDrawable = -1;
    /**
     * Fb mid-roll state. isFB is set by generateAds when the next tag is an Fb ad; isFBComp and
     * isFBVid are set when such an ad starts and cleared on the completion paths. isFBVid still
     * true at startLiveTv forces PreAds, and isFBError gates the third-party pre-roll check.
     */
    private boolean isFBVid = false;
    private boolean isFBError = false;
    private boolean isFBComp = false;
    public boolean isFB = false;
    /**
     * True when the promo was playing at the moment it was paused for an Fb mid-roll;
     * movefromfbtoPromo resumes the promo only in that case.
     */
    public boolean ispromoplaycheck = false;
    public boolean mIsAdDisplayed = false;

    /**
     * Set by movefromfbtoPromo; while true, updateNextPromoAds copies setoffsetvalues into
     * mAdsOffset.
     */
    public boolean ispromoendcheck = false;
    /**
     * Set when the live player errors while offline or on a slow network; the next
     * contentVideoSizeChanged clears it and restarts polling through updatePlayPauseState.
     */
    public boolean pollingrequest = false;
    /**
     * Forwarded to every InstreamVideo fragment as the customView argument, "Yes" or "No".
     */
    private boolean isCustomView = false;
    /**
     * The back interstitial shows only while this is true; onBackPressedInterstitialAd resets it
     * after one attempt.
     */
    public boolean backpressed = false;
    /**
     * When an Fb pre-roll interstitial fails, the manager tries FbErroradMobInterstitialAd only
     * while this is true, and the flag clears 1 s later.
     */
    public boolean fbinterstitialcheck = false;
    /**
     * Set when a pre-roll interstitial is scheduled or a pre-roll ad errors; onDestroy clears it.
     */
    public boolean adErrorcheck = false;
    /**
     * Copy of the downloaded promo URLs, refreshed each time a break starts; entries may be empty
     * strings, which startMidRoll skips.
     */
    private ArrayList<String> mPromoVideosList = new ArrayList<>();

    /**
     * Whole seconds into the current promo at which mid-roll ads start; rebuilt from
     * mid_ad_interval for each promo.
     */
    private ArrayList<Integer> mPromoMidRollAds = new ArrayList<>();

    /**
     * Index into mPromoVideosList of the promo being played. It wraps to 0 whenever it reaches the
     * list size.
     */
    private int mPromoVideoOffset = 0;
    private String mPromoVideoUrl = null;
    /**
     * False until the live stream first reports a video size, true again once a break ends; a
     * break sets it back to false. It decides whether the first-start work in
     * contentVideoSizeChanged runs, and whether the auth-token reply calls initLive or
     * startLiveTv.
     */
    private boolean mIsLiveTvRunning;
    /**
     * At most one listener is active: setOrientationListener disables the previous one before
     * creating another, and onDestroy disables the last.
     */
    private OrientationEventListener mOrientationListener = null;
    /**
     * Rebuilt by every startLiveTv inside mFlLiveTvContainer. mPromoPlayer lives in
     * mFlPromoContainer; it is created at the start of each break and reused for the following
     * promos of that break.
     */
    private StreamPlayer mLiveTvPlayer;
    private StreamPlayer mPromoPlayer;
    private RelativeLayout mPrlLivePlayHolder;
    private RelativeLayout mPrlPlayerControlHolder;
    private RelativeLayout mPrlSubControlHolder;
    private RelativeLayout mPrlYoutubeHolder;
    private ImageView mIvThumbnail;
    private ImageView mIvPlayPause;
    private ImageView mIvFullScreen;
    /**
     * Last portrait banner slide; showBannerAds stops it before forcing the holder back to full
     * banner height.
     */
    private PortraitAdsAnimation mPortraitAnim = null;
    private Timer mTimer = new Timer();
    /**
     * Banner height in pixels used as the slide target; set when the portrait banner loop starts.
     */
    private int mBtmBannerOffset = 0;
    /**
     * Preferences file AOP_PREFS, where setChannelName reads each channel's model JSON under the
     * channel name as key.
     */
    SharedPreferences mPrefs = null;
    public Boolean Buffering = false;
    /**
     * URL passed to the last live load, after any custom override; StreamErrorCheck probes this
     * value.
     */
    String LivetvUrl = null;
    /**
     * Read only here: contentPlayerError shows the network message only while it is null, and
     * STATE_READY and back press dismiss it.
     */
    private AlertDialog mAlertDialog = null;
    /**
     * Set when a mid-roll starts; from then on onAdStart leaves the spot view alone.
     */
    private boolean mIsstartadstate = false;
    private boolean mIsFromNotification = false;
    YouTubePlayerView youTubePlayerView;
    public VideoFragment youtubeprerollvediofragment ;
    private VideoAdPlayer mVideoAdPlayer;
    public SampleVideoPlayer videoview;
    FragmentManager fragmentManager;
    Runnable runnable;
    private Activity mActivity;
    /**
     * Analytics label used for every event while mIsFromNotification is true, and for the
     * start-notification event.
     */
    private String mNotificationTittle = "";
    boolean youtubeprerolladstart = false;

    private String mLiveEventTittleFromApp = "";

    Timer timer = new Timer();

    /**
     * When true, setOrientationListener and updateConfig do nothing, and the flag is passed to
     * InstreamVideo fragments as block_orientation.
     */
    Boolean blockOrientation = false;
    /**
     * MediaPlayer built by StreamErrorCheck only to probe LivetvUrl. Its own callbacks release it,
     * as does onDestroy.
     */
    MediaPlayer LiveUrlCheckPlayer;
    /**
     * Text forms of the MediaPlayer error codes, joined into the message passed to onLiveTvError.
     */
    String mediaplyrErExtravalues = null;
    /**
     * Stream URL set by setLiveStream; when non-empty, startLiveTv plays it instead of the
     * generated URL. onDestroy clears it.
     */
    String CustomliveStream = null;
    String mediaplyrErWhatvalues = null;
    /**
     * Set on every live content error and cleared only in onDestroy. While true, the pre-roll
     * interstitial callbacks no longer start or resume the live stream.
     */
    private boolean isLiveTvError = false;

    /**
     * The context must be an Activity: the cast throws ClassCastException otherwise, and it is
     * used later for orientation locks, window flags and fragment transactions. The listener is
     * picked up only if that Activity implements OnLivePlayerListener.
     */
    public LivePlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mThis = this;
        mContext = context;
        mActivity = (Activity) context;
        mPrefs = mContext.getApplicationContext().getSharedPreferences("AOP_PREFS", Context.MODE_PRIVATE);

        if (context instanceof OnLivePlayerListener) {
            mListener = (OnLivePlayerListener) context;
        }

        // recycle returns the TypedArray to its pool, so it comes after the last attribute read.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.LivePlayerView, 0, 0);
        mIsCenterInParent = a.getBoolean(R.styleable.LivePlayerView_center_in_parent, false);
        a.recycle();

        LayoutInflater li = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflates into this view with attachToRoot true, so onCreateView can find the children by
        // id once attached.
        li.inflate(R.layout.live_stream_player, this, true);

        // Before the view is attached it has no parent, so the getRootView passed to SpotView here
        // is this view itself.
        spotViewInit(mContext);

        EvvolinSDK.init(mContext);
        final EvvolinSDK evvolinSDK = EvvolinSDK.getThis();
        // When channel data is already loaded, playback starts 500 ms later. Otherwise the SDK
        // listener below starts it once data arrives, and each onUpdate(true) runs setLivePlayer
        // again.
        if (EvvolinConstants.isDataAdded && EvvolinSDK.mEvvolinModel != null) {
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    evvolinSDK.updateStatusDataArray(EvvolinSDK.mEvvolinModel);
                    setLivePlayer();
                }
            }, 500);
        }

        evvolinSDK.setListener(new EvvolinSDK.OnEvvolinSdkListener() {
            @Override
            public void onUpdate(boolean isAdd) {
                if (isAdd) {
                    setLivePlayer();
                }
            }
        });

        // Records the portrait size once. The listener stays registered, but later layout passes
        // do nothing because mWidth and mHeight are no longer -1.
        getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (mWidth == -1 && mHeight == -1) {
                    // Built in landscape: the view locks to sensor landscape, fills the parent and
                    // shows banners. It then derives the portrait size it will need later from the
                    // landscape layout.
                    if (mContext.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                        ((Activity) mContext).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
                        if (mListener != null) {
                            mListener.onLandscapeMode();
                        }

                        updateView(false, Utils.getLayoutParamsBasedOnParent(LivePlayerView.this, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                        showBannerAds();
                        int parentHeight = AppUtils.getScreenHeight(mContext);
                        // Container height as a whole percentage of the screen height. Example:
                        // 541 px in 1080 gives 54100 / 1080 = 50 after integer division; with a
                        // screen width of 1920, mHeight becomes 50 * 1920 / 100 = 960.
                        int percentageHeight = (mFlLiveTvContainer.getHeight() * 100 / parentHeight);

                        // Portrait size derived from the landscape layout ratio
                        mWidth = AppUtils.getScreenHeight(mContext);
                        mHeight = (percentageHeight * AppUtils.getScreenWidth(mContext) / 100);
                    } else {
                        // Built in portrait: the container's measured size is the portrait size
                        // directly.
                        mWidth = mFlLiveTvContainer.getWidth();
                        mHeight = mFlLiveTvContainer.getHeight();
                    }
                }
            }
        });

        // Runs last so the ad managers read constants already filled by EvvolinSDK.init.
        initAdsController();
    }

    /**
     * Returns the instance most recently built by the constructor, or null before any is built.
     */
    public static LivePlayerView getThis() {
        return mThis;
    }

    /**
     * Every branch sends the same action and value; only the label differs. It is
     * mNotificationTittle when opened from a notification, otherwise the secondary or main live
     * event title when live events are enabled, otherwise mChannelName. The value 5 matches the
     * 5000 ms period of mSentGAEventRegular, which calls this.
     */
    private void sentGaEventTotalPlayDuration() {
        try {
            if (mIsFromNotification) {
                if (mIsLiveEventEnabled) {
                    AppApplication.getThis().sendGAEvent("Live", "total play duration", mNotificationTittle, 5);
                } else {
                    if (EvvolinConstants.mIsYoutubeEnabled) {
                        AppApplication.getThis().sendGAEvent("Live", "total play duration", mNotificationTittle, 5);
                    } else {
                        AppApplication.getThis().sendGAEvent("Live", "total play duration", mNotificationTittle, 5);
                    }
                }
            } else {
                if (mIsLiveEventEnabled) {
                    if (EvvolinConstants.mIsSecondLiveTvEnabled) {
                        AppApplication.getThis().sendGAEvent("Live", "total play duration", EvvolinConstants.mSecondaryLiveEventTitle, 5);
                    } else {
                        AppApplication.getThis().sendGAEvent("Live", "total play duration", EvvolinConstants.mLiveEventTitle, 5);
                    }
                } else {
                    if (EvvolinConstants.mIsYoutubeEnabled) {
                        AppApplication.getThis().sendGAEvent("Live", "total play duration", EvvolinConstants.mChannelName, 5);
                    } else {
                        if (!EvvolinConstants.mIsYoutubeEnabled) {
                            AppApplication.getThis().sendGAEvent("Live", "total play duration", EvvolinConstants.mChannelName, 5);
                        } else {
                            AppApplication.getThis().sendGAEvent("Live", "total play duration", EvvolinConstants.mChannelName, 5);
                        }
                    }
                }
            }

        } catch (Exception e) {
            // Analytics failures are only logged, so they can never interrupt playback.
            Log.e(TAG, "sentGaEventTotalPlayDuration: ", e);
        }
    }

    /**
     * Label is always mNotificationTittle whatever the flags; msentStartNotification sends it 1 s
     * after a notification-opened stream starts.
     */
    private void sentGaEventStartNotification() {
        try {
            if (mIsLiveEventEnabled) {
                AppApplication.getThis().sendGAEvent("Live", "start notification", mNotificationTittle, 0L);
            } else {
                if (EvvolinConstants.mIsYoutubeEnabled) {
                    AppApplication.getThis().sendGAEvent("Live", "start notification", mNotificationTittle, 0L);
                } else {
                    AppApplication.getThis().sendGAEvent("Live", "start notification", mNotificationTittle, 0L);
                }
            }
        } catch (Exception e) {
            Log.e(TAG, "sentGaEventStartNotification: ", e);
        }
    }

    /**
     * Same label rules as sentGaEventTotalPlayDuration, with action "tried playing" and value 0;
     * setLivePlayer sends it before any player is chosen.
     */
    private void sentGaEventTriedPlaying() {
        try {
            if (mIsFromNotification) {
                if (mIsLiveEventEnabled) {
                    AppApplication.getThis().sendGAEvent("Live", "tried playing", mNotificationTittle, 0);
                } else {
                    if (EvvolinConstants.mIsYoutubeEnabled) {
                        AppApplication.getThis().sendGAEvent("Live", "tried playing", mNotificationTittle, 0);
                    } else {
                        AppApplication.getThis().sendGAEvent("Live", "tried playing", mNotificationTittle, 0);
                    }
                }
            } else {
                if (mIsLiveEventEnabled) {
                    if (EvvolinConstants.mIsSecondLiveTvEnabled) {
                        AppApplication.getThis().sendGAEvent("Live", "tried playing", EvvolinConstants.mSecondaryLiveEventTitle, 0);
                    } else {
                        AppApplication.getThis().sendGAEvent("Live", "tried playing", EvvolinConstants.mLiveEventTitle, 0);
                    }

                } else {
                    if (EvvolinConstants.mIsYoutubeEnabled) {
                        AppApplication.getThis().sendGAEvent("Live", "tried playing", EvvolinConstants.mChannelName, 0);
                    } else {
                        if (!EvvolinConstants.mIsYoutubeEnabled) {
                            AppApplication.getThis().sendGAEvent("Live", "tried playing", EvvolinConstants.mChannelName, 0);
                        } else {
                            AppApplication.getThis().sendGAEvent("Live", "tried playing", EvvolinConstants.mChannelName, 0);
                        }
                    }
                }
            }
        } catch (Exception e) {
            Log.e(TAG, "sentGaEventTriedPlaying: ", e);
        }
    }

    /**
     * Extra "tried playing notification" event, always labelled with mNotificationTittle;
     * setLivePlayer sends it only for notification-opened views.
     */
    private void sentGaEventTriedPlayingNotification() {
        try {
            if (mIsLiveEventEnabled) {
                AppApplication.getThis().sendGAEvent("Live", "tried playing notification", mNotificationTittle, 0L);
            } else {
                if (EvvolinConstants.mIsYoutubeEnabled) {
                    AppApplication.getThis().sendGAEvent("Live", "tried playing notification", mNotificationTittle, 0L);
                } else {
                    AppApplication.getThis().sendGAEvent("Live", "tried playing notification", mNotificationTittle, 0L);
                }
            }
        } catch (Exception e) {
            Log.e(TAG, "sentGaEventTriedPlayingNotification: ", e);
        }
    }

    /**
     * Chooses the player, checking in order: token auth fetches a signed URL first; YouTube
     * enabled without a live event plays YouTube; YouTube disabled with the 2G/3G fallback on a 2G
     * or 3G network also plays YouTube; everything else goes through initLive. The two YouTube
     * paths start 200 ms and 2000 ms later on the handler.
     */
    private void setLivePlayer() {
        // A notification-opened view sends both attempt events; any other view sends only the
        // plain one.
        if (mIsFromNotification) {
            sentGaEventTriedPlaying();
            sentGaEventTriedPlayingNotification();
        }

        if (!mIsFromNotification) {
            sentGaEventTriedPlaying();
        }


        // The spot view covers the wait for the token request; its reply calls initLive, or
        // startLiveTv if the stream was already running.
        if (EvvolinConstants.mLiveTvTokenAuthEnable) {
            if (mSpotView != null) {
                mSpotView.showSpotView();
            }
            requestAuthTokenLiveTvUrl();
        } else if (EvvolinConstants.mIsYoutubeEnabled && !mIsLiveEventEnabled) {
            // Builds the YouTube player 200 ms later and keeps it in youTubePlayerView. The
            // YouTube pre-roll flags are reset first, so Prerollinterstitialad reacts only to an
            // error from this session.
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mPrlYoutubeHolder.setVisibility(VISIBLE);
                    EvvolinConstants.youtubePrerolladCompleted = false;
                    EvvolinConstants.youtubePrerolladerror =false;
                    youTubePlayerView = new YouTubePlayerView(mContext);
                    youTubePlayerView.initialize("YOUR_YOUTUBE_API_KEY", new YouTubePlayer.OnInitializedListener() {
                        @Override
                        public void onInitializationSuccess(YouTubePlayer.Provider provider, final YouTubePlayer player, boolean wasRestored) {
                            // Loads mYoutubeUrl right after initialisation; the listeners attached
                            // next only start analytics and track pause state.
                            player.loadVideo(EvvolinConstants.mYoutubeUrl);
                            player.setPlayerStyle(YouTubePlayer.PlayerStyle.MINIMAL);
                            player.setPlayerStateChangeListener(new YouTubePlayer.PlayerStateChangeListener() {
                                @Override
                                public void onLoading() {

                                }

                                @Override
                                public void onLoaded(String s) {

                                }

                                @Override
                                public void onAdStarted() {

                                }

                                // Starts the 5 s total-duration analytics loop once the video
                                // actually plays.
                                @Override
                                public void onVideoStarted() {
                                    mHandler.postDelayed(mSentGAEventRegular, 5000);
                                }

                                @Override
                                public void onVideoEnded() {

                                }

                                @Override
                                public void onError(YouTubePlayer.ErrorReason errorReason) {

                                }
                            });
                            // Keeps mIsPause in step with the YouTube player, so the analytics
                            // loop skips its event while the video is paused.
                            player.setPlaybackEventListener(new YouTubePlayer.PlaybackEventListener() {
                                @Override
                                public void onPlaying() {
                                    mIsPause=false;
                                }

                                @Override
                                public void onPaused() {
                                    mIsPause=true;
                                }

                                @Override
                                public void onStopped() {

                                }

                                @Override
                                public void onBuffering(boolean b) {

                                }

                                @Override
                                public void onSeekTo(int i) {

                                }
                            });
                            // On success, the player view is added to the holder, then the spot
                            // view stops and the start analytics, banners, listener callback and
                            // optional auto-rotate follow the same order as the HLS start.
                            if (mSpotView != null) {
                                mSpotView.stopSpotView();
                            }
                            mPrlYoutubeHolder.addView(youTubePlayerView);
                            Connectivity.setLiveEventConnectivity(mContext, "Live");
                            AppApplication.getThis().sendGAEvent("Live", "start", EvvolinConstants.mChannelName, 0);
                            showBannerAds();
                            if (mListener != null) {
                                mListener.onLiveTvStarted();
                            }
                            if (EvvolinConstants.mIsLiveTvAutoRotateEnabled) {
                                MyLog.d(TAG, "onInitializationSuccess:  RotateEnabled");
                                setOrientationListener(mContext);
                            }
                        }

                        @Override
                        public void onInitializationFailure(YouTubePlayer.Provider provider, YouTubeInitializationResult youTubeInitializationResult) {
                        }
                    });
                }
            }, 200);
        } else if (!EvvolinConstants.mIsYoutubeEnabled && EvvolinConstants.mIsYoutube2G3GEnabled
                && (Connectivity.getNetworkClass(LivePlayerView.this.mContext).equals("2G")
                || Connectivity.getNetworkClass(LivePlayerView.this.mContext).equals("3G"))) {
            // 2G/3G fallback: the player view is added before initialisation here, and no
            // analytics listeners are attached.
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mPrlYoutubeHolder.setVisibility(VISIBLE);
                    // Local variable: the youTubePlayerView field keeps whatever the first YouTube
                    // branch stored.
                    YouTubePlayerView youTubePlayerView = new YouTubePlayerView(mContext);
                    mPrlYoutubeHolder.addView(youTubePlayerView);
                    youTubePlayerView.initialize("YOUR_YOUTUBE_API_KEY", new YouTubePlayer.OnInitializedListener() {
                        @Override
                        public void onInitializationSuccess(YouTubePlayer.Provider provider, final YouTubePlayer player, boolean wasRestored) {
                            player.setPlayerStyle(YouTubePlayer.PlayerStyle.MINIMAL);
                            if (mSpotView != null) {
                                mSpotView.stopSpotView();
                            }
                            if (EvvolinConstants.mYoutubeUrl.isEmpty()) {
                            }
                            player.loadVideo(EvvolinConstants.mYoutubeUrl);
                            showBannerAds();
                            if (mListener != null) {
                                mListener.onLiveTvStarted();
                            }
                            if (EvvolinConstants.mIsLiveTvAutoRotateEnabled) {
                                MyLog.d(TAG, "onInitializationSuccess:  RotateEnabled");
                                setOrientationListener(mContext);
                            }
                        }

                        @Override
                        public void onInitializationFailure(YouTubePlayer.Provider provider, YouTubeInitializationResult youTubeInitializationResult) {
                        }
                    });
                }
            }, 2000);
        } else {
            // Regular stream path, including every pre-roll option.
            initLive(mContext);
        }
    }

    /**
     * YouTube fallback used after a live stream error or a failed pre-roll interstitial. Polling
     * stops first, so no promo break can start over the YouTube player; the player is built 500 ms
     * later.
     */
    public void LoadYoutube() {
        stopPolling();
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                mPrlYoutubeHolder.setVisibility(VISIBLE);
                YouTubePlayerView youTubePlayerView = new YouTubePlayerView(mContext);
                mPrlYoutubeHolder.addView(youTubePlayerView);
                youTubePlayerView.initialize("YOUR_YOUTUBE_API_KEY", new YouTubePlayer.OnInitializedListener() {
                    @Override
                    public void onInitializationSuccess(YouTubePlayer.Provider provider, final YouTubePlayer player, boolean wasRestored) {
                        player.setPlayerStyle(YouTubePlayer.PlayerStyle.MINIMAL);
                        if (mSpotView != null) {
                            mSpotView.stopSpotView();
                        }
                        if (EvvolinConstants.mYoutubeUrl.isEmpty()) {

                            // An empty id raises the error banner through showErrorAlert.
                            showErrorAlert("No Youtube ID Found", true);
                        }
                        player.loadVideo(EvvolinConstants.mYoutubeUrl);
                        showBannerAds();
                        if (mListener != null) {
                            mListener.onLiveTvStarted();
                        }
                        if (EvvolinConstants.mIsLiveTvAutoRotateEnabled) {
                            setOrientationListener(mContext);
                        }
                    }

                    @Override
                    public void onInitializationFailure(YouTubePlayer.Provider provider, YouTubeInitializationResult youTubeInitializationResult) {
                    }
                });
            }
        }, 500);
    }

    /**
     * Builds an IMA VideoAdPlayer in mVideoAdPlayer whose playAd marks mIsAdDisplayed and starts
     * videoview, so videoview must be set before the ad SDK calls playAd.
     */
    private void LoadyoutubePreRollads() {
        mVideoAdPlayer = new VideoAdPlayer() {

            @Override
            public void playAd() {
                mIsAdDisplayed = true;
                videoview.play();

            }

            @Override
            public void loadAd(String url) {
            }

            @Override
            public void stopAd() {
            }

            @Override
            public void pauseAd() {
            }

            @Override
            public void resumeAd() {
            }

            @Override
            public void addCallback(VideoAdPlayerCallback videoAdPlayerCallback) {
            }

            @Override
            public void removeCallback(VideoAdPlayerCallback videoAdPlayerCallback) {
            }

            @Override
            public VideoProgressUpdate getAdProgress() {
                return null;
            }
        };

    }


    /**
     * Prepares playback without auto-start or starts it, picking the pre-roll route. Any exception
     * is printed and leaves the view idle.
     */
    private void initLive(Context context) {
        try {
            MyLog.d(TAG, "initLive: ");
            // Normalises an empty pre-roll tag to null, so every later check only needs to test
            // for null.
            if (EvvolinConstants.live_tv_pre_roll == null || EvvolinConstants.live_tv_pre_roll.isEmpty()) {
                EvvolinConstants.live_tv_pre_roll = null;
            }
            // Thumbnail mode: the live play holder stays visible until the user taps start.
            if (mIsAutoPlay) {
                MyLog.d(TAG, "mIsAutoPlay: True Entered");
                mPrlLivePlayHolder.setVisibility(VISIBLE);
                // A drawable set through setAutoPlay wins; a null or empty URL leaves the
                // thumbnail blank.
                if (mImgDrawable != -1) {
                    mIvThumbnail.setImageResource(mImgDrawable);
                } else {
                    if (mThumbnailUrl != null && !mThumbnailUrl.isEmpty()) {
                        Picasso.with(mContext).load(mThumbnailUrl).fit().into(mIvThumbnail);
                    }
                }
                mIvStartLive.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mSpotView != null) {
                            mSpotView.showSpotView();
                        }
                        // The stream starts on tap unless interstitial pre-roll is enabled with no
                        // pre-roll tag. In that case the pre-roll manager's failure or click
                        // callback starts nothing, because they skip startLiveTv when mIsAutoPlay
                        // is true.
                        if (!EvvolinConstants.mIsLiveTvPreRollEnabled || EvvolinConstants.live_tv_pre_roll != null) {
                            startLiveTv();
                        }

                        mPrlLivePlayHolder.setVisibility(GONE);
                    }
                });
            } else {

                MyLog.d(TAG, "mIsAutoPlay: False Entered");
                MyLog.d(TAG, "check EvvolinConstants.live_tv_pre_roll: " + EvvolinConstants.live_tv_pre_roll);
                // Interstitial pre-roll: enabled, no ad tag to play inside the stream, and on
                // Wi-Fi or 4G. The interstitial shows 1 s later through mPreRollAdsRunnable, and
                // the live stream is started afterwards by the pre-roll manager's failure or click
                // callback.
                if (EvvolinConstants.mIsLiveTvPreRollEnabled && EvvolinConstants.live_tv_pre_roll == null && (Connectivity.isConnectedWifi(LivePlayerView.this.mContext) || Connectivity.getNetworkClass(LivePlayerView.this.mContext).equals("4G"))) {
                    adErrorcheck = true;
                    mHandler.postDelayed(mPreRollAdsRunnable,1000);
                    MyLog.d(TAG, "mIsLiveTvPreRollEnabled: True Entered");

                } else {
                    MyLog.d(TAG, "mIsLiveTvPreRollEnabled: False Entered");
                    // Fb video pre-roll on Wi-Fi or 4G: an InstreamVideo fragment replaces
                    // whatever is in fbAdContainer and plays the ad over the view. On slower
                    // networks, or with both pre-roll options off, the stream starts immediately.
                    if (EvvolinConstants.mIsLiveTvPreRollFBVidAdEnabled  && (Connectivity.isConnectedWifi(LivePlayerView.this.mContext) || Connectivity.getNetworkClass(LivePlayerView.this.mContext).equals("4G"))) {
                        mSpotView.stopSpotView();
                        fbAdContainer.setVisibility(View.VISIBLE);

                        InstreamVideo fragment = new InstreamVideo();
                        Bundle bundle = new Bundle();
                        bundle.putString("playerType", "LivePlayerView");
                        bundle.putString("fb_ad_id", EvvolinConstants.mLiveTvPreRollFBVidAdId);
                        bundle.putString("adType", "LivePreRoll");
                        // The fragment gets the orientation lock and customView choice so it can
                        // match this view's behaviour.
                        bundle.putBoolean("block_orientation", blockOrientation);
                        if (isCustomView) {
                            bundle.putString("customView", "Yes");
                        } else {
                            bundle.putString("customView", "No");
                        }
                        fragment.setArguments(bundle);

                        android.app.FragmentManager fragmentManager = mActivity.getFragmentManager();
                        android.app.FragmentTransaction ft = fragmentManager.beginTransaction();
                        ft.replace(R.id.fbAdContainer, fragment);
                        ft.commit();

                    } else {
                        startLiveTv();

                    }

                }

                // Outside thumbnail mode the play holder is hidden whichever route was taken.
                mPrlLivePlayHolder.setVisibility(GONE);
            }
            // Auto-rotate needs the sensor listener; blockOrientation still vetoes it inside
            // setOrientationListener.
            if (EvvolinConstants.mIsLiveTvAutoRotateEnabled) {
                setOrientationListener(context);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Removes the InstreamVideo fragment, if one is in fbAdContainer, and hides and empties the
     * container. The caller's tag is used only for logging.
     */
    public void closeInstreamVideoFragment(String fbadtag) {
        MyLog.d(fbadtag, "closeInstreamVideoFragment");
        android.app.Fragment fragment = mActivity.getFragmentManager().findFragmentById(R.id.fbAdContainer);
        if (fragment != null) {
            mActivity.getFragmentManager().beginTransaction().remove(fragment).commit();
        }

        fbAdContainer.setVisibility(View.GONE);
        fbAdContainer.removeAllViews();
    }

    /**
     * Either overload turns on thumbnail mode before initLive runs. The URL is loaded only if no
     * drawable has been set.
     */
    public void setAutoPlay(boolean isAutoPlay, String thumbnailUrl) {
        mIsAutoPlay = isAutoPlay;
        mThumbnailUrl = thumbnailUrl;
    }

    public void setAutoPlay(boolean isAutoPlay, int imgDrawable) {
        mIsAutoPlay = isAutoPlay;
        mImgDrawable = imgDrawable;
    }

    /**
     * When true, the view never runs the custom portrait banner.
     */
    public void setIsFullScreenLiveTv(boolean isFullScreenLiveTv) {
        mIsFullScreenLiveTv = isFullScreenLiveTv;
    }

    /**
     * Selects notification labels for analytics and makes the first start call resumeLiveTv.
     */
    public void setIsFromNotification(boolean isFromNotification) {
        mIsFromNotification = isFromNotification;
    }

    /**
     * Switches the channel: clears downloaded promos, loads the channel's stored EvvolinModel JSON
     * from AOP_PREFS, and pushes it into the SDK and analytics. With no stored entry the string is
     * empty, Gson returns null for it, and the next dereference throws; the catch prints it after
     * mChannelName and the SDK model have already changed.
     */
    public void setChannelName(String channelName) {
        try{
            if (channelName != null) {
                EvvolinConstants.mChannelName = channelName;
                String channelPrefs = null;
                Gson gson = new Gson();
                // Promos belong to the previous channel, so they are cleared and the next break
                // downloads fresh ones.
                DownloadPromoVideos downloadPromoVideos = DownloadPromoVideos.getThis();
                if(downloadPromoVideos != null)
                {
                    DownloadPromoVideos.getThis().clearPromoVideos();
                    mDownloadPromoVideos = null;
                }
                if (mPrefs != null) {
                    channelPrefs = mPrefs.getString(channelName, "");
                } else {
                    mContext.getApplicationContext().getSharedPreferences("AOP_PREFS", Context.MODE_PRIVATE);
                }
                EvvolinModel evvolinModel = gson.fromJson(channelPrefs, EvvolinModel.class);
                EvvolinSDK.mEvvolinModel = evvolinModel;
                EvvolinConstants.ANALYTICS_ID = evvolinModel.getM_amtGaAnalyticId();
                AppApplication.getThis().initAnalytics();
                EvvolinSDK.getThis().updateStatusDataArray(evvolinModel);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Null or empty input leaves the current override unchanged; returns the override now in
     * effect, possibly null.
     */
    public String setLiveStream(String livestream){
        if (livestream != null  && !livestream.equals("")) {
            CustomliveStream = livestream;
        }
        return CustomliveStream;
    }

    public void setnotificationTittle(String notificationTittle) {
        mNotificationTittle = notificationTittle;
    }

    /**
     * Stored in EvvolinConstants and applied only in onCreateView. Call it before the view is
     * attached for it to take effect.
     */
    public void hideControls(boolean isPauseNeedToHide, boolean isFullScreenDisable) {
        EvvolinConstants.mIsPauseHide = isPauseNeedToHide;
        EvvolinConstants.mIsFullScreenDisabled = isFullScreenDisable;
    }
    /**
     * Must be set before setOrientationListener or updateConfig run to have any effect there.
     */
    public void blockOrientation(boolean blockOrientations) {
        blockOrientation = blockOrientations;
    }

    /**
     * Call before playback starts; generateLiveUrl may turn it back off when no event URL is
     * configured.
     */
    public void setEnableLiveEvent(boolean isEvent) {
        mIsLiveEventEnabled = isEvent;
    }

    /**
     * Also written to EvvolinConstants, where generateLiveUrl copies it into mChannelName for
     * analytics.
     */
    public void setLiveEventTittle(String eventTitle) {
        mLiveEventTittleFromApp = eventTitle;
        EvvolinConstants.mLiveEventTitle = eventTitle;
    }


    /**
     * Stored globally; when true, the view's own layout height is set to 1 pixel and a layout
     * requested. False only records the flag.
     */
    public void setStretchedMode(boolean mode) {
        EvvolinConstants.mLiveTvStretchedMode = mode;
        if (EvvolinConstants.mLiveTvStretchedMode)
      {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) getLayoutParams();
            layoutParams.height = 1;
            requestLayout();
        }
    }


    /**
     * Drives fullscreen from the device sensor. Readings are ignored while system auto-rotate is
     * off, debounced to one every 500 ms, and split into a portrait band and a landscape band.
     */
    private void setOrientationListener(final Context context) {
        if (!blockOrientation) {
            // Disables the previous listener so two never act on the same reading.
            if (mOrientationListener != null) {
                mOrientationListener.disable();
            }
            mOrientationListener = new OrientationEventListener(context, SensorManager.SENSOR_DELAY_UI) {
                @Override
                public void onOrientationChanged(final int orientation) {
                    // Reads the system auto-rotate setting on every reading, so switching it off
                    // in settings takes effect at once.
                    if (android.provider.Settings.System.getInt(context.getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, 0) != 1) // Auto Rotation is OFF
                        return;

                    // The first reading only starts the 500 ms debounce clock.
                    if (mLastOrientationChange == -1) {
                        mLastOrientationChange = System.currentTimeMillis();
                        return;
                    }

                    if ((System.currentTimeMillis() - mLastOrientationChange) < 500) {
                        return;
                    }

                    mLastOrientationChange = System.currentTimeMillis();

                    // 0-80 or 320-359 degrees count as portrait. Everything else is landscape,
                    // including -1, the value for a device lying flat. Example: 300 and 100 both
                    // go to landscape, 30 to portrait.
                    if (((orientation >= 0) && (orientation <= 80))
                            || ((orientation >= 320))) {
                        // Returns to the saved portrait size unless the user just chose fullscreen
                        // or the activity is already portrait.
                        if (!mIsFullScreenBtnClick && getResources().getConfiguration().orientation != Configuration.ORIENTATION_PORTRAIT) {
                            mIsFullScreen = false;
                            mIvFullScreen.setImageResource(R.drawable.ic_action_full_screen);
                            ((Activity) mContext).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
                            if (mListener != null) {
                                mListener.onPortraitMode();
                            }
                            updateView(true, Utils.getLayoutParamsBasedOnParent(LivePlayerView.this, mWidth, mHeight));
                            hideBtmBanner();
                            MyLog.d(TAG, "onOrientationChanged====>SCREEN_ORIENTATION_PORTRAIT");
                            // Stores plain SCREEN_ORIENTATION_PORTRAIT; showBannerAds treats any
                            // value other than SENSOR_LANDSCAPE as portrait.
                            mOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
                        }

                        // Reaching portrait ends the suppression set by the return button.
                        if (mIsReturnBtnClick) {
                            mIsReturnBtnClick = false;
                        }
                    } else {
                        MyLog.d(TAG, " LANDSCAPE mIsReturnBtnClick: " + mIsReturnBtnClick);
                        // Goes fullscreen landscape unless the user just tapped return, and only
                        // when not already landscape.
                        if (!mIsReturnBtnClick && getResources().getConfiguration().orientation != Configuration.ORIENTATION_UNDEFINED) {
                            MyLog.d(TAG, " LANDSCAPE SCREEN_ORIENTATION_LANDSCAPE: ");
                            if (getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE) {
                                MyLog.d(TAG, " LANDSCAPE SCREEN_ORIENTATION_USER: ");
                                mIsFullScreen = true;
                                mIvFullScreen.setImageResource(R.drawable.ic_action_return_from_full_screen);
                                ((Activity) mContext).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
                                mOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE;
                                if (mListener != null) {
                                    mListener.onLandscapeMode();
                                }
                                updateView(false, Utils.getLayoutParamsBasedOnParent(LivePlayerView.this,
                                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                                showBannerAds();
                                MyLog.d(TAG, "onOrientationChanged====>SCREEN_ORIENTATION_LANDSCAPE");
                            }
                        }

                        // Reaching landscape ends the suppression set by the fullscreen button.
                        if (mIsFullScreenBtnClick) {
                            mIsFullScreenBtnClick = false;
                        }
                    }
                }
            };
            // On devices without a usable sensor the listener is built but never enabled.
            if (mOrientationListener.canDetectOrientation()) {
                mOrientationListener.enable();
            }
        }
    }

    /**
     * Builds the banner manager and, when pre-roll is enabled, the interstitial pre-roll manager
     * and starts loading it. A failed or clicked pre-roll interstitial is where the live stream
     * starts or resumes on the interstitial route.
     */
    private void initAdsController() {
        // Banner listener: an Fb banner failure with the fb preference retries through AdMob using
        // showBannerAds(network), which loads only in landscape. Other ad types are ignored.
        mAdsManager = new AdsManager(mContext, new OnAdsManagerListener() {
            @Override
            public void onAdLoaded(ViewGroup viewGroup, AdsManager.AdsNetwork network, AdsManager.AdsType type) {
                MyLog.d(LivePlayerView.TAG, "onLoaded: ad loaded sucessfully");
            }

            @Override
            public void onAdFailedToLoad(ViewGroup viewGroup, AdsManager.AdsNetwork network, AdsManager.AdsType type) {
                MyLog.d(LivePlayerView.TAG, "onAdFailedToLoad: " + network);
                switch (type) {
                    case Banner:
                        if (EvvolinConstants.LIVE_TV_LANDSCAPE_BANNER_PREFERENCE.equalsIgnoreCase("fb")) {
                            showBannerAds(AdsManager.AdsNetwork.AdMob);
                        }
                        break;
                }
            }

            @Override
            public void onAdClick(ViewGroup viewGroup, AdsManager.AdsNetwork network, AdsManager.AdsType type) {
            }
        });
        MyLog.d(TAG, "initAdsController: livetv_interstitial_preference: " + EvvolinConstants.live_interstitial_ads_pref);
        MyLog.d(TAG, "initAdsController: EvvolinConstants.LiveTvInterstitialIdMediation:" + EvvolinConstants.LiveTvInterstitialIdMediation);
        // Without pre-roll, mPreRollAdsManager stays null and showPreRollInterstitialAds does
        // nothing.
        if (EvvolinConstants.mIsLiveTvPreRollEnabled) {
            // pre roll interstitial ads loading
            mPreRollAdsManager = new AdsManager(mContext, new OnAdsManagerListener() {
                @Override
                public void onAdLoaded(ViewGroup viewGroup, AdsManager.AdsNetwork network, AdsManager.AdsType type) {
                }

                @Override
                public void onAdFailedToLoad(ViewGroup viewGroup, AdsManager.AdsNetwork network, AdsManager.AdsType type) {
                    // A failed pre-roll clears the tag and the loaded flag, so
                    // contentVideoSizeChanged no longer hides the live player for it.
                    EvvolinConstants.live_tv_pre_roll = null;
                    mIsPreInterstitialLoaded = false;

                    // An Fb failure with the fb preference first tries FbErroradMobInterstitialAd,
                    // allowed only once per fbinterstitialcheck cycle. Other failures go straight
                    // to playback.
                    if (network == AdsManager.AdsNetwork.Fb && EvvolinConstants.mLiveTvPreRollPref.equals("fb") && LivePlayerView.this.fbinterstitialcheck) {

                        mPreRollAdsManager.FbErroradMobInterstitialAd();
                        MyLog.d("AdError", "Working");

                        // Clears the retry gate 1 s later, so a second Fb failure falls through to
                        // starting playback.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                MyLog.d("AdError", "InsideWorking");
                                fbinterstitialcheck = false;
                            }
                        }, 1000L);

                    } else {
                        // After a live content error the stream is not restarted from here. An
                        // existing player is resumed; otherwise the stream is started, except in
                        // thumbnail mode where the tap does it. The back interstitial is loaded in
                        // both cases.
                        if (!isLiveTvError) {
                            if (mLiveTvPlayer != null) {
                                mLiveTvPlayer.resumeShowPlayer();
                                backInterstitialadcontroller();
                            } else {
                                if (!mIsAutoPlay) {
                                    startLiveTv();
                                }
                                backInterstitialadcontroller();
                            }
                        }
                    }
                }

                @Override
                public void onAdClick(ViewGroup viewGroup, AdsManager.AdsNetwork network, AdsManager.AdsType type) {
                    // Same recovery as a failed load, but an existing player is also shown again.
                    EvvolinConstants.live_tv_pre_roll = null;
                    mIsPreInterstitialLoaded = false;
                    if (!isLiveTvError) {
                        if (mLiveTvPlayer != null) {
                            mLiveTvPlayer.showContentPlayer();
                            mLiveTvPlayer.resumeShowPlayer();
                            backInterstitialadcontroller();
                        } else {
                            if (!mIsAutoPlay) {
                                startLiveTv();
                            }
                            backInterstitialadcontroller();
                        }
                    }
                }
            });
            // Marks the view as in the pre-roll phase, so showPreRollInterstitialAds accepts a
            // call until a back interstitial is configured.
            adsType = AdsManager.AdsType.PreInterstitial;
            mPreRollAdsManager.setAdsType(AdsManager.AdsType.PreInterstitial);
            mPreRollAdsManager.setAdsInfo(EvvolinConstants.mLiveTvPreRollPref,
                    EvvolinConstants.mLiveTvPreRollAdmobId,
                    EvvolinConstants.mLiveTvPreRollFbId, EvvolinConstants.LiveTvPrerollInterstitialIdMediation);

            // Case-insensitive "fb" selects Fb interstitials; any other preference loads AdMob.
            if (EvvolinConstants.mLiveTvPreRollPref.equalsIgnoreCase("fb")) {
                Log.d("Fbads", "inside");
                mPreRollAdsManager.initFbAds();
            } else {
                mPreRollAdsManager.adMobInterstitialAd();
            }
        }
    }

    /**
     * Each call builds a new manager and replaces mBackInterstitialAdsManager; onDestroy destroys
     * the one held at that time. Loading starts only when interstitial_on_livescreen_back is on,
     * and only then does adsType switch to BackInterstitial.
     */
    public void backInterstitialadcontroller() {

        MyLog.d("backInterstitial", "load");

        mBackInterstitialAdsManager = new AdsManager(mContext, new OnAdsManagerListener() {
            @Override
            public void onAdLoaded(ViewGroup viewGroup, AdsManager.AdsNetwork network, AdsManager.AdsType type) {
                MyLog.d(LivePlayerView.TAG, "onLoaded: ad loaded sucessfully");
            }

            @Override
            public void onAdFailedToLoad(ViewGroup viewGroup, AdsManager.AdsNetwork network, AdsManager.AdsType type) {
                MyLog.d(LivePlayerView.TAG, "onAdFailedToLoad: " + network);
            }

            @Override
            public void onAdClick(ViewGroup viewGroup, AdsManager.AdsNetwork network, AdsManager.AdsType type) {
            }
        });
        if (EvvolinConstants.interstitial_on_livescreen_back) {
            adsType = AdsManager.AdsType.BackInterstitial;
            mBackInterstitialAdsManager.setAdsType(AdsManager.AdsType.BackInterstitial);
            mBackInterstitialAdsManager.setAdsInfo(EvvolinConstants.live_interstitial_ads_pref,
                    EvvolinConstants.live_admob_interstitial_adunit_id,
                    EvvolinConstants.live_fb_interstitial_adunit_id,
                    EvvolinConstants.LiveTvInterstitialIdMediation);

            // Exact match on "fb" here; any other value loads the AdMob back interstitial.
            if (EvvolinConstants.live_interstitial_ads_pref.equals("fb")) {
                mBackInterstitialAdsManager.initFbBackAds();
            } else {
                mBackInterstitialAdsManager.adMobbackInterstitialAd();
            }
        }
    }

    /**
     * SpotView is a shared singleton bound to the root this view passes in.
     */
    private void spotViewInit(Context context) {
        mSpotView = SpotView.getThis();
        mSpotView.init(context, getRootView());
    }

    /**
     * Called from onAttachedToWindow: binds the child views, wires the controls and applies
     * hideControls. Until it runs the view fields are null, so playback that touches them depends
     * on the view having been attached.
     */
    public void onCreateView() {

        mPrlYoutubeHolder = findViewById(R.id.lspYoutubeHolder);
        mIvThumbnail = findViewById(R.id.liveTvThumbnail);
        mIvStartLive = findViewById(R.id.lspIvStartStream);
        mPrlLivePlayHolder = findViewById(R.id.vaPrlLivePlayHolder);
        mPrlPlayerControlHolder = findViewById(R.id.pcPrlPlayerControlHolder);
        mPrlSubControlHolder = findViewById(R.id.pcPrlSubControlHolder);
        mFlLiveTvContainer = findViewById(R.id.lspFlLiveTvContainer);
        ErrormsgInfo = findViewById(R.id.TextView_Errorbanner);
        mFlPromoContainer = findViewById(R.id.lspFlPromoContainer);

        fbAdContainer = findViewById(R.id.fbAdContainer);
        mRlBtmHolder = findViewById(R.id.lspRlBtmHolder);
        mRlBtmBannerAdsContainer = findViewById(R.id.footer_ad);
        mRlBreakInfoHolder = findViewById(R.id.lspRlBreakHolder);
        mTvAdBreakInfo = findViewById(R.id.lspRlTvBreak);
        mIvPlayPause = findViewById(R.id.amIBtnPlayPause);
        mIvFullScreen = findViewById(R.id.amIvFullScreen);

        // The fullscreen icon and flag follow the orientation the view is attached in.
        if (mContext.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            mIsFullScreen = true;
            mIvFullScreen.setImageResource(R.drawable.ic_action_return_from_full_screen);
        } else {
            mIsFullScreen = false;
            mIvFullScreen.setImageResource(R.drawable.ic_action_full_screen);
        }

        // A tap shows the sub-controls and restarts the 3 s hide timer. Returning true consumes
        // every touch on the holder, so nothing beneath it receives them.
        mPrlPlayerControlHolder.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_UP: {
                        if (mPrlSubControlHolder.getVisibility() == View.GONE) {
                            mPrlSubControlHolder.setVisibility(View.VISIBLE);
                            mHandler.removeCallbacks(mPlayControlRunnable);
                            mHandler.postDelayed(mPlayControlRunnable, 3000);
                        } else {
                            mHandler.removeCallbacks(mPlayControlRunnable);
                            mHandler.postDelayed(mPlayControlRunnable, 3000);
                        }
                        break;
                    }
                }
                return true;
            }
        });

        // Toggles immersive flags together with orientation. Leaving fullscreen restores a visible
        // system UI; entering hides the navigation and status bars before onGoToFullscreen locks
        // landscape.
        mIvFullScreen.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mIsFullScreen) {
                    ((Activity) mContext).getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
                    mIvFullScreen.setImageResource(R.drawable.ic_action_full_screen);
                    mIsFullScreen = false;
                    onReturnFromFullscreen();
                } else {
                    final int newUiOptions = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_FULLSCREEN;
                    ((Activity) mContext).getWindow().getDecorView().setSystemUiVisibility(newUiOptions);
                    ((Activity) mContext).getWindow().getDecorView().setOnSystemUiVisibilityChangeListener(new View.OnSystemUiVisibilityChangeListener() {
                        @Override
                        public void onSystemUiVisibilityChange(int visibility) {

                        }
                    });

                    mIvFullScreen.setImageResource(R.drawable.ic_action_return_from_full_screen);
                    mIsFullScreen = true;
                    onGoToFullscreen();
                }
            }
        });
        // Acts on the player that owns the current phase: mLiveTvPlayer for PreAds and Live,
        // mPromoPlayer for MidAds and Promo. Each toggle also pauses or resumes polling through
        // updatePlayPauseState.
        mIvPlayPause.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (mStreamType) {
                    case PreAds:
                        if (mLiveTvPlayer != null) {
                            if (mLiveTvPlayer.isAdsPlaying()) {
                                mLiveTvPlayer.pauseAds();
                                mIvPlayPause.setImageResource(R.drawable.ic_action_play_large);
                                updatePlayPauseState(false);
                            } else {
                                mLiveTvPlayer.playAds();
                                mIvPlayPause.setImageResource(R.drawable.ic_action_pause_large);
                                updatePlayPauseState(true);
                            }
                        }
                        break;
                    case Live:
                        if (mLiveTvPlayer != null) {
                            if (mLiveTvPlayer.isPlaying()) {
                                mIsPause = true;
                                mLiveTvPlayer.pausePlayer();
                                mIvPlayPause.setImageResource(R.drawable.ic_action_play_large);
                                updatePlayPauseState(false);
                            } else {
                                mIsPause = false;
                                mLiveTvPlayer.resumeShowPlayer();
                                mIvPlayPause.setImageResource(R.drawable.ic_action_pause_large);
                                updatePlayPauseState(true);
                            }
                        }
                        break;
                    case MidAds:
                        if (mPromoPlayer != null) {
                            if (mPromoPlayer.isAdsPlaying()) {
                                mPromoPlayer.pauseAds();
                                mIvPlayPause.setImageResource(R.drawable.ic_action_play_large);
                                updatePlayPauseState(false);
                            } else {
                                mPromoPlayer.playAds();
                                mIvPlayPause.setImageResource(R.drawable.ic_action_pause_large);
                                updatePlayPauseState(true);
                            }
                        }
                        break;
                    case Promo:
                        if (mPromoPlayer != null) {
                            if (mPromoPlayer.isPlaying()) {
                                mPromoPlayer.pause();
                                mIvPlayPause.setImageResource(R.drawable.ic_action_play_large);
                                updatePlayPauseState(false);
                            } else {
                                mPromoPlayer.resumeShowPlayer();
                                mIvPlayPause.setImageResource(R.drawable.ic_action_pause_large);
                                updatePlayPauseState(true);
                            }
                        }
                        break;
                }
            }
        });


        // In thumbnail mode the spot view waits for the tap on start.
        if (!mIsAutoPlay) {
            mSpotView.showSpotView();
        }

        // Controls hidden through hideControls stay hidden for this attach; later changes need a
        // new attach.
        if (EvvolinConstants.mIsPauseHide) {
            mIvPlayPause.setVisibility(View.GONE);
        }

        if (EvvolinConstants.mIsFullScreenDisabled) {
            mIvFullScreen.setVisibility(View.GONE);
        }

    }

    /**
     * Sets the bottom holder's height to the animator's current Integer value and re-lays it out;
     * the portrait banner slide calls it on every frame.
     */
    @NonNull
    private void updateAdsHeight(ValueAnimator animation) {
        Integer value = (Integer) animation.getAnimatedValue();
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) mRlBtmHolder.getLayoutParams();
        lp.height = value;
        mRlBtmHolder.requestLayout();
    }

    /**
     * Pauses or resumes polling, but only after the first poll has run. Example: a pause before
     * the first 20 s poll leaves that pending poll in place.
     */
    private void updatePlayPauseState(boolean isPlaying) {
        if (isPlaying) {
            if (mIsPollRequestStarted) {
                MyLog.d(TAG, " POLL_REQUEST_INTERVAL ");
                mHandler.postDelayed(mPollRequestRunnable, POLL_REQUEST_INTERVAL);
            }
        } else {
            if (mIsPollRequestStarted) {
                mHandler.removeCallbacks(mPollRequestRunnable);
            }
        }
    }


    /**
     * Hides the sub-controls; onCreateView reschedules it 3 s after each tap.
     */
    private Runnable mPlayControlRunnable = new Runnable() {
        @Override
        public void run() {
            mPrlSubControlHolder.setVisibility(View.GONE);
        }
    };

    /**
     * Removes only the pending poll; mIsPollRequestStarted stays true, so a later resume through
     * updatePlayPauseState restarts it.
     */
    private void stopPolling() {
        mHandler.removeCallbacks(mPollRequestRunnable);
    }

    /**
     * Schedules the first poll and the promo download. Nothing happens for live events, with ads
     * disabled, or on 2G without Wi-Fi.
     */
    private void startPolling() {

        MyLog.d(TAG, "startPolling" + EvvolinConstants.enable_ads);


        if (mIsLiveEventEnabled) {
            return;
        }

        if (EvvolinConstants.enable_ads) {

            if (!Connectivity.isConnectedWifi(mContext) && Connectivity.getNetworkClass(mContext).equals("2G")) {
                MyLog.d(TAG, " network type : 2g");
                return;
            } else {
                mHandler.postDelayed(mPollRequestRunnable, POLL_START_INTERVAL);

                // Promos are downloaded in the background so that a break has files ready when the
                // server asks for one.
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        startDownloadPromoVideos();
                    }
                }, PROMO_DOWNLOAD_TIME);
            }
        }
    }

    /**
     * DownloadPromoVideos is a singleton; a download already running is left alone instead of
     * being started twice.
     */
    private void startDownloadPromoVideos() {
        mDownloadPromoVideos = DownloadPromoVideos.getThis();
        if (!mDownloadPromoVideos.isRunning()) {
            mDownloadPromoVideos.init(mContext);
            mDownloadPromoVideos.downloadPromoVideos();
        }
    }

    /**
     * Becomes true on the first poll and stays true. updatePlayPauseState and the error recovery
     * touch polling only after that.
     */
    private boolean mIsPollRequestStarted = false;
    /**
     * While Live, the server is asked only when the stream is actually playing; during breaks it
     * is always asked, since the reply ends the break. The runnable reposts itself every 3 s until
     * it is removed.
     */
    private Runnable mPollRequestRunnable = new Runnable() {
        @Override
        public void run() {
            mIsPollRequestStarted = true;
            if (mStreamType == EvvolinSDK.StreamType.Live) {
                if (mLiveTvPlayer != null && mLiveTvPlayer.isPlaying()) {
                    requestPollStatus();
                }
            } else {
                requestPollStatus();
            }
            mHandler.postDelayed(mPollRequestRunnable, POLL_REQUEST_INTERVAL);
        }
    };


    private RestApi mRestApi;
    private DownloadPromoVideos mDownloadPromoVideos = null;

    /**
     * Sends one asynchronous GET to poll_url. Retrofit delivers the reply on the main thread,
     * where computeResponse changes views. Live events and disabled ads send nothing.
     */
    private void requestPollStatus() {

        if (mIsLiveEventEnabled) {
            return;
        }

        if (EvvolinConstants.enable_ads) {
            mRestApi = ApiClient.getApiClient().getApi();

            MyLog.d(TAG, " EvvolinConstants.poll_url " + EvvolinConstants.poll_url);
            mRestApi.pollRequestStatus(EvvolinConstants.poll_url)
                    .enqueue(new Callback<ResponseBody>() {
                        @Override
                        public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                            try {
                                // A null body throws here; the catch logs it and skips this poll.
                                String pollResponse = response.body().string();
                                MyLog.d(TAG, " computeResponse " + pollResponse + ", " + mIsAdStatusStart);
                                computeResponse(pollResponse);
                            } catch (Exception e) {
                                MyLog.e(TAG, "ERROR", e);
                            }
                        }

                        @Override
                        public void onFailure(Call<ResponseBody> call, Throwable e) {
                            MyLog.e(TAG, "ERROR", e);
                        }
                    });
        }
    }

    /**
     * Set when a break ends with token auth. The next STATE_READY of the rebuilt live stream hides
     * the break info and clears the promos.
     */
    private boolean mIsRequestAuthLiveTv = false;
    /**
     * True while a pre-roll interstitial is on screen. The first video size from the live player
     * then hides the player instead of starting the Live phase.
     */
    private boolean mIsPreInterstitialLoaded = false;

    /**
     * The token API's response body is used verbatim as the live URL. Before the stream has run it
     * goes through initLive with its pre-roll choices; after a break it goes straight to
     * startLiveTv.
     */
    private void requestAuthTokenLiveTvUrl() {
        mRestApi = ApiClient.getApiClient().getApi();

        mRestApi.pollRequestStatus(EvvolinConstants.mLiveTvTokenApi)
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        try {
                            EvvolinConstants.mLiveTvAuthUrl = response.body().string();
                            MyLog.d(TAG, "mLiveTvAuthUrl  " + EvvolinConstants.mLiveTvAuthUrl + ", mIsLiveTvRunning " + mIsLiveTvRunning);
                            if (!mIsLiveTvRunning) {
                                initLive(mContext);
                            } else {
                                startLiveTv();
                            }
                        } catch (Exception e) {
                            MyLog.e(TAG, "ERROR", e);
                        }
                    }
                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable e) {
                        MyLog.e(TAG, "ERROR", e);
                    }
                });
    }

    /**
     * Acts on a poll reply: "s=ad_s" after trimming starts a break, anything else ends a running
     * break. mIsAdStatusStart makes both idempotent: repeated start replies are ignored during a
     * break, and repeated other replies do nothing outside one.
     */
    public void computeResponse(String response) {

        MyLog.d(TAG, "computeResponse: TEST>>" + response);

        if (response.trim().equals("s=ad_s")) {
            DownloadPromoVideos downloadPromoVideos = DownloadPromoVideos.getThis();
            // The list is rebuilt from the downloader on every start reply, so promos downloaded
            // since the last break are included.
            mPromoVideosList.clear();
            mPromoVideosList.addAll(downloadPromoVideos.getPromoVideoList());
            if (mPromoVideosList.isEmpty()) {
                MyLog.d(TAG, " no promo videos");
                return;
            }

            if (mIsAdStatusStart) {
                return;
            }

            // Remembers whether the user had paused live TV, so the end of the break can restore
            // that.
            if (mLiveTvPlayer != null) {
                mIsLiveTvPauseState = !mLiveTvPlayer.isPlaying();
            }

            // Wraps the promo and ad indices in case the lists shrank since the last break.
            // Example: offset 4 with 3 promos restarts at 0.
            if (mPromoVideoOffset != 0 && mPromoVideoOffset >= mPromoVideosList.size()) {
                mPromoVideoOffset = 0;
            }

            if (mAdsOffset >= EvvolinConstants.live_tv_mid_roll.length) {
                mAdsOffset = 0;
            }

            MyLog.d(TAG, "isAllPromoWrongUrl==> " + downloadPromoVideos.isAllPromoEmpty());
            // Every downloaded entry is empty, so there is nothing to play.
            if (downloadPromoVideos.isAllPromoEmpty()) {
                return;
            }

            startMidRoll();
        } else {
            // End of a break: banners and live TV come back and the promo player is released. With
            // token auth a new URL is fetched first, and STATE_READY of the new stream finishes
            // the cleanup.
            if (mIsAdStatusStart) {
                hideBtmBanner();
                // Set before the token request, so its reply calls startLiveTv rather than
                // initLive, and the new stream's first size skips the first-start work.
                mIsLiveTvRunning = true;

                if (EvvolinConstants.mLiveTvTokenAuthEnable) {
                    mIsRequestAuthLiveTv = true;
                    requestAuthTokenLiveTvUrl();
                } else {
                    // Shows the live content again, pausing it if the user had paused before the
                    // break.
                    if (mIsLiveTvPauseState) {
                        mLiveTvPlayer.showContentPlayerLive();
                        mLiveTvPlayer.pause();
                        mIsLiveTvPauseState = false;
                    } else {
                        mLiveTvPlayer.showContentPlayerLive();
                    }
                    hideBreakInfo();
                    clearAllPromoVideos();
                }
                mStreamType = EvvolinSDK.StreamType.Live;
                if (mListener != null) {
                    mListener.onLiveTvResume();
                }
                showBannerAds();
            }
            // Reached on every non-start reply, so the next start reply begins a new break.
            mIsAdStatusStart = false;
        }
    }

    /**
     * True from startMidRoll until a non-start poll reply. While true, the progress loop may start
     * mid-roll ads and a start reply is ignored.
     */
    private boolean mIsAdStatusStart = false;

    /**
     * Plays mPromoVideosList[mPromoVideoOffset] as part of a break. Nothing happens after destroy,
     * while offline, or while no promo is available.
     */
    private void startMidRoll() {
        if (mIsDestroy) {
            return;
        }
        if (Connectivity.isConnected(mContext) && EvvolinConstants.isPromoAvailable) {

            if (mPromoVideoOffset >= mPromoVideosList.size()) {
                mPromoVideoOffset = 0;
            }

            if (mPromoVideoOffset < mPromoVideosList.size()) {
                mPromoVideoUrl = mPromoVideosList.get(mPromoVideoOffset);
                // Empty entries are skipped by advancing the index and trying again.
                if (mPromoVideoUrl.isEmpty()) {
                    MyLog.d(TAG, "===> promoUrl empty ");
                    mPromoVideoOffset++;
                    startMidRoll();
                    return;
                }
                // Loads this promo's mid-roll seconds before play starts, so the progress loop
                // triggers at the right moments.
                updatePromoMidRollList();
                mIsLiveTvRunning = false;
                mIsAdStatusStart = true;
                // The first promo of a break creates the player and shows the break info. Later
                // promos reuse it through updatePromo, clearing the per-promo ad error and end-ad
                // flags. clearAllPromoVideos releases the player at the end of a break, so each
                // new break goes through startPromoPlayer again.
                if (mPromoPlayer == null) {
                    startPromoPlayer();
                } else {
                    mIsAdError = false;
                    mIsEndStateEntered = false;
                    mPromoPlayer.setPreRollAds(false);
                    mPromoPlayer.updatePromo(mPromoVideoUrl, "", StreamPlayer.StreamType.File);
                    mStreamType = EvvolinSDK.StreamType.Promo;
                }
            }
        }
    }

    /**
     * Converts the configured second offsets for the current promo to ints, truncating fractions.
     * Example: [5.0, 12.7] becomes [5, 12]. When the promo index has no entry, the previous list
     * stays.
     */
    private void updatePromoMidRollList() {
        if (mPromoVideoOffset < EvvolinConstants.mid_ad_interval.size()) {
            mPromoMidRollAds.clear();
            ArrayList<Double> promoList = EvvolinConstants.mid_ad_interval.get(mPromoVideoOffset);
            for (int i = 0; i < promoList.size(); i++) {
                MyLog.d("mPromoMidRollAds", String.valueOf(promoList.get(i).intValue()));
                mPromoMidRollAds.add(promoList.get(i).intValue());
            }
        }
    }

    /**
     * Shared by both players, so every callback first decides which one is meant from mStreamType.
     */
    private StreamPlayer.OnAdsListener mOnAdsListener = new StreamPlayer.OnAdsListener() {
        @Override
        public void onAdError() {

            // When offline, the network message is shown; with the YouTube fallback the live
            // player is released first. The per-phase handling below still runs.
            if (!(Connectivity.isConnected(mContext))) {
                String livestreamerror = EvvolinConstants.mLiveNetworkErrorMsg;
                if (EvvolinConstants.mIsYoutubeFallbackEnabled) {
                    stopLiveTv();
                    showErrorAlert(livestreamerror,true);
                } else {
                    showErrorAlert(livestreamerror,true);
                }
            }
            // While the host is paused, ad errors are left for onResume to deal with.
            if (mIsPause) {
                return;
            }

            switch (mStreamType) {
                // A failed promo ad marks mIsAdError, so the progress loop starts no more
                // mid-rolls in this promo, and the promo resumes if it had stopped.
                case Promo:
                    if (mIsPause) {
                        return;
                    } else {
                        mIsAdError = true;

                        if (mPromoPlayer != null) {
                            if (!mPromoPlayer.isPlaying()) {
                                mPromoPlayer.resumeShowPlayer();
                            }
                        }
                    }

                    break;
                // A failed mid-roll returns to the promo phase and resumes the promo.
                case MidAds:

                    mIsAdError = true;


                    if (mPromoPlayer != null) {
                        mStreamType = EvvolinSDK.StreamType.Promo;
                        mPromoPlayer.resumeShowPlayer();
                    }


                    break;
                // An ad error during Live drops the ads and keeps the live content showing.
                case Live:
                    if (mLiveTvPlayer != null) {
                        mLiveTvPlayer.releaseAds();
                        mLiveTvPlayer.showContentPlayerLive();
                    }
                    break;
                // A failed pre-roll is retried if it was only paused. Otherwise it falls back to
                // an interstitial when interstitial pre-roll is enabled, or goes straight to live.
                case PreAds:

                    mIsAdError = true;

                    adErrorcheck = true;
                    if (mLiveTvPlayer != null) {
                        if (mLiveTvPlayer.isAdsPause()) {
                            mLiveTvPlayer.playAds();
                        } else {
                            if (EvvolinConstants.mIsLiveTvPreRollEnabled) {
                                // fall back to an interstitial pre roll
                                mSpotView.showSpotView();

                                    // The live player stays hidden behind the interstitial;
                                    // Prerollinterstitialad may build a new manager, and
                                    // mPreRollAdsRunnable shows it 2 s later.
                                    mLiveTvPlayer.hideContentPlayer();
                                    Prerollinterstitialad();
                                    mHandler.postDelayed(mPreRollAdsRunnable, 2000);

                            } else {
                                // No interstitial fallback: the ads are dropped, Live starts, and
                                // the back interstitial is loaded as after a normal pre-roll.
                                mLiveTvPlayer.releaseAds();
                                mStreamType = EvvolinSDK.StreamType.Live;
                                mLiveTvPlayer.showContentPlayer();
                                mLiveTvPlayer.startStream();
                                backInterstitialadcontroller();
                            }
                        }
                    }
                    break;
                default:
                    if (mLiveTvPlayer != null) {
                        mLiveTvPlayer.showContentPlayerLive();
                    }
                    break;
            }
        }

        @Override
        public void onAdLoaded() {

        }

        @Override
        public void onAdFirstQuartile() {
        }

        // The spot view stops when the first ad starts, unless a mid-roll has already started.
        @Override
        public void onAdStart() {

            if (!mIsstartadstate) {
                if (mSpotView != null) {
                    mSpotView.stopSpotView();
                }
            }

            // An ad that starts while the host is paused is paused at once, on the player that
            // owns the phase.
            if (mIsPause) {
                switch (mStreamType) {
                    case MidAds:
                        if (mPromoPlayer != null) {
                            mPromoPlayer.pauseAds();
                        }
                        break;
                    case PreAds:
                        if (mLiveTvPlayer != null) {
                            mLiveTvPlayer.pauseAds();
                        }
                        break;
                }
            }
        }

        // setoffsetvalues counts finished mid-rolls, so the next trigger uses the next tag. The
        // view then restores the layout for the orientation now in effect, since the ad may have
        // run in another one.
        @Override
        public void onAdEnd() {
            setoffsetvalues = setoffsetvalues + 1;
            updateNextMidRollAds();
            // Before any orientation has been chosen, the layout is left as built.
            if (mOrientation == -1) {
                return;
            }
            // updateConfig re-reads the actual configuration into mOrientation, so the branch
            // below follows the real orientation rather than the last stored value.
            updateConfig();
            if (ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT == mOrientation) {
                ((Activity) mContext).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
                if (mListener != null) {
                    mListener.onPortraitMode();
                }
                updateView(true, Utils.getLayoutParamsBasedOnParent(LivePlayerView.this, mWidth, mHeight));
                hideBtmBanner();

            } else {
                ((Activity) mContext).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
                if (mListener != null) {
                    mListener.onLandscapeMode();
                }
                updateView(false, Utils.getLayoutParamsBasedOnParent(LivePlayerView.this,
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                mOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE;
                showBannerAds();
            }
        }

        // Same re-layout as onAdEnd without advancing setoffsetvalues.
        @Override
        public void onAdSkipped() {
            updateNextMidRollAds();
            if (mOrientation == -1) {
                return;
            }
            updateConfig();
            if (ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT == mOrientation) {
                AppUtils.scanForActivity(mContext).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
                if (mListener != null) {
                    mListener.onPortraitMode();
                }
                updateView(false, Utils.getLayoutParamsBasedOnParent(LivePlayerView.this, mWidth, mHeight));
                hideBtmBanner();

            } else {
                ((Activity) mContext).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
                if (mListener != null) {
                    mListener.onLandscapeMode();
                }
                updateView(false, Utils.getLayoutParamsBasedOnParent(LivePlayerView.this,
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                mOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE;
                showBannerAds();
            }
        }

        @Override
        public void adPlayerError() {

        }

        @Override
        public void onVideoStateChanged(int state) {

        }
    };

    /**
     * Shows the pre-roll interstitial, but only while pre-roll is enabled and no back interstitial
     * has been configured. mIsPreInterstitialLoaded makes the live player hide itself when its
     * first frame arrives behind the ad.
     */
    public void showPreRollInterstitialAds() {
        MyLog.d(TAG, "showPreRollInterstitialAds() mIsLiveTvPreRollEnabled:  " + EvvolinConstants.mIsLiveTvPreRollEnabled);

        if (EvvolinConstants.mIsLiveTvPreRollEnabled && adsType != AdsManager.AdsType.BackInterstitial) {

            if (mPreRollAdsManager != null) {
                MyLog.d(TAG, "mPreRollAdsManager != null True Entered");
                mIsPreInterstitialLoaded = true;

                // Exact "fb" shows the Fb interstitial; any other preference shows the AdMob one.
                if (EvvolinConstants.mLiveTvPreRollPref.equals("fb")) {
                    mPreRollAdsManager.displayFbInterstitialAds();

                } else {
                    mPreRollAdsManager.showInterstitialAd();
                }
            }
            MyLog.d(TAG, "mPreRollAdsManager != null False Entered");
        } else {
            MyLog.d(TAG, "showPreRollInterstitialAds()else" + EvvolinConstants.mIsLiveTvPreRollEnabled);
        }
    }


    /**
     * Posted by initLive after 1 s and by the pre-roll error path after 2 s, so the manager has
     * had time to load; onDestroy removes it.
     */
    public Runnable mPreRollAdsRunnable = new Runnable() {
        @Override
        public void run() {

            showPreRollInterstitialAds();

        }
    };

    /**
     * Listener for the promo player. Only STATE_BUFFERING, STATE_ENDED and STATE_READY during the
     * Promo phase change anything.
     */
    private StreamPlayer.OnLiveStreamListener mPromoListener = new StreamPlayer.OnLiveStreamListener() {

        @Override
        public void liveStarted() {

        }

        // Any promo frame means the live pre-roll is no longer wanted.
        @Override
        public void contentVideoSizeChanged(int width, int height) {
            EvvolinConstants.live_tv_pre_roll = null;
        }

        // Promo errors only report lost connectivity; a broken promo doesn't end the break here.
        @Override
        public void contentPlayerError() {
            if (!(Connectivity.isConnected(mContext))) {
                String livestreamerror = EvvolinConstants.mLiveNetworkErrorMsg;
                if (EvvolinConstants.mIsYoutubeFallbackEnabled) {
                    stopLiveTv();
                    showErrorAlert(livestreamerror,true);
                } else {
                    showErrorAlert(livestreamerror,true);
                }
            }

        }

        @Override
        public void onVideoStateChanged(boolean playWhenReady, int playbackState) {
            // States are handled only while a promo owns the screen.
            if (mStreamType == EvvolinSDK.StreamType.Promo) {
                switch (playbackState) {
                    // Each buffering restart replaces any pending ad generation with one 4 s
                    // later, which requests the next mid-roll and starts the one-second progress
                    // loop. Below KitKat no mid-rolls are generated from here.
                    case SimpleExoPlayer.STATE_BUFFERING:
                        mIsPromoVideoStop = false;
                        if (!AppUtils.isBelowKitkat()) {
                            mHandler.removeCallbacks(mGenerateAdsRunnable);
                            mHandler.postDelayed(mGenerateAdsRunnable, 4000);
                        }
                        break;
                    // A finished promo stops the progress loop and moves to the next one; with
                    // connectivity gone the network message is shown first.
                    case SimpleExoPlayer.STATE_ENDED:
                        if (!(Connectivity.isConnected(mContext))) {
                            if (EvvolinConstants.mIsYoutubeFallbackEnabled) {
                                stopLiveTv();
                                showErrorAlert(EvvolinConstants.mLiveNetworkErrorMsg,true);
                            } else {
                                showErrorAlert(EvvolinConstants.mLiveNetworkErrorMsg,true);
                            }
                        }
                        mIsPromoVideoStop = true;
                        moveToNextPromo();
                        break;
                    // The promo container becomes visible. Half a second later the live player is
                    // paused and hidden and any promo ad is paused, so that the promo alone is on
                    // screen.
                    case SimpleExoPlayer.STATE_READY:
                        mFlPromoContainer.setVisibility(VISIBLE);
                        mHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (mLiveTvPlayer != null) {
                                    mLiveTvPlayer.pauseHidePlayer();
                                }

                                if (mPromoPlayer != null) {
                                    if (mPromoPlayer.isAdsPlaying()) {
                                        mPromoPlayer.pauseAds();
                                    }
                                }
                            }
                        }, 500);
                        if (mListener != null) {
                            mListener.onLiveTvPaused();
                        }
                        break;
                }
            }
        }
    };

    /**
     * Requests the next mid-roll ad, then starts the progress loop that decides when to play it.
     */
    private Runnable mGenerateAdsRunnable = new Runnable() {
        @Override
        public void run() {
            generateAds();
            updateProgressBar();
        }
    };

    /**
     * Set when an ad in the current promo fails; the progress loop starts no further mid-rolls
     * until a new promo resets it.
     */
    private boolean mIsAdError = false;
    /**
     * Time of the last ad request from the mid-roll end handlers, -1 at first. onAdEnd and
     * onAdSkipped can both fire for one ad, so requests closer than 500 ms are dropped.
     */
    private long mLastUpdateMidRoll = -1;

    /**
     * After a mid-roll in the MidAds phase, requests the next ad unless only end-of-promo ads are
     * configured, and returns to Promo. When the ad was the end-of-promo one, playback moves on to
     * the next promo.
     */
    public void updateNextMidRollAds() {
        switch (mStreamType) {
            case MidAds:
                if (!EvvolinConstants.LIVE_TV_MID_ROLL_ADS_PROMO_END) {
                    if (mLastUpdateMidRoll == -1 || ((System.currentTimeMillis() - mLastUpdateMidRoll) > 500)) {
                        generateAds();
                        mLastUpdateMidRoll = System.currentTimeMillis();
                    }
                }

                if (mIsEndMidRollStarted) {
                    mIsEndMidRollStarted = false;
                    // Keeps the break marked as running across the switch to the next promo.
                    mIsAdStatusStart = true;
                    moveToNextPromo();
                }

                mStreamType = EvvolinSDK.StreamType.Promo;
                break;
        }
    }

    /**
     * Variant used when returning from an Fb mid-roll. With ispromoendcheck set, mAdsOffset is
     * copied from setoffsetvalues; a new ad is requested only when the Fb ad reported completion
     * through isFBComp.
     */
    public void updateNextPromoAds() {
        switch (mStreamType) {
            case MidAds:
                if (ispromoendcheck) {
                    mAdsOffset = setoffsetvalues;
                }
                if (!EvvolinConstants.LIVE_TV_MID_ROLL_ADS_PROMO_END) {
                    if (mLastUpdateMidRoll == -1 || ((System.currentTimeMillis() - mLastUpdateMidRoll) > 500)) {

                        if (isFBComp) {
                            isFBComp = false;
                            generateAds();
                        }
                        mLastUpdateMidRoll = System.currentTimeMillis();
                    }
                }

                if (mIsEndMidRollStarted) {
                    mIsEndMidRollStarted = false;
                    mIsAdStatusStart = true;
                    moveToNextPromo();
                }

                mStreamType = EvvolinSDK.StreamType.Promo;
                break;
        }
    }

    /**
     * Shows the break info and replaces any previous promo player with a fresh one in an emptied
     * container, wired to the shared listeners. The promo is loaded as a File stream without
     * pre-roll.
     */
    public void startPromoPlayer() {
        showBreakInfo();
        // Releasing first also clears mIsEndMidRollStarted, so an end ad from a previous promo
        // doesn't carry over.
        stopPromoPlayer();
        mFlPromoContainer.removeAllViews();
        mIsAdError = false;
        mIsEndStateEntered = false;
        mPromoPlayer = new StreamPlayer(mContext, mFlPromoContainer);
        mPromoPlayer.setLiveStreamListener(mPromoListener);
        mPromoPlayer.setOnAdListener(mOnAdsListener);
        mPromoPlayer.setPreRollAds(false);
        mPromoPlayer.loadPromo(mPromoVideoUrl, null, StreamPlayer.StreamType.File);

        mStreamType = EvvolinSDK.StreamType.Promo;
    }


    /**
     * Stops the current promo's progress loop and plays the next promo, wrapping around. Example:
     * with 3 promos, offset 2 becomes 3 and wraps to 0.
     */
    public void moveToNextPromo() {

        if (isFBComp) {
            isFBComp = false;
        }
        mIsPromoVideoStop = true;
        mPromoVideoOffset += 1;

        if (mPromoVideoOffset >= mPromoVideosList.size()) {
            mPromoVideoOffset = 0;
        }

        if (mPromoVideoOffset < mPromoVideosList.size()) {
            startMidRoll();
        }
    }

    /**
     * Called after an Fb mid-roll. If the promo had been playing when the ad took over, it is
     * resumed and the next ad is lined up through updateNextPromoAds.
     */
    public void movefromfbtoPromo() {

        if (isFBComp) {
            isFBComp = false;
        }
        if (isFBVid) {
            isFBVid = false;
        }
        if (ispromoplaycheck) {
            ispromoendcheck = true;
            mPromoPlayer.setIsPause(false);
            mPromoPlayer.resumeShowPlayer();
            updateNextPromoAds();
        }
    }

    /**
     * Requests the mid-roll ad at mAdsOffset from live_tv_mid_roll. Both counters wrap to 0 at the
     * array length. Example: with 3 tags, a setoffsetvalues of 3 returns to 0.
     */
    private void generateAds() {
        if (mAdsOffset >= EvvolinConstants.live_tv_mid_roll.length) {
            mAdsOffset = 0;
        }

        if (setoffsetvalues >= EvvolinConstants.live_tv_mid_roll.length) {
            setoffsetvalues = 0;
        }
        if (EvvolinConstants.live_tv_mid_roll[mAdsOffset] != null) {
            mAdVideoUrl = AppUtils.uniqueAdsUrl(EvvolinConstants.live_tv_mid_roll[mAdsOffset]);
            // Any tag containing "fb" is an Fb ad. It is not requested here; isFB makes the
            // progress loop show an InstreamVideo fragment instead.
            if (mAdVideoUrl.contains("fb")) {
                MyLog.d(TAG, "mAdVideoUrl : " + mAdVideoUrl);

                isFB = true;
            } else {
                MyLog.d(TAG, "mAdVideoUrl : " + mAdVideoUrl);
                if (mPromoPlayer != null) {
                    if (mAdVideoUrl != null) {
                        isFB = false;
                        // Other tags are requested on the promo player now, and the progress loop
                        // starts them when their second arrives.
                        mPromoPlayer.requestAds(mAdVideoUrl);
                    }
                }
            }
        }
    }

    /**
     * Set when the end-of-promo ad starts; after that ad, updateNextMidRollAds moves to the next
     * promo. mIsEndStateEntered makes the end trigger fire once per promo even when the ad failed.
     */
    private boolean mIsEndMidRollStarted = false;
    private boolean mIsEndStateEntered = false;
    /**
     * Handler for the one-second progress loop, kept apart from mHandler so updateProgressBar can
     * cancel everything on it at once.
     */
    private Handler mProgressHandler = new Handler();
    private String mAdVideoUrl = null;
    /**
     * mAdsOffset is the tag index generateAds requests. setoffsetvalues counts completed or failed
     * mid-rolls and is copied into mAdsOffset when a per-second mid-roll starts.
     */
    private Integer mAdsOffset = 0;
    public Integer setoffsetvalues = 0;
    private boolean mIsPromoVideoStop = false;
    /**
     * Trigger second for the end-of-promo mid-roll, computed in updateProgressBar.
     */
    public long offset;

    /**
     * Re-enters updateProgressBar; the loop reposts it every second.
     */
    private final Runnable mPromoRunnable = new Runnable() {

        @Override
        public void run() {

            updateProgressBar();
        }
    };

    /**
     * Once per second during a break, starts mid-rolls for the current promo. With end-of-promo
     * mode off, or a duration of 2 ms or less, it uses the configured seconds; otherwise it plays
     * one ad near the end. It reposts itself until mIsPromoVideoStop is set.
     */
    public void updateProgressBar() {

        // Cancels the pending tick, so repeated calls from buffering and ad-end paths leave a
        // single one-second loop.
        mProgressHandler.removeCallbacksAndMessages(null);

        if (mPromoPlayer == null) {
            return;
        }

        if (!mIsAdStatusStart) {
            return;
        }

        // Both values are in milliseconds; intCurrent is whole seconds played.
        long total = mPromoPlayer.getDuration();
        long currentDuration = mPromoPlayer.getCurrentPosition();
        int intCurrent = (int) (currentDuration / 1000);

        MyLog.d(TAG, " createPromoVideo total duration : " + total + ", current : " + currentDuration + ", sec : " + intCurrent);

        // The loop checks the next second, so the ad is armed about a second early. Example: at
        // 4300 ms intCurrent becomes 4 + 1 = 5, and a list containing 5 starts an ad.
        if (!EvvolinConstants.LIVE_TV_MID_ROLL_ADS_PROMO_END  || total <= 2) {
            // mid roll ads at the configured seconds of the promo
            intCurrent = intCurrent + 1;
            MyLog.d(TAG, " inside else updateProgressBar : " + EvvolinConstants.LIVE_TV_MID_ROLL_ADS_PROMO_END );
            for (int i = 0; i < mPromoMidRollAds.size(); i++) {
                MyLog.d(TAG, "mPromoMidRollAds.values " + mPromoMidRollAds.get(i));
            }

            if (mPromoMidRollAds.contains(intCurrent)) {
                MyLog.d(TAG, " inside else --> if2-->updateProgressBar : " + EvvolinConstants.LIVE_TV_MID_ROLL_ADS_PROMO_END );
                MyLog.d(TAG, "start MidRollAds" + mIsAdError);

                // After an ad error in this promo, the phase stays Promo and no ad starts.
                if (!mIsAdError) {
                    mStreamType = EvvolinSDK.StreamType.MidAds;
                    MyLog.d(TAG, "stream out" + mStreamType);

                    // Fb ad: the promo and any running ad are paused, ispromoplaycheck remembers
                    // whether the promo was playing, and the InstreamVideo fragment shows the ad
                    // if online.
                    if (isFB) {
                        isFB = false;
                        isFBComp = true;
                        isFBVid = true;
                        MyLog.d(TAG, "Is Fb stream" + mStreamType);
                        if (mPromoPlayer.isPlaying()) {
                            ispromoplaycheck = true;
                            mPromoPlayer.pause();
                        }
                        if (mPromoPlayer.isAdsPlaying()) {
                            MyLog.d("is ad play", String.valueOf(mPromoPlayer.isAdsPlaying()));
                            mPromoPlayer.pauseAds();
                        }

                        if (Connectivity.isConnected(mContext)) {
                            InstreamVideoView();
                        } else {
                            showErrorAlert(EvvolinConstants.mLiveNetworkErrorMsg, true);
                        }

                    } else if (!isFB && !isFBComp || !isFB && !isFBVid) {
                        MyLog.d(TAG, "Is Fb else in progressbar" + mIsAdError);
                        mIsstartadstate = true;
                        // Other ads play on the promo player; mAdsOffset catches up with the count
                        // of finished mid-rolls.
                        mPromoPlayer.setIsPause(false);
                        mPromoPlayer.playAds();
                        mPromoPlayer.startAds();
                        mAdsOffset = setoffsetvalues;
                    }
                } else {
                    mStreamType = EvvolinSDK.StreamType.Promo;
                }
                MyLog.d(TAG, "inside prog mAdsOffset" + mAdsOffset);
            }


        } 

        else {
            // one mid roll ad near the end of the promo
            MyLog.d(TAG, " inside if updateProgressBar : " + EvvolinConstants.LIVE_TV_MID_ROLL_ADS_PROMO_END);
            // End trigger second: the full length in seconds for promos under 10 s, otherwise 2 s
            // before the end. Example: 30500 ms gives 30 - 2 = 28; 8000 ms gives 8.
            if (total < 10000) {
                offset = total / 1000;
                MyLog.d(TAG, " offset if values : " + offset);
            } else {
                offset = total / 1000 - 2;
                MyLog.d(TAG, " offset else values : " + offset);
            }


            if (!mIsEndMidRollStarted) {
                // Fires once per promo when play reaches the trigger second. mAdsOffset advances
                // even when an earlier ad error kept this ad from starting.
                if (intCurrent >= offset && !mIsEndStateEntered) {
                    if (!mIsAdError) {
                        mStreamType = EvvolinSDK.StreamType.MidAds;
                        if (isFB) {
                            isFB = false;

                            if (mPromoPlayer.isPlaying()) {
                                mPromoPlayer.pause();
                            }
                            if (mPromoPlayer.isAdsPlaying()) {
                                mPromoPlayer.pauseAds();
                            }

                            if (Connectivity.isConnected(mContext)) {
                                InstreamVideoView();
                            } else {
                                showErrorAlert(EvvolinConstants.mLiveNetworkErrorMsg,true);
                            }

                        } else {
                            mIsstartadstate = true;
                            mPromoPlayer.setIsPause(false);
                            mPromoPlayer.playAds();
                            mPromoPlayer.startAds();
                        }
                        // Only an ad that actually started makes the promo wait for it; after an
                        // error, STATE_ENDED moves to the next promo instead.
                        mIsEndMidRollStarted = true;
                    }
                    mAdsOffset += 1;
                    mIsEndStateEntered = true;
                }
            }

        }

        // Set by STATE_ENDED and moveToNextPromo, which stops the loop; the next buffering
        // restarts it.
        if (!mIsPromoVideoStop) {
            mProgressHandler.postDelayed(mPromoRunnable, 1000);
        }

    }

    /**
     * Shows the Fb mid-roll in an InstreamVideo fragment over the promo, using the mid-roll ad id
     * and type LiveMidRoll. isFbVidAdsComplete, isFbVidAdsError and movefromfbtoPromo update the
     * state this path set.
     */
    public void InstreamVideoView() {

        fbAdContainer.setVisibility(View.VISIBLE);
        InstreamVideo fragment = new InstreamVideo();
        Bundle bundle = new Bundle();
        bundle.putString("playerType", "LivePlayerView");
        bundle.putString("fb_ad_id", EvvolinConstants.mLiveTvMidRollFBVidAdId);
        bundle.putString("adType", "LiveMidRoll");
        bundle.putBoolean("block_orientation", blockOrientation);
        if (isCustomView) {
            bundle.putString("customView", "Yes");
        } else {
            bundle.putString("customView", "No");
        }

        fragment.setArguments(bundle);

        android.app.FragmentManager fragmentManager = mActivity.getFragmentManager();
        android.app.FragmentTransaction ft = fragmentManager.beginTransaction();
        ft.replace(R.id.fbAdContainer, fragment);
        ft.commit();

    }

    /**
     * Sends the total-duration event every 5 s while not paused and reposts itself until onDestroy
     * clears the handler.
     */
    private Runnable mSentGAEventRegular = new Runnable() {
        @Override
        public void run() {
            if (!mIsPause) {
                sentGaEventTotalPlayDuration();
            }

            mHandler.postDelayed(mSentGAEventRegular, 5000);
        }
    };

    /**
     * Posted 1 s after a notification-opened stream starts.
     */
    private Runnable msentStartNotification = new Runnable() {
        @Override
        public void run() {
            sentGaEventStartNotification();
        }
    };

    /**
     * Listener for the live player. contentVideoSizeChanged is where the Live phase really begins;
     * contentPlayerError decides between the YouTube fallback, a URL probe, and the network
     * message.
     */
    private StreamPlayer.OnLiveStreamListener mLiveTvListener = new StreamPlayer.OnLiveStreamListener() {
        @Override
        public void liveStarted() {

        }

        @Override
        public void onVideoStateChanged(boolean playWhenReady, int playbackState) {
            switch (playbackState) {
                // Keeps the stream paused if it buffers while the host is paused.
                case SimpleExoPlayer.STATE_BUFFERING:
                    if (mIsPause) {
                        mLiveTvPlayer.pause();
                    }
                    break;
                case SimpleExoPlayer.STATE_READY:
                    // With token auth, the new stream is ready at the end of a break, so the break
                    // info and promos are cleared only now, avoiding a gap without video.
                    if (EvvolinConstants.mLiveTvTokenAuthEnable && mIsRequestAuthLiveTv) {
                        mIsRequestAuthLiveTv = false;
                        hideBreakInfo();
                        clearAllPromoVideos();
                    }
                    // Ready during Live re-applies a pending pause and allows mid-rolls again in
                    // later breaks.
                    if (mStreamType == EvvolinSDK.StreamType.Live) {
                        if (mIsPause) {
                            mLiveTvPlayer.pause();
                        }
                        mIsAdError = false;
                    }
                    if (mAlertDialog != null) {
                        mAlertDialog.dismiss();
                    }
                    break;
            }
        }

        // Fired when the live video reports a size, which this view treats as the stream being
        // visible. The first time, it performs all first-start work; later calls only refresh the
        // error banner and recovery state.
        @Override
        public void contentVideoSizeChanged(int width, int height) {


            // A stream that recovered after an offline error resumes polling.
            if (pollingrequest) {
                pollingrequest = false;
                updatePlayPauseState(true);
            }
            Buffering = false;
            // Online clears the error banner; offline shows the network message.
            if (Connectivity.isConnected(mContext)) {
                showErrorAlert(" ",false);
            } else if (!(Connectivity.isConnected(mContext))) {
                showErrorAlert(EvvolinConstants.mLiveNetworkErrorMsg,true);
            }
            // The pre-roll has had its turn once video appears.
            EvvolinConstants.live_tv_pre_roll = null;

            // An interstitial pre-roll is on screen, so the live player pauses and hides behind
            // it. The Live start waits for a later size callback once the interstitial's callbacks
            // resume the player.
            if (mIsPreInterstitialLoaded) {
                mIsPreInterstitialLoaded = false;
                mLiveTvPlayer.pauseHidePlayer();
                return;
            }
            mSpotView.stopSpotView();

            // First start only: picks the network's resolution, enters Live, shows banners and
            // starts polling on Wi-Fi or 4G. It also notifies the host, sends start analytics,
            // starts the analytics loop, sets the break text, and starts the portrait banner loop
            // when configured.
            if (!mIsLiveTvRunning) {
                updateResolution();
                mIsLiveTvRunning = true;
                mStreamType = EvvolinSDK.StreamType.Live;
                showBannerAds();
                if (Connectivity.isConnectedWifi(mContext) || (Connectivity.getNetworkClass(mContext).equals("4G"))) {
                    startPolling();
                }

                if (mListener != null) {
                    mListener.onLiveTvStarted();
                }

                // A notification-opened view also resumes the player at once and labels its start
                // event with the notification title.
                if (mIsFromNotification) {
                    resumeLiveTv();
                    if (EvvolinConstants.mIsYoutubeEnabled) {
                        AppApplication.getThis().sendGAEvent("Live", "start", mNotificationTittle,0L);
                    } else {
                        AppApplication.getThis().sendGAEvent("Live", "start", mNotificationTittle, 0);
                    }
                } else {
                    if (mIsLiveEventEnabled) {

                        if (EvvolinConstants.mIsSecondLiveTvEnabled) {
                            AppApplication.getThis().sendGAEvent("Live", "start", EvvolinConstants.mSecondaryLiveEventTitle, 0);
                        } else {
                            AppApplication.getThis().sendGAEvent("Live", "start",EvvolinConstants.mLiveEventTitle, 0);
                        }
                    } else {
                        if (EvvolinConstants.mIsYoutubeEnabled) {
                            AppApplication.getThis().sendGAEvent("Live", "start", EvvolinConstants.mChannelName, 0);
                        } else {
                            if (!EvvolinConstants.mIsYoutubeEnabled) {
                                AppApplication.getThis().sendGAEvent("Live", "start", EvvolinConstants.mChannelName, 0);
                            } else {
                                AppApplication.getThis().sendGAEvent("Live", "start", EvvolinConstants.mChannelName, 0);
                            }
                        }

                    }
                }
                if (mIsFromNotification) {
                    mHandler.postDelayed(msentStartNotification, 1000);
                }

                // The first total-duration event goes out 5 s after start.
                mHandler.postDelayed(mSentGAEventRegular, 5000);

                // A null or empty break message leaves the break text blank.
                if (EvvolinConstants.mLiveAdBreakMsg != null && !EvvolinConstants.mLiveAdBreakMsg.isEmpty()) {
                    mTvAdBreakInfo.setText(EvvolinConstants.mLiveAdBreakMsg);
                } else {
                    mTvAdBreakInfo.setText("");
                }

                // Custom portrait banner: after mCustomTvBannerDelay the banner slides in, after
                // mCustomTvBannerInterval it slides out, and so on. Example: delay 10000 and
                // interval 30000 give 10 s hidden, then 30 s shown, then 10 s hidden.
                if (EvvolinConstants.mIsCustomTvPortraitBannerEnabled && !mIsFullScreenLiveTv) {
                    mBtmBannerOffset = (int) getResources().getDimension(R.dimen.banner_ads_height);
                    // alternates between the banner delay and the banner interval
                    final int[] progressTimer = {EvvolinConstants.mCustomTvBannerDelay};
                    // Single-element arrays let the anonymous runnable change its next delay and
                    // phase, since captured locals must be effectively final.
                    final boolean[] isDelayORInterval = {true};
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            adsCustomBottomBanner();
                            if (isDelayORInterval[0]) {
                                progressTimer[0] = EvvolinConstants.mCustomTvBannerInterval;
                                isDelayORInterval[0] = false;
                            } else {
                                progressTimer[0] = EvvolinConstants.mCustomTvBannerDelay;
                                isDelayORInterval[0] = true;
                            }
                            mHandler.postDelayed(this, progressTimer[0]);
                        }
                    }, progressTimer[0]);
                }
            }

            // Resumes polling only if it had started before the error.
            if (mIsContentPlayerError) {
                mIsContentPlayerError = false;
                if (mIsPollRequestStarted) {
                    mHandler.postDelayed(mPollRequestRunnable, POLL_REQUEST_INTERVAL);
                }
            }

        }

        // Live stream failure. On a fast connection, errors in the first 5 s after load are
        // ignored; later ones either switch to YouTube (release everything, stop polling) or probe
        // the URL with StreamErrorCheck. Offline or slow connections show the network message and
        // stop polling until the stream recovers.
        @Override
        public void contentPlayerError() {
            isLiveTvError = true;
            // Measured from the last startLiveTv load.
            long timeSinceLoad = System.currentTimeMillis() - mScreenEnteredTime;
            WifiManager wifiManager = (WifiManager) mContext.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            WifiInfo wifiInfo = wifiManager.getConnectionInfo();
            int linkSpeed = wifiInfo.getLinkSpeed();
            if (Connectivity.isConnected(mContext) &&  Connectivity.isConnectedFast(mContext)) {
                if(timeSinceLoad > 5000) {
                    if (EvvolinConstants.mIsYoutubeFallbackEnabled) {
                        if (mLiveTvPlayer != null) {
                            mLiveTvPlayer.release();
                        }
                        stopLiveTv();
                        stopPromoPlayer();
                        stopPolling();
                        isLiveTvError = true;
                        LoadYoutube();

                    } else {
                         StreamErrorCheck();
                    }
                }

            } else {
                String livestreamerror = EvvolinConstants.mLiveNetworkErrorMsg;
                if (EvvolinConstants.mIsYoutubeFallbackEnabled) {
                    if (mAlertDialog == null) {
                        showErrorAlert(livestreamerror, true);
                    }

                } else {
                    if (mAlertDialog == null) {
                        showErrorAlert(livestreamerror, true);
                    }
                }
                // pollingrequest lets the next successful video size restart polling.
                stopPolling();
                pollingrequest = true;
            }
        }

    };


    /**
     * Rebuilds the live player and loads the stream, with a pre-roll tag if one applies. It runs
     * when YouTube is disabled, or when YouTube is enabled together with a live event; in any
     * other case it only shows the spot view. Exceptions are printed and leave no player.
     */
    public void startLiveTv() {
        // show the spot view while the stream or pre roll ads load
        mSpotView.showSpotView();
        MyLog.d(TAG, " startLiveTv ====>Entered");
        try {
            if (!EvvolinConstants.mIsYoutubeEnabled) {
                // Any previous live player is released before a new one is built.
                stopLiveTv();
                String liveUrl = generateLiveUrl();
                LivetvUrl = liveUrl;

                // A URL set through setLiveStream takes precedence over the generated one.
                if (CustomliveStream != null && ! CustomliveStream.equals("")) {
                    liveUrl = CustomliveStream;
                    LivetvUrl = liveUrl;
                }
                // No pre-roll below KitKat, or off Wi-Fi and 4G.
                if (AppUtils.isBelowKitkat()) {
                    EvvolinConstants.live_tv_pre_roll = null;
                }

                if (!Connectivity.isConnectedWifi(mContext) && !Connectivity.getNetworkClass(LivePlayerView.this.mContext).equals("4G")) {
                    EvvolinConstants.live_tv_pre_roll = null;
                }

                // With Fb video pre-roll off, the phase follows the tag: no tag means Live, a tag
                // means PreAds.
                if (!EvvolinConstants.mIsLiveTvPreRollFBVidAdEnabled) {
                    if (EvvolinConstants.live_tv_pre_roll == null) {
                        mStreamType = EvvolinSDK.StreamType.Live;
                    } else {
                        mStreamType = EvvolinSDK.StreamType.PreAds;
                    }
                }

                MyLog.d(TAG, " liveUrl ====>" + liveUrl);

                // Both listeners are attached before load, so no early callback is missed.
                mLiveTvPlayer = new StreamPlayer(mContext, mFlLiveTvContainer);
                mLiveTvPlayer.setLiveStreamListener(mLiveTvListener);
                mLiveTvPlayer.setOnAdListener(mOnAdsListener);
                // Pre-roll choice in order. An isFBVid left by a failed Fb ad forces a pre-roll;
                // otherwise a tag plays as pre-roll when Fb video pre-roll is off; otherwise the
                // stream has none.
                if (isFBVid) {
                    isFBVid = false;
                    mStreamType = EvvolinSDK.StreamType.PreAds;
                    mLiveTvPlayer.setPreRollAds(true);
                } else if (!EvvolinConstants.mIsLiveTvPreRollFBVidAdEnabled && EvvolinConstants.live_tv_pre_roll != null) {
                    mStreamType = EvvolinSDK.StreamType.PreAds;
                    mLiveTvPlayer.setPreRollAds(true);
                } else if (EvvolinConstants.mIsLiveTvPreRollEnabled) {
                    mLiveTvPlayer.setPreRollAds(false);
                } else {
                    mLiveTvPlayer.setPreRollAds(false);
                }

                //3rd party error check
                if (!EvvolinConstants.mIsLiveTvPreRollEnabled && EvvolinConstants.mIsLiveTvPreRollFBVidAdEnabled && !isFBError) {
                    // With interstitial pre-roll off, Fb video pre-roll on and no Fb error, the
                    // InstreamVideo fragment from initLive is the only pre-roll, so the tag is
                    // dropped and the phase is Live.
                    EvvolinConstants.live_tv_pre_roll = null;
                    mLiveTvPlayer.setPreRollAds(false);
                    mStreamType = EvvolinSDK.StreamType.Live;
                }
                // Loads as HLS; AppUtils.uniqueAdsUrl receives the tag, which may be null.
                mLiveTvPlayer.load(liveUrl, AppUtils.uniqueAdsUrl(EvvolinConstants.live_tv_pre_roll), StreamPlayer.StreamType.HLS);
                mScreenEnteredTime = System.currentTimeMillis();
            } else if (EvvolinConstants.mIsYoutubeEnabled && mIsLiveEventEnabled) {
                stopLiveTv();
                String liveUrl = generateLiveUrl();
                LivetvUrl = liveUrl;

                if (CustomliveStream != null && ! CustomliveStream.equals("")) {
                    liveUrl = CustomliveStream;
                    LivetvUrl = liveUrl;
                }
                if (AppUtils.isBelowKitkat()) {
                    EvvolinConstants.live_tv_pre_roll = null;
                }

                if (!Connectivity.isConnectedWifi(mContext) && !Connectivity.getNetworkClass(LivePlayerView.this.mContext).equals("4G")) {
                    EvvolinConstants.live_tv_pre_roll = null;
                }

                if (!EvvolinConstants.mIsLiveTvPreRollFBVidAdEnabled) {
                    if (EvvolinConstants.live_tv_pre_roll == null) {
                        mStreamType = EvvolinSDK.StreamType.Live;
                    } else {
                        mStreamType = EvvolinSDK.StreamType.PreAds;
                    }
                }

                MyLog.d(TAG, " liveUrl ====>" + liveUrl);

                mLiveTvPlayer = new StreamPlayer(mContext, mFlLiveTvContainer);
                mLiveTvPlayer.setLiveStreamListener(mLiveTvListener);
                mLiveTvPlayer.setOnAdListener(mOnAdsListener);
                if (isFBVid) {
                    isFBVid = false;
                    mStreamType = EvvolinSDK.StreamType.PreAds;
                    mLiveTvPlayer.setPreRollAds(true);
                } else if (!EvvolinConstants.mIsLiveTvPreRollFBVidAdEnabled) {
                    mStreamType = EvvolinSDK.StreamType.PreAds;
                    mLiveTvPlayer.setPreRollAds(true);
                } else {
                    mLiveTvPlayer.setPreRollAds(false);
                }

                //3rd party error check
                if (!EvvolinConstants.mIsLiveTvPreRollEnabled && EvvolinConstants.mIsLiveTvPreRollFBVidAdEnabled && !isFBError) {
                    EvvolinConstants.live_tv_pre_roll = null;
                    mLiveTvPlayer.setPreRollAds(false);
                    mStreamType = EvvolinSDK.StreamType.Live;
                }
                mLiveTvPlayer.load(liveUrl, AppUtils.uniqueAdsUrl(EvvolinConstants.live_tv_pre_roll), StreamPlayer.StreamType.HLS);
                mScreenEnteredTime = System.currentTimeMillis();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Chooses the live URL. An enabled event with a URL plays that URL and takes the event's
     * pre-roll and title; otherwise live events are turned off and the URL is either the token URL
     * or the Connectivity stream URL for "Live".
     */
    private String generateLiveUrl() {
        String liveUrl;
        if (mIsLiveEventEnabled && (EvvolinConstants.liveEventUrl != null && !EvvolinConstants.liveEventUrl.isEmpty())) {
            Connectivity.setLiveEventConnectivity(mContext, "Live");
            liveUrl = EvvolinConstants.liveEventUrl;
            String livePreRoll = EvvolinConstants.mLiveEventPreRoll;
            if (livePreRoll != null && !livePreRoll.isEmpty()) {
                // An event pre-roll of "livetv" keeps the channel's pre-roll; an empty one means
                // no pre-roll.
                if (!livePreRoll.equals("livetv")) {
                    EvvolinConstants.live_tv_pre_roll = livePreRoll;
                }
            } else {
                EvvolinConstants.live_tv_pre_roll = null;
            }
            // The channel name becomes the event title, so later analytics use it.
            EvvolinConstants.mChannelName = EvvolinConstants.mLiveEventTitle;
        } else {
            if (EvvolinConstants.mLiveTvTokenAuthEnable) {
                mIsLiveEventEnabled = false;
                liveUrl = EvvolinConstants.mLiveTvAuthUrl;
            } else {
                mIsLiveEventEnabled = false;
                liveUrl = Connectivity.getStreamUrl(mContext, "Live");
            }
        }
        return liveUrl;
    }

    /**
     * True after the first live video size and again after a break ends.
     */
    public boolean isLiveTvRunning() {
        return mIsLiveTvRunning;
    }

    private void pauseLiveTv() {
        if (mLiveTvPlayer != null) {
            mLiveTvPlayer.pause();
        }
    }

    /**
     * Resuming also returns the phase to Live.
     */
    private void resumeLiveTv() {
        if (mLiveTvPlayer != null) {
            mLiveTvPlayer.resumeShowPlayer();
            mStreamType = EvvolinSDK.StreamType.Live;
        }
    }

    /**
     * Safe to call repeatedly: a null player is skipped and the field is always cleared.
     */
    public void stopLiveTv() {
        if (mLiveTvPlayer != null) {
            mLiveTvPlayer.release();
        }
        mLiveTvPlayer = null;
    }

    /**
     * Shows the message in the error banner, or hides the banner when visibility is false. While
     * the live player is playing an ad the banner stays hidden, and any exception is logged.
     */
    public void showErrorAlert(String error, Boolean visibility){
        try {
            if (mContext != null) {
                if (visibility) {
                    if ( mLiveTvPlayer.isAdsPlaying()) {
                        ErrormsgInfo.setText(" ");
                        ErrormsgInfo.setVisibility(GONE);
                    } else {
                        ErrormsgInfo.setText(error);
                        ErrormsgInfo.setVisibility(VISIBLE);
                    }
                } else {
                    ErrormsgInfo.setText(" ");
                    ErrormsgInfo.setVisibility(GONE);
                }
            }
        } catch (Exception e) {
            MyLog.e(TAG, "ERROR", e);
        }
    }

    // Picks the video track matching the current network class
    public void updateResolution() {
        try {
            // Throws while no tracks are mapped yet; the catch logs it and the default selection
            // stays.
            MappingTrackSelector.MappedTrackInfo mappedTrackInfo = mLiveTvPlayer.getDefaultTrackSelector().getCurrentMappedTrackInfo();
            for (int rendererIndex = 0; rendererIndex < mappedTrackInfo.length; rendererIndex++) {
                TrackGroupArray trackGroups = mappedTrackInfo.getTrackGroups(rendererIndex);
                if (trackGroups.length == 0) {
                    continue;
                }
                int trackType = mLiveTvPlayer.getSimplePlayer().getRendererType(rendererIndex);
                if (trackType == C.TRACK_TYPE_VIDEO) {
                    for (int groupIndex = 0; groupIndex < trackGroups.length; groupIndex++) {
                        TrackGroup group = trackGroups.get(groupIndex);
                        // For every video group, the track whose index equals
                        // Connectivity.getNetworkIndex is fixed. Example: index 1 picks each
                        // group's second track, and a group with a single track keeps its default
                        // selection.
                        final int index = Connectivity.getNetworkIndex(mContext);
                        for (int trackIndex = 0; trackIndex < group.length; trackIndex++) {
                            if (trackIndex == index) {
                                MappingTrackSelector.SelectionOverride override = new MappingTrackSelector.SelectionOverride(new FixedTrackSelection.Factory(), groupIndex, trackIndex);
                                mLiveTvPlayer.getDefaultTrackSelector().setSelectionOverride(rendererIndex, trackGroups, override);
                                MyLog.d(TAG, " buildTrackName : " + AppUtils.buildTrackName(group.getFormat(trackIndex)));
                                break;
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            MyLog.e(TAG, "ERROR", e);
        }
    }

    /**
     * Hides and empties the promo container and releases the promo player, so the next break
     * starts from startPromoPlayer.
     */
    private void clearAllPromoVideos() {
        mFlPromoContainer.setVisibility(GONE);
        mFlPromoContainer.removeAllViews();
        stopPromoPlayer();

    }

    private void pausePromoPlayer() {
        if (mPromoPlayer != null) {
            mPromoPlayer.pause();
        }
    }

    /**
     * Resumes a paused mid-roll if one is paused (phase MidAds), otherwise the promo (phase
     * Promo).
     */
    public void resumePromoPlayer() {
        if (mPromoPlayer != null) {
            if (mPromoPlayer.isAdsPause()) {
                mPromoPlayer.playAds();
                mStreamType = EvvolinSDK.StreamType.MidAds;
            } else {
                mPromoPlayer.resumeShowPlayer();
                mStreamType = EvvolinSDK.StreamType.Promo;
            }
        }
    }

    /**
     * Safe when no promo player exists; the end-ad flag is cleared so it can't leak into the next
     * promo.
     */
    private void stopPromoPlayer() {
        if (mPromoPlayer != null) {
            mPromoPlayer.release();
        }
        mPromoPlayer = null;

        if (mIsEndMidRollStarted) {
            mIsEndMidRollStarted = false;
        }
    }

    /**
     * Host pause: sets mIsPause, shows the play icon and pauses whatever the current phase plays.
     * PreAds and MidAds also hide their ads.
     */
    public void onPause() {
        mIsPause = true;
        if (mIvPlayPause != null) {
            mIvPlayPause.setImageResource(R.drawable.ic_action_play_large);
        }

        switch (mStreamType) {
            case PreAds:
                if (mLiveTvPlayer != null) {
                    mLiveTvPlayer.setIsPause(true);
                    mLiveTvPlayer.pauseHideAds();
                }
                break;
            case FBVid:
                if (mLiveTvPlayer != null) {
                    mLiveTvPlayer.setIsPause(true);
                    mLiveTvPlayer.pauseHideAds();
                }
                break;
            case MidAds:
                if (mPromoPlayer != null) {
                    mPromoPlayer.setIsPause(true);
                    mPromoPlayer.pauseHideAds();
                }
                break;
            case Promo:
                pausePromoPlayer();
                break;
            case Live:
                if (mLiveTvPlayer != null) {
                    mLiveTvPlayer.setIsPause(true);
                }
                pauseLiveTv();
                break;
        }
    }

    /**
     * Host resume: builds a new banner manager with the same AdMob fallback, then resumes what the
     * phase paused. Live resumes only if it was paused, and mIsPause is cleared at the end.
     */
    public void onResume() {

        mAdsManager = new AdsManager(mContext, new OnAdsManagerListener() {
            @Override
            public void onAdLoaded(ViewGroup viewGroup, AdsManager.AdsNetwork network, AdsManager.AdsType type) {
            }

            @Override
            public void onAdFailedToLoad(ViewGroup viewGroup, AdsManager.AdsNetwork network, AdsManager.AdsType type) {
                MyLog.d(LivePlayerView.TAG, "onAdFailedToLoad: " + network);
                switch (type) {
                    case Banner:
                        if (EvvolinConstants.LIVE_TV_LANDSCAPE_BANNER_PREFERENCE.equalsIgnoreCase("fb")) {
                            showBannerAds(AdsManager.AdsNetwork.AdMob);
                        }
                        break;
                }
            }

            @Override
            public void onAdClick(ViewGroup viewGroup, AdsManager.AdsNetwork network, AdsManager.AdsType type) {
            }
        });
        if (mIvPlayPause != null) {
            mIvPlayPause.setImageResource(R.drawable.ic_action_pause_large);
        }
        switch (mStreamType) {
            case PreAds:
                if (mLiveTvPlayer != null) {
                    mLiveTvPlayer.setIsPause(false);
                    mLiveTvPlayer.playAds();
                }
                break;
            case Live:
                if (mIsPause) {
                    mIsPause = false;
                    if (mLiveTvPlayer != null) {
                        mLiveTvPlayer.resumeShowPlayer();
                        mLiveTvPlayer.setIsPause(false);
                    }
                }
                break;
            case MidAds:
                if (mPromoPlayer != null) {
                    mPromoPlayer.setIsPause(false);
                    mPromoPlayer.playAds();
                }
                break;
            case Promo:
                resumePromoPlayer();
                break;
        }
        mIsPause = false;
    }

    /**
     * Releases both players, stops polling and resets the per-session flags. It then destroys the
     * banner and back-interstitial managers, the probe player and the sensor listener, and clears
     * the handler and analytics tracker. onDetachedFromWindow calls it, so the host may call it as
     * well; each player release is guarded by a null check.
     */
    public void onDestroy() {
        stopLiveTv();
        stopPromoPlayer();
        stopPolling();
        isLiveTvError = false;
        isCustomView = false;
        adErrorcheck = false;
        // Blocks any break that a late poll reply might still try to start.
        mIsDestroy = true;

        if (mAdsManager != null) {
            mAdsManager.onDestroy();
        }

        if (mBackInterstitialAdsManager != null) {
            mBackInterstitialAdsManager.onDestroy();
        }
        if (CustomliveStream != null) {
            CustomliveStream = null;
        }
        if (LiveUrlCheckPlayer != null) {
            LiveUrlCheckPlayer.release();
        }
        if (mOrientationListener != null) {
            mOrientationListener.disable();
        }

        mHandler.removeCallbacks(mPreRollAdsRunnable);
        mHandler.removeCallbacks(mGenerateAdsRunnable);
        mHandler.removeCallbacks(mPromoRunnable);
        mHandler.removeCallbacks(mPollRequestRunnable);
        // Clears every runnable and message on mHandler, including anonymous ones such as the
        // banner loop and delayed starts. Each runnable this view posts goes through this handler.
        mHandler.removeCallbacksAndMessages(null);

        AppApplication.getThis().destroyTracker();
        MyLog.d(TAG, "onDestroy====>");
    }

    /**
     * Back press: returns to portrait, then shows the back interstitial only if all of these hold.
     * backpressed is set, a back manager exists and is the configured type, and mAdsManager is
     * non-null. Time on screen must also exceed the configured duration with the back interstitial
     * enabled. Example: a duration of 60000 ms and 90 s since load shows it. Any alert dialog is
     * dismissed.
     */
    public void onBackPressedInterstitialAd() {
        // Runs whenever the configuration reports an orientation, so back always leaves
        // fullscreen.
        if (getResources().getConfiguration().orientation != Configuration.ORIENTATION_UNDEFINED) {
            mIvFullScreen.setImageResource(R.drawable.ic_action_full_screen);
            mIsFullScreen = false;
            onReturnFromFullscreen();
        }

        if (mBackInterstitialAdsManager != null && backpressed) {


            if (adsType == AdsManager.AdsType.BackInterstitial) {
                MyLog.d("backInterstitialad", "backpressinside");
                mBackInterstitialAdsManager.setBackPressed(true);
                // Cleared before the time check, so one back press gives one chance at the ad.
                backpressed = false;

                long interstitialTime = AppUtils.getDurationLong(EvvolinConstants.mInterstitialDuration);

                long diffTime = System.currentTimeMillis() - mScreenEnteredTime;

                if ((diffTime > interstitialTime) && EvvolinConstants.interstitial_on_livescreen_back) {

                    if (mAdsManager != null) {
                        mBackInterstitialAdsManager.showbackInterstitialAd();
                    }
                }
            }

        }

        if (mAlertDialog != null) {
            mAlertDialog.dismiss();
        }
    }

    /**
     * Binds and wires the controls on every attach.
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
        if (visibility == VISIBLE) {
            MyLog.d(TAG, "onResume====>");
        } else {
            MyLog.d(TAG, "onPause====>");
        }
    }

    /**
     * Detaching destroys the player. mIsDestroy then stays set, so a re-attached view no longer
     * starts breaks.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        MyLog.d(TAG, "onDetachedFromWindow====>");
        onDestroy();
    }

    /**
     * Locks sensor landscape, fills the parent and shows banners. mIsFullScreenBtnClick keeps the
     * sensor from pulling back to portrait until the device is turned.
     */
    public void onGoToFullscreen() {
        if (mListener != null) {
            mListener.onLandscapeMode();
        }
        ((Activity) mContext).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        mOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE;
        MyLog.d(TAG, "onGoToFullscreen====>" + mOrientation);
        mIsFullScreenBtnClick = true;
        updateView(false, Utils.getLayoutParamsBasedOnParent(LivePlayerView.this,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        showBannerAds();
    }

    /**
     * Locks sensor portrait and restores the saved portrait size; mIsReturnBtnClick keeps the
     * sensor from going back to landscape until the device is turned. Before the first layout,
     * both sizes are -1, the same number as MATCH_PARENT.
     */
    public void onReturnFromFullscreen() {
        if (mListener != null) {
            mListener.onPortraitMode();
        }
        ((Activity) mContext).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
        mOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT;
        MyLog.d(TAG, "onReturnFromFullscreen====>" + mOrientation);
        mIsReturnBtnClick = true;
        updateView(true, Utils.getLayoutParamsBasedOnParent(LivePlayerView.this, mWidth, mHeight));
        hideBtmBanner();
    }

    /**
     * Copies the actual configuration orientation into mOrientation and locks the matching sensor
     * orientation, unless orientation is blocked.
     */
    private void updateConfig() {
        if (!blockOrientation) {
            if (mContext.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                mOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT;
                ((Activity) mContext).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
            } else {
                mOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE;
                ((Activity) mContext).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
            }
        }
    }


    /**
     * Applies lp to this view, adding CENTER_IN_PARENT when the XML asked for it.
     */
    private void updateView(boolean isPortrait, ViewGroup.LayoutParams lp) {
        if (mIsCenterInParent) {
            if (lp instanceof RelativeLayout.LayoutParams) {
                ((RelativeLayout.LayoutParams) lp).addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
            } else if (lp instanceof RelativeLayout.LayoutParams) {
                ((RelativeLayout.LayoutParams) lp).addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
            }
        }
        setLayoutParams(lp);
        requestLayout();
    }

    /**
     * Shows or hides the action bar. The support action bar is tried first because an
     * AppCompatActivity is also an Activity; failures are logged.
     */
    private void updateToolbar(boolean isShow) {
        if (isShow) {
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
                    android.app.ActionBar actionBar = ((Activity) mContext).getActionBar();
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
                    android.app.ActionBar actionBar = ((Activity) mContext).getActionBar();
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
     * Loads the bottom banner only in SENSOR_LANDSCAPE with landscape banners enabled; every other
     * case hides it.
     */
    private void showBannerAds() {
        if (mAdsManager == null) {
            return;
        }

        if (ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE == mOrientation) {
            if (EvvolinConstants.banner_on_livescreen_landscape) {
                // With the portrait banner configured, any slide in progress is stopped and the
                // holder is set to full banner height, because a slide may have left it part way.
                if (EvvolinConstants.mIsCustomTvPortraitBannerEnabled && !mIsFullScreenLiveTv) {
                    if (mPortraitAnim != null) {
                        mPortraitAnim.stop();
                    }
                    RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) mRlBtmHolder.getLayoutParams();
                    lp.height = getResources().getDimensionPixelOffset(R.dimen.banner_ads_height);
                    mRlBtmHolder.requestLayout();
                }

                updateBtmBannerAds();
            } else {
                hideBtmBanner();
            }
        } else {
            hideBtmBanner();
        }
    }

    /**
     * Shows the holder and loads a banner from the network named by the preference,
     * case-insensitive "admob" or "fb"; other values leave the holder empty.
     */
    private void updateBtmBannerAds() {
        MyLog.d(TAG, "updateBtmBannerAds: ####");
        showBtmBanner();
        if (EvvolinConstants.LIVE_TV_LANDSCAPE_BANNER_PREFERENCE.equalsIgnoreCase("admob")) {
            if (mAdsManager != null && mRlBtmBannerAdsContainer != null) {
                mAdsManager.showAdMobBanner(mRlBtmBannerAdsContainer,
                        EvvolinConstants.DFP_Live_tv_adunit_id_landscape_bottom);
            }
        } else if (EvvolinConstants.LIVE_TV_LANDSCAPE_BANNER_PREFERENCE.equalsIgnoreCase("fb")) {
            if (mAdsManager != null && mRlBtmBannerAdsContainer != null) {
                mAdsManager.showFbBanner(mRlBtmBannerAdsContainer, EvvolinConstants.FB_live_tv_adunit_id_landscape_bottom);
            }
        }
    }

    /**
     * Fallback entry used by banner load failures: loads from the given network in landscape when
     * landscape banners are enabled, hides the banner in portrait, and otherwise does nothing.
     */
    public void showBannerAds(AdsManager.AdsNetwork network) {
        if (mAdsManager == null) {
            return;
        }
        if (ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE == mOrientation) {
            if (EvvolinConstants.banner_on_livescreen_landscape) {
                updateBannerAds(network);
            }
        } else {
            hideBtmBanner();
        }
    }

    private void updateBannerAds(AdsManager.AdsNetwork network) {
        showBtmBanner();
        if (network == AdsManager.AdsNetwork.AdMob) {
            mAdsManager.showAdMobBanner(mRlBtmBannerAdsContainer,
                    EvvolinConstants.DFP_Live_tv_adunit_id_landscape_bottom);
        } else if (network == AdsManager.AdsNetwork.Fb) {
            mAdsManager.showFbBanner(mRlBtmBannerAdsContainer, EvvolinConstants.FB_live_tv_adunit_id_landscape_bottom);
        }
        // Brought to the front so the banner sits above the player views.
        mRlBtmBannerAdsContainer.bringToFront();
    }

    private void showBtmBanner() {
        mRlBtmHolder.setVisibility(VISIBLE);
        mRlBtmBannerAdsContainer.setVisibility(VISIBLE);
    }

    private void hideBtmBanner() {
        MyLog.d(TAG, "hideBtmBanner: ");
        mRlBtmHolder.setVisibility(GONE);
        mRlBtmBannerAdsContainer.setVisibility(GONE);
    }

    private void showBreakInfo() {
        mRlBreakInfoHolder.setVisibility(VISIBLE);
    }

    private void hideBreakInfo() {
        mRlBreakInfoHolder.setVisibility(GONE);
    }

    /**
     * Host callbacks, received when the constructing Activity implements this interface.
     * Orientation callbacks fire before the layout changes; onLiveTvPaused and onLiveTvResume
     * bracket promo breaks; onLiveTvError carries the probe's source error text.
     */
    public interface OnLivePlayerListener {
        void onLandscapeMode();

        void onPortraitMode();

        void onLiveTvStarted();

        void onLiveTvPaused();

        void onLiveTvResume();

        void onLiveTvError(String Error);
    }

    /**
     * Records an Fb ad failure and counts it as a finished mid-roll. isFBVid forces PreAds on the
     * next startLiveTv, and isFBError disables the third-party pre-roll check.
     */
    public void isFbVidAdsError(boolean check) {
        isFBVid = check;
        isFBError = check;
        isFB = false;
        setoffsetvalues = setoffsetvalues + 1;
    }

    /**
     * Records an Fb ad completion; updateNextPromoAds requests the next ad only while isFBComp is
     * set.
     */
    public void isFbVidAdsComplete(boolean compCheck) {
        isFBComp = compCheck;
        isFB = false;
        setoffsetvalues = setoffsetvalues + 1;
    }

    // Slides the portrait bottom banner in or out
    private void adsCustomBottomBanner() {
        // Does nothing in fullscreen or landscape, where the landscape banner applies instead.
        if (mIsFullScreen || mOrientation == ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE) {
            MyLog.d(TAG, " onInterval Landscape ===>");
        } else {
            // Hidden holder: slides it from 0 to the banner height over 1000 ms, emptying the
            // container at the start and loading a banner at the end.
            if (mRlBtmHolder.getVisibility() == View.GONE) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        mPortraitAnim = new PortraitAdsAnimation(new PortraitAdsAnimation.OnAnimationListener() {
                            @Override
                            public void onUpdate(ValueAnimator animation) {
                                updateAdsHeight(animation);
                            }

                            @Override
                            public void start() {
                                mRlBtmBannerAdsContainer.removeAllViews();
                                mRlBtmHolder.setVisibility(VISIBLE);
                            }

                            @Override
                            public void completed() {
                                updateBtmBannerAds();
                            }
                        });
                        mPortraitAnim.init(0, mBtmBannerOffset);
                        mPortraitAnim.start(1000);
                    }
                });
            } else {
                // Visible holder: slides it down to 0 over 1000 ms, then empties and hides it.
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        mPortraitAnim = new PortraitAdsAnimation(new PortraitAdsAnimation.OnAnimationListener() {
                            @Override
                            public void onUpdate(ValueAnimator animation) {
                                updateAdsHeight(animation);
                            }

                            @Override
                            public void start() {

                            }

                            @Override
                            public void completed() {
                                mRlBtmBannerAdsContainer.removeAllViews();
                                mRlBtmHolder.setVisibility(View.GONE);
                            }
                        });
                        mPortraitAnim.init(mBtmBannerOffset, 0);
                        mPortraitAnim.start(1000);
                    }
                });
            }
        }
    }

    /**
     * Builds a new pre-roll interstitial manager and starts loading it. It does so either when no
     * manager exists and the Fb video pre-roll failed with interstitials enabled, or when
     * interstitials and YouTube are enabled and the YouTube pre-roll reported an error. Since &&
     * binds tighter than ||, the YouTube case rebuilds even an existing manager.
     */
    public void Prerollinterstitialad() {
        if (mPreRollAdsManager == null && (EvvolinConstants.mIsLiveTvPreRollEnabled && EvvolinConstants.mIsLiveTvPreRollFBVidAdEnabled && isFBError) || (EvvolinConstants.mIsLiveTvPreRollEnabled && EvvolinConstants.mIsYoutubeEnabled && EvvolinConstants.youtubePrerolladerror )) {
            // The YouTube pre-roll flags are consumed here, so one error builds one manager.
            EvvolinConstants.youtubePrerolladCompleted = false;
            EvvolinConstants.youtubePrerolladerror =  false;
            mPreRollAdsManager = new AdsManager(mContext, new OnAdsManagerListener() {
                @Override
                public void onAdLoaded(ViewGroup viewGroup, AdsManager.AdsNetwork network, AdsManager.AdsType type) {
                    MyLog.d("ad loaded", "inside loaded method");
                }

                @Override
                public void onAdFailedToLoad(ViewGroup viewGroup, AdsManager.AdsNetwork network, AdsManager.AdsType type) {
                    EvvolinConstants.live_tv_pre_roll = null;
                    mIsPreInterstitialLoaded = false;
                    // An Fb failure with the fb preference shows the AdMob interstitial instead.
                    if (network == AdsManager.AdsNetwork.Fb && EvvolinConstants.mLiveTvPreRollPref.equals("fb")) {
                        mPreRollAdsManager.displayAdMobInterstitialAd();

                    } else {
                        // Other failures continue to playback: the HLS stream when YouTube is
                        // disabled, unless a live error happened; the YouTube player otherwise.
                        if(!EvvolinConstants.mIsYoutubeEnabled) {
                            if (!isLiveTvError) {
                                if (mLiveTvPlayer != null) {
                                    mLiveTvPlayer.showContentPlayer();
                                    mLiveTvPlayer.resumeShowPlayer();
                                } else {
                                    if (!mIsAutoPlay) {
                                        startLiveTv();
                                    }
                                    backInterstitialadcontroller();
                                }
                            }
                        }  else{
                            LoadYoutube();
                        }

                    }
                }

                @Override
                public void onAdClick(ViewGroup viewGroup, AdsManager.AdsNetwork network, AdsManager.AdsType type) {
                    EvvolinConstants.live_tv_pre_roll = null;

                    mIsPreInterstitialLoaded = false;

                    if(!EvvolinConstants.mIsYoutubeEnabled) {
                        if (!isLiveTvError) {
                            if (mLiveTvPlayer != null) {
                                mLiveTvPlayer.resumeShowPlayer();
                                mLiveTvPlayer.showContentPlayer();
                                // After a click the live player is resumed once more through
                                // resumeLiveTv if it still isn't playing, which also sets the
                                // phase to Live.
                                if (!mLiveTvPlayer.isPlaying()) {
                                    resumeLiveTv();
                                }
                            } else {
                                if (!mIsAutoPlay) {
                                    startLiveTv();
                                }
                                backInterstitialadcontroller();
                            }

                        }
                    }else{
                        LoadYoutube();
                    }
                }
            });
            mPreRollAdsManager.setAdsType(AdsManager.AdsType.PreInterstitial);
            mPreRollAdsManager.setAdsInfo(EvvolinConstants.mLiveTvPreRollPref,
                    EvvolinConstants.mLiveTvPreRollAdmobId,
                    EvvolinConstants.mLiveTvPreRollFbId, EvvolinConstants.LiveTvPrerollInterstitialIdMediation);

            if (EvvolinConstants.mLiveTvPreRollPref.equals("fb")) {
                mPreRollAdsManager.initFbAds();
            } else {
                mPreRollAdsManager.adMobInterstitialAd();
            }
        }
    }

    /**
     * Forwarded to InstreamVideo fragments as customView "Yes" or "No".
     */
    public void isCustomView(boolean customView) {
        isCustomView = customView;
    }

    // Probes the live url with a MediaPlayer to report the source error
    public void StreamErrorCheck(){

        try {

            // Each call creates a fresh MediaPlayer only to test LivetvUrl, released once it has
            // answered. A successful prepare clears the banner. An error shows the stream error
            // message and reports the mapped codes to the host, if it listens.
            LiveUrlCheckPlayer = new MediaPlayer();

            LiveUrlCheckPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mp, int what, int extra) {
                    // Maps the MediaPlayer what code to text. Example: MEDIA_ERROR_SERVER_DIED
                    // becomes "Media server died,", and any unlisted code becomes "Unknown
                    // Specified Error,".
                    if(MediaPlayer.MEDIA_ERROR_NOT_VALID_FOR_PROGRESSIVE_PLAYBACK == what){
                        mediaplyrErWhatvalues = "The video is streamed and its container is not valid for progressive playback,";
                    }else if(MediaPlayer.MEDIA_ERROR_UNKNOWN == what){
                        mediaplyrErWhatvalues = "Unspecified media player error,";
                    }else if(MediaPlayer.MEDIA_ERROR_SERVER_DIED == what){
                        mediaplyrErWhatvalues = "Media server died,";
                    }else{
                        mediaplyrErWhatvalues = "Unknown Specified Error,";
                    }
                    // Maps the extra code the same way. Example: MEDIA_ERROR_TIMED_OUT becomes
                    // "reading media source timeout".
                    if(MediaPlayer.MEDIA_ERROR_IO == extra){
                        mediaplyrErExtravalues = "File or network related operation errors";
                    }else if(MediaPlayer.MEDIA_ERROR_MALFORMED == extra){
                        mediaplyrErExtravalues = "Bitstream is not conforming to the related coding standard or file spec";
                    }else if(MediaPlayer.MEDIA_ERROR_TIMED_OUT == extra){
                        mediaplyrErExtravalues = "reading media source timeout";
                    }else if(MediaPlayer.MEDIA_ERROR_UNSUPPORTED == extra){
                        mediaplyrErExtravalues = "The media does not support the feature";
                    }else{
                        mediaplyrErExtravalues = "Unknown Media Specified Error";
                    }
                    // Shows the configured stream error message rather than the technical text,
                    // which goes only to the host.
                    ErrormsgInfo.setText(EvvolinConstants.mLiveStreamErrorMsg);
                    ErrormsgInfo.setVisibility(VISIBLE);
                    if (mListener != null) {
                        mListener.onLiveTvError("Source error "+mediaplyrErWhatvalues + mediaplyrErExtravalues);
                    }
                    // The probe releases itself after answering, whichever way it answers.
                    mp.release();

                    return false;
                }
            });


            LiveUrlCheckPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {

                @Override
                public void onPrepared(MediaPlayer mp) {
                    ErrormsgInfo.setText("");
                    ErrormsgInfo.setVisibility(GONE);
                    mp.release();
                }
            });


            // setDataSource and prepareAsync may throw for a null or malformed URL or an I/O
            // failure; those are printed and no probe runs.
            LiveUrlCheckPlayer.setDataSource(LivetvUrl);
            LiveUrlCheckPlayer.prepareAsync();

        }catch (IllegalArgumentException e){
            e.printStackTrace();
        }catch (IllegalStateException e){
            e.printStackTrace();
        }catch (IOException e){
            e.printStackTrace();
        }

    }
}
