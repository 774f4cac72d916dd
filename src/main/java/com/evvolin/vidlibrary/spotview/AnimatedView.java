/*
 * Moves one view along x by a fraction of a pixel target, so an animator can drive it without
 * knowing the width.
 */
package com.evvolin.vidlibrary.spotview;

import android.content.Context;
import android.view.View;

/**
 * One loading spot. Its horizontal place is xFactor times the target width: 0 at the left edge,
 * 1 at the target, and -1 (SpotView's start value) a whole width to the left, out of sight.
 */
public class AnimatedView extends View {

    private int mTarget;

    public AnimatedView(Context context) {
        super(context);
    }

    public float getXFactor() {
        // A zero target returns 0 instead of dividing; otherwise the result is x over target, so x
        // 150 with target 200 gives 0.75.
        return mTarget == 0 ? 0 : getX() / mTarget;
    }

    /**
     * Set by ObjectAnimator through the "xFactor" property.
     */
    public void setXFactor(float xFactor) {
        // Until setTarget runs, mTarget is 0, and every factor places the view at x 0.
        setX(mTarget * xFactor);
    }

    /**
     * The distance in pixels that xFactor 1 stands for.
     */
    public void setTarget(int target) {
        mTarget = target;
    }
}
