/*
 * Sends the FlowExited message to the view model when invoked as a zero-argument callback.
 */
package com.selnodex.ui.internal.ui

import com.selnodex.ui.internal.store.Message
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

private class DispatchFlowExited(private val viewModel: FlowViewModel) : Lambda<Unit>(0),
    Function0<Unit> {
    override fun invoke() {
        viewModel.dispatch(Message.FlowExited)
    }
}
