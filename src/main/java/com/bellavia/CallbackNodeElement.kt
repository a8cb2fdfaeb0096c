/*
 * Carries two optional callbacks into a CallbackNode: create builds a node and copies both in, and
 * update overwrites them on an existing node. Equality compares both callbacks by identity, so a
 * newly allocated lambda counts as a change.
 */
package com.bellavia

import kotlin.jvm.functions.Function1
import androidx.compose.ui.node.ModifierNodeElement

private class CallbackNodeElement(
    val primary: Function1<*, *>?,
    val secondary: Function1<*, *>?,
) : ModifierNodeElement<CallbackNode>() {

    override fun create(): CallbackNode {
        val node = CallbackNode()
        node.primary = primary
        node.secondary = secondary
        return node
    }

    override fun update(node: CallbackNode) {
        node.primary = primary
        node.secondary = secondary
    }

    override fun hashCode(): Int = primary.hashCode() * 31 + secondary.hashCode()

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CallbackNodeElement) return false
        if (primary !== other.primary) return false
        return secondary === other.secondary
    }
}
