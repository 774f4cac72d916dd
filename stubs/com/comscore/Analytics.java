// Stand-in for comScore's com.comscore.Analytics, which is not served here. A plain stand-in,
// nothing is sent over the network: it keeps, in order, every call it got
// ("start", "notifyEnterForeground", "notifyExitForeground", "notifyUxActive", "notifyUxInactive"),
// so a run or a test can see them (getCalls).
package com.comscore;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class Analytics {

    private static final Configuration sConfiguration = new Configuration();
    private static final List<String> sCalls = Collections.synchronizedList(new ArrayList<String>());

    private Analytics() {
    }

    public static Configuration getConfiguration() {
        return sConfiguration;
    }

    public static void start(Context context) {
        sCalls.add("start");
    }

    public static void notifyEnterForeground() {
        sCalls.add("notifyEnterForeground");
    }

    public static void notifyExitForeground() {
        sCalls.add("notifyExitForeground");
    }

    public static void notifyUxActive() {
        sCalls.add("notifyUxActive");
    }

    public static void notifyUxInactive() {
        sCalls.add("notifyUxInactive");
    }

    /** Every call in this process, oldest first (the live list). */
    public static List<String> getCalls() {
        return sCalls;
    }
}
