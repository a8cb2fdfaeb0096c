/*
 * A Compose modifier element whose node ties a legacy text field's state and selection manager to
 * a service adapter. Compose calls create for a new node and update for an existing one; update
 * moves an attached node from its old adapter to the new one.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
package com.bellavia

import androidx.compose.ui.node.ModifierNodeElement
import androidx.compose.foundation.text.selection.TextFieldSelectionManager as ClipboardViewModel

/**
 * Create new [TextInputModifierNode] and insert it into tree, or update the modifier node in the tree.
 */
internal data class LegacyAdaptingPlatformTextInputModifier(
    val serviceAdapter: FragmentHost,
    val legacyTextFieldState: TextFieldState,
    val textFieldSelectionManager: ClipboardViewModel
) : ModifierNodeElement<TextInputModifierNode>() {
    override fun create() =
        TextInputModifierNode(serviceAdapter, legacyTextFieldState, textFieldSelectionManager)

    /**
     * Order matters here: input is stopped and the node unregistered from the old adapter before
     * the new adapter is assigned.
     */
    override fun update(node: TextInputModifierNode) {
        if (node.isAttached) {
            node.serviceAdapter.stopInput()
            node.serviceAdapter.unregisterModifier(node)
        }
        node.serviceAdapter = serviceAdapter
        if (node.isAttached) {
            // An adapter holds at most one node, so registering onto an adapter that already has
            // one throws.
            if (serviceAdapter.textInputModifierNode != null) {
                Preconditions.throwIllegalState("Expected textInputModifierNode to be null")
            }
            // Only an attached node registers with the adapter; a detached one just keeps the new
            // adapter reference.
            serviceAdapter.textInputModifierNode = node
        }
        // State and selection manager are replaced whether or not the node is attached.
        node.legacyTextFieldState = legacyTextFieldState
        node.textFieldSelectionManager = textFieldSelectionManager
    }
}
