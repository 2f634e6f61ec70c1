package unnamed;

/**
 * Reads elements by index. readElementIndex picks the next index and endStructure closes the
 * structure. Some reads take a ProtoReader instead of a descriptor.
 */
public interface PrimitiveValueReader {
    long readLong(SerialDescriptor descriptor, int index);

    ValueDecoder readInline(ProtoReader reader, int index);

    float readFloat(SerialDescriptor descriptor, int index);

    int readElementIndex(SerialDescriptor descriptor);

    double readDouble(ProtoReader reader, int index);

    char readChar(ProtoReader reader, int index);

    byte readByte(ProtoReader reader, int index);

    String readString(SerialDescriptor descriptor, int index);

    short readShort(ProtoReader reader, int index);

    void endStructure(SerialDescriptor descriptor);

    SerializerModule getSerializersModule();

    Object readMessage(SerialDescriptor descriptor, int index, ValueDeserializer deserializer, Object previousValue);

    int readInt(SerialDescriptor descriptor, int index);

    Object readNullableMessage(SerialDescriptor descriptor, int index, ValueDeserializer deserializer, Object previousValue);

    boolean readBoolean(SerialDescriptor descriptor, int index);
}
