/*
 * Layout modifier that measures its child under loosened constraints and caps one reported
 * dimension at the incoming maxHeight. Placement is left to ScrollPlacementLambda, which receives
 * this modifier along with its scroll position, cursor offset and text state.
 */
package com.bellavia

import kotlin.math.min

class VerticalScrollLayoutModifier(
    val scrollerPosition: ScrollOffsetState2,
    val cursorOffset: Int,
    val transformedText: TransformedTextValue,
    val textLayoutResultProvider: () -> Any?,
) : Modifier2 {
    override fun measure(qd: LayoutScope, ld: LayoutChild, l: Long): LayoutResult {
        // The copied constraints take Int.MAX_VALUE as one bound, so the child is not held to the
        // incoming limit for that bound.
        val rdb = ld.measure(Constraints2.copyWith(l, 0, 0, 0, Int.MAX_VALUE, 7))
        // The child's clampedX is capped at the incoming maxHeight. For example, a child reporting
        // 900 with a maxHeight of 600 yields 600, while one reporting 400 keeps 400.
        val min = min(rdb.clampedX, Constraints2.maxHeight(l))
        val clampedY = rdb.clampedY
        val ra = ScrollPlacementLambda(this, rdb, min, 5)
        // clampedY is passed as the first dimension and the capped value as the second.
        // ScrollPlacementLambda receives the measured child and the capped value.
        return qd.layout(clampedY, min, EmptyMap, ra)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is VerticalScrollLayoutModifier) return false

        if (scrollerPosition != other.scrollerPosition) return false
        if (cursorOffset != other.cursorOffset) return false
        if (transformedText != other.transformedText) return false
        // The provider function takes part in equality and hashing, so a different function
        // instance can make two otherwise equal modifiers unequal.
        if (textLayoutResultProvider != other.textLayoutResultProvider) return false

        return true
    }

    override fun hashCode(): Int {
        var result = scrollerPosition.hashCode()
        result = 31 * result + cursorOffset
        result = 31 * result + transformedText.hashCode()
        result = 31 * result + textLayoutResultProvider.hashCode()
        return result
    }

    override fun toString(): String {
        return "VerticalScrollLayoutModifier(scrollerPosition=$scrollerPosition, cursorOffset=$cursorOffset, transformedText=$transformedText, textLayoutResultProvider=$textLayoutResultProvider)"
    }
}
