/*
 * Callbacks through which ad managers report a load, a load failure or a click, tagged with
 * network and ad type; AdsPreRollManager always passes a null container.
 */
package com.evvolin.vidlibrary.ads;

import android.view.ViewGroup;

public interface OnAdsManagerListener {

    void onAdLoaded(ViewGroup adsContainer, AdsManager.AdsNetwork netWork, AdsManager.AdsType adsType);

    void onAdFailedToLoad(ViewGroup adsContainer, AdsManager.AdsNetwork netWork, AdsManager.AdsType adsType);

    void onAdClick(ViewGroup adsContainer, AdsManager.AdsNetwork network, AdsManager.AdsType adsType);
}
