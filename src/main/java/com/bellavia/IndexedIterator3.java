/*
 * One iterator class with four modes, picked by the constructor and stored in kind. Mode 0 reads
 * an IndexedSequence by elementAt, 1 an IndexedSeries by itemAt, and 2 an IndexedCollection by
 * valueAt. Mode 3 passes through a wrapped Iterator but stops after a given count. Modes 0 to 2
 * take size once at construction, so later growth or shrinking of the source is not seen, and they
 * refuse remove.
 */
package com.bellavia;

import java.util.Iterator;
import java.util.NoSuchElementException;

public final class IndexedIterator3 implements Iterator {
    public final Object source;
    public final int size;
    /**
     * Counts the elements returned so far; in modes 0 to 2 it is also the next index to read.
     */
    public int cursor = 0;
    public final int kind;

    public IndexedIterator3(IndexedSeries series) {
        this.kind = 1;
        this.source = series;
        this.size = series.size();
    }

    public IndexedIterator3(IndexedCollection collection) {
        this.kind = 2;
        this.source = collection;
        this.size = collection.size();
    }

    public IndexedIterator3(IndexedSequence sequence) {
        this.kind = 0;
        this.source = sequence;
        this.size = sequence.size();
    }

    @Override // java.util.Iterator
    public final boolean hasNext() {
        switch (this.kind) {
            case 0:
                return this.cursor < this.size;
            case 1:
                return this.cursor < this.size;
            case 2:
                return this.cursor < this.size;
            default:
                // Mode 3 needs both limits. A count of 2 over a five-element iterator yields two
                // elements, and a count of 5 over a two-element iterator also yields two.
                if (this.cursor >= this.size || !((Iterator) this.source).hasNext()) {
                    return false;
                }
                return true;
        }
    }

    @Override // java.util.Iterator
    public final Object next() {
        switch (this.kind) {
            case 0:
                int i = this.cursor;
                if (i < this.size) {
                    this.cursor = i + 1;
                    return ((IndexedSequence) this.source).elementAt(i);
                }
                throw new NoSuchElementException();
            case 1:
                int i2 = this.cursor;
                if (i2 < this.size) {
                    this.cursor = i2 + 1;
                    return ((IndexedSeries) this.source).itemAt(i2);
                }
                throw new NoSuchElementException();
            case 2:
                int i3 = this.cursor;
                if (i3 < this.size) {
                    this.cursor = i3 + 1;
                    return ((IndexedCollection) this.source).valueAt(i3);
                }
                throw new NoSuchElementException();
            default:
                if (hasNext()) {
                    this.cursor++;
                    return ((Iterator) this.source).next();
                }
                throw new NoSuchElementException();
        }
    }

    @Override // java.util.Iterator
    public final void remove() {
        switch (this.kind) {
            case 0:
                throw new UnsupportedOperationException();
            case 1:
                throw new UnsupportedOperationException();
            case 2:
                throw new UnsupportedOperationException();
            default:
                ((Iterator) this.source).remove();
                return;
        }
    }

    public IndexedIterator3(int i, Iterator it) {
        this.kind = 3;
        this.size = i;
        this.source = it;
    }
}
