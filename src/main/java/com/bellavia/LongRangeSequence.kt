package com.bellavia

/**
 * Turns a source's pending list and two 64-bit masks into one sequence of long ids.
 */
internal class LongRangeSequence(private val source: LongRangeSource) {

    // Yields the pending ids first, then the set bits of the locked mask offset by the
    // low limit, then the set bits of the missing mask offset by the low limit plus 64.
    fun toSequence(): Sequence<Long> = sequence {
        // The fields are read once at the start, so later changes to the source are not seen by
        // the running sequence.
        val missing = source.missing
        val lowLimit = source.lowLimit
        val locked = source.locked
        val pending = source.pending
        if (pending != null) {
            for (value in pending) yield(value)
        }
        if (locked != 0L) {
            for (bit in 0L..<64L) {
                // Example: with lowLimit 100, locked bits 0 and 3 yield 100 and 103; a missing bit
                // 1 would yield 165.
                if (locked and (1L shl bit.toInt()) != 0L) yield(bit + lowLimit)
            }
        }
        if (missing != 0L) {
            for (bit in 0L..<64L) {
                if (missing and (1L shl bit.toInt()) != 0L) yield(bit + lowLimit + 64)
            }
        }
    }
}
