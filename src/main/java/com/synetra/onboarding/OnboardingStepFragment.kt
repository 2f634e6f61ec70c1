/*
 * Renders an image-and-text onboarding page. The OnboardingStep at the page_index argument in the
 * host OnboardingActivity's state supplies the layout to inflate, the text for onboardingText and
 * the image that Glide loads into onboardingImage.
 */
package com.synetra.onboarding

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.bumptech.glide.Glide
import com.synetra.videomaster.presentation.onboarding.OnboardingActivity
import com.synetra.videomaster.presentation.onboarding.OnboardingStep
import com.synetra.videomasterpro.R

/**
 * An onboarding step page with a text and an image.
 */
class OnboardingStepFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {

        val host = checkNotNull(requireActivity() as? OnboardingActivity) {
            "${requireActivity()::class.java.name} must implement OnboardingHost"
        }
        val pages = host.onboardingState.pages

        val pageIndex = requireArguments().getInt("com.synetra.onboarding.page_index")
        val page = pages[pageIndex] as OnboardingStep

        // The layout comes from the page, so every such layout needs onboardingText and
        // onboardingImage views; without them the calls below throw.
        val view = inflater.inflate(page.layout, container, false).apply {
            findViewById<TextView>(R.id.onboardingText).setText(page.text)
            // Glide is bound to this fragment, so the load follows the fragment's lifecycle.
            Glide.with(this@OnboardingStepFragment).load(page.image)
                .into(findViewById<ImageView>(R.id.onboardingImage))
        }

        return view
    }
}
