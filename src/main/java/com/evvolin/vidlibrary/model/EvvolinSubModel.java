/*
 * Holds a flat set of configuration values in private fields, each exposed through a plain getter
 * and setter with no validation, conversion or defaults beyond Java's own. Most values are
 * Strings, including ones whose names read like switches, counts, timeouts or intervals, so any
 * parsing into booleans or numbers happens in the callers. Only app_version,
 * preroll_adtag_timeout, videoplay_duration_for_interstital and vod_midroll_adschedule are int,
 * and three fields are Lists. The fields prefixed livetv, vod and radio mostly repeat one pattern
 * of display, preference and per-provider id values. Implementing Serializable means Java's
 * standard object streams write every one of these non-transient fields, Lists included.
 */
package com.evvolin.vidlibrary.model;

import java.io.Serializable;
import java.util.List;

/**
 * No constructor is declared, so the implicit no-argument one leaves every String and List field
 * null and every int field 0 until a setter runs. Code that builds an instance has to set each
 * value it later reads. Nothing here checks that any field was filled. Java serialization of an
 * instance also needs each List stored in it to be a serializable implementation, since List
 * itself does not extend Serializable.
 */
public class EvvolinSubModel implements Serializable{

    /**
     * One of the four int fields, so it reads 0 rather than null before it is set; that 0 is
     * indistinguishable from an explicit 0.
     */
    private int app_version;
    /**
     * Held as text rather than a boolean, so its meaning rests on whatever strings callers compare
     * it with. When unset it is null, so getForce_update().equals("x") would throw
     * NullPointerException while "x".equals(getForce_update()) returns false; the same applies to
     * every String field here.
     */
    private String force_update;
    private String privacy_policy_url;
    /**
     * Stored verbatim; nothing in this class substitutes into the template, so any placeholders it
     * contains remain for the caller to fill.
     */
    private String notification_vod_url_template;
    /**
     * A String even though the name ends in days, so a caller needing a number must parse it.
     * Integer.parseInt throws NumberFormatException for null, empty or non-numeric text, and that
     * failure would surface at the caller, not here.
     */
    private String enable_notification_message_mi_days;
    /**
     * The homescreen values form one group of display, preference and two provider-specific ids
     * (_admob and _fb), while morescreen has only a display value. This is a smaller version of
     * the per-placement pattern used for livetv, vod and radio further down.
     */
    private String homescreen_banner_display;
    private String morescreen_banner_display;
    private String homescreen_banner_preference;
    private String homescreen_banner_id_admob;
    private String homescreen_banner_id_fb;
    private String app_share_text;
    /**
     * Colour values are kept as raw text; converting them to a colour happens outside this class,
     * so a malformed or null value fails only where it is converted.
     */
    private String color_code;
    private String status_color_code;
    /**
     * Fields ending in _api or _url are plain Strings with no URL parsing or validation here, so a
     * malformed value is accepted by its setter and only fails where a caller opens it.
     */
    private String search_api;
    /**
     * livetv_display is a String like the other _display fields, not a boolean, so callers decide
     * which text values count as on.
     */
    private String livetv_display;
    private String live_event_api;
    private String livetv_title;
    /**
     * channel_name and livetv_title are both free text with no length or format check.
     */
    private String channel_name;
    private String ga_analytics_id;
    /**
     * comscore, comscore_pub_id and comscore_pub_secret are stored side by side as independent
     * Strings; setting one does not set or clear the others, so a caller can see any mix of null
     * and non-null among them.
     */
    private String comscore;
    private String comscore_pub_id;
    private String comscore_pub_secret;
    /**
     * youtube_streaming and youtube_id are a separate pair with the same independence: either may
     * be null while the other is set.
     */
    private String youtube_streaming;
    private String youtube_id;
    /**
     * livetv_token_auth and livetv_token_auth_api are likewise independent; this class does not
     * require the second when the first is set.
     */
    private String livetv_token_auth;
    private String livetv_token_auth_api;
    /**
     * The three livetv_url variants are parallel Strings distinguished only by suffix; this class
     * does not choose among them or fall back from one to another, so selection and fallback when
     * one is null belong to the caller.
     */
    private String livetv_url;
    private String livetv_url_3g;
    private String livetv_url_2g;
    private String radio_url;
    private String live_event_url;
    private String live_event_title;
    /**
     * The preroll adtag fields for livetv, liveevent and vod are single Strings, whereas
     * livetv_midroll_adtag further down is a List<String>. Code reading them has to handle the two
     * shapes differently.
     */
    private String livetv_preroll_adtag;
    private String liveevent_preroll_adtag;
    /**
     * An int with no unit defined in this class. It reads 0 until set, and the setter accepts
     * negative values too, so a caller using it as a timeout has to decide what 0 or a negative
     * number means.
     */
    private int preroll_adtag_timeout;
    private String vod_preroll_adtag;
    /**
     * vod_midroll_adtag is one String, unlike the list-valued livetv_midroll_adtag, so only a
     * single tag value can be held for vod midrolls.
     */
    private String vod_midroll_adtag;

    /**
     * The spelling interstital is repeated in getVideoplay_duration_for_interstital and
     * setVideoplay_duration_for_interstital. A rename has to change the field and both accessors
     * together to keep the bean property name consistent. It is an int with no unit here and
     * defaults to 0.
     */
    private int videoplay_duration_for_interstital;
    /**
     * adbreak_message and error_message are display text held as-is; nothing here trims, formats
     * or localises them.
     */
    private String adbreak_message;
    private String error_message;
    /**
     * adbreak_poll_url is stored like the other URL Strings, with no check that it is present when
     * other adbreak values are.
     */
    private String adbreak_poll_url;

