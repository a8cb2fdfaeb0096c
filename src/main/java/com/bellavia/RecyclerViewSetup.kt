package com.bellavia

import androidx.recyclerview.widget.RecyclerView

/**
 * One call for a list's layout manager, over-scroll mode and scroll bars (the arrival details
 * screen's horizontal lists).
 */
fun RecyclerView.configureList(
    layoutManager: RecyclerView.LayoutManager,
    overScrollMode: Int,
    verticalScrollBarEnabled: Boolean,
    horizontalScrollBarEnabled: Boolean,
) {
    this.layoutManager = layoutManager
    this.overScrollMode = overScrollMode
    isVerticalScrollBarEnabled = verticalScrollBarEnabled
    isHorizontalScrollBarEnabled = horizontalScrollBarEnabled
}

/**
 * A list inside a bottom sheet takes no part in nested scrolling, so the sheet's behavior does not
 * pick the list as its scrolling child and drag the sheet to full screen when the list scrolls.
 */
fun RecyclerView.autoFixFullScreenBug() {
    isNestedScrollingEnabled = false
}
