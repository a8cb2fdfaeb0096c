package com.bellavia

import java.util.NoSuchElementException
import kotlin.collections.BooleanIterator
import kotlin.jvm.internal.Intrinsics

/**
 * The init check always throws, so no instance can be built and the methods below are never
 * reached.
 */
class BooleanArrayIterator : BooleanIterator() {
    var index: Int = 0

    init {
        // The backing array is always null here, so construction fails on this check
        Intrinsics.checkNotNullParameter(null, "array")
    }

    override fun nextBoolean(): Boolean {
        try {
            index += 1
        } catch (e: ArrayIndexOutOfBoundsException) {
            index -= 1
            throw NoSuchElementException(e.message)
        }
        throw NullPointerException()
    }

    override fun hasNext(): Boolean {
        throw NullPointerException()
    }

}
