package unnamed

import android.content.Context
import android.content.SharedPreferences
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClient.BillingResponseCode
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.PendingPurchasesParams
import com.android.billingclient.api.Purchase.PurchaseState
import com.android.billingclient.api.QueryPurchasesParams
import com.android.billingclient.api.queryPurchasesAsync
import kotlin.coroutines.resume
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.sync.Mutex
import timber.log.Timber

/** Legacy flow: asks Google Play which products the user owns and keeps the resulting entitlements. */
object LegacyBilling {

    lateinit var context: Context

    /** Default entitlement values, used when no value has been stored for an entitlement. */
    lateinit var seed: Map<String, Boolean>

    /** Product ids that grant each entitlement. An entitlement is granted if the user owns any of them. */
    lateinit var entitlements: Map<String, Set<String>>

    /** Stored entitlement values. */
    lateinit var preferences: SharedPreferences

    val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
    val lock = Mutex()

    @JvmField
    val entitlementsFlow = MutableStateFlow<Map<String, Boolean>>(emptyMap())

    /** Returns the stored value for [id], else the value from [seed], else false. */
    @JvmStatic
    fun isEntitled(id: String): Boolean {
        // Checks presence first so that a stored false overrides a seed of true; the false default
        // passed to getBoolean is never reached.
        if (id in preferences) {
            return preferences.getBoolean(id, false)
        }
        return seed[id] ?: false
    }

    /** Stores the given entitlement values and publishes them on [entitlementsFlow]. */
    fun updateEntitlements(entitlements: Map<String, Boolean>) {
        val editor = preferences.edit()
        for ((k, v) in entitlements) {
            editor.putBoolean(k, v)
        }
        // apply() writes to disk asynchronously, so the flow below can publish before the write
        // lands. Keys absent from the map keep their previously stored values.
        editor.apply()
        // Publishes only the given map, not merged with earlier values, so collectors see exactly
        // this update.
        entitlementsFlow.value = entitlements
        Timber.v("LegacyBilling: entitlements updated: %s", entitlements)
    }

    /** Loads the entitlements from Google Play and stores them; the stored ones stay when that fails. */
    suspend fun refreshPurchases() {
        loadEntitlements()?.let { updateEntitlements(it) }
    }

    /** Connects to Google Play and queries the purchases of the user. Returns a map of entitlements to their status (true if any of their products is owned), or null if the connection or a query fails. */
    suspend fun loadEntitlements(): Map<String, Boolean>? {
        val billingClient = BillingClient
            .newBuilder(context)
            .enableAutoServiceReconnection()
            .enablePendingPurchases(
                PendingPurchasesParams.newBuilder()
                    .enableOneTimeProducts()
                    .build(),
            )
            .setListener { _, _ -> }
            .build()
        try {
            val result = suspendCancellableCoroutine<Boolean> { continuation ->
                billingClient.startConnection(object : BillingClientStateListener {
                    override fun onBillingSetupFinished(billingResult: BillingResult) {
                        // Both callbacks may fire for one connection; the isActive check ensures
                        // the continuation is resumed at most once, since a second resume would
                        // throw.
                        if (continuation.isActive) {
                            continuation.resume(billingResult.responseCode == BillingResponseCode.OK)
                        }
                    }

                    override fun onBillingServiceDisconnected() {
                        if (continuation.isActive) {
                            continuation.resume(false)
                        }
                    }
                })
            }
            if (!result) {
                Timber.w("LegacyBilling: connection to Google Play failed")
                return null
            }
            val productIds = mutableSetOf<String>()
            // Subscriptions and one-time products are queried in turn; a failure of either returns
            // null, so callers never get entitlements built from half the purchases.
            for (productType in listOf(BillingClient.ProductType.SUBS, BillingClient.ProductType.INAPP)) {
                val query = QueryPurchasesParams.newBuilder()
                    .setProductType(productType)
                    .build()
                val purchases = billingClient.queryPurchasesAsync(query)
                if (purchases.billingResult.responseCode != BillingResponseCode.OK) {
                    Timber.w(
                        "LegacyBilling: query %s failed: %s",
                        productType,
                        purchases.billingResult.debugMessage,
                    )
                    return null
                }
                for (purchase in purchases.purchasesList) {
                    // Pending purchases grant nothing; only completed ones count.
                    if (purchase.purchaseState == PurchaseState.PURCHASED) {
                        productIds += purchase.products
                    }
                }
            }
            Timber.v("LegacyBilling: owned products: %s", productIds)
            // An entitlement with an empty product set is always false, e.g. owned {"a"} gives {x:
            // {"a","b"}} → x=true, {y: {}} → y=false.
            return entitlements.mapValues { (_, products) ->
                products.any { it in productIds }
            }
        } finally {
            // Runs on success, on either null return, on failure and on cancellation, so each
            // call's client is always released.
            billingClient.endConnection()
        }
    }
}
