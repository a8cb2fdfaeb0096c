/*
 * Holds mutable start, end, span count and scroll offset values alongside a helper object.
 */
package com.bellavia;

public final class LayoutState {
    public androidx.recyclerview.widget.j helper;
    public int startIndex;
    public int spanCount;
    public int endIndex;
    public int scrollOffset;
}
