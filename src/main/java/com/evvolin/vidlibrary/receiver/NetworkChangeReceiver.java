/*
 * On any broadcast it is registered for, asks the current LivePlayerView from getThis, if there is
 * one, to update its resolution.
 */
package com.evvolin.vidlibrary.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.evvolin.vidlibrary.player.LivePlayerView;

public class NetworkChangeReceiver extends BroadcastReceiver {

    private static final String TAG = "NetworkChangeReceiver";

    @Override
    public void onReceive(final Context context, final Intent intent) {
        LivePlayerView livePlayerView = LivePlayerView.getThis();
        if (livePlayerView != null) {
            livePlayerView.updateResolution();
        }
    }
}
