package com.bellavia

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

/**
 * Sets the pager's adapter and page callback and turns off the over-scroll glow and scroll bars of
 * its internal RecyclerView. Bit 4 of [defaults] means the callback argument was not supplied.
 */
fun ViewPager2.setupPager(adapter: RecyclerView.Adapter<*>, callback: ViewPager2.OnPageChangeCallback? = null, defaults: Int = 0) {
    var pageCallback = callback
    if ((defaults and 4) != 0) {
        pageCallback = null
    }
    this.adapter = adapter
    if (pageCallback != null) {
        registerOnPageChangeCallback(pageCallback)
    }
    // ViewPager2 keeps its pages in an internal RecyclerView child; the cast fails if there is none.
    var view: View? = null
    for (index in 0 until childCount) {
        val childAt = getChildAt(index)
        if (childAt is RecyclerView) {
            view = childAt
            break
        }
    }
    val recyclerView = view as RecyclerView
    recyclerView.isNestedScrollingEnabled = false
    recyclerView.overScrollMode = View.OVER_SCROLL_NEVER
    recyclerView.isVerticalScrollBarEnabled = false
    recyclerView.isHorizontalScrollBarEnabled = false
}
