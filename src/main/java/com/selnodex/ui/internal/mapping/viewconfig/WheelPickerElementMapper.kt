/*
 * Turns a raw wheel picker map into a UIElement via toWheelPickerElement, passing only the asset
 * table, so one shared stateless instance serves every call.
 */
package com.selnodex.ui.internal.mapping.viewconfig

import com.selnodex.ui.SelnodexUI.FlowConfiguration.Asset
import com.selnodex.ui.internal.mapping.element.toWheelPickerElement
import com.selnodex.ui.internal.ui.element.UIElement

internal object WheelPickerElementMapper : (
        @JvmSuppressWildcards Map<*, *>, @JvmSuppressWildcards Map<String, Asset>,
) -> UIElement {

    override fun invoke(
        rawElement: Map<*, *>,
        assets: Map<String, Asset>,
    ): UIElement = rawElement.toWheelPickerElement(assets)

}
