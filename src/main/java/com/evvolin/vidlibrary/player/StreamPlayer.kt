/*
 * Plays a content stream and a separate ad stream in two ExoPlayerManager instances, each shown in
 * its own FrameLayout stacked inside a caller-supplied container. load or loadPromo attaches the
 * views, registers content listeners, rebuilds the AdPlayerController and starts content. Ad
 * callbacks then decide which container is visible and pause or resume content. The flags
 * mIsPreRollAds and mIsPause are shared by these callbacks and decide whether content may play
 * while an ad is pending. Both listener setters must run before load, because the lateinit
 * listeners are read from callbacks.
 */
package com.evvolin.vidlibrary.player

import android.content.Context
import android.net.Uri
import android.view.SurfaceView
import android.view.View
import android.widget.FrameLayout

import com.github.aakira.playermanager.DataSourceCreator
import com.github.aakira.playermanager.ExoPlayerManager
import com.github.aakira.playermanager.ima.AdPlayerController
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.ui.SimpleExoPlayerView
import com.google.android.exoplayer2.util.Util

class StreamPlayer(context: Context, container: FrameLayout) {

    /**
     * Two separate managers keep the ad stream on its own surface, so the content source is never
     * replaced by an ad.
     */
    private val mPlayer = ExoPlayerManager(context)
    private val mAdsPlayer = ExoPlayerManager(context)
    private val TAG = StreamPlayer::class.java.simpleName
    private var mContext: Context? = null
    private var mPlayerView: SimpleExoPlayerView? = null
    private var mAdsPlayerView: SimpleExoPlayerView? = null

    private var mContainer: FrameLayout? = null
    private var mLivePlayerContainer: FrameLayout? = null
    private var mAdsPlayerContainer: FrameLayout? = null

    private var mAdPlayerController: AdPlayerController? = null

    /**
     * While true, the content state listener pauses content as soon as it wants to play, and
     * video-size changes are ignored; ad completion or ad error clears it.
     */
    private var mIsPreRollAds = false
    /**
     * Set only through setIsPause; read when an ad starts, to pause it at once, and when an ad
     * completes, to skip resuming content.
     */
    private var mIsPause = false
    private var mIsAdPause = false
    private var mIsStop = false

    /**
     * Assigned by load, loadPromo or updatePromo; calling startStream or setDataSource first
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var mStreamType: StreamType
    private lateinit var mStreamUrl: String
    private lateinit var mLiveListener: OnLiveStreamListener
    private lateinit var mAdsPlayerListener: OnAdsListener

    init {
        mContext = context
        mPlayerView = SimpleExoPlayerView(mContext)
        mAdsPlayerView = SimpleExoPlayerView(mContext)
        mContainer = container
        mLivePlayerContainer = FrameLayout(mContext!!)
        mAdsPlayerContainer = FrameLayout(mContext!!)
    }

    fun load(url: String, adsUrl: String?, streamType: StreamType) {
        mStreamType = streamType
        mStreamUrl = url
        mPlayerView!!.hideController()
        // Re-hides the controller whenever its visibility changes, so playback controls never stay
        // on screen.
        mPlayerView!!.setControllerVisibilityListener { mPlayerView!!.hideController() }
        mAdsPlayerView!!.hideController()
        mAdsPlayerView!!.setControllerVisibilityListener { mAdsPlayerView!!.hideController() }
        mLivePlayerContainer!!.removeAllViews()
        mLivePlayerContainer!!.addView(mPlayerView)

        mAdsPlayerContainer!!.removeAllViews()
        mAdsPlayerContainer!!.addView(mAdsPlayerView)

        // Removing before adding lets load run repeatedly without adding the containers twice, and
        // fixes their order: the ads container is added last so it sits above the live one.
        mContainer!!.removeView(mLivePlayerContainer)
        mContainer!!.removeView(mAdsPlayerContainer)
        mContainer!!.addView(mLivePlayerContainer)
        mContainer!!.addView(mAdsPlayerContainer)
        mContainer!!.visibility = View.VISIBLE
        mPlayer.injectView(mPlayerView!!)

        setListener()
        updateAdsController(adsUrl)
        updateZOrder()
        startStream()
    }

    /**
     * Same sequence as load except the outer container's visibility is left unchanged.
     */
    fun loadPromo(url: String, adsUrl: String?, streamType: StreamType) {
        mStreamType = streamType
        mStreamUrl = url
        mPlayerView!!.hideController()
        mPlayerView!!.setControllerVisibilityListener { mPlayerView!!.hideController() }
        mAdsPlayerView!!.hideController()
        mAdsPlayerView!!.setControllerVisibilityListener { mAdsPlayerView!!.hideController() }
        mLivePlayerContainer!!.removeAllViews()
        mLivePlayerContainer!!.addView(mPlayerView)

        mAdsPlayerContainer!!.removeAllViews()
        mAdsPlayerContainer!!.addView(mAdsPlayerView)

        mContainer!!.removeView(mLivePlayerContainer)
        mContainer!!.removeView(mAdsPlayerContainer)
        mContainer!!.addView(mLivePlayerContainer)
        mContainer!!.addView(mAdsPlayerContainer)
        mPlayer.injectView(mPlayerView!!)

        setListener()
        updateAdsController(adsUrl)
        updateZOrder()
        startStream()
    }

