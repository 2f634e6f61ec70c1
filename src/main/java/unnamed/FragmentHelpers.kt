package unnamed

import androidx.fragment.app.Fragment
import com.synetra.videomaster.presentation.onboarding.OnboardingActivity

object FragmentHelpers {

    /**
     * The onboarding state of the fragment's host, which must be OnboardingActivity.
     */
    @JvmStatic
    fun onboardingEndConfig(fragment: Fragment): OnboardingState =
        (fragment.requireActivity() as OnboardingActivity).onboardingState
}
