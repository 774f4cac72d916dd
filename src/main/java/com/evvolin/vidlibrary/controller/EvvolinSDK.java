/*
 * Keeps one SDK instance per process. init creates it and also starts Crashlytics through Fabric.
 * startStatusManager replaces any running StatusDataManager and asks it for status. The answer
 * arrives in onStatusResult, which stores the model in the static mEvvolinModel, writes each
 * channel as JSON into the "AOP_PREFS" preferences, and copies the first channel's settings into
 * static EvvolinConstants fields. When those settings enable ComScore, the analytics client is
 * registered once; after that, the registered listener gets the success flag.
 * updateStatusDataArray writes the same constants from a single channel object that the caller
 * supplies, and init must run before startStatusManager because that method reads the context
 * through getThis.
 */
package com.evvolin.vidlibrary.controller;

import android.content.Context;
import android.content.SharedPreferences;

import com.comscore.Analytics;
import com.comscore.PublisherConfiguration;
import com.crashlytics.android.Crashlytics;
import com.google.gson.Gson;
import com.evvolin.vidlibrary.constants.EvvolinConstants;
import com.evvolin.vidlibrary.model.EvvolinModel;
import com.evvolin.vidlibrary.utils.MyLog;

import io.fabric.sdk.android.Fabric;

import java.util.ArrayList;

/**
 * Process-wide SDK entry point. It runs StatusDataManager, keeps the latest model it returns, and
 * copies channel settings into static fields of EvvolinConstants that the rest of the library
 * reads.
 */
public class EvvolinSDK implements StatusDataManager.OnStatusListener
{
	/**
	 * Log tag used by every MyLog call in this class.
	 */
	private static final String TAG = "EvvolinSDK";
	/**
	 * The single instance, created by the first init call; getThis returns null until then.
	 */
	private static EvvolinSDK mThis = null;
	/**
	 * Context from the first init call, used for the preferences in updateStatus and for starting
	 * ComScore; later init calls do not replace it.
	 */
	private Context mContext = null;
	/**
	 * The StatusDataManager started most recently, or null after stopStatusManager; only one is
	 * held at a time because startStatusManager stops the old one before creating a new one.
	 */
	private StatusDataManager mStatusManager = null;
	/**
	 * The single receiver of onUpdate; setListener overwrites it, and while it is null, results
	 * are not reported to anyone.
	 */
	private OnEvvolinSdkListener mListener = null;
	/**
	 * Model from the last successful status result, held statically; it stays null until the first
	 * success and keeps its old value when a request fails.
	 */
	public static EvvolinModel mEvvolinModel = null;
	/**
	 * Stays null until ComScore is first registered; its non-null value is what keeps initComScore
	 * from registering a second time.
	 */
	private PublisherConfiguration mPublisherConfiguration = null;

	private static ArrayList mStringArray = new ArrayList();

	/**
	 * Private, so instances come only from init.
	 */
	private EvvolinSDK()
	{

	}

	/**
	 * Creates the instance only when none exists, so a second call with a different context is
	 * ignored.
	 */
	public static void init(Context context)
	{
		if (mThis == null)
		{
			mThis = new EvvolinSDK();
			mThis.mContext = context;

			// Runs inside the null check, so Crashlytics is handed to Fabric on the first init
			// only.
			Fabric.with(context, new Crashlytics());
		}
	}

	/**
	 * Returns null before init; startStatusManager dereferences the result, so init has to run
	 * first.
	 */
	public static EvvolinSDK getThis()
	{
		return mThis;
	}

	/**
	 * Builds and registers the ComScore configuration at most once per SDK instance, because
	 * mPublisherConfiguration is checked first. Id and secret values that arrive in later status
	 * results are therefore not applied. It must run after updateStatus, which is where
	 * EvvolinConstants gets the ComScore id and secret.
	 */
	private void initComScore(Context context)
	{
		if (mPublisherConfiguration == null)
		{
			// The secret and id are read from the static fields at this moment, so a later change
			// to those fields has no effect on the client built here.
			mPublisherConfiguration = new PublisherConfiguration.Builder()
			.publisherSecret(EvvolinConstants.mComScorePublicSecret).publisherId(EvvolinConstants.mComScorePublicId).build();

			// The client is added to the global configuration before start is called, so it is in
			// place when analytics begins.
			Analytics.getConfiguration().addClient(mPublisherConfiguration);

			Analytics.start(context);
			MyLog.d(TAG, "initComScore====>");
		}
	}

	public void setListener(OnEvvolinSdkListener listener)
	{
		this.mListener = listener;
	}

	/**
	 * Each call stops the old manager, runs AppApplication init again with the stored context, and
	 * then creates a new manager with this object as its listener before requestStatus is sent.
	 */
	public void startStatusManager()
	{
		MyLog.d(TAG, "startStatusManager: ");

		stopStatusManager();
		// Reads the context through getThis rather than this, so it throws a NullPointerException
		// when init has not run.
		AppApplication.getThis().init(EvvolinSDK.getThis().mContext);

		// Passing this makes onStatusResult the callback for this manager's result.
		mStatusManager = new StatusDataManager(this);
		mStatusManager.requestStatus();
	}

	/**
	 * Does nothing when no manager is held; otherwise it stops the manager and drops the
	 * reference, so a repeated call is a no-op.
	 */
	public void stopStatusManager()
	{
		if (mStatusManager != null)
		{
			mStatusManager.stop();
			mStatusManager = null;
		}
	}

	/**
	 * onUpdate receives the same success flag that StatusDataManager passed to onStatusResult.
	 */
	public interface OnEvvolinSdkListener
	{
		public void onUpdate(boolean isSuccess);
	}

