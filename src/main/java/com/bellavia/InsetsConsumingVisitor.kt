package com.bellavia

/**
 * Visitor for insets-consuming nodes. Mode 0 hands this node's insets down to a
 * visited descendant; any other mode takes the insets of the visited ancestor.
 */
internal class Visitor(
    val r: InsetsConsumingModifierNode,
    val mode: Int
    ) : (ValueProvider) -> Any {
    /**
     * The return type differs by mode: a traversal action in mode 0 and false otherwise.
     */
    override fun invoke(node: ValueProvider): Any {
        return when (mode) {
            0 -> {
                node as InsetsConsumingModifierNode
                val insets = r.insets
                // Setting and notifying only on a change keeps an unchanged parent from
                // re-triggering its descendants.
                if (node.ancestorInsets != insets) {
                    node.ancestorInsets = insets
                    node.onAncestorInsetsChanged()
                }
                // Deeper nodes are skipped so each descendant takes insets from its nearest
                // consuming ancestor.
                TraversalAction.SkipSubtreeAndContinueTraversal
            }

            else -> {
                node as InsetsConsumingModifierNode
                // Returning false here ends the walk after the first ancestor found.
                r.ancestorInsets = node.insets
                false
            }
        }
    }
}
