/*
 * Maps a raw screen holder map to a UIElement via toScreenHolderElement, passing only the assets,
 * so no state, flow version or child callback reaches it.
 */
package com.selnodex.ui.internal.mapping.viewconfig

import com.selnodex.ui.SelnodexUI.FlowConfiguration.Asset
import com.selnodex.ui.internal.mapping.element.toScreenHolderElement
import com.selnodex.ui.internal.ui.element.UIElement

internal object ScreenHolderElementMapper : (
        @JvmSuppressWildcards Map<*, *>, @JvmSuppressWildcards Map<String, Asset>,
) -> UIElement {

    override fun invoke(
        rawElement: Map<*, *>,
        assets: Map<String, Asset>,
    ): UIElement = rawElement.toScreenHolderElement(assets)

}
