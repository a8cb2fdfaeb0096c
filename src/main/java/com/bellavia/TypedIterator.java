/*
 * Entry iterator whose kind chooses what next returns. Kind 1 yields each entry's value, and any
 * other kind defers to the base iterator's next.
 */
package com.bellavia;

public final class TypedIterator extends EntryIterator {
    public final int kind;
    @Override
    public Object next() {
        switch (this.kind) {
            case 1: return super.nextEntry().value;
        }
        return super.next();
    }

    public TypedIterator(EntryMap map, int i) {
        super(map);
        this.kind = i;
    }
}
