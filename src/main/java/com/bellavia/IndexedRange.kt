package com.bellavia

/**
 * A helper data class to hold an item with an indexed range, along with its tag.
 */
data class IndexedRange(
    val tag: String,
    val start: Int,
    val end: Int,
    val item: Any?
) {
    init {
        // Empty ranges where start equals end are allowed; only start greater than end fails.
        if (start > end) {
            ErrorHelper.fail("Reversed range is not supported")
        }
    }

    // Secondary constructor that defaults the tag to ""
    constructor(item: Any?, start: Int, end: Int) : this("", start, end, item)

    /**
     * Hash order is item, start, end, tag, unlike the constructor order; equal instances still
     * hash equally.
     */
    override fun hashCode(): Int {
        var result = item?.hashCode() ?: 0
        result = result * 31 + start
        result = result * 31 + end
        return result * 31 + tag.hashCode()
    }

    override fun toString(): String {
        return "Range(item=" + item + ", start=" + start + ", end=" + end + ", tag=" + tag + ")"
    }
}
