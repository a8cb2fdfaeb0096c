/*
 * Yields the occupied slots of slot-array tables as a sequence. Kind 0 yields key/value entries,
 * kind 1 yields keys, kind 2 yields group items, and any other kind yields values. Every branch
 * uses forEachFullSlot to find slot indexes from the control words. A source of the wrong type for
 * its kind throws ClassCastException.
 */
package com.bellavia

import kotlin.sequences.SequenceScope

// Set when every control byte in a group marks a free slot.
private const val EMPTY_GROUP = -0x7f7f7f7f7f7f7f80L

class TableIteratorLambda(val source: Any, val kind: Int) {

    suspend fun SequenceScope<Any?>.invokeSuspend() {
        when (kind) {
            0 -> {
                // The table is read from the holder again at each yield, not cached like the other
                // branches.
                val holder = source as TableHolder
                forEachFullSlot(holder.table.control) { slot ->
                    val table = holder.table
                    yield(ReadOnlyEntry(1, table.keys[slot], table.values[slot]))
                }
            }
            1 -> {
                val table = (source as TableHolder).table
                val keys = table.keys
                forEachFullSlot(table.control) { slot ->
                    yield(keys[slot])
                }
            }
            2 -> {
                val array = (source as GroupHolder).array
                val items = array.items
                forEachFullSlot(array.control) { slot ->
                    val element = items[slot]
                    yield(element)
                }
            }
            else -> {
                val table = (source as TableWrapper).table as HashTable
                val values = table.values
                forEachFullSlot(table.control) { slot ->
                    yield(values[slot])
                }
            }
        }
    }

    // Walks the control words eight slots at a time; a byte below 0x80 marks an occupied slot.
    private inline fun forEachFullSlot(control: LongArray, action: (Int) -> Unit) {
        // The final control word is never scanned. With fewer than two words, the range is empty
        // and nothing is yielded.
        val lastGroup = control.size - 2
        for (group in 0..lastGroup) {
            var word = control[group]
            // A group whose masked bits equal EMPTY_GROUP is skipped without checking single
            // slots.
            if (((word.inv() shl 7) and word and EMPTY_GROUP) != EMPTY_GROUP) {
                // The last group is scanned for seven slots only.
                val slotCount = 8 - ((group - lastGroup).inv() ushr 31)
                for (lane in 0 until slotCount) {
                    // Slot index is group times eight plus lane; for example, group 2, lane 3 is
                    // slot 19. Shifting right by 8 brings the next slot's byte into the low bits.
                    if ((word and 0xffL) < 0x80L) action((group shl 3) + lane)
                    word = word shr 8
                }
                if (slotCount != 8) return
            }
        }
    }
}
