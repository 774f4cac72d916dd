// Stand-in for Crashlytics' com.crashlytics.android.Crashlytics kit, which is not served here. A
// plain stand-in: a kit given to Fabric.with; it reports nothing.
package com.crashlytics.android;

import io.fabric.sdk.android.Kit;

public class Crashlytics extends Kit {

    public Crashlytics() {
    }
}
