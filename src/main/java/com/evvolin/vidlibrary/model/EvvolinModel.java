/*
 * Holds one parsed status-feed object and has no setters or constructor, so each field is filled
 * only by Gson reflection, from the key named in its SerializedName, and each getter returns the
 * field unchanged. Because channels holds this same type, a wrapper and its entries carry the same
 * full set of fields, and whatever the wrapper does not send stays at its default. Every field
 * carries Expose, so a Gson set to skip unexposed fields reads exactly the same keys as a default
 * Gson.
 */
package com.evvolin.vidlibrary.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * Gson model of the status feed. One type serves as the wrapper, whose only key is "channels", and
 * as each entry of that list, which carries one channel's settings under the snake_case keys of
 * EvvolinSubModel. EvvolinSDK stores each channel as this model's JSON in the "AOP_PREFS"
 * preferences, under its channel_name, and the players read it back with the same type.
 *
 * A key that is absent leaves its field at the Java default: null for strings, arrays and lists,
 * false for switches. Switches are read by Gson from JSON booleans or from the strings "true" and
 * "false"; the fields kept as Strings (delays, intervals and some switches) are parsed by
 * EvvolinSDK itself. Numbers sent for a String field arrive as their text, for example 30 as "30".
 */
public class EvvolinModel {

    /**
     * A list of this same type, so each entry could carry its own channels in turn; it is null
     * when the key is absent and empty for an empty JSON array.
     */
    @SerializedName("channels")
    @Expose
    private List<EvvolinModel> channels;

    /**
     * A string read as sent; it is null when the feed omits it, as is every String field here.
     */
    @SerializedName("ga_analytics_id")
    @Expose
    private String m_amtGaAnalyticId;

    /**
     * The three stream URL keys are read independently, so any of them may be null while the
     * others are set; nothing in this class picks one or falls back to another.
     */
    @SerializedName("livetv_url")
    @Expose
    private String m_amtliveTvUrl;

    @SerializedName("livetv_url_3g")
    @Expose
    private String m_amtliveTvUrl3g;

    @SerializedName("livetv_url_2g")
    @Expose
    private String m_amtliveTvUrl2g;

    /**
     * The radio URL has no 3g or 2g variant, unlike the live TV URL.
     */
    @SerializedName("radio_url")
    @Expose
    private String m_amtradiourl;

    /**
     * Null when an entry sends no channel_name, so code that keys anything by this value must
     * check for null first.
     */
    @SerializedName("channel_name")
    @Expose
    private String m_amtLiveTvChannelName;

    /**
     * The live pre-roll tag is one String, while the mid-roll tags come as an array; a JSON string
     * sent under the mid-roll key does not fit String[] and makes the parse fail.
     */
    @SerializedName("livetv_preroll_adtag")
    @Expose
    private String m_amtLivetvPreRollAdTag;

    /**
     * Live TV mid-roll ad tags, used in turn.
     */
    @SerializedName("livetv_midroll_adtag")
    @Expose
    private String[] m_amtLiveMidRollTag;

    /**
     * A primitive boolean, so an absent key and an explicit false both read as false and cannot be
     * told apart; the same holds for every boolean field here.
     */
    @SerializedName("livetv_midroll_enabled")
    @Expose
    private boolean m_amtLiveMidRollEnable;

    /**
     * The keys from here to the Facebook video ad ids have no field in EvvolinSubModel; they are
     * named in the same snake_case style.
     */
    @SerializedName("livetv_midroll_promos_play")
    @Expose
    private String m_amtmidrollpromosplay;

    /**
     * This field is a boolean, while the promos play key before it is kept as a String.
     */
    @SerializedName("livetv_midroll_on_promo_end")
    @Expose
    private boolean m_amtLiveTvMidRollPromoEnd;

    /**
     * Live TV mid-roll schedule: one inner list per break, as sent.
     */
    @SerializedName("livetv_midroll_adschedule")
    @Expose
    private ArrayList<ArrayList<Double>> m_amtLiveTvMidRolladSchdule;

    /**
     * Promo video URLs played during an ad break.
     */
    @SerializedName("livetv_promo_videos")
    @Expose
    private String[] m_amtLiveTvPromoVideos;

