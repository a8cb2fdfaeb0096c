package com.bellavia

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator

/**
 * The list set-up the screens run right after configureRecyclerView: item changes are not
 * animated (as RetroCreditIntroFragment writes it out: the animator's change animations off).
 */
fun RecyclerView.applyListDefaults() {
    (itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false
}

/**
 * The meal screens' list set-up (PCMMenuFragment, FeaturedFragment): the layout manager, item
 * animations turned off when [disableAnimations], and whether the list's size is fixed.
 */
fun RecyclerView.configureRecyclerView(layoutManager: RecyclerView.LayoutManager, disableAnimations: Boolean, setHasFixedSize: Boolean) {
    this.layoutManager = layoutManager
    if (disableAnimations) itemAnimator = null
    setHasFixedSize(setHasFixedSize)
}

/** The fragments' static forms of the list set-up. */
object RecyclerViewUtils {
    @JvmStatic
    fun configure(recyclerView: RecyclerView) = recyclerView.applyListDefaults()

    @JvmStatic
    fun configure(recyclerView: RecyclerView, layoutManager: LinearLayoutManager, overScrollMode: Int, verticalScrollBarEnabled: Boolean, horizontalScrollBarEnabled: Boolean) =
        ViewUtils2.configureRecyclerView(recyclerView, layoutManager, overScrollMode, verticalScrollBarEnabled, horizontalScrollBarEnabled)

    @JvmStatic
    fun applyDefaults(recyclerView: RecyclerView) = recyclerView.applyListDefaults()

    @JvmStatic
    fun applyDefaultStyle(recyclerView: RecyclerView) = recyclerView.applyListDefaults()

    @JvmStatic
    fun applyStyle(recyclerView: RecyclerView) = recyclerView.applyListDefaults()
}
