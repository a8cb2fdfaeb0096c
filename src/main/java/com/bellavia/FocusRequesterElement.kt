package com.bellavia

import androidx.compose.ui.node.ModifierNodeElement

/*
 * Implementation of [ModifierNodeElement] which returns [FocusRequesterNode]. Being a data
 * class provides equals, toString and hashcode implementations
 */
private data class FocusRequesterElement(val focusRequester: FocusRequester) :
    ModifierNodeElement<FocusRequesterNode>() {
    override fun create(): FocusRequesterNode =
        FocusRequesterNode().apply { this.focusRequester = this@FocusRequesterElement.focusRequester }

    /**
     * Moves the node from the old requester's set to the new one, so a swapped requester no longer
     * reaches this node and the new one does.
     */
    override fun update(node: FocusRequesterNode) {
        node.focusRequester.focusRequesterNodes.remove(node)
        node.focusRequester = focusRequester
        focusRequester.focusRequesterNodes.add(node)
    }
}
