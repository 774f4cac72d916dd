/*
 * A flat Gson target for the server's configuration JSON: each public field receives the value
 * under its @SerializedName key. Most values arrive as strings, even flags and intervals.
 * app_version, preroll_adtag_timeout, rows_count, videoplay_duration_for_interstital and
 * vod_midroll_adschedule are ints, and livetv_midroll_adtag and livetv_promo_videos are string
 * lists. No logic lives here. A key absent from the JSON leaves its field at the Java default:
 * null for strings and lists, 0 for ints.
 */
package com.zalnevex.live.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Fields are public and mutable with only the implicit no-argument constructor, so Gson fills them
 * reflectively and any code may change them after parsing.
 */
public class AppConfigStatusData {

    /**
     * Gson matches the annotation value, not the Java field name, as the JSON key. Renaming a
     * field is harmless, but editing the string changes which key is read.
     */
    @SerializedName("adbreak_message")
    public String adbreak_message;

    @SerializedName("adbreak_poll_url")
    public String adbreak_poll_url;

    /**
     * An int, so a JSON number such as 42 maps directly and a missing key gives 0. A non-numeric
     * string makes Gson fail the parse of the whole object.
     */
    @SerializedName("app_version")
    public int app_version;

    @SerializedName("channel_name")
    public String channel_name;

    @SerializedName("comscore")
    public String comscore;

    @SerializedName("comscore_pub_id")
    public String comscore_pub_id;

    @SerializedName("comscore_pub_secret")
    public String comscore_pub_secret;

    /**
     * Declared String, so a JSON number 30 and a quoted "30" both arrive as the text 30. Turning
     * it into a number is left to whoever reads the field.
     */
    @SerializedName("custom_player_banner_ad_fading_interval")
    public String custom_player_banner_ad_fading_interval;

    @SerializedName("enable_notification_message_mi_days")
    public String enable_notification_message_mi_days;

    /**
     * A string, not a boolean; Gson stores a JSON true here as the text true.
     */
    @SerializedName("force_update")
    public String force_update;

    @SerializedName("ga_analytics_id")
    public String ga_analytics_id;

    /**
     * Each banner placement repeats one group of keys, all strings: a display value, ids under
     * _admob, _fb and sometimes _mediation suffixes, and a preference value.
     */
    @SerializedName("homescreen_banner_display")
    public String homescreen_banner_display;

    @SerializedName("homescreen_banner_id_admob")
    public String homescreen_banner_id_admob;

    @SerializedName("homescreen_banner_id_fb")
    public String homescreen_banner_id_fb;

    @SerializedName("homescreen_banner_preference")
    public String homescreen_banner_preference;

    @SerializedName("live_auto_rotate")
    public String live_auto_rotate;

    @SerializedName("live_event_title")
    public String live_event_title;

    @SerializedName("live_event_url")
    public String live_event_url;

    @SerializedName("liveevent_preroll_adtag")
    public String liveevent_preroll_adtag;

    /**
     * The live TV bottom placement has a portrait group here and a landscape group below, each
     * with its own display, ids and preference.
     */
    @SerializedName("livetv_bottom_banner_display")
    public String livetv_bottom_banner_display;

    @SerializedName("livetv_bottom_banner_id_admob")
    public String livetv_bottom_banner_id_admob;

    @SerializedName("livetv_bottom_banner_id_fb")
    public String livetv_bottom_banner_id_fb;

    @SerializedName("livetv_bottom_banner_id_mediation")
    public String livetv_bottom_banner_id_mediation;

    @SerializedName("livetv_bottom_banner_preference")
    public String livetv_bottom_banner_preference;

    @SerializedName("livetv_bottom_landscape_banner_display")
    public String livetv_bottom_landscape_banner_display;

    @SerializedName("livetv_bottom_landscape_banner_id_admob")
    public String livetv_bottom_landscape_banner_id_admob;

    @SerializedName("livetv_bottom_landscape_banner_id_fb")
    public String livetv_bottom_landscape_banner_id_fb;

    @SerializedName("livetv_bottom_landscape_banner_id_mediation")
    public String livetv_bottom_landscape_banner_id_mediation;

    @SerializedName("livetv_bottom_landscape_banner_preference")
    public String livetv_bottom_landscape_banner_preference;

    @SerializedName("livetv_custom_player_banner_ad")
    public String livetv_custom_player_banner_ad;

    @SerializedName("livetv_custom_player_banner_interval")
    public String livetv_custom_player_banner_interval;

    @SerializedName("livetv_display")
    public String livetv_display;

    /**
     * Interstitial groups have no _display key. Instead they carry _back and, for live TV and VOD,
     * _preroll strings next to the ids and preference.
     */
    @SerializedName("livetv_interstitial_back")
    public String livetv_interstitial_back;

    @SerializedName("livetv_interstitial_id_admob")
    public String livetv_interstitial_id_admob;

    @SerializedName("livetv_interstitial_id_fb")
    public String livetv_interstitial_id_fb;