    /**
     * These three livetv flags are Strings, so every check against them is a string comparison in
     * the caller, and a null value must be handled there.
     */
    private String livetv_midroll_enabled;
    private String live_auto_rotate;
    private String livetv_midroll_on_promo_end;

    /**
     * An int here, while the similarly named livetv_midroll_adschedule is a List<List<Double>>.
     * The two schedules cannot be read by the same code, and this one defaults to 0 when never
     * set.
     */
    private int vod_midroll_adschedule;

    /**
     * The custom_player_banner fields pair an ad value with an interval value for livetv and vod;
     * the intervals are Strings, so turning them into a duration is the caller's job. A related
     * custom_player_banner_ad_fading_interval field is declared further down beside its accessors.
     */
    private String livetv_custom_player_banner_ad;
    private String livetv_custom_player_banner_interval;
    private String vod_custom_player_banner_ad;
    private String vod_custom_player_banner_interval;
    /**
     * Eight display fields, one per banner placement: livetv top, bottom and bottom_landscape, vod
     * top, bottom and bottom_landscape, and radio top and bottom. The preference, _admob, _fb and
     * _mediation groups that follow use the same eight placements in the same order.
     */
    private String livetv_top_banner_display;
    private String livetv_bottom_banner_display;
    private String livetv_bottom_landscape_banner_display;
    private String vod_top_banner_display;
    private String vod_bottom_banner_display;
    private String vod_bottom_landscape_banner_display;
    private String radio_top_banner_display;
    private String radio_bottom_banner_display;
    /**
     * In this group and the id groups below, the vod landscape entries are named
     * vod_landscape_..., not vod_bottom_landscape_... as in the display group above. Code that
     * builds these names from parts, or a new field added to the pattern, must use each name
     * exactly as it stands.
     */
    private String livetv_top_banner_preference;
    private String livetv_bottom_banner_preference;
    private String livetv_bottom_landscape_banner_preference;
    private String vod_top_banner_preference;
    private String vod_bottom_banner_preference;
    private String vod_landscape_banner_preference;
    private String radio_top_banner_preference;
    private String radio_bottom_banner_preference;
    /**
     * Placement ids for the _admob variant, one String per placement in the same order as the
     * display fields.
     */
    private String livetv_top_banner_id_admob;
    private String livetv_bottom_banner_id_admob;
    private String livetv_bottom_landscape_banner_id_admob;
    private String vod_top_banner_id_admob;
    private String vod_bottom_banner_id_admob;
    private String vod_landscape_banner_id_admob;
    private String radio_top_banner_id_admob;
    private String radio_bottom_banner_id_admob;
    /**
     * Placement ids for the _fb variant, again one per placement in the same order.
     */
    private String livetv_top_banner_id_fb;
    private String livetv_bottom_banner_id_fb;
    private String livetv_bottom_landscape_banner_id_fb;
    private String vod_top_banner_id_fb;
    private String vod_bottom_banner_id_fb;
    private String vod_landscape_banner_id_fb;
    private String radio_top_banner_id_fb;
    private String radio_bottom_banner_id_fb;
    /**
     * Placement ids for the _mediation variant, completing three parallel id sets. Each set is
     * independent, so any of them may be null while the others are filled.
     */
    private String livetv_top_banner_id_mediation;
    private String livetv_bottom_banner_id_mediation;
    private String livetv_bottom_landscape_banner_id_mediation;
    private String vod_top_banner_id_mediation;
    private String vod_bottom_banner_id_mediation;
    private String vod_landscape_banner_id_mediation;
    private String radio_top_banner_id_mediation;
    private String radio_bottom_banner_id_mediation;
    /**
     * Interstitial switches exist for back and preroll on livetv and vod, but only for back on
     * radio, so there is no radio preroll interstitial field.
     */
    private String livetv_interstitial_back;
    private String livetv_interstitial_preroll;
    private String vod_interstitial_back;
    private String vod_interstitial_preroll;
    private String radio_interstitial_back;
    /**
     * Interstitial preference and id groups each hold five entries in one order: livetv,
     * livetv_preroll, vod, vod_preroll, radio. This mirrors the switches above, with no radio
     * preroll entry.
     */
    private String livetv_interstitial_preference;
    private String livetv_preroll_interstitial_preference;
    private String vod_interstitial_preference;
    private String vod_preroll_interstitial_preference;
    private String radio_interstitial_preference;
    /**
     * _admob interstitial ids, in the five-entry order.
     */
    private String livetv_interstitial_id_admob;
    private String livetv_preroll_interstitial_id_admob;
    private String vod_interstitial_id_admob;
    private String vod_preroll_interstitial_id_admob;
    private String radio_interstitial_id_admob;
    /**
     * _fb interstitial ids, in the same order.
     */
    private String livetv_interstitial_id_fb;
    private String livetv_preroll_interstitial_id_fb;
    private String vod_interstitial_id_fb;
    private String vod_preroll_interstitial_id_fb;
    private String radio_interstitial_id_fb;
    /**
     * _mediation interstitial ids, in the same order.
     */
    private String livetv_interstitial_id_mediation;
    private String livetv_preroll_interstitial_id_mediation;
    private String vod_interstitial_id_mediation;
    private String vod_preroll_interstitial_id_mediation;
    private String radio_interstitial_id_mediation;
    /**
     * Rewarded-video ids exist only in a _mediation variant and only for livetv and vod preroll;
     * there are no _admob or _fb counterparts.
     */
    private String livetv_preroll_rewardedvideo_id_mediation;
    private String vod_preroll_rewardedvideo_id_mediation;
    /**
     * mediation_app_id is a single value shared by name with all the _mediation ids above; nothing
     * here ties them together beyond naming.
     */
    private String mediation_app_id;
    /**
     * A List reference that stays null until set. An empty list and a null list are different
     * states that callers have to tell apart.
     */
    private List<String> livetv_promo_videos;
    /**
     * Unlike the single-String vod and preroll adtags, livetv midroll tags are a list, so any
     * number of entries, including zero or duplicates, can be held.
     */
    private List<String> livetv_midroll_adtag;
    /**
     * A single String whatever its content; nothing in this class splits or parses it.
     */
    private String category_details;

