package com.bellavia

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * The foodprint drawer's scroll listener: when a swipe settles with the drawer open (its last row,
 * the foodprint, fully in view), [onSettledOpen] gets that row's position, and the drawer treats it
 * as a tap on the row (the meal builder drawer's DrawerViewListener makes its item the active one
 * the same way).
 */
class FoodprintScrollListener(private val onSettledOpen: (Int) -> Unit) : RecyclerView.OnScrollListener() {
  override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
    if (newState != RecyclerView.SCROLL_STATE_IDLE) return
    val last = (recyclerView.adapter?.itemCount ?: 0) - 1
    val manager = recyclerView.layoutManager as? LinearLayoutManager ?: return
    if (last > 0 && manager.findLastCompletelyVisibleItemPosition() == last) {
      onSettledOpen(last)
    }
  }
}
