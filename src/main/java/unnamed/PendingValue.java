/*
 * Mutable holder pairing a value with a sink; both start null.
 */
package unnamed;

public final class PendingValue {

    public Object value;
    public PendingSink sink;
}
