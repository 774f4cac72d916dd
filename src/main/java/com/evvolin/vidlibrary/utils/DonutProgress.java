/*
 * A custom View that keeps a 0-100 progress value and draws it in onDraw, in the largest square
 * that fits inside the padding. It draws a faint full ring and, over it, a colored arc whose sweep
 * is proportional to progress. Setters change a paint or the value and call invalidate, so the
 * next frame shows the change.
 */
package com.evvolin.vidlibrary.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A ring that fills clockwise from the top as progress goes from 0 to 100, with the percentage in
 * the middle unless setShowText(false). VodPlayerView animates its "progress" property for the
 * up-next countdown.
 */
public class DonutProgress extends View {

    private static final float MAX = 100f;
    private static final float STROKE_WIDTH_DP = 4f;
    private static final float TEXT_SIZE_SP = 14f;

    private final Paint mFinishedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mUnfinishedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRingRect = new RectF();

    private float mProgress = 0;
    private boolean mShowText = true;

    public DonutProgress(Context context) {
        this(context, null);
    }

    public DonutProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The same dp width serves both rings, so the colored arc exactly covers the track.
        float strokeWidth = Utils.dp2px(getResources(), STROKE_WIDTH_DP);

        mFinishedPaint.setStyle(Paint.Style.STROKE);
        mFinishedPaint.setStrokeWidth(strokeWidth);
        mFinishedPaint.setColor(Color.rgb(66, 145, 241));

        mUnfinishedPaint.setStyle(Paint.Style.STROKE);
        mUnfinishedPaint.setStrokeWidth(strokeWidth);
        mUnfinishedPaint.setColor(Color.argb(96, 204, 204, 204));

        mTextPaint.setColor(Color.WHITE);
        mTextPaint.setTextSize(Utils.sp2px(getResources(), TEXT_SIZE_SP));
        mTextPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setShowText(boolean showText) {
        mShowText = showText;
        invalidate();
    }

    public void setFinishedStrokeColor(int color) {
        mFinishedPaint.setColor(color);
        invalidate();
    }

    /**
     * Kept within 0 to 100.
     */
    public void setProgress(float progress) {
        // Clamping keeps the sweep between 0 and 360 degrees: 150 becomes 100 and -5 becomes 0.
        mProgress = Math.max(0, Math.min(progress, MAX));
        invalidate();
    }

    public float getProgress() {
        return mProgress;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The stroke is centered on the arc's path, so the rect is inset by half its width to keep
        // the ring inside the square.
        float inset = mFinishedPaint.getStrokeWidth() / 2;
        float size = Math.min(getWidth() - getPaddingLeft() - getPaddingRight(),
                getHeight() - getPaddingTop() - getPaddingBottom());
        // The square is centered in the padded area. With a 200x100 area and no padding, size is
        // 100, left is 50 and top is 0.
        float left = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight() - size) / 2;
        float top = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom() - size) / 2;
        mRingRect.set(left + inset, top + inset, left + size - inset, top + size - inset);

        canvas.drawArc(mRingRect, 0, 360, false, mUnfinishedPaint);
        // -90 degrees is twelve o'clock and the sweep runs clockwise: progress 25 gives a 90
        // degree arc to three o'clock.
        canvas.drawArc(mRingRect, -90, mProgress / MAX * 360f, false, mFinishedPaint);

        if (mShowText) {
            // ascent is negative and descent positive, so subtracting half their sum moves the
            // baseline down and centers the glyphs vertically.
            float textY = mRingRect.centerY() - (mTextPaint.descent() + mTextPaint.ascent()) / 2;
            // The label truncates, so 99.9 shows as 99%.
            canvas.drawText((int) mProgress + "%", mRingRect.centerX(), textY, mTextPaint);
        }
    }
}
