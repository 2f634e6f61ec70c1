/*
 * Converts a raw wheel date-time picker map into a UIElement through toWheelDateTimePickerElement,
 * supplying only the assets and no state, flow version or child callback.
 */
package com.selnodex.ui.internal.mapping.viewconfig

import com.selnodex.ui.SelnodexUI.FlowConfiguration.Asset
import com.selnodex.ui.internal.mapping.element.toWheelDateTimePickerElement
import com.selnodex.ui.internal.ui.element.UIElement

internal object WheelDateTimePickerElementMapper : (
        @JvmSuppressWildcards Map<*, *>, @JvmSuppressWildcards Map<String, Asset>,
) -> UIElement {

    override fun invoke(
        rawElement: Map<*, *>,
        assets: Map<String, Asset>,
    ): UIElement = rawElement.toWheelDateTimePickerElement(assets)

}
