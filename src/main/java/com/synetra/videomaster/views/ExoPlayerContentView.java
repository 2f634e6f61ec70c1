/*
 * Wraps an ExoPlayer instance in an inflated layout that plays one local media file muted, shows
 * elapsed and total time labels and drives an audio waveform progress bar. Callers first call
 * initMediaPlayer, which releases any earlier player, builds a new one and prepares it without
 * starting playback. Single taps on the video then toggle play and pause. The player's state
 * callbacks in EventControl feed play, pause and completion back into the overlay and into
 * OnPlaybackStateChangeListener. While playing, a Handler loop polls the position to update the
 * label and waveform, and showing the overlay again stops that loop.
 */
package com.synetra.videomaster.views;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.Log;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.view.GestureDetectorCompat;

import com.synetra.videomaster.R;
import com.synetra.videomaster.models.MediaFile;
import com.synetra.videomaster.models.WaveAnalyzeData;
import com.synetra.videomaster.views.audiowave.AudioWaveView;
import com.synetra.videomaster.views.audiowave.OnProgressListener;
import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.audio.AudioAttributes;
import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.ui.PlayerControlView;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.upstream.BandwidthMeter;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.util.Util;

import java.util.Locale;
import java.util.concurrent.TimeUnit;

public class ExoPlayerContentView extends RelativeLayout  {

    private final String TAG = this.getClass().getSimpleName();

    /**
     * Null before initMediaPlayer and after release; play, pause, seekTo and the position getters
     * all do nothing or return defaults while it is null.
     */
    private SimpleExoPlayer mediaPlayer = null;
    private AudioWaveView playervisualizer;

    private String videoPath;

    private OnPlaybackStateChangeListener playbackStateChangeListener;
    private TextView startDuration, endDuration;
    private ImageView play_pause_icon;
    private View transparent_bg;

    private PlayerView exo_video_player_view;

    /**
     * Duration in milliseconds, cached from the player each time it reaches STATE_READY; it stays
     * 0 until then.
     */
    private int videoDuration;
    /**
     * Created on the thread that constructs the view, so the progress runnable runs on that
     * thread's looper.
     */
    private Handler mHandler = new Handler();

    /**
     * Last position read by getCurrentPosition, which the progress runnable formats instead of
     * querying the player twice.
     */
    private int currentPosition;
    /**
     * Starts false and is later overwritten with the old player's play-when-ready flag on release,
     * so a second initMediaPlayer call keeps the previous playing state.
     */
    private boolean shouldAutoPlay;

    private BandwidthMeter bandwidthMeter;
    private DataSource.Factory mediaDataSourceFactory;
    private DefaultTrackSelector trackSelector;

    private OnProgressListener onProgressListener;

    /**
     * Receives play/pause changes, seek targets in milliseconds, and stop on completion or detach;
     * play, pause and seekTo call it without a null check.
     */
    public interface OnPlaybackStateChangeListener {
        void setPlayState(boolean isPlay);

        void setNewPositionState(double value);

        void setStopState();
    }

    public ExoPlayerContentView(Context context) {
        super(context);
        init();
    }

    public ExoPlayerContentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ExoPlayerContentView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public ExoPlayerContentView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    /**
     * Shared by every constructor; it inflates the layout into this view, so the child lookups
     * below depend on content_exoplayer defining those ids.
     */
    private void init() {
        Log.d(TAG, "init: Called");

        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.content_exoplayer, this);

        exo_video_player_view = findViewById(R.id.video_texture_view);

        playervisualizer = findViewById(R.id.playervisualizer);
        startDuration = findViewById(R.id.startDuration);
        endDuration = findViewById(R.id.endDuration);
        transparent_bg = findViewById(R.id.transparent_bg);
        play_pause_icon = findViewById(R.id.play_pause_icon);