    /**
     * Nested lists with no shape enforced: inner lists may differ in length, be empty, or be null,
     * and because elements are boxed Double, an element may be null. For example, with an inner
     * list [0.0, null], reading get(1) into a primitive double throws NullPointerException on
     * unboxing.
     */
    private List<List<Double>> livetv_midroll_adschedule;

    /**
     * Returns 0 if setApp_version was never called. For example, a check such as installed <
     * getApp_version() is then false for any installed value of 0 or more.
     */
    public int getApp_version() {
        return app_version;
    }

    /**
     * Accepts any int, including 0 and negatives; no range is enforced.
     */
    public void setApp_version(int app_version) {
        this.app_version = app_version;
    }

    /**
     * May return null when unset, so callers should compare with the literal on the left or check
     * for null first.
     */
    public String getForce_update() {
        return force_update;
    }

    public void setForce_update(String force_update) {
        this.force_update = force_update;
    }

    public String getPrivacy_policy_url() {
        return privacy_policy_url;
    }

    public void setPrivacy_policy_url(String privacy_policy_url) {
        this.privacy_policy_url = privacy_policy_url;
    }

    public String getNotification_vod_url_template() {
        return notification_vod_url_template;
    }

    /**
     * Stores the template text unchanged; a later call simply replaces it.
     */
    public void setNotification_vod_url_template(String notification_vod_url_template) {
        this.notification_vod_url_template = notification_vod_url_template;
    }

    public String getEnable_notification_message_mi_days() {
        return enable_notification_message_mi_days;
    }

    public void setEnable_notification_message_mi_days(String enable_notification_message_mi_days) {
        this.enable_notification_message_mi_days = enable_notification_message_mi_days;
    }

    public String getHomescreen_banner_display() {
        return homescreen_banner_display;
    }

    public void setHomescreen_banner_display(String homescreen_banner_display) {
        this.homescreen_banner_display = homescreen_banner_display;
    }

    public String getMorescreen_banner_display() {
        return morescreen_banner_display;
    }

    public void setMorescreen_banner_display(String morescreen_banner_display) {
        this.morescreen_banner_display = morescreen_banner_display;
    }

    public String getHomescreen_banner_preference() {
        return homescreen_banner_preference;
    }

    public void setHomescreen_banner_preference(String homescreen_banner_preference) {
        this.homescreen_banner_preference = homescreen_banner_preference;
    }

    public String getHomescreen_banner_id_admob() {
        return homescreen_banner_id_admob;
    }

    public void setHomescreen_banner_id_admob(String homescreen_banner_id_admob) {
        this.homescreen_banner_id_admob = homescreen_banner_id_admob;
    }

    public String getHomescreen_banner_id_fb() {
        return homescreen_banner_id_fb;
    }

    public void setHomescreen_banner_id_fb(String homescreen_banner_id_fb) {
        this.homescreen_banner_id_fb = homescreen_banner_id_fb;
    }

    /**
     * These accessors sit apart from the category_details field declaration, which has no effect
     * in Java because member order does not change access.
     */
    public String getCategory_details() {
        return category_details;
    }

    public void setCategory_details(String category_details) {
        this.category_details = category_details;
    }

    public String getApp_share_text() {
        return app_share_text;
    }

    public void setApp_share_text(String app_share_text) {
        this.app_share_text = app_share_text;
    }

    public String getColor_code() {
        return color_code;
    }

    public void setColor_code(String color_code) {
        this.color_code = color_code;
    }

    public String getStatus_color_code() {
        return status_color_code;
    }

    public void setStatus_color_code(String status_color_code) {
        this.status_color_code = status_color_code;
    }

    public String getSearch_api() {
        return search_api;
    }

    public void setSearch_api(String search_api) {
        this.search_api = search_api;
    }

    public String getLivetv_display() {
        return livetv_display;
    }

    public void setLivetv_display(String livetv_display) {
        this.livetv_display = livetv_display;
    }

    public String getLive_event_api() {
        return live_event_api;
    }

    public void setLive_event_api(String live_event_api) {
        this.live_event_api = live_event_api;
    }

    public String getLivetv_title() {
        return livetv_title;
    }

    public void setLivetv_title(String livetv_title) {
        this.livetv_title = livetv_title;
    }

    public String getChannel_name() {
        return channel_name;
    }

    public void setChannel_name(String channel_name) {
        this.channel_name = channel_name;
    }

    public String getGa_analytics_id() {
        return ga_analytics_id;
    }

    public void setGa_analytics_id(String ga_analytics_id) {
        this.ga_analytics_id = ga_analytics_id;
    }

    public String getComscore() {
        return comscore;
    }

    public void setComscore(String comscore) {
        this.comscore = comscore;
    }

    public String getComscore_pub_id() {
        return comscore_pub_id;
    }

    public void setComscore_pub_id(String comscore_pub_id) {
        this.comscore_pub_id = comscore_pub_id;
    }

    public String getComscore_pub_secret() {
        return comscore_pub_secret;
    }

    public void setComscore_pub_secret(String comscore_pub_secret) {
        this.comscore_pub_secret = comscore_pub_secret;
    }

    public String getYoutube_streaming() {
        return youtube_streaming;
    }

