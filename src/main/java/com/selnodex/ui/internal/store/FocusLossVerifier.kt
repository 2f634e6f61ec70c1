/*
 * Schedules a delayed confirmation for VerifyFocusLost effects and ignores every other effect.
 * handle returns at once, and each effect starts its own coroutine in the supplied scope.
 */
package com.selnodex.ui.internal.store

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Waits `FOCUS_LOSS_VERIFY_DELAY_MS` before echoing `FocusLostConfirmed` with the effect's
 * focus id and generation.
 */
internal class FocusLossVerifier(
    private val scope: CoroutineScope,
) : EffectHandler {

    override fun handle(effect: Effect, dispatch: (Message) -> Unit) {
        if (effect !is Effect.VerifyFocusLost) return
        scope.launch {
            // This suspends rather than blocks. If scope is cancelled before the delay ends, the
            // confirmation is never dispatched.
            delay(FOCUS_LOSS_VERIFY_DELAY_MS)
            dispatch(Message.FocusLostConfirmed(effect.focusId, effect.generation))
        }
    }

    private companion object {
        const val FOCUS_LOSS_VERIFY_DELAY_MS = 150L
    }
}
