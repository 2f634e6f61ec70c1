package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * A function that does nothing: the side menu's default callback (kind 29) and the review flow's
 * end (kind 1).
 */
public final class IntFactory implements Function0<Unit> {
    public final int kind;

    public IntFactory(int kind) {
        this.kind = kind;
    }

    @Override
    public Unit invoke() {
        return Unit.INSTANCE;
    }
}
