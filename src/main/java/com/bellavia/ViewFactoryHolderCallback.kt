/*
 * Acts on one ViewFactoryHolder, with kind picking one of three jobs and deciding whether p0 is
 * cast to an Owner, a Function1 or a MotionEvent.
 */
package com.bellavia

import android.view.MotionEvent
import androidx.compose.ui.node.Owner
import androidx.compose.ui.platform.AndroidComposeView
import androidx.compose.ui.viewinterop.ViewFactoryHolder
import kotlin.jvm.internal.Lambda

/**
 * [kind] 0 detaches the holder from its owner, 1 stores a callback on the holder,
 * anything else forwards motion events to the holder.
 */
class ViewFactoryHolderCallback(
    val holder: ViewFactoryHolder,
    val kind: Int
) : Lambda<Any?>(1), Function1<Any?, Any?> {
    override fun invoke(p0: Any?): Any? {
        when (kind) {
            0 -> {
                val owner = p0 as Owner
                // Only an AndroidComposeView owner has handler maps to clean up; for any other
                // owner only the child views are removed.
                val androidViewHolder = owner as? AndroidComposeView
                if (androidViewHolder != null) {
                    androidViewHolder.androidViewsHandler.removeViewInLayout(holder)
                    val layoutNodeHandler = androidViewHolder.androidViewsHandler.layoutNodeToHolder
                    // The holder-to-node entry is removed first because the layout node it returns
                    // is the key for removing the reverse entry.
                    val layoutNode = androidViewHolder.androidViewsHandler.holderToLayoutNode.remove(holder)
                    layoutNodeHandler.remove(layoutNode)
                    holder.importantForAccessibility = 0
                }
                holder.removeAllViewsInLayout()
                return Unit
            }
            1 -> {
                val function = p0 as Function1<*, *>
                holder.C = function
                return Unit
            }
            else -> {
                val event = p0 as MotionEvent
                val handled = when (event.actionMasked) {
                    // Masked actions 0 to 6 are the MotionEvent touch actions DOWN, UP, MOVE,
                    // CANCEL, OUTSIDE, POINTER_DOWN and POINTER_UP, and they go to
                    // dispatchTouchEvent. Others, such as hover or scroll, go to
                    // dispatchGenericMotionEvent, and the Boolean result is returned.
                    0, 1, 2, 3, 4, 5, 6 -> {
                        holder.dispatchTouchEvent(event)
                    }

                    else -> {
                        holder.dispatchGenericMotionEvent(event)
                    }
                }
                return handled
            }
        }
    }
}
