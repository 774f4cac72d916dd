/*
 * Library-wide settings held as public static fields: ad unit ids per screen and placement, ad
 * switches, stream URLs, pre-roll and mid-roll settings, and playback flags. Only starting
 * defaults appear here; every non-final field can be reassigned by any class, and readers see the
 * last value stored. Most strings start empty so calls like equals won't throw, but several fields
 * start null.
 */
package com.evvolin.vidlibrary.constants;

import com.evvolin.vidlibrary.model.EvvolinSubModel;

import java.util.ArrayList;
import java.util.List;

public class EvvolinConstants {

    /**
     * Being final, this can't be switched at run time.
     */
    public static final boolean IS_LOG_ENABLE = true;
    public static int customHeight;
    public static String audioStreamUrl="";
    public static String ANALYTICS_ID="";
    public static String streamUrl="";
    public static String liveEventUrl;
    /**
     * One shared mutable list, so changes made through it are seen by every reader.
     */
    public static List<EvvolinSubModel> channelList = new ArrayList<>();
    /**
     * Null until assigned, so readers must check before use.
     */
    public static String[] PROMO_URL;
    public static String streamUrl2G="";
    public static String streamUrl3G="";
    /**
     * Mediation ad unit ids, one per screen and placement, all empty by default.
     */
    public static String MediationAppId="",RadioTopBannerIdMediation="",RadioBottomBannerIdMediation="",RadioInterstitialIdMediation="",LiveTvTopBannerIdMediation="",LiveTvBottomBannerIdMediation="",LiveTvBottomLandscapeBannerIdMediation="",LiveTvPrerollInterstitialIdMediation="",LiveTvInterstitialIdMediation="",LiveTvPrerollRewardedIdMediation="",VodTopBannerIdMediation="",VodBottomBannerIdMediation="",VodLandscapeBannerIdMediation="",VodPrerollInterstitialIdMediation="",VodInterstitialIdMediation="",VodPreRollRewardedIdMediation="";

    public static  boolean LIVE_TV_MID_ROLL_ADS_PROMO_END=false;

    public static  boolean MidrollPromoplaycheck=false;

    /**
     * Ad unit ids per screen and banner position, empty by default.
     */
    public static String DFP_vod_adunit_id_top="", DFP_vod_adunit_id_bottom="", DFP_live_tv_adunit_id_top="", DFP_Live_tv_adunit_id_bottom="", DFP_fm_adunit_id_top="", DFP_fm_adunit_id_bottom="", DFP_Live_tv_adunit_id_landscape_bottom="", DFP_vod_adunit_id_landscape_bottom="";
    /**
     * Per-placement banner preference strings, empty until set.
     */
    public static String RADIOSCREEN_TOP_BANNER_PREFERENCE = "", RADIOSCREEN_BTM_BANNER_PREFERENCE = "", LIVE_TV_TOP_BANNER_PREFERENCE = "", LIVE_TV_BOTTOM_BANNER_PREFERENCE = "", VOD_TOP_BANNER_PREFERENCE = "", VOD_BOTTOM_BANNER_PREFERENCE = "", VOD_LANDSCAPE_BANNER_PREFERENCE = "", LIVE_TV_LANDSCAPE_BANNER_PREFERENCE = "";
    public static boolean BANNER_ERROR=false;
    public static String FB_live_tv_adunit_id_top="", FB_live_tv_adunit_id_bottom="", FB_vod_adunit_id_top="", FB_vod_adunit_id_bottom="", FB_fm_adunit_id_top="", FB_fm_adunit_id_bottom="", FB_live_tv_adunit_id_landscape_bottom="", FB_vod_adunit_id_landscape_bottom="";


    /**
     * Switches default differently: live TV placements start on, while VOD placements and the VOD
     * and radio back interstitials start off.
     */
    public static boolean banner_on_audio_bottom = false, banner_on_radio_top = true, banner_on_radio_bottom = true;
    public static boolean banner_on_livescreen_top = true, banner_on_livescreen_bottom = true, interstitial_on_livescreen_back = true,banner_on_livescreen_landscape = true;
    public static boolean enable_ads = true;
    public static boolean interstitial_on_vod_back = false, banner_on_vod_top = false, banner_on_vod_bottom = false, banner_on_vod_landscape=false;
    public static boolean interstitial_on_radio_back = false;

