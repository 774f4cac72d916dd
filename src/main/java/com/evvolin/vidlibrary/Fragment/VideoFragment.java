package com.evvolin.vidlibrary.Fragment;

import android.app.Fragment;

/**
 * Fragment for a YouTube pre-roll video. LivePlayerView only declares a field of this type
 * (youtubeprerollvediofragment) and never creates or shows one, so it adds nothing to Fragment.
 */
public class VideoFragment extends Fragment {

}
