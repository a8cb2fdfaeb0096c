package com.bellavia

import androidx.compose.ui.Modifier.Node as ModifierNode3
class DataNodeElement(
    val item: ScrollState2,
    val isEnabled: Boolean
) : cp9() {

    /**
     * Creates the node once; g updates an existing node instead of recreating it.
     */
    override fun d(): ModifierNode3 {
        return ScrollableModifierNode().apply {
            this.sizeState = this@DataNodeElement.item
            this.vertical = this@DataNodeElement.isEnabled
        }
    }

    /**
     * Equality decides whether Compose reuses the node, so it must cover every field g copies.
     */
    override fun equals(other: Any?): Boolean {
        if (other is DataNodeElement) {
            return item == other.item && isEnabled == other.isEnabled
        }
        return false
    }

    override fun g(node: ModifierNode3) {
        (node as ScrollableModifierNode).apply {
            this.sizeState = item
            this.vertical = isEnabled
        }
    }

    override fun hashCode(): Int {
        return isEnabled.hashCode() + HashHelpers.mixBoolean(item.hashCode() * 31, 31, false)
    }
}
