package unnamed;

/**
 * Empty final class implementing TypeMarker; it adds no state or methods.
 */
public final class NoOpImplementation implements TypeMarker {
}
