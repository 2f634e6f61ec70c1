package com.synetra.onboarding

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.synetra.videomaster.presentation.onboarding.OnboardingActivity
import com.synetra.videomasterpro.R
import unnamed.OnboardingIntroStep

/**
 * An onboarding page that shows a static layout.
 */
class OnboardingStaticFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {

        val host = checkNotNull(requireActivity() as? OnboardingActivity) {
            "${requireActivity()::class.java.name} must implement OnboardingHost"
        }
        val pages = host.onboardingState.pages

        val pageIndex = requireArguments().getInt("com.synetra.onboarding.page_index")
        // The page at the argument index must be an OnboardingIntroStep or this cast throws; the
        // layout is fixed and does not depend on the page.
        val page = pages[pageIndex] as OnboardingIntroStep

        return inflater.inflate(R.layout.fragment_onboarding_start, container, false)
    }

}
