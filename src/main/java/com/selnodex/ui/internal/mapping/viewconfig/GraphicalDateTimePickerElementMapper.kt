/*
 * Converts a raw graphical date-time picker map into a UIElement via
 * toGraphicalDateTimePickerElement; only the raw map and asset table reach it, so state and flow
 * version play no part.
 */
package com.selnodex.ui.internal.mapping.viewconfig

import com.selnodex.ui.SelnodexUI.FlowConfiguration.Asset
import com.selnodex.ui.internal.mapping.element.toGraphicalDateTimePickerElement
import com.selnodex.ui.internal.ui.element.UIElement

internal object GraphicalDateTimePickerElementMapper : (
        @JvmSuppressWildcards Map<*, *>, @JvmSuppressWildcards Map<String, Asset>,
) -> UIElement {

    override fun invoke(
        rawElement: Map<*, *>,
        assets: Map<String, Asset>,
    ): UIElement = rawElement.toGraphicalDateTimePickerElement(assets)

}
