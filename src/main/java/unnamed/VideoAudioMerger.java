/*
 * Progress from every step flows into one ProgressCollector whose callback names this instance's
 * setProgressUpdate, which forwards to onProgressCallback. startMerging creates weighted sinks on
 * it for each export and passes them to the AAC encoder, the compressor and mergeTracks.
 * mergeTracks records its output in outputFile only after the muxer stops cleanly. Errors from any
 * step reach onErrorCallback through startMerging's catch.
 */
package unnamed;

import android.content.Context;
import android.media.MediaCodec;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.media.MediaMuxer;
import android.net.Uri;

import com.synetra.media.FileInfo;
import com.synetra.media.MediaFileResult;
import com.synetra.media.export.AudioProcessor;
import com.synetra.media.utils.ProgressCollector;
import com.synetra.media.utils.Sink;
import com.synetra.media.video.compressor.VideoCompressor;
import com.synetra.videomaster.utils.FileUtil;

import java.io.File;
import java.nio.ByteBuffer;

import kotlin.Unit;
import kotlin.collections.ArraysKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function1;

import timber.log.Timber;

/**
 * Makes the basic exports (startMerging): it encodes the rendered audio as AAC and, for a video,
 * copies the first video track of the media file and track 0 of that audio into one output file,
 * sample by sample, with no re-encoding. onFinishCallback is told the result, onErrorCallback
 * the error and onProgressCallback the progress.
 */
public final class VideoAudioMerger {
    public final Context context;
    public final Function1<? super Exception, Unit> onErrorCallback;
    public final Function1<? super MediaFileResult, Unit> onFinishCallback;
    /**
     * Set by mergeTracks only after the muxer stops successfully; a failed merge leaves it
     * unchanged.
     */
    public File outputFile;
    public final ProgressCollector progressReporter;
    public final Function1<? super Float, Unit> onProgressCallback;

    public VideoAudioMerger(Context context, Function1<? super MediaFileResult, Unit> onFinishCallback, Function1<? super Exception, Unit> onErrorCallback, Function1<? super Float, Unit> onProgressCallback) {
        this.context = context;
        this.onFinishCallback = onFinishCallback;
        this.onErrorCallback = onErrorCallback;
        this.onProgressCallback = onProgressCallback;
        // The callback given to the collector names this instance's setProgressUpdate, which is
        // how collected progress reaches onProgressCallback.
        this.progressReporter = new ProgressCollector((Function1) new FragmentActionCallback(1, this, VideoAudioMerger.class, "setProgressUpdate", "setProgressUpdate(F)V", 0, 3));
    }

    public void setProgressUpdate(float progress) {
        this.onProgressCallback.invoke(progress);
    }

    /**
     * Exports videoFile with the rendered audio wavFile as exportType asks, and tells
     * onFinishCallback the result, or onErrorCallback the error. AudioOnly gives the AAC; SameAs
     * the video with the new audio track; Share a compressed copy with the new audio, or, when
     * compression fails, the same as SameAs.
     */
    public final void startMerging(FileInfo videoFile, File wavFile, ExportType exportType) {
        try {
            AudioProcessor audioProcessor = new AudioProcessor();
            // All intermediate and result files go to the app cache directory, which is created
            // first if missing.
            File directory = this.context.getCacheDir();
            if (!directory.exists()) {
                directory.mkdirs();
            }
            // Only AudioOnly names the AAC after the video with an aac extension, because there it
            // is the result. Other types reuse a fixed name, so each new export overwrites the
            // previous intermediate audio.
            File fileAACAudio = exportType == ExportType.AudioOnly
                    ? FileUtil.INSTANCE.getOutputFile(directory, videoFile.getNameWithoutExtension(), "aac")
                    : new File(directory, "_result_audio.aac");
            ProgressCollector progressCollector = this.progressReporter;
            Sink progressMp4Sink;
            Sink progressAACSink;
            if (exportType == ExportType.AudioOnly) {
                // AudioOnly has no video step, so the AAC sink alone carries progress with weight
                // 1, and every later use of progressMp4Sink must allow null.
                progressMp4Sink = null;
                progressAACSink = progressCollector.createSink(1);
            } else if (exportType == ExportType.SameAs) {
                // Sink weights split the overall progress: for SameAs the audio counts 9 parts and
                // the merge 5, for Share the video step 5 against 1 for the audio.
                progressMp4Sink = progressCollector.createSink(5);
                progressAACSink = progressCollector.createSink(9);
            } else {
                progressMp4Sink = progressCollector.createSink(5);
                progressAACSink = progressCollector.createSink(1);
            }
            if (progressMp4Sink != null) {
                // The video sink reports 0 before the audio step begins; AudioOnly has no video
                // sink and skips this.
                progressMp4Sink.publish(0f);
            }
            final Sink aacSink = progressAACSink;
            // Encoding runs before any video work, and each value the encoder reports is published
            // on the AAC sink. An encoder exception skips everything after it and lands in the
            // catch.
            audioProcessor.convertWavToAAC(wavFile, fileAACAudio, progress -> {
                aacSink.publish(progress);
                return Unit.INSTANCE;
            });
            File output = FileUtil.INSTANCE.getOutputFile(directory, videoFile.getNameWithoutExtension(), "mp4");
            File resultMediaFile = output;
            if (exportType == ExportType.AudioOnly) {
                resultMediaFile = fileAACAudio;
            } else if (exportType == ExportType.Share) {
                // The compressor gets the AAC path for the new audio and reports through the video
                // sink. A false return resets that sink's weight to 5 and falls back to the plain
                // merge into the same output path.
                boolean isCompressSuccessful = VideoCompressor.INSTANCE.compressVideoForSharing(this.context, videoFile, output.getAbsolutePath(), progressMp4Sink, fileAACAudio.getAbsolutePath());
                if (!isCompressSuccessful) {
                    progressCollector.updateWeight(progressMp4Sink, 5);
                    mergeTracks(fileAACAudio, videoFile, output, progressMp4Sink);
                }
            } else {
                mergeTracks(fileAACAudio, videoFile, output, progressMp4Sink);
            }
            String mimeType = exportType == ExportType.AudioOnly ? "audio/aac" : "video/mp4";
            // Reached only when every step above finished. An exception thrown by onFinishCallback
            // itself is also caught below and reported to onErrorCallback.
            this.onFinishCallback.invoke(new MediaFileResult(resultMediaFile, mimeType));
        } catch (Exception ex) {
            // Any failure is logged and passed on, and onFinishCallback is not called for it. The
            // intermediate AAC file stays in the cache directory.
            Timber.e(ex);
            this.onErrorCallback.invoke(ex);
        }
    }

