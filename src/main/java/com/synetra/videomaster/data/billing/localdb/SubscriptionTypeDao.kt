/*
 * Data access for the two stored entitlements. It offers live reads for observers and count reads,
 * and insertOrUpdate uses those counts to choose between insert and update for an entitlement.
 */
package com.synetra.videomaster.data.billing.localdb

import androidx.lifecycle.LiveData

interface SubscriptionTypeDao {

    fun insert(equalizerSubs: EqualizerSubs)

    fun insert(unlimitedExportsSubs: UnlimitedExportsSubs)

    fun update(equalizerSubs: EqualizerSubs)

    fun update(unlimitedExportsSubs: UnlimitedExportsSubs)

    fun getCustomReverbStatus(): LiveData<EqualizerSubs>

    fun equalizerSubsStatusPersistent(): Int

    fun getUnlimitedExportsStatus(): LiveData<UnlimitedExportsSubs>

    fun unlimitedExportsSubsStatusPersistent(): Int


    // 0: no stored entry yet, so insert; 1: entry exists, so update
    fun insertOrUpdate(entitlement: Entitlement) {
        // Dispatches on the concrete type. Other Entitlement subclasses, and counts other than 0
        // or 1, write nothing.
        when (entitlement){
            is EqualizerSubs -> {
                when (equalizerSubsStatusPersistent()){
                    0 -> { insert(entitlement) }
                    1 -> { update(entitlement) }
                }
            }
            is UnlimitedExportsSubs -> {
                when (unlimitedExportsSubsStatusPersistent()){
                    0 -> { insert(entitlement) }
                    1 -> { update(entitlement) }
                }
            }
        }
    }

}
