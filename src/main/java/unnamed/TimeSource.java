/*
 * systemTicker always returns the one SystemTimeSource created at class load.
 */
package unnamed;

public abstract class TimeSource {
    private static final TimeSource SYSTEM_TICKER = new SystemTimeSource();

    public static TimeSource systemTicker() {
        return SYSTEM_TICKER;
    }
}
