/*
 * Orders by priority first and breaks ties by order. From and to are ignored.
 */
package com.bellavia

public class SortableRange(
    val priority: Int,
    val order: Int,
    val from: String,
    val to: String,
) : Comparable<SortableRange> {
    override fun compareTo(other: SortableRange): Int {
        val priorityDiff = priority - other.priority
        return if (priorityDiff == 0) {
            order - other.order
        } else {
            priorityDiff
        }
    }
}
