/*
 * A pool of reusable slots that grows on demand, with an optional flow that tracks how many slots
 * are active. acquireSlot and releaseSlot change slots, activeSlots and nextIndex under the pool's
 * monitor. They adjust subscriptionCount only after leaving it. releaseSlot also resumes the
 * continuations that Slot.release returns, outside the lock. Subclasses supply the array and slot
 * factories.
 */
package com.bellavia

import kotlinx.coroutines.channels.BufferOverflow as BufferOverflow2

public abstract class SlotPool() {
    @JvmField
    public var slots: Array<Slot?>? = null

    @JvmField
    public var activeSlots: Int = 0

    @JvmField
    public var nextIndex: Int = 0

    @JvmField
    public var subscriptionCount: SharedFlowImpl<Int>? = null

    @Suppress("UNCHECKED_CAST")
    public fun acquireSlot(): Slot {
        val subscriptionCount: SharedFlowImpl<Int>?
        val slot = synchronized(this) {
            var slots = slots
            when {
                slots == null -> {
                    slots = createSlotArray()
                    this.slots = slots
                }

                // A full array doubles in size; for example, size 2 with 2 active slots grows to
                // 4.
                activeSlots >= slots.size -> {
                    slots = slots.copyOf(slots.size * 2)
                    this.slots = slots
                }
            }
            var index = nextIndex
            var slot: Slot?
            while (true) {
                slot = slots[index]
                if (slot == null) {
                    slot = createSlot()
                    slots[index] = slot
                }
                index++
                if (index >= slots.size) index = 0
                if (slot.tryAllocate(this)) break
            }
            // The next search starts just after the slot that was taken.
            nextIndex = index
            activeSlots++
            subscriptionCount = this.subscriptionCount
            slot
        }
        subscriptionCount?.addCount(1)
        return slot
    }

    public abstract fun createSlotArray(): Array<Slot?>

    public abstract fun createSlot(): Slot

    public fun releaseSlot(slot: Slot) {
        val subscriptionCount: SharedFlowImpl<Int>?
        val resumes = synchronized(this) {
            activeSlots--
            subscriptionCount = this.subscriptionCount
            // When the pool is empty, the search restarts from index 0.
            if (activeSlots == 0) nextIndex = 0
            slot.release(this)
        }
        // Continuations are resumed after the monitor is released, so their code does not run
        // while holding the pool lock.
        for (cont in resumes) cont?.resumeWith(Result.success(Unit))
        subscriptionCount?.addCount(-1)
    }

    public fun getOrCreateSubscriptionCount(): SharedFlowImpl<Int> = synchronized(this) {
        // The flow is created lazily and seeded with the current activeSlots, so subscribers that
        // already exist are counted.
        subscriptionCount ?: SharedFlowImpl<Int>(1, Int.MAX_VALUE, BufferOverflow2.DROP_OLDEST).also {
            it.setCount(activeSlots)
            subscriptionCount = it
        }
    }
}
