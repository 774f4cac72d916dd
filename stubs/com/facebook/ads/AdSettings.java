// Stand-in for Facebook Audience Network's com.facebook.ads.AdSettings. The served
// audience-network-sdk AAR loads its implementation as a dex at run time, which cannot run on the
// JVM, so this is a plain stand-in: it keeps the test device hashes it is given.
package com.facebook.ads;

import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.Set;

public class AdSettings {

    private static final Set<String> sTestDevices = new LinkedHashSet<>();

    private AdSettings() {
    }

    public static void addTestDevice(String deviceIdHash) {
        // Only stored; unlike the real SDK, no test ads follow from them.
        synchronized (sTestDevices) {
            sTestDevices.add(deviceIdHash);
        }
    }

    public static void addTestDevices(Collection<String> deviceIdHashes) {
        synchronized (sTestDevices) {
            sTestDevices.addAll(deviceIdHashes);
        }
    }
}
