/*
 * A sealed set of export settings: video exports carry a quality plus separate audio and video
 * fade flags, while audio exports carry a target format and audio-only fades. AudioProcessor
 * applies each audio fade length only when its matching flag is true.
 */
package com.synetra.media.export

sealed interface ExportConfig {

    data class VideoExportConfig(
        val quality: VideoQuality,
        val fadeInDurationMs: Long,
        val fadeInAudio: Boolean,
        val fadeInVideo: Boolean,
        val fadeOutDurationMs: Long,
        val fadeOutAudio: Boolean,
        val fadeOutVideo: Boolean
    ) : ExportConfig

    data class AudioExportConfig(
        val format: AudioFormat,
        val fadeInDurationMs: Long,
        val fadeInAudio: Boolean,
        val fadeOutDurationMs: Long,
        val fadeOutAudio: Boolean
    ) : ExportConfig
}
