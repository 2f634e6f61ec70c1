package unnamed

import android.os.Bundle
import androidx.core.os.bundleOf

object ArgumentsHolder {

    /**
     * Extras of the paywall opened from the onboarding end page and from the player's export:
     * the placement "main-android-v2".
     */
    @JvmField
    val paywallExtras: Bundle = bundleOf("com.synetra.payments.paywall_id" to "main-android-v2")
}
