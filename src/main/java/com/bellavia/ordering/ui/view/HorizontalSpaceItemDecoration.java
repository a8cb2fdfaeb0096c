/*
 * Reads the gap once, as whole pixels from a dimension resource, and getItemOffsets sets it as
 * each item's right offset.
 */
package com.bellavia.ordering.ui.view;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Creates space between all the items of a horizontal list except after the last one.
 */
public class HorizontalSpaceItemDecoration extends RecyclerView.ItemDecoration {

    private final int horizontalSpaceWidth;

    public HorizontalSpaceItemDecoration(Context context, int spaceResId) {
        horizontalSpaceWidth = context.getResources().getDimensionPixelSize(spaceResId);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        RecyclerView.Adapter<?> adapter = parent.getAdapter();
        // With 5 items, positions 0 to 3 get the gap and 4 does not. Without an adapter, no offset
        // is added.
        if (adapter != null && parent.getChildAdapterPosition(view) != adapter.getItemCount() - 1) {
            outRect.right = horizontalSpaceWidth;
        }
    }
}
