/*
 * Loops a fixed group of animators. play builds an AnimatorSet that runs them together and listens
 * to it. Each end of that set builds and starts a fresh set, unless stop has set the interrupted
 * flag first.
 */
package com.evvolin.vidlibrary.spotview;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;

/**
 * Plays the given animators together and starts them again each time they have all ended, until
 * stop is called.
 */
public class AnimatorPlayer extends AnimatorListenerAdapter {

    private final Animator[] mAnimators;
    private AnimatorSet mAnimatorSet;
    private boolean mInterrupted = false;

    public AnimatorPlayer(Animator[] animators) {
        mAnimators = animators;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // Cancelling a set also ends it, so without this check stop would start a new round at
        // once.
        if (!mInterrupted) {
            animate();
        }
    }

    public void play() {
        mInterrupted = false;
        animate();
    }

    /**
     * Cancels the running round; no further round starts.
     */
    public void stop() {
        mInterrupted = true;
        if (mAnimatorSet != null) {
            mAnimatorSet.cancel();
        }
    }

    private void animate() {
        mAnimatorSet = new AnimatorSet();
        mAnimatorSet.playTogether(mAnimators);
        mAnimatorSet.addListener(this);
        mAnimatorSet.start();
    }
}
