package unnamed;

import java.io.Closeable;

/**
 * Abstract base joining ResourceBase with Closeable. Subclasses supply close().
 */
public abstract class CloseableResource extends ResourceBase implements Closeable {
    static {
        // Touches the base companion so it is initialized with this class.
        ResourceBase.Companion.getClass();
    }
}
