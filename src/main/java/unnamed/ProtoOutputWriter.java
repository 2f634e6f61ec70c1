/*
 * Encodes protocol buffer wire format into a fixed byte array, starting at offset 0 and advancing
 * position after each write. Field writers emit a tag varint of fieldNumber << 3 | wireType, then
 * the payload through the varint, fixed-width or string writers. Running past the array surfaces
 * as zzfa instead of IndexOutOfBoundsException.
 */
package unnamed;

import com.google.android.gms.internal.play_billing.zzfa;

import java.util.Locale;

public final class ProtoOutputWriter {
    /**
     * Read once at class load; selects the unchecked fast path in writeVarint64.
     */
    public static final boolean HAS_UNSAFE_ARRAYS = UnsafeAccess.hasUnsafeArrayOperations;
    public WriterAdapter adapter;
    public final byte[] buffer;
    public int position;
    public final int limit;

    public ProtoOutputWriter(byte[] buffer, int limit) {
        int length = buffer.length;
        // Rejects a negative limit or one beyond the array: with length 10 and limit 12, 10 - 12 |
        // 12 is negative.
        if ((length - limit | limit) < 0) {
            Locale locale = Locale.US;
            ErrorsKt.throwIllegalArgument(FloatHashHelper.format(length, limit, "Array range is invalid. Buffer.length=", ", offset=0, length="));
            throw null;
        }
        this.buffer = buffer;
        this.position = 0;
        this.limit = limit;
    }

    // Number of bytes the varint encoding of the value takes.
    public static int varint32Size(int value) {
        // Each leading zero removes 9/64 of a byte. For example, 0 gives (352 - 288) >>> 6 = 1.
        // 300 has 23 leading zeros and gives 145 >>> 6 = 2. Any negative value gives 352 >>> 6 =
        // 5.
        return 352 - Integer.numberOfLeadingZeros(value) * 9 >>> 6;
    }

    // Number of bytes the varint encoding of the value takes.
    public static int varint64Size(long value) {
        // Same scheme over 64 bits: 0 gives 1 byte and any negative value gives 640 >>> 6 = 10
        // bytes.
        return 640 - Long.numberOfLeadingZeros(value) * 9 >>> 6;
    }

    public final void writeByte(byte value) throws zzfa {
        int position = this.position;
        try {
            // The array's own bounds are checked, not limit, and position advances only after the
            // store succeeds.
            buffer[position] = value;
        } catch (IndexOutOfBoundsException e) {
            throw new zzfa(position + 1, limit, 1, e);
        }
        this.position = position + 1;
    }

    public final void writeBytes(byte[] bytes, int offset, int length) throws zzfa {
        try {
            System.arraycopy(bytes, offset, buffer, position, length);
        } catch (IndexOutOfBoundsException e) {
            throw new zzfa(position, limit, length, e);
        }
        position += length;
    }

    public final void writeFixed32Field(int fieldNumber, int value) throws zzfa {
        // Wire type 5 is fixed 32-bit; field 2 gives tag 2 << 3 | 5 = 21.
        writeVarint32(fieldNumber << 3 | 5);
        writeFixed32(value);
    }

    public final void writeFixed32(int value) throws zzfa {
        int position = this.position;
        try {
            byte[] buffer = this.buffer;
            // Little-endian: the lowest byte is stored first.
            buffer[position] = (byte) value;
            buffer[position + 1] = (byte) (value >> 8);
            buffer[position + 2] = (byte) (value >> 16);
            buffer[position + 3] = (byte) (value >> 24);
        } catch (IndexOutOfBoundsException e) {
            throw new zzfa(position, limit, 4, e);
        }
        this.position = position + 4;
    }

    public final void writeFixed64Field(int fieldNumber, long value) throws zzfa {
        // Wire type 1 is fixed 64-bit, stored low byte first.
        writeVarint32(fieldNumber << 3 | 1);
        writeFixed64(value);
    }

    public final void writeFixed64(long value) throws zzfa {
        int position = this.position;
        try {
            byte[] buffer = this.buffer;
            buffer[position] = (byte) (int) value;
            buffer[position + 1] = (byte) (int) (value >> 8);
            buffer[position + 2] = (byte) (int) (value >> 16);
            buffer[position + 3] = (byte) (int) (value >> 24);
            buffer[position + 4] = (byte) (int) (value >> 32);
            buffer[position + 5] = (byte) (int) (value >> 40);
            buffer[position + 6] = (byte) (int) (value >> 48);
            buffer[position + 7] = (byte) (int) (value >> 56);
        } catch (IndexOutOfBoundsException e) {
            throw new zzfa(position, limit, 8, e);
        }
        this.position = position + 8;
    }

