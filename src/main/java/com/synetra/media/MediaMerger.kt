/*
 * Muxes the first video track of a content URI and track 0 of a local audio file into one MPEG-4
 * file. MediaMerger holds no state; merge opens both extractors, finds the video track, adds both
 * tracks to a MediaMuxer, starts it, then copies samples in two loops that share a running byte
 * count for progress. Tracks must be added before start, samples written only after it, and stop
 * is called only when start succeeded.
 */
package com.synetra.media

import android.content.Context
import android.media.MediaCodec
import android.media.MediaExtractor
import android.media.MediaFormat
import android.media.MediaMuxer
import android.net.Uri

import java.io.File
import java.nio.ByteBuffer

import timber.log.Timber

class MediaMerger {
    /**
     * Copies the first video track and audio track 0 into an MPEG-4 file, writing all video
     * samples first and then all audio. Progress is bytes written divided by the sizes of
     * videoFileInfo and audioFile together.
     */
    fun merge(context: Context, audioFile: File, videoFileInfo: FileInfo, outputFile: File, progressListener: (progress: Float) -> Unit) {

        val videoExtractor: MediaExtractor = MediaExtractor()

        val audioExtractor =  MediaExtractor()
        var muxer: MediaMuxer? = null
        // Tracks whether start succeeded, because calling stop on a muxer that never started
        // throws.
        var muxerStarted = false

        try {
            videoExtractor.setDataSource(context, Uri.parse(videoFileInfo.uri), emptyMap())
            audioExtractor.setDataSource(audioFile.absolutePath)
            var videoTrackIndex = -1;
            val tracks = videoExtractor.trackCount
            // Picks the first track whose MIME type starts with video/; e.g. tracks
            // [audio/mp4a-latm, video/avc] give index 1.
            for (index in 0 until tracks) {
                val currentFormat = videoExtractor.getTrackFormat(index)
                val mime = currentFormat.getString(MediaFormat.KEY_MIME)

                if (mime != null && mime.startsWith("video/")) {
                    videoTrackIndex = index;
                    Timber.d("Video format: $currentFormat");
                    break;
                }
            }
            if(videoTrackIndex == -1){
                throw Exception("Cannot find video track");
            }
            val byteFormat = MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4
            // Created only after a video track is found, so a missing track throws before the
            // muxer opens outputFile.
            muxer = MediaMuxer(outputFile.absolutePath, byteFormat)
            // Apply the video's rotation to the output.
            muxer.setOrientationHint(videoFileInfo.rotation);
            videoExtractor.selectTrack(videoTrackIndex)
            var videoFormat = videoExtractor.getTrackFormat(videoTrackIndex)
            val videoTrack = muxer.addTrack(videoFormat)
            Timber.d("CSD-0 (video) = ${videoFormat.getByteBuffer("csd-0")?.array()?.toHexString() ?: "null"}")
            // Audio always comes from track 0 of audioFile, whatever its MIME type.
            val audioTrackIndex = 0
            audioExtractor.selectTrack(audioTrackIndex)
            val audioFormat = audioExtractor.getTrackFormat(audioTrackIndex)
            val audioTrack = muxer.addTrack(audioFormat)
            Timber.d("CSD-0 (audio) = ${audioFormat.getByteBuffer("csd-0")?.array()?.toHexString() ?: "null"}")
            var sawEOS = false
            val maxBufferSize = 1 * 1024 * 1024
            val offset = 0
            // Each sample is read into one of these 1 MiB heap buffers, which are reused for every
            // sample.
            val inputBufferVideo = ByteBuffer.allocate(maxBufferSize)
            val inputBufferAudio = ByteBuffer.allocate(maxBufferSize)
            var audioBufferInfo = MediaCodec.BufferInfo()
            var videoBufferInfo = MediaCodec.BufferInfo()

            // E.g. a 30 MB video plus a 2 MB audio file gives 32 MB, so 16 MB of written samples
            // reports 0.5. Only sample bytes are counted, not container data.
            var totalSize = videoFileInfo.size + audioFile.length();

            var writeSize = 0L;

            videoExtractor.seekTo(0, MediaExtractor.SEEK_TO_CLOSEST_SYNC)
            audioExtractor.seekTo(0, MediaExtractor.SEEK_TO_CLOSEST_SYNC)
            // Follows both addTrack calls, since a muxer accepts no new tracks once started.
            muxer.start()
            muxerStarted = true

            while (!sawEOS) {
                videoBufferInfo.offset = offset;
                // readSampleData returns -1 once the video track is exhausted.
                videoBufferInfo.size = videoExtractor.readSampleData(inputBufferVideo, offset);

                // audioBufferInfo.size keeps its initial 0 during this loop, so only the end of
                // the video track stops it.
                if(videoBufferInfo.size < 0 || audioBufferInfo.size < 0){
                    sawEOS = true
                    // Zeroed so the end marker adds nothing to writeSize.
                    videoBufferInfo.size = 0;
                }else{
                    videoBufferInfo.presentationTimeUs = videoExtractor.sampleTime
                    videoBufferInfo.flags = videoExtractor.sampleFlags
                    muxer.writeSampleData(videoTrack, inputBufferVideo, videoBufferInfo)
                    videoExtractor.advance()
                }
                writeSize += videoBufferInfo.size;
                progressListener(writeSize.toFloat() / totalSize)
            }
            //2. WRITE AUDIO TRACK AFTER VIDEO
            var sawEOS2 = false
            val audioOffset = 0
            while (!sawEOS2) {
                audioBufferInfo.offset = audioOffset
                audioBufferInfo.size = audioExtractor.readSampleData(inputBufferAudio, audioOffset)

                // videoBufferInfo.size was set to 0 when the video loop ended, so only the end of
                // the audio track stops this loop.
                if (audioBufferInfo.size < 0 || videoBufferInfo.size < 0) {
                    sawEOS2 = true
                    audioBufferInfo.size = 0
                } else {
                    audioBufferInfo.presentationTimeUs = audioExtractor.sampleTime
                    audioBufferInfo.flags = audioExtractor.sampleFlags
                    muxer.writeSampleData(audioTrack, inputBufferAudio, audioBufferInfo)
                    audioExtractor.advance()
                }
                writeSize += audioBufferInfo.size;
                progressListener(writeSize.toFloat() / totalSize)
            }

            Timber.d( "Audio and video tracks have been merged to: $outputFile")
        }  finally {
            // Extractors are released first, then the muxer is stopped only if it started, then
            // released.
            videoExtractor?.release()
            audioExtractor?.release()
            if (muxerStarted) muxer?.stop();
            muxer?.release();
        }
    }

    /**
     * Formats the bytes as hex, e.g. [0x1C 0x00 0x07]
     */
    private fun ByteArray.toHexString(
        separator: CharSequence = " ",
        prefix: CharSequence = "[",
        postfix: CharSequence = "]",
    ): String {
        return joinToString(separator, prefix, postfix) { "0x%02X".format(it) }
    }
}
