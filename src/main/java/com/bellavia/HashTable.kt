/*
 * Read operations of an open-addressing hash map whose slot metadata lives in controlBytes: one
 * byte per slot, eight slots per Long, with keys and values as parallel arrays indexed by slot. A
 * control byte below 128 marks a full slot and holds 7 bits of its key's hash. Lookups derive that
 * tag and a start slot from the hash, test eight control bytes at once with word-wide bit
 * arithmetic, confirm candidates with ==, and stop at a group holding an empty byte. Whole-table
 * members scan control words in slot order. Nothing here writes the arrays, mask or size, so they
 * must be consistent before any call.
 */
package com.bellavia

public abstract class HashTable<K, V> {
    public lateinit var keys: Array<Any?>
    public lateinit var values: Array<Any?>
    public lateinit var controlBytes: LongArray
    @JvmField
    public var mask: Int = 0
    @JvmField
    public var size: Int = 0

    public constructor() {
    }

    public fun containsKey(key: K): Boolean {
        // The key's hashCode, or 0 for null, is scrambled by a fixed multiplier, and its low 16
        // bits are folded into the high half.
        val hash = (key?.hashCode() ?: 0) * -862048943
        val spread = hash xor (hash shl 16)
        // The low 7 bits become the tag, and the remaining bits, masked to table size, pick the
        // start slot. For spread 0x1234 the tag is 0x34 and the start is 0x1234 ushr 7 = 36, which
        // becomes 4 with mask 15.
        val h2 = spread and 0x7f
        val mask = this.mask
        var probeOffset = (spread ushr 7) and mask
        var probeIndex = 0
        while (true) {
            val slots = this.controlBytes
            val slotIndex = probeOffset shr 3
            // For probeOffset 11 the group is bytes 3 to 7 of word 1 followed by bytes 0 to 2 of
            // word 2, so controlBytes needs a word past the last slot. When slotOffset is 0, the
            // sign term zeroes the shift by 64, which the JVM would treat as a shift by 0.
            val slotOffset = (probeOffset and 7) shl 3
            // Reads the 8 control bytes starting at probeOffset, spanning two longs if needed
            val group = ((slots[slotIndex + 1] shl (64 - slotOffset)) and ((-slotOffset.toLong()) shr 63)) or (slots[slotIndex] ushr slotOffset)
            // The flagged bits mark control bytes that may equal the tag; the test can flag extra
            // bytes, so each candidate is confirmed by comparing keys.
            val matchBits = (h2 * 72340172838076673L) xor group
            var candidates = matchBits.inv() and (matchBits - 72340172838076673L) and -0x7f7f7f7f7f7f7f80L
            while (candidates != 0L) {
                // Trailing zeros divided by 8 give the byte position inside the group; adding
                // probeOffset and masking wraps the index around the table.
                val index = ((java.lang.Long.numberOfTrailingZeros(candidates) shr 3) + probeOffset) and mask
                if (keys[index] == key) {
                    return true
                }
                candidates = candidates and (candidates - 1L)
            }
            // An empty slot in the group ends the probe sequence
            if ((group and (group.inv() shl 6) and -0x7f7f7f7f7f7f7f80L) != 0L) {
                // A byte with its high bit set and bit 1 clear counts as empty; other bytes with
                // the high bit set do not stop the probe.
                return false
            }
            probeIndex += 8
            // The step grows by 8 each round, so with start 4 and mask 63 the groups begin at 4,
            // 12, 28, 52, then 84 masked to 20.
            probeOffset = (probeOffset + probeIndex) and mask
        }
    }

