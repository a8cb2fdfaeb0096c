/*
 * Base iterator that forbids removal; subclasses supply hasNext and next.
 */
package com.bellavia;

import java.util.Iterator;

public abstract class ReadOnlyIterator2 implements Iterator {
    @Override
    public final void remove() {
        throw new UnsupportedOperationException();
    }
}
