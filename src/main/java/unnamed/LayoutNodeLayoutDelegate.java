/*
 * Tracks measure and layout requests for one LayoutNode in both the main and lookahead passes.
 * Four pending flags feed two counters, and a counter's change between zero and nonzero is passed
 * one step up to the parent. Each counter therefore holds the node's own pending state plus the
 * number of children with nonzero counters. performLookaheadMeasure runs the lookahead measure
 * block under snapshot read observation, and updateCoordinators asks the parent to relayout or
 * remeasure when a layer of this node changes.
 */
package unnamed;

public final class LayoutNodeLayoutDelegate {
    public boolean layoutPassRequested;
    public boolean measurePassRequested;
    public boolean lookaheadMeasureRequested;
    public boolean lookaheadMeasured;
    public boolean measured;
    public int lookaheadMeasuringChildrenCount;
    public int lookaheadLayingOutChildrenCount;
    public boolean measurePending;
    public boolean lookaheadMeasurePending;
    /**
     * Holds 1 if either measure flag is pending, plus one for each child whose own counter is
     * nonzero; only updateMeasuringChildrenCount writes it.
     */
    public int measuringChildrenCount;
    public boolean lookaheadLayoutPending;
    public boolean layoutPending;
    /**
     * Same scheme as measuringChildrenCount, fed by the two layout pending flags.
     */
    public int layingOutChildrenCount;
    public LookaheadDelegate lookaheadDelegate;
    public final LayoutNode layoutNode;
    public LayoutState layoutState;
    public final MeasurePassDelegate childDelegate;

    public LayoutNodeLayoutDelegate(LayoutNode layoutNode) {
        this.layoutNode = layoutNode;
        this.layoutState = LayoutState.Idle;
        this.childDelegate = new MeasurePassDelegate(this);
    }

    public final NodeCoordinator getInnerCoordinator() {
        return (NodeCoordinator) this.layoutNode.nodes.innerCoordinator;
    }

    public final void dispatchLayoutChanges() {
        // While the node is in either laying-out state, a measure request is recorded as pending:
        // the main measure if the child delegate is laying out children, otherwise the lookahead
        // measure.
        LayoutState oldLayoutState = this.layoutNode.layoutDelegate.layoutState;
        if (oldLayoutState == LayoutState.LayingOut || oldLayoutState == LayoutState.LookaheadLayingOut) {
            if (this.childDelegate.layingOutChildren) {
                setMeasurePending(true);
            } else {
                setLookaheadMeasurePending(true);
            }
        }
        // During a lookahead layout, a placed lookahead delegate gets a lookahead layout marked
        // pending and the method returns; otherwise a main layout is marked pending.
        if (oldLayoutState == LayoutState.LookaheadLayingOut) {
            LookaheadDelegate lookaheadDelegate = this.lookaheadDelegate;
            if (lookaheadDelegate != null && lookaheadDelegate.isPlaced) {
                setLookaheadLayoutPending(true);
                return;
            }
            setLayoutPending(true);
        }
    }

