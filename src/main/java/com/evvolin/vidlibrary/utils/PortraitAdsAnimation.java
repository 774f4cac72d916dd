package com.evvolin.vidlibrary.utils;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.view.animation.LinearInterpolator;

/**
 * <b><font color="#800000">CLASS</font></b> : <em>PortraitAdsAnimation</em>.
 */

public class PortraitAdsAnimation {

    /**
     * mValueAnimator.
     */
    private ValueAnimator mValueAnimator = null;

    /**
     * mListener.
     */
    private OnAnimationListener mListener = null;

    public PortraitAdsAnimation(final OnAnimationListener listener) {
        mListener = listener;
    }

    /**
     * <b><font color="#800000">METHOD</font></b> : <em>init</em>. int animation param
     * @param start,int value.
     * @param end, int value.
     */
    public void init(final int start, final int end) {
        // Each init replaces the animator. One of the init overloads must run before start or
        // stop, which both dereference it.
        mValueAnimator = ValueAnimator.ofInt(start, end);
    }

    /**
     * <b><font color="#800000">METHOD</font></b> : <em>init</em>. float animation param
     * @param start,float value.
     * @param end, float value.
     */
    public void init(final float start, final float end) {
        // With this overload getAnimatedValue yields a Float in onUpdate; with the int overload it
        // yields an Integer.
        mValueAnimator = ValueAnimator.ofFloat(start, end);
    }

    /**
     * <b><font color="#800000">METHOD</font></b> : <em>start</em>.
     * @param durationInMilliSeconds, durationInMilliSeconds.
     */
    public void start(final int durationInMilliSeconds) {

        mValueAnimator.setInterpolator(new LinearInterpolator());
        mValueAnimator.setDuration(durationInMilliSeconds);

        // The listeners of an earlier start are dropped, so each callback comes once even when
        // start is called twice without init in between.
        mValueAnimator.removeAllUpdateListeners();
        mValueAnimator.removeAllListeners();
        mValueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

            @Override
            public void onAnimationUpdate(final ValueAnimator animation) {

                if(mListener != null) {
                    mListener.onUpdate(animation);
                }
            }
        });

        mValueAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(final Animator animator) {
                if(mListener != null) {
                    mListener.start();
                }
            }

            @Override
            public void onAnimationEnd(final Animator animator) {
                if(mListener != null) {
                    mListener.completed();
                }
            }

            @Override
            public void onAnimationCancel(final Animator animator) {

            }

            @Override
            public void onAnimationRepeat(final Animator animator) {

            }
        });

        mValueAnimator.start();
    }

    /**
     * <b><font color="#800000">METHOD</font></b> : <em>stop</em>.
     */
    public void stop() {
        mValueAnimator.cancel();
    }

    /**
     * Listener.
     */
    public interface OnAnimationListener {
        /**
         * <b><font ></font></b> : <em> onUpdate </em>.
         * @param animation the animator.
         */
        void onUpdate(ValueAnimator animation);

        /**
         * <b><font ></font></b> : <em> start </em>.
         */
        void start ();

        /**
         * <b><font ></font></b> : <em> completed </em>.
         */
        void completed();
    }
}