	/**
	 * On success the new model replaces mEvvolinModel, and the constants are refreshed before the
	 * ComScore check. This order matters because mIsComScoreEnabled and the ComScore id and secret
	 * are written inside updateStatus. On failure the model and constants keep their previous
	 * values. In both cases the listener is told afterwards, so onUpdate(true) already sees the
	 * new constants.
	 */
	@Override
	public void onStatusResult(boolean isSuccess, EvvolinModel statusData)
	{
		// A failed result skips the model, constant and ComScore steps entirely but still reaches
		// the listener below.
		if (isSuccess)
		{
			// The reference is replaced, not merged, so channels missing from the new result no
			// longer appear in mEvvolinModel.
			mEvvolinModel = statusData;

			updateStatus();

			// This flag is whatever updateStatus left in place; if updateStatus threw before
			// reaching it, the value from an earlier update decides whether ComScore starts.
			if(EvvolinConstants.mIsComScoreEnabled)
			{
				// The constructor is private and only init calls it, so this object is mThis, and
				// the context passed here is the one from the first init.
				initComScore(mThis.mContext);
			}
		}

		// Checked on every result because setListener may never have been called or may have been
		// given null.
		if (mListener != null)
		{
			mListener.onUpdate(isSuccess);
		}
	}

	/**
	 * The declared order Live, Promo, PreAds, MidAds, Vod, FBVid fixes ordinal() values 0 to 5 and
	 * the order returned by values().
	 */
	public enum StreamType
	{
		Live, Promo, PreAds, MidAds, Vod, FBVid
	}

