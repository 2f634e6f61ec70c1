/*
 * Converts a raw text progress map into a UIElement by handing it and the asset table to
 * toTextProgressElement; no state, version or child callback is passed.
 */
package com.selnodex.ui.internal.mapping.viewconfig

import com.selnodex.ui.SelnodexUI.FlowConfiguration.Asset
import com.selnodex.ui.internal.mapping.element.toTextProgressElement
import com.selnodex.ui.internal.ui.element.UIElement

internal object TextProgressElementMapper : (
        @JvmSuppressWildcards Map<*, *>, @JvmSuppressWildcards Map<String, Asset>,
) -> UIElement {

    override fun invoke(
        rawElement: Map<*, *>,
        assets: Map<String, Asset>,
    ): UIElement = rawElement.toTextProgressElement(assets)

}
