/*
 * Glide decoder that turns an InputStream into a ByteBuffer and decodes it with the platform
 * ImageDecoder through DecoderHelper. With pooling on and a pool present, it reads the stream into
 * pooled 16384-byte arrays, copies them into one heap or direct buffer and puts every array back
 * in the pool, also when a step fails. Otherwise it reads the stream with a helper. With pooling
 * off, handles accepts every stream; with it on, a pool and a recognised header type are required.
 */
package unnamed;

import android.graphics.ImageDecoder;

import com.bumptech.glide.load.ImageHeaderParser$ImageType;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.ArrayList;

public final class ImageDecoderAdapter implements ResourceDecoder {
    public final DecoderHelper decoderHelper = new DecoderHelper(0);
    public final ArrayPool arrayPool;
    public final boolean usePool;
    public final ArrayList parsers;
    /**
     * Chooses a heap buffer when true and a direct buffer when false, in both read paths.
     */
    public final boolean useHeapBuffer;

    public ImageDecoderAdapter(ArrayList parsers, boolean useHeapBuffer, ArrayPool arrayPool, boolean usePool) {
        this.parsers = parsers;
        this.useHeapBuffer = useHeapBuffer;
        this.arrayPool = arrayPool;
        this.usePool = usePool;
    }

    @Override
    public final boolean handles(Object model, Options options) {
        InputStream inputStream = (InputStream) model;
        if (!this.usePool) {
            return true;
        }
        // With pooling on, a null pool or an UNKNOWN header type rejects the stream.
        return (this.arrayPool == null || ImageTypeParser.getType(this.parsers, inputStream, this.arrayPool) == ImageHeaderParser$ImageType.UNKNOWN) ? false : true;
    }

    @Override
    public final DecodedResource decode(Object data, int width, int height, Options options) throws IOException {
        InputStream inputStream = (InputStream) data;
        boolean usePool = this.usePool;
        boolean useHeapBuffer = this.useHeapBuffer;
        ByteBuffer buffer;
        ArrayPool arrayPool = this.arrayPool;
        if (usePool && arrayPool != null) {
            // Reads the stream into pooled 16 KiB chunks, then copies them into a single buffer.
            ArrayList chunks = new ArrayList<>();
            // Holds the array taken from the pool but not yet in chunks, so the catch block can
            // put it back.
            byte[] pending = null;
            boolean returned = false;
            try {
                int total = 0;
                while (true) {
                    pending = null;
                    byte[] chunk = (byte[]) arrayPool.get(16384, byte[].class);
                    pending = chunk;
                    int filled = 0;
                    int read;
                    // A single read may return fewer bytes than asked, so reading repeats until
                    // the array is full or the stream ends.
                    while (filled < 16384) {
                        read = inputStream.read(chunk, filled, 16384 - filled);
                        if (read == -1) {
                            break;
                        }
                        filled += read;
                    }
                    // An empty array goes straight back to the pool, a full one makes the loop
                    // take another, and a partly filled one is the last chunk.
                    if (filled != 0) {
                        chunks.add(chunk);
                        total += filled;
                        // A 40000-byte stream fills chunks of 16384, 16384 and 7232 bytes, with
                        // total ending at 40000.
                        if (filled >= 16384) {
                            continue;
                        }
                    } else {
                        arrayPool.put(chunk);
                    }
                    break;
                }
                // Every taken array is now in chunks, so pending is cleared to keep the catch
                // block from putting any back twice.
                pending = null;
                ByteBuffer allocated = useHeapBuffer ? ByteBuffer.allocate(total) : ByteBuffer.allocateDirect(total);
                int size = chunks.size();
                for (int i = 0; i < size; i++) {
                    byte[] chunk = (byte[]) chunks.get(i);
                    // Each chunk copies min(remaining total, 16384): for 40000 bytes that is
                    // 16384, 16384 and then 7232.
                    int min = Math.min(total, 16384);
                    allocated.put(chunk, 0, min);
                    total -= min;
                    arrayPool.put(chunk);
                }
                chunks.clear();
                // Once every chunk has been copied and put back, a failure in the flip no longer
                // puts arrays back again.
                returned = true;
                buffer = ByteBufferUtils.flipBuffer(allocated);
            } catch (Throwable th) {
                // On a failed read or allocation, the pending array and each collected chunk go
                // back to the pool once before the error is rethrown.
                if (!returned) {
                    if (pending != null) {
                        arrayPool.put(pending);
                    }
                    int size = chunks.size();
                    for (int i = 0; i < size; i++) {
                        arrayPool.put((byte[]) chunks.get(i));
                    }
                }
                throw th;
            }
        } else {
            buffer = ByteBufferUtils.fromStream(inputStream, useHeapBuffer);
        }
        ImageDecoder.Source createSource = ImageDecoder.createSource(buffer);
        // The target width, height and options are passed as given to the helper.
        return this.decoderHelper.decodeSource(createSource, width, height, options);
    }
}
