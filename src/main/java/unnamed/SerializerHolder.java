/*
 * Exposes the shared holder serializer instance through a single accessor.
 */
package unnamed;

public final class SerializerHolder {

    public final ValueSerializer serializer() {
        return HolderValueSerializer.INSTANCE;
    }
}