    /**
     * The poll URL is kept as text only; nothing in this class requests it.
     */
    @SerializedName("adbreak_poll_url")
    @Expose
    private String m_amtAdbreakPollUrl;

    /**
     * The three message keys are free text passed through unchanged; this class neither formats
     * nor checks them.
     */
    @SerializedName("adbreak_message")
    @Expose
    private String m_amtLiveTvAdBreakMsg;

    @SerializedName("error_message")
    @Expose
    private String m_amtLiveTvStreamErrormsg;

    @SerializedName("network_error_message")
    @Expose
    private String m_amtLiveTvNetworkErrormsg;

    /**
     * Seconds on screen before a back interstitial may show, kept as text for
     * AppUtils.getDurationLong.
     */
    @SerializedName("videoplay_duration_for_interstital")
    @Expose
    private String m_amtLiveTvInt_Duration;

    @SerializedName("live_auto_rotate")
    @Expose
    private boolean m_amtLiveTvAutoRotate;

    @SerializedName("vod_preroll_adtag")
    @Expose
    private String m_amtVodPreRollTag;

    @SerializedName("vod_midroll_adtag")
    @Expose
    private String m_amtVodMidRollTag;

    /**
     * Unlike the live schedule, which is parsed into lists of numbers, this schedule is one
     * String; a JSON array sent under this key does not fit the field and makes Gson throw,
     * failing the whole parse.
     */
    @SerializedName("vod_midroll_adschedule")
    @Expose
    private String m_amtVodMidRolladSchdule;

    /**
     * The three live event keys are separate from the live TV keys above, and each may be set or
     * absent on its own.
     */
    @SerializedName("live_event_url")
    @Expose
    private String m_amtLiveeventurl;

    @SerializedName("live_event_title")
    @Expose
    private String m_amtLiveeventtittle;

    /**
     * This pre-roll tag is separate from the live TV pre-roll tag, so either can be set without
     * the other.
     */
    @SerializedName("liveevent_preroll_adtag")
    @Expose
    private String m_amtLiveEventPreRollAd;

    /**
     * The ComScore switch and its two strings are independent: a true switch does not make Gson
     * require the id or the secret, which stay null if absent.
     */
    @SerializedName("comscore")
    @Expose
    private boolean m_amtIsComScoreEnabled;

    @SerializedName("comscore_pub_id")
    @Expose
    private String m_amtComScorePublicId;

    @SerializedName("comscore_pub_secret")
    @Expose
    private String m_amtComScorePublicSecret;

    /**
     * Banner settings form a grid of eight slots: live TV top, bottom and bottom landscape; VOD
     * top, bottom and landscape; radio top and bottom, with no radio landscape slot. Each slot has
     * a display switch here, then a preference string and ids for admob, fb and mediation below,
     * so adding a slot means five keys.
     */
    @SerializedName("livetv_top_banner_display")
    @Expose
    private boolean m_amtLiveTvToBannerDisplay;

    @SerializedName("livetv_bottom_banner_display")
    @Expose
    private boolean m_amtLiveTvBottomannerDisplay;

    @SerializedName("livetv_bottom_landscape_banner_display")
    @Expose
    private boolean m_amtLiveTvBottomLandscapeBannerDisplay;

    /**
     * Gson matches the JSON key string, not the field name: the VOD landscape display key says
     * bottom_landscape, while its preference and id keys say only landscape. A renamed field still
     * parses, but a changed key leaves its field at the default with no error.
     */
    @SerializedName("vod_top_banner_display")
    @Expose
    private boolean m_amtVodTopBannerDisplay;

    @SerializedName("vod_bottom_banner_display")
    @Expose
    private boolean m_amtVodBottomBannerDisplay;

    @SerializedName("vod_bottom_landscape_banner_display")
    @Expose
    private boolean m_amtVodBottomLandscapeBannerDisplay;

    @SerializedName("radio_top_banner_display")
    @Expose
    private boolean m_amtRadioTopBannerDisplay;

    @SerializedName("radio_bottom_banner_display")
    @Expose
    private boolean m_amtRadioBottomBannerDisplay;

    /**
     * One preference string per banner slot; this class holds only the text and has no list of
     * allowed values.
     */
    @SerializedName("livetv_top_banner_preference")
    @Expose
    private String m_amtLiveTvTopBannerPref;

