/*
 * Reads the open navigation entries from the view model's state, keyed by navigator id, or returns
 * an empty map when state or navigation is null.
 */
package com.selnodex.ui.internal.ui

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

private class NavEntriesLambda(private val viewModel: FlowViewModel) : Lambda<Map<String, NavigationEntry>>(0),
    Function0<Map<String, NavigationEntry>> {
    override fun invoke(): Map<String, NavigationEntry> {
        return viewModel.state?.navigation?.entries ?: mapOf()
    }
}
