/*
 * Runs the same Selnodex flow lookup as PaywallActivity, for the paywall_id extra or main-android
 * by default. It hands the result to PaywallProxyCallback and sets no layout of its own.
 */
package com.synetra.payments.ui

import android.app.Activity
import android.os.Bundle
import com.selnodex.Selnodex
import timber.log.Timber
import unnamed.CallbackAdapter
import unnamed.PaywallProxyCallback

class PaywallProxyActivity : Activity() {

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val paywallIdExtra = intent.extras?.getString("com.synetra.payments.paywall_id")
        val onFlowResult = PaywallProxyCallback(this, 0)
        val flowPaywallId = paywallIdExtra ?: "main-android"
        Timber.d("getFlow: paywallId=$flowPaywallId")
        Selnodex.getFlow(flowPaywallId, callback = CallbackAdapter(29, flowPaywallId, onFlowResult))
    }

}
