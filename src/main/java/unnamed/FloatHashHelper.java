package unnamed;

/** Steps of a generated hashCode. */
public final class FloatHashHelper {
    private FloatHashHelper() {
    }

    /** Adds the float's hash to the running hash, then multiplies by the factor. */
    public static int addFloat(float value, int hash, int factor) {
        return (hash + Float.hashCode(value)) * factor;
    }
}
