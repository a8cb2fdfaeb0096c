/*
 * Gives one Iterable over either a list or a map's values, chosen by kind at construction. The
 * no-argument form starts without a source and yields nothing until a LinkedHashMap is assigned to
 * source.
 */
package com.bellavia;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;

public final class MultiIterable implements Iterable {
    // 0: iterates the values of a map that may be assigned later; 1: iterates a list
    public final int kind;
    public Object source;

    public MultiIterable() {
        this.kind = 0;
    }

    public MultiIterable(ArrayList source) {
        this.kind = 1;
        this.source = source;
    }

    @Override
    public final Iterator iterator() {
        switch (this.kind) {
            case 0:
                {
                    LinkedHashMap map = (LinkedHashMap) this.source;
                    // A null map yields an empty iterator instead of failing.
                    return map == null ? Collections.emptyIterator() : map.values().iterator();
                }
            default:
                // The list passed to the constructor must still be in source; a null there throws
                // on iteration.
                return ((ArrayList) this.source).iterator();
        }
    }
}
