/*
 * Array-backed binary min-heap of DelayedRunnable nodes ordered by compareTo, where slot i has
 * children at 2i+1 and 2i+2 and its parent at (i-1)/2. The element count lives in a volatile field
 * that is reached only through SIZE_UPDATER. Each node records its slot in heapIndex and its
 * owning heap: swap keeps heapIndex in step with every move, while add sets the owner and removeAt
 * clears it.
 */
package com.bellavia

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater

open class PriorityHeap {
    companion object {
        /**
         * The updater finds the field by this name string, so renaming the field makes
         * initialization of the companion fail.
         */
        @JvmField
        val SIZE_UPDATER: AtomicIntegerFieldUpdater<PriorityHeap> =
            AtomicIntegerFieldUpdater.newUpdater(
                PriorityHeap::class.java,
                "_size\$volatile",
            )
    }

    var heap: Array<DelayedRunnable?>? = null

    @Volatile
    private var `_size$volatile`: Int = 0

    fun add(node: DelayedRunnable) {
        // The cast requires this heap to be a DelayedTaskHeap.
        node.setHeap(this as DelayedTaskHeap)
        var a = this.heap
        // The first add allocates 4 slots, and a full array doubles, for example from 4 to 8 when
        // the fifth node arrives.
        if (a == null) {
            a = arrayOfNulls(4)
            this.heap = a
        } else if (SIZE_UPDATER.get(this) >= a.size) {
            a = a.copyOf(SIZE_UPDATER.get(this) * 2)
            this.heap = a
        }
        val i = SIZE_UPDATER.get(this)
        SIZE_UPDATER.set(this, i + 1)
        a[i] = node
        node.heapIndex = i
        this.siftUp(i)
    }

    // Moves the last node into the freed slot, then sifts it up or down.
    fun removeAt(i: Int): DelayedRunnable {
        // After the decrement, the size equals the old last slot. For example, with size 5,
        // removeAt(1) swaps slots 1 and 4, and the removed node ends up in slot 4. When i is
        // already the last slot, nothing moves.
        val array = this.heap!!
        SIZE_UPDATER.set(this, SIZE_UPDATER.get(this) - 1)
        var ii = i
        var removed = false
        if (i < SIZE_UPDATER.get(this)) {
            this.swap(i, SIZE_UPDATER.get(this))
            val i1 = (i - 1) / 2
            if (i > 0) {
                val node1 = array[i]!!
                val node2 = array[i1]!!
                if (node1.compareTo(node2) < 0) {
                    swap(i, i1)
                    this.siftUp(i1)
                    removed = true
                }
            }
            // Sift-down picks the smaller child, taking the left one on a tie, and stops once the
            // node is no larger than that child.
            if (!removed) {
                while (true) {
                    val child = 2 * ii + 1
                    if (child >= SIZE_UPDATER.get(this)) break
                    val j: Int =
                        if (2 * ii + 2 < SIZE_UPDATER.get(this)) {
                            val right = array[2 * ii + 2]!!
                            val left = array[child]!!
                            if (right.compareTo(left) < 0) {
                                2 * ii + 2
                            } else {
                                child
                            }
                        } else {
                            child
                        }
                    val node1 = array[ii]!!
                    val node2 = array[j]!!
                    if (node1.compareTo(node2) <= 0) {
                        break
                    }
                    this.swap(ii, j)
                    ii = j
                }
            }
        }
        // The removed node now sits just past the live range; its slot is nulled, its heap link is
        // set to null and its index to -1.
        val element = array[SIZE_UPDATER.get(this)]!!
        element.setHeap(null)
        element.heapIndex = -1
        array[SIZE_UPDATER.get(this)] = null
        return element
    }

    fun siftUp(index: Int) {
        var cur = index
        while (true) {
            if (cur <= 0) {
                return
            }
            val array = this.heap!!
            val parent = (cur - 1) / 2
            val node = array[parent]!!
            val cur1 = array[cur]!!
            // The loop also stops on equal keys, so a node never moves above an equal parent.
            if (node.compareTo(cur1) <= 0) {
                return
            }
            this.swap(cur, parent)
            cur = parent
        }
    }

    fun swap(
        i: Int,
        j: Int,
    ) {
        val array = this.heap!!
        val intermediate = array[j]!!
        val another = array[i]!!
        array[i] = intermediate
        array[j] = another
        intermediate.heapIndex = i
        another.heapIndex = j
    }
}
