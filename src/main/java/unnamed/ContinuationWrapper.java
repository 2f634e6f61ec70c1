/*
 * Holds the state of a suspended call into the owner: resuming stores the passed value, marks the
 * label and calls owner.resume again with this object.
 */
package unnamed;

public final class ContinuationWrapper extends ContinuationBase {
    public Object result;
    public int label;
    public final OwnerScope owner;
    public OwnerScope holder;
    public FlowHolder flow;
    public SessionData session;

    public ContinuationWrapper(OwnerScope owner, ContinuationBase continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object data) {
        this.result = data;
        // Sets the sign bit on every resume and leaves the lower bits of label as they were.
        this.label |= Integer.MIN_VALUE;
        return this.owner.resume(null, this);
    }
}
