/*
 * Two no-argument callbacks, one per outcome of YouTube initialization.
 */
package com.zalnevex.live.controller.api.util;

public interface YouTubeIntializerListener {

    void youTubeFalied();
    void youTubeInitialized();

}
