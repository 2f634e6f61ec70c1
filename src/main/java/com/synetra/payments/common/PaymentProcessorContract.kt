package com.synetra.payments.common

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment

/** What the app asks of the payment processor: stored access, the profile, and the paywall. */
interface PaymentProcessorContract {
    fun isAccessLevelActive(accessLevel: String): Boolean

    fun getPurchaserProfileId(): String?

    fun getVendorProductId(accessLevel: String, callback: (String?) -> Unit)

    fun isPremiumActive(): Boolean

    fun getPaywallIntent(context: Context, extras: Bundle?): Intent

    fun startPaywallForResult(activity: Activity, extras: Bundle?)

    fun startPaywallForResult(fragment: Fragment, extras: Bundle?)

    fun isPaywallResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean
}
