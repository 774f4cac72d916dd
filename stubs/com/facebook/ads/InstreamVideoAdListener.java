// Stand-in for Facebook Audience Network's com.facebook.ads.InstreamVideoAdListener. The served
// audience-network-sdk AAR loads its implementation as a dex at run time, which cannot run on the
// JVM, so this is a plain stand-in.
package com.facebook.ads;

public interface InstreamVideoAdListener extends AdListener {

    void onAdVideoComplete(Ad ad);
}
