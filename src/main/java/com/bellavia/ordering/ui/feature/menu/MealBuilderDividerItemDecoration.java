/*
 * Reserves space below every RecyclerView row with a bottom offset and draws a 1dp divider into
 * that space. A row of view type 1 gets the section color. So does a row whose next visible row is
 * of view type 1. All other rows get the regular color.
 */
package com.bellavia.ordering.ui.feature.menu;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.TypedValue;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bellavia.ordering.R;

public class MealBuilderDividerItemDecoration extends RecyclerView.ItemDecoration {

  /**
   * Pixel count for 1dp, truncated to an int. For example, it is 2 on a display with density 2.0
   * and 0 when the density is below 1.0.
   */
  private int heightDp;
  private int regularDividerColor;
  private int sectionDividerColor;

  public MealBuilderDividerItemDecoration(Context context) {
    heightDp = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, context.getResources().getDisplayMetrics());
    regularDividerColor = ContextCompat.getColor(context, R.color.background);
    sectionDividerColor = ContextCompat.getColor(context, R.color.pinkish_grey);
  }

  @Override public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
    // Every item reserves heightDp pixels below itself, which is the space onDraw paints into.
    outRect.set(0, 0, 0, heightDp);
  }

  @Override public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
    for (int i = 0; i < parent.getChildCount(); i++) {
      View child = parent.getChildAt(i);

      int position = parent.getChildAdapterPosition(child);
      // Skips children that have no adapter position, and all children when no adapter is set.
      if (parent.getAdapter() != null && position != RecyclerView.NO_POSITION) {
        int itemViewType = parent.getAdapter().getItemViewType(position);

        final Paint paint = new Paint();
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(regularDividerColor);

        if (itemViewType == 1) {
          paint.setColor(sectionDividerColor);
        } else if (i < parent.getChildCount()-1) {
          int nextPosition = parent.getChildAdapterPosition(parent.getChildAt(i+1));
          if (nextPosition != RecyclerView.NO_POSITION
              && parent.getAdapter().getItemViewType(nextPosition) == 1) {
            paint.setColor(sectionDividerColor);
          }
        }

        // Paints exactly the gap below the child that getItemOffsets reserved.
        c.drawRect(child.getLeft(), child.getBottom(), child.getRight(), child.getBottom() + heightDp, paint);
      }
    }
  }
}
