/*
 * A node element that hands block to a FunctionNode and, on create and on update alike, resets the
 * node's packed value to its unset state. Two elements are equal only when they hold the same
 * block instance.
 */
package com.bellavia

internal class FunctionNodeElement(
    @JvmField val block: Function1<*, *>,
) : NodeElement() {
    // Both 32-bit halves of the packed value start at Int.MIN_VALUE.
    override fun create(): ElementNode = FunctionNode().also {
        it.block = block
        val unset = Int.MIN_VALUE.toLong()
        // Masking keeps the low half at 0x80000000 instead of the sign-extended
        // 0xFFFFFFFF80000000. Shifted into the high half, the same value gives the combined
        // 0x8000000080000000.
        it.lastPackedValue = (unset and 0xffffffffL) or (unset shl 32)
    }

    override fun update(node: ElementNode) {
        val functionNode = node as FunctionNode
        functionNode.block = block
        val unset = Int.MIN_VALUE.toLong()
        functionNode.lastPackedValue = (unset and 0xffffffffL) or (unset shl 32)
    }

    override fun hashCode(): Int = block.hashCode()

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        val otherModifierElement = other as? FunctionNodeElement ?: return false
        return block === otherModifierElement.block
    }
}
