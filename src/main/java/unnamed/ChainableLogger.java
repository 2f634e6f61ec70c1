/*
 * Logger contract whose cause and reset calls return a logger, so calls can be chained.
 */
package unnamed;

public interface ChainableLogger {

    public ChainableLogger withCause(Throwable cause);

    public void log(String message, Object[] args);

    public ChainableLogger reset();
}
