/*
 * Keeps the month and year spinners in step with the page the calendar shows. On each page change
 * it copies the new date into current, which this listener updates in place. Only when the year
 * changes does it rebuild the month list from min, max and current. It then selects the current
 * month name and year in the spinners. If either adapter is not an ArrayAdapter, only current is
 * updated.
 */
package com.evdedex.lpdatepicker.callbacks

import android.widget.ArrayAdapter
import com.evdedex.lpdatepicker.databinding.FragmentDatePickerBinding
import com.evdedex.lpdatepicker.utils.getMonthRange
import com.evdedex.lpdatepicker.utils.getMonthText
import java.util.Calendar

/**
 * Notify when current calendar changed
 *
 * @param current - reference to current calendar object
 * @param min - the minimum date allowed
 * @param max - the maximum date allowed
 * @param binding - date picker fragment binding
 *
 */
class LPICalendarPageChangedListener(
    private val current: Calendar,
    private val min: Calendar,
    private val max: Calendar,
    private val binding: FragmentDatePickerBinding
) : com.evdedex.lpdatepicker.calendar.views.LPICalendarPageChangedListener {

    /**
     * Reads items by position from 0 to count - 1 and drops nulls.
     */
    private fun <T> ArrayAdapter<T>.getItems(): List<T> =
        (0 until count).mapNotNull { getItem(it) }

    /**
     * Replaces every item, then notifies the spinner so it redraws.
     */
    private fun <T> ArrayAdapter<T>.setItems(value: List<T>) {
        clear()
        addAll(value)
        notifyDataSetChanged()
    }

    override fun onCalendarChanged(calendar: Calendar) {
        binding.run {
            val context = root.context
            // This must be computed before current is overwritten on the next line; afterwards the
            // comparison would always be false.
            val yearChanged = calendar.get(Calendar.YEAR) != current.get(Calendar.YEAR)
            current.time = calendar.time

            // Update spinner
            val spinnerMonthAdapter = spMonth.adapter
            val monthAdapter = if (spinnerMonthAdapter is ArrayAdapter<*>) {
                // The element type is not checked at runtime; the entries are later matched
                // against getMonthText strings.
                spinnerMonthAdapter as ArrayAdapter<String>
            } else null
            if (monthAdapter != null) {
                val spinnerYearAdapter = spYear.adapter
                val yearAdapter = if (spinnerYearAdapter is ArrayAdapter<*>) {
                    spinnerYearAdapter as ArrayAdapter<Int>
                } else null
                if (yearAdapter != null) {
                    // When the year is unchanged, the existing month items are reused as they are.
                    val monthData = if (yearChanged) {
                        getMonthRange(min, max, current, context).apply {
                            // Update Month list when year changed
                            monthAdapter.setItems(this)
                        }
                    } else {
                        monthAdapter.getItems()
                    }
                    val monthName = current.getMonthText(context)
                    // If the month name is not in the list, indexOf gives -1, and that value is
                    // passed to setSelection as is.
                    spMonth.setSelection(monthData.indexOf(monthName))

                    yearAdapter.getItems().run {
                        // The year is looked up by value, e.g. 2024 gives its position in the
                        // list, or -1 if it is absent.
                        spYear.setSelection(indexOf(current.get(Calendar.YEAR)))
                    }
                }
            }
        }
    }
}
