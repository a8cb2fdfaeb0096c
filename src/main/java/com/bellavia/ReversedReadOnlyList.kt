/*
 * Read-only reversed view of source. Size and get read source directly, mapping each index through
 * ListIndexes.reverseIndex, so later changes to source show through.
 */
package com.bellavia

import kotlin.collections.AbstractList
import kotlin.collections.`ReversedListReadOnly$listIterator$1`

class ReversedReadOnlyList(source: List<Any?>) : AbstractList<Any?>() {
    @JvmField
    val source: List<Any?>

    override val size: Int
        get() = source.size

    @Override
    public override fun listIterator(): ListIterator<Any?> {
        // Every iterator here is the standard library's reversed-list iterator, started at 0 or at
        // the given index.
        return `ReversedListReadOnly$listIterator$1`(this, 0)
    }

    @Override
    public override fun listIterator(index: Int): ListIterator<Any?> {
        return `ReversedListReadOnly$listIterator$1`(this, index)
    }

    @Override
    public override operator fun get(index: Int): Any? {
        return source.get(ListIndexes.reverseIndex(index, this))
    }

    public override operator fun iterator(): Iterator<Any?> {
        return `ReversedListReadOnly$listIterator$1`(this, 0)
    }

    init {
        this.source = source
    }
}
