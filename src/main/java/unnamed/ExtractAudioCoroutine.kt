/*
 * Copies the audio tracks of a media source into a new MPEG-4 file without re-encoding, reporting
 * progress and the outcome through a flow collector. The extractor opens the source, every track
 * whose MIME type starts with "audio" is selected and registered with the muxer, and a map links
 * extractor track indices to muxer track indices. Samples are then read one at a time into a
 * single shared buffer and written to the mapped muxer track until the extractor runs out. Each
 * handled failure emits an ErrorResult and returns early, and the finally block releases whichever
 * of the muxer and extractor were created.
 */
package unnamed

import android.media.MediaCodec
import android.media.MediaExtractor
import android.media.MediaFormat
import android.media.MediaMuxer
import android.net.Uri
import java.io.File
import java.nio.ByteBuffer
import kotlin.math.min
import kotlinx.coroutines.flow.FlowCollector
import timber.log.Timber

internal suspend fun extractAudio(
    sourceUri: Uri,
    outputFile: File,
    request: AudioExtractRequest,
    collector: FlowCollector<AudioExtractionResult>,
) {
    //extraction using MediaExtractor and a MediaMuxer
    val log = Timber.Forest
    // Both are nullable vars so the finally block can release whatever was created before an early
    // return or exception.
    var muxer: MediaMuxer? = null
    var extractor: MediaExtractor? = null
    try {
        log.d("Extract audio from video using MediaExtractor: $sourceUri")
        log.d("Extract audio to: ${outputFile.absolutePath}")

        extractor = MediaExtractor()
        val trackInfo = TrackInfo()

        val tracksAmount: Int
        try {
            extractor.setDataSource(request.context, sourceUri, emptyMap())
            tracksAmount = extractor.trackCount
            log.d("Extract audio, tracksAmount: $tracksAmount")
            // Creating the muxer inside this try means a failure to open the output path is
            // reported as an ErrorResult, like a bad source.
            muxer = MediaMuxer(outputFile.path, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4)
        } catch (e: Exception) {
            log.e(e)
            try {
                extractor.release()
            } catch (releaseError: Throwable) {
                //ignore
            }
            // already released, keep the finally block from releasing it again
            extractor = null
            collector.emit(ErrorResult(e))
            return
        }

        // A non-null local copy of the var, so later calls need no null checks.
        val mux: MediaMuxer = muxer
        // Keys are source track indices and values are muxer track indices; only audio tracks the
        // muxer accepted get an entry.
        val indexMap = HashMap<Int, Int>(tracksAmount)
        // -1 means no size is known yet; the loop keeps the largest KEY_MAX_INPUT_SIZE over all
        // audio tracks so the buffer fits samples from any of them.
        var bufferSize = -1
        var foundAudioTrack = false
        var audioTrackDuration = 0f
        var audioTrackBitrate: Int? = null

        for (trackNumber in 0 until tracksAmount) {
            //try getting the format of the track
            val format: MediaFormat = try {
                extractor.getTrackFormat(trackNumber)
            } catch (e: Exception) {
                log.w(e, "Failed to read the format of track $trackNumber, skipping it")
                continue
            }

            val mime = format.getString(MediaFormat.KEY_MIME)
            if (mime != null && mime.startsWith("audio")) {
                // With several audio tracks, the sample rate, bitrate and duration kept are those
                // of the last one found.
                foundAudioTrack = true
                extractor.selectTrack(trackNumber)

                trackInfo.sampleRate = if (format.containsKey(MediaFormat.KEY_SAMPLE_RATE)) {
                    format.getInteger(MediaFormat.KEY_SAMPLE_RATE)
                } else null

                // A missing bitrate falls back to 120000 bits per second, so progress can still be
                // estimated when a duration is known.
                audioTrackBitrate = if (format.containsKey(MediaFormat.KEY_BIT_RATE)) {
                    format.getInteger(MediaFormat.KEY_BIT_RATE)
                } else 120000

                audioTrackDuration = if (format.containsKey(MediaFormat.KEY_DURATION)) {
                    // Converts microseconds to seconds, e.g. 10500000 becomes 10.5.
                    format.getLong(MediaFormat.KEY_DURATION) / 1000000f
                } else 0f

                log.d("Extract audio, trackNumber: $trackNumber, sampleRate=${trackInfo.sampleRate}, " +
                        "bitrate=$audioTrackBitrate, duration=$audioTrackDuration")

                //try adding the track to the muxer and getting its index there
                try {
                    // If addTrack throws, the track stays selected but has no map entry, so its
                    // samples are later read and skipped.
                    val destinationIndex = mux.addTrack(format)
                    indexMap[trackNumber] = destinationIndex
                } catch (e: Exception) {
                    //ignore this track
                    log.w(e, "EXTRACTOR unsupported format: $mime")
                }

                if (format.containsKey(MediaFormat.KEY_MAX_INPUT_SIZE)) {
                    val fmtBufferSize: Int = format.getInteger(MediaFormat.KEY_MAX_INPUT_SIZE)
                    if (fmtBufferSize > bufferSize) {
                        bufferSize = fmtBufferSize
                    }
                }

            }
        }

        if (!foundAudioTrack) {
            collector.emit(ErrorResult(Exception("No audio stream found")))
            return
        }

        //if there is no known "max buffer size", we simply do a guess
        if (bufferSize < 0) {
            bufferSize = 8 * 1024
        }

        val buffer: ByteBuffer = ByteBuffer.allocate(bufferSize)
        val bufferInfo = MediaCodec.BufferInfo()
        var progressMaxBytes: Float? = null
        if (audioTrackBitrate != null) {
            if (audioTrackDuration > 0f) {
                // Bits to bytes: 128000 bits/s over 10 s gives an expected 160000 bytes.
                progressMaxBytes = audioTrackBitrate * audioTrackDuration / 8
            }
        }

        val writtenBytesCounter = ByteCounter()

        //try starting the muxer
        try {
            mux.start()
        } catch (e: Exception) {
            log.w(e, "Failed to start the muxer")
            collector.emit(ErrorResult(e))
            return
        }

        //read the samples, and write them to the output
        var sawEOS = false
        while (!sawEOS) {
            bufferInfo.offset = 0
            bufferInfo.size = extractor.readSampleData(buffer, bufferInfo.offset)
            writtenBytesCounter.count += bufferInfo.size.toLong()
            if (progressMaxBytes != null) {
                // With 80000 bytes counted against 160000 expected, progress is 0.5; the cap at 1
                // covers streams larger than the estimate.
                val progress = min(writtenBytesCounter.count / progressMaxBytes, 1f)
                collector.emit(ProgressResult(progress))
            }
            // A negative size or sample time means the extractor has no more samples, which ends
            // the loop.
            if (bufferInfo.size < 0 || bufferInfo.offset < 0 || extractor.sampleTime < 0) {
                sawEOS = true
                log.d("Saw input EOS.")
                bufferInfo.size = 0
            } else {
                //write
                bufferInfo.presentationTimeUs = extractor.sampleTime
                bufferInfo.flags = extractor.sampleFlags
                val trackIndex = extractor.sampleTrackIndex
                val destinationIndex = indexMap[trackIndex]
                // Samples from tracks the muxer rejected are skipped by advancing without writing.
                if (destinationIndex == null) {
                    extractor.advance()
                    continue
                }
                try {
                    mux.writeSampleData(destinationIndex, buffer, bufferInfo)
                } catch (e: Exception) {
                    log.i("Failed to write the extracted audio: $e")
                    // The partly written file is deleted so no truncated output is left behind.
                    outputFile.delete()
                    collector.emit(ErrorResult(e))
                    return
                }
                extractor.advance()
            }
        }

        try {
            // Stopping the muxer finalizes the MP4 file; a failure here also deletes the output.
            mux.stop()
        } catch (e: Exception) {
            log.e(e)
            outputFile.delete()
            collector.emit(ErrorResult(e))
            return
        }

        // The reported sample rate is null when the audio track format did not state one.
        collector.emit(SuccessResult(AudioOutput(outputFile, trackInfo.sampleRate)))

    } finally {
        try {
            // Runs after every return, including the early error returns, and swallows release
            // errors so one failure does not skip the other release.
            muxer?.release()
        } catch (e: Throwable) {
            //ignore
        }
        try {
            extractor?.release()
        } catch (e: Throwable) {
            //ignore
        }
    }
}
