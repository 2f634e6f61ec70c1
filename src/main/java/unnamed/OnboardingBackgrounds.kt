package unnamed

import androidx.annotation.DrawableRes

/**
 * The images drawn behind the onboarding pager and the look of the system bars over them. A null
 * resource leaves that image out.
 */
class OnboardingBackgrounds(
    @DrawableRes @JvmField val backgroundRes: Int?,
    @DrawableRes @JvmField val footerRes: Int?,
    @JvmField val lightStatusBars: Boolean,
    @JvmField val lightNavigationBars: Boolean,
)
