/*
 * Captures every argument of a hit-test step so it can run later as a no-argument function. When
 * invoked, it turns the search type into a node kind, asks NodeSearch for the next node of that
 * kind starting from the stored modifier node, and passes that node with the other stored values
 * to the coordinator's l1.
 */
package com.bellavia

import androidx.compose.ui.Modifier.Node as ModifierNode3
import androidx.compose.ui.node.NodeCoordinator

class CoordinatorInvoker(
    val coordinator: NodeCoordinator,
    val octoEraseType: ModifierNode3,
    val searchType: HitTestKind,
    val queue: Long,
    val hitTestSource: HitResultList,
    val hitTestDepth: Int,
    val isTouchEvent: Boolean,
    val distance: Float,
    val isExpanded: Boolean
) : () -> Unit {
    override fun invoke() {
        val kind = searchType.nodeKind()
        val node = NodeSearch.next(octoEraseType, kind)
        coordinator.l1(
            node,
            searchType,
            queue,
            hitTestSource,
            hitTestDepth,
            isTouchEvent,
            distance,
            isExpanded
        )
    }
}
