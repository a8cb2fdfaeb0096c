/*
 * Gives every RecyclerView item a bottom offset read once from a dimension resource, except the
 * item at the adapter's last position.
 */
package com.bellavia.ordering.ui.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.TypedValue;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Creates space between all the items except last one.
 */
public class VerticalSpaceItemDecoration extends RecyclerView.ItemDecoration {

    private final int verticalSpaceHeight;

    public VerticalSpaceItemDecoration(Context context, int spaceResId) {
        // getDimension returns pixels for the current density, and the cast truncates; 8dp at
        // density 2.625 gives 21 px.
        float dp = context.getResources().getDimension(spaceResId);
        verticalSpaceHeight = (int) dp;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (parent.getChildAdapterPosition(view) != parent.getAdapter().getItemCount() - 1) {
            outRect.bottom = verticalSpaceHeight;
        }
    }
}
