package com.bellavia

/**
 * Wraps a NodeHolder and always reports the holder's current node, so a replaced node is seen on
 * the next call.
 */
class StateWrapper(@JvmField val holder: NodeHolder) : cp9() {
    override fun d(): yo9 {
        return this.holder.node
    }

    /**
     * Equality is by identity, while hashCode follows the held node; two wrappers are never equal
     * even when their hashes match.
     */
    override fun equals(other: Any?): Boolean {
        return other === this
    }

    /**
     * A node that is not a HolderNode throws ClassCastException here.
     */
    override fun g(node: yo9) {
        // Nothing to update; only the node's type is checked.
        node as HolderNode
    }

    override fun hashCode(): Int {
        return this.holder.node.hashCode()
    }
}
