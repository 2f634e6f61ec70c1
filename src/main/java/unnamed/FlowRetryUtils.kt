/*
 * Suspending pointer-input helpers that loop over awaitEvent until an event's changes meet a
 * condition, then return a change, null or a marker. Each casts its receiver to
 * PointerInputHandler, so every PointerEventSource passed in must be one. awaitStableResult waits
 * for a press, awaitFinalResult waits for a release or a cancellation, runUntilIdle drains events
 * until nothing is pressed, and awaitWithTimeout limits a wait to the long-press timeout.
 */
package unnamed

import androidx.compose.ui.input.pointer.PointerEventTimeoutCancellationException

@JvmField
public val defaultParams: DefaultHandler = DefaultHandler(3, null, 2)

public suspend fun PointerEventSource.awaitStableResult(
    settle: Boolean = true,
    mode: PointerPass = PointerPass.Main,
): PointerChange {
    // With settle true, this returns once every change is an unconsumed new press, meaning pressed
    // now but not before. With settle false, it returns once every change reports changedToDown.
    // Either way it returns the first change of that event.
    var event = (this as PointerInputHandler).awaitEvent(mode)
    while (true) {
        val items = event.changes
        // Keep waiting while any change still matches the rejection condition.
        val allStable = items.none { item ->
            if (settle) {
                item.isConsumed() || item.previousPressed || !item.pressed
            } else {
                !PointerChanges.changedToDown(item)
            }
        }
        if (allStable) return event.changes[0]
        event = (this as PointerInputHandler).awaitEvent(mode)
    }
}

public suspend fun PointerEventSource.runUntilIdle(): Unit {
    while (true) {
        val result = awaitEvent().changes
        for (event in result) {
            event.consume()
        }
        // The changes of the last event, in which nothing is pressed, are also consumed before the
        // loop ends.
        if (result.none { it.pressed }) break
    }
}

public suspend fun PointerInputHost.runInScope(
    context: GestureHandler = defaultParams,
    block: Function1<Any?, Any?>,
): Unit {
    val coroutine = ScopedGestureBlock(this, context, null, null, block, null)
    CoroutineScopes.runScoped(coroutine)
}

public fun TaskScope.launchUndispatched(
    coroutineContext: InputState,
    block: Function2<Any?, Any?, Any?>,
): TaskHandle {
    val coroutine = LaunchBlock(coroutineContext, block, null, 27)
    return launchTask(
        start = StartMode.UNDISPATCHED,
        block = coroutine,
    )
}

public suspend fun PointerEventSource.awaitWithTimeout(
    mode: PointerPass,
): Any? {
    val baseRef = ResultRef()
    // PendingResult is preset so that it is returned if the timed block completes without storing
    // another value. A timeout returns TimeoutResult instead.
    baseRef.value = PendingResult
    try {
        val handler = this as PointerInputHandler
        val timeout = handler.viewConfig().longPressTimeout()
        handler.withTimeout(timeout, TimedEventBlock(mode, baseRef, null, 3))
    } catch (e: PointerEventTimeoutCancellationException) {
        return TimeoutResult
    }
    return baseRef.value
}

public suspend fun PointerEventSource.awaitFinalResult(
    mode: PointerPass,
): PointerChange? {
    var event = (this as PointerInputHandler).awaitEvent(mode)
    while (true) {
        val items = event.changes
        val allEvents = items.all { PointerChanges.changedToUp(it) }
        if (allEvents) return items[0]
        // Give up when a change was consumed or left the bounds.
        var cancelled = false
        for (item in items) {
            if (item.isConsumed() || PointerChanges.isOutOfBounds(
                    item,
                    (this as PointerInputHandler).owner.size,
                    (this as PointerInputHandler).touchPadding(),
                )
            ) {
                cancelled = true
                break
            }
        }
        if (cancelled) return null
        // This second await in the Final pass means consumption by handlers that run later still
        // aborts with null.
        val aborted = (this as PointerInputHandler).awaitEvent(PointerPass.Final).changes.any { it.isConsumed() }
        if (aborted) return null
        event = (this as PointerInputHandler).awaitEvent(mode)
    }
}
