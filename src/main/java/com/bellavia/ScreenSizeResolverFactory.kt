/*
 * Yields a square size from the display, taking the longer screen side for both dimensions, so a
 * 1080×2400 pixel display gives 2400 by 2400. Two factories are equal when they hold equal
 * contexts.
 */
package com.bellavia

import android.content.Context

class ScreenSizeResolverFactory(
    private val context: Context
) : fyd {
    override fun d(request: BitmapSuspendContinuation): Any {
        val metrics = context.resources.displayMetrics
        val size = PixelDimension(maxOf(metrics.widthPixels, metrics.heightPixels))
        return sxd(size, size)
    }

    override fun equals(other: Any?): Boolean {
        return this === other ||
            (other is ScreenSizeResolverFactory && this.context == other.context)
    }

    override fun hashCode(): Int {
        return context.hashCode()
    }
}
