package com.bellavia.ordering.ui.view.itemtouchhelper.meatswipe

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView

/**
 * Swipe helper for the meal builder rows: a row swiped left stays open on its actions (see
 * MeatSwipeItemTouchHelperCallback) until closeOpened is called. preOpenedIndex is the adapter
 * position of the open row, or RecyclerView.NO_POSITION when none is open.
 */
class MeatSwipeItemTouchHelper(callback: MeatSwipeItemTouchHelperCallback) : ItemTouchHelper(callback) {

    var preOpenedIndex: Int = RecyclerView.NO_POSITION
        internal set

    private var recyclerView: RecyclerView? = null

    init {
        callback.itemTouchHelper = this
    }

    override fun attachToRecyclerView(recyclerView: RecyclerView?) {
        super.attachToRecyclerView(recyclerView)
        this.recyclerView = recyclerView
    }

    /**
     * Closes the open row: rebinding it clears its swipe offset.
     */
    fun closeOpened() {
        val opened = preOpenedIndex
        preOpenedIndex = RecyclerView.NO_POSITION
        if (opened != RecyclerView.NO_POSITION) {
            recyclerView?.adapter?.notifyItemChanged(opened)
        }
    }
}
