/*
 * Owns a single SnapshotObserver created from the given change executor.
 */
package unnamed;

public final class SnapshotObserverHolder {
    public final SnapshotObserver observer;

    public SnapshotObserverHolder(ChangeExecutor onChanged) {
        this.observer = new SnapshotObserver(onChanged);
    }
}
