package unnamed

import com.selnodex.utils.ResultCallback
import com.selnodex.utils.SelnodexResult
import timber.log.Timber

/**
 * Hands an SDK result to [callback]: the value on success, and on error null (or, for products, an
 * empty list, as PaymentProcessor does). [kind] names the request: 1 the profile, 2 a purchase,
 * 3 the paywall's products.
 */
class SelnodexResultCallback(
    private val callback: (Any?) -> Unit,
    private val kind: Int,
) : ResultCallback<Any?> {

    override fun onResult(result: Any?) {
        when (val selnodexResult = result as SelnodexResult<*>) {
            is SelnodexResult.Success -> {
                val value = selnodexResult.value
                when (kind) {
                    1 -> Timber.d("getPurchaseInfo: $value")
                    2 -> Timber.d("purchase successful: $value")
                    else -> Timber.d("getPaywallProducts: loaded ${(value as List<*>).size} products")
                }
                callback(value)
            }
            is SelnodexResult.Error -> {
                when (kind) {
                    1 -> {
                        Timber.d(selnodexResult.error, "getPurchaseInfo error")
                        callback(null)
                    }
                    2 -> {
                        Timber.d(selnodexResult.error, "purchase error")
                        callback(null)
                    }
                    else -> {
                        Timber.e(selnodexResult.error, "getPaywallProducts error")
                        callback(emptyList<Any>())
                    }
                }
            }
        }
    }
}