    @SerializedName("livetv_bottom_banner_preference")
    @Expose
    private String m_amtLiveTvBottomBannerPref;

    @SerializedName("livetv_bottom_landscape_banner_preference")
    @Expose
    private String m_amtLiveTvLandscapeBottomPref;

    @SerializedName("vod_top_banner_preference")
    @Expose
    private String m_amtVodTopBannerPref;

    @SerializedName("vod_bottom_banner_preference")
    @Expose
    private String m_amtVodBottomBannerPref;

    @SerializedName("vod_landscape_banner_preference")
    @Expose
    private String m_amtVodLandscapeBottomPref;

    @SerializedName("radio_top_banner_preference")
    @Expose
    private String m_amtRadioTopBannerPref;

    @SerializedName("radio_bottom_banner_preference")
    @Expose
    private String m_amtRadioBottomBannerPref;

    /**
     * Admob banner ids, one per slot, in the same slot order as the display switches.
     */
    @SerializedName("livetv_top_banner_id_admob")
    @Expose
    private String m_amtLiveTvTopBannerIdAdmob;

    @SerializedName("livetv_bottom_banner_id_admob")
    @Expose
    private String m_amtLiveTvBottomBannerIdAdmob;

    @SerializedName("livetv_bottom_landscape_banner_id_admob")
    @Expose
    private String m_amtLiveTvBottomLandscapeBannerIdAdmob;

    @SerializedName("vod_top_banner_id_admob")
    @Expose
    private String m_amtVodTopBannerIdAdmob;

    @SerializedName("vod_bottom_banner_id_admob")
    @Expose
    private String m_amtVodBottomBannerIdAdmob;

    @SerializedName("vod_landscape_banner_id_admob")
    @Expose
    private String m_amtVodBottomLandscapeBannerIdAdmob;

    @SerializedName("radio_top_banner_id_admob")
    @Expose
    private String m_amtRadioTopBannerIdAdmob;

    @SerializedName("radio_bottom_banner_id_admob")
    @Expose
    private String m_amtRadioBottomBannerIdAdmob;

    /**
     * Fb banner ids in the same slot order; a slot may have an id here and none for admob or
     * mediation.
     */
    @SerializedName("livetv_top_banner_id_fb")
    @Expose
    private String m_amtLiveTvTopBannerIdFb;

    @SerializedName("livetv_bottom_banner_id_fb")
    @Expose
    private String m_amtLiveTvBottomBannerIdFb;

    @SerializedName("livetv_bottom_landscape_banner_id_fb")
    @Expose
    private String m_amtLiveTvBottomLandscapeBannerIdFb;

    @SerializedName("vod_top_banner_id_fb")
    @Expose
    private String m_amtVodTopBannerIdFb;

    @SerializedName("vod_bottom_banner_id_fb")
    @Expose
    private String m_amtVodBottomBannerIdFb;

    @SerializedName("vod_landscape_banner_id_fb")
    @Expose
    private String m_amtVodBottomLandscapeBannerIdFb;

    @SerializedName("radio_top_banner_id_fb")
    @Expose
    private String m_amtRadioTopBannerIdFb;

    @SerializedName("radio_bottom_banner_id_fb")
    @Expose
    private String m_amtRadioBottomBannerIdFb;

    /**
     * The mediation id fields drop the m_amt prefix, so their getters are named getLiveTv...,
     * getVod... and getRadio... rather than getM_amt...; the JSON keys still follow the shared
     * snake_case pattern.
     */
    @SerializedName("livetv_top_banner_id_mediation")
    @Expose
    private String liveTvTopBannerIdMediation;

    @SerializedName("livetv_bottom_banner_id_mediation")
    @Expose
    private String liveTvBottomBannerIdMediation;

    @SerializedName("livetv_bottom_landscape_banner_id_mediation")
    @Expose
    private String liveTvBottomLandscapeBannerIdMediation;

    @SerializedName("vod_top_banner_id_mediation")
    @Expose
    private String vodTopBannerIdMediation;

    @SerializedName("vod_bottom_banner_id_mediation")
    @Expose
    private String vodBottomBannerIdMediation;

    @SerializedName("vod_landscape_banner_id_mediation")
    @Expose
    private String vodLandscapeBannerIdMediation;

    @SerializedName("radio_top_banner_id_mediation")
    @Expose
    private String radioTopBannerIdMediation;

