/*
 * A key-value entry owned by a SmallSortedMap and ordered by its key. equals and hashCode follow
 * the Map.Entry contract: key and value are compared with null equal only to null, and the hash is
 * the key hash XOR the value hash, so these entries match other Map.Entry implementations.
 * toString prints key=value.
 */
package unnamed;

import java.util.Map;

public final class SmallSortedMapEntry implements Map.Entry, Comparable {
    public final SmallSortedMap map;
    public final Comparable key;
    public Object value;

    public SmallSortedMapEntry(SmallSortedMap map, Comparable key, Object value) {
        this.map = map;
        this.key = key;
        this.value = value;
    }

    @Override
    public final int compareTo(Object o) {
        // Assumes the other object is a SmallSortedMapEntry and that this key is non-null;
        // otherwise a ClassCastException or NullPointerException results.
        Comparable other = ((SmallSortedMapEntry) o).key;
        return this.key.compareTo(other);
    }

    @Override
    public final boolean equals(Object o) {
        if (o != this) {
            if (o instanceof Map.Entry) {
                Map.Entry entry = (Map.Entry) o;
                Object otherKey = entry.getKey();
                Comparable key = this.key;
                if (key == null ? otherKey == null : key.equals(otherKey)) {
                    Object value = this.value;
                    Object otherValue = entry.getValue();
                    if (value == null ? otherValue == null : value.equals(otherValue)) {
                        return true;
                    }
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final Object getKey() {
        return key;
    }

    @Override
    public final Object getValue() {
        return value;
    }

    @Override
    public final int hashCode() {
        Comparable key = this.key;
        int keyHash = key == null ? 0 : key.hashCode();
        Object value = this.value;
        return keyHash ^ (value != null ? value.hashCode() : 0);
    }

    @Override
    public final Object setValue(Object value) {
        // The owning map's checkMutable runs before the value is replaced, and the previous value
        // is returned.
        map.checkMutable();
        Object oldValue = this.value;
        this.value = value;
        return oldValue;
    }

    @Override
    public final String toString() {
        return key + "=" + value;
    }
}
