/*
 * Formats a millisecond count as minutes and seconds text.
 */
@file:JvmName("StringExtensionsKt")

package com.synetra.videomaster.utils

import java.util.Locale
import java.util.concurrent.TimeUnit

/**
 * Minutes are not wrapped into hours. For example, 3,723,000 ms gives "62:03".
 */
fun Long.toDuration() = String.format(
    Locale.getDefault(), "%02d:%02d",
    TimeUnit.MILLISECONDS.toMinutes(this),
    TimeUnit.MILLISECONDS.toSeconds(this)
            - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(this))
)
