/*
 * Holds a process-wide atomic reference to the current holder state, starting at INITIAL.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReference;

public abstract class StateHolder {

    public static final AtomicReference<HolderState> currentState = new AtomicReference<>(HolderState.INITIAL);
}
