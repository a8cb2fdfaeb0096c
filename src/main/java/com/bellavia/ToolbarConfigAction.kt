/*
 * A zero-argument action that sends a toolbar setting through the owner's navController, chosen by
 * kind. Kinds 0, 2 and 4 navigate without animation, and kinds 1, 3 and 5 animate. Kinds 0 and 1
 * set the default toolbar, 2 and 3 the up toolbar, and 4 and 5 send a close event. Any other kind,
 * negatives included, sends NONE without animation.
 */
package com.bellavia

import com.bellavia.ordering.enums.ToolbarType
import com.bellavia.BaseViewModel

class ToolbarConfigAction(val owner: BaseViewModel, val kind: Int) : () -> Unit {
    override operator fun invoke() {
        when (kind) {
            // For example, kind 3 yields the UP toolbar with animation.
            0 -> owner.navController.navigate(
                ToolbarStateEvent(
                    toolbarType = ToolbarType.DEFAULT,
                    shouldAnimate = false
                )
            )
            1 -> owner.navController.navigate(
                ToolbarStateEvent(
                    toolbarType = ToolbarType.DEFAULT,
                    shouldAnimate = true
                )
            )
            2 -> owner.navController.navigate(
                ToolbarStateEvent(
                    toolbarType = ToolbarType.UP,
                    shouldAnimate = false
                )
            )
            3 -> owner.navController.navigate(
                ToolbarStateEvent(
                    toolbarType = ToolbarType.UP,
                    shouldAnimate = true
                )
            )
            // The close kinds send ToolbarCloseEvent, while every other kind sends
            // ToolbarStateEvent.
            4 -> owner.navController.navigate(
                ToolbarCloseEvent(
                    toolbarType = ToolbarType.CLOSE,
                    shouldAnimate = false
                )
            )
            5 -> owner.navController.navigate(
                ToolbarCloseEvent(
                    toolbarType = ToolbarType.CLOSE,
                    shouldAnimate = true
                )
            )
            else -> owner.navController.navigate(
                ToolbarStateEvent(
                    toolbarType = ToolbarType.NONE,
                    shouldAnimate = false
                )
            )
        }
    }
}
