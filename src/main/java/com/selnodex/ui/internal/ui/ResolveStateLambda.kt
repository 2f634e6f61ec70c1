/*
 * Resolves the view model's state accessor inside a replaceable composition group, returning null
 * when resolveState does.
 */
package com.selnodex.ui.internal.ui

import androidx.compose.runtime.Composer
import com.selnodex.ui.internal.script.StateAccessor
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda

internal class ResolveStateLambda(
    private val viewModel: FlowViewModel,
) : Lambda<StateAccessor?>(2), Function2<@ParameterName(name = "\$composer") Composer, @ParameterName(name = "\$changed") Int, StateAccessor?> {
    override fun invoke(composer: Composer, changed: Int): StateAccessor? {
        // The start and end calls must stay paired around resolveState, or the composer's group
        // structure becomes unbalanced.
        composer.startReplaceableGroup(1358222400)
        val stateSnapshot = viewModel.resolveState(composer, 8)
        composer.endReplaceableGroup()
        return stateSnapshot
    }
}
