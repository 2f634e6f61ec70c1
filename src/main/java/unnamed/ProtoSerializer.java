package unnamed;

/**
 * A concrete subclass of ProtoSerializerBase that only forwards its constructor argument.
 */
public final class ProtoSerializer extends ProtoSerializerBase {
    public ProtoSerializer(com.google.protobuf.b extensionRegistry) {
        super(extensionRegistry);
    }
}
