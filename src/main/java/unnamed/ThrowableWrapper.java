/*
 * CodedResult carrying a Throwable; getClass rejects a null throwable with NullPointerException.
 */
package unnamed;

public final class ThrowableWrapper extends CodedResult {
    public final Throwable throwable;

    public ThrowableWrapper(Throwable throwable, int code) {
        super(code);
        throwable.getClass();
        this.throwable = throwable;
    }
}