    public static String live_interstitial_ads_pref = "", live_admob_interstitial_adunit_id = "", live_fb_interstitial_adunit_id = "", vod_interstitial_ads_pref = "", vod_admob_interstitial_adunit_id = "", vod_fb_interstitial_adunit_id = "", fm_interstitial_ads_pref = "", fm_admob_interstitial_adunit_id = "", fm_fb_interstitial_adunit_id = "";

    /**
     * Pre-roll and network video ad flags all start false.
     */
    public static boolean mIsVodPreRollEnabled = false, mIsVodMidRollFBVidAdEnabled = false, mIsVodPreRollFBVidAdEnabled = false;
    public static boolean mIsLiveTvPreRollEnabled = false, mIsLiveTvPreRollFBVidAdEnabled = false,mIsSecondLiveTvEnabled = false;

    public static String Preroll_vod = "";
    public static String Midroll_vod = "";
    public static String vod_pre_roll = "", vod_mid_roll = "";
    /**
     * Starts as an empty array rather than null, so length checks and loops work before any value
     * is set.
     */
    public static String[] live_tv_mid_roll = {};
    public static final String IS_MID_ROLL_AD_NEED_TO_START = "s=ad_s";
    public static boolean EXOPLAYER_ERROR = false;
    public static boolean youtubePrerolladCompleted = false;
    public static boolean youtubePrerolladSkipped = false;
    public static  boolean youtubePrerolladerror = false;

    public static String mVodPreRollPref = "";
    public static String mVodPreRollAdmobId = "", mVodPreRollFBVidAdId = "", mVodPreRollFbId = "";
    public static String mLiveTvPreRollPref = "";
    public static String mLiveTvPreRollAdmobId = "";
    public static String mYoutubeUrl = "";
    public static String mVodMidRollFBVidAdId = "";
    public static String mLiveTvMidRollFBVidAdId = "";

    public static boolean mIsYoutubeEnabled = false, mIsCustomTvPortraitBannerEnabled = true, mIsCustomVodPortraitBannerEnabled = true, mIsLiveTvAutoRotateEnabled = false;
    public static boolean mIsYoutubeFallbackEnabled = false,mIsYoutube2G3GEnabled = false , mLiveTvStretchedMode=false;
    /**
     * With these defaults each custom banner interval is three times its initial delay, for
     * example 15000 against 5000.
     */
    public static int mCustomTvBannerInterval = 15000, mCustomTvBannerDelay = 5000, mCustomVodBannerInterval = 15000, mCustomVodBannerDelay = 5000;
    public static String mLiveTvPreRollFbId = "", mLiveTvPreRollFBVidAdId = "";

    public static   boolean isDataAdded=false,isPromoAvailable=false;
    /**
     * Stored as text and null by default, so readers must parse it and check for null.
     */
    public static String mInterstitialDuration;
    public static String mLiveTvAuthUrl = "", mLiveTvTokenApi = "";
    public static boolean mLiveTvTokenAuthEnable = false;
    public static boolean mIsComScoreEnabled = false, mIsFullScreenDisabled = false, mIsPauseHide = false;
    /**
     * mLiveEventPreRoll has no initializer and starts null, unlike the empty strings around it.
     */
    public static String mChannelName = "", mLiveEventTitle = "", mSecondaryLiveEventTitle = "", mLiveEventPreRoll, mComScorePublicId = "", mComScorePublicSecret = "";
    /**
     * All three messages start null until assigned.
     */
    public static String mLiveStreamErrorMsg,
            mLiveNetworkErrorMsg,
            mLiveAdBreakMsg;
    public static String chocolateSdkAdUnitId = "YOUR_CHOCOLATE_AD_UNIT_ID";
    public static String live_tv_pre_roll = "";
    public static  String vod_midroll_adschedule;
    /**
     * Nested list that is null until assigned; each inner list holds Double values.
     */
    public static ArrayList<ArrayList<Double>> mid_ad_interval;
    public static String poll_url="";

}
