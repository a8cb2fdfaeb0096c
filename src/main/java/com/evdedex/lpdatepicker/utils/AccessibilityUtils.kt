/*
 * Accessibility helpers for date cells: a full-date formatter for the given locale, a mapping from
 * a cell's range state to its selected, enabled and accessibility flags, and a heading flag for
 * views.
 */
package com.evdedex.lpdatepicker.utils

import android.view.View
import com.evdedex.lpdatepicker.calendar.views.LPCustomDateView
import com.evdedex.lpdatepicker.calendar.views.LPIDateView
import java.text.SimpleDateFormat
import java.util.Locale

internal fun createDayFormatter(locale: Locale) =
    SimpleDateFormat("EEEE MMM d, yyyy", locale)

internal fun LPCustomDateView.applyDateState(state: LPIDateView.DateState) {
    when (state) {
        LPIDateView.DateState.START -> isSelected = true
        LPIDateView.DateState.START_END_SAME -> isSelected = true
        LPIDateView.DateState.END -> isSelected = true
        LPIDateView.DateState.MIDDLE -> isSelected = true
        LPIDateView.DateState.SELECTABLE -> isSelected = false
        // Only enabled is cleared here; isSelected keeps whatever value the view already had.
        LPIDateView.DateState.DISABLE -> isEnabled = false
        LPIDateView.DateState.HIDDEN -> {
            isSelected = false
            isEnabled = false
            // Hidden cells are also removed from the accessibility tree, so screen readers skip
            // them.
            importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_NO
        }
    }
}

internal fun View.markAsAccessibilityHeading(isHeading: Boolean) {
    isAccessibilityHeading = isHeading
}
