/*
 * Modifier node that measures its child without changing it, and that in semantics reports a
 * graphics layer shape when clipping is on. The shape and clip come from running block on a shared
 * layer scope that is reset and sized to the node, or from the coordinator's Y and Z when its a0
 * flag is set.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package com.bellavia

import androidx.compose.ui.node.Nodes
import androidx.compose.ui.node.requireCoordinator
import androidx.compose.ui.semantics.SemanticsPropertyReceiver as SemanticsReceiver
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.Modifier.Node as ModifierNode3
import androidx.compose.ui.node.NodeCoordinator
import androidx.compose.ui.graphics.ReusableGraphicsLayerScope as LayerScope

class ShadowGraphicsLayerNode(
    var block: LayerScope.() -> Unit,
) :
    ModifierNode3(),
    LayoutNodeModifier,
    LayerSemanticsNode {
    /**
     * False means the node is not invalidated automatically when it is updated.
     */
    override val shouldAutoInvalidate: Boolean
        get() = false

    override fun LayoutMeasureScope.measure(
        measurable: LayoutMeasurable,
        constraints: Long,
    ): LayoutMeasureResult {
        // The node takes exactly its child's size and adds no alignment lines.
        val placeable = measurable.measure(constraints)
        return layout(
            width = placeable.width,
            height = placeable.height,
            alignmentLines = EmptyMaps.EMPTY,
            placementBlock = CallbackLambda(9, placeable, this@ShadowGraphicsLayerNode),
        )
    }

    override val isVisible: Boolean
        get() = false

    override fun SemanticsReceiver.bind() {
        val nodeCoordinator: NodeCoordinator = this@ShadowGraphicsLayerNode.requireCoordinator(Nodes.Layout)

        val result = if (!nodeCoordinator.a0) {
            run {
                // Reuse the shared layer scope, resetting it when it already exists.
                val shared = ChipItem.sharedLayerScope
                // The scope is one shared object, so it is reset before reuse; otherwise values
                // set by an earlier block would carry into this run.
                if (shared == null) {
                    ChipItem.sharedLayerScope = LayerScope()
                } else {
                    shared.reset()
                }
                val rjcLayer = ChipItem.sharedLayerScope!!
                // Density and size are set before block runs so that block can read them.
                rjcLayer.density = nodeCoordinator.x.U
                rjcLayer.size = ChipItem.toLayerSize(nodeCoordinator.c_2)
                // Run the block with the current snapshot made current, then restore it.
                val snapshot = BreakIteratorUtils.currentSnapshot()
                val readObserver = snapshot?.readObserver()
                val previous = BreakIteratorUtils.makeCurrent(snapshot)
                try {
                    block(rjcLayer)
                } finally {
                    // The finally block restores the previous snapshot even if block throws.
                    BreakIteratorUtils.restoreCurrent(snapshot, previous, readObserver)
                }
                Pair(rjcLayer.shape, rjcLayer.clip)
            }
        } else {
            Pair(nodeCoordinator.Y, nodeCoordinator.Z)
        }

        // With clip off, nothing is written to semantics, so the shape matters only when the layer
        // clips.
        if (!result.second) return

        SemanticsHelper.setShape(this, result.first)
    }

    override fun toString(): String = "BlockGraphicsLayerModifier(block=" + block + ")"
}
