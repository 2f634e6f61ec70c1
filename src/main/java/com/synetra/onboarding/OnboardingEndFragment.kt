/*
 * Shows the last onboarding page, whose start button carries either the page's permission text or
 * its normal text, depending on whether onboardingEndConfig reports that a permission request is
 * needed. onCreate registers resultLauncher with that config's permission contract. onViewCreated
 * labels the button and wires its listener. finishOnboarding opens VideoMasterActivity in a fresh
 * task. The view methods find their page by the page_index argument in the host
 * OnboardingActivity's onboarding state.
 */
package com.synetra.onboarding

import android.content.ComponentName
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.Fragment
import com.synetra.videomaster.presentation.VideoMasterActivity
import com.synetra.videomaster.presentation.onboarding.OnboardingActivity
import com.synetra.videomasterpro.R
import unnamed.CallbackAdapter
import unnamed.FragmentHelpers
import unnamed.OnboardingEndStep
import unnamed.StartButtonClickListener

/**
 * The final step of the onboarding.
 */
class OnboardingEndFragment : Fragment() {

    /**
     * Assigned in onCreate, so reading it before onCreate throws
     * UninitializedPropertyAccessException.
     */
    lateinit var resultLauncher: ActivityResultLauncher<Bundle?>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val onboardingState = FragmentHelpers.onboardingEndConfig(this)
        // AndroidX only accepts result launchers registered while the fragment is being created,
        // so this must stay in onCreate; registering later throws IllegalStateException.
        resultLauncher = registerForActivityResult(
            onboardingState.permissionContract(),
            CallbackAdapter(26, onboardingState, this)
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // checkNotNull throws IllegalStateException with this message when the hosting activity is
        // not an OnboardingActivity.
        val host = checkNotNull(requireActivity() as? OnboardingActivity) {
            "${requireActivity()::class.java.name} must implement OnboardingHost"
        }
        val pages = host.onboardingState.pages

        // A missing index argument reads as 0, and the page at that index must be an
        // OnboardingEndStep or the cast throws ClassCastException.
        val pageIndex = requireArguments().getInt("com.synetra.onboarding.page_index")
        val page = pages[pageIndex] as OnboardingEndStep

        return inflater.inflate(R.layout.fragment_onboarding_end, container, false)
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)

        val host = checkNotNull(requireActivity() as? OnboardingActivity) {
            "${requireActivity()::class.java.name} must implement OnboardingHost"
        }
        val pages = host.onboardingState.pages

        val pageIndex = requireArguments().getInt("com.synetra.onboarding.page_index")
        val page = pages[pageIndex] as OnboardingEndStep

        val onboardingState = FragmentHelpers.onboardingEndConfig(this)
        // One flag picks the button label and is also given to the click listener, so the text
        // shown and the click behaviour stay in step.
        val permissionRequestNeeded = onboardingState.shouldRequestPermission()

        val start = view.findViewById<Button>(R.id.start)
        start.setText(
            if (permissionRequestNeeded) page.permissionButtonTextRes else page.buttonTextRes
        )

        start.setOnClickListener(
            StartButtonClickListener(permissionRequestNeeded, this, onboardingState)
        )

    }

    fun finishOnboarding() {
        val parentActivity = requireActivity()

        FragmentHelpers.onboardingEndConfig(this)

        // CLEAR_TASK together with NEW_TASK empties the current task before VideoMasterActivity
        // starts, so the onboarding screens are not left on the back stack.
        val intent = Intent()
            .setComponent(
                ComponentName(
                    parentActivity,
                    VideoMasterActivity::class.java
                )
            )
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            .putExtra("onboarding_completed", true)

        parentActivity.startActivity(intent)
    }

}
