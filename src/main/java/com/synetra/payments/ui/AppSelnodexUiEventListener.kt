/*
 * Turns paywall UI events into the result of the hosting PaywallActivity. A restore or a purchase
 * stores the profile with PaymentProcessor, then closes the activity with RESULT_OK. The Close
 * action closes it with RESULT_CANCELED and an extra flag set to true. Every other action goes to
 * the default listener.
 */
package com.synetra.payments.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.selnodex.models.SelnodexPaywallProduct
import com.selnodex.models.SelnodexProfile
import com.selnodex.models.SelnodexPurchasedInfo
import com.selnodex.ui.SelnodexUI
import com.selnodex.ui.listeners.SelnodexUiDefaultEventListener
import com.synetra.payments.PaymentProcessor

internal class AppSelnodexUiEventListener(
    private val activity: PaywallActivity,
) : SelnodexUiDefaultEventListener() {
    override fun onRestoreSuccess(profile: SelnodexProfile, context: Context) {
        PaymentProcessor.setProfileInfo(profile)
        // The result is set before finish so that it is in place when the activity closes.
        activity.setResult(Activity.RESULT_OK, Intent())
        activity.finish()
    }

    override fun onPurchaseSuccess(
        purchasedInfo: SelnodexPurchasedInfo?,
        product: SelnodexPaywallProduct,
        context: Context,
    ) {
        // When purchasedInfo is null, null is passed on here, and the result is still RESULT_OK.
        PaymentProcessor.setProfileInfo(purchasedInfo?.profile)
        activity.setResult(Activity.RESULT_OK, Intent())
        activity.finish()
    }

    override fun onActionPerformed(action: SelnodexUI.Action, context: Context) =
        when (action) {
            SelnodexUI.Action.Close -> activity.setResult(
                Activity.RESULT_CANCELED,
                Intent().apply { putExtra("com.synetra.payments.can_skip_paywall", true) }
            ).also { activity.finish() }
            else -> super.onActionPerformed(action, context)
        }
}
