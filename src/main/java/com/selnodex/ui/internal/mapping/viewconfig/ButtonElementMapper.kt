/*
 * Maps a raw button map to a UIElement by forwarding all five arguments, unchanged and in the
 * order received, to toButtonElement; the object itself holds no state.
 */
package com.selnodex.ui.internal.mapping.viewconfig

import com.selnodex.ui.SelnodexUI.FlowConfiguration.Asset
import com.selnodex.ui.internal.mapping.element.toButtonElement
import com.selnodex.ui.internal.ui.element.UIElement

internal object ButtonElementMapper : (
    @JvmSuppressWildcards Map<*, *>, @JvmSuppressWildcards Map<String, Asset>,
    @JvmSuppressWildcards Map<String, Any?>, Int, @JvmSuppressWildcards (@JvmSuppressWildcards Map<*, *>, @JvmSuppressWildcards Map<String, Any?>) -> UIElement?,
) -> UIElement {

    /**
     * The result is always a non-null UIElement, even though childMapper's own result may be null.
     */
    override fun invoke(
        rawElement: Map<*, *>,
        assets: Map<String, Asset>,
        state: Map<String, Any?>,
        flowVersion: Int,
        childMapper: @JvmSuppressWildcards (Map<*, *>, Map<String, Any?>) -> UIElement?,
    ): UIElement = rawElement.toButtonElement(assets, state, flowVersion, childMapper)

}