    public final void performLookaheadMeasure(long constraints) {
        // Does nothing without a lookahead delegate. The state is LookaheadMeasuring only while
        // the observed measure block runs, and it returns to Idle afterwards.
        LookaheadDelegate lookaheadDelegate = this.lookaheadDelegate;
        if (lookaheadDelegate != null) {
            LayoutNodeLayoutDelegate delegate = lookaheadDelegate.layoutDelegate;
            delegate.layoutState = LayoutState.LookaheadMeasuring;
            LayoutNode node = delegate.layoutNode;
            delegate.lookaheadMeasureRequested = false;
            lookaheadDelegate.lookaheadConstraints = constraints;
            // Reads made by the measure block are recorded against node, with LOOKAHEAD_MEASURE as
            // the callback.
            SnapshotObserverHolder snapshotObserver = ((OwnerView) LayoutNodeKt.requireOwner(node)).getSnapshotObserver();
            LookaheadMeasureBlock measureBlock = lookaheadDelegate.measureBlock;
            SnapshotCallback onCommit = SnapshotCallback.LOOKAHEAD_MEASURE;
            snapshotObserver.observer.observeReads(node, onCommit, measureBlock);
            delegate.lookaheadMeasured = true;
            delegate.measured = true;
            boolean isLookaheadRoot = LayoutNodeUtils.isLookaheadRoot(node);
            MeasurePassDelegate passDelegate = delegate.childDelegate;
            // A lookahead root marks both lookahead dirty flags; any other node marks only its
            // measure as dirty.
            if (isLookaheadRoot) {
                passDelegate.lookaheadLayoutDirty = true;
                passDelegate.lookaheadDirty = true;
            } else {
                passDelegate.measureDirty = true;
            }
            delegate.layoutState = LayoutState.Idle;
        }
    }

    public final void updateMeasuringChildrenCount(int count) {
        int oldMeasuringChildrenCount = this.measuringChildrenCount;
        this.measuringChildrenCount = count;
        // Only a crossing between zero and nonzero touches the parent. Example: going from 0 to 1
        // raises the parent's counter from 2 to 3, going from 1 to 2 leaves it alone, and going
        // from 1 to 0 lowers it back. The parent applies the same rule, so one change can climb
        // several levels.
        if ((oldMeasuringChildrenCount == 0 ? 1 : 0) == (count == 0 ? 1 : 0)) {
            return;
        }
        LayoutNode parent = this.layoutNode.getParent();
        LayoutNodeLayoutDelegate parentLayoutDelegate = parent != null ? parent.layoutDelegate : null;
        if (parentLayoutDelegate != null) {
            int numChildren = parentLayoutDelegate.measuringChildrenCount;
            if (count == 0) {
                parentLayoutDelegate.updateMeasuringChildrenCount(numChildren - 1);
            } else {
                parentLayoutDelegate.updateMeasuringChildrenCount(numChildren + 1);
            }
        }
    }

    public final void updateLayingOutChildrenCount(int count) {
        int oldLayingOutChildrenCount = this.layingOutChildrenCount;
        this.layingOutChildrenCount = count;
        // Applies the same zero-crossing rule as the measuring counter, this time to layout.
        if ((oldLayingOutChildrenCount == 0 ? 1 : 0) == (count == 0 ? 1 : 0)) {
            return;
        }
        LayoutNode parent = this.layoutNode.getParent();
        LayoutNodeLayoutDelegate parentLayoutDelegate = parent != null ? parent.layoutDelegate : null;
        if (parentLayoutDelegate != null) {
            int numChildren = parentLayoutDelegate.layingOutChildrenCount;
            if (count == 0) {
                parentLayoutDelegate.updateLayingOutChildrenCount(numChildren - 1);
            } else {
                parentLayoutDelegate.updateLayingOutChildrenCount(numChildren + 1);
            }
        }
    }

    public final void setLookaheadMeasurePending(boolean value) {
        // Both measure flags together add at most one to the counter, which moves only when this
        // flag changes while measurePending is false. Example: setting lookahead and then main
        // pending adds 1 once; clearing main first leaves the counter as it is, and clearing
        // lookahead then removes the 1.
        if (this.lookaheadMeasurePending != value) {
            this.lookaheadMeasurePending = value;
            if (value && !this.measurePending) {
                updateMeasuringChildrenCount(this.measuringChildrenCount + 1);
            } else if (!value && !this.measurePending) {
                updateMeasuringChildrenCount(this.measuringChildrenCount - 1);
            }
        }
    }

    public final void setMeasurePending(boolean value) {
        // Mirror of setLookaheadMeasurePending. Setting the value the flag already has does
        // nothing.
        if (this.measurePending != value) {
            this.measurePending = value;
            if (value && !this.lookaheadMeasurePending) {
                updateMeasuringChildrenCount(this.measuringChildrenCount + 1);
            } else if (!value && !this.lookaheadMeasurePending) {
                updateMeasuringChildrenCount(this.measuringChildrenCount - 1);
            }
        }
    }

