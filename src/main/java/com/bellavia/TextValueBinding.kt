/*
 * Compose modifier element that carries a string into a TextValueState node: create makes a node
 * holding the text, and update copies it onto an existing node. equals and hashCode use only the
 * string, so Compose calls update only when the text changes.
 */
package com.bellavia

import androidx.compose.ui.Modifier.Node
import androidx.compose.ui.node.ModifierNodeElement
import kotlin.jvm.internal.Intrinsics

internal class TextValueBinding(val _value: String) : ModifierNodeElement<Node>() {
    override fun create(): Node {
        val state = TextValueState()
        state.text = this._value
        return state
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        } else if (other !is TextValueBinding) {
            return false
        } else {
            return Intrinsics.areEqual(this._value, other._value)
        }
    }

    override fun update(node: Node) {
        (node as TextValueState).text = this._value
    }

    public override fun hashCode(): Int {
        return this._value.hashCode()
    }
}

/** The node of a [TextValueBinding]: it holds the element's current text. */
internal class TextValueState : Node() {
    /**
     * Starts empty until create or update sets it.
     */
    var text: String = ""
}
