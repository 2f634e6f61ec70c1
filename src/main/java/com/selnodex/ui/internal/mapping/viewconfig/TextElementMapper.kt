/*
 * Turns a raw text map into a UIElement by calling toTextElement with the asset table; this
 * two-argument mapper gets no state or flow version.
 */
package com.selnodex.ui.internal.mapping.viewconfig

import com.selnodex.ui.SelnodexUI.FlowConfiguration.Asset
import com.selnodex.ui.internal.mapping.element.toTextElement
import com.selnodex.ui.internal.ui.element.UIElement

internal object TextElementMapper : (
    @JvmSuppressWildcards Map<*, *>, @JvmSuppressWildcards Map<String, Asset>,
) -> UIElement {

    override fun invoke(
        rawElement: Map<*, *>,
        assets: Map<String, Asset>,
    ): UIElement = rawElement.toTextElement(assets)

}
