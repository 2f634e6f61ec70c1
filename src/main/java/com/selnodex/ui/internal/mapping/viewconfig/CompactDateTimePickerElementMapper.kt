/*
 * Maps a raw compact date-time picker map to a UIElement through toCompactDateTimePickerElement,
 * passing only the assets and no state, flow version or child callback.
 */
package com.selnodex.ui.internal.mapping.viewconfig

import com.selnodex.ui.SelnodexUI.FlowConfiguration.Asset
import com.selnodex.ui.internal.mapping.element.toCompactDateTimePickerElement
import com.selnodex.ui.internal.ui.element.UIElement

internal object CompactDateTimePickerElementMapper : (
        @JvmSuppressWildcards Map<*, *>, @JvmSuppressWildcards Map<String, Asset>,
) -> UIElement {

    override fun invoke(
        rawElement: Map<*, *>,
        assets: Map<String, Asset>,
    ): UIElement = rawElement.toCompactDateTimePickerElement(assets)

}
