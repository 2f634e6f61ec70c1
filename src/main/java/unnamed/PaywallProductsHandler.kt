package unnamed

import android.view.View
import com.selnodex.models.SelnodexFlow
import com.selnodex.models.SelnodexPaywallProduct
import com.synetra.payments.ui.PaywallActivity
import com.synetra.payments.ui.products.ProductAdapter

/**
 * 0: the flow's products have loaded. They fill the list, whose last product starts selected and
 * sets the button and the text below it; picking another product sets them again. No products
 * (an empty list also stands for a failed request) show the error view.
 */
class PaywallProductsHandler(
    private val activity: PaywallActivity,
    private val flow: SelnodexFlow,
    private val kind: Int,
) : (Any?) -> Unit {
    override fun invoke(result: Any?) {
        @Suppress("UNCHECKED_CAST")
        val products = result as List<SelnodexPaywallProduct>?
        if (products.isNullOrEmpty()) {
            activity.binding.error.visibility = View.VISIBLE
            return
        }
        val adapter = ProductAdapter(products) { product -> activity.bindProduct(flow, product) }
        activity.binding.products.adapter = adapter
        activity.bindProduct(flow, adapter.selectedProduct)
    }
}
