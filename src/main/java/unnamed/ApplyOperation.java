/*
 * Treats its function as a Transformer and applies it to the argument, and passes whatever result
 * it is given in dispatch on to handle.
 */
package unnamed;

public final class ApplyOperation extends BaseOperation {
    @Override
    public Object invokeFunction(Object function, Object argument) {
        return ((Transformer) function).apply(argument);
    }

    @Override
    public void dispatch(Object result) {
        handle(result);
    }

    public ApplyOperation(OperationContext context, Object input) {
        super(context, input);
    }
}
