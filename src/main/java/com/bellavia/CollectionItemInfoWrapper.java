/*
 * Wraps an accessibility CollectionItemInfo, which await returns unchanged.
 */
package com.bellavia;

import android.view.accessibility.AccessibilityNodeInfo;

public final class CollectionItemInfoWrapper implements Awaitable {
    public CollectionItemInfoWrapper(Object collectionItemInfo) {
        this.info = collectionItemInfo;
    }

    public static CollectionItemInfoWrapper obtainCollectionItemInfo(boolean selected, int rowIndex, int rowSpan, int columnIndex, int columnSpan) {
        // Maps to obtain(row, rowSpan, column, columnSpan, heading, selected), so heading is
        // always false and selected moves to the last position.
        return new CollectionItemInfoWrapper(AccessibilityNodeInfo.CollectionItemInfo.obtain(rowIndex, rowSpan, columnIndex, columnSpan, false, selected));
    }

    @Override
    public Object await(AwaitScope cache) {
        return info;
    }

    public final Object info;
}
