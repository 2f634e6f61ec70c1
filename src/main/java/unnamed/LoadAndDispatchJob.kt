/*
 * Runs one tap gesture inside a pointer scope. It starts the press-start task eagerly, waits for
 * the first down, may launch the press handler, and then waits for the up or a cancellation. A
 * finish task is launched either way, and the callback gets the up position only when the tap
 * completes. Each later task is handed the start job through TapGestures.launchAwaitingReset.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.launch

class LoadAndDispatchJob(
    private val scope: CoroutineScope,
    private val dispatchTarget: PressCallback,
    private val callback: Function1<PointerPosition, Unit>,
    private val source: PressScope
) : suspend (PointerScope) -> Unit {

    override suspend fun invoke(receiver: PointerScope) {
        // UNDISPATCHED runs the start task on the current thread up to its first suspension, so it
        // begins before awaitFirstDown is reached.
        val job = scope.launch(
            start = CoroutineStart.UNDISPATCHED,
            block = PressStartTask(source, 0)
        )
        val down = TapGestures.awaitFirstDown(receiver)
        down.consume()
        // The press callback only runs when one other than the no-op default was given
        if (dispatchTarget !== TapGestures.noPressGesture) {
            TapGestures.launchAwaitingReset(scope, job, PressHandlerTask(dispatchTarget, source, down, 0))
        }
        val up = TapGestures.waitForUpOrCancellation(receiver, PointerPass.Main)
        // A null result means the gesture was cancelled, so the finish task gets 0 instead of 1
        // and the callback is skipped.
        if (up == null) {
            TapGestures.launchAwaitingReset(scope, job, PressFinishTask(source, 0))
        } else {
            up.consume()
            TapGestures.launchAwaitingReset(scope, job, PressFinishTask(source, 1))
            callback.invoke(PointerPosition(up.position))
        }
    }

}
