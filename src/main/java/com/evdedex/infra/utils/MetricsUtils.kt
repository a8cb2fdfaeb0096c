package com.evdedex.infra.utils

import android.content.Context
import android.content.res.Resources
import android.util.DisplayMetrics

object MetricsUtils {

    /**
     * This method converts pixels to dp.
     *
     * @param px pixels to be converted in float.
     * @param context context to be taken.
     * @return a float with converted value as dp.
     */
    @JvmStatic
    fun convertPixelsToDp(px: Float, context: Context): Float {
        val resources: Resources = context.resources
        val metrics: DisplayMetrics = resources.displayMetrics
        // Example: 300 px at density 2.0 gives 150 dp.
        return px / metrics.density
    }

    /**
     * This method converts pixels to sp.
     *
     * @param px pixels to be converted in float.
     * @param context context to be taken.
     * @return a float with converted value as sp.
     */
    @JvmStatic
    fun convertPixelsToSp(px: Float, context: Context): Float {
        val resources: Resources = context.resources
        val metrics: DisplayMetrics = resources.displayMetrics
        // scaledDensity includes the user's font scale, so the result is in sp rather than dp.
        return px / metrics.scaledDensity
    }
}