	/**
	 * Copies the settings of the first channel in mEvvolinModel into the static fields of
	 * EvvolinConstants. Before that, it stores every channel in the "AOP_PREFS" preferences. Any
	 * exception is caught and logged, so a failure part way through leaves some constants new and
	 * the rest old.
	 */
	public void updateStatus()
    {
        // Everything below runs in one try block, so the first exception ends the method; for
        // example, an empty channel list fails at the first get(0), on ANALYTICS_ID, which leaves
        // every constant with its old value while any preference clear above has already happened.
        try {

            // The preferences come from the application context in private mode under the fixed
            // name "AOP_PREFS".
            SharedPreferences preferences = (EvvolinSDK.getThis().mContext.getApplicationContext().getSharedPreferences("AOP_PREFS", mContext.MODE_PRIVATE));



            // The wipe depends only on the "channel_name" key holding a non-empty string, and the
            // default "" makes a missing key count as empty; when the check fails, the writes
            // below add to whatever is stored and overwrite it key by key.
            if(!preferences.getString("channel_name", "").equals("")) {

                // Clearing all data from Shared Preferences
                SharedPreferences.Editor editor = preferences.edit();
                // clear followed by apply empties the in-memory preferences at once and writes the
                // change to disk in the background.
                editor.clear();
                editor.apply();
            }

            // A second editor is taken after the clear; because apply has already updated the
            // in-memory preferences, these writes start from the emptied set.
            SharedPreferences.Editor editor = preferences.edit();

            // One Gson instance serializes every channel in the loop.
            Gson gson = new Gson();

            // With a null list nothing is stored and only a log line is written, but the get(0)
            // calls after this block then throw a NullPointerException, which the catch turns into
            // a logged error with no constant changed.
            if (mEvvolinModel.getChannels() != null) {

                MyLog.d(TAG, "mEvvolinModel.getChannels() not null");

                for (int i = 0; i < mEvvolinModel.getChannels().size(); i++) {

                    // The channel list holds EvvolinModel entries. The same type serves as both
                    // the wrapper and each channel.
                    EvvolinModel channel = mEvvolinModel.getChannels().get(i);

                    // Each channel is stored as JSON under its own channel name, so when two
                    // channels share a name only the later one remains; commit writes
                    // synchronously on every pass.
                    editor.putString(channel.getM_amtLiveTvChannelName(), gson.toJson(channel));

                    editor.commit();
                }
            }else
            {

                MyLog.d(TAG, "mEvvolinModel.getChannels() null");
            }

            // From here on, every field comes from index 0 only; other channels reach the
            // constants only through updateStatusDataArray.
            EvvolinConstants.ANALYTICS_ID = mEvvolinModel.getChannels().get(0).getM_amtGaAnalyticId();

            MyLog.d(TAG, "EvvolinConstants.ANALYTICS_ID single" + EvvolinConstants.ANALYTICS_ID);

            // The 3G and 2G addresses come from separate getters, so each can differ from
            // streamUrl or be null on its own.
            EvvolinConstants.streamUrl = mEvvolinModel.getChannels().get(0).getM_amtliveTvUrl();

            EvvolinConstants.streamUrl3G = mEvvolinModel.getChannels().get(0).getM_amtliveTvUrl3g();

            EvvolinConstants.streamUrl2G = mEvvolinModel.getChannels().get(0).getM_amtliveTvUrl2g();

            EvvolinConstants.audioStreamUrl = mEvvolinModel.getChannels().get(0).getM_amtradiourl();

            EvvolinConstants.live_tv_pre_roll = mEvvolinModel.getChannels().get(0).getM_amtLivetvPreRollAdTag();

            EvvolinConstants.live_tv_mid_roll = mEvvolinModel.getChannels().get(0).getM_amtLiveMidRollTag();

            // Boolean.parseBoolean gives true only for "true" in any letter case; null, "1" and
            // "yes" all give false, and it never throws.
            EvvolinConstants.MidrollPromoplaycheck = (Boolean.parseBoolean(mEvvolinModel.getChannels().get(0).getM_amtmidrollpromosplay()));

            EvvolinConstants.vod_pre_roll = mEvvolinModel.getChannels().get(0).getM_amtVodPreRollTag();

            EvvolinConstants.vod_mid_roll = mEvvolinModel.getChannels().get(0).getM_amtVodMidRollTag();

            EvvolinConstants.vod_midroll_adschedule = mEvvolinModel.getChannels().get(0).getM_amtVodMidRolladSchdule();

            EvvolinConstants.mid_ad_interval =mEvvolinModel.getChannels().get(0).getM_amtLiveTvMidRolladSchdule();

            EvvolinConstants.poll_url =mEvvolinModel.getChannels().get(0).getM_amtAdbreakPollUrl();

            EvvolinConstants.enable_ads = mEvvolinModel.getChannels().get(0).getM_amtLiveMidRollEnable();

            EvvolinConstants.banner_on_livescreen_top =mEvvolinModel.getChannels().get(0).getM_amtLiveTvToBannerDisplay();

            EvvolinConstants.banner_on_livescreen_bottom =mEvvolinModel.getChannels().get(0).getM_amtLiveTvBottomannerDisplay();

            EvvolinConstants.banner_on_livescreen_landscape =mEvvolinModel.getChannels().get(0).getM_amtLiveTvBottomLandscapeBannerDisplay();

            EvvolinConstants.banner_on_radio_top  =mEvvolinModel.getChannels().get(0).getM_amtRadioTopBannerDisplay();

            EvvolinConstants.banner_on_radio_bottom  =mEvvolinModel.getChannels().get(0).getM_amtRadioBottomBannerDisplay();

            //////////////////////Banner Preference Variables//////////////////////////////////////////

            EvvolinConstants.LIVE_TV_TOP_BANNER_PREFERENCE = mEvvolinModel.getChannels().get(0).getM_amtLiveTvTopBannerPref();

            EvvolinConstants.LIVE_TV_BOTTOM_BANNER_PREFERENCE = mEvvolinModel.getChannels().get(0).getM_amtLiveTvBottomBannerPref();

            EvvolinConstants.LIVE_TV_LANDSCAPE_BANNER_PREFERENCE = mEvvolinModel.getChannels().get(0).getM_amtLiveTvLandscapeBottomPref();

            EvvolinConstants.VOD_TOP_BANNER_PREFERENCE = mEvvolinModel.getChannels().get(0).getM_amtVodTopBannerPref();

            EvvolinConstants.VOD_BOTTOM_BANNER_PREFERENCE = mEvvolinModel.getChannels().get(0).getM_amtVodBottomBannerPref();

            EvvolinConstants.VOD_LANDSCAPE_BANNER_PREFERENCE = mEvvolinModel.getChannels().get(0).getM_amtVodLandscapeBottomPref();

            EvvolinConstants.RADIOSCREEN_TOP_BANNER_PREFERENCE = mEvvolinModel.getChannels().get(0).getM_amtRadioTopBannerPref();

            EvvolinConstants.RADIOSCREEN_BTM_BANNER_PREFERENCE = mEvvolinModel.getChannels().get(0).getM_amtRadioBottomBannerPref();


            EvvolinConstants.fm_interstitial_ads_pref = mEvvolinModel.getChannels().get(0).getM_amtRadioIntPref();

            EvvolinConstants.fm_admob_interstitial_adunit_id= mEvvolinModel.getChannels().get(0).getM_amtRadioIntIdAdmob();

            EvvolinConstants.fm_fb_interstitial_adunit_id= mEvvolinModel.getChannels().get(0).getM_amtRadioIntIdFb();

            EvvolinConstants.vod_interstitial_ads_pref = mEvvolinModel.getChannels().get(0).getM_amtVodIntPref();

            EvvolinConstants.vod_admob_interstitial_adunit_id= mEvvolinModel.getChannels().get(0).getM_amtVodIntIdAdmob();

            EvvolinConstants.vod_fb_interstitial_adunit_id= mEvvolinModel.getChannels().get(0).getM_amtVodIntIdFb();

            //////////////////////////Banner Admob Ids//////////////////////////////////

            EvvolinConstants.DFP_live_tv_adunit_id_top = mEvvolinModel.getChannels().get(0).getM_amtLiveTvTopBannerIdAdmob();

            EvvolinConstants.DFP_Live_tv_adunit_id_bottom = mEvvolinModel.getChannels().get(0).getM_amtLiveTvBottomBannerIdAdmob();

            EvvolinConstants.DFP_Live_tv_adunit_id_landscape_bottom = mEvvolinModel.getChannels().get(0).getM_amtLiveTvBottomLandscapeBannerIdAdmob();

            EvvolinConstants.DFP_vod_adunit_id_top = mEvvolinModel.getChannels().get(0).getM_amtVodTopBannerIdAdmob();

            EvvolinConstants.DFP_vod_adunit_id_bottom = mEvvolinModel.getChannels().get(0).getM_amtVodBottomBannerIdAdmob();

            EvvolinConstants.DFP_vod_adunit_id_landscape_bottom= mEvvolinModel.getChannels().get(0).getM_amtVodBottomLandscapeBannerIdAdmob();

            EvvolinConstants.DFP_fm_adunit_id_top = mEvvolinModel.getChannels().get(0).getM_amtRadioTopBannerIdAdmob();

            EvvolinConstants.DFP_fm_adunit_id_bottom = mEvvolinModel.getChannels().get(0).getM_amtRadioBottomBannerIdAdmob();

            ///////////////////////////////////////Banner FB Ids////////////////////////////////

            EvvolinConstants.FB_live_tv_adunit_id_top = mEvvolinModel.getChannels().get(0).getM_amtLiveTvTopBannerIdFb();

            EvvolinConstants.FB_live_tv_adunit_id_bottom = mEvvolinModel.getChannels().get(0).getM_amtLiveTvBottomBannerIdFb();

            EvvolinConstants.FB_live_tv_adunit_id_landscape_bottom= mEvvolinModel.getChannels().get(0).getM_amtLiveTvBottomLandscapeBannerIdFb();

            EvvolinConstants.FB_vod_adunit_id_top = mEvvolinModel.getChannels().get(0).getM_amtVodTopBannerIdFb();

            EvvolinConstants.FB_vod_adunit_id_bottom = mEvvolinModel.getChannels().get(0).getM_amtVodBottomBannerIdFb();

            EvvolinConstants.FB_vod_adunit_id_landscape_bottom = mEvvolinModel.getChannels().get(0).getM_amtVodBottomLandscapeBannerIdFb();

            EvvolinConstants.FB_fm_adunit_id_top = mEvvolinModel.getChannels().get(0).getM_amtRadioTopBannerIdFb();

            EvvolinConstants.FB_fm_adunit_id_bottom = mEvvolinModel.getChannels().get(0).getM_amtRadioBottomBannerIdFb();


            // The live interstitial values stand apart from the radio and VOD ones above but
            // follow the same pattern: one preference and two ad unit ids, each copied as a string
            // with no check.
            EvvolinConstants.live_interstitial_ads_pref=mEvvolinModel.getChannels().get(0).getM_amtLivetvIntPref();

            EvvolinConstants.live_admob_interstitial_adunit_id=mEvvolinModel.getChannels().get(0).getM_amtLivetvIntIdAdmob();

            EvvolinConstants.live_fb_interstitial_adunit_id=mEvvolinModel.getChannels().get(0).getM_amtLivetvIntIdFb();

            //////////////////////////////interstitial ads on exit radio,vod,livescreen////////////////

            EvvolinConstants.interstitial_on_radio_back = mEvvolinModel.getChannels().get(0).getM_amtradioIntAdBack();

            EvvolinConstants.interstitial_on_vod_back = mEvvolinModel.getChannels().get(0).getM_amtVodIntAdBack();

            EvvolinConstants.interstitial_on_livescreen_back =mEvvolinModel.getChannels().get(0).getM_amtLivetvIntAdBack();

            ////////////////////////Getting preroll from livestreams/////////////////////////////////


            EvvolinConstants.Preroll_vod=mEvvolinModel.getChannels().get(0).getM_amtLivetvPreRollAdTag();

            EvvolinConstants.Midroll_vod=mEvvolinModel.getChannels().get(0).getM_amtVodMidRollTag();

            EvvolinConstants.banner_on_vod_top = mEvvolinModel.getChannels().get(0).getM_amtVodTopBannerDisplay();

            EvvolinConstants.banner_on_vod_bottom = mEvvolinModel.getChannels().get(0).getM_amtVodBottomBannerDisplay() ;

            EvvolinConstants.banner_on_vod_landscape = mEvvolinModel.getChannels().get(0).getM_amtVodBottomLandscapeBannerDisplay();

            // banner_on_audio_bottom reads the same getter as banner_on_radio_bottom above, so the
            // two always match after this method succeeds.
            EvvolinConstants.banner_on_audio_bottom = mEvvolinModel.getChannels().get(0).getM_amtRadioBottomBannerDisplay();

            EvvolinConstants.PROMO_URL = mEvvolinModel.getChannels().get(0).getM_amtLiveTvPromoVideos();

            EvvolinConstants.LIVE_TV_MID_ROLL_ADS_PROMO_END = mEvvolinModel.getChannels().get(0).getM_amtLiveTvMidRollPromoEnd();

            EvvolinConstants.mLiveAdBreakMsg = mEvvolinModel.getChannels().get(0).getM_amtLiveTvAdBreakMsg();

            EvvolinConstants.mLiveStreamErrorMsg = mEvvolinModel.getChannels().get(0).getM_amtLiveTvStreamErrormsg();

            EvvolinConstants.mLiveNetworkErrorMsg = mEvvolinModel.getChannels().get(0).getM_amtLiveTvNetworkErrormsg();

            EvvolinConstants.mInterstitialDuration = mEvvolinModel.getChannels().get(0).getM_amtLiveTvInt_Duration();

            EvvolinConstants.liveEventUrl = mEvvolinModel.getChannels().get(0).getM_amtLiveeventurl();

            EvvolinConstants.mLiveEventTitle = mEvvolinModel.getChannels().get(0).getM_amtLiveeventtittle();

            EvvolinConstants.mLiveEventPreRoll = mEvvolinModel.getChannels().get(0).getM_amtLiveEventPreRollAd();

            // Holds the name of channel 0, the channel whose values this method copies.
            EvvolinConstants.mChannelName = mEvvolinModel.getChannels().get(0).getM_amtLiveTvChannelName();

            EvvolinConstants.mIsLiveTvAutoRotateEnabled = mEvvolinModel.getChannels().get(0).getM_amtLiveTvAutoRotate();

            // These three values feed the ComScore step in onStatusResult, which reads them right
            // after this method returns.
            EvvolinConstants.mIsComScoreEnabled = mEvvolinModel.getChannels().get(0).getM_amtIsComScoreEnabled();

            EvvolinConstants.mComScorePublicId = mEvvolinModel.getChannels().get(0).getM_amtComScorePublicId();

            EvvolinConstants.mComScorePublicSecret = mEvvolinModel.getChannels().get(0).getM_amtComScorePublicSecret();

            //////////////////////Custom Banner Values ///////////////////////////////////

            EvvolinConstants.mIsCustomTvPortraitBannerEnabled = mEvvolinModel.getChannels().get(0).getmIsCustomTvBannerEnabled();

            EvvolinConstants.mIsCustomVodPortraitBannerEnabled = mEvvolinModel.getChannels().get(0).getmIsCustomVodBannerEnabled();

            // Delays and intervals arrive as strings and are multiplied by 1000 before storing, so
            // "5" becomes 5000. A null keeps the previous constant. A non-numeric string makes
            // Integer.parseInt throw a NumberFormatException, which ends the method here, so this
            // call updates none of the later fields, including isDataAdded.
            if(mEvvolinModel.getChannels().get(0).getmCustomTvBannerDelay()!=null) {

                // The product is computed in int arithmetic, so an input above 2147483 passes
                // Integer.MAX_VALUE and wraps around to a negative number instead of throwing.
                EvvolinConstants.mCustomTvBannerDelay = Integer.parseInt(mEvvolinModel.getChannels().get(0).getmCustomTvBannerDelay()) * 1000;
            }

            // The TV interval here and the VOD interval below both read getmCustomBannerInterval,
            // so they receive the same number.
            if(mEvvolinModel.getChannels().get(0).getmCustomBannerInterval()!=null) {

                EvvolinConstants.mCustomTvBannerInterval = Integer.parseInt(mEvvolinModel.getChannels().get(0).getmCustomBannerInterval()) * 1000;
            }

            // Uses the same null check and scaling as the TV delay: "3" is stored as 3000.
            if(mEvvolinModel.getChannels().get(0).getmCustomVodBannerDelay()!=null) {

                EvvolinConstants.mCustomVodBannerDelay = Integer.parseInt(mEvvolinModel.getChannels().get(0).getmCustomVodBannerDelay()) * 1000;
            }

            if(mEvvolinModel.getChannels().get(0).getmCustomBannerInterval()!=null) {

                EvvolinConstants.mCustomVodBannerInterval = Integer.parseInt(mEvvolinModel.getChannels().get(0).getmCustomBannerInterval()) * 1000;
            }

            //////////////////////Live Tv Interstitial values/////////////////////////////

            EvvolinConstants.mIsLiveTvPreRollEnabled =Boolean.parseBoolean(mEvvolinModel.getChannels().get(0).getmIsLiveTvInterstitialPreRollEnabled());

            EvvolinConstants.mLiveTvPreRollPref = mEvvolinModel.getChannels().get(0).getmLiveTvInterstitialPreRollPref();

            EvvolinConstants.mLiveTvPreRollAdmobId = mEvvolinModel.getChannels().get(0).getmLiveTvInterstitialPreRollAdmobId();

            EvvolinConstants.mLiveTvPreRollFbId = mEvvolinModel.getChannels().get(0).getmLiveTvInterstitialPreRollFbId();

            ///////////////////////VOD Interstitial Values//////////////////////////////////

            EvvolinConstants.mIsVodPreRollEnabled =Boolean.parseBoolean(mEvvolinModel.getChannels().get(0).getmIsVodInterstitialPreRollEnabled());

            EvvolinConstants.mVodPreRollPref = mEvvolinModel.getChannels().get(0).getmVodInterstitialPreRollPref();

            EvvolinConstants.mVodPreRollAdmobId = mEvvolinModel.getChannels().get(0).getmVodInterstitialPreRollAdmobId();

            EvvolinConstants.mVodPreRollFbId = mEvvolinModel.getChannels().get(0).getmVodInterstitialPreRollFbId();

            //////////////////////Token Id api///////////////////////////////////////////

            EvvolinConstants.mLiveTvTokenAuthEnable = Boolean.parseBoolean(mEvvolinModel.getChannels().get(0).getLiveTvTokenAuthEnable());

            // The enable flag above goes through parseBoolean, while the API value here is copied
            // exactly as given.
            EvvolinConstants.mLiveTvTokenApi = mEvvolinModel.getChannels().get(0).getLiveTvTokenAuthApi();

            // True only when the stream string reads "true" in any case; mYoutubeUrl below takes
            // the id string unchanged.
            EvvolinConstants.mIsYoutubeEnabled = Boolean.parseBoolean(mEvvolinModel.getChannels().get(0).getmYoutubeStream());

            EvvolinConstants.mYoutubeUrl = mEvvolinModel.getChannels().get(0).getmYoutubeId();

            /////////////////////Mediation Ids////////////////////////////////////////////////
            EvvolinConstants.LiveTvTopBannerIdMediation = mEvvolinModel.getChannels().get(0).getLiveTvTopBannerIdMediation();

            EvvolinConstants.LiveTvBottomBannerIdMediation = mEvvolinModel.getChannels().get(0).getLiveTvBottomBannerIdMediation();

            EvvolinConstants.LiveTvBottomLandscapeBannerIdMediation = mEvvolinModel.getChannels().get(0).getLiveTvBottomLandscapeBannerIdMediation();

            EvvolinConstants.VodTopBannerIdMediation = mEvvolinModel.getChannels().get(0).getVodTopBannerIdMediation();

            EvvolinConstants.VodBottomBannerIdMediation = mEvvolinModel.getChannels().get(0).getVodBottomBannerIdMediation();

            EvvolinConstants.VodLandscapeBannerIdMediation = mEvvolinModel.getChannels().get(0).getVodLandscapeBannerIdMediation();

            EvvolinConstants.RadioTopBannerIdMediation = mEvvolinModel.getChannels().get(0).getRadioTopBannerIdMediation();

            EvvolinConstants.RadioBottomBannerIdMediation = mEvvolinModel.getChannels().get(0).getRadioBottomBannerIdMediation();

            EvvolinConstants.LiveTvInterstitialIdMediation = mEvvolinModel.getChannels().get(0).getLiveTvInterstitialIdMediation();

            EvvolinConstants.LiveTvPrerollInterstitialIdMediation = mEvvolinModel.getChannels().get(0).getLiveTvPrerollInterstitialIdMediation();

            EvvolinConstants.VodInterstitialIdMediation = mEvvolinModel.getChannels().get(0).getVodInterstitialIdMediation();

            EvvolinConstants.VodPrerollInterstitialIdMediation = mEvvolinModel.getChannels().get(0).getVodPrerollInterstitialIdMediation();

            EvvolinConstants.RadioInterstitialIdMediation = mEvvolinModel.getChannels().get(0).getRadioInterstitialIdMediation();

            EvvolinConstants.LiveTvPrerollRewardedIdMediation = mEvvolinModel.getChannels().get(0).getLiveTvPrerollRewardedIdMediation();

            EvvolinConstants.VodPreRollRewardedIdMediation = mEvvolinModel.getChannels().get(0).getVodPreRollRewardedIdMediation();

            EvvolinConstants.MediationAppId = mEvvolinModel.getChannels().get(0).getMediationAppId();

            // Set only when every step before it has succeeded, including the parseInt calls; the
            // video-ad values after it use only getters and parseBoolean.
            EvvolinConstants.isDataAdded = true;

            /////////////////FaceBook Video Values Initialization////////////////////////////////////////

            EvvolinConstants.mIsLiveTvPreRollFBVidAdEnabled = (Boolean.parseBoolean(mEvvolinModel.getChannels().get(0).getM_amtLivetvPreRollFbAd() ));

            EvvolinConstants.mLiveTvPreRollFBVidAdId = mEvvolinModel.getChannels().get(0).getM_amtLivetvPreRollFbAdId();

            EvvolinConstants.mLiveTvMidRollFBVidAdId = mEvvolinModel.getChannels().get(0).getM_amtLivetvMidRollFbAdId();

            EvvolinConstants.mIsVodPreRollFBVidAdEnabled =  ( Boolean.parseBoolean(mEvvolinModel.getChannels().get(0).getM_amtVodPreRollFbAd() ));

            EvvolinConstants.mVodPreRollFBVidAdId = mEvvolinModel.getChannels().get(0).getM_amtVodPreRollFbAdId();

            EvvolinConstants.mIsVodMidRollFBVidAdEnabled = ( Boolean.parseBoolean(mEvvolinModel.getChannels().get(0).getM_amtVodMidRollFbAd() ));

            EvvolinConstants.mVodMidRollFBVidAdId = mEvvolinModel.getChannels().get(0).getM_amtVodMidRollFbAdId();

            EvvolinConstants.mIsYoutube2G3GEnabled = ( Boolean.parseBoolean(mEvvolinModel.getChannels().get(0).getM_amtYoutube2G3GEnabled() ) );

            EvvolinConstants.mIsYoutubeFallbackEnabled = ( Boolean.parseBoolean(mEvvolinModel.getChannels().get(0).getM_amtYoutubeFallbackEnabled() ));

        }catch (Exception e)
        {
            // The exception is logged and swallowed, so onStatusResult still goes on to the
            // ComScore check and reports success true to the listener.
            MyLog.e(TAG, "updateStatus ERROR", e);
        }
    }

