/*
 * On invoke, stores false and the pixel width and height on layoutNode.H0(), then passes that
 * object to the state's callback, if any.
 */
package com.bellavia

import androidx.compose.ui.node.f

class NodeStateUpdater(
    val layoutNode: f,
    val pixelWidth: Long,
    val pixelHeight: Long,
    val layoutNodeLayoutDelegate: LayoutNodeHolder,
) : () -> Unit {
    override fun invoke() {
        layoutNode.H0().a = false
        layoutNode.H0().b = pixelWidth
        layoutNode.H0().c_2 = pixelHeight
        layoutNodeLayoutDelegate.state.callback()?.invoke(layoutNode.H0())
    }
}
