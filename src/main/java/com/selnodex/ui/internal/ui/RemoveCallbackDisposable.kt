/*
 * Unregisters the back-press callback from its dispatcher when the owning effect is disposed.
 */
package com.selnodex.ui.internal.ui

import androidx.compose.runtime.DisposableEffectResult

internal class RemoveCallbackDisposable(
    private val callback: FlowBackPressedCallback,
) : DisposableEffectResult {
    override fun dispose() {
        callback.remove()
    }
}
