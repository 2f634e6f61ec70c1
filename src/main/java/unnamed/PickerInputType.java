/*
 * Int-backed value for a picker or input mode: 0 prints "Picker", 1 prints "Input" and any other
 * value "Unknown", while equality and hashing use only kind.
 */
package unnamed;

public final class PickerInputType {
    public final int kind;

    public PickerInputType(int i) {
        this.kind = i;
    }

    public final boolean equals(Object obj) {
        return obj instanceof PickerInputType && this.kind == ((PickerInputType) obj).kind;
    }

    public final int hashCode() {
        return Integer.hashCode(this.kind);
    }

    public final String toString() {
        int i = this.kind;
        return i == 0 ? "Picker" : i == 1 ? "Input" : "Unknown";
    }
}
