/*
 * Margin layout params with an added slot for a CoordinatorLayout.Behavior; each constructor only
 * forwards to MarginLayoutParams, so behavior stays null until a caller assigns it.
 */
package com.bellavia;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

public final class ChipotleLayoutParams extends ViewGroup.MarginLayoutParams {
    public CoordinatorLayout.Behavior behavior;

    public ChipotleLayoutParams(int width, int height) {
        super(width, height);
    }

    public ChipotleLayoutParams(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ChipotleLayoutParams(ViewGroup.LayoutParams source) {
        super(source);
    }

    public ChipotleLayoutParams(ViewGroup.MarginLayoutParams source) {
        super(source);
    }
}
