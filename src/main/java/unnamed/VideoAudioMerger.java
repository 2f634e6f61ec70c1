package unnamed;

import android.content.Context;
import android.media.MediaCodec;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.media.MediaMuxer;
import android.net.Uri;

import com.synetra.media.FileInfo;

import java.io.File;
import java.nio.ByteBuffer;

/**
 * Copies the first video track of a media file and track 0 of an audio file into one output file,
 * sample by sample, with no re-encoding.
 */
public final class VideoAudioMerger {
    public final Context context;
    public final EventLogger logger;
    public final MediaSourceProvider mediaSource;
    public File outputFile;
    public final ProgressReporter progressReporter;
    public final VideoFileStore videoFileStore;

    public VideoAudioMerger(Context context, MediaSourceProvider mediaSource, EventLogger logger, VideoFileStore videoFileStore) {
        this.context = context;
        this.mediaSource = mediaSource;
        this.logger = logger;
        this.videoFileStore = videoFileStore;
        this.progressReporter = new ProgressReporter(new FragmentActionCallback(1, this, VideoAudioMerger.class, "setProgressUpdate", "setProgressUpdate(F)V", 0, 3));
    }

    /**
     * Throws if no video track is found or if any extractor or muxer step fails; on failure the
     * output file is deleted. progressUpdate may be null. The outputFile field is set only on
     * success.
     */
    public final void mergeTracks(File audioTrackFile, FileInfo videoFile, File outputFile, DecorViewHelper progressUpdate) throws Exception {
        Context context = this.context;
        MediaExtractor mediaExtractor = new MediaExtractor();
        MediaExtractor mediaExtractor2 = new MediaExtractor();
        MediaMuxer mediaMuxer = null;
        try {
            try {
                Uri uri = Uri.parse(videoFile.getUri());
                mediaExtractor.setDataSource(context, uri, z71.h);
                mediaExtractor2.setDataSource(audioTrackFile.getAbsolutePath());
                int trackCount = mediaExtractor.getTrackCount();
                // The scan stops at the first track whose MIME type starts with "video/". If no
                // track matches, the index becomes -1.
                int videoTrackIndex = 0;
                while (true) {
                    if (videoTrackIndex >= trackCount) {
                        videoTrackIndex = -1;
                        break;
                    }
                    MediaFormat trackFormat = mediaExtractor.getTrackFormat(videoTrackIndex);
                    String string = trackFormat.getString("mime");
                    if (string != null && string.startsWith("video/")) {
                        AppLoggerKt.appLogger.debug("Video format: " + trackFormat);
                        break;
                    }
                    videoTrackIndex++;
                }
                if (videoTrackIndex == -1) {
                    throw new Exception("Cannot find video track");
                }
                // The muxer is created only after a video track is confirmed, so the missing-track
                // error leaves no muxer to clean up. Format 0 is MPEG-4 output.
                mediaMuxer = new MediaMuxer(outputFile.getAbsolutePath(), 0);
                // Only a rotation hint is stored in the output; the samples themselves are not
                // rotated.
                mediaMuxer.setOrientationHint(videoFile.getRotation());
                mediaExtractor.selectTrack(videoTrackIndex);
                MediaFormat videoFormat = mediaExtractor.getTrackFormat(videoTrackIndex);
                // All tracks must be added before start(), because MediaMuxer rejects addTrack
                // after it has started.
                int videoTrack = mediaMuxer.addTrack(videoFormat);
                // Codec-specific data is logged as space-separated bytes
                ByteBuffer byteBuffer = videoFormat.getByteBuffer("csd-0");
                byte[] videoCsd = byteBuffer != null ? byteBuffer.array() : null;
                AppLoggerKt.appLogger.debug("CSD-0 (video) = " + (videoCsd != null ? ArrayStrings.joinToString(videoCsd, " ", new ByteTransform(19), 24) : "null"));
                // Track 0 of the audio file is used without checking its MIME type.
                mediaExtractor2.selectTrack(0);
                MediaFormat audioFormat = mediaExtractor2.getTrackFormat(0);
                int audioTrack = mediaMuxer.addTrack(audioFormat);
                ByteBuffer byteBuffer2 = audioFormat.getByteBuffer("csd-0");
                byte[] audioCsd = byteBuffer2 != null ? byteBuffer2.array() : null;
                AppLoggerKt.appLogger.debug("CSD-0 (audio) = " + (audioCsd != null ? ArrayStrings.joinToString(audioCsd, " ", new ByteTransform(19), 24) : "null"));
                // Every sample must fit in a buffer of 1,048,576 bytes (1 MiB).
                ByteBuffer videoBuffer = ByteBuffer.allocate(1048576);
                ByteBuffer audioBuffer = ByteBuffer.allocate(1048576);
                MediaCodec.BufferInfo bufferInfo = new MediaCodec.BufferInfo();
                MediaCodec.BufferInfo bufferInfo2 = new MediaCodec.BufferInfo();
                long size = videoFile.getSize();
                long bytesWritten = 0;
                // Mode 2 is SEEK_TO_CLOSEST_SYNC. Both extractors rewind to time 0.
                mediaExtractor.seekTo(0L, 2);
                mediaExtractor2.seekTo(0L, 2);
                mediaMuxer.start();
                boolean videoDone = false;
                // All video is written before any audio. At end of stream readSampleData returns
                // -1, and the size is reset to 0 so the progress total stays unchanged.
                while (!videoDone) {
                    bufferInfo.offset = 0;
                    bufferInfo.size = mediaExtractor.readSampleData(videoBuffer, 0);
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
                    // Progress is bytes copied divided by the video file size. For example, 5 MB
                    // copied of a 20 MB file reports 0.25.
                    float f = (float) bytesWritten / size;
                    if (progressUpdate != null) {
                        progressUpdate.update(f);
                    }
                }
                boolean audioDone = false;
                // bytesWritten carries over from the video loop, so progress keeps climbing during
                // the audio copy.
                while (!audioDone) {
                    bufferInfo2.offset = 0;
                    int sampleData = mediaExtractor2.readSampleData(audioBuffer, 0);
                    bufferInfo2.size = sampleData;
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
                        progressUpdate.update(f2);
                    }
                }
                AppLoggerKt.appLogger.debug("Audio and video tracks have been merged to: " + outputFile);
            } catch (Exception e) {
                AppLoggerKt.appLogger.warn("Failed to merge audio and video: " + e);
                // stop and release can throw on a muxer that was never started or was only partly
                // written. Those errors are swallowed so the original exception is the one
                // rethrown.
                if (mediaMuxer != null) {
                    try {
                        mediaMuxer.stop();
                    } catch (Throwable ignored) {
                    }
                    try {
                        mediaMuxer.release();
                    } catch (Throwable ignored2) {
                    }
                }
                outputFile.delete();
                throw e;
            }
        } finally {
            // Both extractors are released whether the copy succeeded or failed.
            mediaExtractor.release();
            mediaExtractor2.release();
        }
        // This block runs only after a successful copy, so the muxer is non-null here. A stop
        // failure deletes the output and rethrows, and release runs in every case.
        try {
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
