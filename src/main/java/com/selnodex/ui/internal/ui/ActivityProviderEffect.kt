/*
 * Installs an activity provider on the view model when a Compose disposable effect starts, and
 * returns a disposable that clears the providers when the effect leaves composition.
 */
package com.selnodex.ui.internal.ui

import android.content.Context
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda

internal class ActivityProviderEffect(
    private val viewModel: FlowViewModel,
    private val context: Context,
) : Lambda<DisposableEffectResult>(1), Function1<@ParameterName(name = "\$this\$DisposableEffect") DisposableEffectScope, DisposableEffectResult> {

    override fun invoke(effectScope: DisposableEffectScope): DisposableEffectResult {
        // The provider looks up the activity from this context each time it is called.
        viewModel.activityProvider = ActivityProviderLambda(context)
        return ClearProvidersDisposable(viewModel)
    }
}
