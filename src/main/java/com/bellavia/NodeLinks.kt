/*
 * Routes nested-scroll pre-fling and pre-scroll calls from startNode to the nearest matching
 * LinkedNode above it. findAncestor climbs the layout tree. In each layout node it visits the
 * modifier chain from the tail upward, and it skips whole layout nodes whose head aggregate kind
 * set lacks bit 0x40000. A candidate matches only if its getValue() equals startNode's value and
 * its exact class is LinkedNode. preFling falls back to fallbackNode when no match exists, but
 * preScroll does not. Either call returns PackedVelocity(0L) when there is no node to delegate to.
 */
package com.bellavia

import kotlinx.coroutines.CoroutineScope as CoroutineScope2
import androidx.compose.ui.Modifier.Node as ModifierNode
import androidx.compose.ui.node.LayoutNode

internal class NodeLinks {
    /**
     *  Node whose ancestors are searched for a matching node.
     */
    var startNode: LinkedNode? = null
    /**
     *  Node used by [preFling] when no matching ancestor is found.
     */
    var fallbackNode: LinkedNode? = null
    var coroutineScope: CoroutineScope2? = null
    /**
     * Supplies the nested coroutine scope; may return `null`.
     */
    var coroutineScopeProvider: Function0<CoroutineScope2?> = NodeCallback(this, 8)

    /**
     * If no ancestor matches but fallbackNode is set, parent is fallbackNode. Both branches then
     * reach fallbackNode, whether or not its class is exactly LinkedNode. With both null, the
     * result is zero velocity.
     */
    suspend fun preFling(
        consumed: Long,
        available: Long
    ): PackedVelocity {
        val parent = startNode.findAncestor() ?: fallbackNode
        // Compares the exact runtime class, so subclasses of LinkedNode take the fallback branch.
        val nestedScrollParent = parent?.javaClass == LinkedNode::class.java

        return if (!nestedScrollParent) {
            fallbackNode?.preFling(consumed, available) ?: PackedVelocity(0L)
        } else {
            parent?.preFling(consumed, available) ?: PackedVelocity(0L)
        }
    }

    /**
     * Returns zero velocity when startNode is null, unattached or has no matching ancestor.
     */
    suspend fun preScroll(available: Long) =
        startNode.findAncestor()?.preScroll(available) ?: PackedVelocity(0L)

    /**
     * Throws IllegalStateException whenever the provider yields null.
     */
    fun requireCoroutineScope() =
        coroutineScopeProvider()
            ?: throw IllegalStateException(
                "in order to access nested coroutine scope you need to attach" +
                        " dispatcher to the `Modifier.nestedScroll` first."
            )

    // Walks up the modifier chains for the nearest LinkedNode with the same key.
    private fun LinkedNode?.findAncestor(): LinkedNode? {
        // A null or detached start node has no ancestors to search.
        if (this == null || !this.isAttached) return null

        this.nodeChain.run {
            // A detached chain is only reported; the search still continues.
            if (!isAttached) {
                Logger3.reportError("visitAncestors called on an unattached node")
            }
        }

        // The search starts above the node itself within its own layout node. For later layout
        // nodes it starts at the chain tail.
        var scrollDelegate: ModifierNode? = this.nodeChain.parent
        val target = this.getValue()

        var returnValue: ValueProvider? = null
        var current: LayoutNode? = this@findAncestor.nodeOf()

        findler@
        while (current != null) {
            val type = 0x40000
            // Skips this layout node's whole chain when no node in it carries the kind bit.
            if ((current.b0.head.aggregateChildKindSet and type) != 0) {
                var node: ModifierNode? = scrollDelegate
                while (node != null) {
                    if ((node.kindSet and type) != 0) {
                        var to: ModifierNode? = node
                        var stack: NodeArray2? = null
                        while (to != null) {
                            // A ValueProvider is a leaf. If it does not match, the next node comes
                            // from the stack, and its delegates are not visited.
                            if (to is ValueProvider) {
                                val value = to.getValue()

                                if (target == value && to.javaClass == LinkedNode::class.java) {
                                    returnValue = to
                                    break@findler
                                }
                            } else if ((to.kindSet and type) != 0 && to is ComposeWrapperBase) {
                                // Counts delegates that carry the kind bit. With exactly one, it
                                // is visited next without using the stack. With more, the current
                                // node and each such delegate are pushed, and the stack is created
                                // on first use with capacity 16.
                                var count = 0
                                var child: ModifierNode? = to.delegate
                                while (child != null) {
                                    if ((child.kindSet and type) != 0) {
                                        count++
                                        if (count == 1) {
                                            to = child
                                        } else {
                                            if (stack == null) {
                                                stack = NodeArray2(arrayOfNulls<ModifierNode>(16))
                                            }
                                            if (to != null) {
                                                stack.add(to)
                                                to = null
                                            }
                                            stack.add(child)
                                        }
                                    }
                                    child = child.child
                                }
                                if (count == 1) {
                                    continue
                                }
                            }
                            // Pops the next pending delegate; a null result ends the scan of this
                            // chain node.
                            to = popValue(stack)
                        }
                    }
                    node = node.parent
                }
            }
            // Moves to the parent layout node and resumes from the tail of its modifier chain.
            current = current.parent
            val chainParent = current?.b0
            scrollDelegate = chainParent?.tail
        }
        // Yields null when nothing matched.
        return returnValue as? LinkedNode
    }

    private fun LinkedNode?.nodeOf(): LayoutNode? {
        if (this == null) return null
        return LayoutNodes.nodeOf(this)
    }

    private fun popValue(stack: NodeArray2?): ModifierNode? {
        return LayoutNodes.pop(stack)
    }
}
