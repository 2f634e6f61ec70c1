/*
 * Immutable holder of two longs and a set of flags, compared by value. Equality needs both longs
 * equal and the sets equal by Set.equals, and the hash mixes the same three parts.
 */
package unnamed;

import java.util.Set;

public final class ConfigValue {
    public final long delta;
    public final long maxAllowedDelay;
    public final Set flags;

    public ConfigValue(long delta, long maxAllowedDelay, Set flags) {
        this.delta = delta;
        this.maxAllowedDelay = maxAllowedDelay;
        this.flags = flags;
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof ConfigValue) {
            ConfigValue configValue = (ConfigValue) obj;
            if (this.delta == configValue.delta && this.maxAllowedDelay == configValue.maxAllowedDelay && this.flags.equals(configValue.flags)) {
                return true;
            }
        }
        return false;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        long j = this.delta;
        long j2 = this.maxAllowedDelay;
        // Each long is folded to 32 bits by XOR of its high and low halves. The halves are then
        // mixed by alternating XOR and multiplication by 1000003, and the set's hash is XORed in
        // last.
        return this.flags.hashCode() ^ ((((int) (j ^ (j >>> 32))) ^ 1000003) * 1000003 ^ ((int) ((j2 >>> 32) ^ j2))) * 1000003;
    }

    @Override // java.lang.Object
    public final String toString() {
        return "ConfigValue{delta=" + this.delta + ", maxAllowedDelay=" + this.maxAllowedDelay + ", flags=" + this.flags + "}";
    }
}
