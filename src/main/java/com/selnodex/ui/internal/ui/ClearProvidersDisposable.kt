/*
 * Detaches the activity provider and the context-aware listener from the view model when the
 * owning effect is disposed.
 */
package com.selnodex.ui.internal.ui

import androidx.compose.runtime.DisposableEffectResult

internal class ClearProvidersDisposable(private val viewModel: FlowViewModel) : DisposableEffectResult {
    override fun dispose() {
        viewModel.activityProvider = null
        viewModel.contextAwareListener = null
    }
}
