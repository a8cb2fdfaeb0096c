/*
 * Marks or unmarks a view as an accessibility heading.
 */
package com.evdedex.lpappointmentscheduler.utils

import android.view.View

internal fun View.markAsAccessibilityHeading(isHeading: Boolean) {
        isAccessibilityHeading = isHeading
}
