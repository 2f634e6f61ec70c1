package unnamed

import androidx.annotation.StringRes

/**
 * One page of the onboarding pager, in OnboardingState.pages. OnboardingPagerAdapter maps each
 * kind to its fragment: OnboardingIntroStep, the step pages
 * (com.synetra.videomaster.presentation.onboarding.OnboardingStep) and OnboardingEndStep.
 */
interface OnboardingItem

/**
 * The first page: a fixed layout, fragment_onboarding_start.
 */
class OnboardingIntroStep : OnboardingItem

/**
 * The last page. Its button shows permissionButtonTextRes while the paywall is still to be asked
 * (the user is not premium), and buttonTextRes otherwise.
 */
class OnboardingEndStep(
    @StringRes val permissionButtonTextRes: Int,
    @StringRes val buttonTextRes: Int,
) : OnboardingItem