    /**
     * Builds a fresh controller for each load; an earlier one is destroyed first so two
     * controllers never drive mAdsPlayer. A null or empty adsUrl still creates the controller but
     * requests no ad.
     */
    private fun updateAdsController(adsUrl: String?) {
        if (mAdPlayerController != null) {
            mAdPlayerController?.destroy()
            mAdPlayerController = null
        }
        mAdPlayerController = AdPlayerController.Builder(
                mContext!!,
                mAdsPlayerView!!,
                mContainer!!,
                "us",
                Util.getUserAgent(mContext!!, "UserAgent"),
                mAdsPlayer)
                .create()

        mAdPlayerController?.setListener(mAdsListener)
        // On ad error, content becomes visible again and the pre-roll hold is lifted, so the
        // content state listener stops pausing playback.
        mAdPlayerController?.addAdErrorListener { event ->
            updatePlayerContainer(false)
            mIsPreRollAds = false
            mAdsPlayerListener.onAdError()
        }
        mAdPlayerController?.setPreRollAds(mIsPreRollAds)
        // When a pre-roll is expected, the ads container is shown before any ad loads, hiding the
        // content container from the start.
        updatePlayerContainer(mIsPreRollAds)

        if (!(adsUrl == null || adsUrl.isEmpty())) {
            mAdPlayerController?.requestAndPlayAds(adsUrl)
        }
    }

    /**
     * The ad surface is marked as a media overlay so it draws above the content surface. The casts
     * require both views to render through a SurfaceView.
     */
    private fun updateZOrder() {
        (mPlayerView!!.videoSurfaceView as SurfaceView).setZOrderMediaOverlay(false)
        (mAdsPlayerView!!.videoSurfaceView as SurfaceView).setZOrderMediaOverlay(true)
    }

    fun startStream() {
        setDataSource(mStreamType, mStreamUrl)
        mPlayer.play()
    }

    /**
     * Switches content without rebuilding views or listeners; the ad controller is rebuilt only
     * after content has already been told to play.
     */
    fun updatePromo(url: String, adsUrl: String?, streamType: StreamType) {
        mStreamType = streamType
        mStreamUrl = url
        updateZOrder()
        setDataSource(mStreamType, mStreamUrl)
        mPlayer.prepare(true, false)
        mPlayer.play()
        updateAdsController(adsUrl)
    }

    fun setPreRollAds(isPreRollAds: Boolean) {
        mIsPreRollAds = isPreRollAds
        if (mAdPlayerController != null)
            mAdPlayerController?.setPreRollAds(mIsPreRollAds)
    }

    fun setLiveStreamListener(listener: OnLiveStreamListener) {
        mLiveListener = listener
    }

    fun setOnAdListener(listener: OnAdsListener) {
        mAdsPlayerListener = listener
    }

