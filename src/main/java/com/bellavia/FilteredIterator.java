/*
 * Yields, in source order, only the source elements that pass a test. Mode 0 tests each element
 * with a Predicate2. Mode 1 walks the first collection of an IntersectionView and keeps the
 * elements that its second collection contains. computeNext pulls elements until one matches. When
 * the source runs out it sets state to DONE and returns null.
 */
package com.bellavia;

import java.util.Iterator;

public final class FilteredIterator extends LookaheadIterator {
    public final int mode;
    public final Object filter;
    public final Iterator source;

    public FilteredIterator(Iterator iterator, Predicate2 predicate2) {
        super();
        this.mode = 0;
        this.source = iterator;
        this.filter = predicate2;
    }

    public FilteredIterator(IntersectionView set) {
        super();
        this.mode = 1;
        this.filter = set;
        // The iterator over first is taken once, here at construction.
        this.source = set.first.iterator();
    }

    @Override
    public final Object computeNext() {
        switch (this.mode) {
            case 1:
            while (true) {
                if (this.source.hasNext()) {
                    Object e = this.source.next();
                    // Example: if first is [a, b, c] and second holds {b, c}, the calls return b,
                    // then c, then the DONE state.
                    if (((IntersectionView) this.filter).second.contains(e)) {
                        return e;
                    }
                } else {
                    this.state = ReadinessState.DONE;
                    return null;
                }
            }
            default:
            while (true) {
                if (this.source.hasNext()) {
                    Object e = this.source.next();
                    // Elements that fail apply are skipped, and the loop continues to the next
                    // one.
                    if (((Predicate2) this.filter).apply(e)) {
                        return e;
                    }
                } else {
                    this.state = ReadinessState.DONE;
                    return null;
                }
            }
        }
    }
}
