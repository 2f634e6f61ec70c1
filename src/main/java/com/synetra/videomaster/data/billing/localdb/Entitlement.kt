package com.synetra.videomaster.data.billing.localdb

/**
 * A stored entitlement of the legacy purchases ("purchase_db"): one row per kind, always id 1, so
 * an insert is followed only by updates.
 */
abstract class Entitlement {
    var id: Int = 1

    abstract fun isBought(): Boolean
}
