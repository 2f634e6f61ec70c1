/*
 * Converts a raw column map into a UIElement by delegating to toColumnElement, which receives the
 * asset table, state map, flow version and child callback unchanged.
 */
package com.selnodex.ui.internal.mapping.viewconfig

import com.selnodex.ui.SelnodexUI.FlowConfiguration.Asset
import com.selnodex.ui.internal.mapping.element.toColumnElement
import com.selnodex.ui.internal.ui.element.UIElement

internal object ColumnElementMapper : (
    @JvmSuppressWildcards Map<*, *>, @JvmSuppressWildcards Map<String, Asset>,
    @JvmSuppressWildcards Map<String, Any?>, Int, @JvmSuppressWildcards (@JvmSuppressWildcards Map<*, *>, @JvmSuppressWildcards Map<String, Any?>) -> UIElement?,
) -> UIElement {

    override fun invoke(
        rawElement: Map<*, *>,
        assets: Map<String, Asset>,
        state: Map<String, Any?>,
        flowVersion: Int,
        childMapper: @JvmSuppressWildcards (Map<*, *>, Map<String, Any?>) -> UIElement?,
    ): UIElement = rawElement.toColumnElement(assets, state, flowVersion, childMapper)

}
