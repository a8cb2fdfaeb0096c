/*
 * A linear layout manager for the tip list that turns down every request to scroll a child
 * rectangle into view, so focusing or selecting an item never moves the list.
 */
package com.bellavia.ordering.ui.feature.checkout;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * We will ignore all request to move current item to screen
 */
public class CustomTipLinearLayoutManager extends LinearLayoutManager {
    public CustomTipLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    /**
     * Returning false tells RecyclerView that no scroll took place; both overloads are overridden
     * so neither request path can scroll.
     */
    @Override public boolean requestChildRectangleOnScreen(RecyclerView parent, View child, Rect rect, boolean immediate) {
        return false;
    }

    @Override
    public boolean requestChildRectangleOnScreen(RecyclerView parent, View child, Rect rect, boolean immediate, boolean focusedChildVisible) {
        return false;
    }
}
