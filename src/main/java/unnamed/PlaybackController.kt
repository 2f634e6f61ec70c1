package unnamed

import android.content.Context
import android.net.Uri
import android.provider.OpenableColumns
import androidx.lifecycle.ViewModel
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import java.util.Locale
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import timber.log.Timber

/**
 * Plays the video, muted, in ExoPlayer while the engine plays the processed audio: play, pause,
 * stop and seek act on both.
 */
class PlaybackController(@JvmField val context: Context, private val renderer: AudioRendererImpl) : ViewModel() {
    /** The player of the current video, null until one is loaded. */
    @JvmField
    val playerState = MutableStateFlow<ExoPlayer?>(null)

    @JvmField
    var currentUri: String? = null

    /** Duration of the current video in milliseconds. */
    @JvmField
    var duration = 0L

    val playbackState: Flow<ExoPlayer> = playerState.filterNotNull()

    /** The title, elapsed/total time and progress of the current video, every 250 ms. */
    @OptIn(ExperimentalCoroutinesApi::class)
    val playbackEvents: Flow<PlayerUiState> = playerState.flatMapLatest { player ->
        if (player == null) emptyFlow() else flow {
            val title = titleOf(currentUri)
            while (true) {
                emit(uiStateOf(player, title))
                delay(250)
            }
        }
    }

    val isPlaying: Boolean
        get() = playerState.value?.playWhenReady == true

    fun play() {
        val player = playerState.value ?: return
        player.play()
        renderer.engine.onPlayPause(true)
    }

    fun pause() {
        playerState.value?.pause()
        renderer.engine.onPlayPause(false)
    }

    fun stop() {
        playerState.value?.pause()
        renderer.engine.onStopPlaying()
    }

    fun seekTo(positionMs: Long) {
        playerState.value?.seekTo(positionMs)
        renderer.engine.onPositionChanged(positionMs.toDouble())
    }

    fun release() {
        playerState.value?.release()
        playerState.value = null
    }

    override fun onCleared() {
        release()
    }

    private fun uiStateOf(player: ExoPlayer, title: String): PlayerUiState {
        val position = player.currentPosition
        val total = if (duration > 0) duration else player.duration.coerceAtLeast(0L)
        // Percent of the duration: 30000 of 120000 gives 25.
        val progress = if (total > 0) position * 100f / total else 0f
        return PlayerUiState(true, title, "${formatTime(position)} / ${formatTime(total)}", progress)
    }

    /** The display name of the video, else the last segment of its uri. */
    private fun titleOf(uri: String?): String {
        uri ?: return ""
        val parsed = Uri.parse(uri)
        val name = runCatching {
            context.contentResolver.query(parsed, arrayOf(OpenableColumns.DISPLAY_NAME), null, null, null)
                ?.use { if (it.moveToFirst()) it.getString(0) else null }
        }.getOrNull()
        return name ?: parsed.lastPathSegment ?: uri
    }

    /** mm:ss, e.g. 125000 gives 02:05. */
    private fun formatTime(ms: Long): String = String.format(
        Locale.getDefault(), "%02d:%02d",
        TimeUnit.MILLISECONDS.toMinutes(ms), TimeUnit.MILLISECONDS.toSeconds(ms) % 60
    )
}

/** What the player shows of the video: file info visibility, title, subtitle, progress in percent. */
data class PlayerUiState(
    @JvmField val showFileInfo: Boolean,
    @JvmField val title: String,
    @JvmField val subtitle: String,
    @JvmField val progress: Float,
)

class PlayerEventListener(private val controller: PlaybackController) : Player.Listener {
    override fun onPlaybackStateChanged(playbackState: Int) {
        // At the end the video and the engine go back to the start, paused, so a tap replays it.
        if (playbackState == Player.STATE_ENDED) {
            controller.pause()
            controller.seekTo(0L)
        }
    }

    override fun onPlayerError(error: PlaybackException) {
        Timber.w(error, "Playback failed")
    }
}
