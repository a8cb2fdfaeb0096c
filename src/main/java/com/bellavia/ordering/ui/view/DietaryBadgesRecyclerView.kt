/*
 * A horizontal RecyclerView of dietary badges with no scroll bars and no overscroll effect. Each
 * DietaryBadge passed to setDietaryBadges is wrapped in a DietaryBadgeItem, and the resulting list
 * is submitted to an ItemAdapter.
 */
package com.bellavia.ordering.ui.view

import android.content.Context
import android.util.AttributeSet

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bellavia.DietaryBadge
import com.bellavia.DietaryBadgeItem
import com.bellavia.ItemAdapter
import com.bellavia.RecyclerViewUtils

class DietaryBadgesRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : RecyclerView(context, attrs, 0) {

    private var dietaryBadges: List<DietaryBadge>? = null
    private var dietaryBadgeItems: List<DietaryBadgeItem> = emptyList()
    private val badgesAdapterLazy = lazy { ItemAdapter() }

    private val badgesAdapter: ItemAdapter
        get() = badgesAdapterLazy.value as ItemAdapter

    init {
        layoutManager = LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false)
        overScrollMode = OVER_SCROLL_NEVER
        isVerticalScrollBarEnabled = false
        isHorizontalScrollBarEnabled = false
        RecyclerViewUtils.configure(this)
        // Reading badgesAdapter here creates the lazy adapter, so it is attached before any list
        // is submitted.
        adapter = badgesAdapter
    }

    fun setDietaryBadges(dietaryBadges: List<DietaryBadge>?) {
        this.dietaryBadges = dietaryBadges
        // A null badge list is submitted as an empty list.
        this.dietaryBadgeItems = dietaryBadges?.map { DietaryBadgeItem(it) } ?: emptyList()
        badgesAdapter.submitList(dietaryBadgeItems)
    }
}
