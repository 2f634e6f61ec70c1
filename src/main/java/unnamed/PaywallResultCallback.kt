/*
 * Handles payment SDK results for a PaywallActivity, with kind choosing the branch: 0 for a
 * purchase result, 1 for a restored profile, and any other value for a loaded flow. The purchase
 * and restore branches store the profile through PaymentProcessor.setProfileInfo and, when that
 * returns true, finish the activity with its launch intent. The flow branch shows the error view,
 * hands off to getFlowConfiguration, or fills the header, title and skip button from the flow's
 * remote config and then requests its products. After any of these outcomes it hides the progress
 * bar.
 */
package unnamed

import android.view.View
import android.widget.Toast
import com.selnodex.Selnodex
import com.selnodex.models.SelnodexFlow
import com.selnodex.models.SelnodexProfile
import com.selnodex.models.SelnodexPurchaseResult
import com.selnodex.ui.SelnodexUI
import com.synetra.payments.PaymentProcessor
import com.synetra.payments.ui.PaywallActivity
import com.synetra.ui.dialog.dismissLoadingDialog
import com.synetra.videomasterpro.R
import timber.log.Timber

class PaywallResultCallback(
    @JvmField val activity: PaywallActivity,
    @JvmField val kind: Int,
) : (Any?) -> Unit {

    override fun invoke(result: Any?) {
        when (kind) {
            0 -> {
                val purchaseSuccess = result as SelnodexPurchaseResult.Success?
                if (PaymentProcessor.setProfileInfo(purchaseSuccess?.profile)) {
                    Toast.makeText(activity, R.string.paywall_success_message, Toast.LENGTH_SHORT).show()
                    // -1 is Activity.RESULT_OK. If setProfileInfo returns false, the purchase
                    // branch does nothing at all.
                    activity.setResult(-1, activity.launchIntent)
                    activity.finish()
                }
            }
            1 -> {
                val restoreProfile = result as SelnodexProfile?
                activity.dismissLoadingDialog()
                if (PaymentProcessor.setProfileInfo(restoreProfile)) {
                    Toast.makeText(activity, R.string.paywall_restore_purchase_success, Toast.LENGTH_SHORT).show()
                    activity.setResult(-1, activity.launchIntent)
                    activity.finish()
                } else {
                    Toast.makeText(activity, R.string.paywall_restore_purchase_error, Toast.LENGTH_SHORT).show()
                }
            }
            else -> {
                val paywallId = activity.paywallId
                val flow = result as SelnodexFlow?
                if (flow == null) {
                    activity.binding.error.visibility = View.VISIBLE
                } else if (flow.hasViewConfiguration()) {
                    // paywallId.value must hold a String here and in the calls below, or the cast
                    // throws.
                    SelnodexUI.getFlowConfiguration(
                        flow,
                        paywallId.value as String,
                        callback = ResultCallbackAdapter(6, activity),
                    )
                } else if (FlowConfigs.findRemoteConfig(flow, paywallId.value as String) == null) {
                    activity.binding.error.visibility = View.VISIBLE
                } else {
                    Selnodex.logShowFlow(flow)
                    val paywallConfig = FlowConfigs.findRemoteConfig(flow, paywallId.value as String)
                    val headerText = paywallConfig?.dataMap?.get("headerText") as String?
                    val headerQuote = paywallConfig?.dataMap?.get("headerQuote") as String?
                    val skipButtonText = paywallConfig?.dataMap?.get("skipButtonText") as String?
                    activity.launchIntent.apply {
                        // The paywall counts as skippable only when the skip text is non-blank, so
                        // a null or whitespace-only text gives false.
                        putExtra(
                            "com.synetra.payments.can_skip_paywall",
                            !(skipButtonText == null || skipButtonText.isBlank()),
                        )
                    }
                    activity.binding.header.text = headerText
                    // A non-blank quote is wrapped in double quotes, e.g. Hi becomes "Hi". Null or
                    // blank values pass through unchanged.
                    activity.binding.title.text =
                        if (headerQuote != null && !headerQuote.isBlank()) "\"$headerQuote\"" else headerQuote
                    activity.binding.close.text = skipButtonText
                    // INVISIBLE, unlike GONE, keeps the close button's space in the layout.
                    activity.binding.close.visibility =
                        if (skipButtonText != null && !skipButtonText.isBlank()) View.VISIBLE else View.INVISIBLE
                    // Product results from this request go to PaywallProductsHandler, and Timber
                    // logs the placement id first.
                    val callback = PaywallProductsHandler(activity, flow, 0)
                    Timber.d("getPaywallProducts: ${flow.placement.id}")
                    Selnodex.getPaywallProducts(flow, SelnodexResultCallback(callback, 3))
                }
                // Runs after every branch, including the error and SelnodexUI paths.
                activity.binding.progress.visibility = View.GONE
            }
        }
    }
}