    public void setYoutube_streaming(String youtube_streaming) {
        this.youtube_streaming = youtube_streaming;
    }

    public String getYoutube_id() {
        return youtube_id;
    }

    public void setYoutube_id(String youtube_id) {
        this.youtube_id = youtube_id;
    }

    public String getLivetv_token_auth() {
        return livetv_token_auth;
    }

    public void setLivetv_token_auth(String livetv_token_auth) {
        this.livetv_token_auth = livetv_token_auth;
    }

    public String getLivetv_token_auth_api() {
        return livetv_token_auth_api;
    }

    public void setLivetv_token_auth_api(String livetv_token_auth_api) {
        this.livetv_token_auth_api = livetv_token_auth_api;
    }

    /**
     * Returns only the base livetv_url; the 3g and 2g variants have their own getters and are
     * never substituted here.
     */
    public String getLivetv_url() {
        return livetv_url;
    }

    public void setLivetv_url(String livetv_url) {
        this.livetv_url = livetv_url;
    }

    public String getLivetv_url_3g() {
        return livetv_url_3g;
    }

    public void setLivetv_url_3g(String livetv_url_3g) {
        this.livetv_url_3g = livetv_url_3g;
    }

    public String getLivetv_url_2g() {
        return livetv_url_2g;
    }

    public void setLivetv_url_2g(String livetv_url_2g) {
        this.livetv_url_2g = livetv_url_2g;
    }

    public String getRadio_url() {
        return radio_url;
    }

    public void setRadio_url(String radio_url) {
        this.radio_url = radio_url;
    }

    public String getLive_event_url() {
        return live_event_url;
    }

    public void setLive_event_url(String live_event_url) {
        this.live_event_url = live_event_url;
    }

    public String getLive_event_title() {
        return live_event_title;
    }

    public void setLive_event_title(String live_event_title) {
        this.live_event_title = live_event_title;
    }

    public String getLivetv_preroll_adtag() {
        return livetv_preroll_adtag;
    }

    public void setLivetv_preroll_adtag(String livetv_preroll_adtag) {
        this.livetv_preroll_adtag = livetv_preroll_adtag;
    }

    public String getVod_preroll_adtag() {
        return vod_preroll_adtag;
    }

    public void setVod_preroll_adtag(String vod_preroll_adtag) {
        this.vod_preroll_adtag = vod_preroll_adtag;
    }

    public String getLiveevent_preroll_adtag() {
        return liveevent_preroll_adtag;
    }

    public void setLiveevent_preroll_adtag(String liveevent_preroll_adtag) {
        this.liveevent_preroll_adtag = liveevent_preroll_adtag;
    }

    /**
     * Returns the stored int unchanged, so an unset timeout reads 0.
     */
    public int getPreroll_adtag_timeout() {
        return preroll_adtag_timeout;
    }

    /**
     * No lower bound is applied; a negative value is stored as given.
     */
    public void setPreroll_adtag_timeout(int preroll_adtag_timeout) {
        this.preroll_adtag_timeout = preroll_adtag_timeout;
    }

    public String getVod_midroll_adtag() {
        return vod_midroll_adtag;
    }

    public void setVod_midroll_adtag(String vod_midroll_adtag) {
        this.vod_midroll_adtag = vod_midroll_adtag;
    }

    public String getLivetv_midroll_enabled() {
        return livetv_midroll_enabled;
    }

    public void setLivetv_midroll_enabled(String livetv_midroll_enabled) {
        this.livetv_midroll_enabled = livetv_midroll_enabled;
    }

    public String getLive_auto_rotate() {
        return live_auto_rotate;
    }

    public void setLive_auto_rotate(String live_auto_rotate) {
        this.live_auto_rotate = live_auto_rotate;
    }

    public String getLivetv_midroll_on_promo_end() {
        return livetv_midroll_on_promo_end;
    }

    public void setLivetv_midroll_on_promo_end(String livetv_midroll_on_promo_end) {
        this.livetv_midroll_on_promo_end = livetv_midroll_on_promo_end;
    }

    /**
     * Returns a single int, unlike getLivetv_midroll_adschedule, which returns nested lists.
     */
    public int getVod_midroll_adschedule() {
        return vod_midroll_adschedule;
    }

    public void setVod_midroll_adschedule(int vod_midroll_adschedule) {
        this.vod_midroll_adschedule = vod_midroll_adschedule;
    }

    public String getAdbreak_poll_url() {
        return adbreak_poll_url;
    }

    public void setAdbreak_poll_url(String adbreak_poll_url) {
        this.adbreak_poll_url = adbreak_poll_url;
    }

    public String getError_message() {
        return error_message;
    }

    public void setError_message(String error_message) {
        this.error_message = error_message;
    }

    /**
     * Keeps the field's spelling, so bean-style property lookups see the name
     * videoplay_duration_for_interstital.
     */
    public int getVideoplay_duration_for_interstital() {
        return videoplay_duration_for_interstital;
    }

    public void setVideoplay_duration_for_interstital(int videoplay_duration_for_interstital) {
        this.videoplay_duration_for_interstital = videoplay_duration_for_interstital;
    }

    public String getAdbreak_message() {
        return adbreak_message;
    }

    public void setAdbreak_message(String adbreak_message) {
        this.adbreak_message = adbreak_message;
    }

    /**
     * These accessors come before their field declaration, which Java allows because a field is
     * visible throughout its class body.
     */
    public String getCustom_player_banner_ad_fading_interval() {
        return custom_player_banner_ad_fading_interval;
    }

    public void setCustom_player_banner_ad_fading_interval(String custom_player_banner_ad_fading_interval) {
        this.custom_player_banner_ad_fading_interval = custom_player_banner_ad_fading_interval;
    }

