/*
 * Builds the list of navigators to draw. Open entries come first, marked not closing; closing
 * entries follow, marked closing and carrying their appearance key. Ids without a navigator config
 * are dropped.
 */
package com.selnodex.ui.internal.ui

import androidx.compose.runtime.State
import com.selnodex.ui.SelnodexUI
import com.selnodex.ui.internal.store.ClosingNavigator
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

private class VisibleNavigatorsLambda(
    private val navEntries: State<Map<String, NavigationEntry>>,
    private val navigatorConfigs: Map<String, SelnodexUI.FlowConfiguration.NavigatorConfig>,
    private val closingEntries: State<Map<String, ClosingNavigator>>,
) : Lambda<List<VisibleNavigator>>(0), Function0<List<VisibleNavigator>> {
    override fun invoke(): List<VisibleNavigator> {
        // distinctBy keeps the first occurrence, so an id that is both open and closing shows as
        // open. The stable sort then orders by config order, so orders 2, 0, 1 become 0, 1, 2.
        return (navEntries.value.mapNotNull { (navId, navEntry) ->
            navigatorConfigs[navId]?.let { VisibleNavigator(navId, it, navEntry, false, null) }
        } + closingEntries.value.mapNotNull { (navId, entry) ->
            navigatorConfigs[navId]?.let {
                VisibleNavigator(
                    navId,
                    it,
                    entry.entry,
                    true,
                    entry.appearanceKey,
                )
            }
        }
        ).distinctBy { it.navId }
            .sortedBy { it.config.order }
    }
}
