/*
 * Wraps an iterator and maps each element through transform as it is taken. hasNext and remove go
 * straight to the source, and a null source fails at construction.
 */
package unnamed;

import java.util.Iterator;
import java.util.Objects;

public abstract class TransformingIterator implements Iterator {
    public final Iterator source;

    public TransformingIterator(Iterator source) {
        Objects.requireNonNull(source);
        this.source = source;
    }

    public abstract Object transform(Object obj);

    @Override // java.util.Iterator
    public final boolean hasNext() {
        return this.source.hasNext();
    }

    @Override // java.util.Iterator
    public final Object next() {
        return transform(this.source.next());
    }

    @Override // java.util.Iterator
    public final void remove() {
        this.source.remove();
    }
}
