/*
 * Pairs a list of poster items with a list of titled sub-lists, all built from
 * VideoDetailsSubClass entries, through plain getters and setters; both lists stay null until set.
 */
package com.zalnevex.live.model;

import java.util.LinkedList;

public class ListItemData {

    private LinkedList<VideoDetailsSubClass> posterImages;
    private LinkedList<SubListItemData> subListItemData;

    public LinkedList<VideoDetailsSubClass> getPosterImages() {
        return posterImages;
    }

    public void setPosterImages(LinkedList<VideoDetailsSubClass> posterImages) {
        this.posterImages = posterImages;
    }

    public LinkedList<SubListItemData> getSubListItemData() {
        return subListItemData;
    }

    public void setSubListItemData(LinkedList<SubListItemData> subListItemData) {
        this.subListItemData = subListItemData;
    }
}
