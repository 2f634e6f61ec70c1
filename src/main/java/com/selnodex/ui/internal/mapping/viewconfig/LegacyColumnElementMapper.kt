/*
 * Turns a raw legacy column map into a UIElement through toLegacyColumnElement, passing the asset
 * table, state, flow version and child callback straight through.
 */
package com.selnodex.ui.internal.mapping.viewconfig

import com.selnodex.ui.SelnodexUI.FlowConfiguration.Asset
import com.selnodex.ui.internal.mapping.element.toLegacyColumnElement
import com.selnodex.ui.internal.ui.element.UIElement

/**
 * Being a singleton of function type, it can be stored and passed as a five-argument function with
 * no instance to create.
 */
internal object LegacyColumnElementMapper : (
    @JvmSuppressWildcards Map<*, *>, @JvmSuppressWildcards Map<String, Asset>,
    @JvmSuppressWildcards Map<String, Any?>, Int, @JvmSuppressWildcards (@JvmSuppressWildcards Map<*, *>, @JvmSuppressWildcards Map<String, Any?>) -> UIElement?,
) -> UIElement {

    override fun invoke(
        rawElement: Map<*, *>,
        assets: Map<String, Asset>,
        state: Map<String, Any?>,
        flowVersion: Int,
        childMapper: @JvmSuppressWildcards (Map<*, *>, Map<String, Any?>) -> UIElement?,
    ): UIElement = rawElement.toLegacyColumnElement(assets, state, flowVersion, childMapper)

}
