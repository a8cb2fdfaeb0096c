/*
 * Modifier element that creates a LinkedNode from a key and optional NodeLinks. On update, it
 * moves an existing node onto the current links. Equality over key and links tells Compose when an
 * update is needed.
 */
package com.bellavia

import androidx.compose.ui.Modifier.Node as ModifierNode3
internal class NodeElementHolder(
    val key: NodeKey, val links: NodeLinks?,
) : NodeElement<ModifierNode3>() {

    override fun createNode() = LinkedNode(key, links)

    override fun updateNode(node: ModifierNode3) {
        val linkedNode = node as LinkedNode
        linkedNode.name = key

        // Detach the node from its previous links before they are replaced.
        val previousLinks = linkedNode.onFocusEvent
        // The back-reference is cleared only if it still points at this node, so links already
        // claimed by another node are left alone.
        if (previousLinks.onFocusEvent === linkedNode) {
            previousLinks.onFocusEvent = null
        }

        val links = links
        // A null links argument gives the node a fresh NodeLinks instead of keeping the one it was
        // just detached from.
        if (links == null) {
            linkedNode.onFocusEvent = NodeLinks()
        } else if (links != previousLinks) {
            linkedNode.onFocusEvent = links
        }

        // Re-linking happens only while attached; a detached node just keeps the new links object,
        // with no back-reference set here.
        if (linkedNode.isAttached) {
            val currentLinks = linkedNode.onFocusEvent
            currentLinks.onFocusEvent = linkedNode
            currentLinks.focusManager = null
            linkedNode.cachedState = null
            currentLinks.modifier = KindCallback(linkedNode, 9)
            currentLinks.pushPosition = linkedNode.ownerDelay()
        }
    }

    override fun equals(o: Any?): Boolean {
        if (o !is NodeElementHolder) {
            return false
        }
        if (o.key != key) {
            return false
        }
        return (o.links == links)
    }

    override fun hashCode(): Int {
        // links may be null, and Kotlin's hashCode on null is 0, so a holder without links hashes
        // to key.hashCode() * 31.
        return key.hashCode() * 31 + links.hashCode()
    }
}
