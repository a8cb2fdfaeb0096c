package com.bellavia

import androidx.annotation.DimenRes
import com.bellavia.ordering.R

/**
 * An empty row at a list's end so the last rows clear the footer: its height is heightRes,
 * defaultRes is the size to use where heightRes gives none (the pair AppUtils.appendRangeItem
 * adds as one item).
 */
data class SpacerViewType(@DimenRes val heightRes: Int, @DimenRes val defaultRes: Int) : ViewType {
    override fun getViewType(): Int = R.layout.row_spacing

    /** The spacing row's model (RowDietaryBadgeBinding type 4 binds row_spacing from it). */
    override fun getPayload(): Any = SpacerModel(heightRes, defaultRes)

    companion object {
        /** A copy of items with a SpacerViewType after the last one; items itself is not changed. */
        @JvmStatic
        fun withSpacers(items: List<*>, @DimenRes heightRes: Int, @DimenRes defaultRes: Int): List<Any?> {
            val result = ArrayList<Any?>(items)
            result.add(SpacerViewType(heightRes, defaultRes))
            return result
        }
    }
}
