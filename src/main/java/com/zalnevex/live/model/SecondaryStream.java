/*
 * Plain Gson model with read-only getters; Gson fills the private fields by reflection from the
 * matching JSON keys.
 */
package com.zalnevex.live.model;

import com.google.gson.annotations.SerializedName;

/**
 * Gson model of the config's live_event_api answer: the secondary (live event) stream. A key that
 * is absent leaves its field null.
 */
public class SecondaryStream {

    @SerializedName("live_event_url")
    private String liveEventUrl;

    @SerializedName("live_event_title")
    private String liveEventTitle;

    /**
     * This JSON key spells liveevent without the underscore the other two keys use, so the
     * annotation is what maps it.
     */
    @SerializedName("liveevent_preroll_adtag")
    private String liveEventPreRollAdTag;

    public String getLiveEventUrl() {
        return liveEventUrl;
    }

    public String getLiveEventTitle() {
        return liveEventTitle;
    }

    public String getLiveEventPreRollAdTag() {
        return liveEventPreRollAdTag;
    }
}
