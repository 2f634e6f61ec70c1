// Stand-in for the paywall/purchases SDK behind com.selnodex, which no registry serves (see README).
package com.selnodex.ui

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import com.selnodex.models.SelnodexPaywallProduct
import com.selnodex.ui.listeners.SelnodexUiEventListener

/** An empty view: the stand-in has no view configurations to draw. */
class SelnodexPaywallView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {
    fun showPaywall(
        viewConfiguration: SelnodexUI.LocalizedViewConfiguration,
        products: List<SelnodexPaywallProduct>?,
        eventListener: SelnodexUiEventListener,
    ) {}
}