    @SerializedName("radio_bottom_banner_id_mediation")
    @Expose
    private String radioBottomBannerIdMediation;

    /**
     * Interstitial settings are per player, with no slots: a back switch for each player here,
     * then a preference string and admob, fb and mediation ids for each player below.
     */
    @SerializedName("livetv_interstitial_back")
    @Expose
    private boolean m_amtLivetvIntAdBack;

    @SerializedName("vod_interstitial_back")
    @Expose
    private boolean m_amtVodIntAdBack;

    @SerializedName("radio_interstitial_back")
    @Expose
    private boolean m_amtradioIntAdBack;

    @SerializedName("livetv_interstitial_preference")
    @Expose
    private String m_amtLivetvIntPref;

    @SerializedName("vod_interstitial_preference")
    @Expose
    private String m_amtVodIntPref;

    @SerializedName("radio_interstitial_preference")
    @Expose
    private String m_amtRadioIntPref;

    /**
     * Admob interstitial ids, one per player; the fb and mediation groups below follow the same
     * live TV, VOD, radio order.
     */
    @SerializedName("livetv_interstitial_id_admob")
    @Expose
    private String m_amtLivetvIntIdAdmob;

    @SerializedName("vod_interstitial_id_admob")
    @Expose
    private String m_amtVodIntIdAdmob;

    @SerializedName("radio_interstitial_id_admob")
    @Expose
    private String m_amtRadioIntIdAdmob;

    @SerializedName("livetv_interstitial_id_fb")
    @Expose
    private String m_amtLivetvIntIdFb;

    @SerializedName("vod_interstitial_id_fb")
    @Expose
    private String m_amtVodIntIdFb;

    @SerializedName("radio_interstitial_id_fb")
    @Expose
    private String m_amtRadioIntIdFb;

    @SerializedName("livetv_interstitial_id_mediation")
    @Expose
    private String liveTvInterstitialIdMediation;

    @SerializedName("vod_interstitial_id_mediation")
    @Expose
    private String vodInterstitialIdMediation;

    @SerializedName("radio_interstitial_id_mediation")
    @Expose
    private String radioInterstitialIdMediation;

    /**
     * The pre-roll interstitial switch is a String, unlike the boolean back switches above, so
     * callers compare text; a JSON boolean true arrives as "true", and an absent key gives null
     * rather than false.
     */
    @SerializedName("livetv_interstitial_preroll")
    @Expose
    private String mIsLiveTvInterstitialPreRollEnabled;

    @SerializedName("livetv_preroll_interstitial_preference")
    @Expose
    private String mLiveTvInterstitialPreRollPref;

    @SerializedName("livetv_preroll_interstitial_id_admob")
    @Expose
    private String mLiveTvInterstitialPreRollAdmobId;

    @SerializedName("livetv_preroll_interstitial_id_fb")
    @Expose
    private String mLiveTvInterstitialPreRollFbId;

    @SerializedName("livetv_preroll_interstitial_id_mediation")
    @Expose
    private String liveTvPrerollInterstitialIdMediation;

    /**
     * The VOD pre-roll interstitial keys mirror the live TV group above one for one; there is no
     * radio pre-roll group.
     */
    @SerializedName("vod_interstitial_preroll")
    @Expose
    private String mIsVodInterstitialPreRollEnabled;

    @SerializedName("vod_preroll_interstitial_preference")
    @Expose
    private String mVodInterstitialPreRollPref;

    @SerializedName("vod_preroll_interstitial_id_admob")
    @Expose
    private String mVodInterstitialPreRollAdmobId;

    @SerializedName("vod_preroll_interstitial_id_fb")
    @Expose
    private String mVodInterstitialPreRollFbId;

    @SerializedName("vod_preroll_interstitial_id_mediation")
    @Expose
    private String vodPrerollInterstitialIdMediation;

    /**
     * Rewarded pre-roll ids exist for live TV and VOD only, and only as mediation ids, with no
     * admob or fb counterpart.
     */
    @SerializedName("livetv_preroll_rewardedvideo_id_mediation")
    @Expose
    private String liveTvPrerollRewardedIdMediation;

    @SerializedName("vod_preroll_rewardedvideo_id_mediation")
    @Expose
    private String vodPreRollRewardedIdMediation;

