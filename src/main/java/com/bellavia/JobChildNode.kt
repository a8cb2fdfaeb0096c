/*
 * Node in an owning continuation's state that detaches itself on dispose using lock-free
 * compare-and-set loops. When the owner's state is this very node, dispose swaps it for
 * JobStates.EMPTY_ACTIVE. When the state is an incomplete state with a list, dispose unlinks the
 * node by marking its next link instead. job must be assigned before dispose, getParent or
 * toString are called.
 */
package com.bellavia

import kotlinx.coroutines.Job
import kotlinx.coroutines.CancellableContinuation as CancellableContinuation2

abstract class JobChildNode : LinkedNode(),
    Disposable,
    IncompleteState {
    public lateinit var job: CancellableContinuation2

    public abstract fun shouldHandle(): Boolean

    public abstract fun notifyCancelled(cause: Throwable)

    public final override fun dispose() {
        val owner = job
        while (true) {
            val stateUpdater = CancellableContinuation2.stateUpdater
            val state = stateUpdater.get(owner)
            // Any JobChildNode other than this one means the node is no longer the owner's state,
            // so the check at the bottom returns.
            if (state !is JobChildNode) {
                if (state is IncompleteState && state.getList() != null) {
                    // unlink this node from the owner's node list
                    while (true) {
                        val nextUpdater = LinkedNode.nextUpdater
                        val next = nextUpdater.get(this)
                        if (next is RemovedMarker) {
                            return
                        }
                        // A node whose next link points to itself has nothing after it to unlink,
                        // so it stops.
                        if (next === this) {
                            return
                        }
                        val nextNode = next as LinkedNode
                        val removedRefUpdater = LinkedNode.removedRefUpdater
                        // Reuses the marker cached on the following node, creating and caching one
                        // if none is there yet.
                        var removed = removedRefUpdater.get(nextNode) as RemovedMarker?
                        if (removed == null) {
                            removed = RemovedMarker(nextNode)
                            removedRefUpdater.set(nextNode, removed)
                        }
                        do {
                            if (nextUpdater.compareAndSet(this, next, removed)) {
                                nextNode.finishRemove()
                                return
                            }
                        } while (nextUpdater.get(this) === next)
                    }
                }
                return
            }
            if (state !== this) {
                return
            }
            val emptyState = JobStates.EMPTY_ACTIVE
            // If another thread changes the state first, the outer loop re-reads it and picks the
            // matching branch again.
            do {
                if (stateUpdater.compareAndSet(owner, state, emptyState)) {
                    return
                }
            } while (stateUpdater.get(owner) === state)
        }
    }

    public open fun getParent(): Job = job

    public final override fun getList(): NodeList? = null

    public final override fun isActive(): Boolean = true

    public final override fun toString(): String =
        "${javaClass.simpleName}@${this.hexAddress()}[job@${job.hexAddress()}]"
}
