/*
 * Runs one of three layout steps, picked by type. Step 0 makes several passes over the child list
 * from a_2. It snapshots and resets values for each child, sets a flag on each outer coordinator
 * around one call chain, and then handles children whose stored h no longer matches t(). Step 1
 * hands W to N on f.a(). Every other type places f.a() through a placement scope, with or without
 * the node's graphics layer.
 */
package com.bellavia

import androidx.compose.ui.node.LayoutNode
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

/**
 * type is fixed when the object is built. Any value other than 0 or 1 takes the placement branch.
 */
class LayoutPassLambda(val layoutNode: androidx.compose.ui.node.l, val type: Int) : Lambda<Any?>(0), Function0<Any?> {
    /**
     * The result is always Unit, whichever branch runs.
     */
    override fun invoke(): Any? {
        when (type) {
            0 -> {
                val layoutDelegateField = layoutNode.f
                layoutDelegateField.i = 0
                val tu = layoutDelegateField.a_2.v()

                // Remember each child's previous place order and mark it as not placed yet
                val outerCoordinatorUi = tu.content
                val outerSize = tu.size

                for (outerIndex in 0 until outerSize) {
                    val measurer: androidx.compose.ui.node.l = (outerCoordinatorUi[outerIndex] as LayoutNode).c0.p
                    // The old i is saved into h before it is reset, because the loop further down
                    // compares h with t() to find children whose value changed.
                    measurer.h = measurer.i
                    // Int.MAX_VALUE is the same value that the loop further down compares t()
                    // against to pick out children that got no new value.
                    measurer.i = Int.MAX_VALUE
                    measurer.M = false
                    // Only InLayoutBlock is changed to NotUsed. Every other usage is left as it
                    // is.
                    if (measurer.r == LayoutNode.UsageByParent.InLayoutBlock) {
                        measurer.r = LayoutNode.UsageByParent.NotUsed
                    }

                }

                val rootNode = layoutDelegateField.a_2
                val children = rootNode.v()
                // usedDuringLayout is cleared for every child before the call chain runs, so the
                // value copied into previousUsedDuringLayout at the end reflects only this pass.
                for (index in 0 until children.size) {
                    (children.content[index] as LayoutNode).c0.p.S.usedDuringLayout = false
                }
                // When z().k is true, k is set on each child's outer coordinator just for the
                // duration of the call below. The matching loop after the call clears it again.
                if (layoutNode.z().k) {
                    val child = rootNode.m() as VectorList
                    val count = child.vector.size
                    for (index in 0 until count) {
                        (child.get(index) as LayoutNode).`getOuterCoordinator$ui`().k = true
                    }
                }
                // This call has to stay between the two flag loops and after the resets above,
                // because the later loops read what it leaves behind.
                layoutNode.z().C0().a()
                if (layoutNode.z().k) {
                    val child = rootNode.m() as VectorList
                    val count = child.vector.size
                    for (index in 0 until count) {
                        (child.get(index) as LayoutNode).`getOuterCoordinator$ui`().k = false
                    }
                }

                // Children whose place order changed invalidate the z-order; unplaced ones are marked as such
                val placedChildren = rootNode.v()
                for (index in 0 until placedChildren.size) {
                    val node = placedChildren.content[index] as LayoutNode
                    val coordinator = node.c0
                    val lastKnownSize = coordinator.p.h
                    // J() and y() are called on rootNode once for each child whose saved h differs
                    // from t(). With three changed children, each is called three times.
                    if (lastKnownSize != node.t()) {
                        rootNode.J()
                        rootNode.y()
                        // When t() still equals Int.MAX_VALUE, the child is handled as one that
                        // got no new value.
                        if (node.t() == Int.MAX_VALUE) {
                            // o0(false) runs only when c is set or LifecycleScopes.usesLookahead
                            // reports true for the node. q0() below runs in either case.
                            if (coordinator.c || LifecycleScopes.usesLookahead(node)) {
                                val lookaheadCspDelegateField = coordinator.q
                                lookaheadCspDelegateField.o0(false)
                            }
                            val p = coordinator.p
                            p.q0()
                        }
                    }
                }

                // This runs last, so previousUsedDuringLayout holds the usedDuringLayout values
                // produced by this pass.
                val laidOutChildren = rootNode.v()
                for (index in 0 until laidOutChildren.size) {
                    val alignmentLines: AlignmentLinesState = (laidOutChildren.content[index] as LayoutNode).c0.p.S
                    alignmentLines.previousUsedDuringLayout = alignmentLines.usedDuringLayout
                }
            }

            1 -> {
                layoutNode.f.a().N(layoutNode.W)
            }
            else -> {
                val layoutDelegateField = layoutNode.f
                // If C is null, or its r is null, the placement scope comes from the owner of a_2
                // through LayoutScopeKt.requireOwner.
                val parentLayoutCoordinator = layoutDelegateField.a().C
                // Falls back to the owner's placement scope when none is available
                val placementScope: LayoutPlacementScope =
                    parentLayoutCoordinator?.r ?: LayoutScopeKt.requireOwner(layoutDelegateField.a_2).placementScope
                val graphicsLayer = layoutNode.b0
                // The two branches differ only in the last argument to e0, which is null here and
                // graphicsLayer in the other branch.
                if (graphicsLayer == null) {
                    val coordinator = layoutDelegateField.a()
                    val placementRelativeOffset = layoutNode.c0
                    val zIndex = layoutNode.d0

                    placementScope.javaClass
                    LayoutPlacementScope.prepareToPlace(placementScope, coordinator)
                    // The position is c0 plus the coordinator's e, added by OffsetMath.addOffsets.
                    // d0 is passed as the second argument.
                    coordinator.e0(OffsetMath.addOffsets(placementRelativeOffset, coordinator.e), zIndex, null)
                } else {
                    val coordinator = layoutDelegateField.a()
                    val placementRelativeOffset = layoutNode.c0
                    val zIndex = layoutNode.d0

                    placementScope.javaClass
                    LayoutPlacementScope.prepareToPlace(placementScope, coordinator)
                    coordinator.e0(OffsetMath.addOffsets(placementRelativeOffset, coordinator.e), zIndex, graphicsLayer)
                }
            }
        }

        return Unit
    }
}
