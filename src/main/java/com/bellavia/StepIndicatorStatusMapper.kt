package com.bellavia

import android.view.View

/**
 * Maps a step indicator's "shown" flag of the points-request form to the indicator view's
 * visibility.
 */
object StepIndicatorStatusMapper {
    fun map(shown: Boolean): Int = if (shown) View.VISIBLE else View.GONE
}
