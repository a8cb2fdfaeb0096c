/*
 * Gets window bounds and density from WindowManager and also acts as its own DensityHelper.
 * computeCurrentWindowMetrics works from any Context and uses the application context's
 * WindowManager when the context is not a UI context. fetchCurrentWindowMetricsAsync takes its
 * bounds from BoundsCalculator for an Activity and its density from the helper passed in.
 */
package com.bellavia

import android.app.Activity
import android.content.Context
import android.graphics.Rect
import android.view.WindowManager

class WindowMetricsHelper : DensityHelper, WindowMetricsSource {

    override fun computeCurrentWindowMetrics(context: Context, densityHelper: DensityHelper): WindowMetricsData {
        val wm = if (context.isUiContext()) {
            context.getSystemService(WindowManager::class.java)
        } else {
            context.getApplicationContext().getSystemService(WindowManager::class.java)
        }
        val bounds: Rect = wm.currentWindowMetrics.getBounds()
        // currentWindowMetrics is read a second time here, so the bounds and density come from two
        // separate reads.
        val density = wm.currentWindowMetrics.getDensity()
        return WindowMetricsData(bounds, density)
    }

    override fun fetchCurrentWindowMetricsAsync(activity: Activity, densityHelper: DensityHelper): WindowMetricsData {
        // Bounds for an activity come from BoundsCalculator, not from WindowManager as in the
        // method above.
        val rect: Rect = BoundsCalculator.getInstance().computeCurrentBounds(activity)
        return WindowMetricsData(
            WindowBounds(rect),
            densityHelper.getDefaultDensity(activity)
        )
    }

    override fun getDefaultDensity(context: Context): Float {
        // Unlike computeCurrentWindowMetrics, this skips the UI-context check and asks the given
        // context for WindowManager directly.
        return context.getSystemService(WindowManager::class.java).currentWindowMetrics.getDensity()
    }

    /**
     * The class declares no fields, so PRIMARY and SECONDARY give the same results.
     */
    companion object {
        @JvmField
        val PRIMARY = WindowMetricsHelper()

        @JvmField
        val SECONDARY = WindowMetricsHelper()
    }
}
