/*
 * Formats a millisecond count as zero-padded minutes and seconds in the default locale, e.g.
 * 125000 gives 02:05.
 */
package com.synetra.export.ui

import java.util.Locale
import java.util.concurrent.TimeUnit

object ListUtils {
    /**
     * Minutes are never wrapped into hours, so 3600000 gives 60:00.
     */
    fun formatTime(ms: Long): String = String.format(
        Locale.getDefault(), "%02d:%02d",
        TimeUnit.MILLISECONDS.toMinutes(ms),
        TimeUnit.MILLISECONDS.toSeconds(ms) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(ms)),
    )
}
