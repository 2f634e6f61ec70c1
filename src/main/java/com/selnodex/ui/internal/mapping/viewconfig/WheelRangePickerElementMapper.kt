/*
 * Converts a raw wheel range picker map into a UIElement by forwarding it with the asset table to
 * toWheelRangePickerElement; neither state nor flow version takes part.
 */
package com.selnodex.ui.internal.mapping.viewconfig

import com.selnodex.ui.SelnodexUI.FlowConfiguration.Asset
import com.selnodex.ui.internal.mapping.element.toWheelRangePickerElement
import com.selnodex.ui.internal.ui.element.UIElement

internal object WheelRangePickerElementMapper : (
        @JvmSuppressWildcards Map<*, *>, @JvmSuppressWildcards Map<String, Asset>,
) -> UIElement {

    override fun invoke(
        rawElement: Map<*, *>,
        assets: Map<String, Asset>,
    ): UIElement = rawElement.toWheelRangePickerElement(assets)

}
