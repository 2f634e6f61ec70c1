/*
 * Merges two entry readers, the first and then the second, into an immutable map of schema keys to
 * values, and writes that map back out through a SchemaWriter. A non-repeated key keeps the last
 * value seen, so the second reader overrides the first. A repeated key gathers every value from
 * both readers into one list, in reader order. The LinkedHashMap keeps the order in which each key
 * was first inserted, for both keys() and writeEntries.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class MultiValueSchema extends SchemaBase {
    public final Map entries;

    public MultiValueSchema(EntryReader entryReader, EntryReader entryReader2) {
        Object value;
        LinkedHashMap linkedHashMap = new LinkedHashMap();
        collectInto(linkedHashMap, entryReader);
        collectInto(linkedHashMap, entryReader2);
        // Lists of repeated keys are frozen so the whole schema stays immutable.
        Iterator it = linkedHashMap.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry entry = (Map.Entry) it.next();
            if (((SchemaKey) entry.getKey()).repeated) {
                value = Collections.unmodifiableList((List) entry.getValue());
            } else {
                value = entry.getValue();
            }
            // setValue on an entry is not a structural change, so the iteration stays valid.
            entry.setValue(value);
        }
        this.entries = Collections.unmodifiableMap(linkedHashMap);
    }

    @Override
    public final Set keys() {
        return this.entries.keySet();
    }

    @Override
    public final int size() {
        return this.entries.size();
    }

    @Override
    public final void writeEntries(SchemaWriter schemaWriter, WriteOptions writeOptions) {
        for (Map.Entry entry : (Set<Map.Entry>) this.entries.entrySet()) {
            SchemaKey schemaKey = (SchemaKey) entry.getKey();
            Object value = entry.getValue();
            if (schemaKey.repeated) {
                // A repeated value is written from an iterator over its frozen list, one element
                // per list entry.
                schemaWriter.writeRepeated(schemaKey, ((List) value).iterator(), writeOptions);
            } else {
                schemaWriter.writeField(schemaKey, value, writeOptions);
            }
        }
    }

    /**
     * Casts each value to its key's valueType and throws ClassCastException on a mismatch. For
     * example, a repeated key that appears once in each reader ends with the two-element list
     * [first, second].
     */
    public static void collectInto(LinkedHashMap map, EntryReader entryReader) {
        int size = entryReader.size();
        for (int i = 0; i < size; i++) {
            SchemaKey key = entryReader.keyAt(i);
            Object existing = map.get(key);
            Class valueType = key.valueType;
            if (key.repeated) {
                List list = (List) existing;
                if (list == null) {
                    list = new ArrayList();
                    map.put(key, list);
                }
                list.add(valueType.cast(entryReader.valueAt(i)));
            } else {
                // Replacing the value of a key that is already present keeps that key's original
                // position in the map.
                map.put(key, valueType.cast(entryReader.valueAt(i)));
            }
        }
    }
}
