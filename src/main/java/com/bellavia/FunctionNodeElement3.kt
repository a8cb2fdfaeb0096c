/*
 * Stores one callback in a FunctionModifierNode. create sets it on a new node, and update replaces
 * it only when the node holds a different instance. Equality is by reference to the callback, so a
 * new lambda instance counts as a change even if it does the same thing.
 */
package com.bellavia

import androidx.compose.ui.Modifier.Node as ModifierNode3
import androidx.compose.ui.node.ModifierNodeElement
import kotlin.jvm.functions.Function1

internal class FunctionNodeElement3(val function: Function1<*, *>) : ModifierNodeElement<ModifierNode3>() {

    override fun create(): ModifierNode3 {
        return FunctionModifierNode().apply {
            this.callback = this@FunctionNodeElement3.function
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FunctionNodeElement3) return false
        return other.function === this.function
    }

    override fun update(node: ModifierNode3) {
        val functionNode = node as FunctionModifierNode
        if (this.function !== functionNode.callback) {
            functionNode.callback = this.function
        }
    }

    override fun hashCode(): Int = function.hashCode()
}
