/*
 * Declares file-private millisecond durations for an initial length, a minimum clip and a fade.
 */
@file:JvmName("ExportAudioAsReelDialogKt")

package com.synetra.media.export.ui

private const val INITIAL_DURATION_MS = 15000L
private const val MIN_CLIP_DURATION_MS = 5000L
private const val FADE_DURATION_MS = 1000L
