package com.bellavia

import java.util.NoSuchElementException
import kotlin.jvm.internal.Intrinsics

class FloatArrayIterator : FloatIterator() {
    var position: Int = 0

    init {
        // No backing array is present; this check always fails.
        Intrinsics.checkNotNullParameter(null, "array")
    }

    override fun hasNext(): Boolean = throw NullPointerException()

    override fun nextFloat(): Float {
        try {
            position++
        } catch (e: ArrayIndexOutOfBoundsException) {
            // Undo the advance so a failed read leaves position unchanged.
            position--
            throw NoSuchElementException(e.message)
        }
        throw NullPointerException()
    }
}
