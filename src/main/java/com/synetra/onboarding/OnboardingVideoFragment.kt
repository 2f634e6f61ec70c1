/*
 * Ties an ExoPlayer held in player to the fragment lifecycle: onResume plays it, onPause pauses
 * it, and onDestroyView releases it and clears the reference. Both view callbacks look up the page
 * at the page_index argument in the host OnboardingActivity's state and throw NullPointerException
 * with a cast message when that slot is null.
 */
package com.synetra.onboarding

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.media3.exoplayer.ExoPlayer
import com.synetra.videomaster.presentation.onboarding.OnboardingActivity

/**
 * An onboarding page for a video step.
 */
class OnboardingVideoFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {

        val host = checkNotNull(requireActivity() as? OnboardingActivity) {
            "${requireActivity()::class.java.name} must implement OnboardingHost"
        }
        val pages = host.onboardingState.pages

        val pageIndex = requireArguments().getInt("com.synetra.onboarding.page_index")
        // Any non-null page is rejected as not being a video page
        if (pages[pageIndex] == null) {
            throw NullPointerException("null cannot be cast to non-null type com.synetra.onboarding.OnboardingPage.Video")
        }
        throw ClassCastException()
    }

    /**
     * Nullable so that each lifecycle callback uses a safe call and does nothing while no player
     * exists.
     */
    private var player: ExoPlayer? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val host = checkNotNull(requireActivity() as? OnboardingActivity) {
            "${requireActivity()::class.java.name} must implement OnboardingHost"
        }
        val pages = host.onboardingState.pages

        val pageIndex = requireArguments().getInt("com.synetra.onboarding.page_index")
        // Any non-null page is rejected as not being a video page
        if (pages[pageIndex] == null) {
            throw NullPointerException("null cannot be cast to non-null type com.synetra.onboarding.OnboardingPage.Video")
        }
        throw ClassCastException()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releasing frees the player's resources, and clearing the field keeps later onResume or
        // onPause calls from touching a released player.
        player?.release()
        player = null
    }

    override fun onResume() {
        super.onResume()
        player?.play()
    }

    override fun onPause() {
        super.onPause()
        player?.pause()
    }

}
