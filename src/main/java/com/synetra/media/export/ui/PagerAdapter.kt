/*
 * Supplies two pages to a ViewPager2: position 0 is the video export page and 1 the audio one. Any
 * other position throws, which an item count of 2 keeps from happening.
 */
package com.synetra.media.export.ui

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter

class PagerAdapter(fragmentManager: FragmentManager, lifecycle: Lifecycle) : FragmentStateAdapter(fragmentManager, lifecycle) {

    override fun getItemCount(): Int = 2

    override fun createFragment(position: Int): Fragment {
        return when (position) {
            0 -> VideoExportFragment()
            1 -> AudioExportFragment()
            else -> throw RuntimeException("Invalid position: $position")
        }
    }
}
