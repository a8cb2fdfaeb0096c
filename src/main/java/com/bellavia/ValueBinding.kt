/*
 * Creates a ValueModifierNode holding valueListener and keeps that value current when the element
 * changes.
 */
package com.bellavia

import androidx.compose.ui.node.ModifierNodeElement

/**
 * Node element that creates a [ValueModifierNode] bound to [valueListener].
 */
internal class ValueBinding(
    val valueListener: ComposeContentLambda3
) : ModifierNodeElement<ValueModifierNode>() {
    override fun create(): ValueModifierNode {
        return ValueModifierNode().apply {
            value = valueListener
            // The analytics handler is attached through a ValueListener only at creation; update
            // replaces value and leaves this listener in place.
            val handler = AnalyticsEventHandler(this, 11)
            setListener(ValueListener().apply { this.handler = handler })
        }
    }

    override fun update(node: ValueModifierNode) {
        node.value = valueListener
    }

    override fun hashCode(): Int {
        return valueListener.hashCode()
    }

    override fun equals(other: Any?): Boolean {
        // Equality uses the listener's identity, matching hashCode, so a new listener instance
        // counts as a changed element and update is called.
        return this === other || other is ValueBinding && valueListener === other.valueListener
    }
}
