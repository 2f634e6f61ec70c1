/*
 * Plays one media file at a time, muted, inside a view that toggles play and pause on a single tap
 * and keeps its own time labels and waveform progress bar. initMediaPlayer releases any previous
 * player, builds a new one bound to the PlayerView and prepares the file's URI. The player's state
 * callbacks then call play() and pause(), which report to the registered
 * OnPlaybackStateChangeListener and swap the overlay. Hiding the overlay starts a progress loop on
 * the view's handler that posts itself again, and showing the overlay cancels it. clear() or
 * detaching from the window releases the player.
 */
package com.synetra.videomaster.presentation.views

import android.content.Context
import android.net.Uri
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.RelativeLayout

import androidx.core.view.GestureDetectorCompat

import com.synetra.media.FileInfo
import com.synetra.videomaster.databinding.ContentExoplayerBinding
import com.synetra.videomaster.models.WaveAnalyzeData
import com.synetra.videomaster.presentation.views.audiowave.OnProgressListener
import com.synetra.videomaster.utils.invisible
import com.synetra.videomaster.utils.show
import com.synetra.videomaster.utils.visible
import androidx.media3.common.C
import androidx.media3.exoplayer.DefaultLoadControl
import androidx.media3.exoplayer.DefaultRenderersFactory
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.exoplayer.SimpleExoPlayer
import androidx.media3.common.AudioAttributes
import androidx.media3.exoplayer.source.ProgressiveMediaSource
import androidx.media3.exoplayer.trackselection.AdaptiveTrackSelection
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector
import androidx.media3.exoplayer.upstream.DefaultBandwidthMeter
import androidx.media3.datasource.DefaultDataSourceFactory
import androidx.media3.common.util.Util
import androidx.media3.common.MediaItem
import androidx.media3.ui.PlayerView
import com.google.firebase.crashlytics.FirebaseCrashlytics

import java.util.Locale
import java.util.concurrent.TimeUnit

import kotlin.math.roundToLong

import timber.log.Timber

class ExoPlayerContentView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : RelativeLayout(context, attrs, defStyle) {

    /**
     * The inflated root is added as a child during construction, so every binding view exists
     * before any method runs.
     */
    private val binding = ContentExoplayerBinding.inflate(LayoutInflater.from(context)).also {
        addView(it.root)
    }

    /**
     * This is null before the first initMediaPlayer and after every release; each method guards it
     * with ?. or let, so calls made then do nothing or return defaults.
     */
    private var mediaPlayer: SimpleExoPlayer? = null
    /**
     * Holds the last playWhenReady across a release, so the next player built by initMediaPlayer
     * starts in the same play or pause state; it stays false until a player has been released.
     */
    private var shouldAutoPlay = false
    private val bandwidthMeter = DefaultBandwidthMeter.Builder(context)
    /**
     * Holds the last position in milliseconds read by getCurrentPosition, which the progress loop
     * uses; clear() resets it to 0.
     */
    private var currentPosition = 0
    private var playbackListener: OnPlaybackStateChangeListener? = null
    private val eventControlListener = EventControl()
    /**
     * Length in milliseconds, copied from the player when it reaches STATE_READY; it stays 0
     * before that.
     */
    var duration = 0
        private set

    private val mediaDataSourceFactory = DefaultDataSourceFactory(
        context, Util.getUserAgent(context, "AudioFixMediaPlayer"), bandwidthMeter.build()
    )

    fun initMediaPlayer(
        mediaFile: FileInfo,
        analyzeData: WaveAnalyzeData,
        playbackStateChangeListener: OnPlaybackStateChangeListener
    ) {
        // The waveform is loaded before the player is set up, so the visualizer has data when the
        // progress loop starts.
        binding.playerVisualizer.setScaledData(analyzeData.overviewWave)
        initMediaPlayer(mediaFile, playbackStateChangeListener)
    }

    fun setOnProgressListener(onProgressListener: OnProgressListener) {
        binding.playerVisualizer.setOnProgressListener(onProgressListener)
    }

    fun initMediaPlayer(
        mediaFile: FileInfo,
        playbackStateChangeListener: OnPlaybackStateChangeListener
    ) {
        Timber.d("initMediaPlayer: Called")
        playbackListener = playbackStateChangeListener
        // Formats the file's length in milliseconds as minutes:seconds, for example 125000 ms
        // gives 2 minutes and 125 - 120 = 5 seconds, "02:05"; minutes do not wrap at an hour, so
        // 3700000 ms shows "61:40".
        mediaFile.duration.let {
            binding.endDuration.text = String.format(
                Locale.getDefault(), "%02d:%02d",
                TimeUnit.MILLISECONDS.toMinutes(it),
                TimeUnit.MILLISECONDS.toSeconds(it) - TimeUnit.MINUTES.toSeconds(
                    TimeUnit.MILLISECONDS.toMinutes(it)
                )
            )
        }


        val gestureDetector = GestureDetectorCompat(
            context,
            object : GestureDetector.SimpleOnGestureListener() {
                override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
                    Timber.d("onSingleTapConfirmed")
                    // Toggling is decided by playWhenReady through isPlaying(), not by whether
                    // audio is actually playing, so a tap while buffering still pauses.
                    if (isPlaying()) {
                        pause()
                    } else {
                        play()
                    }

                    return true
                }
            }
        )

