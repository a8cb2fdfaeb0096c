/*
 * Describes a scroll modifier for Compose. create builds a ScrollableModifierNode holding the
 * ScrollState and the vertical flag, and update copies the same two values onto an existing node.
 * equals compares both values, so Compose calls update only when one of them differs.
 */
package com.bellavia

import androidx.compose.foundation.ScrollState as ScrollState2
import androidx.compose.ui.Modifier.Node as ModifierNode3
import androidx.compose.ui.node.ModifierNodeElement
class DataNodeElement(
    val item: ScrollState2,
    val isEnabled: Boolean
) : ModifierNodeElement<ModifierNode3>() {

    override fun create(): ModifierNode3 {
        return ScrollableModifierNode().apply {
            this.sizeState = this@DataNodeElement.item
            this.vertical = this@DataNodeElement.isEnabled
        }
    }

    override fun equals(other: Any?): Boolean {
        if (other is DataNodeElement) {
            return item == other.item && isEnabled == other.isEnabled
        }
        return false
    }

    override fun update(node: ModifierNode3) {
        (node as ScrollableModifierNode).apply {
            this.sizeState = item
            this.vertical = isEnabled
        }
    }

    override fun hashCode(): Int {
        return isEnabled.hashCode() + HashUtils.combineBoolean(item.hashCode() * 31, 31, false)
    }
}
