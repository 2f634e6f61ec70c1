/*
 * Renders one middle onboarding page. It picks an entry from ONBOARDING_STEPS by the pager
 * position in its arguments, inflates that entry's layout, sets its text and loads its image with
 * Glide.
 */
package com.synetra.videomaster.presentation.onboarding

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.bumptech.glide.Glide
import com.synetra.videomaster.R

class OnboardingStepFragment : Fragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Pager positions 1 to 5 map to list indices 0 to 4; for example, position 3 selects the
        // third step. Positions 0 and 6 would fall outside the list, but the adapter uses other
        // fragments there.
        val position  = requireArguments().getInt("position") - 1
        val step = ONBOARDING_STEPS[position]

        val view = inflater.inflate(step.layout, container, false)
        // Each step layout must contain views with the ids onboardingText and onboardingImage.
        val text = view.findViewById<TextView>(R.id.onboardingText)
        val image = view.findViewById<ImageView>(R.id.onboardingImage)

        text.setText(step.text)
        Glide.with(this)
            .load(step.image)
            .into(image)

        return view
    }
}

/**
 * The list holds five entries, one for each step position between the start and end pages.
 */
private val ONBOARDING_STEPS = listOf(
    OnboardingStep(R.layout.fragment_onboarding_step_1, R.drawable.onboarding_1, R.string.onboarding_step_1_text),
    OnboardingStep(R.layout.fragment_onboarding_step_2, R.drawable.onboarding_2, R.string.onboarding_step_2_text),
    OnboardingStep(R.layout.fragment_onboarding_step_3, R.drawable.onboarding_3, R.string.onboarding_step_3_text),
    OnboardingStep(R.layout.fragment_onboarding_step_4, R.drawable.onboarding_4, R.string.onboarding_step_4_text),
    OnboardingStep(R.layout.fragment_onboarding_step_5, R.drawable.onboarding_5, R.string.onboarding_step_5_text)
)
