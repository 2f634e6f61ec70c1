/*
 * Defines NONE as zero; loading the class also constructs a Marker.
 */
package unnamed;

public abstract class Defaults {
    public static final int NONE;

    static {
        NONE = 0;
        new Marker(0);
    }
}
