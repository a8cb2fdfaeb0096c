/*
 * Yields the one stored value, which may be null, exactly once. After that hasNext is false and
 * next throws NoSuchElementException.
 */
package com.bellavia;

import java.util.NoSuchElementException;

public final class SingletonIterator extends ReadOnlyIterator2 {
    /**
     * Set by the first next call and never cleared.
     */
    public boolean consumed;
    public final Object value;

    public SingletonIterator(Object value) {
        this.value = value;
    }

    @Override // java.util.Iterator
    public final boolean hasNext() {
        return !this.consumed;
    }

    @Override // java.util.Iterator
    public final Object next() {
        if (this.consumed) {
            throw new NoSuchElementException();
        }
        this.consumed = true;
        return this.value;
    }
}
