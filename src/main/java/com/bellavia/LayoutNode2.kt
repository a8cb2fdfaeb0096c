/*
 * Keeps a hash set of arbitrary elements, nulls included, with open addressing in which every slot
 * has one control byte: 0x80 empty, 0xFE deleted, 0xFF the sentinel at index capacityMask, and
 * 0x00–0x7F a full slot tagged with the low seven bits (h2) of the scrambled hash. Control bytes
 * are packed eight to a Long in controlWords, so one probe tests a group of eight slots with bit
 * arithmetic, while the other hash bits (h1) choose where probing starts. findSlot is the core:
 * add and addUnchecked go through it, and it also compacts or grows the table when growthLeft runs
 * out. Removal leaves deleted markers so probe chains stay intact; insertion may reuse them, and
 * clear and the rehash paths in findSlot discard them.
 */
package com.bellavia

// Every control byte set to 0x80 (empty slot)
private const val HI = -9187201950435737472L

class LayoutNode2 : GroupArray {
    /**
     * Empty slots that may still be filled before findSlot must rehash; reset to
     * growthLimit(capacityMask) - size on clear, allocate and compaction, lowered only when an
     * empty (not deleted) slot is taken, and never raised by removals, so deleted slots keep
     * counting against it.
     */
    @JvmField
    var growthLeft: Int = 0

    /**
     * Installs the shared empty arrays first, throws for a negative request (zero passes the
     * check), then allocates the size given by capacityFor.
     */
    constructor(initialCapacity: Int) {
        controlWords = ScatterMapUtils.EMPTY_CONTROL_WORDS
        slots = NavigationHelper.EMPTY_SLOTS
        if (initialCapacity < 0)
            OrderExtensions.throwIllegalArgument("Capacity must be a positive value.")
        allocate(ScatterMapUtils.capacityFor(initialCapacity))
    }

    constructor() : this(6)

    /**
     * Returns true only when findSlot inserted, which it signals by raising size; for an element
     * already present the slot is overwritten with the equal element and size stays the same.
     */
    fun add(element: Any?): Boolean {
        val initSize = size
        val index = findSlot(element)
        slots[index] = element
        return size != initSize
    }

    /**
     * Empties the table but keeps its capacity; the control-word fill is skipped while
     * controlWords is the shared empty array.
     */
    fun clear() {
        size = 0
        if (controlWords !== ScatterMapUtils.EMPTY_CONTROL_WORDS) {
            ArrayUtil.fill(controlWords, HI)
            // Restore the sentinel byte after the last slot
            val metadata = controlWords
            val capacity = capacityMask
            val wordIndex = capacity shr 3
            // For capacityMask 15 this is word 1 with mask 0xFF shl 56, its top byte, which is
            // byte 15.
            val sentinelMask = 255L shl ((capacity and 7) shl 3)
            metadata[wordIndex] = (metadata[wordIndex] and sentinelMask.inv()) or sentinelMask
        }

        ArrayUtil.fill(0, capacityMask, null, slots)

        growthLeft = ScatterMapUtils.growthLimit(capacityMask) - size
    }

