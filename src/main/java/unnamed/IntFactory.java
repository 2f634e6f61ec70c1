package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Lambdas without arguments, picked by kind. Only kind 29 is written here: SideMenuFragment's
 * callback until the host sets its own; it does nothing.
 */
public final class IntFactory implements Function0 {
    public final int kind;

    public IntFactory(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        // Kind 29
        return Unit.INSTANCE;
    }
}
