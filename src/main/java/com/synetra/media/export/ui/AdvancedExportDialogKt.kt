/*
 * Helpers for the export dialog: tab title resources, lookup of the pager's visible fragment, and
 * sizing a window to a share of the screen.
 */
@file:JvmName("AdvancedExportDialogKt")

package com.synetra.media.export.ui

import android.graphics.Point
import android.view.Gravity
import android.view.Window
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.viewpager2.widget.ViewPager2
import com.synetra.media.R

/**
 * The mediator indexes this list by page position, so its order must match the pager's pages.
 */
internal val tabTitles = listOf(
    R.string.advanced_export_as_video,
    R.string.advanced_export_as_audio
)

// ViewPager2's FragmentStateAdapter tags its fragments as "f" + item id
internal fun ViewPager2.findCurrentFragment(fragmentManager: FragmentManager): Fragment? {
    // Assumes item ids equal positions, which holds for FragmentStateAdapter's default getItemId.
    return fragmentManager.findFragmentByTag("f$currentItem")
}

internal fun Window.setSize(widthFraction: Float, heightFraction: Float) {
    val size = Point()

    windowManager.defaultDisplay.getSize(size)

    // For a 1080 by 2340 display at 0.95 and 0.85 this gives 1026 by 1989.
    val width = (size.x * widthFraction).toInt()
    val height = (size.y * heightFraction).toInt()
    setLayout(width, height)
    setGravity(Gravity.CENTER)
}