        shouldAutoPlay = false;
        bandwidthMeter = new DefaultBandwidthMeter();
        mediaDataSourceFactory = new DefaultDataSourceFactory(getContext(), Util.getUserAgent(getContext(), "AudioFixMediaPlayer"));
    }

    public void initMediaPlayer(MediaFile mediaFile, WaveAnalyzeData waveAnalyzeData, OnPlaybackStateChangeListener onPlaybackStateChangeListener) {
        // The waveform data is set before the player is built, so the visualizer has content
        // before the first progress update.
        playervisualizer.setScaledData(waveAnalyzeData.getOverviewWave());
        initMediaPlayer(mediaFile, onPlaybackStateChangeListener);
    }

    public void setOnProgressListener(OnProgressListener onProgressListener) {
        this.onProgressListener = onProgressListener;
        // Also passed straight to the waveform view, so that view reports its own progress events
        // to the caller.
        playervisualizer.setOnProgressListener(onProgressListener);
    }

    public void initMediaPlayer(MediaFile videoFile, OnPlaybackStateChangeListener onPlaybackStateChangeListener) {
        Log.d(TAG, "initMediaPlayer: Called");

        videoPath = videoFile.getOriginalFile().getAbsolutePath();
        playbackStateChangeListener = onPlaybackStateChangeListener;

        long millis = videoFile.getDuration();

        // Minutes are not wrapped at 60 and seconds are the remainder: 125000 ms gives 2 minutes
        // and 125-120=5 seconds, shown as "02:05"; 3725000 ms shows as "62:05".
        endDuration.setText(String.format(Locale.getDefault(), "%02d:%02d",
                TimeUnit.MILLISECONDS.toMinutes(millis),
                TimeUnit.MILLISECONDS.toSeconds(millis) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millis))));

        final GestureDetectorCompat gestureDetectorCompat = new GestureDetectorCompat(getContext(), new GestureDetector.SimpleOnGestureListener()
        {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent event)
            {
                Log.i(TAG, "onSingleTapConfirmed");

                // Toggles on the play-when-ready flag, so a tap during buffering counts as playing
                // and pauses.
                if (isPlaying()){
                    pause();
                }
                else {
                    play();
                }
                return true;
            }
        });

        exo_video_player_view.setOnTouchListener(new OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {

                // Every touch event goes to the detector, and its result becomes this listener's
                // result.
                return gestureDetectorCompat.onTouchEvent(event);
            }
        });

        exo_video_player_view.setControllerAutoShow(false);
        // Together with setControllerAutoShow(false), this hides the built-in controller whenever
        // it becomes visible, so only this view's overlay is used for control.
        exo_video_player_view.setControllerVisibilityListener(new PlayerControlView.VisibilityListener() {
            @Override
            public void onVisibilityChange(int visibility) {
                Log.i(TAG, "onVisibilityChange " + visibility+"8");
                if (visibility == View.VISIBLE) {
                    exo_video_player_view.hideController();
                }
            }
        });

        // Initialize mediaplayer
        releaseMediaPlayer();

        AdaptiveTrackSelection.Factory adaptiveTrackSelectionFactory = new AdaptiveTrackSelection.Factory(bandwidthMeter);
        trackSelector = new DefaultTrackSelector(adaptiveTrackSelectionFactory);
        mediaPlayer = ExoPlayerFactory.newSimpleInstance(getContext());

        // Bind player view
        exo_video_player_view.setPlayer(mediaPlayer);

        // Set Properties
        mediaPlayer.setPlayWhenReady(shouldAutoPlay);
        // The same EventControl instance is added to each new player and removed in
        // releaseMediaPlayer.
        mediaPlayer.addListener(eventControlListener);

        ExtractorMediaSource.Factory mediaSourceFactory = new ExtractorMediaSource.Factory(
                new DefaultDataSourceFactory(getContext(), "audiofix-exoplayer"));
        ExtractorMediaSource mediaSource = mediaSourceFactory.createMediaSource(Uri.parse(videoPath));

        final int usage = Util.getAudioUsageForStreamType(C.STREAM_TYPE_MUSIC);
        final int contentType = Util.getAudioContentTypeForStreamType(C.STREAM_TYPE_MUSIC);

        AudioAttributes audioAttributes = new AudioAttributes.Builder()
                .setUsage(usage)
                .setContentType(contentType)
                .build();

        mediaPlayer.setAudioAttributes(audioAttributes);
        // The player is muted even though its audio attributes are set for music.
        mediaPlayer.setVolume(0f);

        // Prepare the player with the source
        mediaPlayer.prepare(mediaSource, true, false);
    }


    private EventControl eventControlListener = new EventControl();

    private class EventControl extends Player.DefaultEventListener {

        @Override
        public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
            super.onPlayerStateChanged(playWhenReady, playbackState);

            // READY can arrive more than once, for example after a seek or rebuffering, and each
            // time the duration is re-read and the overlay is synced. With play-when-ready false,
            // pause() does nothing because its guard fails.
            if (playbackState == Player.STATE_READY) {

                videoDuration = (int)mediaPlayer.getDuration();

                if (playWhenReady) {
                    play();
                } else {
                    pause();
                }
            } else if (playbackState == Player.STATE_ENDED) {

                // Completion first notifies the listener and stops the progress loop. The seek and
                // the flag reset then leave the player paused at the start, so the next tap
                // replays from zero.
                onCompletion();
                mediaPlayer.seekTo(0);
                mediaPlayer.setPlayWhenReady(false);
            }
        }

        @Override
        public void onPlayerError(ExoPlaybackException error) {
            super.onPlayerError(error);
            // Errors are only logged; the listener and overlay are not told.
            Log.e(TAG, "what = "+error.type+", error = "+error);
        }
    }


    private void releaseMediaPlayer() {
        Log.d(TAG, "releaseMediaPlayer: Called");
        // Runs even when no player exists, so the overlay is shown and any pending progress
        // callback is removed on every release.
        showMediaControls();

        if (mediaPlayer != null) {
            try {

                mediaPlayer.stop();
                // Read after stop() and before release(), while the old player still reports its
                // flag.
                shouldAutoPlay = mediaPlayer.getPlayWhenReady();
                mediaPlayer.removeListener(eventControlListener);
                mediaPlayer.release();
                mediaPlayer = null;

                trackSelector = null;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void play() {
        Log.d(TAG, "start: Called");

        if (mediaPlayer != null) {
            mediaPlayer.setPlayWhenReady(true);
            // Notifies the listener on every call, including when already playing.
            playbackStateChangeListener.setPlayState(true);

            hideMediaControls();
        }
    }

    public void pause() {
        Log.d(TAG, "pause: Called");

        // The play-when-ready check keeps a repeated pause from notifying the listener again.
        if (mediaPlayer != null && mediaPlayer.getPlayWhenReady()) {
            mediaPlayer.setPlayWhenReady(false);
            playbackStateChangeListener.setPlayState(false);

            showMediaControls();
        }
    }

    private boolean isPlaying() {
        Log.d(TAG, "isPlaying: Called");
        if (mediaPlayer != null) {
            try {
                // Reports the intent to play rather than whether frames are currently advancing.
                return mediaPlayer.getPlayWhenReady();
            } catch (IllegalStateException ex) {
                Log.e(TAG, "IllegalStateException on isPlaying()");
            }
        }
        return false;
    }


    public int getDuration() {
        Log.d(TAG, "getDuration: Video duration = "+videoDuration);
        return videoDuration;
    }

    // Get the current position of the video playback in milliseconds
    public int getCurrentPosition() {

        if (mediaPlayer != null) {
            try {
                // Assigns the cache and returns it in one step; the cast to int truncates
                // milliseconds beyond the int range.
                return currentPosition = (int)mediaPlayer.getCurrentPosition();
            } catch (IllegalStateException ex) {
                Log.e(TAG, "IllegalStateException on getCurrentPosition");
                return 0;
            }
        }

        return 0;
    }


    private final Runnable updateProgressAction = new Runnable() {
        @Override
        public void run() {
            try {

                getCurrentPosition();

                startDuration.setText(String.format(Locale.getDefault(), "%02d:%02d",
                        TimeUnit.MILLISECONDS.toMinutes(currentPosition),
                        TimeUnit.MILLISECONDS.toSeconds(currentPosition) -
                                TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(currentPosition))));

                // Float division gives the played fraction, for example 30000/120000 = 0.25, shown
                // as 25 on the waveform.
                float playerPosition = (float)(currentPosition / (float)videoDuration);
                playervisualizer.setProgress(playerPosition * 100f);

                // Rescheduled only after a successful update, so an exception thrown above ends
                // the loop silently. Otherwise it repeats every 250 ms until showMediaControls
                // removes it.
                mHandler.postDelayed(updateProgressAction, 250);

            } catch (Exception e) {
            }
        }
    };

    // Seek to a position specified in millisecond in the video playback
    public void seekTo(float value) {
        Log.d(TAG, "seekTo: Called "+value);
        if (mediaPlayer != null) {
            // The listener gets the unrounded value before the seek; 1234.6 ms is then sought as
            // 1235.
            playbackStateChangeListener.setNewPositionState(value);
            mediaPlayer.seekTo(Math.round(value));
        }
    }


    private void onCompletion() {
        Log.d(TAG, "onCompletion");
        playbackStateChangeListener.setStopState();
        showMediaControls();
    }

    // Clear the player
    public void clear() {
        Log.d(TAG, "clear: Called");
        releaseMediaPlayer();
        // Reset after release so a later progress read before a new position arrives formats as
        // 00:00.
        currentPosition = 0;
    }


    @Override
    protected void onDetachedFromWindow() {
        Log.d(TAG, "onDetachedFromWindow: Called");
        // Releasing here stops the player from outliving the view and, through showMediaControls,
        // cancels the pending progress runnable.
        clear();

        if (playbackStateChangeListener != null) {
            playbackStateChangeListener.setStopState();
        }
        super.onDetachedFromWindow();
    }


    private void showMediaControls() {
        transparent_bg.setVisibility(VISIBLE);
        play_pause_icon.setVisibility(VISIBLE);
        // Cancelling here is what stops the polling loop while paused, ended or released.
        mHandler.removeCallbacks(updateProgressAction);
    }

    private void hideMediaControls() {
        transparent_bg.setVisibility(INVISIBLE);
        play_pause_icon.setVisibility(INVISIBLE);

        // The return value is ignored; the label below reads the cached field, which replaces the
        // MediaFile-based total with the player's own duration.
        getDuration();
        endDuration.setText(String.format(Locale.getDefault(), "%02d:%02d",
                TimeUnit.MILLISECONDS.toMinutes(videoDuration),
                TimeUnit.MILLISECONDS.toSeconds(videoDuration) -
                        TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(videoDuration))));

        // Starts the polling loop after 100 ms; the runnable then reschedules itself.
        mHandler.postDelayed(updateProgressAction, 100L);
    }
}
