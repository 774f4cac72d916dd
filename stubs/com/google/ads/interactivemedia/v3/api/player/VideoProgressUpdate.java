// Stand-in for the IMA SDK's VideoProgressUpdate, which is not served here: an ad's progress as
// a VideoAdPlayer reports it. No members: the one caller returns no progress (null).
package com.google.ads.interactivemedia.v3.api.player;

/**
 * IMA's VideoProgressUpdate carries the current time and the duration.
 */
public class VideoProgressUpdate {
}