    /**
     * Runs the same probe as containsKey. equals relies on it to tell a key mapped to null from an
     * absent key, since get returns null for both.
     */
    public fun hasKey(key: K): Boolean {
        val hash = (key?.hashCode() ?: 0) * -862048943
        val spread = hash xor (hash shl 16)
        val h2 = spread and 0x7f
        val mask = this.mask
        var probeOffset = (spread ushr 7) and mask
        var probeIndex = 0
        while (true) {
            val slots = this.controlBytes
            val slotIndex = probeOffset shr 3
            val slotOffset = (probeOffset and 7) shl 3
            val group = ((slots[slotIndex + 1] shl (64 - slotOffset)) and ((-slotOffset.toLong()) shr 63)) or (slots[slotIndex] ushr slotOffset)
            val matchBits = (h2 * 72340172838076673L) xor group
            var candidates = matchBits.inv() and (matchBits - 72340172838076673L) and -0x7f7f7f7f7f7f7f80L
            while (candidates != 0L) {
                val index = ((java.lang.Long.numberOfTrailingZeros(candidates) shr 3) + probeOffset) and mask
                if (keys[index] == key) {
                    return true
                }
                candidates = candidates and (candidates - 1L)
            }
            if ((group and (group.inv() shl 6) and -0x7f7f7f7f7f7f7f80L) != 0L) {
                return false
            }
            probeIndex += 8
            probeOffset = (probeOffset + probeIndex) and mask
        }
    }

    public fun containsValue(value: V): Boolean {
        val valuesArray: Array<Any?> = this.values
        val slots: LongArray = this.controlBytes
        // The scan covers words 0 through size minus 2, so the final word is never read; fewer
        // than two words means no slots.
        val lastBlock: Int = slots.size - 2
        if (lastBlock < 0) {
            return false
        }
        var blockIndex: Int = 0

        while (true) {
            val blockOffset: Int
            var block: Long = slots.get(blockIndex)
            // A byte's high bit survives here when that control byte has its high bit set and bit
            // 0 clear; when all eight do, the word holds no full slot and is skipped.
            val mask: Long = (block.inv() shl 7) and block and -0x7f7f7f7f7f7f7f80L
            if (mask != -0x7f7f7f7f7f7f7f80L) {
                // The count is 8 for words before lastBlock and 7 for lastBlock itself: with
                // lastBlock 1, word 0 gives 8 - 0 and word 1 gives 8 - 1.
                blockOffset = 8 - (blockIndex - lastBlock).inv().ushr(31)
                for (i in 0 until blockOffset) {
                    if ((block and 0xFFL) < 128L) {
                        // Values are compared with ==, so null matches any full slot holding null.
                        if (value == valuesArray.get((blockIndex shl 3) + i)) {
                            return true
                        }
                    }
                    block = block shr 8
                }
                if (blockOffset != 8) {
                    return false
                }
            }
            if (blockIndex == lastBlock) {
                return false
            }
            blockIndex++
        }
    }

    /**
     * Returns null both for an absent key and for a key mapped to null; hasKey separates the two.
     */
    public operator fun `get`(key: K): V? {
        val hash = (key?.hashCode() ?: 0) * -862048943
        val spread = hash xor (hash shl 16)
        val h2 = spread and 0x7f
        val mask = this.mask
        var probeOffset = (spread ushr 7) and mask
        var probeIndex = 0
        while (true) {
            val slots = this.controlBytes
            val slotIndex = probeOffset shr 3
            val slotOffset = (probeOffset and 7) shl 3
            val group = ((slots[slotIndex + 1] shl (64 - slotOffset)) and ((-slotOffset.toLong()) shr 63)) or (slots[slotIndex] ushr slotOffset)
            val matchBits = (h2 * 72340172838076673L) xor group
            var candidates = matchBits.inv() and (matchBits - 72340172838076673L) and -0x7f7f7f7f7f7f7f80L
            while (candidates != 0L) {
                val index = ((java.lang.Long.numberOfTrailingZeros(candidates) shr 3) + probeOffset) and mask
                if (keys[index] == key) {
                    @Suppress("UNCHECKED_CAST")
                    return values.get(index) as V?
                }
                candidates = candidates and (candidates - 1L)
            }
            if ((group and (group.inv() shl 6) and -0x7f7f7f7f7f7f7f80L) != 0L) {
                return null
            }
            probeIndex += 8
            probeOffset = (probeOffset + probeIndex) and mask
        }
    }

    public fun isEmpty(): Boolean {
        return size == 0
    }

