/*
 * Helpers for slot-table bookkeeping. Anchor lists must be sorted ascending by location, because
 * removal finds its start point with a binary search over location. Group traversal relies on each
 * group's size counting itself plus all descendants, so adding a size moves to the next sibling.
 */
package com.bellavia

import androidx.compose.runtime.SlotWriter
import androidx.compose.runtime.a
import androidx.compose.runtime.groupSize

private val pool = ObjectPool3<Anchor>(6)

// Removes anchors whose location starts within the half-open range [`start`, `end`).
internal fun removeEntriesBelow(
    anchors: ArrayList<Anchor>,
    start: Int,
    end: Int
) {
    // A negative search result encodes the insertion point. For locations [2, 5, 9] and start 4,
    // the search returns -2, so index becomes 1.
    val index = anchors.binarySearchKey(start).let { if (it < 0) -(it + 1) else it }

    // index stays fixed because removeAt shifts later anchors down. With end 9, only location 5 is
    // removed.
    while (index < anchors.size) {
        val location = anchors[index].location
        if (location >= end)
            break
        anchors.removeAt(index)
    }
}

// Adds the nodes of the group at `index`, descending into groups that are not nodes themselves.
internal fun SlotTableReader.collectLeafNodes(out: ArrayList<Any?>, index: Int) {
    if (isNode(index)) {
        out.add(node(index))
        return
    }
    // end is one past the group's last descendant; the loop below steps from sibling to sibling.
    val end = index + groups.groupSize(index)
    var childIndex = index + 1
    while (childIndex < end) {
        collectLeafNodes(out, childIndex)
        childIndex += groups.groupSize(childIndex)
    }
}

private fun List<Anchor>.binarySearchKey(value: Int): Int {
    var low = 0
    var high = this.size - 1

    while (low <= high) {
        // Infix ushr binds looser than +, so the sum is shifted unsigned and stays non-negative
        // even if it overflows.
        val mid = low + high ushr 1
        val midVal = get(mid).location

        if (midVal < value) {
            low = mid + 1
        } else if (midVal > value) {
            high = mid - 1
        } else {
            return mid
        }
    }
    // Returns -(insertion point + 1), which is always negative when there is no match.
    return -(low + 1)
}

private inline fun SlotWriter.checkSlotValue(
    slotsBase: Int,
    value: Any?,
) {
    // The slot is cleared to EmptyHolder whatever the outcome. The values are compared by
    // identity, so equal but distinct objects still count as a mismatch.
    val address = j(slotsBase)
    val currentValue = b[address]
    b[address] = ComposerConstants.EmptyHolder
    if (value !== currentValue)
        a("Slot table is out of sync (expected $value, got $currentValue)")
}