    @SerializedName("livetv_interstitial_id_mediation")
    public String livetv_interstitial_id_mediation;

    @SerializedName("livetv_interstitial_preference")
    public String livetv_interstitial_preference;

    @SerializedName("livetv_interstitial_preroll")
    public String livetv_interstitial_preroll;

    /**
     * A JSON array of strings. A single string under this key does not fit a List and fails the
     * parse.
     */
    @SerializedName("livetv_midroll_adtag")
    public List<String> livetv_midroll_adtag;

    @SerializedName("livetv_midroll_enabled")
    public String livetv_midroll_enabled;

    @SerializedName("livetv_midroll_on_promo_end")
    public String livetv_midroll_on_promo_end;

    @SerializedName("livetv_preroll_adtag")
    public String livetv_preroll_adtag;

    @SerializedName("livetv_preroll_interstitial_id_admob")
    public String livetv_preroll_interstitial_id_admob;

    @SerializedName("livetv_preroll_interstitial_id_fb")
    public String livetv_preroll_interstitial_id_fb;

    @SerializedName("livetv_preroll_interstitial_id_mediation")
    public String livetv_preroll_interstitial_id_mediation;

    @SerializedName("livetv_preroll_interstitial_preference")
    public String livetv_preroll_interstitial_preference;

    /**
     * Rewarded video ids exist only in a _mediation form, here for live TV and below for VOD.
     */
    @SerializedName("livetv_preroll_rewardedvideo_id_mediation")
    public String livetv_preroll_rewardedvideo_id_mediation;

    /**
     * Same list shape as livetv_midroll_adtag: an empty JSON array gives an empty list, and a
     * missing key gives null.
     */
    @SerializedName("livetv_promo_videos")
    public List<String> livetv_promo_videos;

    @SerializedName("livetv_token_auth")
    public String livetv_token_auth;

    @SerializedName("livetv_token_auth_api")
    public String livetv_token_auth_api;

    @SerializedName("livetv_top_banner_display")
    public String livetv_top_banner_display;

    @SerializedName("livetv_top_banner_id_admob")
    public String livetv_top_banner_id_admob;

    @SerializedName("livetv_top_banner_id_fb")
    public String livetv_top_banner_id_fb;

    @SerializedName("livetv_top_banner_id_mediation")
    public String livetv_top_banner_id_mediation;

    @SerializedName("livetv_top_banner_preference")
    public String livetv_top_banner_preference;

    /**
     * Three separate stream strings, livetv_url, livetv_url_2g and livetv_url_3g; nothing here
     * picks one.
     */
    @SerializedName("livetv_url")
    public String livetv_url;

    @SerializedName("livetv_url_2g")
    public String livetv_url_2g;

    @SerializedName("livetv_url_3g")
    public String livetv_url_3g;

    /**
     * One string for the whole app, separate from the per-placement _mediation ids.
     */
    @SerializedName("mediation_app_id")
    public String mediation_app_id;

    @SerializedName("morescreen_banner_display")
    public String morescreen_banner_display;

    @SerializedName("notification_vod_url_template")
    public String notification_vod_url_template;

    /**
     * An int like app_version: when the key is absent it reads 0, so a caller using it as a
     * timeout gets zero unless the server sends a value.
     */
    @SerializedName("preroll_adtag_timeout")
    public int preroll_adtag_timeout;

    @SerializedName("privacy_policy_url")
    public String privacy_policy_url;

    /**
     * Radio repeats the live TV pattern with top and bottom banners and an interstitial group, but
     * has no landscape banner or preroll keys.
     */
    @SerializedName("radio_bottom_banner_display")
    public String radio_bottom_banner_display;

    @SerializedName("radio_bottom_banner_id_admob")
    public String radio_bottom_banner_id_admob;

    @SerializedName("radio_bottom_banner_id_fb")
    public String radio_bottom_banner_id_fb;

    @SerializedName("radio_bottom_banner_id_mediation")
    public String radio_bottom_banner_id_mediation;

    @SerializedName("radio_bottom_banner_preference")
    public String radio_bottom_banner_preference;

    @SerializedName("radio_interstitial_back")
    public String radio_interstitial_back;

    @SerializedName("radio_interstitial_id_admob")
    public String radio_interstitial_id_admob;

    @SerializedName("radio_interstitial_id_fb")
    public String radio_interstitial_id_fb;

    @SerializedName("radio_interstitial_id_mediation")
    public String radio_interstitial_id_mediation;

    @SerializedName("radio_interstitial_preference")
    public String radio_interstitial_preference;

    @SerializedName("radio_top_banner_display")
    public String radio_top_banner_display;

    @SerializedName("radio_top_banner_id_admob")
    public String radio_top_banner_id_admob;

    @SerializedName("radio_top_banner_id_fb")
    public String radio_top_banner_id_fb;

    @SerializedName("radio_top_banner_id_mediation")
    public String radio_top_banner_id_mediation;

