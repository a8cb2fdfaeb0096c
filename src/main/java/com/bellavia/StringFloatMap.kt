/*
 * Stores Float values under nullable String keys, with control bytes packed eight per Long in
 * metadata alongside parallel keys and values arrays. put splits a mixed hash into a probe start
 * and a 7-bit tag, then scans eight slots per step. With no room left it either rehashes in place
 * through growCollision or reallocates larger and reinserts; findInsertSlot serves both. Control
 * byte 128 is empty, 254 deleted, 255 the end sentinel, below 128 full.
 */
package com.bellavia

/** An open-addressed [String]-keyed [Float] map. */
internal class StringFloatMap(inputCapacity: Int) : ScatterFloatTable() {

    /**
     * Recomputed by allocate and growCollision as loadedCapacity(capacity) minus size.
     */
    var growthLeft = 0

    init {
        metadata = ScatterTable.EMPTY_GROUP
        keys = EmptyObjectArray
        values = EmptyFloatArray

        if (inputCapacity < 0)
            ArgumentErrors.throwIllegalArgument("Capacity must be a positive value.")

        allocate(ScatterTable.unloadedCapacity(inputCapacity))
    }

    /**
     * Returns the first empty or deleted slot on the probe path; full slots and the sentinel are
     * passed over and keys are never compared.
     */
    fun findInsertSlot(flags: Int): Int {
        val mask = capacity
        var index = flags and mask
        var step = 0
        while (true) {
            val ctrl = metadata
            val groupIndex = index shr 3
            // At bitOffset 0 a 64-bit shift would act as a shift by 0 on the JVM, so the
            // sign-derived mask drops the next word.
            val bitOffset = (index and 7) shl 3
            // Reads the 8 control bytes starting at index, across a group boundary
            val probe = ((ctrl[groupIndex + 1] shl (64 - bitOffset)) and (-bitOffset.toLong() shr 63)) or
                (ctrl[groupIndex] ushr bitOffset)

            // A byte qualifies when its high bit is set and its low bit clear, which holds for 128
            // and 254 but not for 255 or full bytes.
            val insert = probe and (probe.inv() shl 7) and -0x7f7f7f7f7f7f7f80L
            if (insert != 0L) {
                return (index + (java.lang.Long.numberOfTrailingZeros(insert) shr 3)) and mask
            }

            // Steps of 8, 16, 24 give triangular probing, wrapped by the capacity mask.
            step += 8
            index = (index + step) and mask
        }
    }

    fun allocate(capacity: Int) {
        // Positive requests below 7 become 7 and zero keeps the shared empty group; capacity 7
        // needs ((7 + 15) and 7.inv()) shr 3 = 2 Longs.
        val newCapacity = if (capacity > 0) Math.max(7, ScatterTable.normalizeCapacity(capacity)) else 0
        this.capacity = newCapacity
        metadata = if (newCapacity == 0) ScatterTable.EMPTY_GROUP
        else LongArray(((newCapacity + 15) and 7.inv()) shr 3).also {
            it.fill(-0x7f7f7f7f7f7f7f80L)
        }

        // The byte just past the last slot becomes 255, e.g. byte 7 of group 0 for capacity 7, so
        // windows crossing the end never see it as empty or matching.
        val sentinelGroup = newCapacity shr 3
        val sentinelMask = 255L shl ((newCapacity and 7) shl 3)
        metadata[sentinelGroup] = (metadata[sentinelGroup] and sentinelMask.inv()) or sentinelMask

        growthLeft = ScatterTable.loadedCapacity(this.capacity) - size
        keys = arrayOfNulls(newCapacity)
        values = FloatArray(newCapacity)
    }

