package com.bellavia

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ItemDecoration as ListItemDecoration
import androidx.recyclerview.widget.RecyclerView.State as ListState

/**
 * A [ListItemDecoration] that adds bottom padding to the last item in a [RecyclerView].
 *
 * @property bottomPadding padding in pixels to add to the last item.
 */
class BottomSpacingDecoration(val bottomPadding: Int) : ListItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: ListState) {
        // The last position is itemCount minus one; with no adapter only position 0 gets the
        // padding.
        if (parent.getChildAdapterPosition(view) == (parent.adapter?.let { it.itemCount - 1 } ?: 0)) {
            outRect.bottom = bottomPadding
        }
    }
}
