/*
 * Holds the three item slots, the divider flag and the background color of a toolbar, with value
 * equality over all five fields.
 */
package com.bellavia

import androidx.compose.ui.graphics.Color as ColorTokens3

public class ToolBar(
    public val leftItem: ItemProvider,
    public val centerItem: ItemProvider,
    public val rightItem: ItemProvider,
    public val showDivider: Boolean,
    public val background: ColorTokens3
) {
    override fun equals(other: Any?): Boolean {
        // Reference identity returns true at once. Otherwise every one of the five fields must be
        // equal, including the background color value.
        if (this === other) return true
        if (other !is ToolBar) return false

        if (leftItem != other.leftItem) return false
        if (centerItem != other.centerItem) return false
        if (rightItem != other.rightItem) return false
        if (showDivider != other.showDivider) return false
        if (background != other.background) return false

        return true
    }

    override fun hashCode(): Int {
        // Combines the five field hashes in declaration order with multiplier 31. These are the
        // same fields that equals compares, so equal toolbars hash alike.
        var result = leftItem.hashCode()
        result = 31 * result + centerItem.hashCode()
        result = 31 * result + rightItem.hashCode()
        result = 31 * result + showDivider.hashCode()
        result = 31 * result + background.hashCode()
        return result
    }

    override fun toString(): String {
        return "ChipotleToolBar(leftItem=$leftItem, centerItem=$centerItem, rightItem=$rightItem, showDivider=$showDivider, background=$background)"
    }
}
