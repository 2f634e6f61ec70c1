/*
 * Value type wrapping an integer kind: equality and hash come from the kind alone, so equal fields
 * always hash alike.
 */
package unnamed;

public final class ClockField {
    public final int kind;

    public ClockField(int kind) {
        this.kind = kind;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj instanceof ClockField) {
            int kind = ((ClockField) obj).kind;
            if (this.kind == kind) {
                return true;
            }
        }
        return false;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        return Integer.hashCode(this.kind);
    }

    @Override
    public final String toString() {
        int i = this.kind;
        // Kind 0 prints as Hour and 1 as Minute; any other kind gives an empty string.
        if (i == 0) {
            return "Hour";
        }
        return i == 1 ? "Minute" : "";
    }
}
