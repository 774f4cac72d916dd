/*
 * Holds one video's details as parsed by Gson, with each public field filled from the JSON key
 * named in its annotation. Keys missing from the JSON leave the strings null and plays and
 * duration at 0.
 */
package com.zalnevex.live.model;

import com.google.gson.annotations.SerializedName;

public class VideoDetailsSubClass {

    @SerializedName("description")
    public String description;

    @SerializedName("id")
    public String id;

    @SerializedName("plays")
    public int plays;

    @SerializedName("thumbnail_url")
    public String thumbnail_url;

    @SerializedName("title")
    public String title;

    @SerializedName("upload_time")
    public String upload_time;

    @SerializedName("tags")
    public String tags;

    @SerializedName("duration")
    public int duration;

    @SerializedName("video_url")
    public String video_url;
}