    /**
     * Copies every sample of the first video track in videoFile, then every sample of track 0 in
     * audioTrackFile, into outputFile as MPEG-4. Progress is published only when progressUpdate is
     * not null. A failure before the muxer stops releases the muxer, deletes outputFile and
     * rethrows; both extractors are released on every path.
     */
    public final void mergeTracks(File audioTrackFile, FileInfo videoFile, File outputFile, Sink progressUpdate) throws Exception {
        Context context = this.context;
        MediaExtractor mediaExtractor = new MediaExtractor();
        MediaExtractor mediaExtractor2 = new MediaExtractor();
        MediaMuxer mediaMuxer = null;
        try {
            try {
                Uri uri = Uri.parse(videoFile.getUri());
                // The video is read through the context from its URI with no extra headers, and
                // the audio straight from its file path.
                mediaExtractor.setDataSource(context, uri, MapsKt.emptyMap());
                mediaExtractor2.setDataSource(audioTrackFile.getAbsolutePath());
                int trackCount = mediaExtractor.getTrackCount();
                int videoTrackIndex = 0;
                // Scans tracks in order and stops at the first whose MIME type starts with video/;
                // running past the last track sets -1. For example, with audio at 0 and video at
                // 1, the index ends at 1.
                while (true) {
                    if (videoTrackIndex >= trackCount) {
                        videoTrackIndex = -1;
                        break;
                    }
                    MediaFormat trackFormat = mediaExtractor.getTrackFormat(videoTrackIndex);
                    String string = trackFormat.getString(MediaFormat.KEY_MIME);
                    if (string != null && string.startsWith("video/")) {
                        Timber.d("Video format: " + trackFormat);
                        break;
                    }
                    videoTrackIndex++;
                }
                if (videoTrackIndex == -1) {
                    throw new Exception("Cannot find video track");
                }
                // The muxer is created only after a video track is confirmed, so the missing-track
                // error leaves no muxer to clean up.
                mediaMuxer = new MediaMuxer(outputFile.getAbsolutePath(), MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);
                mediaMuxer.setOrientationHint(videoFile.getRotation());
                mediaExtractor.selectTrack(videoTrackIndex);
                MediaFormat videoFormat = mediaExtractor.getTrackFormat(videoTrackIndex);
                int videoTrack = mediaMuxer.addTrack(videoFormat);
                // Codec-specific data is logged as space-separated bytes
                ByteBuffer byteBuffer = videoFormat.getByteBuffer("csd-0");
                byte[] videoCsd = byteBuffer != null ? byteBuffer.array() : null;
                Timber.d("CSD-0 (video) = " + (videoCsd != null ? ArraysKt.joinToString(videoCsd, " ", "", "", -1, "...", b -> String.format("%02x", b)) : "null"));
                mediaExtractor2.selectTrack(0);
                MediaFormat audioFormat = mediaExtractor2.getTrackFormat(0);
                int audioTrack = mediaMuxer.addTrack(audioFormat);
                ByteBuffer byteBuffer2 = audioFormat.getByteBuffer("csd-0");
                byte[] audioCsd = byteBuffer2 != null ? byteBuffer2.array() : null;
                Timber.d("CSD-0 (audio) = " + (audioCsd != null ? ArraysKt.joinToString(audioCsd, " ", "", "", -1, "...", b -> String.format("%02x", b)) : "null"));
                // Each buffer holds 1 MiB (1024 × 1024 bytes) and is reused for every sample of
                // its track.
                ByteBuffer videoBuffer = ByteBuffer.allocate(1048576);
                ByteBuffer audioBuffer = ByteBuffer.allocate(1048576);
                MediaCodec.BufferInfo bufferInfo = new MediaCodec.BufferInfo();
                MediaCodec.BufferInfo bufferInfo2 = new MediaCodec.BufferInfo();
                // The denominator counts both files in full, taking the video size from FileInfo
                // and the audio size from the file system.
                long size = videoFile.getSize() + audioTrackFile.length();
                long bytesWritten = 0;
                // Both extractors rewind to time 0.
                mediaExtractor.seekTo(0L, MediaExtractor.SEEK_TO_CLOSEST_SYNC);
                mediaExtractor2.seekTo(0L, MediaExtractor.SEEK_TO_CLOSEST_SYNC);
                // start follows all setup and precedes every writeSampleData call, because the
                // muxer rejects samples written before it.
                mediaMuxer.start();
                boolean videoDone = false;
                while (!videoDone) {
                    bufferInfo.offset = 0;
                    bufferInfo.size = mediaExtractor.readSampleData(videoBuffer, 0);
                    // A negative size means the extractor has no more samples. size is set to 0 so
                    // the final pass does not reduce the byte count.
                    if (bufferInfo.size < 0 || bufferInfo2.size < 0) {
                        bufferInfo.size = 0;
                        videoDone = true;
                    } else {
                        bufferInfo.presentationTimeUs = mediaExtractor.getSampleTime();
                        bufferInfo.flags = mediaExtractor.getSampleFlags();
                        mediaMuxer.writeSampleData(videoTrack, videoBuffer, bufferInfo);
                        mediaExtractor.advance();
                    }
                    bytesWritten += bufferInfo.size;
                    // Progress is bytes copied divided by the video and audio file sizes together.
                    // For example, 5 MB copied of 20 MB in total reports 0.25.
                    float f = (float) bytesWritten / size;
                    if (progressUpdate != null) {
                        progressUpdate.publish(f);
                    }
                }
                boolean audioDone = false;
                // Audio samples are written only after all video samples, so the two tracks are
                // not interleaved in write order.
                while (!audioDone) {
                    bufferInfo2.offset = 0;
                    int sampleData = mediaExtractor2.readSampleData(audioBuffer, 0);
                    bufferInfo2.size = sampleData;
                    // Ends on the extractor's negative size as in the video loop; bufferInfo.size
                    // is 0 by now, so only the audio read decides.
                    if (bufferInfo.size < 0 || sampleData < 0) {
                        bufferInfo2.size = 0;
                        audioDone = true;
                    } else {
                        bufferInfo2.presentationTimeUs = mediaExtractor2.getSampleTime();
                        bufferInfo2.flags = mediaExtractor2.getSampleFlags();
                        mediaMuxer.writeSampleData(audioTrack, audioBuffer, bufferInfo2);
                        mediaExtractor2.advance();
                    }
                    bytesWritten += bufferInfo2.size;
                    float f2 = (float) bytesWritten / size;
                    if (progressUpdate != null) {
                        progressUpdate.publish(f2);
                    }
                }
                Timber.d("Audio and video tracks have been merged to: " + outputFile);
            } catch (Exception e) {
                Timber.w("Failed to merge audio and video: " + e);
                // The muxer is null when the failure came from setting up the extractors or
                // finding the video track.
                if (mediaMuxer != null) {
                    try {
                        // Failures in stop and release are swallowed, so the original exception is
                        // the one rethrown.
                        mediaMuxer.stop();
                    } catch (Throwable ignored) {
                    }
                    try {
                        mediaMuxer.release();
                    } catch (Throwable ignored2) {
                    }
                }
                // The partial output is deleted before rethrowing, so no broken mp4 is left at
                // that path.
                outputFile.delete();
                throw e;
            }
        } finally {
            mediaExtractor.release();
            mediaExtractor2.release();
        }
        try {
            // Stopping completes the MPEG-4 file, and only a successful stop counts the file as
            // the result. release runs either way.
            mediaMuxer.stop();
        } catch (Exception e) {
            outputFile.delete();
            throw e;
        } finally {
            mediaMuxer.release();
        }
        this.outputFile = outputFile;
    }
}
