/*
 * Value type keyed by an identifier string: equality compares identifiers with String.equals, and
 * the hash is the string's hash XOR 1000003. The same reference is equal before any cast, and
 * toString renders User{identifier=...}.
 */
package unnamed;

public final class UserId extends AbstractUser {
    public final String identifier;

    public UserId(String identifier) {
        this.identifier = identifier;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof AbstractUser) {
            String identifier = ((UserId) (AbstractUser) obj).identifier;
            return this.identifier.equals(identifier);
        }
        return false;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        return this.identifier.hashCode() ^ 1000003;
    }

    @Override // java.lang.Object
    public final String toString() {
        return StringBuilderHelper.concat(new StringBuilder("User{identifier="), this.identifier, "}");
    }
}
