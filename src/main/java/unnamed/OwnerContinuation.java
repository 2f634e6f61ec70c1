/*
 * Continuation that stores the resumed result, sets the top bit of its state word and re-enters
 * the owner's perform call with zero, null and itself.
 */
package unnamed;

public final class OwnerContinuation extends ContinuationBase {

    public Object result;
    public final DelayedAction owner;
    public int state;
    public DelayedAction delegate;
    public long label;

    public OwnerContinuation(final DelayedAction owner, final ContinuationBase continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(final Object result) {
        this.result = result;
        this.state |= Integer.MIN_VALUE;
        return this.owner.perform(0L, null, this);
    }
}
