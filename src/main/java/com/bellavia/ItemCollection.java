/*
 * Wraps a list of ComposeStackTraceFrame entries and reports whether any of them has a non-null
 * sourceInfo.
 */
package com.bellavia;

import java.util.List;

public final class ItemCollection {
    public final List items;

    public ItemCollection(List items) {
        this.items = items;
    }

    public final boolean hasPendingItems() {
        List list = this.items;
        int size = list.size();
        boolean found = false;
        int i = 0;
        // A linear scan that stops at the first match. An empty list gives false. An element that
        // is not a ComposeStackTraceFrame throws ClassCastException when it is reached.
        while (true) {
            if (i >= size) {
                break;
            } else if (((ComposeStackTraceFrame) list.get(i)).sourceInfo != null) {
                found = true;
                break;
            } else {
                i++;
            }
        }
        return found;
    }
}
