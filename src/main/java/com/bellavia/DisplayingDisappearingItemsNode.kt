/*
 * Draws the graphics layers of the items that the animator lists as disappearing, each moved to
 * that item's final offset, and then draws the node's own content over them. The node needs its
 * animator set before it is attached. Detaching resets the animator and sets its attachedNode to
 * null.
 */
package com.bellavia

import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.graphics.drawscope.translate
import androidx.compose.ui.graphics.layer.drawLayer

class DisplayingDisappearingItemsNode : NodeBase(), DrawNode {
    /**
     * This is lateinit, so it must be assigned before onAttach, draw, equals, hashCode or toString
     * run, or those calls throw UninitializedPropertyAccessException.
     */
    lateinit var animator: ItemAnimator

    override fun onAttach() {
        // Reading the property fails at once on attach if the animator was never assigned.
        animator.javaClass

    }

    override fun onDetach() {
        animator.reset()
        animator.attachedNode = null
    }

    /**
     * The layers are drawn first and drawContent last, so the node's content paints on top. The
     * cast assumes the scope is a DelegatingContentDrawScope and throws ClassCastException if it
     * is not.
     */
    override fun draw(scope: ContentDrawScope) {
        val h = animator.disappearingItems
        for (i in 0 until h.size) {
            val item = h.get(i)
            // Items that have no layer yet are skipped, not drawn.
            val layer = item.layer ?: continue
            // The shift is the final offset minus the layer's top-left. For example, a final
            // offset of (100, 40) and a top-left of (90, 30) translate the layer by (10, 10).
            val x = item.finalOffset.x.toFloat() - layer.topLeft.x.toFloat()
            val y = item.finalOffset.y.toFloat() - layer.topLeft.y.toFloat()
            scope.translate(x, y) { drawLayer(layer) }
        }
        (scope as DelegatingContentDrawScope).drawContent()
    }
    /**
     * Equality looks only at the animator, which matches hashCode.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DisplayingDisappearingItemsNode) return false
        if (animator != other.animator) return false
        return true
    }

    override fun hashCode(): Int {
        return animator.hashCode()
    }

    override fun toString(): String {
        return "DisplayingDisappearingItemsNode(animator=$animator)"
    }

}
