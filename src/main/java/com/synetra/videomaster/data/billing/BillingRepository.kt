/*
 * Keeps entitlement flags in a local database in step with Play Billing.
 * startDataSourceConnections connects the client. When setup succeeds, queryPurchases first resets
 * both entitlements to false, then queries one-time and subscription purchases asynchronously.
 * processPurchases maps each purchased product id to EqualizerSubs or UnlimitedExportsSubs set to
 * true, and updatePurchase writes it on an IO coroutine. Observers read the flags through the
 * DAO-backed LiveData properties. New purchases arrive through onPurchasesUpdated and take the
 * same path, and a dropped connection triggers a reconnect.
 */
package com.synetra.videomaster.data.billing

import android.content.Context
import androidx.lifecycle.LiveData
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.PendingPurchasesParams
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryPurchasesParams
import com.synetra.videomaster.data.billing.localdb.Entitlement
import com.synetra.videomaster.data.billing.localdb.EqualizerSubs
import com.synetra.videomaster.data.billing.localdb.LocalBillingDb
import com.synetra.videomaster.data.billing.localdb.UnlimitedExportsSubs
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import timber.log.Timber

class BillingRepository(private val context: Context) : PurchasesUpdatedListener {

    /**
     *  Define the skus for the equalizer
     *  Define the skus for unlimited exports
     */
    companion object {
        /**
         * Subscription product ids that unlock the equalizer. EQUALIZER_IN_APP_SKU below is the
         * one-time product for the same entitlement.
         */
        private val EQUALIZER_SKU_IDS = listOf("custom_eq", "custom_eq_6", "custom_eq_12")
        private const val EQUALIZER_IN_APP_SKU = "eq"

        /**
         * Subscription ids for unlimited exports. The two one-time ids after it unlock the same
         * entitlement.
         */
        private val EXPORT_SKU_IDS = listOf("unlimited_exports", "unlimited_exports_6", "unlimited_exports_12")
        private const val UNLIMITED_EXPORTS_IN_APP_SKU = "exports_vm"

        private const val UNLIMITED_VIDEO_EXPORTS_IN_APP_SKU = "full_access"
    }

    /**
     * Registers this repository as the purchases listener, so purchase results reach
     * onPurchasesUpdated. Pending purchases are enabled for one-time products.
     */
    private val billingClient = BillingClient
        .newBuilder(context)
        .enablePendingPurchases(PendingPurchasesParams.newBuilder().enableOneTimeProducts().build())
        .setListener(this)
        .build()

    /**
     * Lazy, so the database is opened only on first use.
     */
    private val localCacheBillingClient by lazy { LocalBillingDb.getInstance(context) }

    /**
     *  Provide Subs as lifecycle objects.
     */
    val equalizerSubsStatusLiveData: LiveData<EqualizerSubs> by lazy {
        // Created once on first access, so every observer shares the same LiveData from the DAO.
        localCacheBillingClient.subscriptionTypeDao().getCustomReverbStatus()
    }

    val unlimitedExportsSubsStatusLiveData: LiveData<UnlimitedExportsSubs> by lazy {
        localCacheBillingClient.subscriptionTypeDao().getUnlimitedExportsStatus()
    }

    /**
     * Until this is called, the LiveData only shows whatever the local database already holds.
     */
    fun startDataSourceConnections() {
        Timber.d("startDataSourceConnections")
        connectToPlayBillingService()
    }

    private fun connectToPlayBillingService() {
        billingClient.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(billingResult: BillingResult) {
                if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                    Timber.d("onBillingSetupFinished successfully")
                    // Purchases are queried only after setup reports OK. Other results are just
                    // logged.
                    queryPurchases()
                } else {
                    Timber.d(billingResult.debugMessage)
                }
            }
            override fun onBillingServiceDisconnected() {
                Timber.d("onBillingServiceDisconnected")
                // Starts a new connection each time the service drops.
                connectToPlayBillingService()
            }
        })
    }

    private fun queryPurchases() {

        // Both flags are set to false first, so only entitlements found by the queries below end
        // up true.
        updatePurchase(EqualizerSubs(false))
        updatePurchase(UnlimitedExportsSubs(false))

        Timber.d("queryPurchases")

        // The one-time and subscription queries run independently. Each callback processes its own
        // list, and the billingResult is not checked.
        billingClient.queryPurchasesAsync(QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.INAPP).build()) {billingResult, inAppPurchasesList ->
            Timber.d("inAppPurchasesList: ${inAppPurchasesList.size}")
            processPurchases(inAppPurchasesList)
        }

        billingClient.queryPurchasesAsync(QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.SUBS).build()) {billingResult, subsPurchasesList ->
            Timber.d("subsPurchasesList: ${subsPurchasesList.size}")
            processPurchases(subsPurchasesList)
        }
    }

    /**
     *  Local Room instance should be updated.
     */
    private fun updatePurchase(entitlement: Entitlement) {
        // Each write launches its own coroutine on the IO dispatcher, and the caller does not wait
        // for it.
        CoroutineScope(Dispatchers.IO).launch {
            localCacheBillingClient.subscriptionTypeDao().insertOrUpdate(entitlement)
        }
    }

    private fun processPurchases(purchasesList: List<Purchase>?) {
        Timber.d("processPurchases called: ${purchasesList?.size}")
        purchasesList?.let {
            it.forEach { purchase ->
                Timber.d("purchase: $purchase")
                // Only the first product id of a purchase is used to decide the entitlement.
                val sku: String = purchase.skus.first()

                if (purchase.purchaseState == Purchase.PurchaseState.PURCHASED) {

                    // Update the internal global status of the subscriptions
                    if (EQUALIZER_SKU_IDS.contains(sku)) {
                        updatePurchase(EqualizerSubs(true))
                    } else if (EXPORT_SKU_IDS.contains(sku)) {
                        updatePurchase(UnlimitedExportsSubs(true))
                    }

                    // One-time products are matched here, after the subscription lists above. For
                    // example, a PURCHASED "full_access" sets UnlimitedExportsSubs(true).
                    when(sku) {
                        EQUALIZER_IN_APP_SKU -> updatePurchase(EqualizerSubs(true))
                        UNLIMITED_EXPORTS_IN_APP_SKU, UNLIMITED_VIDEO_EXPORTS_IN_APP_SKU -> updatePurchase(
                            UnlimitedExportsSubs(true)
                        )

                    }

                    Timber.d("processPurchases purchases are $purchase")

                } else if (purchase.purchaseState == Purchase.PurchaseState.PENDING) {
                    Timber.d("Received a pending purchase of SKU: $sku")
                }
            }
        }


    }

    /**
     *  Receive purchase updates.
     */
    override fun onPurchasesUpdated(billingResult: BillingResult, purchaseList: MutableList<Purchase>?) {
        // SERVICE_DISCONNECTED reconnects, OK sends the list through processPurchases, and every
        // other code, such as a cancelled purchase, is only logged.
        when (billingResult.responseCode) {
            BillingClient.BillingResponseCode.SERVICE_DISCONNECTED -> connectToPlayBillingService()
            BillingClient.BillingResponseCode.OK -> purchaseList?.let {
                processPurchases(it)
            }
            else -> Timber.d(billingResult.debugMessage)
        }
    }
}
