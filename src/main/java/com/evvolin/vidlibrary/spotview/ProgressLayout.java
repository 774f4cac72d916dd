/*
 * A FrameLayout whose constructors all lead into init, which reads the spot count from the Dialog
 * styleable attributes and falls back to five. SpotView asks for that count to decide how many
 * animated spots to add as children.
 */
package com.evvolin.vidlibrary.spotview;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.evvolin.vidlibrary.R;

/**
 * Container for the progress spots; reads the spot count from XML attributes.
 */
public class ProgressLayout extends FrameLayout {

    /**
     * Used when neither the XML nor a style gives a spot count.
     */
    private static final int DEFAULT_COUNT = 5;

    private int spotsCount;

    public ProgressLayout(Context context) {
        this(context, null);
    }

    public ProgressLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ProgressLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs, defStyleAttr, 0);
    }

    /**
     * Only callable on API 21 and above, where the four-argument FrameLayout constructor exists.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public ProgressLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Read XML attrs and store the settings locally.
     */
    private void init(AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        // Resolves values from the XML attrs first, then the default style attribute, then the
        // default style resource, so a theme or style can also set the count.
        TypedArray typedArray = getContext().getTheme().obtainStyledAttributes(attrs, R.styleable.Dialog, defStyleAttr, defStyleRes);
        spotsCount = typedArray.getInt(R.styleable.Dialog_DialogSpotCount, DEFAULT_COUNT);
        // Frees the TypedArray for reuse; this must happen after the value has been read.
        typedArray.recycle();
    }

    public int getSpotsCount() {
        return spotsCount;
    }
}
