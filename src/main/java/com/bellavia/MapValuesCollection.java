/*
 * A live view of a MapStorage's values. size, contains and clear go straight to the storage, so
 * clearing the view empties it, and add always throws UnsupportedOperationException. Each iterator
 * call builds a fresh eight-slot path of ValueNodeIterator objects and hands it, with the storage,
 * to MapValuesIterator.
 */
package com.bellavia;

import java.util.Iterator;

import kotlin.collections.AbstractMutableCollection;

public final class MapValuesCollection extends AbstractMutableCollection {

    public final MapStorage source;

    public MapValuesCollection(MapStorage mapStorage) {
        this.source = mapStorage;
    }

    @Override
    public final boolean add(final Object obj) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final int getSize() {
        return source.getSize();
    }

    @Override
    public final void clear() {
        this.source.clear();
    }

    @Override
    public final boolean contains(Object obj) {
        return this.source.containsValue(obj);
    }

    @Override
    public final Iterator iterator() {
        NodeIterator[] hashArray = new NodeIterator[8];
        for (int i = 0; i < 8; i++) {
            hashArray[i] = new ValueNodeIterator(2);
        }
        NodeIterator[] trieNodePath = hashArray;
        return new MapValuesIterator(this.source, trieNodePath);
    }
}
