/*
 * Decides what system back does inside a flow. It runs the back actions of the highest-order
 * configured navigator as messages. It passes the press on to the next callback while the view
 * model is notifying close, or when nothing claims back and the listener declines it.
 */
package com.selnodex.ui.internal.ui

import androidx.activity.OnBackPressedCallback
import androidx.activity.OnBackPressedDispatcherOwner
import com.selnodex.ui.SelnodexUI
import com.selnodex.ui.internal.store.Message

internal class FlowBackPressedCallback(
    private val viewModel: FlowViewModel,
    private val backDispatcher: OnBackPressedDispatcherOwner?,
    private val viewConfig: SelnodexUI.FlowConfiguration,
    private val navigatorConfigs: Map<String, SelnodexUI.FlowConfiguration.NavigatorConfig>,
    private val dispatch: (Message) -> Unit,
) : OnBackPressedCallback(true) {
    override fun handleOnBackPressed() {
        if (viewModel.isNotifyingClose) {
            // Disabling itself around onBackPressed stops the dispatcher from calling this
            // callback again, so the press reaches the next enabled callback.
            isEnabled = false
            backDispatcher?.onBackPressedDispatcher?.onBackPressed()
            isEnabled = true
            return
        }
        val navEntries = viewModel.state?.navigation?.entries ?: mapOf()
        // The configured navigator with the highest order handles system back.
        val effectiveOnBack = navEntries.entries
            .mapNotNull { (navId, navEntry) ->
                navigatorConfigs[navId]?.let { Triple(navId, it, navEntry) }
            }
            .maxByOrNull { it.second.order }
            ?.let { navigatorEntry ->
                (viewConfig.screens.screens[navigatorEntry.third.screenType]?.onSystemBack ?: navigatorEntry.second.onSystemBack)
                    ?.let { navigatorEntry to it }
            }
        if (effectiveOnBack != null) {
            isEnabled = false
            effectiveOnBack.second.forEach { dispatch(backActionToMessage(it, effectiveOnBack.first.first)) }
            isEnabled = true
        } else if (
            viewModel.contextAwareListener?.let { listener ->
                listener.onBackPressed(listener.context)
            } == false
        ) {
            isEnabled = false
            backDispatcher?.onBackPressedDispatcher?.onBackPressed()
            isEnabled = true
        }
    }
}
