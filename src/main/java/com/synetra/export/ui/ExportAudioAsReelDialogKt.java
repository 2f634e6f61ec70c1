/*
 * Private millisecond constants: a one-second fade, a fifteen-second initial length and a
 * five-second minimum clip length.
 */
package com.synetra.export.ui;

public final class ExportAudioAsReelDialogKt {
    private static final long FADE_DURATION_MS = 1000;
    private static final long INITIAL_DURATION_MS = 15000;
    private static final long MIN_CLIP_DURATION_MS = 5000;
}
