/*
 * Compares two n6 items by the two scratch rectangles read after passing them to f. The order is
 * top edge first, then left, then bottom, then right. In right-to-left mode the left and right
 * comparisons flip, so the rectangle further right sorts first. Both scratch rectangles are reused
 * on every call, so concurrent compares on one instance would overwrite each other.
 */
package com.bellavia;

import android.graphics.Rect;

import java.util.Comparator;

public final class RectPositionComparator implements Comparator<n6> {
    public final Rect firstBounds = new Rect();
    public final Rect secondBounds = new Rect();
    public final boolean rtl;
    public final FontRequestConfig config;

    public RectPositionComparator(boolean rtl, FontRequestConfig config) {
        this.rtl = rtl;
        this.config = config;
    }

    @Override
    public final int compare(n6 first, n6 second) {
        Rect rect = this.firstBounds;
        first.f(rect);
        second.f(this.secondBounds);
        int top = rect.top;
        Rect rect2 = this.secondBounds;
        int otherTop = rect2.top;
        // A smaller top sorts first in either direction: tops 10 and 20 give -1.
        if (top < otherTop) {
            return -1;
        }
        if (top > otherTop) {
            return 1;
        }
        int left = rect.left;
        int otherLeft = rect2.left;
        boolean rtl = this.rtl;
        // With rtl set the left comparison reverses, so lefts 0 and 50 give 1 instead of -1.
        if (left < otherLeft) {
            if (rtl) {
                return 1;
            }
            return -1;
        } else if (left > otherLeft) {
            if (rtl) {
                return -1;
            }
            return 1;
        } else {
            // With equal tops and lefts, the smaller bottom sorts first in both directions.
            int bottom = rect.bottom;
            int otherBottom = rect2.bottom;
            if (bottom < otherBottom) {
                return -1;
            }
            if (bottom > otherBottom) {
                return 1;
            }
            int right = rect.right;
            int otherRight = rect2.right;
            if (right < otherRight) {
                if (!rtl) {
                    return -1;
                }
                return 1;
            } else if (right <= otherRight) {
                return 0;
            } else {
                if (rtl) {
                    return -1;
                }
                return 1;
            }
        }
    }
}
