package unnamed

import android.app.Activity
import android.view.View
import com.selnodex.Selnodex
import com.synetra.payments.ui.PaywallActivity
import com.synetra.ui.dialog.showLoadingDialog
import com.synetra.videomasterpro.R

class PaywallClickListener(
    val activity: PaywallActivity,
    val action: Int,
) : View.OnClickListener {

    override fun onClick(v: View?) {
        // Actions 0 and 1 close the screen, 2 to 4 open web pages, 5 restores purchases, and any
        // other value buys the product.
        when (action) {
            0, 1 -> {
                // Both close actions return RESULT_CANCELED with the launch intent.
                activity.setResult(Activity.RESULT_CANCELED, activity.launchIntent)
                activity.finish()
            }
            2 -> activity.openUrl(activity, "https://www.vendor.example/faq")
            3 -> activity.openUrl(activity, "https://www.vendor.example/termsandprivacy#privacy")
            4 -> activity.openUrl(activity, "https://www.vendor.example/termsandprivacy#terms")
            5 -> {
                showLoadingDialog(
                    activity,
                    activity.getString(R.string.paywall_restore_purchase_title),
                    activity.getString(R.string.paywall_restore_purchase_text)
                )
                // Restore uses result mode 1 and purchase uses mode 0, so the callback can tell
                // the two flows apart.
                val callback = PaywallResultCallback(activity, 1)
                AppLogger.log("restorePurchases")
                Selnodex.restorePurchases(ResultCallbackAdapter(5, callback))
            }
            else -> {
                // Purchase the product currently selected in the list
                val adapter = activity.binding.productList.adapter as? ProductListAdapter ?: return
                val product = adapter.products[adapter.selectedIndex] ?: return
                val callback = PaywallResultCallback(activity, 0)
                AppLogger.log("purchase: ${product.vendorProductId}")
                Selnodex.makePurchase(
                    activity,
                    product,
                    callback = PurchaseResultAdapter(callback, 2)
                )
            }
        }
    }

}