    /**
     * One mediation app id per entry, not one per player or slot.
     */
    @SerializedName("mediation_app_id")
    @Expose
    private String mediationAppId;

    /**
     * The custom banner switches are booleans, but each player's delay below is a String that
     * stays null when absent, so a reader must parse it and handle null.
     */
    @SerializedName("livetv_custom_player_banner_ad")
    @Expose
    private boolean mIsCustomTvBannerEnabled;

    @SerializedName("vod_custom_player_banner_ad")
    @Expose
    private boolean mIsCustomVodBannerEnabled;

    @SerializedName("livetv_custom_player_banner_interval")
    @Expose
    private String mCustomTvBannerDelay;

    @SerializedName("vod_custom_player_banner_interval")
    @Expose
    private String mCustomVodBannerDelay;

    /**
     * Seconds, shared by the live TV and VOD custom banners. The two delays above are per player.
     */
    @SerializedName("custom_player_banner_ad_fading_interval")
    @Expose
    private String mCustomBannerInterval;

    /**
     * Token auth has a String switch and an API string; Gson fills each from its own key, and
     * neither depends on the other.
     */
    @SerializedName("livetv_token_auth")
    @Expose
    private String liveTvTokenAuthEnable;

    @SerializedName("livetv_token_auth_api")
    @Expose
    private String liveTvTokenAuthApi;

    /**
     * All four YouTube keys are Strings, including the three that look like switches, so each is
     * null when absent and any boolean meaning is left to the reader.
     */
    @SerializedName("youtube_streaming")
    @Expose
    private String mYoutubeStream;

    @SerializedName("youtube_id")
    @Expose
    private String mYoutubeId;

    @SerializedName("youtube_streaming_2g_3g")
    @Expose
    private String m_amtYoutube2G3GEnabled;

    @SerializedName("youtube_fallback")
    @Expose
    private String m_amtYoutubeFallbackEnabled;

    /**
     * Fb video ad keys: live TV has a pre-roll switch, a pre-roll id and a mid-roll id but no
     * mid-roll switch key, while VOD has a switch and an id for both pre-roll and mid-roll.
     */
    @SerializedName("livetv_preroll_fb_video_ad")
    @Expose
    private String m_amtLivetvPreRollFbAd;

    @SerializedName("livetv_preroll_fb_video_ad_id")
    @Expose
    private String m_amtLivetvPreRollFbAdId;

    @SerializedName("livetv_midroll_fb_video_ad_id")
    @Expose
    private String m_amtLivetvMidRollFbAdId;

    @SerializedName("vod_preroll_fb_video_ad")
    @Expose
    private String m_amtVodPreRollFbAd;

    @SerializedName("vod_preroll_fb_video_ad_id")
    @Expose
    private String m_amtVodPreRollFbAdId;

    @SerializedName("vod_midroll_fb_video_ad")
    @Expose
    private String m_amtVodMidRollFbAd;

    @SerializedName("vod_midroll_fb_video_ad_id")
    @Expose
    private String m_amtVodMidRollFbAdId;

    /**
     * Returns the parsed list itself, so adding or removing entries through it changes this model
     * for every later reader.
     */
    public List<EvvolinModel> getChannels() {
        return channels;
    }

    public String getM_amtGaAnalyticId() {
        return m_amtGaAnalyticId;
    }

    public String getM_amtliveTvUrl() {
        return m_amtliveTvUrl;
    }

    public String getM_amtliveTvUrl3g() {
        return m_amtliveTvUrl3g;
    }

    public String getM_amtliveTvUrl2g() {
        return m_amtliveTvUrl2g;
    }

    public String getM_amtradiourl() {
        return m_amtradiourl;
    }

    public String getM_amtLiveTvChannelName() {
        return m_amtLiveTvChannelName;
    }

    public String getM_amtLivetvPreRollAdTag() {
        return m_amtLivetvPreRollAdTag;
    }

    /**
     * Returns the array Gson built, not a copy; writing into it changes what later calls see.
     */
    public String[] getM_amtLiveMidRollTag() {
        return m_amtLiveMidRollTag;
    }

    public boolean getM_amtLiveMidRollEnable() {
        return m_amtLiveMidRollEnable;
    }

