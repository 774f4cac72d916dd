/*
 * One titled list of VideoDetailsSubClass entries, with an optional API string tied to the title.
 */
package com.zalnevex.live.model;

import java.util.LinkedList;

public class SubListItemData {

    private String title, titleApiUrl;
    private LinkedList<VideoDetailsSubClass> list;

    /**
     * Leaves titleApiUrl null; use the three-argument constructor or setTitleApiUrl when the row
     * needs one.
     */
    public SubListItemData(String title, LinkedList<VideoDetailsSubClass> list) {
        this.title = title;
        this.list = list;
    }

    public SubListItemData(String title, String titleApiUrl, LinkedList<VideoDetailsSubClass> list) {
        this.title = title;
        this.titleApiUrl = titleApiUrl;
        this.list = list;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Returns the stored list itself, so changes made through it show up in this object.
     */
    public LinkedList<VideoDetailsSubClass> getList() {
        return list;
    }

    public void setList(LinkedList<VideoDetailsSubClass> list) {
        this.list = list;
    }

    public String getTitleApiUrl() {
        return titleApiUrl;
    }

    public void setTitleApiUrl(String titleApiUrl) {
        this.titleApiUrl = titleApiUrl;
    }
}
