/*
 * Keeps the equalizer and unlimited exports entitlements in a local database in step with Google
 * Play Billing, and exposes them as LiveData. startDataSourceConnections builds the client and
 * connects. After a successful setup, both entitlements are reset to false and then set from the
 * purchases Play reports. purchase opens the Play purchase screen, and its results come back
 * through onPurchasesUpdated into the same processing and acknowledgement path. getInstance hands
 * out one shared instance.
 */
package com.synetra.videomaster.billing

import android.app.Activity
import android.app.Application
import android.util.Log
import androidx.lifecycle.LiveData
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.AcknowledgePurchaseResponseListener
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.SkuDetailsParams
import com.android.billingclient.api.SkuDetailsResponseListener
import com.synetra.videomaster.billing.localdb.Entitlement
import com.synetra.videomaster.billing.localdb.EqualizerSubs
import com.synetra.videomaster.billing.localdb.LocalBillingDb
import com.synetra.videomaster.billing.localdb.UnlimitedExportsSubs
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class BillingRepository(private val application: Application) :
    PurchasesUpdatedListener {

    /**
     * Set only in startDataSourceConnections, so calling purchase or endDataSourceConnections
     * before it throws UninitializedPropertyAccessException.
     */
    private lateinit var billingClient: BillingClient
    private val localCacheBillingClient: LocalBillingDb by lazy {
        LocalBillingDb.getInstance(application)
    }

    /**
     * Emits the stored equalizer row, which changes only through the database writes made in
     * updatePurchase.
     */
    val equalizerSubsStatusLiveData: LiveData<EqualizerSubs> by lazy {
        localCacheBillingClient
            .subscriptionTypeDao()
            .getCustomReverbStatus()
    }

    val unlimitedExportsSubsStatusLiveData: LiveData<UnlimitedExportsSubs> by lazy {
        localCacheBillingClient
            .subscriptionTypeDao().getUnlimitedExportsStatus()
    }

    fun startDataSourceConnections() {
        Log.d(TAG, "startDataSourceConnections")
        // enablePendingPurchases lets Play deliver PENDING purchases, which processPurchases only
        // logs; setListener(this) routes purchase results to onPurchasesUpdated.
        billingClient = BillingClient
            .newBuilder(application.applicationContext)
            .enablePendingPurchases()
            .setListener(this)
            .build()
        connectToPlayBillingService()
    }

    fun endDataSourceConnections() {
        billingClient.endConnection()
        Log.d(TAG, "endDataSourceConnections")
    }

    /**
     * Looks the product up only as a subscription (SUBS), so an in-app SKU id finds no details and
     * no purchase screen opens; the outcome arrives later in onPurchasesUpdated, not from this
     * call.
     */
    fun purchase(activity: Activity, product: String) {
        Log.d(TAG, "Start purchase: billingClient.isReady=${billingClient.isReady}")
        val skuParams =
            SkuDetailsParams.newBuilder().setSkusList(listOf(product)).setType(BillingClient.SkuType.SUBS)
                .build()
        billingClient.querySkuDetailsAsync(skuParams, object : SkuDetailsResponseListener {
            override fun onSkuDetailsResponse(
                response: BillingResult,
                skuDetailsList: MutableList<SkuDetails>?
            ) {
                // Only the first match is used; an empty or null list, such as for an unknown
                // product id, ends with just a log line.
                val flowParams = if (!skuDetailsList.isNullOrEmpty()) {
                    BillingFlowParams.newBuilder()
                        .setSkuDetails(skuDetailsList.first())
                        .build()
                } else {
                    Log.d(TAG, "Sku list is null or empty, ${response.debugMessage}")
                    null
                }
                if (flowParams != null) {
                    billingClient.launchBillingFlow(activity, flowParams)
                }
            }

        })
    }

    private fun connectToPlayBillingService() {
        billingClient.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(billingResult: BillingResult) {
                if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                    Log.d(TAG, "onBillingSetupFinished successfully")
                    // Purchases are queried only once setup reports OK; any other code is logged
                    // and no retry is made here.
                    queryPurchases()
                } else {
                    Log.d(TAG, billingResult.debugMessage)
                }
            }

            override fun onBillingServiceDisconnected() {
                Log.d(TAG, "onBillingServiceDisconnected")
                // Reconnects straight away on each disconnect, with no delay or retry limit.
                connectToPlayBillingService()
            }
        })
    }

    private fun queryPurchases() {
        // Both entitlements are written as false first, so a purchase that Play no longer reports
        // clears its flag; the true writes then come from processPurchases.
        updatePurchase(EqualizerSubs(false))
        updatePurchase(UnlimitedExportsSubs(false))
        Log.d(TAG, "queryPurchases")
        // Synchronous query of the purchases Play holds, made for in-app products and then for
        // subscriptions, with both lists fed to processPurchases.
        val purchasesResult = billingClient.queryPurchases(BillingClient.SkuType.INAPP)
        val inAppPurchasesList = purchasesResult?.purchasesList

        Log.d(TAG, "inAppPurchasesList: ${inAppPurchasesList?.size}")
        processPurchases(inAppPurchasesList)

        billingClient.queryPurchases(BillingClient.SkuType.SUBS).apply {
            Log.d(TAG, "subsPurchasesList: ${this.purchasesList?.size}")
            processPurchases(this.purchasesList)
        }
    }

    private fun updatePurchase(entitlement: Entitlement) {
        // Each call starts a fresh coroutine on the IO dispatcher and returns at once, so the
        // database write happens after this method returns.
        CoroutineScope(Dispatchers.IO).launch {
            localCacheBillingClient
                .subscriptionTypeDao()
                .insertOrUpdate(entitlement)
        }
    }

    private fun processPurchases(purchasesList: List<Purchase>?) {
        Log.d(TAG, "processPurchases called: ${purchasesList?.size}")
        purchasesList?.let {
            it.forEach { purchase ->
                Log.d(TAG, "purchase: $purchase")
                if (purchase.purchaseState == Purchase.PurchaseState.PURCHASED) {
                    // A SKU may match both the SubscriptionManager id sets and the literal ids in
                    // the when below; either way the same true value is written, possibly twice.
                    if (SubscriptionManager.EQUALIZER_SKU_IDS.contains(purchase.sku)) {
                        updatePurchase(EqualizerSubs(true))
                    } else if (SubscriptionManager.EXPORT_SKU_IDS.contains(purchase.sku)) {
                        updatePurchase(UnlimitedExportsSubs(true))
                    }
                    //update by sku
                    when (purchase.sku) {
                        "eq" -> {
                            updatePurchase(EqualizerSubs(true))
                        }
                        "full_access", "exports_vm" -> {
                            updatePurchase(UnlimitedExportsSubs(true))
                        }
                    }
                    Log.d(TAG, "processPurchases purchases are $purchase")
                    // Only PURCHASED items are acknowledged; PENDING ones are only logged and get
                    // their entitlement when a later update reports them PURCHASED.
                    acknowledgePurchase(purchase)
                } else if (purchase.purchaseState == Purchase.PurchaseState.PENDING) {
                    Log.d(TAG, "Received a pending purchase of SKU: ${purchase.sku}")
                }
            }
        }
    }

    private fun acknowledgePurchase(purchase: Purchase) {
        // Already acknowledged purchases are skipped, so the re-query after every connection
        // doesn't acknowledge them again; the response is only logged and never retried.
        if (!purchase.isAcknowledged) {
            val acknowledgePurchaseParams = AcknowledgePurchaseParams.newBuilder()
                .setPurchaseToken(purchase.purchaseToken)
            billingClient.acknowledgePurchase(acknowledgePurchaseParams.build(),
                object : AcknowledgePurchaseResponseListener {
                    override fun onAcknowledgePurchaseResponse(billingResult: BillingResult) {
                        Log.d(
                            TAG,
                            "acknowledgePurchase: $purchase responseCode=${billingResult.responseCode}, debugMessage=${billingResult.debugMessage}"
                        )
                    }
                })
        }
    }

    override fun onPurchasesUpdated(
        result: BillingResult,
        purchaseList: MutableList<Purchase>?
    ) {
        when (result.responseCode) {
            // A disconnect reported here triggers a reconnect, which re-queries purchases once
            // setup succeeds.
            BillingClient.BillingResponseCode.SERVICE_DISCONNECTED -> {
                connectToPlayBillingService()
            }
            BillingClient.BillingResponseCode.OK -> {
                purchaseList?.let { processPurchases(it) }
            }
            else -> {
                // Every other code, such as a user cancel, is only logged.
                Log.i(TAG, result.debugMessage)
            }
        }
    }

    companion object {
        private const val TAG = "BillingRepository"
        private const val EQUALIZER_IN_APP_SKU = "eq"
        private const val UNLIMITED_EXPORTS_IN_APP_SKU = "exports_vm"
        private const val UNLIMITED_VIDEO_EXPORTS_IN_APP_SKU = "full_access"

        @Volatile
        private var INSTANCE: BillingRepository? = null

        /**
         * Double-checked locking: the volatile read skips the lock once set, and the second check
         * inside synchronized stops two threads from creating separate instances. The Application
         * passed on later calls is ignored.
         */
        fun getInstance(application: Application): BillingRepository =
            INSTANCE ?: synchronized(this) {
                INSTANCE ?: BillingRepository(application)
                    .also { INSTANCE = it }
            }
    }
}
