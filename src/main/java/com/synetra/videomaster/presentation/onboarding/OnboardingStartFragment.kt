/*
 * Shows the first onboarding page by inflating its fixed layout and logs through Timber each time
 * the view is created.
 */
package com.synetra.videomaster.presentation.onboarding

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.synetra.videomaster.R
import timber.log.Timber

class OnboardingStartFragment : Fragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        Timber.d("OnboardingStartFragment")
        return inflater.inflate(R.layout.fragment_onboarding_start, container, false)
    }
}
