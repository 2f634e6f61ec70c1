package com.synetra.videomaster.utils.mediaprocessing;

import android.media.MediaFormat;

import java.nio.ByteBuffer;

/**
 * The AAC output format of the earlier audio extractor: an AAC track format whose codec-specific
 * data (csd-0) is the two-byte AudioSpecificConfig of the profile, sample rate and channel count.
 */
public class AACEncoder {
    private static final int[] SAMPLE_RATES = {96000, 88200, 64000, 48000, 44100, 32000, 24000, 22050, 16000, 12000, 11025, 8000, 7350};

    /** Null when the sample rate is none of the AAC sampling frequencies. */
    public MediaFormat makeAACCodecSpecificData(int audioProfile, int sampleRate, int channelCount) {
        int index = -1;
        for (int i = 0; i < SAMPLE_RATES.length; i++) {
            if (SAMPLE_RATES[i] == sampleRate) {
                index = i;
                break;
            }
        }
        if (index == -1) {
            return null;
        }
        ByteBuffer csd = ByteBuffer.allocate(2);
        csd.put((byte) ((audioProfile << 3) | (index >> 1)));
        csd.put((byte) (((index & 1) << 7) | (channelCount << 3)));
        csd.flip();
        MediaFormat format = MediaFormat.createAudioFormat(MediaFormat.MIMETYPE_AUDIO_AAC, sampleRate, channelCount);
        format.setByteBuffer("csd-0", csd);
        return format;
    }
}
