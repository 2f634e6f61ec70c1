package com.selnodex.ui.internal.store

import com.selnodex.ui.internal.ui.NavigationEntry

/**
 * Navigation state, kept in its own class apart from the rest of the UI state.
 * All maps are keyed by id.
 **/
internal data class NavigationState(
    val entries: Map<String, NavigationEntry> = emptyMap(),
    val closingEntries: Map<String, ClosingNavigator> = emptyMap(),
    val pending: Map<String, NavigationEntry> = emptyMap(),
)