    /**
     * File URLs become a plain Uri, while Mp4 and HLS go through UrlBuilder with the user agent;
     * the builder is created even for File, where it goes unused.
     */
    fun setDataSource(streamType: StreamType, url: String) {
        val userAgent = Util.getUserAgent(mContext!!, "UserAgent")
        val builder = DataSourceCreator.UrlBuilder(url, userAgent)
        when (streamType) {
            StreamType.File -> {
                val uri = Uri.parse(url)
                mPlayer.setExtractorMediaSource(uri)
            }
            StreamType.Mp4 -> mPlayer.setExtractorMediaSource(builder.build())
            StreamType.HLS -> mPlayer.setHlsSource(builder.build())
        }

    }

    fun setListener() {

        // Reports the error, then prepares the same source again.
        mPlayer.addOnPlayerErrorListener {
            mLiveListener.contentPlayerError()
            mPlayer.prepare(true, false)
        }
        // A size change means content frames are arriving. Outside a pre-roll, this is the point
        // where the content container is shown and the ad surface hidden.
        mPlayer.addOnVideoSizeChangedListener { width, height, _, _ ->
            if (!mIsPreRollAds) {
                updatePlayerContainer(false)
                hideAdsContentPlayer()
                mLiveListener.contentVideoSizeChanged(width, height)
            }
        }
        mPlayer.addOnStateChangedListener { playWhenReady, playbackState ->
            if (playWhenReady && mIsPreRollAds)
                mPlayer.pause()
            mLiveListener.onVideoStateChanged(playWhenReady, playbackState)
        }
    }

    fun pauseHidePlayer() {
        hideContentPlayer()
        mPlayer.pause()
    }

    fun pausePlayer() {
        mPlayer.pause()
    }

    fun pause() {
        mAdsPlayer.pause()
        mPlayer.pause()
    }

    fun stop() {
        mPlayer.stop()
        mAdsPlayer.stop()
    }

    /**
     * Seeking to C.TIME_UNSET moves to the default position, which for a live stream jumps to the
     * live edge.
     */
    fun showContentPlayerLive() {
        showContentPlayer()
        // An unset time seeks to the default position
        mPlayer.seekTo(C.TIME_UNSET)
        mPlayer.play()

    }

    fun seekTo(pos: Long) {
        mPlayer.seekTo(pos)
        mPlayer.play()
    }

    fun resumeShowPlayer() {
        showContentPlayer()
        mPlayer.play()

    }

    fun releasePlayer() {
        mLivePlayerContainer!!.removeAllViews()
        mPlayer.release()
    }

    fun pauseHideAds() {
        hideAdsContentPlayer()
        mAdsPlayer.pause()
        mIsAdPause = true
    }

    fun pauseAds() {
        mAdsPlayer.pause()
        mIsAdPause = true
    }

    fun playAds() {
        showAdsContentPlayer()
        mAdsPlayer.play()
        mIsAdPause = false
    }

    fun releaseAds() {
        mAdsPlayerContainer!!.removeAllViews()
        mAdsPlayer.stop()
        mAdsPlayer.release()
    }

    /**
     * Hides both surfaces, then releases the ad player before the content player, then signals
     * completion to the ad controller.
     */
    fun release() {
        hideAdsContentPlayer()
        hideContentPlayer()
        releaseAds()
        releasePlayer()
        stop()
        mAdPlayerController?.completeAd()
    }

    /**
     * Clears the pre-roll hold and swaps back to the content container. Content resumes only if
     * the caller has not marked the player paused through setIsPause.
     */
    fun afterAdsComplete() {
        mIsPreRollAds = false
        updatePlayerContainer(false)
        hideAdsContentPlayer()
        showContentPlayer()
        if (!mIsPause)
            resumeShowPlayer()
    }

    fun requestAds(adsUrl: String) {
        mAdPlayerController?.requestAndPlayAds(adsUrl)
    }

    fun startAds() {
        mAdPlayerController?.startAds()
    }

