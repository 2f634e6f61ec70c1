/*
 * Registers a back-press callback for the flow when a Compose disposable effect starts, and
 * returns a disposable that removes it again. The callback is built from the view model, the flow
 * and navigator configurations and the message dispatcher, and it intercepts system back while it
 * is enabled.
 */
package com.selnodex.ui.internal.ui

import androidx.activity.OnBackPressedDispatcherOwner
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import com.selnodex.ui.SelnodexUI
import com.selnodex.ui.internal.store.Message
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda

internal class BackPressedEffect(
    private val backDispatcher: OnBackPressedDispatcherOwner?,
    private val viewModel: FlowViewModel,
    private val viewConfig: SelnodexUI.FlowConfiguration,
    private val navigatorConfigs: Map<String, SelnodexUI.FlowConfiguration.NavigatorConfig>,
    private val dispatch: (Message) -> Unit,
) : Lambda<DisposableEffectResult>(1), Function1<@ParameterName(name = "\$this\$DisposableEffect") DisposableEffectScope, DisposableEffectResult> {

    override fun invoke(effectScope: DisposableEffectScope): DisposableEffectResult {
        val callback = FlowBackPressedCallback(
            viewModel, backDispatcher, viewConfig, navigatorConfigs, dispatch
        )
        // With no dispatcher owner the callback is never registered, but the returned disposable
        // still calls remove on it.
        backDispatcher?.let { dispatcher ->
            dispatcher.onBackPressedDispatcher.addCallback(callback)
        }
        return RemoveCallbackDisposable(callback)
    }
}
