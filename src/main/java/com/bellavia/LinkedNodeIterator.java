/*
 * Walks a linked list of map entries forward from its first node and tolerates removal of the
 * entry it currently sits on. The atStart flag marks the position before the first node; onRemove
 * moves the cursor to the removed entry's predecessor, or back to the start when there is none, so
 * next continues from there.
 */
package com.bellavia;

import java.util.Iterator;

public final class LinkedNodeIterator extends NodeIteratorBase implements Iterator {
    public LinkedMapEntry current;
    public boolean atStart;
    public final LinkedNodeList head;

    public LinkedNodeIterator(LinkedNodeList linkedNodeList) {
        this.head = linkedNodeList;
        this.atStart = true;
    }

    @Override
    public final void onRemove(LinkedMapEntry linkedMapEntry) {
        // Removing any entry other than the current one leaves the cursor alone.
        if (linkedMapEntry == this.current) {
            LinkedMapEntry removed = this.current;
            this.current = removed.previous;
            this.atStart = this.current == null;
        }
    }

    @Override
    public final boolean hasNext() {
        if (this.atStart) {
            // Before the first call to next, there is a next element exactly when the list has a
            // first node.
            return this.head.first != null;
        }
        LinkedMapEntry linkedMapEntry = this.current;
        // No next element once the cursor is null or sits on the last node.
        return (linkedMapEntry == null || linkedMapEntry.next == null) ? false : true;
    }

    @Override
    public final Object next() {
        if (this.atStart) {
            this.atStart = false;
            this.current = this.head.first;
        } else {
            LinkedMapEntry linkedMapEntry = this.current;
            // Past the end, next returns null.
            this.current = linkedMapEntry != null ? linkedMapEntry.next : null;
        }
        return this.current;
    }
}
