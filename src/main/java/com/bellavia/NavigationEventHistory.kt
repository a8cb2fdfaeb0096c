/*
 * Holds a history list with a cursor into it and refuses, at construction, any cursor that does
 * not point into the list; equality, hashing and text all use both fields.
 */
package com.bellavia

class NavigationEventHistory(
    val mergedHistory: List<*> = emptyList<Any>(),
    val currentIndex: Int = -1
) {
    init {
        // The check is skipped only for the empty default, an empty list with index -1.
        if (mergedHistory.isNotEmpty() || currentIndex != -1) {
            // Otherwise the list must be non-empty and the index in 0 until size: with three
            // entries, index 3 or -1 throws, and an empty list with index 0 also throws.
            if (!(mergedHistory.isNotEmpty() && currentIndex >= 0 && currentIndex < mergedHistory.size)) {
                val message = newBuilderIntStrings(
                    currentIndex,
                    "Invalid 'NavigationEventHistory' state:  'currentIndex' must be within the bounds of 'mergedHistory' (or -1 if empty). Received: currentIndex = '",
                    "', bounds = '"
                ).append(mergedHistory.indices).append("'.").toString()
                throw IllegalArgumentException(message.toString())
            }
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || other.javaClass != javaClass) return false
        val history = other as NavigationEventHistory
        if (this.currentIndex != history.currentIndex) return false
        if (this.mergedHistory != history.mergedHistory) return false
        return true
    }

    override fun hashCode(): Int = mergedHistory.hashCode() + currentIndex * 31

    override fun toString(): String = appendListChar(
        java.lang.StringBuilder("NavigationEventHistory(currentIndex=")
            .append(currentIndex)
            .append(", mergedHistory="),
        mergedHistory,
        ')'
    ).toString()
}
