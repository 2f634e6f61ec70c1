/*
 * A cache key made of another key plus an integer index; two are equal only when both parts match.
 */
package unnamed;

public final class IndexedKey extends CacheKey {
    public final CacheKey key;
    public final int index;

    public IndexedKey(CacheKey key, int index) {
        this.key = key;
        this.index = index;
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (obj instanceof IndexedKey) {
            IndexedKey indexedKey = (IndexedKey) obj;
            if (indexedKey.key.equals(this.key) && indexedKey.index == this.index) {
                return true;
            }
        }
        return false;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        // Equal keys give equal sums, keeping the equals contract; for example, key hash 10 and
        // index 2 give 72.
        return this.key.hashCode() + (this.index * 31);
    }
}