    /**
     * Returns the slot of an element equal to obj, or claims a new slot and returns that; on
     * insertion size and the control byte are already updated, but the caller must store the
     * element in slots. At each step the probe advances by 8 more slots than the last, so offsets
     * run 0, 8, 24, 48, all masked by capacityMask.
     */
    fun findSlot(obj: Any?): Int {
        // Mixes hashCode (0 for null, per Kotlin's Any?.hashCode) with a multiply and xor-shift;
        // the low 7 bits become the tag h2 and the rest the probe start h1.
        val hash = obj.hashCode() * -862048943
        val hashCode = hash xor (hash shl 16)
        val h1 = hashCode ushr 7
        val h2 = hashCode and 0x7F

        var index = h1 and capacityMask
        var probeOffset = 0

        while (true) {
            val metadata = controlWords
            // A group may straddle two words: index 10 gives word 1 ushr 16 ORed with word 2 shl
            // 48, bytes 10–17. When shift is 0, the (-shift shr 63) mask is zero; Kotlin takes
            // Long shift counts modulo 64, so shl 64 would otherwise OR in the whole next word.
            val wordIndex = index shr 3
            val shift = (index and 7) shl 3
            // The 8 control bytes of the group that starts at index
            val bitMask = ((metadata[wordIndex + 1] shl (64 - shift)) and ((-shift.toLong()) shr 63)) or (metadata[wordIndex] ushr shift)
            val h2Bits = h2.toLong()
            // Bytes equal to h2 become zero after the xor, and the zero-byte test sets bit 7 of
            // each; it can also flag a non-matching byte, so every candidate is confirmed by
            // equality. Example: h2 0x25 in byte 0 sets bit 7, and 7 shr 3 gives offset 0.
            val matches = bitMask xor (h2Bits * 0x0101010101010101L)
            var separatorMask = matches.inv() and (matches - 0x0101010101010101L) and HI

            while (separatorMask != 0L) {
                val bitIndex = separatorMask.countTrailingZeroBits() shr 3
                val slot = (index + bitIndex) and capacityMask

                // == calls equals and accepts null, so a null element is found like any other.
                if (slots[slot] == obj) {
                    return slot
                }
                separatorMask = separatorMask and (separatorMask - 1)
            }

            // A byte is empty exactly when bit 7 is set and bit 1 clear; 0xFE and 0xFF both have
            // bit 1 set. An empty byte in this group proves obj is absent, so insertion starts
            // here.
            if (((bitMask.inv() shl 6) and bitMask and HI) != 0L) {
                // findEmptySlot also accepts deleted slots, so the new entry may land earlier in
                // the chain than the empty byte just seen.
                var emptySlot = findEmptySlot(h1)
                // Room is needed only when no growth is left and the chosen slot is not a deleted
                // one.
                if (growthLeft == 0 && ((controlWords[emptySlot shr 3] shr ((emptySlot and 7) shl 3)) and 0xFFL) != 254L) {
                    val capacity = capacityMask
                    // Compacts when capacity exceeds 8 and size is at most 25/32 of it: for
                    // capacity 127, size 99 passes (3168 ≤ 3175) but 100 grows.
                    if (capacity > 8 && (size.toLong() * 32L).toULong() <= (capacity.toLong() * 25L).toULong()) {
                        // Enough deleted slots: clean them up in place instead of growing
                        val oldMetadata = controlWords
                        val oldCapacity = capacityMask
                        val oldSlots = slots
                        val groupCount = (oldCapacity + 7) shr 3
                        // Per byte, full becomes deleted and empty or deleted becomes empty: 0x05
                        // → 0xFE, 0xFE → 0x80, 0x80 → 0x80; afterwards each 0xFE is a live element
                        // still to place. No byte carries, since 0x7F + 1 and 0xFF + 0 stay within
                        // a byte.
                        for (group in 0..<groupCount) {
                            val highBits = oldMetadata[group] and HI
                            oldMetadata[group] = -0x101010101010102L and (highBits.inv() + (highBits ushr 7))
                        }
                        val lastIndex = oldMetadata.lastIndex
                        // The conversion also turned the sentinel into 0x80; this restores 0xFF in
                        // the top byte of the second-to-last word (byte 7 for capacityMask 7, byte
                        // 15 for 15) and then recopies word 0 into the last word.
                        oldMetadata[lastIndex - 1] = (oldMetadata[lastIndex - 1] and 0xFFFFFFFFFFFFFFL) or -0x100000000000000L
                        oldMetadata[lastIndex] = oldMetadata[0]
                        var cursor = 0
                        while (cursor != oldCapacity) {
                            val cursorWordIndex = cursor shr 3
                            val cursorWord = oldMetadata[cursorWordIndex]
                            val cursorShift = (cursor and 7) shl 3
                            val control = (cursorWord shr cursorShift) and 0xFFL
                            // Only bytes still at 0xFE need work; empty bytes and already tagged
                            // ones are passed over.
                            if (control == 128L || control != 254L) {
                                cursor++
                                continue
                            }
                            val element = oldSlots[cursor]
                            val elementHash = element.hashCode() * -862048943
                            val scrambled = elementHash xor (elementHash shl 16)
                            val elementH1 = scrambled ushr 7
                            val targetSlot = findEmptySlot(elementH1)
                            val probeStart = elementH1 and oldCapacity
                            // If the element's best empty-or-deleted slot falls in the same probe
                            // group, counted from its probe start, as where it already sits, it
                            // stays and just gets its tag back.
                            if (((targetSlot - probeStart) and oldCapacity) / 8 == ((cursor - probeStart) and oldCapacity) / 8) {
                                oldMetadata[cursorWordIndex] = ((scrambled and 0x7F).toLong() shl cursorShift) or ((255L shl cursorShift).inv() and oldMetadata[cursorWordIndex])
                                // Refreshes the copy of the first group kept in the last word,
                                // with its top byte set to 0x80, after each change that may have
                                // touched the first group.
                                oldMetadata[oldMetadata.size - 1] = (oldMetadata[0] and 0xFFFFFFFFFFFFFFL) or Long.MIN_VALUE
                                cursor++
                                continue
                            }
                            val targetWordIndex = targetSlot shr 3
                            val targetWord = oldMetadata[targetWordIndex]
                            val targetShift = (targetSlot and 7) shl 3
                            // Empty target: plain move, the target gets the tag and the old
                            // position becomes empty.
                            if (((targetWord shr targetShift) and 0xFFL) == 128L) {
                                oldMetadata[targetWordIndex] = ((255L shl targetShift).inv() and targetWord) or ((scrambled and 0x7F).toLong() shl targetShift)
                                oldMetadata[cursorWordIndex] = (oldMetadata[cursorWordIndex] and (255L shl cursorShift).inv()) or (128L shl cursorShift)
                                oldSlots[targetSlot] = oldSlots[cursor]
                                oldSlots[cursor] = null
                            } else {
                                // Otherwise the target is 0xFE, an element not yet placed: tag the
                                // target and swap, leaving the displaced element at cursor for the
                                // next pass.
                                oldMetadata[targetWordIndex] = ((scrambled and 0x7F).toLong() shl targetShift) or ((255L shl targetShift).inv() and targetWord)
                                val swap = oldSlots[targetSlot]
                                oldSlots[targetSlot] = oldSlots[cursor]
                                oldSlots[cursor] = swap
                                // Revisit this slot, it now holds the swapped element
                                cursor--
                            }
                            oldMetadata[oldMetadata.size - 1] = (oldMetadata[0] and 0xFFFFFFFFFFFFFFL) or Long.MIN_VALUE
                            cursor++
                        }
                        // Compaction freed the deleted slots, so the budget is recomputed from
                        // size.
                        growthLeft = ScatterMapUtils.growthLimit(capacityMask) - size
                    } else {
                        val newCapacity = ScatterMapUtils.nextCapacity(capacityMask)
                        val oldMetadata = controlWords
                        val oldSlots = slots
                        val oldCapacity = capacityMask

                        // allocate swaps in new arrays and resets growthLeft from the unchanged
                        // size; each full old slot (byte below 128) is then reinserted, and
                        // findEmptySlot already probes the new arrays.
                        allocate(newCapacity)

                        val newMetadata = controlWords
                        val newSlots = slots
                        val newCapacityMask = capacityMask

                        for (i in 0..<oldCapacity) {
                            if (((oldMetadata[i shr 3] shr ((i and 7) shl 3)) and 0xFFL) < 128L) {
                                val element = oldSlots[i]
                                val elementHash = element.hashCode() * -862048943
                                val scrambled = elementHash xor (elementHash shl 16)
                                val newIndex = findEmptySlot(scrambled ushr 7)
                                val newWordIndex = newIndex shr 3
                                val newShift = (newIndex and 7) shl 3
                                val word = (newMetadata[newWordIndex] and (255L shl newShift).inv()) or ((scrambled and 0x7F).toLong() shl newShift)
                                newMetadata[newWordIndex] = word
                                // Mirrors the word into the clone area when newIndex is in the
                                // first group; for other slots the expression is newWordIndex
                                // itself. With capacityMask 15, index 2 gives ((2 - 7) and 15) + 7
                                // = 18, word 2, and index 10 gives 3 + 7 = 10, word 1.
                                newMetadata[(((newIndex - 7) and newCapacityMask) + (newCapacityMask and 7)) shr 3] = word

                                newSlots[newIndex] = element
                            }
                        }
                    }
                    // The table changed, so the free slot is looked up again.
                    emptySlot = findEmptySlot(h1)
                }
                size++
                val growth = growthLeft
                val words = controlWords
                val emptyWordIndex = emptySlot shr 3
                val emptyWord = words[emptyWordIndex]
                val emptyShift = (emptySlot and 7) shl 3
                // Reusing a deleted slot leaves growthLeft unchanged.
                growthLeft = growth - (if (((emptyWord shr emptyShift) and 0xFFL) == 128L) 1 else 0)
                val capacity = capacityMask
                val newWord = (emptyWord and (255L shl emptyShift).inv()) or (h2Bits shl emptyShift)
                words[emptyWordIndex] = newWord
                // Same clone write as in the growth loop.
                words[(((emptySlot - 7) and capacity) + (capacity and 7)) shr 3] = newWord
                return emptySlot
            }

            probeOffset += 8
            index = (index + probeOffset) and capacityMask
        }
    }

