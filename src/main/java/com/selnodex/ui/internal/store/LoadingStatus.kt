/*
 * A sealed set of four loading states, where only Error carries a payload: the SelnodexError
 * behind it.
 */
package com.selnodex.ui.internal.store

import com.selnodex.errors.SelnodexError

internal sealed interface LoadingStatus {
    object Idle : LoadingStatus
    object Loading : LoadingStatus
    object Loaded : LoadingStatus
    data class Error(val error: SelnodexError) : LoadingStatus
}
