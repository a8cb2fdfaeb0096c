/*
 * Mutable iterator that walks an IndexedArrayMap or IndexedArraySet by position, from 0 up to the
 * size captured at construction. remove deletes the element that next just returned and moves both
 * the cursor and the size back by one.
 */
package com.bellavia

import java.util.NoSuchElementException

class IndexedIterator private constructor(
    var size: Int,
    val kind: Int,
    val source: Any?
) : MutableIterator<Any?> {

    var index = 0
    var canRemove = false

    constructor(size: Int) : this(size, 0, null)

    // kind 0 iterates keys, kind 1 iterates values
    constructor(source: IndexedArrayMap, kind: Int) : this(source.size, kind, source)

    constructor(source: IndexedArraySet) : this(source.size, 2, source)

    override fun hasNext(): Boolean = index < size

    override fun next(): Any? {
        if (!hasNext()) throw NoSuchElementException()
        val idx = index
        val nextValue = when (kind) {
            0 -> (source as IndexedArrayMap).keyAt(idx)
            1 -> (source as IndexedArrayMap).valueAt(idx)
            else -> {
                val set = (source as IndexedArraySet)
                set.array[idx]
            }
        }
        index++
        canRemove = true
        return nextValue
    }

    override fun remove() {
        // Only one remove is allowed per next; a second call without a new next throws.
        if (!canRemove)
            throw IllegalStateException("Call next() before removing an element.")
        // Example: next returns slot 2 and leaves index at 3; remove sets index back to 2 and
        // deletes slot 2, so the element that shifts into slot 2 is the one returned by the
        // following next.
        index--
        when (kind) {
            0, 1 -> (source as IndexedArrayMap).removeAt(index)
            else -> (source as IndexedArraySet).removeAt(index)
        }
        size--
        canRemove = false
    }
}
