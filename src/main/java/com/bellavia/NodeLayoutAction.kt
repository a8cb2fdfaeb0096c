/*
 * A no-argument action that places a measurable. When invoked it reads measurable.nodeKind() and
 * passes that with the captured node to BindingAdapters2.nextNode. It then hands the returned
 * value to coordinator.l1 with the other captured values.
 */
package com.bellavia

import androidx.compose.ui.Modifier.Node as ModifierNode3
import androidx.compose.ui.node.NodeCoordinator
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

class NodeLayoutAction(
    private val coordinator: NodeCoordinator,
    private val constraints: ModifierNode3,
    private val measurable: Measurable,
    private val position: Long,
    private val layerBlock: LayerBlock,
    private val zIndex: Int,
    private val clipped: Boolean,
    private val alpha: Float
) : Lambda<Unit>(0), Function0<Unit> {

    override fun invoke() {
        val measured = measurable.nodeKind()
        val snappedConstraints = BindingAdapters2.nextNode(constraints, measured)
        // The last argument to l1 is always false.
        coordinator.l1(snappedConstraints, measurable, position, layerBlock, zIndex, clipped, alpha, false)
    }
}
