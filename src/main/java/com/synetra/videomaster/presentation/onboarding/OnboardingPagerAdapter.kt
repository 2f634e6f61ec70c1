/*
 * Supplies seven onboarding pages to a ViewPager2: the start page at position 0 and the end page
 * at position 6. Positions 1 to 5 are step pages, each receiving its pager position as the
 * "position" argument.
 */
package com.synetra.videomaster.presentation.onboarding

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

class OnboardingPagerAdapter(fragmentActivity: FragmentActivity) :
    FragmentStateAdapter(fragmentActivity) {

    override fun getItemCount(): Int = 7

    override fun createFragment(position: Int): Fragment {
        return when (position) {
            0 -> OnboardingStartFragment()
            itemCount - 1 -> OnboardingEndFragment()
            else -> OnboardingStepFragment().apply {
                arguments = bundleOf("position" to position)
            }
        }
    }
}
