// Stand-in for Fabric's io.fabric.sdk.android.Fabric, which is not served here. A plain stand-in,
// nothing is reported anywhere: the first with() sets up the one instance and keeps its kits;
// later calls return that instance unchanged.
package io.fabric.sdk.android;

import android.content.Context;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class Fabric {

    private static Fabric sInstance = null;

    private final List<Kit> mKits;

    private Fabric(Kit[] kits) {
        this.mKits = Collections.unmodifiableList(new ArrayList<>(Arrays.asList(kits)));
    }

    public static synchronized Fabric with(Context context, Kit... kits) {
        if (sInstance == null) {
            // The kits are kept but never started, unlike Fabric, which initializes each kit it is
            // given.
            sInstance = new Fabric(kits);
        }
        return sInstance;
    }
}