    public String getM_amtmidrollpromosplay() {
        return m_amtmidrollpromosplay;
    }

    public boolean getM_amtLiveTvMidRollPromoEnd() {
        return m_amtLiveTvMidRollPromoEnd;
    }

    /**
     * Gson reads every JSON number in the schedule as a Double: [[0,30],[600,60]] becomes two
     * inner lists, [0.0, 30.0] and [600.0, 60.0]. Neither the size nor the order of the inner
     * lists is checked here.
     */
    public ArrayList<ArrayList<Double>> getM_amtLiveTvMidRolladSchdule() {
        return m_amtLiveTvMidRolladSchdule;
    }

    /**
     * Returns the same array reference as the field, as the mid-roll tag getter does.
     */
    public String[] getM_amtLiveTvPromoVideos() {
        return m_amtLiveTvPromoVideos;
    }

    public String getM_amtAdbreakPollUrl() {
        return m_amtAdbreakPollUrl;
    }

    public String getM_amtLiveTvAdBreakMsg() {
        return m_amtLiveTvAdBreakMsg;
    }

    public String getM_amtLiveTvStreamErrormsg() {
        return m_amtLiveTvStreamErrormsg;
    }

    public String getM_amtLiveTvNetworkErrormsg() {
        return m_amtLiveTvNetworkErrormsg;
    }

    public String getM_amtLiveTvInt_Duration() {
        return m_amtLiveTvInt_Duration;
    }

    public boolean getM_amtLiveTvAutoRotate() {
        return m_amtLiveTvAutoRotate;
    }

    public String getM_amtVodPreRollTag() {
        return m_amtVodPreRollTag;
    }

    public String getM_amtVodMidRollTag() {
        return m_amtVodMidRollTag;
    }

    public String getM_amtVodMidRolladSchdule() {
        return m_amtVodMidRolladSchdule;
    }

    public String getM_amtLiveeventurl() {
        return m_amtLiveeventurl;
    }

    public String getM_amtLiveeventtittle() {
        return m_amtLiveeventtittle;
    }

    public String getM_amtLiveEventPreRollAd() {
        return m_amtLiveEventPreRollAd;
    }

    public boolean getM_amtIsComScoreEnabled() {
        return m_amtIsComScoreEnabled;
    }

    public String getM_amtComScorePublicId() {
        return m_amtComScorePublicId;
    }

    public String getM_amtComScorePublicSecret() {
        return m_amtComScorePublicSecret;
    }

    public boolean getM_amtLiveTvToBannerDisplay() {
        return m_amtLiveTvToBannerDisplay;
    }

    public boolean getM_amtLiveTvBottomannerDisplay() {
        return m_amtLiveTvBottomannerDisplay;
    }

    public boolean getM_amtLiveTvBottomLandscapeBannerDisplay() {
        return m_amtLiveTvBottomLandscapeBannerDisplay;
    }

    public boolean getM_amtVodTopBannerDisplay() {
        return m_amtVodTopBannerDisplay;
    }

    public boolean getM_amtVodBottomBannerDisplay() {
        return m_amtVodBottomBannerDisplay;
    }

    public boolean getM_amtVodBottomLandscapeBannerDisplay() {
        return m_amtVodBottomLandscapeBannerDisplay;
    }

    public boolean getM_amtRadioTopBannerDisplay() {
        return m_amtRadioTopBannerDisplay;
    }

    public boolean getM_amtRadioBottomBannerDisplay() {
        return m_amtRadioBottomBannerDisplay;
    }

    public String getM_amtLiveTvTopBannerPref() {
        return m_amtLiveTvTopBannerPref;
    }

    public String getM_amtLiveTvBottomBannerPref() {
        return m_amtLiveTvBottomBannerPref;
    }

    public String getM_amtLiveTvLandscapeBottomPref() {
        return m_amtLiveTvLandscapeBottomPref;
    }

    public String getM_amtVodTopBannerPref() {
        return m_amtVodTopBannerPref;
    }

    public String getM_amtVodBottomBannerPref() {
        return m_amtVodBottomBannerPref;
    }

    public String getM_amtVodLandscapeBottomPref() {
        return m_amtVodLandscapeBottomPref;
    }

    public String getM_amtRadioTopBannerPref() {
        return m_amtRadioTopBannerPref;
    }

