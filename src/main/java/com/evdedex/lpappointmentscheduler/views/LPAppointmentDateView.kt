/*
 * Shows one day-of-month number in a calendar cell and inflates its layout into itself. setDate
 * must run first, because it stores the Day that equals and hashCode read, and the lateinit field
 * throws if read before then. setActive toggles the selected state and background, and disableDate
 * marks the cell disabled with the inactive text colour. Equality depends on the calendar date
 * alone, so two cells for the same day are equal whatever their state.
 */
package com.evdedex.lpappointmentscheduler.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import com.fullstory.FS
import com.evdedex.lpappointmentscheduler.R
import com.evdedex.lpappointmentscheduler.databinding.LpAppointmentWeekDayLayoutBinding
import com.evdedex.lpappointmentscheduler.models.Day
import com.evdedex.lpappointmentscheduler.utils.AppointmentUtils
import java.util.Calendar

class LPAppointmentDateView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    companion object

    private lateinit var currentDay: Day
    private val dayText: AppCompatTextView

    init {
        val layoutInflater =
            context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val viewBinding =
            LpAppointmentWeekDayLayoutBinding.inflate(layoutInflater, this, true)
        dayText = viewBinding.dayOfMonthText
    }

    fun setDate(day: Day) {
        currentDay = day

        dayText.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_YES
        dayText.text = day.calendarDay[Calendar.DAY_OF_MONTH].toString()
        // The spoken label is the full date with the weekday, in the configuration locale, while
        // the visible text is just the day number.
        dayText.contentDescription = AppointmentUtils.getDateText(
            day.calendarDay, "EEEE MMM d, yyyy", context)
    }

    fun setActive(isActive: Boolean) {
        isSelected = isActive
        dayText.isSelected = isActive
        if (isActive) {
            dayText.background = FS.Resources_getDrawable(context, R.drawable.lp_selected_appointment_date_bg)
        } else {
            dayText.background = null
        }
    }

    /**
     * Clicks are taken on the number text, not on the whole frame.
     */
    fun setClickListener(listener: OnClickListener) {
        dayText.setOnClickListener(listener)
    }

    fun disableDate() {
        isEnabled = false
        dayText.isEnabled = false
        dayText.setTextColor(ContextCompat.getColor(context, R.color.lp_appointment_week_day_inactive_text_color))
    }

    /**
     * Compares only year, month and day, so time of day and the selected or disabled state are
     * ignored; both cells need setDate called first.
     */
    override fun equals(other: Any?): Boolean {
        return if ( other == null || other.javaClass != LPAppointmentDateView::class.java ||
            !AppointmentUtils.hasSameDate(currentDay.calendarDay, (other as LPAppointmentDateView).currentDay.calendarDay)) {
            false
        } else true
    }

    /**
     * Built from the year, month and day of the date, so views that are equal hash the same.
     */
    override fun hashCode(): Int {
        // MONTH is zero-based; for example, fields 1, 2 and 3 give (1 * 31 + 2) * 31 + 3 = 1026.
        var result = currentDay.calendarDay[Calendar.YEAR]
        result = 31 * result + currentDay.calendarDay[Calendar.MONTH]
        result = 31 * result + currentDay.calendarDay[Calendar.DAY_OF_MONTH]
        return result
    }
}
