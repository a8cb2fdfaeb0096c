/*
 * Abstract pre-draw listener whose companion, when first loaded, uses reflection to make
 * Choreographer's private mLastFrameTimeNanos field accessible. frameFlag is the constant 0.
 */
package com.bellavia

import android.view.Choreographer
import android.view.ViewTreeObserver

abstract class ChoreographerFrameHook : ViewTreeObserver.OnPreDrawListener {
    companion object {
        @JvmField
        val frameFlag: Int = 0

        init {
            // Makes the choreographer's last frame time field accessible.
            Choreographer::class.java.getDeclaredField("mLastFrameTimeNanos").apply {
                setAccessible(true)
            }
        }
    }
}
