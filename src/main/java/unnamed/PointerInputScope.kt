package unnamed

import androidx.compose.ui.input.pointer.CancelTimeoutCancellationException
import androidx.compose.ui.input.pointer.PointerEventTimeoutCancellationException
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.resumeWithException
import kotlin.math.max
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Handles pointer events for a [PointerInputNode] and resumes [continuation] once it completes.
 */
class PointerInputScope(
    val parent: PointerInputNode,
    val continuation: CancellableContinuation<Unit>
) : PointerHandlerScope, Density by parent, Continuation<Unit> {
    /**
     * No context of its own is needed as a completion callback.
     */
    override val context: CoroutineContext get() = EmptyCoroutineContext

    var pointerPass = PointerEventPass.Main
    var pendingContinuation: CancellableContinuation<Any>? = null

    /**
     * Padding that extends the node's bounds to the minimum touch target size,
     * packed as two floats (horizontal in the high bits, vertical in the low bits).
     */
    val extendedTouchPadding: Long
        get() {
            // Example: a 48×48 px target and 40×30 bounds give padding (48−40)/2 = 4 horizontally
            // and (48−30)/2 = 9 vertically; larger bounds clamp to 0.
            val minimumTouchTargetSize =
                parent.toSize(requireLayoutNode(parent).viewConfiguration.minimumTouchTargetSize)
            val boundsSize = parent.boundsSize
            val horizontal =
                max(0f, Float.fromBits((minimumTouchTargetSize shr 32).toInt()) - (boundsSize shr 32).toInt()) / 2f
            val vertical =
                max(0f, Float.fromBits((minimumTouchTargetSize and 0xffffffffL).toInt()) - (boundsSize and 0xffffffffL).toInt()) / 2f
            return (horizontal.toRawBits().toLong() shl 32) or (vertical.toRawBits().toLong() and 0xffffffffL)
        }

    /**
     * The view configuration of the layout node which the pointer input node belongs to.
     */
    val layoutNode: ViewConfig get() = requireLayoutNode(parent).viewConfiguration

    /**
     * Suspends until the next pointer event, setting the pointer pass to [pass].
     */
    suspend fun awaitPointerEvent(pass: PointerEventPass): Any = suspendCancellableCoroutine { continuation ->
        pointerPass = pass
        // Kept so the timeout job can fail this wait from outside.
        pendingContinuation = continuation
    }

    override fun resumeWith(result: Result<Unit>) {
        synchronized(parent.lock) {
            // Removed under the node's lock before resuming, so a completed handler is not
            // dispatched further events.
            parent.handlers.remove(this)
        }
        continuation.resumeWith(result)
    }

    /**
     * Runs [block] with a time limit of [timeMillis] milliseconds.
     *
     * When the limit is reached, the pending pointer event wait fails with a
     * [PointerEventTimeoutCancellationException]. The timeout job is cancelled once [block] completes.
     */
    suspend fun <T> runWithTimeout(timeMillis: Long, block: suspend PointerInputScope.() -> T): T {
        // A non-positive limit fails the pending wait at once rather than waiting for the launched
        // job.
        if (timeMillis <= 0L) {
            pendingContinuation?.resumeWithException(PointerEventTimeoutCancellationException(timeMillis))
        }

        val job = parent.coroutineScope.launch {
            delay(timeMillis)
            // Only a wait pending at that moment is failed; if none is pending, the timeout has no
            // effect.
            pendingContinuation?.resumeWithException(PointerEventTimeoutCancellationException(timeMillis))
        }

        return try {
            block()
        } finally {
            // Cancelled whether block returns or throws, so a late timeout cannot fail a wait made
            // after this call.
            job.cancel(CancelTimeoutCancellationException)
        }
    }

    /**
     * Runs [block] with a time limit of [timeMillis] milliseconds, returning null instead of
     * throwing a [PointerEventTimeoutCancellationException] when the limit is reached.
     */
    suspend fun <T> awaitWithTimeout(
        timeMillis: Long,
        block: suspend PointerInputScope.() -> T
    ): T? = try {
        runWithTimeout(timeMillis, block)
    } catch (e: PointerEventTimeoutCancellationException) {
        null
    }
}
