package unnamed

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContract
import com.synetra.payments.PaymentProcessor

/**
 * What the onboarding shows and how it ends: the pages in display order, whether the end page
 * asks the paywall first ([shouldRequest]), whether a paywall result lets onboarding finish
 * ([check]), the extras the paywall is opened with, and the backgrounds.
 */
class OnboardingState(
    @JvmField val pages: List<OnboardingItem>,
    @JvmField val shouldRequest: () -> Boolean,
    @JvmField val check: () -> Boolean,
    @JvmField val paywallExtras: Bundle?,
    @JvmField val backgrounds: OnboardingBackgrounds,
) {

    fun shouldRequestPermission(): Boolean = shouldRequest()

    fun permissionContract(): ActivityResultContract<Bundle?, Any?> = PaywallContract()
}

/**
 * Opens the paywall with the given extras: the invisible one when paywall_invisible is true, the
 * visible one otherwise. Its result is a [LaunchOutcome].
 */
class PaywallContract : ActivityResultContract<Bundle?, Any?>() {

    override fun createIntent(context: Context, input: Bundle?): Intent =
        PaymentProcessor.getPaywallIntent(context, input)

    /**
     * A paywall closed with can_skip_paywall counts as accepted; a missing extra or no data does
     * not.
     */
    override fun parseResult(resultCode: Int, intent: Intent?): LaunchOutcome =
        LaunchOutcome(intent?.getBooleanExtra("com.synetra.payments.can_skip_paywall", false) ?: false)
}

/**
 * The paywall's answer to the onboarding end page.
 */
class LaunchOutcome(@JvmField val accepted: Boolean)
