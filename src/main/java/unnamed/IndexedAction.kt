package unnamed

import com.synetra.payments.PaymentPreferences

/**
 * The onboarding's two checks, chosen by kind: 24 tells whether the end page asks the paywall
 * first (the user is not premium), 25 whether onboarding may finish after the paywall (the user
 * is premium).
 */
class IndexedAction(@JvmField val kind: Int) : () -> Boolean {

    override fun invoke(): Boolean = when (kind) {
        24 -> !PaymentPreferences.isPremiumActive()
        else -> PaymentPreferences.isPremiumActive()
    }
}
