/*
 * Sets a view's Android pointer icon from a Compose pointer icon: an AndroidPointerIcon supplies
 * its own type, any other spec uses type 1000, and the view is updated only when the icon differs.
 */
package com.bellavia

import android.view.PointerIcon
import android.view.View
import androidx.compose.ui.input.pointer.PointerIcon as PointerIconSpec
import com.bellavia.AndroidPointerIcon

object PointerIconManager {
  public fun applyPointerIcon(view: View, pointerType: PointerIconSpec) {
    val context = view.context
    val pointerIcon =
        when (pointerType) {
          is AndroidPointerIcon -> {
            PointerIcon.getSystemIcon(context, pointerType.type)
          }
          else -> {
            PointerIcon.getSystemIcon(context, 1000)
          }
        }
    if (view.pointerIcon != pointerIcon) {
      view.pointerIcon = pointerIcon
    }
  }
}