    /**
     * A String like the other interval fields, so a caller that needs a number must parse it and
     * handle null.
     */
    private String custom_player_banner_ad_fading_interval;

    public String getLivetv_custom_player_banner_ad() {
        return livetv_custom_player_banner_ad;
    }

    public void setLivetv_custom_player_banner_ad(String livetv_custom_player_banner_ad) {
        this.livetv_custom_player_banner_ad = livetv_custom_player_banner_ad;
    }

    /**
     * The interval is returned as text; no parsing happens here.
     */
    public String getLivetv_custom_player_banner_interval() {
        return livetv_custom_player_banner_interval;
    }

    public void setLivetv_custom_player_banner_interval(String livetv_custom_player_banner_interval) {
        this.livetv_custom_player_banner_interval = livetv_custom_player_banner_interval;
    }

    public String getVod_custom_player_banner_ad() {
        return vod_custom_player_banner_ad;
    }

    public void setVod_custom_player_banner_ad(String vod_custom_player_banner_ad) {
        this.vod_custom_player_banner_ad = vod_custom_player_banner_ad;
    }

    public String getVod_custom_player_banner_interval() {
        return vod_custom_player_banner_interval;
    }

    public void setVod_custom_player_banner_interval(String vod_custom_player_banner_interval) {
        this.vod_custom_player_banner_interval = vod_custom_player_banner_interval;
    }

    public String getLivetv_top_banner_display() {
        return livetv_top_banner_display;
    }

    public void setLivetv_top_banner_display(String livetv_top_banner_display) {
        this.livetv_top_banner_display = livetv_top_banner_display;
    }

    public String getLivetv_bottom_banner_display() {
        return livetv_bottom_banner_display;
    }

    public void setLivetv_bottom_banner_display(String livetv_bottom_banner_display) {
        this.livetv_bottom_banner_display = livetv_bottom_banner_display;
    }

    public String getLivetv_bottom_landscape_banner_display() {
        return livetv_bottom_landscape_banner_display;
    }

    public void setLivetv_bottom_landscape_banner_display(String livetv_bottom_landscape_banner_display) {
        this.livetv_bottom_landscape_banner_display = livetv_bottom_landscape_banner_display;
    }

    public String getVod_top_banner_display() {
        return vod_top_banner_display;
    }

    public void setVod_top_banner_display(String vod_top_banner_display) {
        this.vod_top_banner_display = vod_top_banner_display;
    }

    public String getVod_bottom_banner_display() {
        return vod_bottom_banner_display;
    }

    public void setVod_bottom_banner_display(String vod_bottom_banner_display) {
        this.vod_bottom_banner_display = vod_bottom_banner_display;
    }

    public String getVod_bottom_landscape_banner_display() {
        return vod_bottom_landscape_banner_display;
    }

    public void setVod_bottom_landscape_banner_display(String vod_bottom_landscape_banner_display) {
        this.vod_bottom_landscape_banner_display = vod_bottom_landscape_banner_display;
    }

    public String getRadio_top_banner_display() {
        return radio_top_banner_display;
    }

    public void setRadio_top_banner_display(String radio_top_banner_display) {
        this.radio_top_banner_display = radio_top_banner_display;
    }

    public String getRadio_bottom_banner_display() {
        return radio_bottom_banner_display;
    }

    public void setRadio_bottom_banner_display(String radio_bottom_banner_display) {
        this.radio_bottom_banner_display = radio_bottom_banner_display;
    }

    public String getLivetv_top_banner_preference() {
        return livetv_top_banner_preference;
    }

    public void setLivetv_top_banner_preference(String livetv_top_banner_preference) {
        this.livetv_top_banner_preference = livetv_top_banner_preference;
    }

    public String getLivetv_bottom_banner_preference() {
        return livetv_bottom_banner_preference;
    }

    public void setLivetv_bottom_banner_preference(String livetv_bottom_banner_preference) {
        this.livetv_bottom_banner_preference = livetv_bottom_banner_preference;
    }

    public String getLivetv_bottom_landscape_banner_preference() {
        return livetv_bottom_landscape_banner_preference;
    }

    public void setLivetv_bottom_landscape_banner_preference(String livetv_bottom_landscape_banner_preference) {
        this.livetv_bottom_landscape_banner_preference = livetv_bottom_landscape_banner_preference;
    }

    public String getVod_top_banner_preference() {
        return vod_top_banner_preference;
    }

    public void setVod_top_banner_preference(String vod_top_banner_preference) {
        this.vod_top_banner_preference = vod_top_banner_preference;
    }

    public String getVod_bottom_banner_preference() {
        return vod_bottom_banner_preference;
    }

    public void setVod_bottom_banner_preference(String vod_bottom_banner_preference) {
        this.vod_bottom_banner_preference = vod_bottom_banner_preference;
    }

    /**
     * The getter name follows the field's vod_landscape wording, not vod_bottom_landscape, so
     * callers must use this exact name.
     */
    public String getVod_landscape_banner_preference() {
        return vod_landscape_banner_preference;
    }

    public void setVod_landscape_banner_preference(String vod_landscape_banner_preference) {
        this.vod_landscape_banner_preference = vod_landscape_banner_preference;
    }

    public String getRadio_top_banner_preference() {
        return radio_top_banner_preference;
    }

    public void setRadio_top_banner_preference(String radio_top_banner_preference) {
        this.radio_top_banner_preference = radio_top_banner_preference;
    }

    public String getRadio_bottom_banner_preference() {
        return radio_bottom_banner_preference;
    }

    public void setRadio_bottom_banner_preference(String radio_bottom_banner_preference) {
        this.radio_bottom_banner_preference = radio_bottom_banner_preference;
    }

