package unnamed;

public final class NullValue extends JsonScalar {

    public static final NullValue INSTANCE = new NullValue();

    @Override
    public final String getContent() {
        // Content is the literal text null, not a Java null reference.
        return "null";
    }

    public final ValueSerializer serializer() {
        return NullValueSerializer.INSTANCE;
    }
}
