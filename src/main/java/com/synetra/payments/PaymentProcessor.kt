/*
 * Wraps the Selnodex SDK's callback calls for paywalls, products, purchases and profiles, logging
 * each outcome with Timber. An SDK error becomes null, or an empty list for products, passed to
 * the same callback. Results reach PaymentPreferences only through setProfileInfo, which caches
 * access-level flags and the profile id. The contract's synchronous reads answer from that cache,
 * so they reflect the last profile stored. Paywall screens start with one fixed request code,
 * which isPaywallResult compares against.
 */
package com.synetra.payments

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle

import androidx.fragment.app.Fragment

import com.selnodex.Selnodex
import com.selnodex.models.SelnodexPaywall
import com.selnodex.models.SelnodexPaywallProduct
import com.selnodex.models.SelnodexProfile
import com.selnodex.models.SelnodexPurchasedInfo
import com.selnodex.utils.SelnodexResult
import com.synetra.payments.common.PaymentProcessorContract
import com.synetra.payments.ui.PaywallActivity
import com.synetra.payments.ui.PaywallProxyActivity

import timber.log.Timber

object PaymentProcessor : PaymentProcessorContract {

    internal fun getPaywall(
        paywallId: String? = null,
        callback: (SelnodexPaywall?) -> Unit
    ) {
        // A null paywallId falls back to "main-android"; the paywall is always requested with the
        // locale "en".
        val resolvedPaywallId = paywallId ?: "main-android"
        Timber.d("getPaywall: paywallId=$resolvedPaywallId")
        Selnodex.getPaywall(
            resolvedPaywallId,
            "en"
        ) { result ->
            when (result) {
                is SelnodexResult.Success -> {
                    val paywall = result.value
                    Timber.d("getPaywall: $paywall")
                    callback(paywall)
                }
                is SelnodexResult.Error -> {
                    Timber.d(result.error, "getPaywall error")
                    callback(null)
                }
            }
        }
    }

    internal fun getPaywallProducts(
        paywall: SelnodexPaywall,
        callback: (List<SelnodexPaywallProduct>?) -> Unit
    ) {
        Timber.d("getPaywallProducts: ${paywall.placementId}")
        Selnodex.getPaywallProducts(paywall) { result ->
            when (result) {
                is SelnodexResult.Success -> {
                    val products: List<SelnodexPaywallProduct> = result.value
                    Timber.d("getPaywallProducts: loaded ${products.size} products")
                    callback(products)
                }
                is SelnodexResult.Error -> {
                    Timber.e(result.error, "getPaywallProducts error")
                    // On error the callback gets an empty list rather than null, so callers see no
                    // products instead of a distinct failure.
                    callback(emptyList())
                }
            }
        }
    }

    internal fun purchase(
        activity: Activity,
        productModel: SelnodexPaywallProduct,
        callback: (SelnodexPurchasedInfo?) -> Unit
    ) {
        Timber.d("purchase: ${productModel.vendorProductId}")
        // Only the purchase info is returned; nothing is written to PaymentPreferences here, so
        // cached access levels change only after a later setProfileInfo call.
        Selnodex.makePurchase(activity, productModel) { result ->
            when (result) {
                is SelnodexResult.Success -> {
                    val purchaseResult = result.value
                    Timber.d("purchase successful: $purchaseResult")
                    callback(purchaseResult)
                }
                is SelnodexResult.Error -> {
                    Timber.d(result.error, "purchase error")
                    callback(null)
                }
            }
        }
    }

    internal fun getPurchaseInfo(callback: (SelnodexProfile?) -> Unit) {
        Timber.d("getPurchaseInfo")
        Selnodex.getProfile { result ->
            when (result) {
                is SelnodexResult.Success -> {
                    val profile: SelnodexProfile = result.value
                    Timber.d("getPurchaseInfo: $profile")
                    callback(profile)
                }
                is SelnodexResult.Error -> {
                    Timber.d(result.error, "getPurchaseInfo error")
                    callback(null)
                }
            }
        }
    }

    internal fun restorePurchases(callback: (SelnodexProfile?) -> Unit) {
        Timber.d("restorePurchases")
        Selnodex.restorePurchases { result ->
            when (result) {
                is SelnodexResult.Success -> {
                    val profile: SelnodexProfile = result.value
                    Timber.d("restorePurchases: $profile")
                    callback(profile)
                }

                is SelnodexResult.Error -> {
                    Timber.d(result.error, "restorePurchases error")
                    callback(null)
                }
            }
        }
    }

    internal fun logView(
        paywall: SelnodexPaywall
    ) {
        Selnodex.logShowPaywall(paywall)
    }

    internal fun setProfileInfo(profile: SelnodexProfile?): Boolean {
        // This is computed from the incoming profile, not from stored state. A null profile or a
        // missing premium entry gives false.
        val wasPremiumActive = profile?.accessLevels?.get("premium")?.isActive == true
        // Only levels present in the profile are written; a level stored earlier but absent now
        // keeps its old flag.
        profile?.accessLevels?.forEach { (accessLevel, accessLevelInfo) ->
            PaymentPreferences.setAccessLevelActive(accessLevel, accessLevelInfo.isActive)
        }
        // A null profile or profileId passes null, which putString treats as removing the key.
        PaymentPreferences.setPurchaserProfileId(profile?.profileId)
        return wasPremiumActive
    }

    override fun isAccessLevelActive(accessLevel: String) =
        PaymentPreferences.isAccessLevelActive(accessLevel)

    override fun getPurchaserProfileId() =
        PaymentPreferences.getPurchaserProfileId()

    override fun getVendorProductId(accessLevel: String, callback: (String?) -> Unit) {
        // Fetches a fresh profile instead of reading the cache. The callback gets the named
        // level's vendor product id, or null on error or for an unknown level.
        getPurchaseInfo { profile ->
            profile?.accessLevels?.get(accessLevel)?.let { accessLevelInfo ->
                callback(accessLevelInfo.vendorProductId)
                // Leaves the lambda so callback(null) below does not fire a second time for the
                // same request.
                return@getPurchaseInfo
            }
            callback(null)
        }
    }

    override fun isPremiumActive(): Boolean {
        return PaymentPreferences.isPremiumActive()
    }

    override fun getPaywallIntent(
        context: Context,
        extras: Bundle?
    ): Intent {
        // Only an explicit true flag picks PaywallProxyActivity. Null extras or a missing key
        // (getBoolean defaults to false) open PaywallActivity.
        val clazz = if (extras?.getBoolean("com.synetra.payments.paywall_invisible") == true)
            PaywallProxyActivity::class.java else PaywallActivity::class.java
        return Intent(context, clazz).apply {
            // All extras, including the flag, are copied so the started activity can read them.
            extras?.let { putExtras(it); }
        }
    }

    override fun startPaywallForResult(
        activity: Activity,
        extras: Bundle?
    ) {
        val intent = getPaywallIntent(activity, extras)
        // Same request code as the Fragment overload and isPaywallResult; all three must change
        // together.
        activity.startActivityForResult(intent, 1400)
    }

    override fun startPaywallForResult(
        fragment: Fragment,
        extras: Bundle?
    ) {
        // requireContext throws if the fragment is not attached, so call this only while it is.
        val intent = getPaywallIntent(fragment.requireContext(), extras)
        fragment.startActivityForResult(intent, 1400)
    }

    override fun isPaywallResult(requestCode: Int, resultCode: Int, data: Intent?) =
        requestCode == 1400
}