    public final void setLayoutPending(boolean value) {
        // The layout flags share one unit of layingOutChildrenCount in the same way; this flag
        // moves it only when lookaheadLayoutPending is false.
        if (this.layoutPending != value) {
            this.layoutPending = value;
            if (value && !this.lookaheadLayoutPending) {
                updateLayingOutChildrenCount(this.layingOutChildrenCount + 1);
            } else if (!value && !this.lookaheadLayoutPending) {
                updateLayingOutChildrenCount(this.layingOutChildrenCount - 1);
            }
        }
    }

    public final void setLookaheadLayoutPending(boolean value) {
        // Moves the shared unit only when layoutPending is false.
        if (this.lookaheadLayoutPending != value) {
            this.lookaheadLayoutPending = value;
            if (value && !this.layoutPending) {
                updateLayingOutChildrenCount(this.layingOutChildrenCount + 1);
            } else if (!value && !this.layoutPending) {
                updateLayingOutChildrenCount(this.layingOutChildrenCount - 1);
            }
        }
    }

    public final void updateCoordinators() {
        MeasurePassDelegate childDelegate = this.childDelegate;
        LayoutNodeLayoutDelegate outerDelegate = childDelegate.layoutDelegate;
        Object coordinatorLayer = childDelegate.coordinatorLayer;
        LayoutNode layoutNode = this.layoutNode;
        // A refresh needs the stale mark and a layer either now or recorded earlier, so both
        // gaining and losing a layer are caught. After recording the current layer, the parent
        // gets a lookahead relayout request.
        if ((coordinatorLayer != null || outerDelegate.getInnerCoordinator().getLayer() != null) && childDelegate.coordinatorStale) {
            childDelegate.coordinatorStale = false;
            childDelegate.coordinatorLayer = outerDelegate.getInnerCoordinator().getLayer();
            LayoutNode parent = layoutNode.getParent();
            if (parent != null) {
                LayoutNode.requestLookaheadRelayout(parent, false, 7);
            }
        }
        LookaheadDelegate lookaheadDelegate = this.lookaheadDelegate;
        if (lookaheadDelegate != null) {
            LayoutNodeLayoutDelegate lookaheadOuterDelegate = lookaheadDelegate.layoutDelegate;
            // With no recorded lookahead layer and none now there is nothing to reconcile, and the
            // method stops.
            if (lookaheadDelegate.lookaheadLayer == null) {
                LookaheadCoordinator lookaheadCoordinator = lookaheadOuterDelegate.getInnerCoordinator().getLookaheadCoordinator();
                if (lookaheadCoordinator.coordinator.getLayer() == null) {
                    return;
                }
            }
            if (lookaheadDelegate.lookaheadNeedsUpdate) {
                lookaheadDelegate.lookaheadNeedsUpdate = false;
                LookaheadCoordinator lookaheadCoordinator = lookaheadOuterDelegate.getInnerCoordinator().getLookaheadCoordinator();
                lookaheadDelegate.lookaheadLayer = lookaheadCoordinator.coordinator.getLayer();
                // A lookahead root asks its parent for a lookahead relayout; any other node asks
                // its parent for a remeasure.
                if (LayoutNodeUtils.isLookaheadRoot(layoutNode)) {
                    LayoutNode parent2 = layoutNode.getParent();
                    if (parent2 != null) {
                        LayoutNode.requestLookaheadRelayout(parent2, false, 7);
                        return;
                    }
                } else {
                    LayoutNode parent3 = layoutNode.getParent();
                    if (parent3 != null) {
                        LayoutNode.requestRemeasure(parent3, false, 7);
                    }
                }
            }
        }
    }
}