        binding.videoPlayerView.apply {
            // Every touch goes to the gesture detector, so a single tap is handled here instead of
            // by the PlayerView.
            setOnTouchListener { _, event -> gestureDetector.onTouchEvent(event) }
            controllerAutoShow = false

            setControllerVisibilityListener(PlayerView.ControllerVisibilityListener { visibility ->
                Timber.d("onVisibilityChange $visibility${View.GONE}")
                // Whenever the built-in controller changes visibility while this view passes
                // visible(), it is hidden again, leaving the overlay from showMediaControls as the
                // only control.
                if (this@ExoPlayerContentView.visible()) {
                    hideController()
                }
            })
        }

        // Releasing first keeps a single player and listener registration, and stores the old
        // playWhenReady in shouldAutoPlay before the new player reads it.
        releaseMediaPlayer()
        val trackSelectionFactory = AdaptiveTrackSelection.Factory()
        mediaPlayer = SimpleExoPlayer.Builder(
            context,
            DefaultRenderersFactory(context)
        ).setTrackSelector(DefaultTrackSelector(context, trackSelectionFactory)).setLoadControl(
            DefaultLoadControl()
        ).build().apply {
            binding.videoPlayerView.player = this
            playWhenReady = shouldAutoPlay
            addListener(eventControlListener)
        }

        val videoPathUri = Uri.parse(mediaFile.uri)
        Timber.d("Play: $videoPathUri")

        // A separate data source factory with its own user-agent string loads the file
        // progressively from its URI.
        val mediaSource =
        ProgressiveMediaSource.Factory(
            DefaultDataSourceFactory(context, "audiofix-exoplayer")
        ).createMediaSource(MediaItem.fromUri(videoPathUri))

