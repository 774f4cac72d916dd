/*
 * Carries one video's title, URL, id and thumbnail URL; the values are set in the constructor and
 * then only read through getters, and the class can go through Java serialization.
 */
package com.evvolin.vidlibrary.model;

import java.io.Serializable;

public class VodInfo implements Serializable {

    private String title;
    private String url;
    private String videoId;
    private String thumbnailUrl;

    public VodInfo(String title, String url, String videoId,String thumbnailUrl) {
        this.title = title;
        this.url = url;
        this.videoId = videoId;
        this.thumbnailUrl = thumbnailUrl;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public String getVideoId() {
        return videoId;
    }

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }

    /**
     * Builds a readable dump of all four fields, with each value quoted, for logging or debugging.
     */
    @Override
    public String toString() {
        return "VodInfo{" +
                "title='" + title + '\'' +
                ", url='" + url + '\'' +
                ", videoId='" + videoId + '\'' +
                ", thumbnailUrl='" + thumbnailUrl + '\'' +
                '}';
    }
}
