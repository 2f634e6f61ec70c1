/*
 * Registers itself with a new state binding built from a back-press dispatcher, and ignores every
 * state change it receives.
 */
package unnamed;

public final class BooleanObserver extends StateObserver {
    public final StateBinding binding;

    public BooleanObserver(final BackPressedDispatcher backPressedDispatcher) {
        StateBinding stateBinding = new StateBinding(new MultiCallbackAdapter(3, backPressedDispatcher));
        stateBinding.addObserver(this);
        this.binding = stateBinding;
    }

    @Override
    public final void onStateChanged(final boolean enabled) {
    }
}
