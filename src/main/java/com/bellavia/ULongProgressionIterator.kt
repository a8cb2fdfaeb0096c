/*
 * Yields ULong values from MAX_VALUE toward last, adding the step as an unsigned wrap so that
 * negative steps count down.
 */
package com.bellavia

import java.util.NoSuchElementException

// Iterates a ULong progression that always starts at ULong.MAX_VALUE.
class ULongProgressionIterator(
    last: ULong,
    step: Long,
) : Iterator<ULong> {

    val last: ULong = last

    var hasNext: Boolean = if (step > 0L)
        ULong.MAX_VALUE <= last
    else
        ULong.MAX_VALUE >= last

    val step: Long = step

    var next: ULong = if (hasNext)
        ULong.MAX_VALUE
    else
        last

    override fun hasNext(): Boolean {
        return hasNext
    }

    override fun next(): ULong {
        val value: ULong = next
        // Example: last MAX-2 and step -1 yield MAX, MAX-1 and MAX-2, then throw. A positive step
        // runs only when last is MAX, giving one value.
        if (value == last) {
            if (!hasNext)
                throw NoSuchElementException()
            hasNext = false
        } else {
            next = value + step.toULong()
        }
        return value
    }
}
