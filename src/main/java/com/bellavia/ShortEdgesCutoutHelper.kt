/*
 * Extends the API 29 edge-to-edge helper and sets the window's cutout mode to ALWAYS. This lets
 * content extend into display cutouts on every edge.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package com.bellavia

import android.view.Window
import android.view.WindowManager
import androidx.activity.EdgeToEdgeApi29

internal open class ShortEdgesCutoutHelper : EdgeToEdgeApi29() {
    override fun adjustLayoutInDisplayCutoutMode(window: Window) {
        window.attributes.layoutInDisplayCutoutMode =
            WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_ALWAYS
    }
}
