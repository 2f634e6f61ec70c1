/*
 * Value pair of an Android context and optional hermetic file overrides. Two instances are equal
 * when their contexts are equal and their overrides are both null or equal, and hashCode and
 * toString use the same two fields.
 */
package unnamed;

import android.content.Context;

public final class FlagsContext {
    public final Context context;
    /**
     * May be null; equals, hashCode and toString each handle that case.
     */
    public final HermeticFileOverrides hermeticFileOverrides;

    public FlagsContext(Context context, HermeticFileOverrides hermeticFileOverrides) {
        this.context = context;
        this.hermeticFileOverrides = hermeticFileOverrides;
    }

    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof FlagsContext)) {
            return false;
        }
        FlagsContext flagsContext = (FlagsContext) obj;
        // The context must not be null, or equals and hashCode throw NullPointerException.
        if (!this.context.equals(flagsContext.context)) {
            return false;
        }
        HermeticFileOverrides hermeticFileOverrides = this.hermeticFileOverrides;
        HermeticFileOverrides hermeticFileOverrides2 = flagsContext.hermeticFileOverrides;
        return hermeticFileOverrides == null ? hermeticFileOverrides2 == null : hermeticFileOverrides.equals(hermeticFileOverrides2);
    }

    public final int hashCode() {
        // The context hash is XORed with 1000003 and multiplied by it, then XORed with the
        // overrides' hash, where null counts as 0.
        int hashCode = (this.context.hashCode() ^ 1000003) * 1000003;
        HermeticFileOverrides hermeticFileOverrides = this.hermeticFileOverrides;
        return hashCode ^ (hermeticFileOverrides == null ? 0 : hermeticFileOverrides.hashCode());
    }

    public final String toString() {
        return "FlagsContext{context=" + this.context.toString() + ", hermeticFileOverrides=" + String.valueOf(this.hermeticFileOverrides) + "}";
    }
}