    public String getM_amtRadioBottomBannerPref() {
        return m_amtRadioBottomBannerPref;
    }

    public String getM_amtLiveTvTopBannerIdAdmob() {
        return m_amtLiveTvTopBannerIdAdmob;
    }

    public String getM_amtLiveTvBottomBannerIdAdmob() {
        return m_amtLiveTvBottomBannerIdAdmob;
    }

    public String getM_amtLiveTvBottomLandscapeBannerIdAdmob() {
        return m_amtLiveTvBottomLandscapeBannerIdAdmob;
    }

    public String getM_amtVodTopBannerIdAdmob() {
        return m_amtVodTopBannerIdAdmob;
    }

    public String getM_amtVodBottomBannerIdAdmob() {
        return m_amtVodBottomBannerIdAdmob;
    }

    public String getM_amtVodBottomLandscapeBannerIdAdmob() {
        return m_amtVodBottomLandscapeBannerIdAdmob;
    }

    public String getM_amtRadioTopBannerIdAdmob() {
        return m_amtRadioTopBannerIdAdmob;
    }

    public String getM_amtRadioBottomBannerIdAdmob() {
        return m_amtRadioBottomBannerIdAdmob;
    }

    public String getM_amtLiveTvTopBannerIdFb() {
        return m_amtLiveTvTopBannerIdFb;
    }

    public String getM_amtLiveTvBottomBannerIdFb() {
        return m_amtLiveTvBottomBannerIdFb;
    }

    public String getM_amtLiveTvBottomLandscapeBannerIdFb() {
        return m_amtLiveTvBottomLandscapeBannerIdFb;
    }

    public String getM_amtVodTopBannerIdFb() {
        return m_amtVodTopBannerIdFb;
    }

    public String getM_amtVodBottomBannerIdFb() {
        return m_amtVodBottomBannerIdFb;
    }

    public String getM_amtVodBottomLandscapeBannerIdFb() {
        return m_amtVodBottomLandscapeBannerIdFb;
    }

    public String getM_amtRadioTopBannerIdFb() {
        return m_amtRadioTopBannerIdFb;
    }

    public String getM_amtRadioBottomBannerIdFb() {
        return m_amtRadioBottomBannerIdFb;
    }

    public String getLiveTvTopBannerIdMediation() {
        return liveTvTopBannerIdMediation;
    }

    public String getLiveTvBottomBannerIdMediation() {
        return liveTvBottomBannerIdMediation;
    }

    public String getLiveTvBottomLandscapeBannerIdMediation() {
        return liveTvBottomLandscapeBannerIdMediation;
    }

    public String getVodTopBannerIdMediation() {
        return vodTopBannerIdMediation;
    }

    public String getVodBottomBannerIdMediation() {
        return vodBottomBannerIdMediation;
    }

    public String getVodLandscapeBannerIdMediation() {
        return vodLandscapeBannerIdMediation;
    }

    public String getRadioTopBannerIdMediation() {
        return radioTopBannerIdMediation;
    }

    public String getRadioBottomBannerIdMediation() {
        return radioBottomBannerIdMediation;
    }

    public boolean getM_amtLivetvIntAdBack() {
        return m_amtLivetvIntAdBack;
    }

    public boolean getM_amtVodIntAdBack() {
        return m_amtVodIntAdBack;
    }

    public boolean getM_amtradioIntAdBack() {
        return m_amtradioIntAdBack;
    }

    public String getM_amtLivetvIntPref() {
        return m_amtLivetvIntPref;
    }

    public String getM_amtVodIntPref() {
        return m_amtVodIntPref;
    }

    public String getM_amtRadioIntPref() {
        return m_amtRadioIntPref;
    }

    public String getM_amtLivetvIntIdAdmob() {
        return m_amtLivetvIntIdAdmob;
    }

    public String getM_amtVodIntIdAdmob() {
        return m_amtVodIntIdAdmob;
    }

    public String getM_amtRadioIntIdAdmob() {
        return m_amtRadioIntIdAdmob;
    }

    public String getM_amtLivetvIntIdFb() {
        return m_amtLivetvIntIdFb;
    }

    public String getM_amtVodIntIdFb() {
        return m_amtVodIntIdFb;
    }

    public String getM_amtRadioIntIdFb() {
        return m_amtRadioIntIdFb;
    }

