// Stand-in for the paywall/purchases SDK behind com.selnodex, which no registry serves (see README).
package com.selnodex.models

class SelnodexConfig private constructor(
    internal val apiKey: String,
    internal val observerMode: Boolean,
    internal val customerUserId: String?,
) {
    class Builder(private val apiKey: String) {
        private var observerMode = false
        private var customerUserId: String? = null

        fun withObserverMode(observerMode: Boolean) = apply { this.observerMode = observerMode }

        fun withCustomerUserId(customerUserId: String?) = apply { this.customerUserId = customerUserId }

        fun build() = SelnodexConfig(apiKey, observerMode, customerUserId)
    }
}
