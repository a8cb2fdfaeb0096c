/*
 * Holds a gesture target's enabled flag, bounds and callbacks behind the GestureStateOwner
 * interface, with each setter writing straight into its field. Callbacks passed to setOnStart and
 * setOnEnd are stored in Lambda-typed fields, so GestureCallback must be a Lambda subtype for the
 * code to compile.
 */
package com.bellavia

import androidx.compose.ui.geometry.Rect
import kotlin.jvm.internal.Lambda

internal class GestureState : GestureStateOwner {
    @JvmField
    var enabled = false
    var downHandler: GestureHandler? = null
        private set
    var moveHandler: GestureHandler? = null
        private set
    var upHandler: GestureHandler? = null
        private set
    var cancelHandler: GestureHandler? = null
        private set
    var longPressHandler: GestureHandler? = null
        private set
    var doubleTapHandler: GestureHandler? = null
        private set
    var flingHandler: GestureHandler? = null
        private set
    var dragHandler: GestureHandler? = null
        private set
    var onStart: Lambda<*>? = null
        private set
    var onEnd: Lambda<*>? = null
        private set
    @JvmField
    var bounds: Rect? = null

    override fun setBounds(bounds: Rect) {
        this.bounds = bounds
    }

    override fun setEnabled(enabled: Boolean) {
        this.enabled = enabled
    }

    override fun isEnabled(): Boolean {
        return enabled
    }

    override fun setOnEnd(onEnd: GestureCallback) {
        this.onEnd = onEnd
    }

    override fun setOnStart(onStart: GestureCallback) {
        this.onStart = onStart
    }
}
