/*
 * Handles a focus request event for an interop view hosted in a Compose node. For kind 0, when the
 * view lacks focus, it computes the bounds of the element Compose currently focuses in the view's
 * coordinates. It then asks the view to take focus from the given direction and cancels the event
 * if the view refuses. Other kinds only look up the interop view.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
package com.bellavia

import androidx.compose.ui.node.requireOwner
import android.graphics.Rect

class GestureCallback(val owner: EmptyModifierNode, val kind: Int) : Function1<Listener3, Unit> {

    override fun invoke(value: Listener3) {
        when (kind) {
            0 -> {
                val interopView = Errors.getInteropView(owner)
                // Everything is skipped when the view or a descendant already holds focus, so the
                // event is left uncancelled.
                if (!interopView.isFocused() && !interopView.hasFocus()) {
                    val focusOwner = owner.requireOwner().focusOwner
                    val viewOf = CoreQualifiers.getViewOf(owner)
                    val direction = FocusInterop.toAndroidDirection(value.direction)
                    val ownerLocation = IntArray(2)
                    viewOf.getLocationOnScreen(ownerLocation)
                    val interopLocation = IntArray(2)
                    interopView.getLocationOnScreen(interopLocation)
                    val focused = dn1.M((focusOwner as DefaultFocusOwner).focusRoot)
                    val focusedBounds = if (focused != null) dn1.N(focused) else null
                    // Translate the focused bounds into the interop view's coordinate space.
                    val rect: Rect?
                    if (focusedBounds != null) {
                        // Both locations are screen coordinates, so adding the owner's offset and
                        // subtracting the view's offset shifts the rect. For example, left 10 with
                        // the owner at x 0 and the view at x 100 gives -90.
                        rect = Rect(
                            focusedBounds.left.toInt() + ownerLocation[0] - interopLocation[0],
                            focusedBounds.top.toInt() + ownerLocation[1] - interopLocation[1],
                            focusedBounds.right.toInt() + ownerLocation[0] - interopLocation[0],
                            focusedBounds.bottom.toInt() + ownerLocation[1] - interopLocation[1]
                        )
                    } else {
                        rect = null
                    }

                    if (!FocusInterop.requestInteropFocus(interopView, direction, rect)) {
                        value.canceled = true
                    }
                }
            }
            else -> Errors.getInteropView(owner)
        }
    }
}
