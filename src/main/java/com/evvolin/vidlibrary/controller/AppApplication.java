/*
 * Keeps one shared Google Analytics wrapper for the process. init stores the GoogleAnalytics
 * instance, initAnalytics builds the Tracker from it, and sendGAEvent sends event hits through
 * that tracker. The order matters: getTracker dereferences mAnalytics, so init must run before
 * initAnalytics, and a tracker-less sendGAEvent fails inside its try and is only printed.
 * destroyTracker clears the tracker so the next initAnalytics builds a fresh one. events logs a
 * fixed content view through Answers and does not touch the tracker.
 */
package com.evvolin.vidlibrary.controller;

import android.content.Context;

import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.ContentViewEvent;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.evvolin.vidlibrary.constants.EvvolinConstants;
import com.evvolin.vidlibrary.utils.MyLog;

public class AppApplication {

    private static AppApplication mThis = new AppApplication();
    private GoogleAnalytics mAnalytics;
    private Tracker mTracker;


    private static final String TAG = "AppApplication";

    public static AppApplication getThis() {
        if (null == mThis) {
            mThis = new AppApplication();
        }
        return mThis;
    }

    public static void events() {
        Answers.getInstance().logContentView(new ContentViewEvent()
                .putContentName("Answers setup process super easy!")
                .putContentType("Technical documentation")
                .putContentId("article-350"));
    }

    public void init(final Context context) {
        // Replaces the shared instance, so getThis returns whichever instance was last
        // initialised.
        mThis = this;
        mAnalytics = GoogleAnalytics.getInstance(context);
    }

    public void initAnalytics() {
        MyLog.d(TAG, " Evvolin Analytics id : " + EvvolinConstants.ANALYTICS_ID);
        mTracker = getTracker();
    }

    /**
     * A null mTracker throws here and is caught, so the event is silently dropped.
     */
    public void sendGAEvent(String category, String action, String label, long val) {
        try {
            MyLog.d(TAG, "sendGAEvent :  GA Event id ---> " + EvvolinConstants.ANALYTICS_ID);
            MyLog.d(TAG, "sendGAEvent :  category : " + category + ", action : " + action + ", label : " + label + ", value :  " + val);
            mTracker.send(new HitBuilders.EventBuilder()
                    .setCategory(category)
                    .setAction(action)
                    .setLabel(label)
                    .setValue(val)
                    .build());
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Synchronized so that concurrent first calls create only one tracker.
     */
    private synchronized Tracker getTracker() {
        if (mTracker == null) {
            MyLog.d(TAG, " Evvolin Analytics id getTracker: " +  EvvolinConstants.ANALYTICS_ID);
            mTracker = mAnalytics.newTracker(EvvolinConstants.ANALYTICS_ID);
            // 30*60 = 1800 seconds, so queued hits are dispatched every 30 minutes.
            mAnalytics.setLocalDispatchPeriod(30*60);
            mTracker.enableExceptionReporting(true);
            mTracker.enableAutoActivityTracking(true);

        }
        return mTracker;
    }

    public void destroyTracker() {
        mTracker = null;
    }
}
