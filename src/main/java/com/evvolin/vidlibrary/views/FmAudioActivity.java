/*
 * Plays a live audio stream on a screen with a tappable microphone image, radio banner ads and an
 * optional interstitial on back. onCreate checks the network, loads the channel's model from
 * shared preferences and shows the loading indicator. Once SDK data is present, either at once or
 * through the SDK listener, setFmView marks the screen ready, starts the stream, fills the banner
 * holders and sets up the interstitial. Playback state lives in mMediaPlayer and mIsPlaying:
 * startFm sets them, the player callbacks update them, and stopFm clears them. The time the screen
 * was entered gates both the early-error alert and the back-press interstitial.
 */
package com.evvolin.vidlibrary.views;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.comscore.Analytics;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.gson.Gson;
import com.evvolin.vidlibrary.R;
import com.evvolin.vidlibrary.ads.AdsManager;
import com.evvolin.vidlibrary.ads.OnAdsManagerListener;
import com.evvolin.vidlibrary.constants.EvvolinConstants;
import com.evvolin.vidlibrary.controller.EvvolinSDK;
import com.evvolin.vidlibrary.model.EvvolinModel;
import com.evvolin.vidlibrary.spotview.SpotView;
import com.evvolin.vidlibrary.utils.AppUtils;
import com.evvolin.vidlibrary.utils.Connectivity;
import com.evvolin.vidlibrary.utils.MyLog;

/**
 * Plays the radio stream at EvvolinConstants.audioStreamUrl with a MediaPlayer. It shows radio
 * banners at the top and bottom and can show an interstitial when the user goes back.
 */
public class FmAudioActivity extends AppCompatActivity{

    private static final String TAG = "FmAudioActivity";
    private ImageView mIvFmAudio =  null;

    /**
     * Set only by setFmView; until then mic taps are ignored.
     */
    private boolean mIsReady = false;
    /**
     * True only between onPrepared starting the player and the next error or stopFm, so a player
     * that is still preparing counts as not playing.
     */
    private boolean mIsPlaying;
    private MediaPlayer mMediaPlayer = null;

    private SpotView mSpotView = null;

