/*
 * List iterator over a vector stored as a trie of 32-element blocks plus a tail array. Positions
 * below the trie size come from a TrieListIterator, and the rest are indexed directly into tail.
 */
package com.bellavia;

import java.util.NoSuchElementException;

public final class VectorListIterator extends BaseListIterator {
    public final Object[] tail;
    public final TrieListIterator trieIterator;

    public VectorListIterator(Object[] object, int value, Object[] tail, int size, int index) {
        super(value, size);
        this.tail = tail;
        // Elements outside the last full block of 32 live in the tail
        int trieSize = size - 1 & ~0x1f;
        // Clamps the trie iterator's start: starting at 66 in a size-70 list puts the trie at 64,
        // its end.
        int trieIndex = value > trieSize ? trieSize : value;
        this.trieIterator = new TrieListIterator(object, trieIndex, trieSize, index);
    }

    @Override
    public final Object next() {
        if (hasNext()) {
            TrieListIterator iterator = this.trieIterator;
            // The trie iterator only advances while this.index is inside the trie part, so it
            // reaches its end exactly when iteration enters the tail.
            if (iterator.hasNext()) {
                int i3 = this.index;
                this.index = i3 + 1;
                return iterator.next();
            } else {
                int i3 = this.index;
                this.index = i3 + 1;
                // For example, with trie size 64, index 65 reads tail[1].
                return this.tail[i3 - iterator.size];
            }
        }
        throw new NoSuchElementException();
    }

    @Override
    public final Object previous() {
        if (hasPrevious()) {
            int value = this.index;
            TrieListIterator iterator = this.trieIterator;
            // Positions above the trie size step back through tail without moving the trie
            // iterator. At the boundary the trie is still at its end, so its previous() returns
            // element size - 1.
            if (value > iterator.size) {
                int index = value - 1;
                this.index = index;
                return this.tail[index - iterator.size];
            }
            this.index = value - 1;
            return iterator.previous();
        }
        throw new NoSuchElementException();
    }
}
