/*
 * Static one-line wrappers around platform and java.time calls: creating a single-layer hardware
 * buffer, formatting a date-time as an ISO local date, converting an instant to a UTC offset
 * date-time, enabling unbuffered-IO detection on a StrictMode builder, and creating a directory
 * chain.
 */
package unnamed;

import android.hardware.HardwareBuffer;
import android.os.StrictMode;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.attribute.FileAttribute;
import java.time.Instant;
import java.time.LocalDateTime;
import java.time.OffsetDateTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;

public abstract class ApiHelpers {

    public static HardwareBuffer createHardwareBuffer(int width, int height, int format, long usage) {
        // The fourth argument is the layer count, fixed at one, so callers can only request
        // single-layer buffers.
        return HardwareBuffer.create(width, height, format, 1, usage);
    }

    public static String formatIsoDate(final LocalDateTime localDateTime) {
        return localDateTime.format(DateTimeFormatter.ISO_LOCAL_DATE);
    }

    public static OffsetDateTime toOffsetUtc(final Instant instant) {
        return instant.atOffset(ZoneOffset.UTC);
    }

    public static void detectUnbufferedIo(StrictMode.ThreadPolicy.Builder builder) {
        builder.detectUnbufferedIo();
    }

    public static void createDirectories(final Path path, final FileAttribute<?>[] attributes) throws IOException {
        Files.createDirectories(path, attributes);
    }
}
