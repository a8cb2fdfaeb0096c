/*
 * Margin layout params with two extra int fields, gravityIndex and extraFlags.
 */
package com.bellavia;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

public final class ExtendedLayoutParams extends ViewGroup.MarginLayoutParams {
    public int gravityIndex;
    public int extraFlags;

    public ExtendedLayoutParams(int width, int height) {
        super(width, height);
        // Only this constructor sets gravityIndex to -1. The other constructors leave both fields
        // at the Java default of 0.
        gravityIndex = -1;
        extraFlags = 0;
    }

    public ExtendedLayoutParams(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ExtendedLayoutParams(ViewGroup.LayoutParams source) {
        super(source);
    }

    public ExtendedLayoutParams(ViewGroup.MarginLayoutParams source) {
        super(source);
    }
}