    public final void writeInt32Field(int fieldNumber, int value) throws zzfa {
        // Wire type 0 is varint, so the tag is just the shifted field number.
        writeVarint32(fieldNumber << 3);
        writeInt32(value);
    }

    // Negative values are sign-extended to ten bytes.
    public final void writeInt32(int value) throws zzfa {
        if (value >= 0) {
            writeVarint32(value);
            return;
        }
        writeVarint64(value);
    }

    public final void writeString(String value) throws zzfa {
        int position = this.position;
        try {
            // Each UTF-16 char encodes to at most 3 UTF-8 bytes, so the prefix width lies between
            // the sizes for length and 3 * length. For "abc" both are 1, so the in-place branch
            // runs. A 50-char string gives 1 and 2 and takes the measuring branch.
            int maxLengthSize = varint32Size(value.length() * 3);
            int minLengthSize = varint32Size(value.length());
            int limit = this.limit;
            byte[] buffer = this.buffer;
            if (minLengthSize == maxLengthSize) {
                // The length prefix size is fixed, so encode in place and fill the prefix afterwards.
                int start = position + minLengthSize;
                this.position = start;
                int end = Utf8Codec.encode(value, buffer, start, limit - start);
                // Position is rewound to the prefix slot so writeVarint32 fills it, then moved to
                // the end returned by encode.
                this.position = position;
                writeVarint32(end - position - minLengthSize);
                this.position = end;
                return;
            }
            // Otherwise the exact encoded length is measured first, written as the prefix, and the
            // text is encoded after it.
            writeVarint32(Utf8Codec.encodedLength(value));
            int current = this.position;
            this.position = Utf8Codec.encode(value, buffer, current, limit - current);
        } catch (IndexOutOfBoundsException e) {
            throw new zzfa("CodedOutputStream was writing to a flat byte array and ran out of space.", e);
        }
    }

    public final void writeTag(int fieldNumber, int wireType) throws zzfa {
        writeVarint32(fieldNumber << 3 | wireType);
    }

    public final void writeUInt32Field(int fieldNumber, int value) throws zzfa {
        writeVarint32(fieldNumber << 3);
        writeVarint32(value);
    }

    public final void writeVarint32(int value) throws zzfa {
        int position = this.position;
        while (true) {
            int next = position + 1;
            try {
                // Writes 7 bits per byte, low bits first, setting 0x80 on every byte but the last.
                // Because the shift is unsigned, a negative int ends after 5 bytes. For example,
                // 300 writes 0xAC then 0x02.
                if ((value & ~0x7f) == 0) {
                    buffer[position] = (byte) value;
                    this.position = next;
                    return;
                }
                buffer[position] = (byte) (value | 0x80);
            } catch (IndexOutOfBoundsException e) {
                throw new zzfa(next, limit, 1, e);
            }
            value >>>= 7;
            position = next;
        }
    }

    public final void writeUInt64Field(int fieldNumber, long value) throws zzfa {
        writeVarint32(fieldNumber << 3);
        writeVarint64(value);
    }

    public final void writeVarint64(long value) throws zzfa {
        int position = this.position;
        byte[] buffer = this.buffer;
        int limit = this.limit;
        int next;
        // Ten bytes is the longest 64-bit varint, so with that much room before limit the bytes
        // are stored through UnsafeAccess without per-store bounds checks. Otherwise the checked
        // loop runs.
        if (HAS_UNSAFE_ARRAYS && limit - position >= 10) {
            while ((value & ~0x7fL) != 0L) {
                UnsafeAccess.accessor.putByte(buffer, UnsafeAccess.arrayBaseOffset + position, (byte) ((int) value | 0x80));
                value >>>= 7;
                position++;
            }
            next = position + 1;
            UnsafeAccess.accessor.putByte(buffer, UnsafeAccess.arrayBaseOffset + position, (byte) (int) value);
        } else {
            while (true) {
                next = position + 1;
                try {
                    if ((value & ~0x7fL) == 0L) {
                        buffer[position] = (byte) (int) value;
                        break;
                    }
                    buffer[position] = (byte) ((int) value | 0x80);
                } catch (IndexOutOfBoundsException e) {
                    throw new zzfa(next, limit, 1, e);
                }
                value >>>= 7;
                position = next;
            }
        }
        // Position is committed once at the end, so a failing checked write leaves it where the
        // call started.
        this.position = next;
    }
}
