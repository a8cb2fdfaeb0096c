package com.bellavia

import android.view.Window
import android.view.WindowManager

open class CutoutWindowHelper : WindowHelper() {
    /**
     * Allows the window to display content inside the cutout area (notch)
     * on the short edges of the screen.
     */

    open fun applyShortEdgeCutout(window: Window) {

        // Short-edge mode lets content extend into the cutout on the short edges in both portrait
        // and landscape.
        window.attributes.layoutInDisplayCutoutMode =

            WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
    }
}
