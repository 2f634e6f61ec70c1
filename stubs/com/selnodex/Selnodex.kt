// Stand-in for the paywall/purchases SDK behind com.selnodex, which no registry serves (see README).
// It answers unpaid: no access level is active, and purchases and restores end without access.
// Callbacks run synchronously, on the caller's thread.
package com.selnodex

import android.app.Activity
import android.content.Context
import com.selnodex.errors.SelnodexError
import com.selnodex.models.SelnodexConfig
import com.selnodex.models.SelnodexFlow
import com.selnodex.models.SelnodexPaywall
import com.selnodex.models.SelnodexPaywallProduct
import com.selnodex.models.SelnodexProductDiscountPhase
import com.selnodex.models.SelnodexProfile
import com.selnodex.models.SelnodexPurchaseResult
import com.selnodex.utils.ResultCallback
import com.selnodex.utils.SelnodexLogLevel
import com.selnodex.utils.SelnodexResult

object Selnodex {
    /** Placement ids asked for by preloadFlows. */
    val preloaded = mutableSetOf<String>()

    /**
     * For tests only; nothing in the app sets it. When true, the profile's "premium" access level
     * is active and purchases succeed.
     */
    var paidForTests = false

    @JvmStatic
    var isActivated = false
        private set

    @JvmStatic
    var logLevel = SelnodexLogLevel.NONE

    @JvmStatic
    fun activate(context: Context, config: SelnodexConfig) {
        isActivated = true
    }

    @JvmStatic
    fun preloadFlows(placementIds: List<String>, callback: ResultCallback<SelnodexResult<Unit>>) {
        preloaded += placementIds
        callback.onResult(SelnodexResult.Success(Unit))
    }

    @JvmStatic
    fun getProfile(callback: ResultCallback<SelnodexResult<SelnodexProfile>>) {
        callback.onResult(SelnodexResult.Success(profile()))
    }

    /** Ends with the current profile, which has no active access level unless paidForTests. */
    @JvmStatic
    fun restorePurchases(callback: ResultCallback<SelnodexResult<SelnodexProfile>>) {
        callback.onResult(SelnodexResult.Success(profile()))
    }

    /** With no store here, the purchase ends canceled, unless paidForTests. */
    @JvmStatic
    fun makePurchase(
        activity: Activity,
        product: SelnodexPaywallProduct,
        callback: ResultCallback<SelnodexResult<SelnodexPurchaseResult.Success>>,
    ) {
        callback.onResult(
            if (paidForTests) {
                SelnodexResult.Success(SelnodexPurchaseResult.Success(profile(product.vendorProductId)))
            } else {
                SelnodexResult.Error(SelnodexError("The purchase was canceled: no store is available"))
            }
        )
    }

    @JvmStatic
    fun getFlow(placementId: String, callback: ResultCallback<SelnodexResult<SelnodexFlow>>) {
        val remoteConfig = SelnodexFlow.RemoteConfig(
            "en",
            mapOf(
                "headerText" to "Unlock all features",
                "ctaTextPurchase" to "Buy",
                "ctaTextSubscription" to "Subscribe",
                "ctaTextTrial" to "Start free trial",
                "skipButtonText" to "Skip",
            ),
        )
        callback.onResult(
            SelnodexResult.Success(SelnodexFlow(SelnodexFlow.Placement(placementId), listOf(remoteConfig)))
        )
    }

    @JvmStatic
    fun getPaywall(
        placementId: String,
        locale: String,
        callback: ResultCallback<SelnodexResult<SelnodexPaywall>>,
    ) {
        callback.onResult(SelnodexResult.Success(SelnodexPaywall(placementId)))
    }

    @JvmStatic
    fun getPaywallProducts(
        paywall: SelnodexPaywall,
        callback: ResultCallback<SelnodexResult<List<SelnodexPaywallProduct>>>,
    ) {
        callback.onResult(SelnodexResult.Success(products()))
    }

    @JvmStatic
    fun getPaywallProducts(
        flow: SelnodexFlow,
        callback: ResultCallback<SelnodexResult<List<SelnodexPaywallProduct>>>,
    ) {
        callback.onResult(SelnodexResult.Success(products()))
    }

    /** Analytics only; nothing to record here. */
    @JvmStatic
    fun logShowPaywall(paywall: SelnodexPaywall) {}

    /** Analytics only; nothing to record here. */
    @JvmStatic
    fun logShowFlow(flow: SelnodexFlow) {}

    private fun profile(vendorProductId: String = "yearly") = SelnodexProfile(
        "stand-in-profile",
        if (paidForTests) {
            mapOf("premium" to SelnodexProfile.AccessLevel(true, vendorProductId))
        } else {
            emptyMap()
        },
    )

    private fun products() = listOf(
        SelnodexPaywallProduct(
            "weekly",
            "Weekly Premium",
            "All features, billed every week",
            SelnodexPaywallProduct.Price("\$2.99"),
            SelnodexPaywallProduct.SubscriptionDetails("1 week", emptyList()),
        ),
        SelnodexPaywallProduct(
            "yearly",
            "Yearly Premium",
            "All features, billed every year",
            SelnodexPaywallProduct.Price("\$29.99"),
            SelnodexPaywallProduct.SubscriptionDetails(
                "1 year",
                listOf(
                    SelnodexProductDiscountPhase(SelnodexProductDiscountPhase.PaymentMode.FREE_TRIAL, "3 days")
                ),
            ),
        ),
    )
}
