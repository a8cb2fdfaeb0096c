/*
 * Walks the table's metadata words eight slot bytes at a time, skipping some words whole via the
 * CONTROL_HIGH_BITS test. For each byte below 0x80 it records the slot in indexInit.index and
 * yields that slot's element.
 */
package com.bellavia

import kotlin.sequences.SequenceScope

private const val CONTROL_HIGH_BITS: Long = -0x7f7f7f7f7f7f7f80

internal suspend fun SequenceScope<Any?>.yieldControlKeys(
    source: HashObjectSet,
    indexInit: HashSetIterator,
) {
    val table = source.delegate
    val groups = table.metadata
    for (g in 0..groups.size - 2) {
        val word = groups[g]
        if (word.inv() shl 7 and word and CONTROL_HIGH_BITS != CONTROL_HIGH_BITS) {
            // the last group is scanned for one slot fewer
            val bitCount = 8 - ((g - (groups.size - 2)).inv() ushr 31)
            var bits = word
            for (b in 0 until bitCount) {
                if (bits and 0xff < 0x80) {
                    // Each word covers eight slots, so byte b of word 2 maps to slot 16 + b.
                    val index = (g shl 3) + b
                    indexInit.index = index
                    yield(table.elements[index])
                }
                bits = bits shr 8
            }
            if (bitCount != 8) {
                break
            }
        }
    }
}
