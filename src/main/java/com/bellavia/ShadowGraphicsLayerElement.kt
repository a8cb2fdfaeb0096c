/*
 * Describes a shadow as a Compose modifier element that builds a ShadowGraphicsLayerNode. The
 * node's layer block is a DispatchLambda4 made from this element. When Compose brings a changed
 * element, update swaps in a fresh block and, for an attached node, hands it to the wrapped
 * coordinator so the drawn layer follows. Equality and hashing cover all five properties, so
 * update runs only when one of them differs.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
package com.bellavia

import androidx.compose.ui.node.Nodes
import androidx.compose.ui.node.requireCoordinator
import androidx.compose.ui.graphics.Color as ColorTokens3
import androidx.compose.ui.node.NodeCoordinator
import androidx.compose.ui.node.ModifierNodeElement

class ShadowGraphicsLayerElement(val elevation: Dp, val shape: Shape, val clip: Boolean, val ambientColor: ColorTokens3, val spotColor: ColorTokens3) : ModifierNodeElement<ShadowGraphicsLayerNode>() {
    override fun create(): ShadowGraphicsLayerNode {
        return ShadowGraphicsLayerNode(DispatchLambda4(this, 18))
    }

    override fun equals(other: Any?): Boolean {
        if(this === other) {
            return true
        }
        if(other !is ShadowGraphicsLayerElement) {
            return false
        }
        if(elevation != other.elevation || shape != other.shape || clip != other.clip) {
            return false
        }
        if(ambientColor != other.ambientColor || spotColor != other.spotColor) {
            return false
        }
        return true
    }
    override fun update(node: ShadowGraphicsLayerNode) {
        val layerBlock = DispatchLambda4(this, 18)
        node.block = layerBlock
        // Only an attached node has its coordinator looked up; a detached one just keeps the new
        // block in node.block.
        if(node.layoutState.isAttached) {
            val coordinator: NodeCoordinator? = node.requireCoordinator(Nodes.Layout).wrapped
            if(coordinator != null) {
                // The true argument asks the coordinator to apply the new block even though one is
                // already set; with no wrapped coordinator nothing is pushed.
                coordinator.updateLayerBlock(true, layerBlock)
            }
        }
    }
    override fun hashCode(): Int {
        val iElevation = elevation.hashCode()
        val iShape = shape.hashCode()
        val iClip = clip.hashCode()
        val iAmbientColor = ambientColor.hashCode()
        // Uses the usual 31-multiplier fold in declaration order, with spotColor added last
        // without a multiplier.
        return spotColor.hashCode() + (((((iElevation * 31) + iShape) * 31 + iClip) * 31 + iAmbientColor) * 31)
    }
    override fun toString(): String {
        val sbString = StringBuilder()
        sbString.append("ShadowGraphicsLayerElement(elevation=")
        sbString.append(elevation.toString())
        sbString.append(", shape=")
        sbString.append(shape)
        sbString.append(", clip=")
        sbString.append(clip)
        sbString.append(", ambientColor=")
        sbString.append(ambientColor.toString())
        sbString.append(", spotColor=")
        sbString.append(spotColor.toString())
        sbString.append(')')
        return sbString.toString()
    }
}