        mediaPlayer?.run {
            setAudioAttributes(
                AudioAttributes.Builder()
                    .setUsage(Util.getAudioUsageForStreamType(C.STREAM_TYPE_MUSIC))
                    .setContentType(Util.getAudioContentTypeForStreamType(C.STREAM_TYPE_MUSIC))
                    .build(),
                true
            )
            // Playback is muted; nothing in this class raises the volume again.
            volume = 0f
            // Resets the position to the start while keeping the player's state.
            prepare(mediaSource, true, false)
        }

    }

    private fun releaseMediaPlayer() {
        Timber.d("releaseMediaPlayer: Called")
        // Showing the controls also cancels any pending progress update, so the loop cannot run
        // against a released player.
        showMediaControls()
        mediaPlayer?.apply {
            try {
                stop()
                shouldAutoPlay = playWhenReady
                removeListener(eventControlListener)
                release()
            } catch (e: Exception) {
                // Failures during teardown are only reported; the field is still cleared below.
                FirebaseCrashlytics.getInstance().recordException(e)
                e.printStackTrace()
            }
        }
        mediaPlayer = null
    }

    private fun isPlaying(): Boolean {
        Timber.d("isPlaying: Called")
        return mediaPlayer?.let {
            try {
                it.playWhenReady
            } catch (e: IllegalStateException) {
                FirebaseCrashlytics.getInstance().recordException(e)
                Timber.d("IllegalStateException on isPlaying()")
                // Returning null here falls through to the elvis operator, so any error reads as
                // not playing.
                null
            }
        } ?: false
    }

    fun play() {
        Timber.d("start: Called")
        mediaPlayer?.let {
            it.playWhenReady = true
            playbackListener?.setPlayState(true)
            // Hiding the controls schedules the first progress update, which then repeats every
            // 250 ms.
            hideMediaControls()
        }
    }

    fun pause() {
        Timber.d("pause: Called")
        mediaPlayer?.let {
            // pause only acts when play was requested, so the STATE_READY callback with
            // playWhenReady false leaves the overlay, listener and loop as they are.
            if (it.playWhenReady) {
                it.playWhenReady = false
                playbackListener?.setPlayState(false)
                showMediaControls()
            }
        }
    }

    fun getCurrentPosition(): Int {
        mediaPlayer?.let {
            // A failed read returns 0 without overwriting the cached position.
            currentPosition = try {
                it.currentPosition.toInt()
            } catch (e: IllegalStateException) {
                Timber.e(e, "IllegalStateException on getCurrentPosition")
                return 0
            }
            return currentPosition
        }
        return 0
    }

    fun seekTo(pos: Float) {
        Timber.d("seekTo: Called $pos")
        mediaPlayer?.let {
            // The listener gets the unrounded value and the player the rounded one in
            // milliseconds, for example 1234.6 becomes 1235.
            playbackListener?.setNewPositionState(pos.toDouble())
            it.seekTo(pos.roundToLong())
        }
    }

    private fun onCompletion() {
        Timber.d("onCompletion")
        // Tells the listener playback stopped and shows the overlay, which ends the progress loop.
        playbackListener?.setStopState()
        showMediaControls()
    }

    fun clear() {
        Timber.d("clear: Called")
        releaseMediaPlayer()
        currentPosition = 0
    }

    override fun onDetachedFromWindow() {
        Timber.d("onDetachedFromWindow: Called")
        // clear() already cancels the progress loop through showMediaControls; the later
        // removeCallbacks repeats it after super.
        clear()
        playbackListener?.setStopState()
        super.onDetachedFromWindow()
        handler?.removeCallbacks(updateProgressRunnable)
    }

    private var updateProgressAction: () -> Unit = {
        try {
            // Called for its side effect of refreshing currentPosition, which the lines below
            // read.
            getCurrentPosition()
            binding.startDuration.text =
                String.format(
                    Locale.getDefault(), "%02d:%02d",
                    TimeUnit.MILLISECONDS.toMinutes(currentPosition.toLong()),
                    TimeUnit.MILLISECONDS.toSeconds(currentPosition.toLong()) -
                            TimeUnit.MINUTES.toSeconds(
                                TimeUnit.MILLISECONDS.toMinutes(
                                    currentPosition.toLong()
                                )
                            )
                )

            // For example 30000 ms of 120000 ms gives 0.25 and a progress of 25; before
            // STATE_READY duration is 0, so the float division yields NaN or infinity instead of
            // throwing.
            val progress = currentPosition.toFloat() / duration
            binding.playerVisualizer.setProgress((progress * 100).toInt())

            // Posts itself again, so the loop runs until showMediaControls or detach removes the
            // shared runnable.
            handler?.postDelayed(updateProgressRunnable, 250)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    // One shared instance, so that removeCallbacks can cancel a pending update
    private val updateProgressRunnable = Runnable { updateProgressAction() }

    private fun showMediaControls() {
        binding.transparentBg.show()
        binding.playPauseIcon.show()
        handler?.removeCallbacks(updateProgressRunnable)
    }

    private fun hideMediaControls() {
        binding.transparentBg.invisible()
        binding.playPauseIcon.invisible()
        // The end label is refreshed from the player's duration, which may differ from the file
        // metadata shown at init.
        binding.endDuration.text =
            String.format(
                Locale.getDefault(),
                "%02d:%02d",
                TimeUnit.MILLISECONDS.toMinutes(duration.toLong()),
                TimeUnit.MILLISECONDS.toSeconds(duration.toLong()) -
                        TimeUnit.MINUTES.toSeconds(
                            TimeUnit.MILLISECONDS.toMinutes(
                                duration.toLong()
                            )
                        )
            )
        // The short first delay starts the progress loop; later runs use 250 ms.
        handler?.postDelayed(updateProgressRunnable, 100)
    }

    private inner class EventControl : Player.Listener {
        override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
            super.onPlayerStateChanged(playWhenReady, playbackState)

            mediaPlayer?.let {
                when (playbackState) {
                    Player.STATE_READY -> {
                        duration = it.duration.toInt()
                        // Mirrors the requested state into the overlay and listener each time the
                        // player becomes ready, including after a seek.
                        if (playWhenReady) play() else pause()
                    }
                    Player.STATE_ENDED -> {
                        onCompletion()
                        // After completion the player is rewound and paused, so the next tap plays
                        // from the start.
                        it.seekTo(0)
                        it.playWhenReady = false
                    }
                    else -> {
                    }
                }
            }
        }

        override fun onPlayerError(error: PlaybackException) {
            super.onPlayerError(error)
            // Playback errors are only logged; the player is not released or retried here.
            Timber.d("what = ${error.errorCode}, error = $error")
        }
    }

    /**
     * Callbacks from this view to its owner: seek target, play or pause, and stop at completion or
     * detach.
     */
    interface OnPlaybackStateChangeListener {
        fun setNewPositionState(position: Double)
        fun setPlayState(play: Boolean)
        fun setStopState()
    }

}
