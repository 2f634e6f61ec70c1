/*
 * A source of primitive, string, inline and structured values. readValue lets the given strategy
 * decide how to read by handing it this reader.
 */
package unnamed;

public interface PrimitiveConvertible {
    default Object readValue(ValueReaderStrategy visitor) {
        return visitor.readFrom(this);
    }

    double readDouble();

    boolean readBoolean();

    char readChar();

    int readInt();

    PrimitiveConvertible readInline(x44 descriptor);

    String readString();

    StructureReader openStructure(x44 descriptor);

    long readLong();

    boolean readNotNullMark();

    byte readByte();

    short readShort();

    float readFloat();
}
