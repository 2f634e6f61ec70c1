/*
 * Wraps another Digestible and feeds its bytes to a MessageDigest, followed by a four-byte salt,
 * so the same value digests differently under different salts. Equality and hashing cover both the
 * salt and the value.
 */
package unnamed;

import java.nio.ByteBuffer;
import java.security.MessageDigest;

public final class IntSaltedDigest implements Digestible {
    public final int salt;
    public final Digestible value;

    public IntSaltedDigest(int salt, Digestible value) {
        this.salt = salt;
        this.value = value;
    }

    @Override
    public final void updateDigest(MessageDigest messageDigest) {
        this.value.updateDigest(messageDigest);
        // ByteBuffer is big-endian by default, so salt 1 appends the bytes 00 00 00 01.
        messageDigest.update(ByteBuffer.allocate(4).putInt(this.salt).array());
    }

    @Override
    public final boolean equals(Object o) {
        return (o instanceof IntSaltedDigest) && this.salt == ((IntSaltedDigest) o).salt && this.value.equals(((IntSaltedDigest) o).value);
    }

    @Override
    public final int hashCode() {
        return CoroutineExceptions.hashCombine(this.salt, this.value);
    }
}
