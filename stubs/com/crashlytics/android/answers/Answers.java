// Stand-in for Crashlytics Answers' com.crashlytics.android.answers.Answers, which is not served
// here. A plain stand-in, nothing is sent over the network: one instance per process that keeps
// every content view event it is given, in order (getContentViewEvents).
package com.crashlytics.android.answers;

import java.util.ArrayList;
import java.util.List;

import io.fabric.sdk.android.Kit;

public class Answers extends Kit {

    private static Answers sInstance = null;

    private final List<ContentViewEvent> mContentViewEvents = new ArrayList<>();

    private Answers() {
    }

    public static synchronized Answers getInstance() {
        if (sInstance == null) {
            sInstance = new Answers();
        }
        return sInstance;
    }

    public synchronized void logContentView(ContentViewEvent event) {
        mContentViewEvents.add(event);
    }

    /** The events logged so far, oldest first (a copy). */
    public synchronized List<ContentViewEvent> getContentViewEvents() {
        return new ArrayList<>(mContentViewEvents);
    }
}
