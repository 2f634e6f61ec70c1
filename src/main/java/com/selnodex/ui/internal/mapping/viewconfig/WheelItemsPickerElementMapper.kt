/*
 * Maps a raw wheel items picker map to a UIElement by calling toWheelItemsPickerElement with the
 * asset table; the object holds no state and takes no state map.
 */
package com.selnodex.ui.internal.mapping.viewconfig

import com.selnodex.ui.SelnodexUI.FlowConfiguration.Asset
import com.selnodex.ui.internal.mapping.element.toWheelItemsPickerElement
import com.selnodex.ui.internal.ui.element.UIElement

internal object WheelItemsPickerElementMapper : (
        @JvmSuppressWildcards Map<*, *>, @JvmSuppressWildcards Map<String, Asset>,
) -> UIElement {

    override fun invoke(
        rawElement: Map<*, *>,
        assets: Map<String, Asset>,
    ): UIElement = rawElement.toWheelItemsPickerElement(assets)

}
