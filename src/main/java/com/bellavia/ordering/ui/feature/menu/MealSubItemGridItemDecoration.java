/*
 * Adds a horizontal gap before each item in the second column of a two-column grid, with the gap
 * size read from a dimension resource.
 */
package com.bellavia.ordering.ui.feature.menu;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class MealSubItemGridItemDecoration extends RecyclerView.ItemDecoration {

  private int mItemOffset;

  private MealSubItemGridItemDecoration(int itemOffset) {
    mItemOffset = itemOffset;
  }

  public MealSubItemGridItemDecoration(Context context, int itemOffsetId) {
    this(context.getResources().getDimensionPixelSize(itemOffsetId));
  }

  @Override public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
    super.getItemOffsets(outRect, view, parent, state);
    // Adapter positions 1, 3 and 5 give (position + 1) % 2 == 0 and get the left offset, while 0,
    // 2 and 4 get none. NO_POSITION (-1) also yields 0 and so gets the offset.
    int childPosition = parent.getChildAdapterPosition(view);

    // add item offset to left of second column of grid
    outRect.set((childPosition + 1) % 2 == 0 ? mItemOffset : 0, 0, 0, 0);
  }
}
