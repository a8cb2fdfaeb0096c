/*
 * Holds one back-gesture sample (touch point, progress, swipe edge and frame time) as plain
 * fields. It can be built from the platform BackEvent or from a NavigationEventInfo, so callers
 * read the same shape either way.
 */
package com.bellavia

import android.os.Build
import android.window.BackEvent

class BackEventCompat(
    @JvmField val touchX: Float,
    @JvmField val touchY: Float,
    @JvmField val progress: Float,
    @JvmField val swipeEdge: Int,
    @JvmField val frameTimeMillis: Long
) {

    constructor(backEvent: BackEvent) : this(
        backEvent.touchX,
        backEvent.touchY,
        backEvent.progress,
        backEvent.swipeEdge,
        if (Build.VERSION.SDK_INT >= 36) backEvent.frameTimeMillis else 0L
    )

    constructor(navigationEvent: NavigationEventInfo) : this(
        navigationEvent.touchX,
        navigationEvent.touchY,
        navigationEvent.progress,
        navigationEvent.swipeEdge,
        navigationEvent.frameTimeMillis
    )

    override fun toString(): String {
        return "BackEventCompat(touchX=" + this.touchX + ", touchY=" + this.touchY + ", progress=" + this.progress + ", swipeEdge=" + this.swipeEdge + ", frameTimeMillis=" + this.frameTimeMillis + ')'
    }
}
