/*
 * A destination for log entries taking a message, level, throwable, a byte array and a tag map.
 */
package unnamed;

import java.util.Map;

public interface LogSink {

    void write(String msg, int level, Throwable error, byte[] tsBytes, Map tags);
}
