/*
 * Holds a row/column child's weight, fill flag and cross-axis alignment, with value equality
 * across all three. Its hash also folds in one more slot that never adds a value.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "EXPOSED_PROPERTY_TYPE")

package com.bellavia

import androidx.compose.foundation.layout.CrossAxisAlignment

/**
 * Parent data for row and column layouts.
 */
class ResultState {
    var weight: Float = 0f
    var fill: Boolean = true
    var crossAxisAlignment: CrossAxisAlignment? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ResultState) return false
        // Float.compareTo treats NaN as equal to NaN and 0.0 as different from -0.0. This matches
        // Float.hashCode, so equal instances hash alike.
        if (weight.compareTo(other.weight) != 0) return false
        if (fill != other.fill) return false
        if (crossAxisAlignment != other.crossAxisAlignment) return false
        return true
    }

    override fun hashCode(): Int {
        var result = weight.hashCode()
        result = 31 * result + fill.hashCode()
        result = 31 * result + (crossAxisAlignment?.hashCode() ?: 0)
        // flowLayoutData is always null
        result = 31 * result
        return result
    }

    override fun toString(): String {
        return "RowColumnParentData(weight=$weight, fill=$fill, crossAxisAlignment=$crossAxisAlignment, flowLayoutData=null)"
    }
}