    /**
     * Applies one channel's settings to the same EvvolinConstants fields as updateStatus. It does
     * not touch the preferences or mEvvolinModel. A null argument changes nothing.
     */
    public void updateStatusDataArray(final EvvolinModel mSharedpref)
	{
		try
		{
            // For null there is nothing to copy, and the method returns without writing a log
            // line.
            if(mSharedpref != null) {

                // The field order matches updateStatus except for MidrollPromoplaycheck, which
                // comes after enable_ads here; each line is an independent assignment, so the
                // order matters only for how far a failure gets.
                EvvolinConstants.ANALYTICS_ID = mSharedpref.getM_amtGaAnalyticId();

                // The log text "multiple" tells these writes apart from the "single" ones in
                // updateStatus.
                MyLog.d(TAG, "EvvolinConstants.ANALYTICS_ID multiple" + EvvolinConstants.ANALYTICS_ID);

                // No list is read here, so a null field in the given channel is copied as null;
                // the parseInt steps below are the points in this block where a malformed value is
                // sure to throw.
                EvvolinConstants.streamUrl = mSharedpref.getM_amtliveTvUrl();

                EvvolinConstants.streamUrl3G = mSharedpref.getM_amtliveTvUrl3g();

                EvvolinConstants.streamUrl2G = mSharedpref.getM_amtliveTvUrl2g();

                EvvolinConstants.audioStreamUrl = mSharedpref.getM_amtradiourl();

                EvvolinConstants.live_tv_pre_roll = mSharedpref.getM_amtLivetvPreRollAdTag();

                EvvolinConstants.live_tv_mid_roll = mSharedpref.getM_amtLiveMidRollTag();

                EvvolinConstants.vod_pre_roll = mSharedpref.getM_amtVodPreRollTag();

                EvvolinConstants.vod_mid_roll = mSharedpref.getM_amtVodMidRollTag();

                EvvolinConstants.vod_midroll_adschedule = mSharedpref.getM_amtVodMidRolladSchdule();

                EvvolinConstants.mid_ad_interval = mSharedpref.getM_amtLiveTvMidRolladSchdule();

                EvvolinConstants.poll_url = mSharedpref.getM_amtAdbreakPollUrl();

                EvvolinConstants.enable_ads = mSharedpref.getM_amtLiveMidRollEnable();

                EvvolinConstants.MidrollPromoplaycheck = (Boolean.parseBoolean(mSharedpref.getM_amtmidrollpromosplay()));

                EvvolinConstants.banner_on_livescreen_top = mSharedpref.getM_amtLiveTvToBannerDisplay();

                EvvolinConstants.banner_on_livescreen_bottom = mSharedpref.getM_amtLiveTvBottomannerDisplay();

                EvvolinConstants.banner_on_livescreen_landscape = mSharedpref.getM_amtLiveTvBottomLandscapeBannerDisplay();

                EvvolinConstants.banner_on_radio_top = mSharedpref.getM_amtRadioTopBannerDisplay();

                EvvolinConstants.banner_on_radio_bottom = mSharedpref.getM_amtRadioBottomBannerDisplay();


                //////////////////////Banner Preference Variables//////////////////////////////////////////

                EvvolinConstants.LIVE_TV_TOP_BANNER_PREFERENCE = mSharedpref.getM_amtLiveTvTopBannerPref();

                EvvolinConstants.LIVE_TV_BOTTOM_BANNER_PREFERENCE = mSharedpref.getM_amtLiveTvBottomBannerPref();

                EvvolinConstants.LIVE_TV_LANDSCAPE_BANNER_PREFERENCE = mSharedpref.getM_amtLiveTvLandscapeBottomPref();

                EvvolinConstants.VOD_TOP_BANNER_PREFERENCE = mSharedpref.getM_amtVodTopBannerPref();

                EvvolinConstants.VOD_BOTTOM_BANNER_PREFERENCE = mSharedpref.getM_amtVodBottomBannerPref();

                EvvolinConstants.VOD_LANDSCAPE_BANNER_PREFERENCE = mSharedpref.getM_amtVodLandscapeBottomPref();

                EvvolinConstants.RADIOSCREEN_TOP_BANNER_PREFERENCE = mSharedpref.getM_amtRadioTopBannerPref();

                EvvolinConstants.RADIOSCREEN_BTM_BANNER_PREFERENCE = mSharedpref.getM_amtRadioBottomBannerPref();


                EvvolinConstants.fm_interstitial_ads_pref = mSharedpref.getM_amtRadioIntPref();

                EvvolinConstants.fm_admob_interstitial_adunit_id = mSharedpref.getM_amtRadioIntIdAdmob();

                EvvolinConstants.fm_fb_interstitial_adunit_id = mSharedpref.getM_amtRadioIntIdFb();

                EvvolinConstants.vod_interstitial_ads_pref = mSharedpref.getM_amtVodIntPref();

                EvvolinConstants.vod_admob_interstitial_adunit_id = mSharedpref.getM_amtVodIntIdAdmob();

                EvvolinConstants.vod_fb_interstitial_adunit_id = mSharedpref.getM_amtVodIntIdFb();

                //////////////////////////Banner Admob Ids//////////////////////////////////

                EvvolinConstants.DFP_live_tv_adunit_id_top = mSharedpref.getM_amtLiveTvTopBannerIdAdmob();

                EvvolinConstants.DFP_Live_tv_adunit_id_bottom = mSharedpref.getM_amtLiveTvBottomBannerIdAdmob();

                EvvolinConstants.DFP_Live_tv_adunit_id_landscape_bottom = mSharedpref.getM_amtLiveTvBottomLandscapeBannerIdAdmob();

                EvvolinConstants.DFP_vod_adunit_id_top = mSharedpref.getM_amtVodTopBannerIdAdmob();

                EvvolinConstants.DFP_vod_adunit_id_bottom = mSharedpref.getM_amtVodBottomBannerIdAdmob();

                EvvolinConstants.DFP_vod_adunit_id_landscape_bottom = mSharedpref.getM_amtVodBottomLandscapeBannerIdAdmob();

                EvvolinConstants.DFP_fm_adunit_id_top = mSharedpref.getM_amtRadioTopBannerIdAdmob();

                EvvolinConstants.DFP_fm_adunit_id_bottom = mSharedpref.getM_amtRadioBottomBannerIdAdmob();

                ///////////////////////////////////////Banner FB Ids////////////////////////////////

                EvvolinConstants.FB_live_tv_adunit_id_top = mSharedpref.getM_amtLiveTvTopBannerIdFb();

                EvvolinConstants.FB_live_tv_adunit_id_bottom = mSharedpref.getM_amtLiveTvBottomBannerIdFb();

                EvvolinConstants.FB_live_tv_adunit_id_landscape_bottom = mSharedpref.getM_amtLiveTvBottomLandscapeBannerIdFb();

                EvvolinConstants.FB_vod_adunit_id_top = mSharedpref.getM_amtVodTopBannerIdFb();

                EvvolinConstants.FB_vod_adunit_id_bottom = mSharedpref.getM_amtVodBottomBannerIdFb();

                EvvolinConstants.FB_vod_adunit_id_landscape_bottom = mSharedpref.getM_amtVodBottomLandscapeBannerIdFb();

                EvvolinConstants.FB_fm_adunit_id_top = mSharedpref.getM_amtRadioTopBannerIdFb();

                EvvolinConstants.FB_fm_adunit_id_bottom = mSharedpref.getM_amtRadioBottomBannerIdFb();


                EvvolinConstants.live_interstitial_ads_pref = mSharedpref.getM_amtLivetvIntPref();

                EvvolinConstants.live_admob_interstitial_adunit_id = mSharedpref.getM_amtLivetvIntIdAdmob();

                EvvolinConstants.live_fb_interstitial_adunit_id = mSharedpref.getM_amtLivetvIntIdFb();


                //////////////////////////////interstitial ads on exit radio,vod,livescreen////////////////

                EvvolinConstants.interstitial_on_radio_back = mSharedpref.getM_amtradioIntAdBack();

                EvvolinConstants.interstitial_on_vod_back = mSharedpref.getM_amtVodIntAdBack();

                EvvolinConstants.interstitial_on_livescreen_back = mSharedpref.getM_amtLivetvIntAdBack();


                ////////////////////////Getting preroll from livestreams/////////////////////////////////


                EvvolinConstants.Preroll_vod = mSharedpref.getM_amtLivetvPreRollAdTag();

                EvvolinConstants.Midroll_vod = mSharedpref.getM_amtVodMidRollTag();


                EvvolinConstants.banner_on_vod_top = mSharedpref.getM_amtVodTopBannerDisplay();

                EvvolinConstants.banner_on_vod_bottom = mSharedpref.getM_amtVodBottomBannerDisplay();


                EvvolinConstants.banner_on_vod_landscape = mSharedpref.getM_amtVodBottomLandscapeBannerDisplay();


                EvvolinConstants.banner_on_audio_bottom = mSharedpref.getM_amtRadioBottomBannerDisplay();

                EvvolinConstants.PROMO_URL = mSharedpref.getM_amtLiveTvPromoVideos();

                EvvolinConstants.LIVE_TV_MID_ROLL_ADS_PROMO_END = mSharedpref.getM_amtLiveTvMidRollPromoEnd();

                EvvolinConstants.mLiveAdBreakMsg = mSharedpref.getM_amtLiveTvAdBreakMsg();

                EvvolinConstants.mLiveStreamErrorMsg = mSharedpref.getM_amtLiveTvStreamErrormsg();

                EvvolinConstants.mLiveNetworkErrorMsg = mSharedpref.getM_amtLiveTvNetworkErrormsg();

                EvvolinConstants.mInterstitialDuration = mSharedpref.getM_amtLiveTvInt_Duration();

                EvvolinConstants.liveEventUrl = mSharedpref.getM_amtLiveeventurl();

                EvvolinConstants.mLiveEventTitle = mSharedpref.getM_amtLiveeventtittle();

                EvvolinConstants.mLiveEventPreRoll = mSharedpref.getM_amtLiveEventPreRollAd();

                // After this line, mChannelName names the channel passed in, while mEvvolinModel
                // still holds the whole status model unchanged.
                EvvolinConstants.mChannelName = mSharedpref.getM_amtLiveTvChannelName();

                EvvolinConstants.mIsLiveTvAutoRotateEnabled = mSharedpref.getM_amtLiveTvAutoRotate();

                // A new ComScore id or secret set here does not reach a client that is already
                // registered, because initComScore registers only once, and this method never
                // calls initComScore itself.
                EvvolinConstants.mIsComScoreEnabled = mSharedpref.getM_amtIsComScoreEnabled();

                EvvolinConstants.mComScorePublicId = mSharedpref.getM_amtComScorePublicId();

                EvvolinConstants.mComScorePublicSecret = mSharedpref.getM_amtComScorePublicSecret();
                //////////////////////Custom Banner Values ///////////////////////////////////

                EvvolinConstants.mIsCustomTvPortraitBannerEnabled = mSharedpref.getmIsCustomTvBannerEnabled();

                EvvolinConstants.mIsCustomVodPortraitBannerEnabled = mSharedpref.getmIsCustomVodBannerEnabled();

                // Uses the same scaling as updateStatus: "30" stores 30000, null keeps the old
                // constant, and a non-numeric string throws a NumberFormatException into the catch
                // below, skipping every later field including isDataAdded.
                if (mSharedpref.getmCustomTvBannerDelay() != null) {

                    EvvolinConstants.mCustomTvBannerDelay = Integer.parseInt(mSharedpref.getmCustomTvBannerDelay()) * 1000;
                }

                if (mSharedpref.getmCustomBannerInterval() != null) {

                    EvvolinConstants.mCustomTvBannerInterval = Integer.parseInt(mSharedpref.getmCustomBannerInterval()) * 1000;
                }

                if (mSharedpref.getmCustomVodBannerDelay() != null) {

                    EvvolinConstants.mCustomVodBannerDelay = Integer.parseInt(mSharedpref.getmCustomVodBannerDelay()) * 1000;
                }

                // The VOD interval again reads getmCustomBannerInterval, the same value used for
                // the TV interval above.
                if (mSharedpref.getmCustomBannerInterval() != null) {

                    EvvolinConstants.mCustomVodBannerInterval = Integer.parseInt(mSharedpref.getmCustomBannerInterval()) * 1000;
                }

                //////////////////////Live Tv Interstitial values/////////////////////////////

                EvvolinConstants.mIsLiveTvPreRollEnabled =Boolean.parseBoolean(mSharedpref.getmIsLiveTvInterstitialPreRollEnabled());

                EvvolinConstants.mLiveTvPreRollPref = mSharedpref.getmLiveTvInterstitialPreRollPref();

                EvvolinConstants.mLiveTvPreRollAdmobId = mSharedpref.getmLiveTvInterstitialPreRollAdmobId();

                EvvolinConstants.mLiveTvPreRollFbId = mSharedpref.getmLiveTvInterstitialPreRollFbId();

                ///////////////////////VOD Interstitial Values//////////////////////////////////

                EvvolinConstants.mIsVodPreRollEnabled =Boolean.parseBoolean(mSharedpref.getmIsVodInterstitialPreRollEnabled());

                EvvolinConstants.mVodPreRollPref = mSharedpref.getmVodInterstitialPreRollPref();

                EvvolinConstants.mVodPreRollAdmobId = mSharedpref.getmVodInterstitialPreRollAdmobId();

                EvvolinConstants.mVodPreRollFbId = mSharedpref.getmVodInterstitialPreRollFbId();

                //////////////////////Token Id api///////////////////////////////////////////

                EvvolinConstants.mLiveTvTokenAuthEnable = Boolean.parseBoolean(mSharedpref.getLiveTvTokenAuthEnable());

                EvvolinConstants.mLiveTvTokenApi = mSharedpref.getLiveTvTokenAuthApi();

                EvvolinConstants.mIsYoutubeEnabled = Boolean.parseBoolean(mSharedpref.getmYoutubeStream());

                EvvolinConstants.mYoutubeUrl = mSharedpref.getmYoutubeId();

                /////////////////////Mediation Ids////////////////////////////////////////////////
                EvvolinConstants.LiveTvTopBannerIdMediation = mSharedpref.getLiveTvTopBannerIdMediation();

                EvvolinConstants.LiveTvBottomBannerIdMediation = mSharedpref.getLiveTvBottomBannerIdMediation();

                EvvolinConstants.LiveTvBottomLandscapeBannerIdMediation = mSharedpref.getLiveTvBottomLandscapeBannerIdMediation();

                EvvolinConstants.VodTopBannerIdMediation = mSharedpref.getVodTopBannerIdMediation();

                EvvolinConstants.VodBottomBannerIdMediation = mSharedpref.getVodBottomBannerIdMediation();

                EvvolinConstants.VodLandscapeBannerIdMediation = mSharedpref.getVodLandscapeBannerIdMediation();

                EvvolinConstants.RadioTopBannerIdMediation = mSharedpref.getRadioTopBannerIdMediation();

                EvvolinConstants.RadioBottomBannerIdMediation = mSharedpref.getRadioBottomBannerIdMediation();

                EvvolinConstants.LiveTvInterstitialIdMediation = mSharedpref.getLiveTvInterstitialIdMediation();

                EvvolinConstants.LiveTvPrerollInterstitialIdMediation = mSharedpref.getLiveTvPrerollInterstitialIdMediation();

                EvvolinConstants.VodInterstitialIdMediation = mSharedpref.getVodInterstitialIdMediation();

                EvvolinConstants.VodPrerollInterstitialIdMediation = mSharedpref.getVodPrerollInterstitialIdMediation();

                EvvolinConstants.RadioInterstitialIdMediation = mSharedpref.getRadioInterstitialIdMediation();

                EvvolinConstants.LiveTvPrerollRewardedIdMediation = mSharedpref.getLiveTvPrerollRewardedIdMediation();

                EvvolinConstants.VodPreRollRewardedIdMediation = mSharedpref.getVodPreRollRewardedIdMediation();

                EvvolinConstants.MediationAppId = mSharedpref.getMediationAppId();

                // Set only after the parseInt steps above have passed, as in updateStatus.
                EvvolinConstants.isDataAdded = true;

                /////////////////FaceBook Video Values Initialization////////////////////////////////////////

                EvvolinConstants.mIsLiveTvPreRollFBVidAdEnabled = (Boolean.parseBoolean(mSharedpref.getM_amtLivetvPreRollFbAd() ));

                EvvolinConstants.mLiveTvPreRollFBVidAdId = mSharedpref.getM_amtLivetvPreRollFbAdId();

                EvvolinConstants.mLiveTvMidRollFBVidAdId = mSharedpref.getM_amtLivetvMidRollFbAdId();

                EvvolinConstants.mIsVodPreRollFBVidAdEnabled =  ( Boolean.parseBoolean(mSharedpref.getM_amtVodPreRollFbAd() ));

                EvvolinConstants.mVodPreRollFBVidAdId = mSharedpref.getM_amtVodPreRollFbAdId();

                EvvolinConstants.mIsVodMidRollFBVidAdEnabled = ( Boolean.parseBoolean(mSharedpref.getM_amtVodMidRollFbAd() ));

                EvvolinConstants.mVodMidRollFBVidAdId = mSharedpref.getM_amtVodMidRollFbAdId();

                EvvolinConstants.mIsYoutube2G3GEnabled = ( Boolean.parseBoolean(mSharedpref.getM_amtYoutube2G3GEnabled() ) );

                EvvolinConstants.mIsYoutubeFallbackEnabled = ( Boolean.parseBoolean(mSharedpref.getM_amtYoutubeFallbackEnabled() ));


            }
		}
		catch (Exception e)
		{
			// Errors are only logged; the caller gets no signal, and constants are left updated
			// only up to the failing line.
			MyLog.e(TAG, "updateStatusDataArray ERROR", e);
		}
	}
}
