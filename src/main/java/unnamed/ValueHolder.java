/*
 * Boxes one value with value-based equality and hashing; unwrap maps any FailedResult to null and
 * passes every other value through.
 */
package unnamed;

/*
 * Holds a value; a FailedResult in its place means there is no value.
 */
public final class ValueHolder {
  public final Object value;

  public ValueHolder(Object value) {
    this.value = value;
  }

  /**
   * A shared FailedResult instance that callers can store in place of a value.
   */
  public static final FailedResult MARKER = new FailedResult();

  public static final Object unwrap(Object value) {
    // The instanceof test means any FailedResult, not only MARKER, unwraps to null.
    if (value instanceof FailedResult) {
      return null;
    }
    return value;
  }

  @Override
  public final boolean equals(Object other) {
    // Two holders are equal when Intrinsics.areEqual holds for their values; holders of other
    // types never match.
    return other instanceof ValueHolder
        && Intrinsics.areEqual(this.value, ((ValueHolder) other).value);
  }

  @Override
  public final int hashCode() {
    Object obj = this.value;
    // A null value hashes to 0.
    return obj == null ? 0 : obj.hashCode();
  }

  @Override
  public final String toString() {
    Object obj = this.value;
    // ClosedResult values print as themselves; anything else is wrapped, so 5 prints as
    // "Value(5)".
    return obj instanceof ClosedResult ? obj.toString() : "Value(" + obj + ')';
  }
}
