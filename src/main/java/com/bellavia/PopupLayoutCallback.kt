/*
 * Dispatches popup layout updates through one callback, with branch choosing the handler: 0 passes
 * a value from the layout coordinates to the layout, 1 stores the new content size before a
 * follow-up call, and any other value runs an update function on the layout's handler thread.
 */
package com.bellavia

import android.os.Looper
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.window.PopupLayout
import kotlin.jvm.internal.Lambda
import androidx.compose.ui.unit.IntSize as PackedIntSize

// Callback shared by the popup layout; branch selects which update it performs.
class PopupLayoutCallback(val layout: PopupLayout, val branch: Int) : Lambda<Unit>(1), (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (branch) {
            0 -> {
                val coordinates = value as LayoutCoordinates
                val copyFrom = coordinates.P()!!
                layout.m(copyFrom)
            }
            1 -> {
                val size = value as PackedIntSize
                layout.popupContentSize = size
                layout.n()
            }
            else -> {
                val updateParentLayout = value as () -> Unit
                // Run directly on the view's own thread, otherwise post it there.
                if (layout.getHandler()?.getLooper() === Looper.myLooper()) {
                    updateParentLayout.invoke()
                } else {
                    val handler = layout.getHandler()
                    handler?.post(RunnableAdapter(7, updateParentLayout))
                }
            }
        }
    }
}
