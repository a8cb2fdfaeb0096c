/*
 * Adapts a LayoutNode2 to MutableSet by forwarding each call to it; delegate and mutableDelegate
 * are the same object, so changes made here show in the delegate and the reverse. Bulk add and
 * remove loop over the input and report a change by comparing sizes before and after. retainAll
 * instead walks the delegate's control words and key array directly, removing by slot index.
 */
package com.bellavia

class HashObjectSet(val delegate: LayoutNode2) : MutableSet<Any?> {
    val mutableDelegate: LayoutNode2 = delegate

    override val size: Int
        get() = delegate.size

    override fun isEmpty(): Boolean {
        return delegate.isEmpty()
    }

    override operator fun iterator(): MutableIterator<Any?> {
        return HashSetIterator(this)
    }

    override fun add(element: Any?): Boolean {
        return mutableDelegate.add(element)
    }

    override fun addAll(elements: Collection<Any?>): Boolean {
        val originalSize: Int = mutableDelegate.size
        for (element: Any? in elements) {
            mutableDelegate.plusAssign(element)
        }
        // Adding only elements already present leaves the size unchanged, so this returns false.
        return originalSize != mutableDelegate.size
    }

    override fun clear() {
        mutableDelegate.clear()
    }

    override fun containsAll(elements: Collection<Any?>): Boolean {
        for (element in elements) {
            if (!delegate.contains(element)) return false
        }
        return true
    }

    override fun contains(element: Any?): Boolean {
        return delegate.contains(element)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Equality needs the exact same class and equal delegates, which fits hashCode also coming
        // from the delegate.
        if (other == null || javaClass != other.javaClass) return false
        return delegate == (other as HashObjectSet).delegate
    }

    override fun hashCode(): Int {
        return delegate.hashCode()
    }

    override fun remove(element: Any?): Boolean {
        return mutableDelegate.remove(element)
    }

    override fun removeAll(elements: Collection<Any?>): Boolean {
        val originalSize: Int = mutableDelegate.size
        for (element in elements) {
            mutableDelegate.minusAssign(element)
        }
        return originalSize != mutableDelegate.size
    }

    override fun retainAll(elements: Collection<Any?>): Boolean {
        val set = mutableDelegate
        val keys = set.keys
        val originalSize = set.size
        val control = set.control

        // Control words 0 through control.size - 2 are scanned; with fewer than two words
        // lastGroup is negative, nothing is removed and false is returned.
        val lastGroup = control.size - 2
        if (lastGroup >= 0) {
            var i: Int = 0
            while (true) {
                var slotControlBytes: Long = control[i]

                // skip groups in which no slot is occupied
                if ((slotControlBytes.inv() shl 7) and slotControlBytes and -0x7f7f7f7f7f7f7f80L != -0x7f7f7f7f7f7f7f80L) {
                    // the last group may hold fewer than 8 slots
                    val slotCount = 8 - ((i - lastGroup).inv() ushr 31)
                    // For i below lastGroup the negated difference is non-negative, the shift
                    // gives 0 and slotCount is 8; at i == lastGroup it is -1, the shift gives 1
                    // and slotCount is 7, which also ends the outer loop below.
                    var j: Int = 0
                    while (j < slotCount) {
                        // a control byte below 0x80 marks an occupied slot
                        if ((slotControlBytes and 0xFFL) < 128L) {
                            // Slot j of group i is key index i*8 + j, so group 2 slot 3 is index
                            // 19; the shift by 8 after each slot brings the next control byte into
                            // the low bits.
                            val index = (i shl 3) + j
                            if (!elements.contains(keys[index]))
                                set.removeElementAt(index)
                        }
                        slotControlBytes = slotControlBytes shr 8
                        j++
                    }
                    if (slotCount != 8) {
                        break
                    }
                }
                if (i == lastGroup) {
                    break
                } else {
                    i++
                }
            }
        }
        return originalSize != set.size
    }

    override fun toString(): String {
        return delegate.toString()
    }
}
