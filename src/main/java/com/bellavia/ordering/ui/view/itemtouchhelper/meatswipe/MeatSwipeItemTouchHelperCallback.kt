package com.bellavia.ordering.ui.view.itemtouchhelper.meatswipe

import android.content.Context
import android.graphics.Canvas
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.bellavia.ordering.ui.view.itemtouchhelper.Extension

/**
 * Lets rows that implement Extension be swiped left, no further than their action width, so the
 * actions behind them show. A completed swipe leaves the row open and records it on the helper;
 * a row opened while another is open closes the other one.
 */
class MeatSwipeItemTouchHelperCallback(private val context: Context) : ItemTouchHelper.Callback() {

    internal var itemTouchHelper: MeatSwipeItemTouchHelper? = null

    override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int =
        if (viewHolder is Extension) makeMovementFlags(0, ItemTouchHelper.LEFT) else 0

    override fun onMove(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder
    ): Boolean = false

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
        val helper = itemTouchHelper ?: return
        if (helper.preOpenedIndex != viewHolder.adapterPosition) {
            helper.closeOpened()
        }
        helper.preOpenedIndex = viewHolder.adapterPosition
    }

    override fun onChildDraw(
        c: Canvas,
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        dX: Float,
        dY: Float,
        actionState: Int,
        isCurrentlyActive: Boolean
    ) {
        val actionWidth = (viewHolder as? Extension)?.actionWidth ?: 0f
        super.onChildDraw(c, recyclerView, viewHolder, dX.coerceAtLeast(-actionWidth), dY, actionState, isCurrentlyActive)
    }
}