    public String getLivetv_top_banner_id_admob() {
        return livetv_top_banner_id_admob;
    }

    public void setLivetv_top_banner_id_admob(String livetv_top_banner_id_admob) {
        this.livetv_top_banner_id_admob = livetv_top_banner_id_admob;
    }

    public String getLivetv_bottom_banner_id_admob() {
        return livetv_bottom_banner_id_admob;
    }

    public void setLivetv_bottom_banner_id_admob(String livetv_bottom_banner_id_admob) {
        this.livetv_bottom_banner_id_admob = livetv_bottom_banner_id_admob;
    }

    public String getLivetv_bottom_landscape_banner_id_admob() {
        return livetv_bottom_landscape_banner_id_admob;
    }

    public void setLivetv_bottom_landscape_banner_id_admob(String livetv_bottom_landscape_banner_id_admob) {
        this.livetv_bottom_landscape_banner_id_admob = livetv_bottom_landscape_banner_id_admob;
    }

    public String getVod_top_banner_id_admob() {
        return vod_top_banner_id_admob;
    }

    public void setVod_top_banner_id_admob(String vod_top_banner_id_admob) {
        this.vod_top_banner_id_admob = vod_top_banner_id_admob;
    }

    public String getVod_bottom_banner_id_admob() {
        return vod_bottom_banner_id_admob;
    }

    public void setVod_bottom_banner_id_admob(String vod_bottom_banner_id_admob) {
        this.vod_bottom_banner_id_admob = vod_bottom_banner_id_admob;
    }

    public String getVod_landscape_banner_id_admob() {
        return vod_landscape_banner_id_admob;
    }

    public void setVod_landscape_banner_id_admob(String vod_landscape_banner_id_admob) {
        this.vod_landscape_banner_id_admob = vod_landscape_banner_id_admob;
    }

    public String getRadio_top_banner_id_admob() {
        return radio_top_banner_id_admob;
    }

    public void setRadio_top_banner_id_admob(String radio_top_banner_id_admob) {
        this.radio_top_banner_id_admob = radio_top_banner_id_admob;
    }

    public String getRadio_bottom_banner_id_admob() {
        return radio_bottom_banner_id_admob;
    }

    public void setRadio_bottom_banner_id_admob(String radio_bottom_banner_id_admob) {
        this.radio_bottom_banner_id_admob = radio_bottom_banner_id_admob;
    }

    public String getLivetv_top_banner_id_fb() {
        return livetv_top_banner_id_fb;
    }

    public void setLivetv_top_banner_id_fb(String livetv_top_banner_id_fb) {
        this.livetv_top_banner_id_fb = livetv_top_banner_id_fb;
    }

    public String getLivetv_bottom_banner_id_fb() {
        return livetv_bottom_banner_id_fb;
    }

    public void setLivetv_bottom_banner_id_fb(String livetv_bottom_banner_id_fb) {
        this.livetv_bottom_banner_id_fb = livetv_bottom_banner_id_fb;
    }

    public String getLivetv_bottom_landscape_banner_id_fb() {
        return livetv_bottom_landscape_banner_id_fb;
    }

    public void setLivetv_bottom_landscape_banner_id_fb(String livetv_bottom_landscape_banner_id_fb) {
        this.livetv_bottom_landscape_banner_id_fb = livetv_bottom_landscape_banner_id_fb;
    }

    public String getVod_top_banner_id_fb() {
        return vod_top_banner_id_fb;
    }

    public void setVod_top_banner_id_fb(String vod_top_banner_id_fb) {
        this.vod_top_banner_id_fb = vod_top_banner_id_fb;
    }

    public String getVod_bottom_banner_id_fb() {
        return vod_bottom_banner_id_fb;
    }

    public void setVod_bottom_banner_id_fb(String vod_bottom_banner_id_fb) {
        this.vod_bottom_banner_id_fb = vod_bottom_banner_id_fb;
    }

    public String getVod_landscape_banner_id_fb() {
        return vod_landscape_banner_id_fb;
    }

    public void setVod_landscape_banner_id_fb(String vod_landscape_banner_id_fb) {
        this.vod_landscape_banner_id_fb = vod_landscape_banner_id_fb;
    }

    public String getRadio_top_banner_id_fb() {
        return radio_top_banner_id_fb;
    }

    public void setRadio_top_banner_id_fb(String radio_top_banner_id_fb) {
        this.radio_top_banner_id_fb = radio_top_banner_id_fb;
    }

    public String getRadio_bottom_banner_id_fb() {
        return radio_bottom_banner_id_fb;
    }

    public void setRadio_bottom_banner_id_fb(String radio_bottom_banner_id_fb) {
        this.radio_bottom_banner_id_fb = radio_bottom_banner_id_fb;
    }

    public String getLivetv_top_banner_id_mediation() {
        return livetv_top_banner_id_mediation;
    }

    public void setLivetv_top_banner_id_mediation(String livetv_top_banner_id_mediation) {
        this.livetv_top_banner_id_mediation = livetv_top_banner_id_mediation;
    }

    public String getLivetv_bottom_banner_id_mediation() {
        return livetv_bottom_banner_id_mediation;
    }

    public void setLivetv_bottom_banner_id_mediation(String livetv_bottom_banner_id_mediation) {
        this.livetv_bottom_banner_id_mediation = livetv_bottom_banner_id_mediation;
    }

    public String getLivetv_bottom_landscape_banner_id_mediation() {
        return livetv_bottom_landscape_banner_id_mediation;
    }

    public void setLivetv_bottom_landscape_banner_id_mediation(String livetv_bottom_landscape_banner_id_mediation) {
        this.livetv_bottom_landscape_banner_id_mediation = livetv_bottom_landscape_banner_id_mediation;
    }

