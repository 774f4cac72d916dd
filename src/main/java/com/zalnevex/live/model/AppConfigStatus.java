/*
 * Holds the app's configuration in a single process-wide instance created when the class loads.
 * Callers fetch it with getInstance and read or write plain fields through getters and setters.
 * Nothing here validates, copies or synchronizes values, so whatever was last set is what every
 * reader sees.
 */
package com.zalnevex.live.model;

import java.util.ArrayList;

public class AppConfigStatus {

    private static final String TAG = AppConfigStatus.class.getSimpleName();
    /**
     * Created eagerly during class initialization, which the JVM performs once, so getInstance
     * never returns null and needs no lock.
     */
    private static AppConfigStatus mInstance = new AppConfigStatus();
    /**
     * All of these start null until set; only channelName has a null guard on read.
     */
    private String searchApi, admobId, facebookAdId, categoryDetails, notificationVodUrlTemplate, enableNotificationMessageMiDays, liveTvThumb, liveTvTitle, liveEventApi;
    private String forceUpdate, privacyPolicyUrl, channelName, appShareText;
    /**
     * Both default to 0 until set. rowCount is stored apart from the row lists, and nothing here
     * keeps it equal to their size.
     */
    private int appVersion, rowCount;
    /**
     * Stored and returned as the same list object, so a caller that mutates a returned list
     * changes the shared configuration.
     */
    private ArrayList<String> rowTitles, rowApiUrls;
    /**
     * Both read false until their setters run.
     */
    private boolean isHomeAdEnabled, isMoreScreenAdEnabled;
    private String bannerAdPreference;

    private AppConfigStatus() {
    }

    public static AppConfigStatus getInstance() {
        return mInstance;
    }

    public String getSearchApi() {
        return searchApi;
    }

    public void setSearchApi(String searchApi) {
        this.searchApi = searchApi;
    }

    public String getCategoryDetails() {
        return categoryDetails;
    }

    public void setCategoryDetails(String categoryDetails) {
        this.categoryDetails = categoryDetails;
    }

    /**
     * Returns only the stored count, which may differ from getRowTitles().size().
     */
    public int getRowCount() {
        return rowCount;
    }

    public void setRowCount(int rowCount) {
        this.rowCount = rowCount;
    }

    public ArrayList<String> getRowTitles() {
        return rowTitles;
    }

    public void setRowTitles(ArrayList<String> rowTitles) {
        this.rowTitles = rowTitles;
    }

    public ArrayList<String> getRowApiUrls() {
        return rowApiUrls;
    }

    public void setRowApiUrls(ArrayList<String> rowApiUrls) {
        this.rowApiUrls = rowApiUrls;
    }

    public int getAppVersion() {
        return appVersion;
    }

    public void setAppVersion(int appVersion) {
        this.appVersion = appVersion;
    }

    /**
     * Kept as text rather than a boolean or number; callers decide how to read it.
     */
    public String getForceUpdate() {
        return forceUpdate;
    }

    public void setForceUpdate(String forceUpdate) {
        this.forceUpdate = forceUpdate;
    }

    public String getPrivacyPolicyUrl() {
        return privacyPolicyUrl;
    }

    public void setPrivacyPolicyUrl(String privacyPolicyUrl) {
        this.privacyPolicyUrl = privacyPolicyUrl;
    }

    /**
     * Unlike the other getters, returns an empty string instead of null when no name was set, so
     * callers can concatenate or compare without a null check.
     */
    public String getChannelName() {
        if (channelName == null) {
            return "";
        }
        return channelName;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public boolean isHomeAdEnabled() {
        return isHomeAdEnabled;
    }

    /**
     * The setter drops the is prefix of the field, giving a bean property named homeAdEnabled.
     */
    public void setHomeAdEnabled(boolean homeAdEnabled) {
        isHomeAdEnabled = homeAdEnabled;
    }

    public boolean isMoreScreenAdEnabled() {
        return isMoreScreenAdEnabled;
    }

    public void setMoreScreenAdEnabled(boolean moreScreenAdEnabled) {
        isMoreScreenAdEnabled = moreScreenAdEnabled;
    }

    public String getAdmobId() {
        return admobId;
    }

    public void setAdmobId(String admobId) {
        this.admobId = admobId;
    }

    public String getFacebookAdId() {
        return facebookAdId;
    }

    public void setFacebookAdId(String facebookAdId) {
        this.facebookAdId = facebookAdId;
    }

    public String getBannerAdPreference() {
        return bannerAdPreference;
    }

    public void setBannerAdPreference(String bannerAdPreference) {
        this.bannerAdPreference = bannerAdPreference;
    }

    public String getNotificationVodUrlTemplate() {
        return notificationVodUrlTemplate;
    }


    public void setNotificationVodUrlTemplate(String notificationVodUrlTemplate) {
        this.notificationVodUrlTemplate = notificationVodUrlTemplate;
    }

    public String getEnableNotificationMessageMiDays() {
        return enableNotificationMessageMiDays;
    }

    public void setEnableNotificationMessageMiDays(String enableNotificationMessageMiDays) {
        this.enableNotificationMessageMiDays = enableNotificationMessageMiDays;
    }

    public String getLiveTvThumb() {
        return liveTvThumb;
    }

    public void setLiveTvThumb(String liveTvThumb) {
        this.liveTvThumb = liveTvThumb;
    }

    public String getLiveTvTitle() {
        return liveTvTitle;
    }

    public void setLiveTvTitle(String liveTvTitle) {
        this.liveTvTitle = liveTvTitle;
    }

    public String getLiveEventApi() {
        return liveEventApi;
    }

    public void setLiveEventApi(String liveEventApi) {
        this.liveEventApi = liveEventApi;
    }

    public String getAppShareText() {
        return appShareText;
    }

    public void setAppShareText(String appShareText) {
        this.appShareText = appShareText;
    }
}