    /**
     * For example, true leaves the ads container VISIBLE and the live one INVISIBLE. INVISIBLE
     * rather than GONE keeps both containers' layout size.
     */
    fun updatePlayerContainer(isAdsEnable: Boolean) {
        if (isAdsEnable) {
            mAdsPlayerContainer!!.visibility = View.VISIBLE
            mLivePlayerContainer!!.visibility = View.INVISIBLE
        } else {
            mAdsPlayerContainer!!.visibility = View.INVISIBLE
            mLivePlayerContainer!!.visibility = View.VISIBLE
        }
    }


    /**
     * Hides only the video surface; the container's visibility is untouched.
     */
    fun hideContentPlayer() {
        mPlayerView!!.videoSurfaceView.visibility = View.INVISIBLE
    }

    fun isContentPlayerHide(): Boolean {
        // True for both INVISIBLE and GONE.
        return mPlayerView!!.videoSurfaceView.visibility != View.VISIBLE
    }

    fun showContentPlayer() {
        mPlayerView!!.videoSurfaceView.visibility = View.VISIBLE
    }

    fun hideAdsContentPlayer() {
        mAdsPlayerView!!.videoSurfaceView.visibility = View.INVISIBLE
    }

    fun showAdsContentPlayer() {
        mAdsPlayerView!!.videoSurfaceView.visibility = View.VISIBLE
    }

    fun onPause() {
        pauseHidePlayer()
        pauseHideAds()
    }

    fun onResume() {
        resumeShowPlayer()
        playAds()
    }

    /**
     * Bridges controller callbacks to mAdsPlayerListener and switches the visible player.
     */
    private val mAdsListener = object : AdPlayerController.OnAdsPlayerListener {
        override fun adsLoad() {
            mAdsPlayerListener.onAdLoaded()
        }

        // Shows the ads container, pauses and hides content, and shows the ad surface. If the
        // caller has marked the player paused, the ad is paused immediately.
        override fun adsStart() {
            mAdsPlayerListener.onAdStart()
            updatePlayerContainer(true)
            pauseHidePlayer()
            showAdsContentPlayer()
            if (mIsPause)
                pauseAds()
        }

        override fun adsComplete() {
            mAdsPlayerListener.onAdEnd()
            afterAdsComplete()
        }

        override fun adsSkip() {
            mAdsPlayerListener.onAdSkipped()
        }

        // Only lifts the pre-roll hold; the container switch on error happens in the listener
        // added in updateAdsController.
        override fun adsError() {
            mIsPreRollAds = false
        }
    }

    fun isPlaying(): Boolean {
        return mPlayer.isPlaying
    }

    fun isAdsPlaying(): Boolean {
        return mAdsPlayer.isPlaying
    }

    fun getDuration(): Long {
        // Throws if the manager has not created its player yet.
        return mPlayer.player!!.duration
    }

    /**
     * Returns null instead of throwing when no player exists.
     */
    fun getBufferPercentage() = mPlayer.player?.bufferedPercentage

    fun getCurrentPosition(): Long {
        return mPlayer.player!!.currentPosition
    }

    fun isAdsPause(): Boolean {
        return mIsAdPause
    }

    fun setAdStop(isStop: Boolean) {
        mIsStop = isStop
    }

    fun getDefaultTrackSelector(): DefaultTrackSelector {
        return mPlayer.defaultTrackSelector
    }

    fun getSimplePlayer(): SimpleExoPlayer {
        return mPlayer.player!!
    }

    interface OnLiveStreamListener {
        fun contentPlayerError()
        fun liveStarted()
        fun contentVideoSizeChanged(width: Int, height: Int)
        fun onVideoStateChanged(playWhenReady: Boolean, playbackState: Int)
    }

    interface OnAdsListener {

        fun onAdFirstQuartile()

        fun onVideoStateChanged(state: Int)

        fun onAdLoaded()

        fun onAdStart()

        fun onAdError()

        fun adPlayerError()

        fun onAdEnd()

        fun onAdSkipped()
    }


    /**
     * File is passed to Uri.parse directly, while HLS and Mp4 are built with the user agent.
     */
    enum class StreamType {
        HLS,
        File,
        Mp4
    }

    fun setIsPause(isPause: Boolean) {
        mIsPause = isPause
    }


}
