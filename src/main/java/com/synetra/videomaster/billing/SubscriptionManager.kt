/*
 * Holds one Play Billing client for the app, connects it, and on a successful connection queries
 * subscription details for the equalizer and export IDs, caching them as Product entries. Purchase
 * updates from the client are handed to BillingRepository. The two show functions filter the cache
 * by ID prefix, list it in a single-choice dialog and start the purchase flow for the tapped item.
 * start must run first: until the query returns, the dialogs list nothing, and before start
 * launchBillingFlow does nothing because the client is null.
 */
package com.synetra.videomaster.billing

import android.app.Activity
import android.app.Application
import android.content.Context
import android.view.LayoutInflater
import android.widget.AbsListView
import android.widget.ListView
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.SkuDetailsParams
import com.synetra.videomaster.R
import timber.log.Timber

object SubscriptionManager {
    private var billingClient: BillingClient? = null
    /**
     * Matches a space and a parenthesized group at the very end of a title, so "Custom EQ (My
     * App)" becomes "Custom EQ" after replace.
     */
    private val SKU_TITLE_REGEX = Regex("(?> \\(.+?\\))$")
    val EQUALIZER_SKU_IDS = listOf("custom_eq", "custom_eq_6", "custom_eq_12")
    val EXPORT_SKU_IDS = listOf("unlimited_exports", "unlimited_exports_6", "unlimited_exports_12")
    /**
     * Filled only by getSkuDetails, which clears and refills it on each non-empty query result.
     */
    private val products = mutableListOf<Product>()

    fun start(context: Context) {
        // Calling start again builds a new client and drops the reference to the previous one.
        billingClient = BillingClient.newBuilder(context)
            .enablePendingPurchases()
            .setListener { billingResult, purchases ->
                BillingRepository.getInstance(context.applicationContext as Application)
                    .onPurchasesUpdated(billingResult, purchases)
            }
            .build()

        billingClient?.startConnection(object : BillingClientStateListener {
            // Disconnects are ignored, so nothing reconnects and nothing reloads the details
            // later.
            override fun onBillingServiceDisconnected() {}
            override fun onBillingSetupFinished(billingResult: BillingResult) {
                if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                    getSkuDetails()
                } else {
                    Timber.d("Failed to establish billing connection")
                }
            }
        })
    }

    internal fun getSkuDetails() {
        val params = SkuDetailsParams.newBuilder()
            .setSkusList(EQUALIZER_SKU_IDS + EXPORT_SKU_IDS)
            .setType(BillingClient.SkuType.SUBS)
            .build()

        billingClient?.querySkuDetailsAsync(params) { _, skuDetailsList ->
            if (skuDetailsList != null && skuDetailsList.isNotEmpty()) {
                skuDetailsList.forEach {
                    Timber.d(it.toString())
                }

                products.clear()
                products.addAll(skuDetailsList.map {
                    // Strip the trailing parenthesized app name from the title
                    Product(
                        it.sku!!,
                        it.title!!.replace(SKU_TITLE_REGEX, ""),
                        it.description!!,
                        it.price!!,
                        it
                    )
                })
            } else {
                Timber.d("Failed to load sku details")
            }
        }
    }

    private fun getEqualizerSubscriptions(): List<Product> {
        return products
            .filter {
                it.id.startsWith("custom_eq")
            }
            .sortedBy {
                // Sorting by ID length puts the base ID first: custom_eq (9 chars), custom_eq_6
                // (11), custom_eq_12 (12).
                it.id.length
            }
    }

    private fun getExportSubscriptions(): List<Product> {
        return products
            .filter {
                it.id.startsWith("unlimited_exports")
            }
            .sortedBy {
                // Same ordering for exports: unlimited_exports (17), unlimited_exports_6 (19),
                // unlimited_exports_12 (20).
                it.id.length
            }
    }

    fun showEqualizerSubscriptions(activity: Activity) {
        showDialog(
            activity,
            R.string.subscription_equalizer_dialog_message,
            getEqualizerSubscriptions()
        )
    }

    fun showExportSubscriptions(activity: Activity) {
        showDialog(activity, R.string.subscription_export_dialog_message, getExportSubscriptions())
    }

    private fun showDialog(activity: Activity, @StringRes textRes: Int, products: List<Product>) {
        val dialogView = LayoutInflater.from(activity).inflate(R.layout.dialog_products, null)
        dialogView.findViewById<TextView>(R.id.message)?.setText(textRes)
        val list = dialogView.findViewById<ListView>(R.id.list)
        list.adapter = ProductAdapter(activity, products)
        list.choiceMode = AbsListView.CHOICE_MODE_SINGLE
        val dialog = AlertDialog.Builder(activity)
            .setTitle(R.string.subscription_dialog_title)
            .setView(dialogView)
            .setNegativeButton(android.R.string.cancel, null)
            .show()
        // position indexes the same list passed to the adapter; the dialog closes after the flow
        // is launched.
        list.setOnItemClickListener { parent, view, position, id ->
            launchBillingFlow(activity, products[position])
            dialog.dismiss()
        }
    }

    internal fun launchBillingFlow(activity: Activity, product: Product) {
        val params = BillingFlowParams.newBuilder()
            .setSkuDetails(product.skuDetails)
            .build()

        // The returned BillingResult is ignored; the outcome arrives through the listener set in
        // start.
        billingClient?.launchBillingFlow(activity, params)
    }
}
