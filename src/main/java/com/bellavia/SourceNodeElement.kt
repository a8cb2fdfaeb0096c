/*
 * Node element that creates a SourceNode holding the given dispatcher, and on update swaps in its
 * source and invalidates the node. Equality is reference identity of source, consistent with
 * source's hashCode.
 */
package com.bellavia

class SourceNodeElement(
    val source: LambdaDispatcher3,
) : cp9<SourceNode>() {
    override fun d(): SourceNode {
        val theNode = SourceNode()
        theNode.source = source
        return theNode
    }

    override fun g(node: SourceNode) {
        node.source = source
        NodeUpdates.invalidate(node)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SourceNodeElement) return false
        return this.source === other.source
    }

    override fun hashCode(): Int = source.hashCode()
}
