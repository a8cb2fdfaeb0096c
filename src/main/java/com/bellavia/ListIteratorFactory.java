/*
 * Builds, on each call, a fresh iterator over the list held by the BaseAudioConfig base. The kind
 * fixed at construction picks the iterator class and its argument.
 */
package com.bellavia;

import java.util.List;

public final class ListIteratorFactory extends BaseAudioConfig {
    public final int kind;

    public ListIteratorFactory(List items, int kind) {
        this.kind = kind;
        super(items, 1);
    }

    @Override
    public final ItemIterator createIterator() {
        // Kinds 0 to 5 each map to one iterator. Any other value, negative numbers included, gets
        // a ListCursorIterator with argument 2.
        switch (this.kind) {
            case 0:
                return new ListCursorIterator((List) items, 0);
            case 1:
                return new ListPageIterator((List) items, 0);
            case 2:
                return new ListCursorIterator((List) items, 1);
            case 3:
                return new ListPageIterator((List) items, 1);
            case 4:
                return new ListPageIterator((List) items, 2);
            case 5:
                return new SingleListIterator((List) items);
            default:
                return new ListCursorIterator((List) items, 2);
        }
    }
}
