package unnamed;

/** Steps of a generated hashCode. */
public final class HashCombiner {
    private HashCombiner() {
    }

    /** Adds the boolean's hash to the running hash, then multiplies by the factor. */
    public static int addBoolean(int hash, int factor, boolean value) {
        return (hash + Boolean.hashCode(value)) * factor;
    }
}