    public String getVod_top_banner_id_mediation() {
        return vod_top_banner_id_mediation;
    }

    public void setVod_top_banner_id_mediation(String vod_top_banner_id_mediation) {
        this.vod_top_banner_id_mediation = vod_top_banner_id_mediation;
    }

    public String getVod_bottom_banner_id_mediation() {
        return vod_bottom_banner_id_mediation;
    }

    public void setVod_bottom_banner_id_mediation(String vod_bottom_banner_id_mediation) {
        this.vod_bottom_banner_id_mediation = vod_bottom_banner_id_mediation;
    }

    public String getVod_landscape_banner_id_mediation() {
        return vod_landscape_banner_id_mediation;
    }

    public void setVod_landscape_banner_id_mediation(String vod_landscape_banner_id_mediation) {
        this.vod_landscape_banner_id_mediation = vod_landscape_banner_id_mediation;
    }

    public String getRadio_top_banner_id_mediation() {
        return radio_top_banner_id_mediation;
    }

    public void setRadio_top_banner_id_mediation(String radio_top_banner_id_mediation) {
        this.radio_top_banner_id_mediation = radio_top_banner_id_mediation;
    }

    public String getRadio_bottom_banner_id_mediation() {
        return radio_bottom_banner_id_mediation;
    }

    public void setRadio_bottom_banner_id_mediation(String radio_bottom_banner_id_mediation) {
        this.radio_bottom_banner_id_mediation = radio_bottom_banner_id_mediation;
    }

    public String getLivetv_interstitial_back() {
        return livetv_interstitial_back;
    }

    public void setLivetv_interstitial_back(String livetv_interstitial_back) {
        this.livetv_interstitial_back = livetv_interstitial_back;
    }

    public String getLivetv_interstitial_preroll() {
        return livetv_interstitial_preroll;
    }

    public void setLivetv_interstitial_preroll(String livetv_interstitial_preroll) {
        this.livetv_interstitial_preroll = livetv_interstitial_preroll;
    }

    public String getVod_interstitial_back() {
        return vod_interstitial_back;
    }

    public void setVod_interstitial_back(String vod_interstitial_back) {
        this.vod_interstitial_back = vod_interstitial_back;
    }

    public String getVod_interstitial_preroll() {
        return vod_interstitial_preroll;
    }

    public void setVod_interstitial_preroll(String vod_interstitial_preroll) {
        this.vod_interstitial_preroll = vod_interstitial_preroll;
    }

    public String getRadio_interstitial_back() {
        return radio_interstitial_back;
    }

    public void setRadio_interstitial_back(String radio_interstitial_back) {
        this.radio_interstitial_back = radio_interstitial_back;
    }

    public String getLivetv_interstitial_preference() {
        return livetv_interstitial_preference;
    }

    public void setLivetv_interstitial_preference(String livetv_interstitial_preference) {
        this.livetv_interstitial_preference = livetv_interstitial_preference;
    }

    public String getLivetv_preroll_interstitial_preference() {
        return livetv_preroll_interstitial_preference;
    }

    public void setLivetv_preroll_interstitial_preference(String livetv_preroll_interstitial_preference) {
        this.livetv_preroll_interstitial_preference = livetv_preroll_interstitial_preference;
    }

    public String getVod_interstitial_preference() {
        return vod_interstitial_preference;
    }

    public void setVod_interstitial_preference(String vod_interstitial_preference) {
        this.vod_interstitial_preference = vod_interstitial_preference;
    }

    public String getVod_preroll_interstitial_preference() {
        return vod_preroll_interstitial_preference;
    }

    public void setVod_preroll_interstitial_preference(String vod_preroll_interstitial_preference) {
        this.vod_preroll_interstitial_preference = vod_preroll_interstitial_preference;
    }

    public String getRadio_interstitial_preference() {
        return radio_interstitial_preference;
    }

    public void setRadio_interstitial_preference(String radio_interstitial_preference) {
        this.radio_interstitial_preference = radio_interstitial_preference;
    }

    public String getLivetv_interstitial_id_admob() {
        return livetv_interstitial_id_admob;
    }

    public void setLivetv_interstitial_id_admob(String livetv_interstitial_id_admob) {
        this.livetv_interstitial_id_admob = livetv_interstitial_id_admob;
    }

    public String getLivetv_preroll_interstitial_id_admob() {
        return livetv_preroll_interstitial_id_admob;
    }

    public void setLivetv_preroll_interstitial_id_admob(String livetv_preroll_interstitial_id_admob) {
        this.livetv_preroll_interstitial_id_admob = livetv_preroll_interstitial_id_admob;
    }

    public String getVod_interstitial_id_admob() {
        return vod_interstitial_id_admob;
    }

    public void setVod_interstitial_id_admob(String vod_interstitial_id_admob) {
        this.vod_interstitial_id_admob = vod_interstitial_id_admob;
    }

    public String getVod_preroll_interstitial_id_admob() {
        return vod_preroll_interstitial_id_admob;
    }

    public void setVod_preroll_interstitial_id_admob(String vod_preroll_interstitial_id_admob) {
        this.vod_preroll_interstitial_id_admob = vod_preroll_interstitial_id_admob;
    }

    public String getRadio_interstitial_id_admob() {
        return radio_interstitial_id_admob;
    }

    public void setRadio_interstitial_id_admob(String radio_interstitial_id_admob) {
        this.radio_interstitial_id_admob = radio_interstitial_id_admob;
    }

    public String getLivetv_interstitial_id_fb() {
        return livetv_interstitial_id_fb;
    }

