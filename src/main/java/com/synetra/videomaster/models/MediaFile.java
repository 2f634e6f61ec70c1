/*
 * Tracks one media item: its source file and its duration in milliseconds, read either from a
 * MediaStore cursor row or from the file itself through MediaMetadataRetriever. The other four
 * File fields start null and are filled in later through setters to hold derived audio and video
 * outputs; the class never creates them itself. The three name getters return fixed suffixes that
 * are the same for every instance.
 */
package com.synetra.videomaster.models;

import android.database.Cursor;
import android.media.MediaMetadataRetriever;
import android.provider.MediaStore;

import java.io.File;

public class MediaFile {

    private File OriginalFile;
    private File ExtractedOriginalAudioFile;
    private File FinalMergedVideoFile;

    private File ResultAudioWaveFile;
    private File ResultAudioFile;

    private long duration;

    /**
     * Reads the cursor's current row, so the caller must have moved the cursor onto a row first.
     */
    public MediaFile(Cursor cursor) {
        this.OriginalFile = new File(cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.DATA)));
        duration = cursor.getLong(cursor.getColumnIndex(MediaStore.Video.Media.DURATION));
    }

    public MediaFile(String Path) throws java.io.IOException {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        // If the path can't be read, or has no duration metadata so that parseLong gets null and
        // throws, no object is built, but finally still frees the retriever.
        try {
            retriever.setDataSource(Path);
            String time = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            this.duration = Long.parseLong(time);
            this.OriginalFile = new File(Path);
        } finally {
            retriever.release();
        }
    }

    public File getOriginalFile() {
        return OriginalFile;
    }

    public File getExtractedOriginalAudioFile() {
        return ExtractedOriginalAudioFile;
    }

    public void setExtractedOriginalAudioFile(File extractedOriginalAudioFile) {
        ExtractedOriginalAudioFile = extractedOriginalAudioFile;
    }

    public File getFinalMergedVideoFile() {
        return FinalMergedVideoFile;
    }

    public void setFinalMergedVideoFile(File finalMergedVideoFile) {
        FinalMergedVideoFile = finalMergedVideoFile;
    }

    public File getResultAudioWaveFile() {
        return ResultAudioWaveFile;
    }

    public void setResultAudioWaveFile(File resultAudioWaveFile) {
        ResultAudioWaveFile = resultAudioWaveFile;
    }

    public File getResultAudioFile() {
        return ResultAudioFile;
    }

    public void setResultAudioFile(File resultAudioFile) {
        ResultAudioFile = resultAudioFile;
    }

    public long getDuration() {
        return duration;
    }

    /**
     * Returns a constant suffix, not a full path; it holds nothing from this file.
     */
    public String getExtractedAudioFileName() {
        return "_original_extracted_audio.aac";
    }

    public String getResultAudioFileName() {
        return "_result_audio.aac";
    }

    public String getResultAudioWaveFileName(){
            return "_result_audio_wave.wav";
    }
}
