/*
 * Picks one of three ways to handle events for a single source and state, chosen by the variant
 * number given at construction. Variant 0 runs a block in a new coroutine scope, variant 1 awaits
 * events with one callback, and any other value builds several callbacks around the same state and
 * awaits events with them.
 */
package unnamed

import kotlinx.coroutines.coroutineScope

/** Runs one of three event handling blocks for [source] and [state], chosen by [variant]. */
class TaskLauncher(
    private val variant: Int,
    private val source: EventScope,
    private val state: EventState
) {
    suspend operator fun invoke() {
        // Only 0 and 1 are matched exactly, so every other value, negative ones included, takes
        // the else branch.
        when (variant) {
            0 -> {
                // coroutineScope suspends until the block and any child coroutines it launches
                // have finished, so invoke returns only after all of them.
                coroutineScope(ScopedStateBlock(source, state, null))
            }
            1 -> {
                awaitEvents(source, SessionCallback(state, null, 1))
            }
            else -> {
                // Every callback and handler built below wraps the same state instance.
                val onStart = StateCallback(state, 0)
                val onEvent = StateHandler(state, 0)
                val onEventEnd = StateHandler(state, 1)
                val onAction = StateAction(11, state)
                val startAdapter = CallbackAdapter(4, onStart)
                val eventAdapter = HandlerAdapter(0, onEvent)
                val condition = DefaultCallbacks.condition
                // A new counter is made on each call, while the condition is shared from
                // DefaultCallbacks.
                val counter = ByteCounter()
                awaitEvents(
                    source,
                    EventLoopBlock(
                        condition,
                        counter,
                        null,
                        startAdapter,
                        onAction,
                        onEventEnd,
                        eventAdapter,
                        null
                    )
                )
            }
        }
    }
}
