package com.bellavia.ordering.ui.view

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Pushes the list's last row (its footer) down to the list's bottom edge while the rows above it
 * don't fill the list; a longer list scrolls as usual.
 */
class StickyFooterItemDecoration : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val itemCount = state.itemCount
        val position = parent.getChildAdapterPosition(view)
        if (itemCount == 0 || position != itemCount - 1) return
        // Before the list's first layout its height is unknown: measure again once it is.
        if (parent.height == 0) {
            parent.post { parent.invalidateItemDecorations() }
            return
        }
        // Rows off screen: the rows already fill the list.
        if (parent.childCount < itemCount) return
        var rowsHeight = 0
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            if (child !== view) rowsHeight += child.height
        }
        if (view.height == 0) {
            view.measure(
                View.MeasureSpec.makeMeasureSpec(parent.width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
            )
        }
        val footerHeight = if (view.height != 0) view.height else view.measuredHeight
        val free = parent.height - parent.paddingTop - parent.paddingBottom - rowsHeight - footerHeight
        outRect.set(0, if (free > 0) free else 0, 0, 0)
    }
}
