/*
 * Slot that records a queue index while it is held: allocate claims the queue's current index and
 * lowers the queue's minimum to it when needed, and free clears the slot and asks the queue to
 * release that index.
 */
package unnamed;

public final class PendingEventHandler extends SlotBase {
    public long pendingId = -1L;
    public SuspendedEvent pendingEvent;

    public PendingEventHandler() { }

    @Override
    public final boolean allocate(SlotOwner eventBus) {
        SharedEventQueue eventLoopGlobal = (SharedEventQueue) eventBus;
        // A non-negative id means the slot is already held, so a second allocate returns false.
        if (this.pendingId >= 0L) {
            return false;
        }
        long timeNanos = eventLoopGlobal.currentIndex;
        if (timeNanos < eventLoopGlobal.minIndex) {
            eventLoopGlobal.minIndex = timeNanos;
        }
        this.pendingId = timeNanos;
        return true;
    }

    @Override
    public final Continuation[] free(SlotOwner eventBus) {
        SharedEventQueue eventLoopGlobal = (SharedEventQueue) eventBus;
        long currentPendingId = this.pendingId;
        this.pendingId = -1L;
        this.pendingEvent = null;
        return eventLoopGlobal.releaseSlot(currentPendingId);
    }
}
