/*
 * Every query reads the active NetworkInfo afresh from ConnectivityManager, so results follow the
 * network at the moment of the call and nothing is cached. getMobileClass maps mobile subtypes to
 * a class string. getNetworkClass, isConnectedFast and getNetworkIndex build on that mapping.
 * getStreamUrl turns the class into a stream URL from EvvolinConstants and, like
 * setLiveEventConnectivity, reports it through AppApplication as an analytics event.
 */
package com.evvolin.vidlibrary.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import com.evvolin.vidlibrary.constants.EvvolinConstants;
import com.evvolin.vidlibrary.controller.AppApplication;

/**
 * Network state from the active network: whether it is connected, whether it is Wi-Fi or fast,
 * and its class ("WIFI", "2G", "3G", "4G"), which picks the live stream variant and the video
 * track.
 */
public class Connectivity {

    private static final String TAG = "Connectivity";

    /**
     * These strings are compared with equals throughout the class, so changing one changes what
     * every caller both receives and matches against.
     */
    private static final String WIFI = "WIFI";
    private static final String NETWORK_2G = "2G";
    private static final String NETWORK_3G = "3G";
    private static final String NETWORK_4G = "4G";
    /**
     * A mobile network of a type not listed below.
     */
    private static final String UNKNOWN = "Unknown";
    /**
     * No connected network.
     */
    private static final String NONE = "None";

    /**
     * Only static members, so the class is never instantiated.
     */
    private Connectivity() {

    }

    /**
     * The active network, or null when there is none.
     */
    private static NetworkInfo getNetworkInfo(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing ConnectivityManager is treated the same as no network.
        if (cm == null) {
            return null;
        }
        // Null when no network is active; every caller checks for it.
        return cm.getActiveNetworkInfo();
    }

    public static boolean isConnected(Context context) {
        NetworkInfo info = getNetworkInfo(context);
        // A network that exists but is still connecting counts as not connected.
        return info != null && info.isConnected();
    }

    public static boolean isConnectedWifi(Context context) {
        NetworkInfo info = getNetworkInfo(context);
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    /**
     * Wi-Fi, or a mobile network of the 3G class or better.
     */
    public static boolean isConnectedFast(Context context) {
        NetworkInfo info = getNetworkInfo(context);
        if (info == null || !info.isConnected()) {
            return false;
        }
        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            return true;
        }
        // Any other connected type goes through the subtype mapping as well. A subtype outside the
        // listed cases gives Unknown, so the result is false.
        String networkClass = getMobileClass(info.getSubtype());
        return networkClass.equals(NETWORK_3G) || networkClass.equals(NETWORK_4G);
    }

    /**
     * "WIFI", "2G", "3G" or "4G"; "Unknown" for another mobile type and "None" when not
     * connected. Never null.
     */
    public static String getNetworkClass(Context context) {
        NetworkInfo info = getNetworkInfo(context);
        if (info == null || !info.isConnected()) {
            return NONE;
        }
        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            return WIFI;
        }
        // Only mobile networks get a generation class. Any other connected type, such as Ethernet
        // or Bluetooth, falls through to Unknown.
        if (info.getType() == ConnectivityManager.TYPE_MOBILE) {
            return getMobileClass(info.getSubtype());
        }
        return UNKNOWN;
    }

    /**
     * Class of a TelephonyManager network type. 5G (NR) counts as "4G", the fastest mobile class
     * the players know.
     */
    private static String getMobileClass(int networkType) {
        // NETWORK_TYPE_UNKNOWN and any type missing from these cases go to default.
        switch (networkType) {
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_1xRTT:
            case TelephonyManager.NETWORK_TYPE_IDEN:
            case TelephonyManager.NETWORK_TYPE_GSM:
                return NETWORK_2G;
            case TelephonyManager.NETWORK_TYPE_UMTS:
            case TelephonyManager.NETWORK_TYPE_EVDO_0:
            case TelephonyManager.NETWORK_TYPE_EVDO_A:
            case TelephonyManager.NETWORK_TYPE_HSDPA:
            case TelephonyManager.NETWORK_TYPE_HSUPA:
            case TelephonyManager.NETWORK_TYPE_HSPA:
            case TelephonyManager.NETWORK_TYPE_EVDO_B:
            case TelephonyManager.NETWORK_TYPE_EHRPD:
            case TelephonyManager.NETWORK_TYPE_HSPAP:
            case TelephonyManager.NETWORK_TYPE_TD_SCDMA:
                return NETWORK_3G;
            case TelephonyManager.NETWORK_TYPE_LTE:
            case TelephonyManager.NETWORK_TYPE_IWLAN:
            case TelephonyManager.NETWORK_TYPE_NR:
                return NETWORK_4G;
            default:
                return UNKNOWN;
        }
    }

    /**
     * Index of the video track that suits the network, with the tracks of a group in ascending
     * quality: 0 on 2G, 1 on 3G, 2 on 4G, 3 on Wi-Fi, and 0 otherwise. An index past the group's
     * last track selects none, leaving the player's own choice.
     */
    public static int getNetworkIndex(Context context) {
        String networkClass = getNetworkClass(context);
        // Example: an HSPA network gives class 3G and so index 1. None and Unknown both give 0,
        // the lowest track.
        if (networkClass.equals(NETWORK_3G)) {
            return 1;
        } else if (networkClass.equals(NETWORK_4G)) {
            return 2;
        } else if (networkClass.equals(WIFI)) {
            return 3;
        }
        return 0;
    }

    /**
     * The channel's stream URL for the current network: streamUrl2G on 2G, streamUrl3G on 3G and
     * streamUrl otherwise, falling back to streamUrl when the variant is not set. The network class
     * is also reported to analytics under kind, the event category of the caller ("Live" or
     * "Video").
     */
    public static String getStreamUrl(Context context, String kind) {
        String networkClass = getNetworkClass(context);
        String url;
        // On 4G, Wi-Fi, Unknown and None the main streamUrl is used.
        if (networkClass.equals(NETWORK_2G)) {
            url = EvvolinConstants.streamUrl2G;
        } else if (networkClass.equals(NETWORK_3G)) {
            url = EvvolinConstants.streamUrl3G;
        } else {
            url = EvvolinConstants.streamUrl;
        }
        // The fallback also covers streamUrl2G or streamUrl3G left null or empty in the
        // configuration. streamUrl itself is returned as found, even if null.
        if (url == null || url.isEmpty()) {
            url = EvvolinConstants.streamUrl;
        }
        MyLog.d(TAG, "getStreamUrl: " + kind + " on " + networkClass + " : " + url);
        // The event is sent on every call, so each URL lookup adds one analytics event.
        sendConnectivityEvent(kind, networkClass);
        return url;
    }

    /**
     * Reports the network class under kind for playback whose URL does not depend on the network
     * (a live event or YouTube), as getStreamUrl does for the channel stream.
     */
    public static void setLiveEventConnectivity(Context context, String kind) {
        sendConnectivityEvent(kind, getNetworkClass(context));
    }

    private static void sendConnectivityEvent(String kind, String networkClass) {
        // The caller's kind is the event category and the action is always connectivity. The label
        // is the network class, and the value is always 0.
        AppApplication.getThis().sendGAEvent(kind, "connectivity", networkClass, 0L);
    }
}
