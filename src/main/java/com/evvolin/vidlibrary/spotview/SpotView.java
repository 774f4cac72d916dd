/*
 * Drives a progress indicator of dots that slide across a ProgressLayout, shared through a lazily
 * created singleton. init must run first: it looks up the holder and layout, sizes the spot array
 * from the layout's spot count, and adds one AnimatedView per spot. showSpotView then builds a
 * fresh set of staggered animators, plays them through AnimatorPlayer and shows the holder.
 * stopSpotView stops them and hides it, and isVisible reads the holder's visibility.
 */
package com.evvolin.vidlibrary.spotview;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.FrameLayout;

import com.evvolin.vidlibrary.R;

public class SpotView {
    /**
     * Length in milliseconds of one spot's pass from xFactor 0 to 1.
     */
    private static final int DURATION = 1500;
    private static final int DELAY = 150;
    private static SpotView mThis = null;
    private ProgressLayout mPlProgress;
    private AnimatedView[] mSpots;
    private int mSize;
    private AnimatorPlayer mAnimator;
    SharedPreferences mPrefs = null;
    private FrameLayout mFlMainHolder;

    public static SpotView getThis() {
        if (mThis == null) {
            mThis = new SpotView();
        }
        return mThis;
    }

    public void initProgress(ProgressLayout progress, Context context) {
        mSize = progress.getSpotsCount();
        mSpots = new AnimatedView[mSize];
        int spotDimen = context.getResources().getDimensionPixelSize(R.dimen.spot_view_size);
        int progressWidth = context.getResources().getDimensionPixelSize(R.dimen.progress_width);
        for (int i = 0; i < mSpots.length; i++) {
            AnimatedView spot = new AnimatedView(context);
            spot.setBackgroundResource(R.drawable.dmax_spots_spot);
            spot.setTarget(progressWidth);
            // -1 lies outside the 0 to 1 range the animators use, so it is the spot's value before
            // any animation has run.
            spot.setXFactor(-1f);
            progress.addView(spot, spotDimen, spotDimen);
            mSpots[i] = spot;
        }
    }

    private Animator[] createAnimations() {
        // Sized by mSize, which matches mSpots.length once the spots have been set up.
        Animator[] animators = new Animator[mSize];
        for (int i = 0; i < mSpots.length; i++) {
            // Create animation.
            Animator animator = ObjectAnimator.ofFloat(mSpots[i], "xFactor", 0f, 1f);
            animator.setDuration(DURATION);
            animator.setInterpolator(new HesitateInterpolator());
            // Spot i starts i * 150 ms later; with five spots they start at 0, 150, 300, 450 and
            // 600 ms, so the dots trail each other.
            animator.setStartDelay(i * DELAY);
            // Add as an animation to perform.
            animators[i] = animator;
        }

        return animators;
    }

    public void init(Context context, View v) {
        mFlMainHolder = v.findViewById(R.id.altvFlSpotViewHolder);
        mPlProgress = v.findViewById(R.id.altPlSpotView);
        mSize = mPlProgress.getSpotsCount();
        mPrefs = context.getApplicationContext().getSharedPreferences("AOP_PREFS", Context.MODE_PRIVATE);
        mSpots = new AnimatedView[mSize];
        int spotDimen = context.getResources().getDimensionPixelSize(R.dimen.spot_view_size);
        int progressWidth = context.getResources().getDimensionPixelSize(R.dimen.progress_width);
        for (int i = 0; i < mSpots.length; i++) {
            AnimatedView spot = new AnimatedView(context);
            spot.setBackgroundResource(R.drawable.dmax_spots_spot);
            spot.setTarget(progressWidth);
            spot.setXFactor(-1f);
            mPlProgress.addView(spot, spotDimen, spotDimen);
            mSpots[i] = spot;
        }
    }

    public void showSpotView() {
        // Stopping first keeps repeated calls from leaving a second set of animators running.
        stopSpotView();
        mAnimator = new AnimatorPlayer(createAnimations());
        mFlMainHolder.setVisibility(View.VISIBLE);
        mAnimator.play();
    }

    public void stopSpotView() {
        if (mAnimator != null) {
            mAnimator.stop();
            mAnimator = null;
            // The holder is only hidden when an animation was running, so calling this before any
            // show leaves the visibility unchanged.
            mFlMainHolder.setVisibility(View.GONE);
        }
    }

    public boolean isVisible() {
        if (mFlMainHolder.getVisibility() == View.VISIBLE) {
            return true;
        } else return false;
    }
}
