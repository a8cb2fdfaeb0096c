package com.bellavia

import androidx.compose.ui.node.ModifierNodeElement

/**
 * Modifier element that computes its value with [block] from the node's cached holder.
 */
private class FunctionNodeElement2(
    private val block: theme5.() -> InsetsSource
) : ModifierNodeElement<AttachedComposeView>() {

    override fun create(): AttachedComposeView =
        AttachedComposeView(CompoundButtonBindings.DEFAULT).apply { styleProvider = block }

    /**
     * Hashing the lambda keeps hashCode consistent with the identity-based equals.
     */
    override fun hashCode(): Int = block.hashCode()

    override fun equals(other: Any?): Boolean {
        // Lambdas are compared by identity.
        return other is FunctionNodeElement2 && block === other.block
    }

    /**
     * The insets are recomputed only when a holder is already cached; otherwise only the provider
     * is swapped.
     */
    override fun update(node: AttachedComposeView) {
        // The `!==` prevents updates if the user passes the same lambda instance.
        if (node.styleProvider !== block) {
            node.styleProvider = block
            // Recompute the value from the cached holder, if there is one
            val currentHolder = node.viewHolder
            if (currentHolder != null) {
                val newData = block(currentHolder)
                // Skip the refresh when the block returns an equal value
                if (newData != node.currentInsets) {
                    node.currentInsets = newData
                    // The node is notified only after currentInsets holds the new value.
                    node.onInsetsChanged()
                }
            }
        }
    }
}
