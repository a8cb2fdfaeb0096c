/*
 * Keeps a view's top at a requested offset from its recorded initial top, and its left at the
 * recorded initial left.
 */
package com.bellavia;

import android.view.View;

import androidx.core.view.ViewCompat;

import java.util.WeakHashMap;

public final class ViewOffsetController {
    public int initialTop;
    public int initialLeft;
    public int topOffset;
    public final View view;

    public ViewOffsetController(View view) {
        this.view = view;
    }

    public final void applyOffsets() {
        View view = this.view;
        int topOffset = this.topOffset;
        int top = view.getTop();
        int initialTop = this.initialTop;
        // offsetTopAndBottom is relative, so the view's current shift is subtracted; for example,
        // initialTop 100, current top 110 and offset 30 give a move of 20, ending at 130.
        view.offsetTopAndBottom(topOffset - (top - initialTop));
        view.offsetLeftAndRight(0 - (view.getLeft() - this.initialLeft));
    }

    public final boolean setTopOffset(int offset) {
        // An unchanged offset returns false without touching the view.
        if (this.topOffset == offset) {
            return false;
        }
        this.topOffset = offset;
        applyOffsets();
        return true;
    }
}
