package com.evvolin.vidlibrary.spotview;

import android.view.animation.Interpolator;

/**
 * Interpolator that moves quickly at both ends and slows down
 * ("hesitates") around the middle.
 */
public class HesitateInterpolator implements Interpolator {

    private static double POW = 0.5;

    public HesitateInterpolator() {

    }

    public float getInterpolation(float x) {
        // Square root on each half. 0.125 maps to 0.25, 0.5 to 0.5 and 0.875 to 0.75.
        if (x < 0.5)
            return (float) Math.pow((x * 2f), POW) * 0.5f;
        return ((-0.5f * (float) Math.pow(((1 - x) * 2), POW)) + 1f);
    }

}
