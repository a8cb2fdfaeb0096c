/*
 * Runs one of three steps, chosen by index, against the same layout delegate. Index 0 places
 * children and tracks the order they were placed in. Index 1 places the value W0() returns inside
 * a placement scope. Any other index measures that value. As a no-argument function, the step can
 * be stored and invoked later.
 */
package com.bellavia

import androidx.compose.ui.node.LayoutNode
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

class LayoutNodeAction(
    val layoutDelegate: androidx.compose.ui.node.h,
    val index: Int
) : Lambda<Unit>(0), Function0<Unit> {

    override fun invoke() {
        when (this.index) {
            0 -> {
                val layoutDelegate = this.layoutDelegate.f

                // Each child's h takes its previous i and i is set to Int.MAX_VALUE, so after
                // placeChildren runs, the loop further down can tell which children still hold
                // Int.MAX_VALUE.
                layoutDelegate.h = 0
                val children = layoutDelegate.a_2.v()
                val childArray = children.content
                val childCount = children.size
                for (i in 0 until childCount) {
                    // The !! requires every child to have a non-null q; a child without one throws
                    // NullPointerException.
                    val layoutPassDelegate = (childArray[i] as LayoutNode).c0.q!!
                    layoutPassDelegate.h = layoutPassDelegate.i;
                    layoutPassDelegate.i = Int.MAX_VALUE;
                    // InLayoutBlock is cleared to NotUsed before placement; other values are kept
                    // as they are.
                    if (layoutPassDelegate.j == LayoutNode.b.InLayoutBlock) {
                        layoutPassDelegate.j = LayoutNode.b.NotUsed
                    }
                }

                val relayoutChildren = layoutDelegate.a_2.v()
                val relayoutArray = relayoutChildren.content
                val relayoutCount = relayoutChildren.size
                for (i in 0 until relayoutCount) {
                    val childDelegate = (relayoutArray[i] as LayoutNode).c0.q!!
                    // pendingRelayout is cleared for all children before placement and copied into
                    // pendingLayoutChange after it, so pendingLayoutChange ends up holding what
                    // placement set.
                    childDelegate.H.pendingRelayout = false
                }

                // When l0 is present, its k flag is copied to each child's W0() result before
                // placement and reset to false after it; children whose W0() is null are skipped.
                val lookaheadDelegate = this.layoutDelegate.z().l0
                if (lookaheadDelegate != null) {
                    val lookaheadFlag = lookaheadDelegate.k
                    val childList = layoutDelegate.a_2.m() as VectorList
                    val childListSize = (childList.vector as ObjectVector).size
                    for (i in 0 until childListSize) {
                        val childLookahead = (childList.get(i) as LayoutNode).`getOuterCoordinator$ui`().W0()
                        childLookahead?.k = lookaheadFlag
                    }
                }

                // Unlike the null check above, this !! throws if l0 is null, so step 0 needs l0 to
                // be set.
                val requiredLookahead = this.layoutDelegate.z().l0!!
                requiredLookahead.measureResult().placeChildren()

                if (this.layoutDelegate.z().l0 != null) {
                    val resetList = layoutDelegate.a_2.m() as VectorList
                    val resetListSize = (resetList.vector as ObjectVector).size
                    for (i in 0 until resetListSize) {
                        val childLookahead = (resetList.get(i) as LayoutNode).`getOuterCoordinator$ui`().W0()
                        childLookahead?.k = false
                    }
                }

                val placedChildren = layoutDelegate.a_2.v()
                val placedArray = placedChildren.content
                val placedCount = placedChildren.size
                for (i in 0 until placedCount) {
                    val childDelegate = (placedArray[i] as LayoutNode).c0.q!!
                    val previousOrder = childDelegate.h
                    val currentOrder = childDelegate.i
                    // Example: a child whose order went from 2 to Int.MAX_VALUE gets o0(true); a
                    // child that stayed at 2, or stayed at Int.MAX_VALUE, is left alone.
                    if (previousOrder != currentOrder && currentOrder == Int.MAX_VALUE) {
                        childDelegate.o0(true)
                    }
                }

                val updatedChildren = layoutDelegate.a_2.v()
                val updatedArray = updatedChildren.content
                val updatedCount = updatedChildren.size
                for (j in 0 until updatedCount) {
                    val childDelegate = (updatedArray[j] as LayoutNode).c0.q!!
                    val lineState = childDelegate.H
                    lineState.pendingLayoutChange = lineState.pendingRelayout
                }

                return
            }

            1 -> {
                val layoutDelegate = this.layoutDelegate.f

                // When the node is a measurement root or c is true, the scope comes from C itself;
                // otherwise it comes from the result of C's W0(). If either gives null, the
                // owner's placementScope is used.
                val isMeasurementRoot = LifecycleScopes.isMeasurementRoot(layoutDelegate.a_2)
                val parentScope = if (!isMeasurementRoot && !layoutDelegate.c) {
                    val coordinator = layoutDelegate.a().C
                    coordinator?.W0()?.r
                } else {
                    val coordinator = layoutDelegate.a().C
                    coordinator?.r
                }
                val placementScope = parentScope ?: LayoutNodeOwners.requireOwner(layoutDelegate.a_2).placementScope

                // Throws if W0() returns null, so step 1 needs it to be present.
                val lookahead = layoutDelegate.a().W0()!!
                NodePlacementScope.place(placementScope, lookahead, this.layoutDelegate.x)
                return
            }

            else -> {
                // Any index other than 0 or 1, including negatives, lands here and also needs W0()
                // to be non-null.
                val lookahead = this.layoutDelegate.f.a().W0()!!
                lookahead.measure(this.layoutDelegate.T)
                return
            }
        }
    }
}