    public String getLiveTvInterstitialIdMediation() {
        return liveTvInterstitialIdMediation;
    }

    public String getVodInterstitialIdMediation() {
        return vodInterstitialIdMediation;
    }

    public String getRadioInterstitialIdMediation() {
        return radioInterstitialIdMediation;
    }

    /**
     * Getters of m-prefixed fields are named getm..., and getters of m_amt fields are named
     * getM_amt..., so search for the JSON key when tracing a setting.
     */
    public String getmIsLiveTvInterstitialPreRollEnabled() {
        return mIsLiveTvInterstitialPreRollEnabled;
    }

    public String getmLiveTvInterstitialPreRollPref() {
        return mLiveTvInterstitialPreRollPref;
    }

    public String getmLiveTvInterstitialPreRollAdmobId() {
        return mLiveTvInterstitialPreRollAdmobId;
    }

    public String getmLiveTvInterstitialPreRollFbId() {
        return mLiveTvInterstitialPreRollFbId;
    }

    public String getLiveTvPrerollInterstitialIdMediation() {
        return liveTvPrerollInterstitialIdMediation;
    }

    public String getmIsVodInterstitialPreRollEnabled() {
        return mIsVodInterstitialPreRollEnabled;
    }

    public String getmVodInterstitialPreRollPref() {
        return mVodInterstitialPreRollPref;
    }

    public String getmVodInterstitialPreRollAdmobId() {
        return mVodInterstitialPreRollAdmobId;
    }

    public String getmVodInterstitialPreRollFbId() {
        return mVodInterstitialPreRollFbId;
    }

    public String getVodPrerollInterstitialIdMediation() {
        return vodPrerollInterstitialIdMediation;
    }

    public String getLiveTvPrerollRewardedIdMediation() {
        return liveTvPrerollRewardedIdMediation;
    }

    public String getVodPreRollRewardedIdMediation() {
        return vodPreRollRewardedIdMediation;
    }

    public String getMediationAppId() {
        return mediationAppId;
    }

    /**
     * Boolean getters use the get prefix, not is, so tools that look for is-prefixed accessors
     * will not find them.
     */
    public boolean getmIsCustomTvBannerEnabled() {
        return mIsCustomTvBannerEnabled;
    }

    public boolean getmIsCustomVodBannerEnabled() {
        return mIsCustomVodBannerEnabled;
    }

    public String getmCustomTvBannerDelay() {
        return mCustomTvBannerDelay;
    }

    public String getmCustomVodBannerDelay() {
        return mCustomVodBannerDelay;
    }

    public String getmCustomBannerInterval() {
        return mCustomBannerInterval;
    }

    public String getLiveTvTokenAuthEnable() {
        return liveTvTokenAuthEnable;
    }

    public String getLiveTvTokenAuthApi() {
        return liveTvTokenAuthApi;
    }

    public String getmYoutubeStream() {
        return mYoutubeStream;
    }

    public String getmYoutubeId() {
        return mYoutubeId;
    }

    public String getM_amtYoutube2G3GEnabled() {
        return m_amtYoutube2G3GEnabled;
    }

    public String getM_amtYoutubeFallbackEnabled() {
        return m_amtYoutubeFallbackEnabled;
    }

    /**
     * Returns the live pre-roll fb switch as text; null means the key was absent, not false.
     */
    public String getM_amtLivetvPreRollFbAd() {
        return m_amtLivetvPreRollFbAd;
    }

    public String getM_amtLivetvPreRollFbAdId() {
        return m_amtLivetvPreRollFbAdId;
    }

    public String getM_amtLivetvMidRollFbAdId() {
        return m_amtLivetvMidRollFbAdId;
    }

    public String getM_amtVodPreRollFbAd() {
        return m_amtVodPreRollFbAd;
    }

    public String getM_amtVodPreRollFbAdId() {
        return m_amtVodPreRollFbAdId;
    }

    public String getM_amtVodMidRollFbAd() {
        return m_amtVodMidRollFbAd;
    }

    /**
     * A new key needs its own field with SerializedName and Expose and a getter like these, since
     * the fields are private and have no other accessor.
     */
    public String getM_amtVodMidRollFbAdId() {
        return m_amtVodMidRollFbAdId;
    }
}
