/*
 * Builds a UIElement from a raw legacy button map by delegating to toLegacyButtonElement with the
 * assets, state, flow version and child callback in the order received.
 */
package com.selnodex.ui.internal.mapping.viewconfig

import com.selnodex.ui.SelnodexUI.FlowConfiguration.Asset
import com.selnodex.ui.internal.mapping.element.toLegacyButtonElement
import com.selnodex.ui.internal.ui.element.UIElement

internal object LegacyButtonElementMapper : (
    @JvmSuppressWildcards Map<*, *>, @JvmSuppressWildcards Map<String, Asset>,
    @JvmSuppressWildcards Map<String, Any?>, Int, @JvmSuppressWildcards (@JvmSuppressWildcards Map<*, *>, @JvmSuppressWildcards Map<String, Any?>) -> UIElement?,
) -> UIElement {

    /**
     * The return type is non-null, while childMapper may return null, so a caller of invoke never
     * has to handle a null element.
     */
    override fun invoke(
        rawElement: Map<*, *>,
        assets: Map<String, Asset>,
        state: Map<String, Any?>,
        flowVersion: Int,
        childMapper: @JvmSuppressWildcards (Map<*, *>, Map<String, Any?>) -> UIElement?,
    ): UIElement = rawElement.toLegacyButtonElement(assets, state, flowVersion, childMapper)

}