    private AdsManager mAdsManager = null;
    /**
     * Milliseconds since the epoch when onCreate passed the network check; read by the 5000 ms
     * error window and by the interstitial delay check.
     */
    private long mScreenEnteredTime = 0;
    private RelativeLayout mRlTopBannerHolder, mRlBtmBannerHolder;
    /**
     * Opened in onCreate before setChannelName runs, so that method reads from it rather than from
     * its fallback branch.
     */
    SharedPreferences mPrefs = null;
    String PREFS_NAME = "AOP_PREFS";
    Context context;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_fm_audio);

        // Returning here leaves mReceiver and mMediaPlayer null, so onDestroy has nothing to
        // unregister or release.
        if(!Connectivity.isConnected(this)) {
            AppUtils.ErrorAlert("Problem Connecting to Network. Please retry after sometime",this);
            return;
        }
        context = FmAudioActivity.this;
        // On any connectivity change that leaves the device offline, the receiver shows an alert
        // whose OK button closes the screen.
        registerReceiver(getReceiver(), new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        mPrefs = getApplicationContext().getSharedPreferences(PREFS_NAME,MODE_PRIVATE);
        Intent intent = getIntent();
        setChannelName(intent.getStringExtra("ChannelName"));
        // Taken after the network check, so both timing checks measure from when the screen
        // actually began loading.
        mScreenEnteredTime = System.currentTimeMillis();

        mRlTopBannerHolder = findViewById(R.id.header_ad);
        mRlBtmBannerHolder = findViewById(R.id.footer_ad);

        mSpotView = SpotView.getThis();
        mSpotView.init(this, getWindow().getDecorView().getRootView());

        // Fm audio image view init
        mIvFmAudio = findViewById(R.id.afaIvMic);
        mIvFmAudio.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {

                // A tap is ignored while a load is in progress, which prevents a second player
                // from being created mid-prepare.
                if(mSpotView.isVisible())
                    return;

                if(!mIsReady)
                    return;

                // Does nothing when already playing, so a tap only restarts a stream that stopped
                // after an error.
                fmAudioUpdate();
            }
        });

        EvvolinSDK.init(getApplicationContext());
        EvvolinSDK evvolinSDK = EvvolinSDK.getThis();
        // The indicator is hidden again by onPrepared, onError or a start that fails.
        mSpotView.showSpotView();
        // If the data arrived before this screen, playback starts now. A later listener update can
        // call setFmView again, which is harmless: playing streams are skipped, banners are
        // replaced, and the ad manager is built only once.
        if (EvvolinConstants.isDataAdded && EvvolinSDK.mEvvolinModel != null){
            setFmView();
        }
        evvolinSDK.setListener(new EvvolinSDK.OnEvvolinSdkListener() {
            @Override
            public void onUpdate(boolean isUpdated) {
                if(isUpdated)
                    setFmView();
            }
        });
    }

    /**
     * Can run more than once, from onCreate and from each successful SDK update.
     */
    private void setFmView(){
        mIsReady = true;

        fmAudioUpdate();
        showBanners();

        // Creating the ad manager here is what later lets onBackPressedInterstitialAd show an
        // interstitial; without it that method does nothing.
        if(EvvolinConstants.interstitial_on_radio_back)
            initInterstitialAds();

    }

    private BroadcastReceiver mReceiver;

    private BroadcastReceiver getReceiver(){
        // Each call builds a new receiver and overwrites the field; onCreate calls it once, and
        // onDestroy unregisters that instance.
        mReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if(!Connectivity.isConnected(getApplicationContext())){
                    showErrorAlert("Problem Connecting to Network. Please retry after sometime");
                }
            }
        };
        return mReceiver;
    }

    /**
     * Show Banner Ads
     * @Bottom banner
     */
    private void showBtmBannerAds() {
        // The network is matched case-insensitively; a preference other than admob or fb leaves
        // the holder visible but empty. Uses mAdsManager, which initInterstitialAds creates.
        if (EvvolinConstants.banner_on_livescreen_bottom) {
            mRlBtmBannerHolder.setVisibility(View.VISIBLE);
            if (EvvolinConstants.LIVE_TV_BOTTOM_BANNER_PREFERENCE.equalsIgnoreCase("admob")) {
                mAdsManager.showAdMobBanner(mRlBtmBannerHolder,EvvolinConstants.DFP_Live_tv_adunit_id_bottom);
            } else if (EvvolinConstants.LIVE_TV_BOTTOM_BANNER_PREFERENCE.equalsIgnoreCase("fb")) {
                mAdsManager.showFbBanner(mRlBtmBannerHolder,EvvolinConstants.FB_live_tv_adunit_id_bottom);
            }
        }
    }

    /**
     *
     * Show Banner Ads
     * @Top banner
     */

    private void showTopBannerAds() {
        // Same selection rules as the bottom banner, with the top holder and top ad unit ids.
        if (EvvolinConstants.banner_on_livescreen_top) {
            mRlTopBannerHolder.setVisibility(View.VISIBLE);
            if (EvvolinConstants.LIVE_TV_TOP_BANNER_PREFERENCE.equalsIgnoreCase("admob")) {
                mAdsManager.showAdMobBanner(mRlTopBannerHolder,EvvolinConstants.DFP_live_tv_adunit_id_top);
            } else if (EvvolinConstants.LIVE_TV_TOP_BANNER_PREFERENCE.equalsIgnoreCase("fb")) {
                mAdsManager.showFbBanner(mRlTopBannerHolder,EvvolinConstants.FB_live_tv_adunit_id_top);
            }
        }

    }

    /**
     * @Interstitial_ads
     * FM Screen
     */

    private void initInterstitialAds(){
        // The null check makes repeated setFmView calls reuse the first manager. Its listener
        // callbacks do nothing.
        if (mAdsManager == null){
            mAdsManager = new AdsManager(FmAudioActivity.this, new OnAdsManagerListener() {
                @Override
                public void onAdLoaded(ViewGroup viewGroupAd, AdsManager.AdsNetwork adsNetwork, AdsManager.AdsType adsCode) {

                }

                @Override
                public void onAdFailedToLoad(ViewGroup viewGroupAd, AdsManager.AdsNetwork adsNetwork, AdsManager.AdsType adsCode) {
                }

                @Override
                public void onAdClick(ViewGroup viewGroupAd, AdsManager.AdsNetwork adsNetwork, AdsManager.AdsType adsCode) {
                }
            });
            // Ad info is set before the AdMob interstitial is requested and Facebook ads are
            // initialised.
            mAdsManager.setAdsInfo(EvvolinConstants.fm_interstitial_ads_pref, EvvolinConstants.fm_admob_interstitial_adunit_id, EvvolinConstants.fm_fb_interstitial_adunit_id,EvvolinConstants.RadioInterstitialIdMediation);
            mAdsManager.adMobInterstitialAd();
            mAdsManager.initFbAds();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    /**
     * Each enabled slot gets a new banner view in its holder on every call, in place of the last.
     */
    private void showBanners(){
        if(EvvolinConstants.banner_on_radio_bottom){
            RelativeLayout bannerLayout = findViewById(R.id.footer_ad);
            bannerLayout.setVisibility(View.VISIBLE);
            bannerLayout.removeAllViews();
            showBannerAd(EvvolinConstants.RADIOSCREEN_BTM_BANNER_PREFERENCE, "bottom",bannerLayout);
        }

        if(EvvolinConstants.banner_on_radio_top){
            RelativeLayout bannerLayout = findViewById(R.id.header_ad);
            bannerLayout.setVisibility(View.VISIBLE);
            bannerLayout.removeAllViews();
            showBannerAd(EvvolinConstants.RADIOSCREEN_TOP_BANNER_PREFERENCE, "top",bannerLayout);
        }

    }

    private void fmAudioUpdate(){
        // The loading indicator is shown before startFm so taps are blocked until onPrepared,
        // onError or the catch block hides it.
        if(!mIsPlaying){
            mSpotView.showSpotView();
            startFm();
        }
    }

    private void startFm() {
        try {
            // Releases any previous player first, so at most one player exists at a time.
            stopFm();
            mMediaPlayer = new MediaPlayer();
            mMediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
                    if (mSpotView != null) {
                        mSpotView.stopSpotView();
                    }

                    // Errors within 5000 ms of entering the screen stop playback and show an alert
                    // that closes the activity. Later errors hide the loading indicator, and a tap
                    // starts the stream again. Returning false reports the error as unhandled.
                    mIsPlaying = false;
                    if (System.currentTimeMillis() - mScreenEnteredTime < 5000) {
                        stopFm();
                        showErrorAlert("We are facing technical difficulties. Please retry after sometime");
                    }
                    // Returning false makes MediaPlayer also call its completion listener, if any;
                    // none is set here.
                    return false;
                }
            });
            mMediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mediaPlayer) {
                    // Runs once buffering is done; playback starts only here, because prepareAsync
                    // returns before the stream is ready.
                    mSpotView.stopSpotView();
                    mediaPlayer.start();
                    mIsPlaying = true;
                }
            });

            // An empty URL shows an alert whose OK closes the screen; a null URL skips this check.
            if(EvvolinConstants.audioStreamUrl!=null){
                if(EvvolinConstants.audioStreamUrl.isEmpty()){
                    showErrorAlert("Invalid Radio URL");
                }
            }
            mMediaPlayer.setDataSource(EvvolinConstants.audioStreamUrl);
            // setDataSource and prepareAsync exceptions land in the catch below.
            mMediaPlayer.prepareAsync();
        } catch(Exception ex){
            MyLog.e(TAG, "ERROR", ex);
            // Nothing is loading any more; a tap tries again.
            if (mSpotView != null) {
                mSpotView.stopSpotView();
            }
        }
    }

    private void showErrorAlert(String errorMessage){
        try{
            // The dialog cannot be dismissed by back or an outside tap; only OK closes it, and OK
            // finishes the activity. Failures while showing it, such as a finishing activity, are
            // only logged.
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage(errorMessage)
                    .setCancelable(false)
                    .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            finish();
                        }
                    });
            AlertDialog alert = builder.create();
            alert.show();
        } catch(Exception ex){
            MyLog.e(TAG, "ERROR", ex);
        }
    }

    /**
     * Only a playing player is stopped. It is released either way, so one still preparing never
     * starts later, and mIsPlaying is reset.
     */
    private void stopFm(){
        // A null player means nothing has been started since the last release, so the call is a
        // no-op.
        if(mMediaPlayer!=null){
            if(mMediaPlayer.isPlaying()){
                mMediaPlayer.stop();
            }
            mMediaPlayer.release();
            mMediaPlayer = null;
            mIsPlaying = false;
        }

    }

    private void showDFPBanner(ViewGroup viewGroup, final String banner_position){

        // Builds an AdMob banner view and adds it to the holder before the request, so it takes
        // its place at once.
        AdView adView = new AdView(this);
        adView.setAdListener(new com.google.android.gms.ads.AdListener() {
            @Override
            public void onAdLoaded() {
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                // Sets a process-wide flag, visible to other code through EvvolinConstants.
                EvvolinConstants.BANNER_ERROR = true;

                // Fall back to the Facebook banner when AdMob was preferred
                if (banner_position.equals("top")){
                    // The preference is compared exactly here, so the fallback runs only for the
                    // lowercase value. Example: with preference admob, an AdMob failure loads a
                    // Facebook banner; if that also fails, the Facebook handler sees the
                    // preference is not fb and stops, so the chain never loops.
                    if (EvvolinConstants.RADIOSCREEN_TOP_BANNER_PREFERENCE.equals("admob"))
                        showFbBanner(viewGroup, banner_position);
                } else if (banner_position.equals("bottom")){
                    if (EvvolinConstants.RADIOSCREEN_BTM_BANNER_PREFERENCE.equals("admob"))
                        showFbBanner(viewGroup, banner_position);
                }

            }
        });
        adView.setAdSize(AdSize.BANNER);

        // Any position other than bottom is treated as top.
        if (banner_position.equals("bottom")) {
            adView.setAdUnitId(EvvolinConstants.DFP_fm_adunit_id_bottom);
        } else {
            adView.setAdUnitId(EvvolinConstants.DFP_fm_adunit_id_top);
        }
        // Sizes the container to the standard 320x50 dp banner, converted to pixels for the layout
        // params.
        int width = toPixelUnits(320);
        int height = toPixelUnits(50);

        RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(width, height);
        if (banner_position.equals("bottom")) {
            param.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        } else {
            param.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        }
        param.addRule(RelativeLayout.CENTER_HORIZONTAL);
        viewGroup.addView(adView, param);

        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }


    private void showFbBanner(ViewGroup viewGroup, final String banner_position) {
        com.facebook.ads.AdView adView;
        // Uses the application context, not the activity, to build the Facebook view.
        if (banner_position.equals("bottom")) {
            adView = new com.facebook.ads.AdView(getApplicationContext(), EvvolinConstants.FB_fm_adunit_id_bottom, com.facebook.ads.AdSize.BANNER_320_50);
        } else {
            adView = new com.facebook.ads.AdView(getApplicationContext(), EvvolinConstants.FB_fm_adunit_id_top, com.facebook.ads.AdSize.BANNER_320_50);
        }


        int width = toPixelUnits(320);

        int height = toPixelUnits(50);

        RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(width, height);
        if (banner_position.equals("bottom")) {
            param.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        } else {
            param.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        }
        param.addRule(RelativeLayout.CENTER_HORIZONTAL);
        // Added to the holder next to any AdMob view already there; the holder is cleared only in
        // showBanners.
        viewGroup.addView(adView, param);


        adView.setAdListener(new com.facebook.ads.AdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                // Ad failed to load.
                if (banner_position.equals("top")){
                    // Mirror of the AdMob fallback: an AdMob banner is loaded only when fb was the
                    // preference, so a Facebook banner reached by fallback does not fall back
                    // again.
                    if (EvvolinConstants.RADIOSCREEN_TOP_BANNER_PREFERENCE.equals("fb"))
                        showDFPBanner(viewGroup, banner_position);
                } else if (banner_position.equals("bottom")){
                    if (EvvolinConstants.RADIOSCREEN_BTM_BANNER_PREFERENCE.equals("fb"))
                        showDFPBanner(viewGroup, banner_position);
                }
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Ad successfully loaded.
            }

            @Override
            public void onAdClicked(Ad ad) {
                // Ad clicked callback.
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Ad impression logged callback.
            }
        });


        // Request an ad
        adView.loadAd();
    }

    /**
     * The preference is matched case-insensitively here; values other than admob or fb add no
     * banner.
     */
    public void showBannerAd(String banner_preference, String banner_position, final ViewGroup viewGroup) {
        if (banner_preference.equalsIgnoreCase("admob")){
            showDFPBanner(viewGroup,banner_position);
        } else if (banner_preference.equalsIgnoreCase("fb")) {
            showFbBanner(viewGroup,banner_position);
        }
    }


    /**
     * Scales by display density and rounds. Example: density 2.0 gives 320 → 640 px and 50 → 100
     * px; density 1.5 gives 480 and 75.
     */
    private int toPixelUnits(final int dipUnit) {
        final Resources r = getApplicationContext().getResources();
        final DisplayMetrics metrics = r.getDisplayMetrics();
        return Math.round(dipUnit * metrics.density);
    }

    @Override
    public void onBackPressed() {
        // A player that is still preparing is not stopped here; onDestroy releases it.
        if(mIsPlaying)
            stopFm();
        // Runs before super.onBackPressed, which finishes the activity, so the interstitial is
        // requested while the screen still exists.
        onBackPressedInterstitialAd();
        super.onBackPressed();
    }

    private void onBackPressedInterstitialAd() {
        if (mAdsManager != null) {
            // The back-press flag is set on the manager even when the elapsed-time check below
            // keeps the ad from showing.
            mAdsManager.setBackPressed(true);

            String duration = String.valueOf(EvvolinConstants.mInterstitialDuration);
            // AppUtils turns the configured duration into a value compared directly against
            // elapsed milliseconds.
            long durationLong = AppUtils.getDurationLong(duration);
            long timediff = System.currentTimeMillis()-mScreenEnteredTime;
            // The ad shows only when more time than that has passed since mScreenEnteredTime;
            // earlier exits get no interstitial.
            if (timediff > durationLong){
                if (EvvolinConstants.interstitial_on_radio_back){
                    if (mAdsManager != null) {
                        mAdsManager.showInterstitialAd();
                    }
                }
            }
        }

    }

    @Override
    protected void onPause() {
        super.onPause();

        // Reports the app leaving the foreground to comScore analytics, only when that is enabled.
        if (EvvolinConstants.mIsComScoreEnabled) {
            Analytics.notifyExitForeground();
            Analytics.notifyUxInactive();
        }
    }


    @Override
    protected void onResume() {
        super.onResume();

        // Matching foreground and active notifications for comScore, paired with those in onPause.
        if (EvvolinConstants.mIsComScoreEnabled) {
            Analytics.notifyEnterForeground();
            Analytics.notifyUxActive();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Nulling the field after unregistering keeps a second unregister from being attempted.
        if(mReceiver!=null){
            unregisterReceiver(mReceiver);
            mReceiver = null;
        }
        // Releases the player whatever its state, including one still preparing, so no callback
        // starts audio after the screen is gone.
        stopFm();
        AppUtils.CancelAlert();
    }

    /**
     * Replaces the shared EvvolinSDK.mEvvolinModel with the JSON stored under this channel name. A
     * missing key reads as "", which leaves the model null, and onCreate then waits for the SDK
     * listener.
     */
    public void setChannelName(String Channel_Name){
        Gson gson = new Gson();
        // If mPrefs is null, json stays null, and Gson also yields a null model.
        String json=null;
        if(mPrefs !=null)
            json = mPrefs.getString(Channel_Name,"");
        else{
            Context applicationContext = context.getApplicationContext();
            SharedPreferences prefs = applicationContext.getSharedPreferences("AOP_PREFS",MODE_PRIVATE);
        }
        // This write is global: other screens reading EvvolinSDK.mEvvolinModel see this channel's
        // data or null.
        EvvolinSDK.mEvvolinModel = gson.fromJson(json,EvvolinModel.class);
        // The model is passed on even when it is null.
        EvvolinSDK.getThis().updateStatusDataArray(EvvolinSDK.mEvvolinModel);
    }
}