    /**
     * Returns the first empty or deleted slot on the probe sequence for this h1, never looking at
     * elements. The test keeps bytes with bit 7 set and bit 0 clear, that is 0x80 and 0xFE but not
     * 0xFF. It loops until one is found.
     */
    fun findEmptySlot(hash1: Int): Int {
        var index = hash1 and capacityMask
        var probeOffset = 0

        while (true) {
            val metadata = controlWords
            val wordIndex = index shr 3
            val shift = (index and 7) shl 3
            val group = ((metadata[wordIndex + 1] shl (64 - shift)) and ((-shift.toLong()) shr 63)) or (metadata[wordIndex] ushr shift)
            val emptySlots = group and (group.inv() shl 7) and HI

            if (emptySlots != 0L) {
                return (index + (emptySlots.countTrailingZeroBits() shr 3)) and capacityMask
            }

            probeOffset += 8
            index = (index + probeOffset) and capacityMask
        }
    }

    /**
     * Replaces controlWords and slots with fresh all-empty arrays and recomputes growthLeft from
     * size; existing elements are not moved here. capacityMask is at least 7 for any positive
     * capacity, otherwise 0.
     */
    fun allocate(capacity: Int) {
        capacityMask = if (capacity > 0) {
            maxOf(7, ScatterMapUtils.log2Capacity(capacity))
        } else {
            0
        }
        controlWords = if (capacityMask == 0) {
            ScatterMapUtils.EMPTY_CONTROL_WORDS
        } else {
            // For capacityMask 7 this is 2 words, 16 bytes: slots 0–6, the sentinel at 7, and room
            // for cloned bytes.
            val words = LongArray(((capacityMask + 15) and 7.inv()) shr 3)
            ArrayUtil.fill(words, HI)
            words
        }
        // Mark the sentinel byte after the last slot
        val metadata = controlWords
        val wordIndex = capacityMask shr 3
        val sentinelMask = 255L shl ((capacityMask and 7) shl 3)
        metadata[wordIndex] = (metadata[wordIndex] and sentinelMask.inv()) or sentinelMask
        growthLeft = ScatterMapUtils.growthLimit(capacityMask) - size

        slots = if (capacityMask == 0) NavigationHelper.EMPTY_SLOTS else arrayOfNulls<Any>(capacityMask)
    }