    fun put(key: String?, value: Float) {
        // A null key hashes to 0; the mixed hash's bits above the low 7 pick the start slot, and
        // the low 7 bits are the stored tag.
        val hash = key.hashCode() * -862048943
        val flags = hash xor (hash shl 16)
        val hash1 = flags ushr 7
        val otherBits = flags and 0x7F
        val mask = capacity
        var index = hash1 and mask
        var step = 0

        while (true) {
            val ctrl = metadata
            val groupIndex = index shr 3
            val bitOffset = (index and 7) shl 3
            val probe = ((ctrl[groupIndex + 1] shl (64 - bitOffset)) and (-bitOffset.toLong() shr 63)) or
                (ctrl[groupIndex] ushr bitOffset)

            // Read metadata and look for potential match
            val eq = probe xor (otherBits.toLong() * 72340172838076673L)
            // Bytes equal to the tag set their high bit in match; hits can be false positives, so
            // each is confirmed by comparing keys.
            var match = (eq - 72340172838076673L) and eq.inv() and -0x7f7f7f7f7f7f7f80L
            while (match != 0L) {
                val offset = java.lang.Long.numberOfTrailingZeros(match) shr 3
                val o = (index + offset) and mask
                if (keys[o] == key) {
                    keys[o] = key
                    values[o] = value
                    return
                }
                match = match and (match - 1)
            }

            // We encountered a group with an empty slot; need to insert
            if (((probe.inv() shl 6) and probe and -0x7f7f7f7f7f7f7f80L) != 0L) {
                var insert = findInsertSlot(hash1)
                // Room must be made when no growth is left, unless the chosen slot is a deleted
                // one that can be reused.
                if (growthLeft == 0 &&
                    ((metadata[insert shr 3] shr ((insert and 7) shl 3)) and 255L) != 254L
                ) {
                    val currentCapacity = capacity
                    // Rehashes in place when at most 25/32 full: capacity 15 with size 11 gives
                    // 352 ≤ 375, while size 12 gives 384 > 375 and the table grows.
                    if (currentCapacity > 8 &&
                        java.lang.Long.compareUnsigned(size.toLong() * 32L, currentCapacity.toLong() * 25L) <= 0
                    ) {
                        growCollision()
                    } else {
                        // Moves every full slot into a larger table
                        val newCapacity = ScatterTable.nextCapacity(capacity)
                        val oldMetadata = metadata
                        val oldKeys = keys
                        val oldValues = values
                        val oldCapacity = capacity
                        // allocate installs the new arrays first, so findInsertSlot below searches
                        // the new table; keys are already distinct, so no equality check is
                        // needed.
                        allocate(newCapacity)
                        val newMetadata = metadata
                        val newKeys = keys
                        val newValues = values
                        val newMask = capacity
                        for (i in 0 until oldCapacity) {
                            if (((oldMetadata[i shr 3] shr ((i and 7) shl 3)) and 255L) < 128L) {
                                val oldKey = oldKeys[i]
                                val rehash = oldKey.hashCode() * -862048943
                                val mixed = rehash xor (rehash shl 16)
                                val slot = findInsertSlot(mixed ushr 7)
                                val slotGroup = slot shr 3
                                val slotShift = (slot and 7) shl 3
                                val updated = (newMetadata[slotGroup] and (255L shl slotShift).inv()) or
                                    ((mixed and 0x7F).toLong() shl slotShift)
                                newMetadata[slotGroup] = updated
                                newMetadata[(((slot - 7) and newMask) + (newMask and 7)) shr 3] = updated
                                newKeys[slot] = oldKey
                                newValues[slot] = oldValues[i]
                            }
                        }
                    }
                    // The earlier slot belongs to the old layout and must be searched again.
                    insert = findInsertSlot(hash1)
                }

                size++
                val groups = metadata
                val insertGroup = insert shr 3
                val group = groups[insertGroup]
                val shift = (insert and 7) shl 3
                // growthLeft drops only when an empty slot is filled; reusing a deleted slot
                // leaves it unchanged.
                growthLeft -= if (((group shr shift) and 255L) == 128L) 1 else 0

                // Writes the control byte and its mirrored copy
                val currentMask = capacity
                val updated = (group and (255L shl shift).inv()) or (otherBits.toLong() shl shift)
                groups[insertGroup] = updated
                groups[(((insert - 7) and currentMask) + (currentMask and 7)) shr 3] = updated

                keys[insert] = key
                values[insert] = value
                return
            }

            step += 8
            index = (index + step) and mask
        }
    }

