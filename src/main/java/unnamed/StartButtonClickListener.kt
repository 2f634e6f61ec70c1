package unnamed

import android.view.View
import com.synetra.onboarding.OnboardingEndFragment

/**
 * The end page's button: it asks the paywall first when [permissionRequestNeeded] (the result
 * goes to CallbackAdapter kind 26), and otherwise finishes onboarding at once.
 */
class StartButtonClickListener(
    private val permissionRequestNeeded: Boolean,
    private val fragment: OnboardingEndFragment,
    private val onboardingState: OnboardingState,
) : View.OnClickListener {

    override fun onClick(v: View?) {
        if (permissionRequestNeeded) {
            fragment.resultLauncher.launch(onboardingState.paywallExtras)
        } else {
            fragment.finishOnboarding()
        }
    }
}
