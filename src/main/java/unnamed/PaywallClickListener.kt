/*
 * Handles taps on a paywall screen, choosing behaviour from the action code fixed at construction.
 * Codes 0 and 1 cancel and close the activity, 2 to 4 open web pages through the activity, 5 shows
 * a loading dialog and starts a purchase restore, and any other code buys the product selected in
 * the list. Restore and purchase results go to a PaywallResultCallback, built with 1 and 0
 * respectively, wrapped in different adapter objects.
 */
package unnamed

import android.app.Activity
import android.view.View
import com.selnodex.Selnodex
import com.synetra.payments.ui.PaywallActivity
import com.synetra.payments.ui.products.ProductAdapter
import com.synetra.ui.dialog.showLoadingDialog
import com.synetra.videomasterpro.R
import timber.log.Timber

class PaywallClickListener(
    val activity: PaywallActivity,
    val action: Int,
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (action) {
            0, 1 -> {
                // The launch intent is handed back as the result data before finish, so the caller
                // sees a cancel.
                activity.setResult(Activity.RESULT_CANCELED, activity.launchIntent)
                activity.finish()
            }
            2 -> activity.openUrl(activity, "https://www.vendor.example/faq")
            3 -> activity.openUrl(activity, "https://www.vendor.example/termsandprivacy#privacy")
            4 -> activity.openUrl(activity, "https://www.vendor.example/termsandprivacy#terms")
            5 -> {
                activity.showLoadingDialog(
                    title = activity.getString(R.string.paywall_restore_purchase_title),
                    message = activity.getString(R.string.paywall_restore_purchase_text)
                )
                val callback = PaywallResultCallback(activity, 1)
                Timber.d("restorePurchases")
                Selnodex.restorePurchases(ResultCallbackAdapter(5, callback))
            }
            else -> {
                // Purchase the product currently selected in the list
                val adapter = activity.binding.products.adapter as? ProductAdapter ?: return
                // When the list's adapter is not a ProductAdapter, the as? cast above returns
                // early and no purchase starts.
                val product = adapter.selectedProduct
                val callback = PaywallResultCallback(activity, 0)
                Timber.d("purchase: ${product.vendorProductId}")
                Selnodex.makePurchase(
                    activity,
                    product,
                    callback = SelnodexResultCallback(callback, 2)
                )
            }
        }
    }

}
