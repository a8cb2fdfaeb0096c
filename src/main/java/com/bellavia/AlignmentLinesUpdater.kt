/*
 * Feeds a layout node's alignment lines into an AlignmentLinesState. A dirty root marks the node
 * dirty first. Each entry of the root's line map is propagated against the node's coordinator. The
 * code then follows C upward, propagating every coordinator's lines, until it reaches the owner's
 * coordinator.
 */
package com.bellavia

import androidx.compose.ui.node.NodeCoordinator
import kotlin.jvm.internal.Lambda

class AlignmentLinesUpdater(val alignmentLines: AlignmentLinesState) :
    Lambda<Unit>(1),
    (LayoutNode3) -> Unit {
    override fun invoke(node: LayoutNode3) {
        // Nodes at depth Int.MAX_VALUE are skipped before any marking or propagation.
        if (node.getDepth() == Int.MAX_VALUE) return
        if (node.getRoot().dirty) {
            node.markDirty()
        }

        val parentAlignmentLinesMap = node.getRoot().alignmentLineMap
        parentAlignmentLinesMap.entries.forEach { entry ->
            alignmentLines.propagateAlignmentLine(
                entry.key,
                entry.value,
                node.getNodeSemantics()
            )
        }

        // Walk up the coordinator chain to the owner's coordinator, propagating each one's lines.
        var coordinator: NodeCoordinator = node.getNodeSemantics().C!!
        // The owner's coordinator must lie on this chain; if C runs out first, !! throws
        // NullPointerException.
        while (coordinator != (alignmentLines.owner as LayoutNode3).getNodeSemantics()) {
            for (line in alignmentLines.alignmentLinesOf(coordinator).keys) {
                alignmentLines.propagateAlignmentLine(
                    line,
                    alignmentLines.alignmentPositionOf(coordinator, line),
                    coordinator
                )
            }
            coordinator = coordinator.C!!
        }
    }
}
