/*
 * Holds a category id, a restaurant id and a refresh flag with value equality over all three
 * fields. Two instances that differ only in refresh are therefore unequal.
 */
package com.bellavia

class CategoryData(
    @JvmField val categoryId: String,
    @JvmField val restaurantId: Int,
    @JvmField val refresh: Boolean,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is CategoryData) {
            return false
        }
        return categoryId == other.categoryId && restaurantId == other.restaurantId && refresh == other.refresh
    }

    override fun hashCode(): Int {
        var result = categoryId.hashCode()
        // Standard 31-multiplier combination over the same three fields equals compares, keeping
        // hashCode consistent with equals.
        result = result * 31 + restaurantId.hashCode()
        return result * 31 + refresh.hashCode()
    }

    /**
     * The text is labelled Data rather than with the class name.
     */
    override fun toString(): String =
        "Data(categoryId=$categoryId, restaurantId=$restaurantId, refresh=$refresh)"
}