    /**
     * Keeps the capacity: each full slot is marked deleted, then placed at the first
     * empty-or-deleted slot on its own probe path.
     */
    private fun growCollision() {
        val ctrl = metadata
        val size0 = capacity
        val keyArray = keys
        val valueArray = values

        // Full slots become DELETED (254), all others EMPTY (128)
        val m = (size0 + 7) shr 3
        for (i in 0 until m) {
            val slotMask = ctrl[i] and -0x7f7f7f7f7f7f7f80L
            ctrl[i] = -0x101010101010102L and (slotMask.inv() + (slotMask ushr 7))
        }

        val last = ctrl.lastIndex
        // Restores the 255 sentinel in the top byte of the next-to-last Long and copies group 0
        // into the last Long, which wrapping windows read.
        ctrl[last - 1] = (ctrl[last - 1] and 0xffffffffffffffL) or -0x100000000000000L
        ctrl[last] = ctrl[0]

        // Re-inserts every DELETED slot
        var p = 0
        while (p != size0) {
            val groupIndex = p shr 3
            val shift = (p and 7) shl 3
            val slotState = (ctrl[groupIndex] shr shift) and 255L
            if (slotState == 128L || slotState != 254L) {
                p++
                continue
            }

            val slotKey = keyArray[p]
            val hash = slotKey.hashCode() * -862048943
            val newHash = hash xor (hash shl 16)
            val hash1 = newHash ushr 7
            val target = findInsertSlot(hash1)
            val base = hash1 and size0
            // Staying in the same 8-slot window from the probe start keeps lookups correct: base
            // 10, p 12 and target 14 all fall in window 0.
            if (((target - base) and size0) / 8 == ((p - base) and size0) / 8) {
                // Already in its probe group; just mark it full
                ctrl[groupIndex] = ((newHash and 0x7F).toLong() shl shift) or
                    (ctrl[groupIndex] and (255L shl shift).inv())
                ctrl[ctrl.size - 1] = (ctrl[0] and 0xffffffffffffffL) or Long.MIN_VALUE
                p++
                continue
            }

            val targetGroup = target shr 3
            val targetValue = ctrl[targetGroup]
            val targetShift = (target and 7) shl 3
            if (((targetValue shr targetShift) and 255L) == 128L) {
                // Target is empty; move the entry there
                ctrl[targetGroup] = ((255L shl targetShift).inv() and targetValue) or
                    ((newHash and 0x7F).toLong() shl targetShift)
                ctrl[groupIndex] = (ctrl[groupIndex] and (255L shl shift).inv()) or (128L shl shift)
                keyArray[target] = keyArray[p]
                keyArray[p] = null
                valueArray[target] = valueArray[p]
                valueArray[p] = 0f
            } else {
                // Target is DELETED; swap and revisit this slot
                ctrl[targetGroup] = ((255L shl targetShift).inv() and targetValue) or
                    ((newHash and 0x7F).toLong() shl targetShift)

                val tmp = keyArray[target]
                keyArray[target] = keyArray[p]
                keyArray[p] = tmp

                val tmpFloat = valueArray[target]
                valueArray[target] = valueArray[p]
                valueArray[p] = tmpFloat

                // The entry swapped into p is processed next, since p-- cancels the p++ below.
                p--
            }

            ctrl[ctrl.size - 1] = (ctrl[0] and 0xffffffffffffffL) or Long.MIN_VALUE
            p++
        }

        growthLeft = ScatterTable.loadedCapacity(capacity) - size
    }
}
