// Stand-in for the paywall/purchases SDK behind com.selnodex, which no registry serves (see README).
package com.selnodex.ui.listeners

import android.content.Context
import com.selnodex.models.SelnodexPaywallProduct
import com.selnodex.models.SelnodexProfile
import com.selnodex.models.SelnodexPurchasedInfo
import com.selnodex.ui.SelnodexUI

/** Does nothing by default; the app overrides what it needs. */
open class SelnodexUiDefaultEventListener : SelnodexUiEventListener {
    override fun onRestoreSuccess(profile: SelnodexProfile, context: Context) {}

    override fun onPurchaseSuccess(
        purchasedInfo: SelnodexPurchasedInfo?,
        product: SelnodexPaywallProduct,
        context: Context,
    ) {}

    override fun onActionPerformed(action: SelnodexUI.Action, context: Context) {}
}
