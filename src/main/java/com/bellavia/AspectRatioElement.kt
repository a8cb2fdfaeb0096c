/*
 * Passes a ratio that must be above zero to a gq0 node: d builds a node with x set to it, g copies
 * it onto an existing node, and equality and hashing use the ratio alone.
 */
package com.bellavia

private class AspectRatioElement(
    val aspectRatio: Float,
) : cp9<gq0>() {
    init {
        // Written as a negation so NaN is reported too, since any comparison with NaN is false.
        if (!(aspectRatio > 0f)) {
            reportError("aspectRatio $aspectRatio must be > 0")
        }
    }

    override fun d(): gq0 {
        val node = gq0()
        node.x = aspectRatio
        return node
    }

    override fun g(node: gq0) {
        node.x = aspectRatio
    }

    override fun hashCode() = 31 * aspectRatio.hashCode() + false.hashCode()

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        val otherElement = other as? AspectRatioElement ?: return false
        return aspectRatio == otherElement.aspectRatio
    }
}