    /**
     * Same probe as tryRemove without a result: it stops after removing an equal element or on
     * reaching a group with an empty byte.
     */
    fun remove(element: Any?) {
        val hash = element.hashCode() * -862048943
        var hashCode = hash xor (hash shl 16)
        val h2 = hashCode and 0x7F
        val capacityMask = capacityMask
        // From here hashCode holds h1 and later the next probe position, masked at the top of each
        // loop.
        hashCode = hashCode ushr 7 // h1

        var probeOffset = 0

        while (true) {
            val m = hashCode and capacityMask

            val metadata = controlWords
            val wordIndex = m shr 3
            val shift = (m and 7) shl 3
            val bitMask = ((metadata[wordIndex + 1] shl (64 - shift)) and ((-shift.toLong()) shr 63)) or (metadata[wordIndex] ushr shift)
            val matches = (h2 * 0x0101010101010101L) xor bitMask
            var separatorMask = matches.inv() and (matches - 0x0101010101010101L) and HI

            while (separatorMask != 0L) {
                val bitIndex = separatorMask.countTrailingZeroBits() shr 3
                val index = (bitIndex + m) and capacityMask

                if (slots[index] == element) {
                    removeAt(index)
                    return
                }
                separatorMask = separatorMask and (separatorMask - 1)
            }

            if ((bitMask and (bitMask.inv() shl 6) and HI) != 0L) {
                return
            }

            probeOffset += 8
            hashCode = m + probeOffset
        }
    }

