/*
 * Encodes a pn2 log record as two named fields, writing its a as logSource and its b as
 * logEventDropped to the b73 passed in.
 */
package unnamed;

import java.io.IOException;
import java.util.Collections;
import java.util.HashMap;

public final class LogEventEncoder implements a73 {

    @Override
    public final void a(Object log, Object query) throws IOException {
        ((b73) query).a(logSourceField,
            ((pn2) log).a);
        ((b73) query).a(logEventDroppedField,
            ((pn2) log).b);
    }

    public static final LogEventEncoder INSTANCE =
        new LogEventEncoder();

    public static final ce1 logSourceField;

    public static final ce1 logEventDroppedField;

    static {
        // Each field descriptor maps to3.class to an em, numbered 1 for logSource and 2 for
        // logEventDropped; the map is copied and wrapped unmodifiable.
        em logSourceTag = new em(1);
        HashMap logSourceProperties = new HashMap<>();
        logSourceProperties.put(to3.class, logSourceTag);
        logSourceField = new ce1("logSource",
            Collections.unmodifiableMap(new HashMap<>(logSourceProperties)));
        em logEventDroppedTag = new em(2);
        HashMap logEventDroppedProperties = new HashMap<>();
        logEventDroppedProperties.put(to3.class, logEventDroppedTag);
        logEventDroppedField = new ce1("logEventDropped",
            Collections.unmodifiableMap(new HashMap<>(logEventDroppedProperties)));
    }
}
