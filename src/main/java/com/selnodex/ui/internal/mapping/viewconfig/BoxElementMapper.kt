/*
 * Turns one raw box entry, given as an untyped map, into a UIElement by passing it to toBoxElement
 * together with the asset table, current state, flow version and child callback, all unchanged.
 */
package com.selnodex.ui.internal.mapping.viewconfig

import com.selnodex.ui.SelnodexUI.FlowConfiguration.Asset
import com.selnodex.ui.internal.mapping.element.toBoxElement
import com.selnodex.ui.internal.ui.element.UIElement

/**
 * As a stateless object of function type, one shared instance serves every call and can be passed
 * wherever this five-argument function is expected.
 */
internal object BoxElementMapper : (
    @JvmSuppressWildcards Map<*, *>, @JvmSuppressWildcards Map<String, Asset>,
    @JvmSuppressWildcards Map<String, Any?>, Int, @JvmSuppressWildcards (@JvmSuppressWildcards Map<*, *>, @JvmSuppressWildcards Map<String, Any?>) -> UIElement?,
) -> UIElement {

    override fun invoke(
        rawElement: Map<*, *>,
        assets: Map<String, Asset>,
        state: Map<String, Any?>,
        flowVersion: Int,
        childMapper: @JvmSuppressWildcards (Map<*, *>, Map<String, Any?>) -> UIElement?,
    ): UIElement = rawElement.toBoxElement(assets, state, flowVersion, childMapper)

}