    /**
     * Walks the other set's groups and passes each element whose byte is below 128 (full) to
     * addUnchecked, which still goes through findSlot, so duplicates are stored once.
     */
    fun addAll(elements: GroupArray) {
        val elementData = elements.slots
        val metadata = elements.controlWords
        val lastGroup = metadata.size - 2
        if (lastGroup >= 0) {
            var currentGroup = 0
            while (true) {
                var bitMask = metadata[currentGroup]
                // Skip groups whose slots are all empty or deleted
                if (((bitMask.inv() shl 7) and bitMask and HI) != HI) {
                    // The last group, metadata.size - 2, counts 7 slots because its top byte is
                    // the sentinel; earlier groups count 8. For capacityMask 15 there are 3 words,
                    // so groups 0 and 1 give 8 and 7. Only at the last group is the difference 0,
                    // where inv gives -1 and ushr 31 gives 1.
                    val slotCount = 8 - ((currentGroup - lastGroup).inv() ushr 31)
                    for (index in 0..<slotCount) {
                        if ((0xFFL and bitMask) < 128L) addUnchecked(elementData[(currentGroup shl 3) + index])

                        bitMask = bitMask shr 8
                    }

                    // Finishing the 7-slot last group ends the walk.
                    if (slotCount != 8) return
                }
                if (currentGroup == lastGroup) return
                currentGroup++
            }
        }
    }

    /**
     * Inserts or overwrites like add, without reporting whether size changed.
     */
    fun addUnchecked(element: Any?) {
        val index = findSlot(element)
        slots[index] = element
    }

    /**
     * Removes the first element equal to element and returns true; returns false once a group with
     * an empty byte proves absence. Deleted bytes do not end the search, since the element may lie
     * beyond them.
     */
    fun tryRemove(element: Any?): Boolean {
        val hash = element.hashCode() * -862048943
        val hashCode = hash xor (hash shl 16)
        val h2 = hashCode and 0x7F
        val capacityMask = capacityMask
        var index = (hashCode ushr 7) and capacityMask
        var probeOffset = 0

        while (true) {
            val metadata = controlWords
            val wordIndex = index shr 3
            val shift = (index and 7) shl 3
            val bitMask = ((metadata[wordIndex + 1] shl (64 - shift)) and ((-shift.toLong()) shr 63)) or (metadata[wordIndex] ushr shift)
            val matches = (h2 * 0x0101010101010101L) xor bitMask
            var separatorMask = matches.inv() and (matches - 0x0101010101010101L) and HI

            while (separatorMask != 0L) {
                val bitIndex = separatorMask.countTrailingZeroBits() shr 3
                val slot = (bitIndex + index) and capacityMask

                if (slots[slot] == element) {
                    removeAt(slot)
                    return true
                }
                separatorMask = separatorMask and (separatorMask - 1)
            }

            if ((bitMask and (bitMask.inv() shl 6) and HI) != 0L) {
                return false
            }

            probeOffset += 8
            index = (index + probeOffset) and capacityMask
        }
    }

    /**
     * Marks index deleted rather than empty so probes for other elements keep passing it. index
     * must hold a full slot, since size drops unconditionally; growthLeft is not given back.
     */
    fun removeAt(index: Int) {
        size--
        val metadata = controlWords
        val capacityMask = capacityMask
        val wordIndex = index shr 3
        val shift = (index and 7) shl 3

        // Mark the slot as deleted, also in the cloned bytes after the sentinel
        val word = (metadata[wordIndex] and (255L shl shift).inv()) or (254L shl shift)
        metadata[wordIndex] = word
        metadata[(((index - 7) and capacityMask) + (capacityMask and 7)) shr 3] = word
        slots[index] = null
    }
}
