/*
 * Holds three nested models that Gson maps from the JSON keys test1, test2 and test3, each marked
 * with Expose.
 */
package com.evvolin.vidlibrary.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Channel {

    @SerializedName("test1")
    @Expose
    public EvvolinSubModel test1;

    @SerializedName("test2")
    @Expose
    public EvvolinSubModel test2;

    @SerializedName("test3")
    @Expose
    public EvvolinSubModel test3;

    private static final long serialVersionUID = -1249588976128001975L;
}
