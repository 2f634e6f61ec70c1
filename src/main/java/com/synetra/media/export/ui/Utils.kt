/*
 * Helpers for sizing a window as a fraction of the display and formatting milliseconds as minutes
 * and seconds.
 */
package com.synetra.media.export.ui

import android.graphics.Point
import android.view.Gravity
import android.view.ViewGroup
import android.view.Window
import java.util.Locale
import java.util.concurrent.TimeUnit

fun Window.setDialogSize(widthFraction: Float? = null, heightFraction: Float? = null) {
    val srcSize = Point()
    windowManager
        .defaultDisplay
        .getSize(srcSize)
    // A null fraction falls back to WRAP_CONTENT instead of a pixel size.
    val width = widthFraction?.let { (it * srcSize.x).toInt() } ?: ViewGroup.LayoutParams.WRAP_CONTENT
    val height = heightFraction?.let { (it * srcSize.y).toInt() } ?: ViewGroup.LayoutParams.WRAP_CONTENT

    setLayout(width, height)
    setGravity(Gravity.CENTER)
}

fun Long.asDurationString(): String {
    // Seconds are the remainder after whole minutes: 125000 ms gives 2 minutes and 125 − 120 = 5
    // seconds, printed as 02:05; minutes above 99 print with more digits.
    return String.format(
        Locale.getDefault(), "%02d:%02d",
        TimeUnit.MILLISECONDS.toMinutes(this),
        TimeUnit.MILLISECONDS.toSeconds(this) -
            TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(this))
    )
}
