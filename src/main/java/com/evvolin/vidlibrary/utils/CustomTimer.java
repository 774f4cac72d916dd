package com.evvolin.vidlibrary.utils;

import java.util.TimerTask;

/**
 * <b><font color="#800000">CLASS</font></b> : <em>CustomTimer</em>.
 *
 */
public class CustomTimer extends TimerTask {

    /**
     * Constructor : CustomTimer.
     * @param listener the listener
     */
    public CustomTimer (OnCustomTimerListener listener) {
        mListener = listener;
    }

    /**
     * <b><font color="#800000">METHOD</font></b> : <em>run</em>.
     * @see java.util.TimerTask#run()
     */
    @Override
    public void run() {
        // Called on the Timer's own background thread, not the UI thread, so onInterval must not
        // touch views directly. A null listener makes each tick a no-op.
        if(mListener != null) {
            mListener.onInterval();
        }
    }

    /**
     * <b><font color="#800000">Interface</font></b> : <em>OnCustomTimerListener</em>.
     */
    public interface OnCustomTimerListener {
        /**
         * <b><font color="#6699FF">METHOD</font></b> : <em>onInterval</em>.
         */
        void onInterval ();
    }

    /**
     * mListener.
     */
    private OnCustomTimerListener mListener = null;
}
