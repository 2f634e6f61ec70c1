/*
 * Turns observer-mode effects into calls on a handler carried by the effect, and turns that
 * handler's start and finish callbacks back into messages. Purchase and restore each pass two
 * callback objects. Every callback dispatches from a new coroutine in scope, not on the thread
 * that invoked it. Warning effects are only logged, and each log line is tagged with flowKey.
 */
package com.selnodex.ui.internal.store

import com.selnodex.ui.internal.utils.log
import com.selnodex.ui.listeners.SelnodexUiObserverModeHandler
import com.selnodex.utils.SelnodexLogLevel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Routes Observer Mode handler callbacks (`onPurchaseInitiated` / `onRestoreInitiated` and their
 * start/finish continuations) from the developer's [SelnodexUiObserverModeHandler] back as messages.
 * All callbacks are dispatched from coroutines launched in [scope].
 */
internal class ObserverModeEffectHandler(
    private val scope: CoroutineScope,
    private val flowKey: String,
) : EffectHandler {

    /**
     * Runs synchronously on the caller, and only the callbacks' dispatches are deferred into
     * scope. Any effect other than the three handled kinds reaches the else branch and is dropped.
     */
    override fun handle(effect: Effect, dispatch: (Message) -> Unit) {
        when (effect) {
            is Effect.InitiateObserverModePurchase -> {
                log(SelnodexLogLevel.VERBOSE) { "UI v4.1.0: $flowKey observerModeHandler: onPurchaseInitiated begin" }
                // The product is captured from the effect, so both purchase messages report the
                // product the handler was asked about. Nothing here checks that start precedes
                // finish or that each fires once.
                effect.handler.onPurchaseInitiated(
                    effect.product,
                    object : SelnodexUiObserverModeHandler.PurchaseStartCallback {
                        override fun invoke() {
                            log(SelnodexLogLevel.VERBOSE) { "UI v4.1.0: $flowKey observerModeHandler: onStartPurchase called" }
                            // Because the dispatch is launched rather than run inline, a callback
                            // invoked after scope is cancelled produces no message.
                            scope.launch { dispatch(Message.ObserverPurchaseStarted(effect.product)) }
                        }
                    },
                    object : SelnodexUiObserverModeHandler.PurchaseFinishCallback {
                        override fun invoke() {
                            log(SelnodexLogLevel.VERBOSE) { "UI v4.1.0: $flowKey observerModeHandler: onFinishPurchase called" }
                            scope.launch { dispatch(Message.ObserverPurchaseFinished(effect.product)) }
                        }
                    }
                )
            }
            is Effect.InitiateObserverModeRestore -> {
                log(SelnodexLogLevel.VERBOSE) { "UI v4.1.0: $flowKey observerModeHandler: onRestoreInitiated begin" }
                // Restore messages carry no data, so repeated callback invocations yield identical
                // messages.
                effect.restoreHandler.onRestoreInitiated(
                    object : SelnodexUiObserverModeHandler.RestoreStartCallback {
                        override fun invoke() {
                            log(SelnodexLogLevel.VERBOSE) { "UI v4.1.0: $flowKey observerModeHandler: onStartRestore called" }
                            scope.launch { dispatch(Message.ObserverRestoreStarted) }
                        }
                    },
                    object : SelnodexUiObserverModeHandler.RestoreFinishCallback {
                        override fun invoke() {
                            log(SelnodexLogLevel.VERBOSE) { "UI v4.1.0: $flowKey observerModeHandler: onFinishRestore called" }
                            scope.launch { dispatch(Message.ObserverRestoreFinished) }
                        }
                    }
                )
            }
            is Effect.ObserverModeWarning -> {
                // Logged at the level the effect chooses, and no message is dispatched.
                log(effect.level) { "UI v4.1.0: $flowKey ${effect.message}" }
            }
            else -> Unit
        }
    }
}
