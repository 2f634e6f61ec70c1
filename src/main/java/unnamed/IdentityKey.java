/*
 * A key that pairs an object compared by reference with a string compared by value.
 */
package unnamed;

public final class IdentityKey {
   public final Object identity;
   public final String key;

   public IdentityKey(Object identity, String key) {
      this.identity = identity;
      this.key = key;
   }

   // Equal when the identity is the very same object and the keys are equal.
   public final boolean equals(Object object) {
      boolean result;
      if (this != object) {
         label24: {
            if (object instanceof IdentityKey) {
               IdentityKey other = (IdentityKey)object;
               if (this.identity == other.identity && this.key.equals(other.key)) {
                  break label24;
               }
            }

            result = false;
            return result;
         }
      }

      result = true;
      return result;
   }

   public final int hashCode() {
      // Uses the identity hash, not identity.hashCode(), to match the reference test in equals;
      // key must be non-null. Example: identity hash 10 and key hash 5 give 5 + 310 = 315.
      int identityHash = System.identityHashCode(this.identity);
      return this.key.hashCode() + identityHash * 31;
   }
}
