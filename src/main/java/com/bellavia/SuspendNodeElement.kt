/*
 * A node element that creates a SuspendHandlerNode and, on update, writes key and block into the
 * existing node. Equality compares key by reference and extra with equals, so two elements with
 * the same key object and an equal extra match.
 */
package com.bellavia

internal class SuspendNodeElement(
    @JvmField val key: HandlerKey,
    @JvmField val block: suspend Any?.() -> Any?,
    @JvmField val extra: Any
) : ChainNodeElement() {

    override fun create(): ChainNode {
        val node = SuspendHandlerNode()
        node.handlerKey = key
        node.handler = block
        return node
    }

    override fun equals(other: Any?): Boolean {
        if (this !== other) {
            if (other != null && SuspendNodeElement::class.java == other.javaClass) {
                val element = other as SuspendNodeElement
                // The handler block is not part of the identity
                if (key === element.key && extra == element.extra) {
                    return true
                }
            }
            return false
        }
        return true
    }

    override fun update(node: ChainNode) {
        val handlerNode = node as SuspendHandlerNode
        handlerNode.handlerKey = key
        handlerNode.handler = block
    }

    override fun hashCode(): Int {
        // key's hash times 31 goes through Hashing.combine, and extra's hash is then added; equal
        // elements share the same key object and an equal extra, so their hashes agree.
        val combined = Hashing.combine(key.hashCode() * 31, 31, false)
        return extra.hashCode() + combined
    }
}
