/*
 * Mutable list iterator that reads and writes a shared backing list through one index. Each method
 * branches on mode 0 versus any other value to pick its cursor convention. The index starts at
 * start when mode is 1 and at start - 1 otherwise.
 */
package com.bellavia

// Mode 0 keeps the index on the last returned element, other modes on the next one.
class IndexedListIterator(start: Int, @JvmField val mode: Int, @JvmField val list: MutableList<Any?>) :
    MutableListIterator<Any?> {
    /**
     * With start 2, mode 0 sets index 1 and next() pre-increments to return list[2]; mode 1 sets
     * index 2, returns list[2] and moves to 3.
     */
    @JvmField
    var index: Int = if (mode == 1) start else start - 1

    /**
     * Mode 0 inserts after the last returned element and moves onto it; other modes insert at the
     * cursor and step past it, leaving next() unchanged.
     */
    override fun add(element: Any?) {
        when (mode) {
            0 -> {
                index++
                list.add(index, element)
                return
            }

            else -> {
                list.add(index, element)
                index++
                return
            }
        }
    }

    override fun hasNext(): Boolean {
        return when (mode) {
            0 -> {
                index < list.size - 1
            }

            else -> {
                index < list.size
            }
        }
    }

    override fun hasPrevious(): Boolean {
        return when (mode) {
            0 -> {
                index >= 0
            }

            else -> {
                index > 0
            }
        }
    }

    override fun next(): Any? {
        return when (mode) {
            0 -> {
                index++
                list[index]
            }

            else -> {
                list[index++]
            }
        }
    }

    override fun nextIndex(): Int {
        return when (mode) {
            0 -> {
                index + 1
            }

            else -> {
                index
            }
        }
    }

    override fun previous(): Any? {
        return when (mode) {
            0 -> {
                list[index--]
            }

            else -> {
                index--
                list[index]
            }
        }
    }

    override fun previousIndex(): Int {
        return when (mode) {
            0 -> {
                index
            }

            else -> {
                index - 1
            }
        }
    }

    /**
     * Mode 0 removes the last returned element and steps back; other modes remove the element just
     * before the cursor.
     */
    override fun remove() {
        when (mode) {
            0 -> {
                list.removeAt(index)
                index--
                return
            }

            else -> {
                index--
                list.removeAt(index)
                return
            }
        }
    }

    override fun set(element: Any?) {
        when (mode) {
            0 -> {
                list[index] = element
                return
            }

            else -> {
                list[index - 1] = element
                return
            }
        }
    }
}