    public void setLivetv_interstitial_id_fb(String livetv_interstitial_id_fb) {
        this.livetv_interstitial_id_fb = livetv_interstitial_id_fb;
    }

    public String getLivetv_preroll_interstitial_id_fb() {
        return livetv_preroll_interstitial_id_fb;
    }

    public void setLivetv_preroll_interstitial_id_fb(String livetv_preroll_interstitial_id_fb) {
        this.livetv_preroll_interstitial_id_fb = livetv_preroll_interstitial_id_fb;
    }

    public String getVod_interstitial_id_fb() {
        return vod_interstitial_id_fb;
    }

    public void setVod_interstitial_id_fb(String vod_interstitial_id_fb) {
        this.vod_interstitial_id_fb = vod_interstitial_id_fb;
    }

    public String getVod_preroll_interstitial_id_fb() {
        return vod_preroll_interstitial_id_fb;
    }

    public void setVod_preroll_interstitial_id_fb(String vod_preroll_interstitial_id_fb) {
        this.vod_preroll_interstitial_id_fb = vod_preroll_interstitial_id_fb;
    }

    public String getRadio_interstitial_id_fb() {
        return radio_interstitial_id_fb;
    }

    public void setRadio_interstitial_id_fb(String radio_interstitial_id_fb) {
        this.radio_interstitial_id_fb = radio_interstitial_id_fb;
    }

    public String getLivetv_interstitial_id_mediation() {
        return livetv_interstitial_id_mediation;
    }

    public void setLivetv_interstitial_id_mediation(String livetv_interstitial_id_mediation) {
        this.livetv_interstitial_id_mediation = livetv_interstitial_id_mediation;
    }

    public String getLivetv_preroll_interstitial_id_mediation() {
        return livetv_preroll_interstitial_id_mediation;
    }

    public void setLivetv_preroll_interstitial_id_mediation(String livetv_preroll_interstitial_id_mediation) {
        this.livetv_preroll_interstitial_id_mediation = livetv_preroll_interstitial_id_mediation;
    }

    public String getVod_interstitial_id_mediation() {
        return vod_interstitial_id_mediation;
    }

    public void setVod_interstitial_id_mediation(String vod_interstitial_id_mediation) {
        this.vod_interstitial_id_mediation = vod_interstitial_id_mediation;
    }

    public String getVod_preroll_interstitial_id_mediation() {
        return vod_preroll_interstitial_id_mediation;
    }

    public void setVod_preroll_interstitial_id_mediation(String vod_preroll_interstitial_id_mediation) {
        this.vod_preroll_interstitial_id_mediation = vod_preroll_interstitial_id_mediation;
    }

    public String getRadio_interstitial_id_mediation() {
        return radio_interstitial_id_mediation;
    }

    public void setRadio_interstitial_id_mediation(String radio_interstitial_id_mediation) {
        this.radio_interstitial_id_mediation = radio_interstitial_id_mediation;
    }

    /**
     * Only livetv and vod have rewarded-video getters, and only for mediation.
     */
    public String getLivetv_preroll_rewardedvideo_id_mediation() {
        return livetv_preroll_rewardedvideo_id_mediation;
    }

    public void setLivetv_preroll_rewardedvideo_id_mediation(String livetv_preroll_rewardedvideo_id_mediation) {
        this.livetv_preroll_rewardedvideo_id_mediation = livetv_preroll_rewardedvideo_id_mediation;
    }

    public String getVod_preroll_rewardedvideo_id_mediation() {
        return vod_preroll_rewardedvideo_id_mediation;
    }

    public void setVod_preroll_rewardedvideo_id_mediation(String vod_preroll_rewardedvideo_id_mediation) {
        this.vod_preroll_rewardedvideo_id_mediation = vod_preroll_rewardedvideo_id_mediation;
    }

    public String getMediation_app_id() {
        return mediation_app_id;
    }

    public void setMediation_app_id(String mediation_app_id) {
        this.mediation_app_id = mediation_app_id;
    }

    /**
     * Returns the same List object held in the field, not a copy, so a caller that adds or removes
     * entries changes this object's state. It returns null if the list was never set.
     */
    public List<String> getLivetv_promo_videos() {
        return livetv_promo_videos;
    }

    /**
     * Stores the caller's List reference as-is, so later changes the caller makes to that list
     * show through getLivetv_promo_videos(). Passing null clears the field.
     */
    public void setLivetv_promo_videos(List<String> livetv_promo_videos) {
        this.livetv_promo_videos = livetv_promo_videos;
    }

    /**
     * Returns the live list reference, or null if unset; iterating a null result with a for-each
     * loop throws NullPointerException.
     */
    public List<String> getLivetv_midroll_adtag() {
        return livetv_midroll_adtag;
    }

    /**
     * Keeps the passed reference without copying. If this object is serialized, the list's own
     * implementation must be serializable, or writing the object fails.
     */
    public void setLivetv_midroll_adtag(List<String> livetv_midroll_adtag) {
        this.livetv_midroll_adtag = livetv_midroll_adtag;
    }

    /**
     * Returns the stored outer list directly, so callers can change both it and its inner lists.
     * An empty outer list gives a loop with no iterations, while a null one throws
     * NullPointerException when iterated.
     */
    public List<List<Double>> getLivetv_midroll_adschedule() {
        return livetv_midroll_adschedule;
    }

    /**
     * Stores the outer list reference without checking the inner lists. For example, [[0.0, 30.0],
     * [], null] is accepted exactly as given, and callers must cope with the empty and null inner
     * entries.
     */
    public void setLivetv_midroll_adschedule(List<List<Double>> livetv_midroll_adschedule) {
        this.livetv_midroll_adschedule = livetv_midroll_adschedule;
    }
}
