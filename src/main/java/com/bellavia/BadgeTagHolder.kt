/*
 * Holds one badge tag's group, colors, name and code, plus a callback reporting selection. It
 * writes out equality, hashing and text form by hand, covering every property including the
 * callback.
 */
package com.bellavia

class BadgeTagHolder(
    val groupId: String,
    val badgeColor: String,
    val secondaryBadgeColor: String,
    val tagName: String,
    val tagCode: String,
    val isSelected: () -> Boolean,
) {
    /**
     * Fixed for every instance, so it never makes two holders differ in equals or hashCode.
     */
    val selectedTextColor = "#FFFFFF"

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BadgeTagHolder) return false
        // isSelected is compared as a function object; separate lambda objects compare unequal, so
        // holders built with fresh lambdas differ even when all text fields match.
        return groupId == other.groupId && badgeColor == other.badgeColor &&
            secondaryBadgeColor == other.secondaryBadgeColor && tagName == other.tagName &&
            tagCode == other.tagCode && isSelected == other.isSelected &&
            selectedTextColor == other.selectedTextColor
    }

    override fun hashCode(): Int {
        var result = groupId.hashCode()
        result = 31 * result + badgeColor.hashCode()
        result = 31 * result + secondaryBadgeColor.hashCode()
        result = 31 * result + tagName.hashCode()
        result = 31 * result + tagCode.hashCode()
        result = 31 * result + isSelected.hashCode()
        result = 31 * result + selectedTextColor.hashCode()
        return result
    }

    /**
     * Labels the output Holder rather than the class name, and prints isSelected as the function
     * object, not its current result.
     */
    override fun toString(): String {
        return "Holder(groupId=$groupId, badgeColor=$badgeColor, secondaryBadgeColor=$secondaryBadgeColor, tagName=$tagName, tagCode=$tagCode, isSelected=$isSelected, selectedTextColor=$selectedTextColor)"
    }
}
