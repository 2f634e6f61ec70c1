/*
 * Holds a product's id and display strings together with its SkuDetails.
 */
package com.synetra.videomaster.billing

import com.android.billingclient.api.SkuDetails

data class Product(
    val id: String,
    val title: String,
    val description: String,
    val price: String,
    val skuDetails: SkuDetails
)
