package com.bellavia

import android.view.View
import android.view.ViewGroup

/**
 * This walks the view tree depth-first in pre-order: a group is returned before any of its
 * children.
 */
class ViewTreeIterator(root: ViewGroupIterator) : Iterator<View> {
    var current: Iterator<View> = root

    val pendingStack: ArrayList<Iterator<View>> = arrayListOf()

    override fun hasNext(): Boolean = current.hasNext()

    override fun next(): View {
        val next = current.next()
        val asGroup = next as? ViewGroup
        // We push the current iterator and replace with the child iterator and view it
        // if we have more items else just move forward in the current list.
        val iterator = asGroup?.let { ViewGroupIterator(it) }
        // Empty groups are not descended into. That keeps current non-empty whenever views remain.
        if (iterator != null && iterator.hasNext()) {
            pendingStack += current
            current = iterator
            return next
        }

        // Pop the last pending iterator if we hit the end.
        while (current.hasNext().not() && pendingStack.isNotEmpty()) {
            // This unwinds through every parent that has also finished, so hasNext covers the
            // whole tree and not just the current level.
            current = pendingStack.last()
            pendingStack.removeLast()
        }
        return next
    }
}