    @SerializedName("radio_top_banner_preference")
    public String radio_top_banner_preference;

    @SerializedName("radio_url")
    public String radio_url;

    /**
     * Rows come as fixed numbered keys, three titles and three API strings, while rows_count is a
     * separate int. Nothing ties the count to how many numbered pairs are filled, so a count of 4
     * still has only three slots.
     */
    @SerializedName("row_api_1")
    public String row_api_1;

    @SerializedName("row_api_2")
    public String row_api_2;

    @SerializedName("row_api_3")
    public String row_api_3;

    @SerializedName("row_title_1")
    public String row_title_1;

    @SerializedName("row_title_2")
    public String row_title_2;

    @SerializedName("row_title_3")
    public String row_title_3;

    @SerializedName("rows_count")
    public int rows_count;

    @SerializedName("search_api")
    public String search_api;

    @SerializedName("showcase_video_api")
    public String showcase_video_api;

    @SerializedName("showcase_video_display")
    public String showcase_video_display;

    /**
     * Key and field share the spelling interstital, so the JSON must use it exactly for the value
     * to land.
     */
    @SerializedName("videoplay_duration_for_interstital")
    public int videoplay_duration_for_interstital;

    @SerializedName("vod_bottom_banner_display")
    public String vod_bottom_banner_display;

    @SerializedName("vod_bottom_banner_id_admob")
    public String vod_bottom_banner_id_admob;

    @SerializedName("vod_bottom_banner_id_fb")
    public String vod_bottom_banner_id_fb;

    @SerializedName("vod_bottom_banner_id_mediation")
    public String vod_bottom_banner_id_mediation;

    @SerializedName("vod_bottom_banner_preference")
    public String vod_bottom_banner_preference;

    /**
     * Stands alone; the landscape VOD ids and preference use the shorter vod_landscape_banner
     * prefix below.
     */
    @SerializedName("vod_bottom_landscape_banner_display")
    public String vod_bottom_landscape_banner_display;

    @SerializedName("vod_custom_player_banner_ad")
    public String vod_custom_player_banner_ad;

    @SerializedName("vod_custom_player_banner_interval")
    public String vod_custom_player_banner_interval;

    @SerializedName("vod_details")
    public String vod_details;

    @SerializedName("vod_interstitial_back")
    public String vod_interstitial_back;

    @SerializedName("vod_interstitial_id_admob")
    public String vod_interstitial_id_admob;

    @SerializedName("vod_interstitial_id_fb")
    public String vod_interstitial_id_fb;

    @SerializedName("vod_interstitial_id_mediation")
    public String vod_interstitial_id_mediation;

    @SerializedName("vod_interstitial_preference")
    public String vod_interstitial_preference;

    @SerializedName("vod_interstitial_preroll")
    public String vod_interstitial_preroll;

    @SerializedName("vod_landscape_banner_id_admob")
    public String vod_landscape_banner_id_admob;

    @SerializedName("vod_landscape_banner_id_fb")
    public String vod_landscape_banner_id_fb;

    @SerializedName("vod_landscape_banner_id_mediation")
    public String vod_landscape_banner_id_mediation;

    @SerializedName("vod_landscape_banner_preference")
    public String vod_landscape_banner_preference;

    /**
     * An int, while vod_midroll_adtag just below it is a single string rather than the list that
     * the live TV midroll tag uses.
     */
    @SerializedName("vod_midroll_adschedule")
    public int vod_midroll_adschedule;

    @SerializedName("vod_midroll_adtag")
    public String vod_midroll_adtag;

    @SerializedName("vod_preroll_adtag")
    public String vod_preroll_adtag;

    @SerializedName("vod_preroll_interstitial_id_admob")
    public String vod_preroll_interstitial_id_admob;

    @SerializedName("vod_preroll_interstitial_id_fb")
    public String vod_preroll_interstitial_id_fb;

    @SerializedName("vod_preroll_interstitial_id_mediation")
    public String vod_preroll_interstitial_id_mediation;

    @SerializedName("vod_preroll_interstitial_preference")
    public String vod_preroll_interstitial_preference;

    @SerializedName("vod_preroll_rewardedvideo_id_mediation")
    public String vod_preroll_rewardedvideo_id_mediation;

    @SerializedName("vod_top_banner_display")
    public String vod_top_banner_display;

    @SerializedName("vod_top_banner_id_admob")
    public String vod_top_banner_id_admob;

    @SerializedName("vod_top_banner_id_fb")
    public String vod_top_banner_id_fb;

    @SerializedName("vod_top_banner_id_mediation")
    public String vod_top_banner_id_mediation;

    @SerializedName("vod_top_banner_preference")
    public String vod_top_banner_preference;

    /**
     * Plain strings; youtube_streaming is text like the other flags, not a boolean.
     */
    @SerializedName("youtube_id")
    public String youtube_id;

    @SerializedName("youtube_streaming")
    public String youtube_streaming;
}
