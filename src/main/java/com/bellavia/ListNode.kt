package com.bellavia

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater

/**
 * Node of a concurrent doubly linked list whose links change only through the atomic updaters
 * below.
 */
abstract class ListNode(prev: LinkedSegment?) {

    /**
     * Returns `true` if this node is logically removed from the list.
     */
    abstract val isRemoved: Boolean

    @Volatile
    private var `_next$volatile`: Any? = null

    @Volatile
    private var `_prev$volatile`: Any? = prev

    /**
     * Returns the next node, or `null` when the next pointer holds the closed marker.
     */
    val next: ListNode?
        get() = nextUpdater.get(this).takeUnless { it === ListNodeSentinel } as ListNode?

    fun clearPrev() {
        prevUpdater[this, null]
    }

    /**
     * Unlinks this node by connecting the nearest non-removed neighbours on both sides.
     * Does nothing for a node without a successor.
     */
    fun remove() {
        // The last node is never unlinked, so the list always keeps a tail.
        if (this.next == null) return
        while (true) {
            var predNode = prevUpdater.get(this) as ListNode?
            while (predNode != null && predNode.isRemoved) predNode = prevUpdater.get(predNode) as ListNode?
            var nextNode: ListNode = this.next!!
            // Skip removed successors, but never past the last node
            while (nextNode.isRemoved) {
                nextNode = nextNode.next ?: break
            }
            while (true) {
                val current = prevUpdater.get(nextNode)
                // A null prev stays null, so a node already cut from its predecessor is not
                // relinked.
                val updated = if (current as ListNode? == null) null else predNode
                if (prevUpdater.compareAndSet(nextNode, current, updated)) break
            }
            if (predNode != null) nextUpdater[predNode] = nextNode
            // A neighbour removed meanwhile may still point at this node, so the pass repeats
            // until both ends are live or nextNode is the tail.
            if ((nextNode.isRemoved && nextNode.next != null) || (predNode != null && predNode.isRemoved)) continue
            return
        }
    }

    companion object {
        @JvmField
        val nextUpdater: AtomicReferenceFieldUpdater<ListNode, Any?> =
            AtomicReferenceFieldUpdater.newUpdater(
                ListNode::class.java,
                Any::class.java,
                "_next\$volatile"
            )

        @JvmField
        val prevUpdater: AtomicReferenceFieldUpdater<ListNode, Any?> =
            AtomicReferenceFieldUpdater.newUpdater(
                ListNode::class.java,
                Any::class.java,
                "_prev\$volatile"
            )
    }
}
