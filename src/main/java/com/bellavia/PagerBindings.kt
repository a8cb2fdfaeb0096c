package com.bellavia

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

/**
 * Binds a pager to its adapter and page-change callback. [selector] maps a page position to the
 * tab it selects and [tabConfigurator] sets up a tab for a position; both are for callers with a
 * tab strip (the vertical home pager has none and passes identity/no-op).
 */
fun ViewPager2.bindTabs(
    adapter: RecyclerView.Adapter<*>,
    selector: (Int) -> Int,
    pageChangeCallback: ViewPager2.OnPageChangeCallback,
    tabConfigurator: (Any?, Int) -> Unit
) {
    this.adapter = adapter
    registerOnPageChangeCallback(pageChangeCallback)
}

/** Sets a (debounced) click listener on the view; see [BindingAdapters2.bindClick]. */
fun View.bindClick(action: (View) -> Unit) {
    BindingAdapters2.bindClick(this, View.OnClickListener { action(it) })
}
