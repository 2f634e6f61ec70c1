package com.synetra.export.ui

/** What an export dialog works with while it is open. */
interface ExportMediator

/**
 * Lets the reel dialog preview the audio: the player it plays with, the volume (gain) it sets, and
 * whether it plays.
 */
class ExportAudioMediator(val player: Player, var volume: Float) : ExportMediator {
    var isPlaying = false

    /** The audio engine's playback calls. */
    interface Player {
        /** Playback position in milliseconds. */
        val audioPlayerProgress: Double

        fun onPlayPause(play: Boolean)

        fun onStopPlaying()

        fun onPositionChanged(positionMs: Double)

        fun onChangeVolumeGain(gain: Float)
    }
}

/** The reel the user asked for: the image, the trimmed range and the fades, in milliseconds. */
data class ReelExportParams(
    val imageUri: android.net.Uri,
    val startTimeMs: Long,
    val endTimeMs: Long,
    val fadeInMs: Long,
    val fadeOutMs: Long,
)
