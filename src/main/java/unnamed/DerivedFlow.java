/*
 * A snapshot that adds a read observer on top of a parent snapshot, or on top of the global
 * snapshot when the parent is null. Through resolveUpstream it forwards id, read-only state,
 * invalid set, modification records and nested-snapshot creation to that upstream. Its read
 * observer is fixed at construction by combining the given transform with the upstream's observer.
 * It reports no write observer, and both nested activation calls report an unsupported operation
 * and throw. Disposing it also disposes the parent when propagatesCancel is set.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

public final class DerivedFlow extends StateSnapshot {
    public final StateSnapshot parent;

    public Function1 transform;
    public final boolean inheritsCancel;
    public final boolean propagatesCancel;
    public final long createdAt;

    public DerivedFlow(StateSnapshot parent, Function1 transform, boolean inheritsCancel, boolean propagatesCancel) {
        super(0L, IdSet.empty);
        this.parent = parent;
        this.inheritsCancel = inheritsCancel;
        this.propagatesCancel = propagatesCancel;

        Function1 function1;
        // Falls back to the global snapshot's read observer when the parent has none, so the
        // parent's observer or the global one is combined into transform.
        if (parent != null) {
            function1 = parent.getReadObserver();
            if (function1 == null) {
                function1 = SnapshotRegistry.globalSnapshot.readObserver;
            }
        } else {
            function1 = SnapshotRegistry.globalSnapshot.readObserver;
        }
        this.transform = SnapshotRegistry.combineObservers(transform, function1, inheritsCancel);
        this.createdAt = d62.l();
    }

    @Override
    public final void dispose() {
        this.disposed = true;
        if (this.propagatesCancel) {
            StateSnapshot parent = this.parent;
            if (parent != null) {
                parent.dispose();
            }
        }
    }

    @Override
    public final IdSet getInvalid() {
        return resolveUpstream().getInvalid();
    }

    @Override
    public final Function1 getReadObserver() {
        return this.transform;
    }

    @Override
    public final boolean isReadOnly() {
        return resolveUpstream().isReadOnly();
    }

    @Override
    public final long getId() {
        return resolveUpstream().getId();
    }

    @Override
    public final Function1 getWriteObserver() {
        return null;
    }

    @Override
    public final void nestedActivated() {
        SnapshotErrors.reportUnsupported();
        throw null;
    }

    @Override
    public final void nestedDeactivated() {
        SnapshotErrors.reportUnsupported();
        throw null;
    }

    @Override
    public final void notifyObjectsInitialized() {
        resolveUpstream().notifyObjectsInitialized();
    }

    @Override
    public final void recordModified(TrackedState state) {
        resolveUpstream().recordModified(state);
    }

    @Override
    public final StateSnapshot takeNestedSnapshot(Function1 transform) {
        Function1 function1 = SnapshotRegistry.combineObservers(transform, this.transform, true);
        // Without inheritsCancel, the upstream nested snapshot is taken with no observer and the
        // combined observer is attached by wrapping it. Otherwise the upstream receives the
        // combined observer directly.
        if (!this.inheritsCancel) {
            StateSnapshot upstream = resolveUpstream();
            return SnapshotRegistry.wrapSnapshot(upstream.takeNestedSnapshot(null), function1, true);
        }
        return resolveUpstream().takeNestedSnapshot(function1);
    }

    public final StateSnapshot resolveUpstream() {
        StateSnapshot parent = this.parent;
        return parent == null ? SnapshotRegistry.globalSnapshot : parent;
    }
}
