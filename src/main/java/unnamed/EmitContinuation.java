/*
 * Holds a suspended emit call of EmitCollector, with its resumed result, label and saved locals;
 * resuming re-enters emit with this continuation.
 */
package unnamed;

// Continuation for the suspending emit of EmitCollector
public final class EmitContinuation extends xj0 {
    public Object result;
    public int label;
    public Object spilledValue;
    public int spilledInt;
    public final EmitCollector collector;

    public EmitContinuation(EmitCollector collector, vj0 completion) {
        super(completion);
        this.collector = collector;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sets the sign bit of label, marking a resumed call; emit gets null as its value.
        label |= Integer.MIN_VALUE;
        return collector.emit(null, this);
    }
}
