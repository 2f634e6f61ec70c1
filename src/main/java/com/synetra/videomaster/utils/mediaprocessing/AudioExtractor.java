/*
 * Copies the first audio track of a media file into a new MPEG-4 file in the app cache on a
 * background thread, passing the compressed samples through unchanged. doInBackground opens the
 * source with MediaExtractor and selects the first track whose MIME type starts with "audio/". It
 * builds an AAC output format from that track's sample rate and channel count, then streams each
 * sample into a MediaMuxer. onPostExecute hands a successful result to the listener on the main
 * thread. Failures reach the listener's error callback from the worker thread and yield null, so
 * OnFinish is skipped.
 */
package com.synetra.videomaster.utils.mediaprocessing;

import android.content.Context;
import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.media.MediaMuxer;
import android.os.AsyncTask;
import android.widget.Toast;

import com.synetra.videomaster.models.MediaFile;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.ByteBuffer;

public class AudioExtractor extends AsyncTask<MediaFile, Void, MediaFile> {
    private final String TAG = getClass().getSimpleName();
    private MediaFile mediaFile;
    private Context context;
    private File outputAudioFile;
    private ExtractorListener extractorListener;

    /**
     * OnFinish runs on the main thread via onPostExecute, while OnError is called from
     * doInBackground on the worker thread.
     */
    public interface ExtractorListener {
        void OnFinish(MediaFile mediaFile);
        void OnError(Exception e);
    }

    public AudioExtractor(Context context, ExtractorListener listener) {
        this.context = context;
        this.extractorListener = listener;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected void onPostExecute(MediaFile mediaFile) {
        try {
            super.onPostExecute(mediaFile);

            // A null result means doInBackground already reported an error through OnError, so no
            // second callback is made.
            if (mediaFile != null)
                extractorListener.OnFinish(mediaFile);
        } catch (Exception e) {
            // Any exception thrown by the listener's OnFinish is swallowed here and only shown as
            // a short toast.
            Toast.makeText(context, "Something went wrong..", Toast.LENGTH_SHORT).show();
        }
    }

    private final String AUDIO = "audio/";
    @Override
    protected MediaFile doInBackground(MediaFile... params) {
        // Only the first argument is processed and any others are ignored.
        mediaFile = params[0];
        MediaExtractor extractor = new MediaExtractor();
        try {
            outputAudioFile = new File(context.getCacheDir(), mediaFile.getExtractedAudioFileName());
            outputAudioFile.deleteOnExit();
            // The output file is recorded on the media file before extraction starts, so it is set
            // even when extraction later fails.
            mediaFile.setExtractedOriginalAudioFile(outputAudioFile);
            FileInputStream inputStream = new FileInputStream(mediaFile.getOriginalFile());
            try {
                // The stream is closed once setDataSource returns or throws.
                extractor.setDataSource(inputStream.getFD());
            } finally {
                inputStream.close();
            }

            // These stay zero if no track has an audio MIME type.
            int sampleRate = 0, channelCount = 0;

            for (int i = 0; i < extractor.getTrackCount(); i++) {
                MediaFormat format = extractor.getTrackFormat(i);

                String mimeType = format.getString(MediaFormat.KEY_MIME);
                // The loop breaks at the first match, so any later audio tracks are ignored.
                if (mimeType.startsWith(AUDIO)) {
                    extractor.selectTrack(i);
                    sampleRate = format.getInteger(MediaFormat.KEY_SAMPLE_RATE);
                    channelCount = format.getInteger(MediaFormat.KEY_CHANNEL_COUNT);
                    break;
                }
            }

            MediaFormat outputAudioFormat = new AACEncoder()
                    .makeAACCodecSpecificData(MediaCodecInfo.CodecProfileLevel.AACObjectLC,
                            sampleRate,
                            channelCount);

            // A null format is reported below as an unknown format, and no output file is muxed.
            if (outputAudioFormat != null) {
                MediaMuxer mux = new MediaMuxer(outputAudioFile.getAbsolutePath(),
                        MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);
                try {
                int audioTrackIndex = mux.addTrack(outputAudioFormat);

                boolean sawEOS = false;
                int offset = 0;
                // The 512 KiB buffer must hold the largest single compressed sample, since offset
                // stays 0 and each read overwrites the previous sample.
                int sampleSize = 512 * 1024;
                ByteBuffer videoBuf = ByteBuffer.allocate(sampleSize);
                MediaCodec.BufferInfo videoBufferInfo = new MediaCodec.BufferInfo();

                // Rewinds to the sync sample closest to time zero so copying starts at the
                // beginning of the selected track.
                extractor.seekTo(0, MediaExtractor.SEEK_TO_CLOSEST_SYNC);

                mux.start();
                while (!sawEOS) {
                    videoBufferInfo.offset = offset;
                    // readSampleData returns a negative size when the selected track has no more
                    // samples, which ends the loop without writing that empty sample.
                    videoBufferInfo.size = extractor.readSampleData(videoBuf, offset);

                    if (videoBufferInfo.size < 0) {
                        sawEOS = true;
                        videoBufferInfo.size = 0;
                    } else {
                        // The source timestamp and flags are copied so the muxed track keeps its
                        // original timing and sync markers.
                        videoBufferInfo.presentationTimeUs = extractor.getSampleTime();
                        videoBufferInfo.flags = extractor.getSampleFlags();
                        mux.writeSampleData(audioTrackIndex, videoBuf, videoBufferInfo);
                        extractor.advance();
                    }
                }
                mux.stop();
                // The finally block releases the muxer before this value is returned.
                return mediaFile;
                } finally {
                    mux.release();
                }
            } else {
                // After reporting the error, execution falls through to the null return.
                extractorListener.OnError(new NullPointerException("Unknow format file"));
            }
        } catch (IllegalArgumentException e) {
            extractorListener.OnError(e);
        } catch (IOException e) {
            extractorListener.OnError(e);
        } catch (NullPointerException e) {
            extractorListener.OnError(e);
        } finally {
            // The extractor is released on every path, including the successful return.
            extractor.release();
        }
        return null;
    }
}
