/*
 * Serves media bytes to the platform's MediaDataSource from an in-memory ByteBuffer, with the size
 * taken from its limit and each read copying from an absolute position.
 */
package unnamed;

import android.media.MediaDataSource;

import java.nio.Buffer;
import java.nio.ByteBuffer;

public final class ByteBufferMediaDataSource extends MediaDataSource {
    public final ByteBuffer buffer;

    public ByteBufferMediaDataSource(ByteBuffer buffer) {
        this.buffer = buffer;
    }

    @Override // java.io.Closeable, java.lang.AutoCloseable
    public final void close() {
    }

    @Override // android.media.MediaDataSource
    public final long getSize() {
        return this.buffer.limit();
    }

    @Override // android.media.MediaDataSource
    public final int readAt(long position, byte[] buffer, int offset, int size) {
        // A position at or past the limit returns -1, the end-of-data signal.
        if (position >= this.buffer.limit()) {
            return -1;
        }
        ((Buffer) this.buffer).position((int) position);
        // With a limit of 100, position 90 and size 32, only 10 bytes remain, so 10 are copied and
        // returned.
        int amountToRead = Math.min(size, this.buffer.remaining());
        ByteBuffer bb = this.buffer;
        bb.get(buffer, offset, amountToRead);
        return amountToRead;
    }
}
