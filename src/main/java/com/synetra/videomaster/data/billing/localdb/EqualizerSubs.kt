/*
 * Holds whether the equalizer entitlement was acquired, which isBought returns.
 */
package com.synetra.videomaster.data.billing.localdb

data class EqualizerSubs (
    val acquired: Boolean
) : Entitlement() {
    override fun isBought() = acquired
}
