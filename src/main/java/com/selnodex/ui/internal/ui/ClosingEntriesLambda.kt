/*
 * Reads the navigators that are currently closing from the view model's navigation state, keyed by
 * navigator id.
 */
package com.selnodex.ui.internal.ui

import com.selnodex.ui.internal.store.ClosingNavigator
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

private class ClosingEntriesLambda(private val viewModel: FlowViewModel) : Lambda<Map<String, ClosingNavigator>>(0),
    Function0<Map<String, ClosingNavigator>> {
    override fun invoke(): Map<String, ClosingNavigator> {
        // Falls back to an empty map when there is no state or navigation yet.
        return viewModel.state?.navigation?.closingEntries ?: mapOf()
    }
}