    public val isNotEmpty: Boolean
        get() = size != 0

    final override fun equals(other: Any?): Boolean {
        if (other === this) {
            return true
        }
        if (other !is HashTable<*, *>) {
            return false
        }
        @Suppress("UNCHECKED_CAST")
        val otherTable = other as HashTable<Any?, Any?>
        // With equal sizes, finding every entry here in other with an equal value is enough to
        // call the tables equal.
        if (otherTable.size != size) {
            return false
        }

        val keys = this.keys
        val values = this.values
        val slots = controlBytes
        val lastBlock = slots.size - 2
        if (lastBlock < 0) {
            return true
        }

        var i = 0
        do {
            var block = slots[i]
            val mask = (block.inv() shl 7) and block and -0x7f7f7f7f7f7f7f80L
            if (mask != -0x7f7f7f7f7f7f7f80L) {
                var j = 0
                val count = 8 - (i - lastBlock).inv().ushr(31)
                while (j < count) {
                    if ((block and 0xFFL) < 128) {
                        val index = (i shl 3) + j
                        val key = keys[index]
                        val value = values[index]
                        if (value == null) {
                            // A null value here needs other to hold the key with a null value, not
                            // merely to return null for a missing key.
                            if (otherTable[key] != null || !otherTable.hasKey(key)) return false
                        } else {
                            if (value != otherTable[key]) {
                                return false
                            }
                        }
                    }
                    j++
                    block = block shr 8
                }
                if (count != 8) {
                    return true
                }
            }
            if (i == lastBlock) return true
            i++
        } while (true)
    }

    final override fun hashCode(): Int {
        // Sums key hash xor value hash over the entries, so slot order does not matter and tables
        // that pass equals get the same result.
        var result = 0
        val keys = this.keys
        val values = this.values
        val slots = controlBytes
        val lastBlock = slots.size - 2
        if (lastBlock < 0) {
            return 0
        }

        var i = 0
        do {
            var block = slots[i]
            val mask = (block.inv() shl 7) and block and -0x7f7f7f7f7f7f7f80L
            if (mask != -0x7f7f7f7f7f7f7f80L) {
                var j = 0
                val count = 8 - (i - lastBlock).inv().ushr(31)
                while (j < count) {
                    if ((block and 0xFFL) < 128) {
                        val index = (i shl 3) + j
                        val key = keys[index]
                        val value = values[index]
                        val keyHash = key?.hashCode() ?: 0
                        val valueHash = value?.hashCode() ?: 0
                        result += valueHash xor keyHash
                    }
                    j++
                    block = block shr 8
                }
                if (count != 8) {
                    return result
                }
            }
            if (i == lastBlock) return result
            i++
        } while (true)
    }

    final override fun toString(): String {
        if (isEmpty()) {
            return "{}"
        }
        val sb = StringBuilder().append('{')
        val keys = this.keys
        val values = this.values
        val slots = controlBytes
        val lastBlock = slots.size - 2
        if (lastBlock < 0) {
            return sb.append('}').toString()
        }

        var i = 0
        var entriesAdded = 0
        do {
            var block = slots[i]
            val mask = (block.inv() shl 7) and block and -0x7f7f7f7f7f7f7f80L
            if (mask != -0x7f7f7f7f7f7f7f80L) {
                var j = 0
                val count = 8 - (i - lastBlock).inv().ushr(31)
                while (j < count) {
                    if ((block and 0xFFL) < 128) {
                        val index = (i shl 3) + j
                        val key = keys[index]
                        val value = values[index]
                        // A key or value that is this table itself prints as "(this)" instead of
                        // recursing into toString.
                        sb.append(if (key === this) "(this)" else key)
                        sb.append('=')
                        sb.append(if (value === this) "(this)" else value)
                        entriesAdded++
                        if (entriesAdded < size) {
                            sb.append(", ")
                        }
                    }
                    j++
                    block = block shr 8
                }
                if (count != 8) {
                    break
                }
            }
            if (i == lastBlock) break
            i++
        } while (true)
        sb.append('}')
        return sb.toString()
    }
}
