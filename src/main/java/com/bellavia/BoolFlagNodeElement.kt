/*
 * Describes a layout element that carries an alignment and a flag. create builds a ParentData node
 * holding both values, and update copies them onto an existing node. equals and hashCode compare
 * only these two values, so two separate elements with the same values are treated as equal.
 */
package com.bellavia

private class BoolFlagNodeElement(
    val alignment: ChildAlignment,
    val flag: Boolean
) : NodeElement<ParentData>() {
    override fun create(): ParentData {
        val node = ParentData()
        node.alignment = alignment
        node.flag = flag
        return node
    }

    override fun update(node: ParentData) {
        node.alignment = alignment
        node.flag = flag
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        val otherElement = other as? BoolFlagNodeElement ?: return false
        return alignment == otherElement.alignment && flag == otherElement.flag
    }

    override fun hashCode(): Int {
        return alignment.hashCode() * 31 + flag.hashCode()
    }
}
