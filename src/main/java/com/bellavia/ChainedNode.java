/*
 * Base node that iterates through createIterator, which subclasses override. By default both the
 * forward and reverse iterators are the shared empty iterator, and isEmpty reports false.
 */
package com.bellavia;

import java.util.Iterator;

public abstract class ChainedNode implements Iterable, NodeMarker {
    public ChainedNode() {
    }

    public ChainedNode(int i) {
    }

    public abstract ChainedNode withPrefix(String str);

    @Override // java.lang.Iterable
    public final Iterator iterator() {
        return createIterator();
    }

    public Iterator createIterator() {
        return EmptyIterators.EMPTY;
    }

    public Iterator createReverseIterator() {
        return EmptyIterators.EMPTY;
    }

    public boolean isEmpty() {
        return false;
    }
}
